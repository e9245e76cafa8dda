/*
 * Shows followed coins after a fixed header row. setData inserts an empty CoinInfo at position 0,
 * and getItemViewType maps position 0 to the header layout and every other position to a coin
 * layout. The coin holder subclasses the header holder, so one bindItem serves both. Tapping the
 * header navigates to coin/add, and tapping a coin opens coin/detail with its id.
 */
package com.ralnorio.master.coin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoinFollowAdapter extends BaseRecyclerAdapter<CoinInfo, CoinFollowAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = TYPE_HEADER + 1;

    private final BaseFragment fragment;

    public CoinFollowAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setData(List<CoinInfo> data) {
        // A null list becomes an empty one so the header row still appears.
        if (data == null) {
            data = new ArrayList<>();
        }
        // The placeholder goes into the list that was passed in, not a copy, so adapter positions
        // equal list indexes with real coins starting at 1.
        data.add(0, new CoinInfo());
        super.setData(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(
                    inflater.inflate(R.layout.item_coin_follow_header_item, parent, false));
        } else {
            // CoinViewHolder extends ViewHolder, so bindItem's parameter type covers both row kinds.
            return new CoinViewHolder(
                    inflater.inflate(R.layout.item_coin_follow_header_item1, parent, false));
        }
    }

    @Override
    public void bindItem(ViewHolder holder, int position, CoinInfo info) {
        holder.bind(info);
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on setData having put the placeholder at 0; the header is chosen by position, not
        // by the item's contents.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;

        CoinInfo info;

        public ViewHolder(View itemView) {
            super(itemView);
            // Header click target; CoinViewHolder replaces this listener with its own.
            itemView.setOnClickListener(this::onItemClick);
        }

        final void onItemClick(View view) {
            fragment.navigate("coin/add");
        }

        public void bind(CoinInfo info) {
            this.info = info;
        }
    }

    public class CoinViewHolder extends ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public CoinViewHolder(View itemView) {
            super(itemView);
            // Replaces the listener set by the superclass constructor, since a view keeps only its
            // latest click listener.
            itemView.setOnClickListener(this::onCoinClick);
        }

        final void onCoinClick(View view) {
            // info comes from the last bind, so the id sent is that of the coin shown in this row.
            fragment.route("coin/detail")
                    .with("id", info.getId())
                    .start();
        }

        @Override
        public void bind(CoinInfo info) {
            super.bind(info);
            name.setText(info.getCoinEnName());
            // avatar is the superclass field, so this coin layout must contain an avatar view too.
            ImageLoader.with(fragment).load(info.getCoinLogo()).centerCrop().into(avatar);
        }
    }
}
