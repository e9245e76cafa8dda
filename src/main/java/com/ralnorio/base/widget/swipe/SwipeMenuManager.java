/*
 * Hooks a RecyclerView with an item-touch listener and a scroll listener. ACTION_DOWN records the
 * row under the finger and closes any other open menu. A mainly horizontal move past the touch
 * slop takes over the gesture. Later moves slide the content view between -menuWidth and 0, and on
 * release the row snaps open if more than half is uncovered, otherwise closed. openItem, the
 * single open row, is shared by the touch path, the scroll listener and the public open/closeAll
 * calls.
 */
package com.ralnorio.base.widget.swipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipes the rows of a RecyclerView left to show their menus; at most one menu is open. A row
 * takes part when its view holder is a {@link SwipeMenuItem}.
 */
public class SwipeMenuManager {
    /**
     * Row whose menu is open or animating open. close clears it only when it closes this same row.
     */
    private SwipeMenuItem openItem;
    /**
     * Row under the current gesture, or null when that row's holder is not a SwipeMenuItem.
     */
    private SwipeMenuItem dragItem;
    private float downX;
    private float downY;
    /**
     * Translation when the drag began, so dragging an already open row continues from -menuWidth.
     */
    private float startTranslation;
    private boolean dragging;
    private int menuType;

    public void attach(RecyclerView recyclerView) {
        // Touch slop in pixels: the distance a move must cover before it counts as a drag.
        int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        downY = e.getY();
                        dragging = false;
                        View child = rv.findChildViewUnder(e.getX(), e.getY());
                        RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                        dragItem = holder instanceof SwipeMenuItem ? (SwipeMenuItem) holder : null;
                        // Touching another row or empty space closes the open menu; touching the
                        // open row keeps it so it can be dragged shut.
                        if (openItem != null && openItem != dragItem) {
                            closeAll();
                        }
                        // Not intercepting on DOWN lets the row still receive its clicks until a
                        // drag is recognised.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // Example with slop 16: dx 20, dy 5 starts a drag; dx 20, dy 30 is left to
                        // list scrolling.
                        if (dragItem != null && Math.abs(e.getX() - downX) > slop
                                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            startTranslation = dragItem.getContentView().getTranslationX();
                            // downX moves to the capture point so the first drag step does not
                            // jump by the slop distance.
                            downX = e.getX();
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Returning true sends the rest of the gesture to onTouchEvent below.
                        return dragging;
                    default:
                        return false;
                }
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (dragItem == null) {
                    return;
                }
                float width = dragItem.getMenuWidth();
                View content = dragItem.getContentView();
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Clamp example with width 180 and a start of -180: a finger moving +50 gives
                    // -130, and moving -40 gives -220, held at -180.
                    float x = startTranslation + e.getX() - downX;
                    content.setTranslationX(Math.max(-width, Math.min(0, x)));
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                        || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Half rule: with width 180, a translation of -100 opens (100 > 90) and -80
                    // closes.
                    if (-content.getTranslationX() > width / 2) {
                        open(dragItem);
                    } else {
                        close(dragItem);
                    }
                    dragging = false;
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Starting to scroll the list closes any open menu.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeAll();
                }
            }
        });
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void open(SwipeMenuItem item) {
        if (openItem != null && openItem != item) {
            close(openItem);
        }
        // openItem is set before the 200 ms animation finishes, so isMenuOpen is already true
        // while the row slides.
        item.getContentView().animate().translationX(-item.getMenuWidth()).setDuration(200).start();
        openItem = item;
    }

    private void close(SwipeMenuItem item) {
        item.getContentView().animate().translationX(0).setDuration(200).start();
        if (openItem == item) {
            openItem = null;
        }
    }

    public void closeAll() {
        if (openItem != null) {
            close(openItem);
        }
    }

    public boolean isMenuOpen(SwipeMenuItem item) {
        // Compares by identity with the open row.
        return openItem == item;
    }
}
