/*
 * Lays out a search page that puts coins first and masters second. Coins take up to three full
 * rows followed by a "more" row, or an add-prompt row when none match. Masters share one row of at
 * most four cells, with a "more" row when there are over four. The MasterRowItem type exists so
 * the row can hold several masters. Because of that, this fragment adds its own
 * SubscribeChangeEvent handler for masters nested in those rows, which the base handler does not
 * look into.
 */
package com.ralnorio.master.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.BinderRegistry;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.widget.MasterItemView;
import com.ralnorio.master.search.event.AddClickEvent;
import com.ralnorio.master.search.type.SearchResult;
import com.ralnorio.master.search.type.SearchType;

import java.util.List;

public class SearchAllFromCoinFragment extends BaseSearchAllFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs alongside the base handler and looks only inside MasterRowItem rows. The break ends
        // only the inner loop, so a matching master in a later row is updated as well.
        // notifyItemChanged redraws the whole row.
        addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class).subscribe(event -> {
            List<Object> results = adapter.getItems();
            for (int i = 0; i < results.size(); i++) {
                Object data = results.get(i);
                if (data instanceof MasterRowItem) {
                    MasterRowItem rowItem = (MasterRowItem) data;
                    if (rowItem.masters != null) {
                        for (Master item : rowItem.masters) {
                            if (StringUtils.equals(item.getId(), event.mediaId)) {
                                item.setSubscribe(event.subscribed);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        }));
    }

    @Override
    protected void registerBinders(BinderRegistry adapter) {
        super.registerBinders(adapter);
        adapter.register(EmptyCoinItem.class, new EmptyCoinBinder());
        adapter.register(MasterRowItem.class, new MasterRowBinder());
    }

    /**
     * Example: 5 coins and 6 masters give a coin title, coins 0 to 2, MoreItem(Coin), a master
     * title, one MasterRowItem with all 6 masters (the row shows the first 4) and
     * MoreItem(Master). With 3 coins all 3 are added and no more row appears. With no coins, the
     * EmptyCoinItem replaces the whole coin section.
     */
    @Override
    protected void fillResults(SearchResult result, List<Object> results) {
        List<CoinInfo> coins = result.getCoins();
        if (EmptyUtils.isNotEmpty(coins)) {
            results.add("找到相关币");
            if (coins.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    results.add(coins.get(i));
                }
                results.add(new MoreItem(SearchType.Coin));
            } else {
                results.addAll(coins);
            }
        } else {
            results.add(new EmptyCoinItem(getKeyword()));
        }
        List<Master> masters = result.getMasters();
        if (EmptyUtils.isNotEmpty(masters)) {
            results.add("找到相关牛人");
            results.add(new MasterRowItem(masters));
            // A more row appears only when masters exceed the four cells of the row. Exactly 4
            // masters fill the row with no more row.
            if (masters.size() > 4) {
                results.add(new MoreItem(SearchType.Master));
            }
        }
    }

    /**
     * Placeholder row for a search with no coin matches. It carries the keyword current at the
     * time fillResults ran.
     */
    static class EmptyCoinItem {
        String keyword;

        EmptyCoinItem(String keyword) {
            this.keyword = keyword;
        }
    }

    static class EmptyCoinBinder implements BinderRegistry.ItemBinder {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindItem((EmptyCoinHolder) holder, position, (EmptyCoinItem) item);
        }

        public EmptyCoinHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new EmptyCoinHolder(inflater.inflate(R.layout.item_search_result_all_coin_empty, parent, false));
        }

        public void bindItem(EmptyCoinHolder holder, int position, EmptyCoinItem item) {

        }

        static class EmptyCoinHolder extends RecyclerView.ViewHolder {
            public EmptyCoinHolder(View itemView) {
                super(itemView);
                // The add button posts an AddClickEvent without a payload. Each click sends the
                // same event whichever row it came from.
                itemView.findViewById(R.id.add).setOnClickListener(EmptyCoinHolder::onAddClick);
            }

            static void onAddClick(View v) {
                RxBus.getInstance().post(new AddClickEvent());
            }
        }
    }

    static class MasterRowBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindRow((MasterRowHolder) holder, position, (MasterRowItem) item);
        }

        public MasterRowHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterRowHolder(inflater.inflate(R.layout.item_search_result_all_master_row, parent, false));
        }

        /**
         * Fills the 4 cells in order and hides the ones left over. INVISIBLE rather than GONE
         * keeps each cell's space, so for example 2 masters fill the left two cells and two blank
         * cells remain. A null list hides all four.
         */
        public void bindRow(MasterRowHolder holder, int position, MasterRowItem item) {
            List<Master> masters = item.masters;

            for (int i = 0; i < holder.items.length; i++) {
                MasterItemView masterItemView = holder.items[i];
                if (masters != null && masters.size() > i) {
                    masterItemView.bind(masters.get(i));
                    masterItemView.setVisibility(View.VISIBLE);
                } else {
                    masterItemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        class MasterRowHolder extends RecyclerView.ViewHolder {

            /**
             * Fixed at four cells, matching ids item1 to item4 in the row layout. bindRow loops
             * over this length.
             */
            MasterItemView[] items = new MasterItemView[4];

            public MasterRowHolder(View itemView) {
                super(itemView);
                items[0] = itemView.findViewById(R.id.item1);
                items[1] = itemView.findViewById(R.id.item2);
                items[2] = itemView.findViewById(R.id.item3);
                items[3] = itemView.findViewById(R.id.item4);
            }
        }
    }

    /**
     * Groups the matched masters into a single list row. It keeps the list as given, so it may
     * hold more than the four masters the row can show.
     */
    static class MasterRowItem {

        List<Master> masters;

        private MasterRowItem(List<Master> masters) {
            this.masters = masters;
        }
    }
}
