package com.ralnorio.base.widget.recycler;

/** Another name of {@link com.ralnorio.base.widget.swipe.SwipeMenuManager}. */
public class SwipeManager extends com.ralnorio.base.widget.swipe.SwipeManager {
}
