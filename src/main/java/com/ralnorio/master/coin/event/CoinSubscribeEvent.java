/*
 * Immutable bus payload posted by CoinRepository's follow methods and by FollowHelper after a
 * successful reply.
 */
package com.ralnorio.master.coin.event;

/** A coin was followed (subscribed = true) or unfollowed. */
public class CoinSubscribeEvent {
    public final String coinId;
    public final boolean subscribed;

    public CoinSubscribeEvent(String coinId, boolean subscribed) {
        this.coinId = coinId;
        this.subscribed = subscribed;
    }
}
