/*
 * Reads and writes the system screen brightness and its automatic mode in Settings.System, through
 * the content resolver of BaseModule's context.
 */
package com.ralnorio.base.util;

import android.content.ContentResolver;
import android.provider.Settings;

import com.ralnorio.base.BaseModule;

/** The system screen brightness (0-255) and its automatic mode. */
public final class BrightnessUtils {
    private BrightnessUtils() {
    }

    private static ContentResolver resolver() {
        return BaseModule.getContext().getContentResolver();
    }

    public static int getBrightness() {
        // Falls back to 128 when the setting has no value.
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /**
     * Settings.System writes need the app to hold the WRITE_SETTINGS permission; the value is
     * stored as given, with no clamping to 0-255.
     */
    public static void setBrightness(int brightness) {
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static boolean isAutoBrightness() {
        // A missing mode reads as 0, the manual mode, so this returns false.
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /** Returns whether the setting was written. */
    public static boolean setAutoBrightness(boolean auto) {
        return Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, auto
                ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
