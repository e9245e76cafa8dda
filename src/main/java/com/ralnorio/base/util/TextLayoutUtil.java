/*
 * Measures how many lines text wraps to, hides the keyboard for an activity's focused view, keeps
 * a button enabled only while its inputs are long enough, and sets a sized left drawable or raises
 * a view.
 */
package com.ralnorio.base.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/** Text measuring and small view helpers. */
public class TextLayoutUtil {

    protected TextLayoutUtil() {
    }

    /** How many lines the text takes in the text view's paint at the given width in dp. */
    public static int getLineCount(String text, TextView textView, int widthDp) {
        if (text == null) {
            return 0;
        }
        // Converts dp to px with the screen density: 100 dp at density 3 is 300 px, the width the
        // text wraps at.
        int width = Math.round(widthDp * textView.getResources().getDisplayMetrics().density);
        // Only the view's paint is used, with spacing multiplier 1, no extra spacing and no font
        // padding; the view's own padding, line spacing and max lines play no part.
        return new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false)
                .getLineCount();
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            KeyboardUtils.hideKeyboard(focus);
        }
    }

    /** Enables the button only while every input holds at least minLength characters. */
    public static void enableOnLength(TextView button, int minLength, TextView[] inputs) {
        Runnable update = () -> {
            boolean enabled = true;
            for (TextView input : inputs) {
                // Every input is checked on each change, so the button is on only when all of them
                // reach minLength; with no inputs it stays enabled.
                enabled &= input.getText().length() >= minLength;
            }
            button.setEnabled(enabled);
        };
        for (TextView input : inputs) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    update.run();
                }
            });
        }
        // Runs once now so the button starts in the right state before any typing.
        update.run();
    }

    public static void setLeftDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
            // size is set here; the call also clears the top, right and bottom drawables.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /** Puts a floating view above its siblings. */
    public static void setup(View view) {
        view.bringToFront();
    }
}
