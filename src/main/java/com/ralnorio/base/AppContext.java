package com.ralnorio.base;

import android.content.Context;

/** The application context kept by {@link BaseModule}. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return BaseModule.getContext();
    }
}
