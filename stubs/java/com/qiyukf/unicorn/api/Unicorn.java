// Stand-in for Qiyu Unicorn, the customer-service SDK, written from the app's call sites. It
// contacts nothing and opens no chat. It keeps the user and the last chat request it was given,
// so the app's hand-over can be checked; no message ever arrives, so the unread count stays 0.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static String lastTitle;
    private static ConsultSource lastSource;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        initialized = true;
        return true;
    }

    /** True once init has run. */
    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /** Records the request instead of opening the chat screen. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** Nothing is ever unread here, so the listener is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static void clearCache() {
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static String getLastTitle() {
        return lastTitle;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }
}
