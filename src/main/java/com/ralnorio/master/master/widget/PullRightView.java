/*
 * A TextView with two fixed labels; setReady and setIdle only swap the text and keep no state, so
 * the last call decides what shows.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hint at the right edge of a category row, shown while the row is pulled sideways.
 */
public class PullRightView extends TextView {
    public PullRightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReady() {
        setText("释放查看更多");
    }

    public void setIdle() {
        setText("左滑查看更多");
    }
}
