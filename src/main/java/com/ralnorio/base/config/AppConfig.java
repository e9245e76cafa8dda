package com.ralnorio.base.config;

/** Another name of the one preference store: getInstance() returns {@link com.ralnorio.base.api.ApiManager}. */
public final class AppConfig extends com.ralnorio.base.api.ApiManager {
    private AppConfig() {
    }
}
