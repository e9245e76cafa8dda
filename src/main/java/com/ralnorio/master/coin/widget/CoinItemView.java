/*
 * Shows one coin as a vertical, centred card. The constructors inflate a layout and bind its child
 * views. bindData fills those views from a CoinInfo and keeps that object, and the click handlers
 * read it back. Both handlers return early while no coin is held, so clicks do nothing until
 * bindData has run. Tapping the logo, English name or Chinese name opens the coin detail route
 * with the coin id. Tapping the follow button changes the follower count and the follow state
 * through FollowHelper or CoinRepository.
 */
package com.ralnorio.master.coin.widget;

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
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class CoinItemView extends LinearLayout {

  /**
   * ButterKnife.bind in initView fills these fields, and they stay null until that call returns.
   */
  @BindView(R.id.avatar) ImageView avatar;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.desc) TextView desc;
  @BindView(R.id.follow) FollowNumberView follow;
  @BindView(R.id.follow_btn) FollowButton followBtn;

  /**
   * Holds the coin from the last bindData call. It is null until the first call, and both click
   * handlers use it as their guard.
   */
  private CoinInfo coinInfo;

  public CoinItemView(Context context) {
    super(context);
    initView();
  }

  public CoinItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CoinItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public CoinItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Every constructor ends here. Inflation must come before ButterKnife.bind, because binding
   * looks up the ids among the children just added to this view.
   */
  private void initView() {
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    inflate(getContext(), R.layout.view_coin_category_item, this);
    ButterKnife.bind(this);
  }

  /**
   * Replaces the held coin and refreshes every child view. The logo loads with a placeholder and
   * is cropped to a circle. A null argument throws at the getCoinLogo call.
   */
  public void bindData(CoinInfo coinInfo) {
    this.coinInfo = coinInfo;
    ImageLoader.with(avatar.getContext())
        .load(this.coinInfo.getCoinLogo())
        .placeholder(R.mipmap.ic_preload_photo)
        .circleCrop()
        .into(avatar);
    name.setText(this.coinInfo.getCoinEnName());
    desc.setText(this.coinInfo.getCoinCnName());
    follow.setNumber(this.coinInfo.getSubscribeCount());
    followBtn.setFollowed(this.coinInfo.isSubscribe());
  }

  @OnClick(R.id.follow_btn)
  public void onFollowClick(FollowButton view) {
    if (coinInfo == null) {
      return;
    }
    if (!view.isFollowed()) {
      view.setFollowed(false);
      FollowHelper.unfollow(getContext(), coinInfo, () -> {
        view.setFollowed(false);
        follow.decrease();
      });
    } else {
      follow.increase();
      CoinRepository.getInstance().followCoin(coinInfo);
    }
  }

  @OnClick({R.id.avatar, R.id.name, R.id.desc})
  public void onAvatarClick() {
    if (coinInfo == null) {
      return;
    }
    // Routing needs a BaseActivity, so in any other kind of context the tap is ignored.
    if (getContext() instanceof BaseActivity) {
      ((BaseActivity) getContext()).route("coin/detail")
          .with("id", coinInfo.getId())
          .start();
    }
  }
}
