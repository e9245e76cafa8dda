/*
 * A wrapping flow layout: onMeasure and onLayout walk the visible children with the same cursor (x
 * along the row, y at the row's top, rowHeight as the tallest footprint so far). The two loops
 * must stay identical, or children would land in rows the measured height never counted. A child
 * starts a new row when it would pass the inner width and the row already holds something. Once
 * the row count reaches maxLines the walk stops, so later children are neither measured into the
 * height nor placed.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new row when one is full. */
public class TagLayout extends ViewGroup {
    /**
     * Number of rows kept; the default means no limit. A value of 1 or less still shows the first
     * row, because the limit is checked only when a wrap happens.
     */
    private int maxLines = Integer.MAX_VALUE;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tags that would start a line past this many are not shown. */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // requestLayout reruns both passes so the new row limit takes effect.
        requestLayout();
    }

    public TagLayoutParams createLayoutParams() {
        return new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner row width is the spec size minus horizontal padding, for example 400 - 16 - 16 =
        // 368.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole spec with nothing counted as used.
            // ViewGroup subtracts this layout's padding and the child's margins, so one child may
            // be as wide as a full row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // The footprint includes margins, so the margins take part in the wrap test and in row
            // height.
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example with inner width 300 and footprints 120, 120, 100: x goes 120, then 240.
            // Then 240 + 100 = 340 > 300, so the third child starts row 2 at x 0, and y becomes
            // the first row's height. The x > 0 test keeps an over-wide first child on its own
            // row.
            if (x > 0 && x + w > maxWidth) {
                // line counts wraps: with maxLines 2 the second wrap raises it to 2 and ends the
                // walk, leaving two rows.
                if (++line >= maxLines) {
                    break;
                }
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Height is the rows stacked plus vertical padding; resolveSize caps it under AT_MOST and
        // replaces it under EXACTLY. Width always takes the spec size.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row width here comes from the final bounds rather than the spec, which normally match
        // the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap and row-limit test as onMeasure; a change to one must be made to the
            // other.
            if (x > 0 && x + w > maxWidth) {
                if (++line >= maxLines) {
                    break;
                }
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // The left and top margins offset the child inside its footprint. The size comes from
            // onMeasure's measurement.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from XML carry the margin attributes.
        return new TagLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createLayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Wraps params that fail checkLayoutParams, so the MarginLayoutParams casts in both passes
        // hold.
        return new TagLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof TagLayoutParams;
    }

    /** Margin layout parameters of a tag. */
    public static class TagLayoutParams extends MarginLayoutParams {
        public TagLayoutParams(int width, int height) {
            super(width, height);
        }

        public TagLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TagLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
