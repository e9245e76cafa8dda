/*
 * Lays the second child just past the right edge and watches for a leftward drag once the first
 * child can scroll no further right; it then slides both children left together. Each move reports
 * progress toward a trigger distance to the PullListener. On release the row either stays pulled
 * open or slides back through close.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose first child (a horizontal list) can be pulled past its right end; the second child
 * waits beyond the right edge and slides in. Direction 2 is the right edge; progress runs 0..1 up to
 * the trigger distance; on release past it the state becomes 2 (else 0).
 */
public class EasyPullLayout extends FrameLayout {
    public interface PullListener {
        void onPullChanged(int direction, float progress, boolean enabled);

        void onPullStateChanged(int state);
    }

    private PullListener listener;
    private float downX;
    private float progress;
    private final int trigger;

    public EasyPullLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Trigger distance of 60 dp in pixels; at density 3 it is 180 px.
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPullListener(PullListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View edge = getChildAt(1);
            // The left edge sits at the layout's own width, so the child starts fully off screen
            // and appears only as setOffset moves everything left.
            edge.layout(right - left, 0, right - left + edge.getMeasuredWidth(), edge.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the drag origin here too, because when a child takes the down event,
            // onTouchEvent never sees it.
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() < downX
                && getChildCount() > 1 && !getChildAt(0).canScrollHorizontally(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is half the leftward drag, stopped at the second child's width. With
                // downX 500, x 100 and a 240 px child, the offset is -400/2 = -200, and with a 180
                // px trigger the progress is min(1, 200/180) = 1.
                float offset = Math.max(Math.min(0, ev.getX() - downX) / 2, -getChildAt(1).getWidth());
                setOffset(offset);
                progress = Math.min(1f, -offset / trigger);
                if (listener != null) listener.onPullChanged(2, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = progress >= 1f;
                // An open row keeps its offset and progress until close is called.
                if (!open) close();
                if (listener != null) listener.onPullStateChanged(open ? 2 : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Slides the row back. */
    public void close() {
        progress = 0;
        setOffset(0);
    }

    private void setOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(offset);
    }
}
