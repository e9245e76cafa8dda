/*
 * Builds a title bar in code, without a layout file, at a fixed height of 48dp. Views are added in
 * the order back, title, right text, right icon, divider, so later ones draw on top. The back
 * button and both right views stay hidden until their setter is called.
 */
package com.ralnorio.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.master.R;

/** The base activities' title bar: back button, centred title, right text or icon, divider. */
public class TopBar extends FrameLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;
    private final View divider;
    private final int height;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used for the back and icon squares and in onMeasure, so the bar's height never depends
        // on its content.
        height = dp(48);
        setBackgroundColor(Color.WHITE);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.abc_ic_ab_back_material);
        backView.setColorFilter(Color.DKGRAY);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        // Centred in the whole bar, not between the side views, so a long title can run under
        // them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.DKGRAY);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        // Shares the end edge with the right text, so showing both puts the icon over the text.
        addView(rightImageView, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
        divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // One pixel tall at the bottom, not scaled by density.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private int dp(int value) {
        // Example: at density 2.75, dp(48) is 132 pixels and dp(12) is 33.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact 48dp, so wrap_content or match_parent
        // in a layout has no effect on the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** Shows the bar. */
    public void setup() {
        // Only changes visibility; the content comes from the other setters.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackListener(View.OnClickListener listener) {
        // Setting a listener is also what makes the back button appear; a null listener still
        // shows it.
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(listener);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIcon(@DrawableRes int resId, View.OnClickListener listener) {
        rightImageView.setImageResource(resId);
        rightImageView.setOnClickListener(listener);
        rightImageView.setVisibility(VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setOnClickListener(listener);
        rightTextView.setVisibility(VISIBLE);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /** The bar's fixed height in pixels, known before layout. */
    public int getTopBarHeight() {
        // Known from the constructor on, so callers can offset content before the bar is measured.
        return height;
    }
}
