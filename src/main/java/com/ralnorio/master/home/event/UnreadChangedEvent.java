package com.ralnorio.master.home.event;

/**
 * The unread state of the user's messages changed.
 */
public class UnreadChangedEvent {
}
