/*
 * Carries the index of the clicked tab in the immutable field position.
 */
package com.ralnorio.master.home.events;

/**
 * A home tab was clicked (posted by MainActivity, read by the feeds).
 */
public class TabSelectEvent {
    public final int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }
}
