/*
 * Immutable bus payload that CoinRepository.setNotification posts right after sending the push
 * request.
 */
package com.ralnorio.master.coin.event;

/** A coin's push was turned on (enabled = true) or off. */
public class CoinNotificationEvent {
    public final String coinId;
    public final boolean enabled;

    public CoinNotificationEvent(String coinId, boolean enabled) {
        this.coinId = coinId;
        this.enabled = enabled;
    }
}
