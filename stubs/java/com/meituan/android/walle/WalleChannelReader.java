// Stand-in for Walle's WalleChannelReader, written from the app's call sites. A build that was
// not written by the channel packer carries no channel, so there is none to read here.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel written into the APK, or null when there is none (always, here). */
    public static String getChannel(Context context) {
        return null;
    }
}
