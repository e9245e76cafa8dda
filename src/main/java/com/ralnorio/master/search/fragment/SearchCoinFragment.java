/*
 * Shows coin search results as a single non-paged list and records coin keyword history through
 * SearchManager. searchPage returns an empty Observable, and both canLoadMore and showResult turn
 * paging off, so all rows come from showResult. A match gives a header, the coins themselves and a
 * CoinFooter row. No match gives an EmptyCoin row holding the current keyword. The footer and
 * empty rows each wire their "add" view to post an AddClickEvent on RxBus for other code to
 * handle.
 */
package com.ralnorio.master.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.model.ResponseBuilder;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.BinderRegistry;
import com.ralnorio.master.R;
import com.ralnorio.master.search.api.SearchManager;
import com.ralnorio.master.search.event.AddClickEvent;
import com.ralnorio.master.search.type.SearchResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchCoinFragment extends BaseSearchFragment
{
    @Override
    public void showHistory () {
        super.showHistory();
        // The base history display runs first, then the tags are filled from whatever list
        // getCoinHistory emits.
        SearchManager.getInstance().getCoinHistory().subscribe(this::showHistoryTags);
    }
    @Override
    protected Observable<List<Object>> searchPage (int page, String key) {
        // Completes at once with no pages, since coin results are never paged.
        return Observable.empty();
    }

    @Override
    protected void clearSearch () {
        SearchManager.getInstance().clearCoinHistory();
    }

    @Override
    public void performSearch (String key) {
        if (canSearch) {
            // Only stores the keyword, and only when canSearch is set; the results themselves
            // arrive through showResult.
            SearchManager.getInstance().recordCoinKeyword(key);
        }
    }

    @Override
    protected void registerBinders (BinderRegistry binders) {
        super.registerBinders(binders);
        // Both row types added by showResult need their own binders next to the base ones.
        binders.register(CoinFooter.class, new CoinFooterBinder());
        binders.register(EmptyCoin.class, new CoinEmptyBinder());
    }

    @Override
    public void showResult (SearchResult result) {
        List<Object> items = new ArrayList<>();
        if (result != null) {
            if (EmptyUtils.isNotEmpty(result.getCoins())) {
                items.add("找到相关币");
                // The coins are added as they are, so with two coins the list is header, coin,
                // coin, footer.
                items.addAll(result.getCoins());
                items.add(new CoinFooter());
            } else {
                // The keyword is captured when the result is shown; a null result adds no row at
                // all.
                items.add(new EmptyCoin(getKeyword()));
            }
        }
        submitPage(ResponseBuilder.forType(1).data(items));
        showItems(items);
        // Unlike the article screen, paging stays off whatever the result.
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean canLoadMore () {
        // Also reports no further pages, matching the empty searchPage.
        return false;
    }

    static class CoinEmptyBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createEmptyViewHolder(parent, viewType, inflater);
        }

        public CoinEmptyViewHolder createEmptyViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new CoinEmptyViewHolder(inflater.inflate(R.layout.item_search_result_coin_empty, parent, false));
        }

        @Override
        public void bindViewHolder (RecyclerView.ViewHolder holder, int position, Object item) {
            // The casts depend on the registry pairing EmptyCoin.class with this binder.
            bindViewHolder((CoinEmptyViewHolder) holder, position, (EmptyCoin) item);
        }

        public void bindViewHolder (CoinEmptyViewHolder holder, int position, EmptyCoin item) {

        }

        class CoinEmptyViewHolder extends RecyclerView.ViewHolder {

            public CoinEmptyViewHolder (View itemView) {
                super(itemView);

                // The listener is set once when the holder is created, so a recycled holder keeps
                // posting the same event.
                itemView.findViewById(R.id.add).setOnClickListener(v -> RxBus.getInstance().post(new AddClickEvent()));
            }
        }
    }

    static class EmptyCoin{
        /**
         * Holds the keyword from getKeyword at the moment showResult built the row.
         */
        String text;

        EmptyCoin(String text) {
            this.text = text;
        }
    }

    /**
     * Renders the row that follows a non-empty coin list; it has no data and only wires the add
     * button.
     */
    static class CoinFooterBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createFooterViewHolder(parent, viewType, inflater);
        }

        public CoinFooterViewHolder createFooterViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new CoinFooterViewHolder(inflater.inflate(R.layout.item_search_result_coin_footer, parent, false));
        }

        @Override
        public void bindViewHolder (RecyclerView.ViewHolder holder, int position, Object item) {
            bindViewHolder((CoinFooterViewHolder) holder, position, (CoinFooter) item);
        }

        public void bindViewHolder (CoinFooterViewHolder holder, int position, CoinFooter item) {

        }

        class CoinFooterViewHolder extends RecyclerView.ViewHolder {

            public CoinFooterViewHolder (View itemView) {
                super(itemView);
                // Posts the same AddClickEvent as the empty row, so subscribers cannot tell which
                // row was tapped.
                itemView.findViewById(R.id.add).setOnClickListener(v -> RxBus.getInstance().post(new AddClickEvent()));
            }
        }
    }

    /**
     * A marker type that only selects CoinFooterBinder.
     */
    static class CoinFooter {}
}
