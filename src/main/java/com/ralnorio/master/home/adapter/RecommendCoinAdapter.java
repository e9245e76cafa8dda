/*
 * Shows recommended coins and gathers the ones the user follows. It works like the master
 * recommendation list but holds CoinInfo items. Each row shows a coin's logo, English name,
 * follower count and an optional second name line. Follow taps update the coins list and the shown
 * count, then ask RecommendCoinActivity to refresh its start button. The activity reads the result
 * through getCoins.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.home.RecommendCoinActivity;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendCoinAdapter extends BaseRecyclerAdapter<CoinInfo, RecyclerView.ViewHolder> {

    private final RecommendCoinActivity activity;
    /**
     * The followed coins, kept apart from the displayed items; it starts empty and only follow
     * taps change it.
     */
    private List<CoinInfo> coins = new ArrayList<>();

    public RecommendCoinAdapter(RecommendCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_recommend, parent, false));
    }

    /**
     * The cast to ViewHolder holds because createViewHolder returns nothing else.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, CoinInfo coinInfo) {
        ((ViewHolder) viewHolder).bind(coinInfo);
    }

    @NonNull
    public List<CoinInfo> getCoins() {
        return coins;
    }

    public class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.follow)
        FollowNumberView follow;

        private CoinInfo coinInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The holder remembers the last coin it was bound to, and its click handler uses that
         * coin.
         */
        public void bind(CoinInfo coinInfo) {
            this.coinInfo = coinInfo;
            ImageLoader.with(avatar.getContext()).load(this.coinInfo.getCoinLogo()).circleCrop().apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo)).into(avatar);
            name.setText(this.coinInfo.getCoinEnName());
            follow.setNumber(this.coinInfo.getSubscribeCount());
            // The description line is visible only when getCoinCnName is non-empty. For example,
            // an empty or null value gives GONE and leaves the row with just the English name.
            desc.setVisibility(EmptyUtils.isNotEmpty(this.coinInfo.getCoinCnName()) ? View.VISIBLE: View.GONE);
            desc.setText(this.coinInfo.getCoinCnName());
        }

        /**
         * A followed button appends the coin and raises the count. Otherwise the coin is removed,
         * the count is lowered, and a toast is shown once no coins remain. The removal still goes
         * ahead in that case.
         */
        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton followButton) {
            if (followButton.isFollowed()) {
                coins.add(coinInfo);
                follow.increase();
            } else {
                coins.remove(coinInfo);
                if (coins.size() < 1) {
                    activity.showToast("请至少追踪一个哦");
                }
                follow.decrease();
            }
            // Called on both paths, so the start button always reflects the list after a tap.
            activity.updateStartButton();
        }
    }
}
