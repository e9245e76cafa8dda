/*
 * Carries only the mediaId of the followed master, fixed at construction.
 */
package com.ralnorio.master.master.events;

/**
 * The server accepted a follow.
 */
public class SubscribeSuccessEvent {
    public final String mediaId;

    public SubscribeSuccessEvent(String mediaId) {
        this.mediaId = mediaId;
    }
}
