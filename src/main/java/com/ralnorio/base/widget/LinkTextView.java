/*
 * A TextView whose onLinkClick(View) forwards to performClick(), so the view's own click listener
 * runs.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A text view whose link taps are reported as clicks of the view. */
public class LinkTextView extends TextView {
    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLinkClick(View view) {
        // performClick also plays the click sound and sends the accessibility click event.
        performClick();
    }
}
