/*
 * Shows recommended masters in a recycler view and collects the ones the user chooses to follow.
 * Each row shows a master's avatar, name and follower count. Tapping the row's follow button adds
 * that master to the shared masters list or removes it, changes the shown count, and asks
 * RecommendActivity to refresh its start button. The activity reads the chosen masters through
 * getMasters.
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

import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.home.RecommendActivity;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;

public class RecommendAdapter extends BaseRecyclerAdapter<Master, RecyclerView.ViewHolder> {

    private final RecommendActivity activity;
    /**
     * Holds the user's selection, kept apart from the rows on display; it starts empty and only
     * onFollowClick changes it.
     */
    private ArrayList<Master> masters = new ArrayList<>();

    public RecommendAdapter(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_recommend, parent, false));
    }

    /**
     * The cast holds because createViewHolder creates only this adapter's ViewHolder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Master master) {
        ((ViewHolder) viewHolder).bind(master);
    }

    @NonNull
    public ArrayList<Master> getMasters() {
        return masters;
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

        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The holder keeps the master it was last bound to, so a click acts on the row's current
         * item. The description view is hidden for every master.
         */
        public void bind(Master master) {
            this.master = master;
            ImageLoader.with(avatar.getContext()).load(this.master.getAvatar()).circleCrop().apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo)).into(avatar);
            name.setText(this.master.getName());
            follow.setNumber(this.master.getSubscribeCount());
            desc.setVisibility(View.GONE);
        }

        /**
         * If the button reports followed, the master is appended and the count goes up. Otherwise
         * the master is removed, a toast asks for at least one follow once the list is empty, and
         * the count goes down. The removal happens even when it leaves the list empty.
         */
        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton followButton) {
            if (followButton.isFollowed()) {
                masters.add(master);
                follow.increase();
            } else {
                masters.remove(master);
                if (masters.size() < 1) {
                    activity.showToast("请至少追踪一个哦");
                }
                follow.decrease();
            }
            // Runs in both branches, so the start button is refreshed after each change to the
            // list.
            activity.updateStartButton();
        }
    }
}
