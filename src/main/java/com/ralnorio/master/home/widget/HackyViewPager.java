/*
 * Extends ViewPager with a paging switch: while pagingEnabled is false, both touch methods return
 * false, so the pager neither steals nor handles drags.
 */
package com.ralnorio.master.home.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The image viewer's pager: zoomed PhotoViews can make ViewPager's touch handling throw, which is
 * swallowed here, and paging can be switched off.
 */
public class HackyViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) return false;
        // An IllegalArgumentException thrown inside the pager's interception is caught and treated
        // as no interception, so the gesture stays with the child instead of crashing.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
