// Stand-in for SmartRefreshLayout 1.x, written from the app's call sites: a FrameLayout whose
// content can be pulled down while it is scrolled to the top. It moves the content and tells the
// multi-purpose listener while pulling and while springing back. It draws no header (null is
// passed as the header).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout {
    private final int headerHeight;
    private final int touchSlop;
    private SimpleMultiPurposeListener listener;
    private float startY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && ev.getY() - startY > touchSlop && !contentCanScrollUp()) {
            dragging = true;
            startY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull is half the finger's travel, capped at twice the header height; the
                // library instead damps the pull along a curve that tightens towards its maximum
                // drag rate.
                int offset = (int) Math.min(2 * headerHeight, Math.max(0, (ev.getY() - startY) / 2));
                moveContent(offset);
                if (listener != null) listener.onHeaderPulling(null, offset / (float) headerHeight, offset, headerHeight, headerHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Every release springs back, even past the header height, where the library would
                // start a refresh and hold the header open.
                springBack();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean contentCanScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    private void moveContent(int offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private void springBack() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int from = content == null ? 0 : (int) content.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofInt(from, 0).setDuration(250);
        animator.addUpdateListener(animation -> {
            int offset = (int) animation.getAnimatedValue();
            moveContent(offset);
            if (listener != null) listener.onHeaderReleasing(null, offset / (float) headerHeight, offset, headerHeight, headerHeight);
        });
        animator.start();
    }
}
