package com.ralnorio.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Shows the follower count as "N人追踪". */
public class FollowNumberView extends AppCompatTextView {
    private int number;

    public FollowNumberView(Context context) {
        this(context, null);
    }

    public FollowNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
        setText(this.number + "人追踪");
    }

    public void increase() {
        setNumber(number + 1);
    }

    public void decrease() {
        setNumber(number - 1);
    }

    public void onFollow() {
        increase();
    }

    public void onUnfollow() {
        decrease();
    }
}
