/*
 * Builds explicit activity intents, keeps a random per-install device id in the ApiManager
 * preferences, and reads the app's version name from the package manager.
 */
package com.ralnorio.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.ralnorio.base.api.ApiManager;

import java.util.UUID;

/** Device id, app version and intents. */
public class DeviceUtils {

    protected DeviceUtils() {
    }

    public static Intent createIntent(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass);
    }

    /** A random id made on first use and kept in the preferences. */
    public static String getDeviceId() {
        SharedPreferences prefs = ApiManager.getInstance().getPreferences();
        // The id is made once and then reused; clearing these preferences makes the next call
        // create a new one.
        String id = prefs.getString("device_uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences hold the id
            // at once, so an immediate second call returns the same value.
            prefs.edit().putString("device_uuid", id).apply();
        }
        return id;
    }

    /** The app's version name. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
