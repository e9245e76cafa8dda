/*
 * Keeps the count in an int and rewrites the text on every change; increase and decrease both go
 * through setNumber.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a follower count, "N人关注", that can be stepped up and down. */
public class FollowNumberView extends TextView {
    private int number;

    /**
     * The text is left as the layout set it until setNumber is first called.
     */
    public FollowNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
        setText(number + "人关注");
    }

    public int getNumber() {
        return number;
    }

    public void increase() {
        setNumber(number + 1);
    }

    public void decrease() {
        // Clamped at zero: decrease from 0 shows "0人关注" again.
        setNumber(Math.max(0, number - 1));
    }
}
