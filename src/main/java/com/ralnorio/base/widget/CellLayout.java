/*
 * Builds a horizontal row in code from styled attributes: title icon, title, a content TextView or
 * EditText that takes the spare width, a content icon and an arrow. Every child is created once in
 * the constructor and kept in final fields, so callers change the row only through the getters and
 * setters. Default padding and minimum height apply only where the layout has none of its own.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnorio.master.R;

/**
 * A settings or input row: title icon, title, content (an EditText when app:cellEditable is
 * true), content icon and an arrow. Attributes: cellTitle, cellContent, cellHint, cellEditable,
 * cellTitleIcon, cellIndicator (default true), android:inputType.
 */
public class CellLayout extends LinearLayout {
    private final ImageView titleIconView;
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView contentIconView;
    private final ImageView indicatorView;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, e.g. 30 px at density 2; it is also used for the title padding below.
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        // The super constructor has already applied any padding from XML, so the default is set
        // only when neither side has any.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, 0, padding, 0);
        }
        if (getMinimumHeight() == 0) {
            // 50 dp, e.g. 100 px at density 2, applied unless a minimum height was already given.
            setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        }
        // The TypedArray must be recycled after its last read, which happens at the end of the
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellLayout);
        boolean editable = a.getBoolean(R.styleable.CellLayout_cellEditable, false);
        titleIconView = new ImageView(context);
        int icon = a.getResourceId(R.styleable.CellLayout_cellTitleIcon, 0);
        if (icon != 0) {
            titleIconView.setImageResource(icon);
        }
        // Without cellTitleIcon the icon view is GONE and the title gets no left padding.
        titleIconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        addView(titleIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(a.getString(R.styleable.CellLayout_cellTitle));
        titleView.setPadding(icon != 0 ? padding / 2 : 0, 0, padding, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The editable flag fixes the content view's class for the lifetime of the row; it cannot
        // be switched later.
        contentView = editable ? new EditText(context) : new TextView(context);
        contentView.setText(a.getString(R.styleable.CellLayout_cellContent));
        contentView.setHint(a.getString(R.styleable.CellLayout_cellHint));
        // Editable text starts at the left in black; read-only text sits at the right in grey.
        contentView.setGravity(editable ? Gravity.CENTER_VERTICAL | Gravity.START : Gravity.CENTER_VERTICAL | Gravity.END);
        contentView.setTextColor(editable ? Color.BLACK : Color.GRAY);
        if (editable) {
            // Editable content drops the EditText background, stays on one line and takes
            // android:inputType, plain text by default.
            contentView.setBackground(null);
            contentView.setSingleLine();
            contentView.setInputType(a.getInt(R.styleable.CellLayout_android_inputType, InputType.TYPE_CLASS_TEXT));
        }
        // Width 0 with weight 1 lets the content fill the space between the title and the icons.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The content icon gets no image here; set one through getContentIconView().
        contentIconView = new ImageView(context);
        addView(contentIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicatorView = new ImageView(context);
        indicatorView.setImageResource(R.drawable.abc_ic_arrow_drop_right_black_24dp);
        // When cellIndicator is not set, the arrow shows only on read-only rows.
        setIndicatorShow(a.getBoolean(R.styleable.CellLayout_cellIndicator, !editable));
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public ImageView getTitleIconView() {
        return titleIconView;
    }

    public ImageView getContentIconView() {
        return contentIconView;
    }

    public void setIndicatorShow(boolean show) {
        indicatorView.setVisibility(show ? VISIBLE : GONE);
    }
}
