package com.ralnorio.base.g;

/** Another name of the one preference store: getInstance() returns {@link com.ralnorio.base.api.ApiManager}. */
public final class ApiManager extends com.ralnorio.base.api.ApiManager {
    private ApiManager() {
    }
}
