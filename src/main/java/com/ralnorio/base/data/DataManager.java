/*
 * Exposes one shared instance whose refresh() returns an empty subscription, so unsubscribing from
 * it has nothing to stop.
 */
package com.ralnorio.base.data;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/** Holder for background data refreshes; there is nothing to refresh yet. */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public Subscription refresh() {
        return Subscriptions.empty();
    }
}
