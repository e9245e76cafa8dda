/*
 * Carries the master's id and the new push state, enabled, both fixed at construction.
 */
package com.ralnorio.master.master.events;

/**
 * Push for a master was turned on or off.
 */
public class NotificationChangedEvent {
    public final String id;
    public final boolean enabled;

    public NotificationChangedEvent(String id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
