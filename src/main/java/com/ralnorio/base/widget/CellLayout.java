package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnorio.master.R;

/**
 * A labelled row: title icon, title, content (a text, or an input field when cl_editable), content
 * icon and an indicator arrow. A cl_phone input shows the number grouped 3-4-4 with spaces, and
 * getContentText() gives it without them.
 */
public class CellLayout extends LinearLayout {
    private final ImageView titleIconView;
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView contentIconView;
    private final TextView indicatorView;
    private final boolean phone;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(16), 0, dp(16), 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellLayout);
        boolean editable = a.getBoolean(R.styleable.CellLayout_cl_editable, false);
        phone = a.getBoolean(R.styleable.CellLayout_cl_phone, false);
        Drawable icon = a.getDrawable(R.styleable.CellLayout_cl_titleIcon);
        titleIconView = new ImageView(context);
        titleIconView.setImageDrawable(icon);
        titleIconView.setVisibility(icon == null ? GONE : VISIBLE);
        titleView = new TextView(context);
        titleView.setText(a.getString(R.styleable.CellLayout_cl_title));
        titleView.setPadding(icon == null ? 0 : dp(8), 0, dp(8), 0);
        contentView = editable ? new EditText(context) : new TextView(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL | (editable ? Gravity.START : Gravity.END));
        contentView.setText(a.getString(R.styleable.CellLayout_cl_content));
        contentView.setHint(a.getString(R.styleable.CellLayout_android_hint));
        if (a.hasValue(R.styleable.CellLayout_android_inputType)) {
            contentView.setInputType(a.getInt(R.styleable.CellLayout_android_inputType, 0));
        }
        contentIconView = new ImageView(context);
        indicatorView = new TextView(context);
        indicatorView.setText("›");
        indicatorView.setPadding(dp(8), 0, 0, 0);
        indicatorView.setVisibility(a.getBoolean(R.styleable.CellLayout_cl_indicator, !editable) ? VISIBLE : GONE);
        a.recycle();
        addView(titleIconView, dp(24), dp(24));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(contentIconView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(indicatorView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (phone) {
            contentView.addTextChangedListener(new PhoneFormat());
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getTitleIconView() {
        return titleIconView;
    }

    public ImageView getContentIconView() {
        return contentIconView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContentText() {
        String text = contentView.getText().toString();
        return phone ? text.replace(" ", "") : text;
    }

    public void setIndicatorShow(boolean show) {
        indicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Groups the digits of a phone number 3-4-4 while it is typed. */
    private class PhoneFormat implements TextWatcher {
        private boolean busy;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (busy) {
                return;
            }
            String digits = s.toString().replace(" ", "");
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                if (i == 3 || i == 7) {
                    out.append(' ');
                }
                out.append(digits.charAt(i));
            }
            if (!out.toString().equals(s.toString())) {
                busy = true;
                s.replace(0, s.length(), out);
                busy = false;
            }
        }
    }
}
