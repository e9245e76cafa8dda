package com.ralnorio.base.prefs;

/** Another name of the one preference store: getInstance() returns {@link com.ralnorio.base.api.ApiManager}. */
public final class AppPreferences extends com.ralnorio.base.api.ApiManager {
    private AppPreferences() {
    }
}
