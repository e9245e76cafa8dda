/*
 * Adds a main-process check and a keyboard shortcut to the helpers it inherits from DeviceUtils.
 */
package com.ralnorio.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.widget.EditText;

/** Intents, device id, app version and the process check. */
public final class IntentUtil extends DeviceUtils {
    private IntentUtil() {
    }

    /** True in the app's main process (or when the process is not listed). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            // Finds this process by pid and compares its name with the package name, which is the
            // main process's name by default; a named secondary process fails the match.
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public static void hideKeyboard(EditText editText) {
        KeyboardUtils.hideKeyboard(editText);
    }
}
