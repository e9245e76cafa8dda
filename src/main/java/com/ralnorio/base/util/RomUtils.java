/*
 * Tells two device vendors apart by comparing Build.MANUFACTURER, ignoring case, with a fixed name
 * for each.
 */
package com.ralnorio.base.util;

import android.os.Build;

/** Which vendor ROM the device runs. */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
