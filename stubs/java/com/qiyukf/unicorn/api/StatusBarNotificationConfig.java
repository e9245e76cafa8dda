// Stand-in for Qiyu Unicorn's StatusBarNotificationConfig, written from the app's call sites.
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {
    /** The activity a message notification would open. */
    public Class<? extends Activity> notificationEntrance;
}
