/*
 * Fades a view in from fully transparent, or fades it out and then sets it to GONE, over 200 ms.
 */
package com.ralnorio.base.util;

import android.view.View;

/** Fades views in and out. */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static void showWithAnim(View view) {
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setDuration(200).setListener(null).start();
    }

    public static void hideWithAnim(View view) {
        // Visibility becomes GONE only after the fade ends, so the view keeps its space while it
        // fades.
        view.animate().alpha(0).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
