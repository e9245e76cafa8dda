/*
 * Profile panel that slides down from above the top edge to show a master's avatar, name,
 * description, follower count and article count with a follow button. bindMaster fills the views
 * and must run before show, which refuses a null or already-subscribed master. show and hide
 * animate translationY over 500 ms and track the state in shown. A follow click is ignored while
 * hidden; otherwise FollowHelper.follow is given a callback that bumps the count, updates the
 * button, hides the panel and notifies the listener.
 */
package com.ralnorio.master.article.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnorio.master.R;
import com.ralnorio.master.helper.FollowHelper;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class MasterFloatLayout extends FrameLayout {

    /**
     * Set and cleared when an animation starts, not when it ends, so it reflects the target
     * position.
     */
    private boolean shown;
    private Master master;

    @BindView(R.id.follow)
    FollowNumberView mFollowNumber;

    @BindView(R.id.avatar)
    ImageView mAvatar;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.desc)
    TextView mDesc;

    @BindView(R.id.number)
    TextView mNumber;

    @BindView(R.id.follow_btn)
    FollowButton mFollowButton;

    private OnFollowListener followListener;

    public MasterFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public MasterFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because binding looks up the inflated child views by
        // id.
        inflate(context, R.layout.layout_master_top, this);
        ButterKnife.bind(this);

        // start hidden above the top edge
        setTranslationY(-getChildAt(0).getLayoutParams().height);
    }

    @OnClick(R.id.follow_btn)
    void onFollowClick(final FollowButton button) {
        // Clicks while hidden, or during the slide-out after hide, do nothing.
        if (!shown) {
            return;
        }

        FollowHelper.follow(getContext(), master, () -> {
                    mFollowNumber.increase();
                    // The clicked button is the same follow_btn view bound to mFollowButton, so
                    // this reapplies its own followed state.
                    mFollowButton.setFollowed(button.isFollowed());
                    hide();
                    if (followListener != null) {
                        followListener.onFollow();
                    }
                }
        );
    }

    public void bindMaster(Master master) {
        this.master = master;
        // A null master is stored before returning, so the previous views stay on screen but show
        // will refuse to display.
        if (master == null) {
            return;
        }

        ImageLoader.with(this)
                .load(this.master.getAvatar())
                .centerCrop()
                .placeholder(R.mipmap.ic_preload_photo)
                .into(mAvatar);
        mName.setText(this.master.getName());
        mDesc.setText(this.master.getDesc());
        mFollowNumber.setNumber(this.master.getSubscribeCount());
        // Shows the article count followed by a Chinese suffix meaning "articles".
        mNumber.setText(this.master.getArticleCountString() + "篇文章");
        mFollowButton.setFollowed(this.master.isSubscribe());
    }

    public void show() {
        // Masters the user already subscribes to are never shown.
        if (master == null || master.isSubscribe()) {
            return;
        }

        if (!shown) {
            shown = true;
            animate().translationY(0).setDuration(500).start();
        }
    }

    public void hide() {
        if (shown) {
            // Slides up by the current measured height, while the constructor used the first
            // child's layout height, since the view is not measured yet there.
            animate().translationY(-getHeight()).setDuration(500).start();
            shown = false;
        }
    }

    public boolean isShowing() {
        return shown;
    }

    public void setOnFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

    public interface OnFollowListener {
        void onFollow();
    }

}
