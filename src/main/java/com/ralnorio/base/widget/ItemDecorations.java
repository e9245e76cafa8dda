/*
 * Makes RecyclerView decorations that reserve one pixel under each row and paint a grey line
 * there. A Callback answers per position and item count: its skip hooks are combined with OR and
 * its inset hooks are summed, so a subclass can override any one of each. DividerFilter supplies
 * only the skip rule.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 1px row dividers; a callback decides which rows get none and the divider's insets. */
public final class ItemDecorations {
    private ItemDecorations() {
    }

    /** Decides, per (position, item count), whether to skip the divider and its insets. */
    public abstract static class Callback {
        public boolean isSkipped(int position, int count) {
            return false;
        }

        public boolean isBottomRow(int position, int count) {
            return false;
        }

        public boolean skipDivider(int position, int count) {
            return false;
        }

        public boolean shouldSkip(int position, int count) {
            return false;
        }

        public boolean isDividerVisible(int position, int count) {
            return true;
        }

        /**
         * Left and right hooks return pixels added on top of the RecyclerView's padding; all of
         * them default to 0.
         */
        public int getLeftMargin(int position, int count) {
            return 0;
        }

        public int getInsetLeft(int position, int count) {
            return 0;
        }

        public int getLeftPadding(int position, int count) {
            return 0;
        }

        public int getDividerLeft(int position, int count) {
            return 0;
        }

        public int getStartInset(int position, int count) {
            return 0;
        }

        public int getRightMargin(int position, int count) {
            return 0;
        }

        public int getRightPadding(int position, int count) {
            return 0;
        }

        public int getDividerRight(int position, int count) {
            return 0;
        }

        public int getEndInset(int position, int count) {
            return 0;
        }

        /**
         * A row loses its divider if any of the four skip hooks returns true or isDividerVisible
         * returns false; e.g. shouldSkip true for position count - 1 drops the line under the last
         * row.
         */
        boolean skip(int p, int c) {
            return isSkipped(p, c) || isBottomRow(p, c) || skipDivider(p, c) || shouldSkip(p, c)
                    || !isDividerVisible(p, c);
        }

        int left(int p, int c) {
            return getLeftMargin(p, c) + getInsetLeft(p, c) + getLeftPadding(p, c) + getDividerLeft(p, c)
                    + getStartInset(p, c);
        }

        int right(int p, int c) {
            // The right side sums its four hooks the same way.
            return getRightMargin(p, c) + getRightPadding(p, c) + getDividerRight(p, c) + getEndInset(p, c);
        }
    }

    /** Says which rows get no divider. */
    public interface DividerFilter {
        boolean shouldSkip(int position, int itemCount);
    }

    /**
     * Routes the filter through the Callback's shouldSkip and leaves every other hook at its
     * default.
     */
    public static RecyclerView.ItemDecoration create(Context context, DividerFilter filter) {
        return create(context, new Callback() {
            @Override
            public boolean shouldSkip(int position, int count) {
                return filter.shouldSkip(position, count);
            }
        });
    }

    public static RecyclerView.ItemDecoration create(Context context, Callback callback) {
        Paint paint = new Paint();
        // Opaque light grey, shared by every divider this decoration draws.
        paint.setColor(0xFFE5E5E5);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A 1 px bottom offset makes room for the line; rows without an adapter position,
                // such as rows being removed, get no offset.
                outRect.set(0, 0, 0, position < 0 || callback.skip(position, state.getItemCount()) ? 0 : 1);
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // The count comes from the RecyclerView state, so with a wrapping adapter it
                    // includes every row that adapter reports.
                    int count = state.getItemCount();
                    if (position >= 0 && !callback.skip(position, count)) {
                        // Adding translationY keeps the line under the row while the row animates.
                        int bottom = child.getBottom() + Math.round(child.getTranslationY());
                        // The line runs from the left padding plus left() to the width minus the
                        // right padding and right(), and is one pixel tall.
                        canvas.drawRect(parent.getPaddingLeft() + callback.left(position, count), bottom,
                                parent.getWidth() - parent.getPaddingRight() - callback.right(position, count),
                                bottom + 1, paint);
                    }
                }
            }
        };
    }
}
