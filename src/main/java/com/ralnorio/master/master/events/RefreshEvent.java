package com.ralnorio.master.master.events;

/**
 * The article lists should reload.
 */
public class RefreshEvent {
}
