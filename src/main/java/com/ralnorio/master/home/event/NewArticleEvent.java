package com.ralnorio.master.home.event;

/**
 * A followed master has articles the user has not seen.
 */
public class NewArticleEvent {
}
