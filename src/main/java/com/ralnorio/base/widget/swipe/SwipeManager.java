package com.ralnorio.base.widget.swipe;

/** Another name of {@link SwipeMenuManager}. */
public class SwipeManager extends SwipeMenuManager {
}
