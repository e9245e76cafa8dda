/*
 * Toggles followed in performClick before calling super, so an OnClickListener already sees the
 * new state; setFollowed updates selection, text and text color together.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A follow button that flips its own followed state on each click, before the click handler runs. */
public class FollowButton extends TextView {
    private boolean followed;

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Starts unfollowed so text and color are set before any data arrives.
        setFollowed(false);
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        // setSelected lets a state-list background follow the flag.
        setSelected(followed);
        setText(followed ? "已关注" : "+ 关注");
        setTextColor(followed ? 0xFF333333 : 0xFFF5A623);
    }

    /** Redraws the current state. */
    public void updateFollowState() {
        setFollowed(followed);
    }

    @Override
    public boolean performClick() {
        setFollowed(!followed);
        return super.performClick();
    }
}
