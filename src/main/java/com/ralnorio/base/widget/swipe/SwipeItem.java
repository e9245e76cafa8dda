package com.ralnorio.base.widget.swipe;

/** Another name of {@link SwipeMenuItem}. */
public interface SwipeItem extends SwipeMenuItem {
}
