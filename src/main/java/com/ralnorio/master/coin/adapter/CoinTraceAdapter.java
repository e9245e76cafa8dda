/*
 * Lists coins with a logo, a two-part name, follower and article counts and a follow button, for a
 * hosting fragment. bind copies a CoinInfo into the row and remembers it, and a row tap opens
 * coin/detail with that coin's id. A follow-button tap branches on the button's current state. One
 * branch runs the unfollow helper and lowers the shown count in its callback. The other raises the
 * count and calls followCoin on the repository.
 */
package com.ralnorio.master.coin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.helper.FollowHelper;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class CoinTraceAdapter extends BaseRecyclerAdapter<CoinInfo, CoinTraceAdapter.ViewHolder> {

    private final BaseFragment fragment;

    public CoinTraceAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(
                inflater.inflate(R.layout.item_coin_trace_list, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, CoinInfo info) {
        holder.bind(info);
    }

    public class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.follow)
        FollowNumberView mFollow;
        @BindView(R.id.number)
        TextView mNumber;
        @BindView(R.id.follow_btn)
        FollowButton mFollowBtn;

        CoinInfo info;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        final void onItemClick(View view) {
            // info is the coin last passed to bind, so a recycled holder opens the coin it now
            // shows.
            fragment.route("coin/detail")
                    .with("id", info.getId())
                    .start();
        }

        public void bind(CoinInfo info) {
            this.info = info;
            // The two name parts are joined by a single space.
            mName.setText(info.getCoinEnName() + " " + info.getCoinCnName());
            mFollow.setNumber(info.getSubscribeCount());
            // The article count is placed directly before a fixed suffix with no space between
            // them.
            mNumber.setText(info.getArticleCount() + "条动态");
            ImageLoader.with(fragment)
                    .load(info.getCoinLogo())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .circleCrop()
                    .into(mAvatar);
            // Button state is reset from isSubscribe on each bind, so a recycled row does not
            // carry over the previous coin's state.
            mFollowBtn.setFollowed(info.isSubscribe());
        }

        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton view) {
            // When isFollowed is false, the count drops only inside the helper's callback.
            // Otherwise the count rises at once, before followCoin is called.
            if (!view.isFollowed()) {
                view.setFollowed(false);
                FollowHelper.unfollow(fragment, info, () -> {
                    view.setFollowed(false);
                    mFollow.decrease();
                });
            } else {
                mFollow.increase();
                CoinRepository.getInstance().followCoin(info);
            }
        }
    }
}
