// Stand-in for the app's push module (com.ralnorio.push), written from the app's call sites.
// It registers with no push service and reports nothing outside: register() only asks the
// app's filter which channel it would take (101 MIUI, 102 EMUI, 104 any other ROM).
package com.ralnorio.push.core;

import android.content.Context;

public final class PushManager {
    public interface ChannelFilter {
        boolean accept(int code, String name);
    }

    private static ChannelFilter filter;

    private PushManager() {
    }

    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, BasePushReceiver receiver, ChannelFilter channelFilter) {
        filter = channelFilter;
    }

    public static void register() {
        if (filter == null) return;
        if (!filter.accept(101, "miui") && !filter.accept(102, "emui")) filter.accept(104, "default");
    }
}
