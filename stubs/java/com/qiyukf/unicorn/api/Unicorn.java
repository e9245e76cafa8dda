// Stand-in for Qiyu Unicorn, the customer-service SDK, written from the app's call sites. It
// contacts nothing and opens no chat. It keeps the user and the last chat request it was given,
// so the app's hand-over can be checked; no message ever arrives, so the unread count stays 0.
// It keeps the unread listeners added and not yet removed.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static String lastTitle;
    private static ConsultSource lastSource;
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    /**
     * The arguments are ignored and true is always returned here; the SDK's init sets up the
     * service with the given key and options.
     */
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

    /** Adds the listener, or removes it when add is false. Nothing is ever unread here, so it is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static List<UnreadCountChangeListener> getUnreadCountChangeListeners() {
        return unreadListeners;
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
