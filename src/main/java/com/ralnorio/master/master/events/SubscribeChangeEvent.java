/*
 * Carries the master's mediaId and whether it is now subscribed; both fields are final.
 */
package com.ralnorio.master.master.events;

/**
 * A master was followed or unfollowed.
 */
public class SubscribeChangeEvent {
    public final String mediaId;
    public final boolean subscribed;

    public SubscribeChangeEvent(String mediaId, boolean subscribed) {
        this.mediaId = mediaId;
        this.subscribed = subscribed;
    }
}
