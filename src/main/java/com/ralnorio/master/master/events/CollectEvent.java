/*
 * Carries an article's sourceId and whether it is now collected; collect and cancel build the two
 * cases, and collected is read only through isCollected.
 */
package com.ralnorio.master.master.events;

/**
 * An article was collected or uncollected: its collect count goes up or down by one.
 */
public class CollectEvent {
    public final String sourceId;
    private final boolean collected;

    public CollectEvent(String sourceId, boolean collected) {
        this.sourceId = sourceId;
        this.collected = collected;
    }

    public static CollectEvent collect(String sourceId) {
        return new CollectEvent(sourceId, true);
    }

    public static CollectEvent cancel(String sourceId) {
        return new CollectEvent(sourceId, false);
    }

    public boolean isCollected() {
        return collected;
    }
}
