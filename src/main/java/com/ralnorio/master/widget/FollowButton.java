package com.ralnorio.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The follow button: shows "追踪" or "已追踪" (selected). A tap does not change it by itself;
 * the click handlers set the state.
 */
public class FollowButton extends AppCompatTextView {
    private boolean followed;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFollowed(false);
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        setSelected(followed);
        setText(followed ? "已追踪" : "+ 追踪");
    }

    /** Flips the state and returns the new one. */
    public boolean toggle() {
        setFollowed(!followed);
        return followed;
    }
}
