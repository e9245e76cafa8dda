/*
 * Recycler adapter that shows each CoinAllNotionType as one selectable title and reports taps to
 * the CoinTraceTypeMenu passed to its constructor. The base class's untyped createViewHolder and
 * bindItem hooks delegate to typed overloads, which inflate item_coin_trace_type_item and hand the
 * item to ViewHolder.bind.
 */
package com.ralnorio.master.coin.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.CoinAllNotionType;
import com.ralnorio.master.coin.widget.CoinTraceTypeMenu;

public class CoinTraceTypeAdapter extends BaseRecyclerAdapter {
    private CoinTraceTypeMenu menu;



    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return  inflateViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // The casts assume every item is a CoinAllNotionType and every holder came from
        // inflateViewHolder; anything else throws ClassCastException.
        bindItem((ViewHolder) holder, position, (CoinAllNotionType) item);
    }

    public CoinTraceTypeAdapter(CoinTraceTypeMenu menu) {
        this.menu = menu;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.item_coin_trace_type_item, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder holder, int position, CoinAllNotionType item) {
        holder.bind(item);
    }

    public class ViewHolder extends BaseSwipeViewHolder {
        private CoinAllNotionType notion;

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        final void onItemClicked(View view) {
            // The position is read at click time, so it reflects inserts or removals made since
            // binding. While the holder is being removed, it is RecyclerView.NO_POSITION (-1), and
            // that value is passed on unchanged.
            menu.notifyTypeClick(getAdapterPosition());
        }

        @SuppressLint("SetTextI18n")
        public void bind(CoinAllNotionType notion) {
            this.notion = notion;
            mTvTitle.setText(notion.getRelatedNotion());
            // Selected state follows the item's isSel flag each time the row is rebound, so any
            // state-based styling on the title tracks the model.
            mTvTitle.setSelected(notion.isSel());
        }
    }
}
