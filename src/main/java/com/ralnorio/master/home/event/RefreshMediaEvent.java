/*
 * Carries one int, type, that receivers compare to decide which list reloads.
 */
package com.ralnorio.master.home.event;

/**
 * Asks the followed-masters list to reload; type 1 is the list in 我的关注.
 */
public class RefreshMediaEvent {
    public final int type;

    public RefreshMediaEvent(int type) {
        this.type = type;
    }
}
