/*
 * Shows one master as a vertical card with an avatar, a name, a follower count and a follow
 * button. It inflates its own layout, and ButterKnife wires the views and click handlers to it.
 * bind must be called before any tap does anything: the follow button changes the count view and
 * asks the server to subscribe or unsubscribe, and a tap on the avatar or name opens the master's
 * detail screen.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.helper.FollowHelper;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class MasterItemView extends LinearLayout {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.follow)
    FollowNumberView follow;

    @BindView(R.id.follow_btn)
    FollowButton followBtn;

    /**
     * Null until bind is called; both click handlers return early while it is null.
     */
    private Master master;

    public MasterItemView(Context context) {
        super(context);
        initView();
    }

    public MasterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MasterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MasterItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here. The layout must be inflated into this view before
     * ButterKnife.bind runs, because binding looks up the required child views and fails if they
     * are not there yet.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.view_master_category_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Passes the numeric subscriber count from getSubscribeCount rather than the formatted
     * getSubCount text, so the count view can later step it up or down by one.
     */
    public void bind(Master master) {
        this.master = master;

        ImageLoader.with(avatar.getContext())
                .load(this.master.getAvatar())
                .placeholder(R.mipmap.ic_preload_photo)
                .centerCrop()
                .into(avatar);

        name.setText(this.master.getName());

        follow.setNumber(this.master.getSubscribeCount());
        followBtn.setFollowed(this.master.isSubscribe());
    }

    /**
     * Receives the tapped view already cast to FollowButton by the generated binding, and branches
     * on the state the button shows at that moment.
     */
    @OnClick(R.id.follow_btn)
    public void onFollowClick(FollowButton button) {
        if (this.master == null) {
            return;
        }

        // The button shows unfollowed before FollowHelper.unfollow runs. The lambda passed to it
        // keeps it unfollowed and updates the count view once the server has accepted.
        if (!button.isFollowed()) {
            button.setFollowed(false);

            FollowHelper.unfollow(getContext(), this.master, () -> {
                button.setFollowed(false);
                follow.decrease();
            });
        } else {
            // Following updates the count view first and then asks MasterRepository to subscribe.
            // The button has already flipped to followed on the tap.
            follow.increase();

            // Only the id is sent here, and the call's return value is not used.
            MasterRepository.getInstance().subscribe(this.master.getId());
        }
    }

    /**
     * The avatar and the name both route here. Nothing happens unless the view's context is itself
     * a BaseActivity, so a view inflated with a wrapped context ignores the tap.
     */
    @OnClick({R.id.avatar, R.id.name})
    public void onAvatarClick() {
        if (this.master == null) {
            return;
        }

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).route("master/detail")
                    .with("id", this.master.getId())
                    .start();
        }
    }
}
