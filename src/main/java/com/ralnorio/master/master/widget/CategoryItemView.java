/*
 * Displays one expert as a card with an avatar, name, type name, subscriber count and follow
 * button. Every constructor inflates the layout into this view and binds the child fields through
 * ButterKnife. bind(Media) stores the expert and fills the views, and the click handlers act on
 * that stored expert. They do nothing until bind has been called.
 */
package com.ralnorio.master.master.widget;

import android.app.Activity;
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
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class CategoryItemView extends LinearLayout {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.follow)
    FollowNumberView follow;
    @BindView(R.id.follow_btn)
    FollowButton followBtn;

    private Media media;

    public CategoryItemView(Context context) {
        super(context);
        initView();
    }

    public CategoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The layout is inflated with this view as its parent, so its children attach directly here;
     * ButterKnife.bind has to come after inflate, since the ids it looks up exist only from then
     * on.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.view_master_category_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Keeps the Media for the click handlers; the avatar loads with a placeholder and is cropped
     * to a circle.
     */
    public void bind(Media media) {
        this.media = media;

        ImageLoader.with(avatar.getContext())
                .load(this.media.getAvatar())
                .placeholder(R.mipmap.ic_preload_photo)
                .circleCrop()
                .into(avatar);
        name.setText(this.media.getName());
        desc.setText(this.media.getTypeName());
        follow.setNumber(this.media.getSubscribeCount());
        followBtn.setFollowed(this.media.isSubscribe());
    }

    /**
     * With no bound media, a tap does nothing.
     */
    @OnClick(R.id.follow_btn)
    public void onFollowClick(final FollowButton view) {
        if (media != null) {
            // When the button reports followed, the code shows NotificationDialog, increments the
            // counter and subscribes; the dialog's dismissal calls updateFollowState on the
            // button. Otherwise it decrements and unsubscribes.
            if (view.isFollowed()) {
                // The view's context is cast to Activity here, so this card has to live inside an
                // Activity for this click to work.
                new NotificationDialog((Activity) view.getContext(), media)
                        .setDismissListener(dialog -> view.updateFollowState())
                        .show();
                follow.increase();
                MasterRepository.getInstance().subscribeMedia(media);
            } else {
                follow.decrease();
                MasterRepository.getInstance().unsubscribeMedia(media);
            }
        }
    }

    /**
     * Name, type name and avatar all open master/detail with the media id. This happens only when
     * the context is a BaseActivity, since route comes from it.
     */
    @OnClick({R.id.name, R.id.desc, R.id.avatar})
    public void onAvatarClick() {
        if (media != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext())
                    .route("master/detail")
                    .with("id", media.getId())
                    .start();
        }
    }
}
