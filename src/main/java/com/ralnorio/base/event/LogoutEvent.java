package com.ralnorio.base.event;

/** Posted on the bus after the user logged out. */
public class LogoutEvent {
}
