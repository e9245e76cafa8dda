/*
 * Horizontal bar of five tappable labels for choosing a text size. The constructor adds one
 * equally weighted TextView per label, each drawn one size step larger than the last and each
 * given a TextSizeClickListener built with its index. onItemClick marks that position selected,
 * which drives the label color through a color state list, and then reports the index to the
 * optional listener.
 */
package com.ralnorio.master.article.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnorio.master.R;

public class FontSizeBar extends LinearLayout {

    /**
     * The index of a label here is the value passed to onSizeSelected, from 0 for the first to 4
     * for the last.
     */
    String[] labels = {"最小", "小", "中", "大", "最大"};

    private OnSizeSelectedListener onSelectedListener;

    public FontSizeBar(Context context) {
        this(context, null);
    }

    public FontSizeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            TextView textView = new TextView(context);
            textView.setText(label);
            textView.setTextColor(getResources().getColorStateList(R.color.slt_color_font_size_bar));
            // Text grows one sp per step, e.g. index 0 draws at 12sp and index 4 at 16sp, so each
            // label previews its own size.
            textView.setTextSize(12 + i);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new TextSizeClickListener(this, i));
            // Width 0 with weight 1 splits the bar's width equally among the five labels.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            addView(textView, lp);
        }
    }

    /**
     * Updates the highlight before notifying, so a listener that reads child selection already
     * sees the new choice.
     */
    final void onItemClick(int position, View view) {
        setSelected(position);
        // No listener is needed; the highlight still moves.
        if (onSelectedListener != null) {
            onSelectedListener.onSizeSelected(position);
        }
    }

    public void setOnSelectedListener(OnSizeSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Overloads View.setSelected(boolean) with an index; exactly one child is selected, and an
     * index outside 0..4 clears every label.
     */
    public void setSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }

    public interface OnSizeSelectedListener {
        void onSizeSelected(int which);
    }

}
