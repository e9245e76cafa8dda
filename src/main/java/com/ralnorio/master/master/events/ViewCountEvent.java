/*
 * Carries the viewed article's sourceId; of is a shorthand for the constructor, and a null id is
 * accepted.
 */
package com.ralnorio.master.master.events;

/**
 * An article was viewed: its view count goes up by one.
 */
public class ViewCountEvent {
    public final String sourceId;

    public ViewCountEvent(String sourceId) {
        this.sourceId = sourceId;
    }

    public static ViewCountEvent of(String sourceId) {
        return new ViewCountEvent(sourceId);
    }
}
