/*
 * Lays out a search page that puts masters first and coins second, mirroring the coin-first page.
 * Masters take up to three full rows followed by a "more" row, or an add-prompt row when none
 * match. Coins share one row of at most four cells, with a "more" row when there are over four.
 * Because coins can sit inside CoinRowItem, this fragment adds a CoinSubscribeEvent handler that
 * reaches into those rows, which the base handler does not look into.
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
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.coin.widget.CoinItemView;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.search.event.AddClickEvent;
import com.ralnorio.master.search.type.SearchResult;
import com.ralnorio.master.search.type.SearchType;

import java.util.List;

public class SearchAllFromMasterFragment extends BaseSearchAllFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks only inside CoinRowItem rows; the base handler already covers top-level CoinInfo
        // items. The break ends only the inner loop, so later rows are still checked.
        // notifyItemChanged redraws the whole row.
        addSubscription(RxBus.getInstance().toObservable(CoinSubscribeEvent.class).subscribe(event -> {
            List<Object> results = adapter.getItems();
            for (int i = 0; i < results.size(); i++) {
                Object data = results.get(i);
                if (data instanceof CoinRowItem) {
                    CoinRowItem rowItem = (CoinRowItem) data;
                    if (rowItem.coins != null) {
                        for (CoinInfo item : rowItem.coins) {
                            if (StringUtils.equals(item.getId(), event.coinId)) {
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
        adapter.register(EmptyMasterItem.class, new EmptyMasterBinder());
        adapter.register(CoinRowItem.class, new CoinRowBinder());
    }

    /**
     * Example: 4 masters and 5 coins give a master title, masters 0 to 2, MoreItem(Master), a coin
     * title, one CoinRowItem with all 5 coins (the row shows the first 4) and MoreItem(Coin). With
     * 2 masters both are added with no more row. With none, the EmptyMasterItem stands in for the
     * master section.
     */
    @Override
    protected void fillResults(SearchResult result, List<Object> results) {
        List<Master> masters = result.getMasters();
        if (EmptyUtils.isNotEmpty(masters)) {
            results.add("找到相关牛人");
            if (masters.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    results.add(masters.get(i));
                }
                results.add(new MoreItem(SearchType.Master));
            } else {
                results.addAll(masters);
            }
        } else {
            results.add(new EmptyMasterItem(getKeyword()));
        }
        List<CoinInfo> coins = result.getCoins();
        if (EmptyUtils.isNotEmpty(coins)) {
            results.add("找到相关币");
            results.add(new CoinRowItem(coins));
            // The more row depends on the four cells of the coin row, so exactly 4 coins need no
            // more row.
            if (coins.size() > 4) {
                results.add(new MoreItem(SearchType.Coin));
            }
        }
    }

    /**
     * Placeholder row for a search with no master matches. It carries the keyword current at the
     * time fillResults ran.
     */
    static class EmptyMasterItem {
        String keyword;

        EmptyMasterItem(String keyword) {
            this.keyword = keyword;
        }
    }

    static class EmptyMasterBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindItem((EmptyMasterHolder) holder, position, (EmptyMasterItem) item);
        }

        public EmptyMasterHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new EmptyMasterHolder(inflater.inflate(R.layout.item_search_result_all_master_empty, parent, false));
        }

        public void bindItem(EmptyMasterHolder holder, int position, EmptyMasterItem item) {

        }

        static class EmptyMasterHolder extends RecyclerView.ViewHolder {

            public EmptyMasterHolder(View itemView) {
                super(itemView);
                // Wires the add button to post a payload-free AddClickEvent, the same event used
                // by the empty-coin row of the coin-first page.
                itemView.findViewById(R.id.add).setOnClickListener(EmptyMasterHolder::onAddClick);
            }

            static void onAddClick(View v) {
                RxBus.getInstance().post(new AddClickEvent());
            }
        }
    }

    static class CoinRowBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindRow((CoinRowHolder) holder, position, (CoinRowItem) item);
        }

        public CoinRowHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new CoinRowHolder(inflater.inflate(R.layout.item_search_result_all_coin_row, parent, false));
        }

        /**
         * Fills the four cells in order and makes the rest INVISIBLE so their space is kept. For
         * example, 1 coin shows in the first cell and three blank cells follow. A null list hides
         * every cell.
         */
        public void bindRow(CoinRowHolder holder, int position, CoinRowItem item) {
            List<CoinInfo> coins = item.coins;

            for (int i = 0; i < holder.items.length; i++) {
                CoinItemView coinItemView = holder.items[i];
                if (coins != null && coins.size() > i) {
                    coinItemView.bindData(coins.get(i));
                    coinItemView.setVisibility(View.VISIBLE);
                } else {
                    coinItemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        class CoinRowHolder extends RecyclerView.ViewHolder {

            /**
             * Four cells bound to ids item1 to item4. bindRow uses this length as the number of
             * coins shown.
             */
            CoinItemView[] items = new CoinItemView[4];

            public CoinRowHolder(View itemView) {
                super(itemView);
                items[0] = itemView.findViewById(R.id.item1);
                items[1] = itemView.findViewById(R.id.item2);
                items[2] = itemView.findViewById(R.id.item3);
                items[3] = itemView.findViewById(R.id.item4);
            }
        }
    }

    /**
     * Groups the matched coins into one list row. The list is kept as given, so it can be longer
     * than the four coins shown.
     */
    static class CoinRowItem {

        List<CoinInfo> coins;

        private CoinRowItem(List<CoinInfo> coins) {
            this.coins = coins;
        }
    }
}
