/*
 * Animates a LinearLayout between a folded height and an unfolded height from dimension resources
 * by writing its layout params height, and fades its children as it goes. setVisible animates over
 * 250 ms, while setFolded jumps straight to the end state. Both cancel any running animation and
 * share the visible flag. The layout must already have LayoutParams, which usually means it is
 * inside a parent, before either is called.
 */
package com.ralnorio.master.master.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralnorio.master.R;

public class NotificationLayout extends LinearLayout {
    /**
     * Holds the current fold or unfold animation so the next state change can cancel it.
     */
    private ObjectAnimator animator;

    /**
     * The state last asked for, which setVisible compares against; it may run ahead of what the
     * running animation shows.
     */
    private boolean visible;

    public NotificationLayout(Context context) {
        super(context);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NotificationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Jumps straight to the state with no animation, cancelling a running one. It also syncs
     * visible, so a later setVisible call animates only on a real change.
     */
    public void setFolded(boolean folded) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        visible = !folded;
        if (folded) {
            setVisibleHeight(getResources().getDimensionPixelSize(R.dimen.notification_layout_fold_height));
            setChildrenVisibility(GONE);
            setChildrenAlpha(0f);
        } else {
            setVisibleHeight(getResources().getDimensionPixelSize(R.dimen.notification_layout_unfold_height));
            setChildrenVisibility(VISIBLE);
            setChildrenAlpha(1f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Cancelling a fold animation still fires its onAnimationEnd, setting the children GONE. The
     * unfold branch therefore sets them VISIBLE only after that cancel, or they would stay hidden.
     */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            if (this.visible) {
                setChildrenVisibility(VISIBLE);
                // With a single value, ofInt starts from the current getVisibleHeight, so a
                // reversal continues from wherever the last animation stopped. The property name
                // visibleHeight reaches setVisibleHeight and getVisibleHeight by reflection, so
                // renaming those methods breaks the animation.
                animator = ObjectAnimator.ofInt(NotificationLayout.this, "visibleHeight", getResources().getDimensionPixelSize(R.dimen.notification_layout_unfold_height)).setDuration(250);
                // Alpha follows the fraction, going from 0 to 1 while unfolding.
                animator.addUpdateListener(valueAnimator -> setChildrenAlpha(valueAnimator.getAnimatedFraction()));
                animator.start();
            } else {
                animator = ObjectAnimator.ofInt(NotificationLayout.this, "visibleHeight", getResources().getDimensionPixelSize(R.dimen.notification_layout_fold_height)).setDuration(250);
                // Children become GONE only when folding ends, so they stay visible while they
                // fade.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setChildrenVisibility(GONE);
                    }
                });
                // Alpha runs the other way here; at a fraction of 0.4 the children are at 0.6.
                animator.addUpdateListener(valueAnimator -> setChildrenAlpha(1 - valueAnimator.getAnimatedFraction()));
                animator.start();
            }
        }
    }

    public void setVisibleHeight(int height) {
        // Throws if the view has no LayoutParams yet; requestLayout makes the new height take
        // effect.
        getLayoutParams().height = height;
        requestLayout();
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    public void setChildrenAlpha(float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    public void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
