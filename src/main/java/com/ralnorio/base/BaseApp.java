package com.ralnorio.base;

/** Another name of {@link BaseModule}: getContext() is inherited. */
public final class BaseApp extends BaseModule {
    private BaseApp() {
    }
}
