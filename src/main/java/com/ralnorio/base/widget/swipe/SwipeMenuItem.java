/*
 * Gives SwipeMenuManager the content view to slide and how far; the default width 0 keeps the row
 * still.
 */
package com.ralnorio.base.widget.swipe;

import android.support.annotation.NonNull;
import android.view.View;

/** A row whose content view slides left by the menu width to uncover its menu. */
public interface SwipeMenuItem {
    @NonNull
    View getContentView();

    default float getMenuWidth() {
        return 0;
    }
}
