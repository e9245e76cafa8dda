// Stand-in for Umeng share's Config, written from the app's call sites.
package com.umeng.socialize;

public final class Config {
    /**
     * Setting it turns on no debug logging here, unlike the Umeng SDK, where it does.
     */
    public static boolean DEBUG;

    private Config() {
    }
}
