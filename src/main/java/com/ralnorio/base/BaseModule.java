package com.ralnorio.base;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for the base library; App.onCreate calls init first. */
public class BaseModule {
    public static boolean debug;
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }
}
