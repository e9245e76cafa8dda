/*
 * Passes line counting, keyboard showing and view raising to TextLayoutUtil and KeyboardUtils, and
 * adds colour interpolation and the light status bar flag.
 */
package com.ralnorio.base.util;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** View helpers: line counts, keyboard, colour blending, status bar text colour. */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static int getLineCount(String text, TextView textView, int widthDp) {
        return TextLayoutUtil.getLineCount(text, textView, widthDp);
    }

    public static void showKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    public static void prepare(View view) {
        TextLayoutUtil.setup(view);
    }

    /** The colour fraction of the way from start to end. */
    public static int evaluateColor(float fraction, int startColor, int endColor) {
        // Interpolates each ARGB channel: fraction 0 gives startColor and fraction 1 gives
        // endColor.
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }

    /** Dark status bar icons on a light bar when light is true. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar bit changes; the other system UI flags already set on the
        // decor view are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
