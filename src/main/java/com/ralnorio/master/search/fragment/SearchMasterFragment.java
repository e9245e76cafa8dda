/*
 * Shows expert search results as a single non-paged list and records the matching keyword history
 * through SearchManager. searchPage yields nothing, and paging is switched off in both showResult
 * and canLoadMore, so showResult alone fills the list. A match gives a header string, the result
 * objects and a MasterFooter row. No match gives one EmptyMaster row. The footer and empty binders
 * each give their layout's "add" view a click that posts an AddClickEvent on RxBus.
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

// 搜索牛人
public class SearchMasterFragment extends BaseSearchFragment
{
    @Override
    public void showHistory () {
        super.showHistory();
        // The base history display runs first, then the tags come from whatever list
        // getMasterHistory emits.
        SearchManager.getInstance().getMasterHistory().subscribe(this::showHistoryTags);
    }
    @Override
    protected Observable<List<Object>> searchPage (int page, String key) {
        // Completes immediately, so no extra pages are ever loaded.
        return Observable.empty();
    }

    @Override
    protected void clearSearch () {
        SearchManager.getInstance().clearMasterHistory();
    }

    @Override
    public void performSearch (String key) {
        if (canSearch) {
            // Records the keyword only while canSearch is true and starts no request itself.
            SearchManager.getInstance().recordMasterKeyword(key);
        }
    }

    @Override
    protected void registerBinders(BinderRegistry binders) {
        super.registerBinders(binders);
        // Registers binders for both placeholder types showResult may add, alongside the base
        // ones.
        binders.register(MasterFooter.class, new MasterFooterBinder());
        binders.register(EmptyMaster.class, new MasterEmptyBinder());
    }

    @Override
    public void showResult (SearchResult result) {
        List<Object> items = new ArrayList<>();
        if (result != null) {
            if (EmptyUtils.isNotEmpty(result.getMasters())) {
                items.add("找到相关牛人：");
                // The result objects are added unchanged between the header and the footer, for
                // example header, three results, footer.
                items.addAll(result.getMasters());
                items.add(new MasterFooter());
            } else {
                // Unlike EmptyCoin, this placeholder carries no keyword; a null result leaves the
                // list with no rows.
                items.add(new EmptyMaster());
            }
        }
        submitPage(ResponseBuilder.forType(1).data(items));
        showItems(items);
        // Paging is disabled even when results exist.
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean canLoadMore () {
        // Keeps the paging answer consistent with the empty searchPage.
        return false;
    }

    static class MasterEmptyBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createEmptyViewHolder(parent, viewType, inflater);
        }

        public MasterEmptyViewHolder createEmptyViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterEmptyViewHolder(inflater.inflate(R.layout.item_search_result_master_empty, parent, false));
        }

        @Override
        public void bindViewHolder (RecyclerView.ViewHolder holder, int position, Object item) {
            // The casts depend on EmptyMaster.class being registered to this binder.
            bindViewHolder((MasterEmptyViewHolder) holder, position, (EmptyMaster) item);
        }

        public void bindViewHolder (MasterEmptyViewHolder holder, int position, EmptyMaster item) {

        }

        class MasterEmptyViewHolder extends RecyclerView.ViewHolder {

            public MasterEmptyViewHolder (View itemView) {
                super(itemView);

                // Wired once when the holder is created, so the tap survives recycling without
                // rebinding.
                itemView.findViewById(R.id.add).setOnClickListener(v -> RxBus.getInstance().post(new AddClickEvent()));
            }
        }
    }

    /**
     * A data-free marker used only to choose MasterEmptyBinder.
     */
    static class EmptyMaster{}

    /**
     * Draws the trailing row after a non-empty result list; binding is empty because the layout is
     * fixed.
     */
    static class MasterFooterBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createFooterViewHolder(parent, viewType, inflater);
        }

        public MasterFooterViewHolder createFooterViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterFooterViewHolder(inflater.inflate(R.layout.item_search_result_master_footer, parent, false));
        }

        @Override
        public void bindViewHolder (RecyclerView.ViewHolder holder, int position, Object item) {
            bindViewHolder((MasterFooterViewHolder) holder, position, (MasterFooter) item);
        }

        public void bindViewHolder (MasterFooterViewHolder holder, int position, MasterFooter item) {

        }

        class MasterFooterViewHolder extends RecyclerView.ViewHolder {

            public MasterFooterViewHolder (View itemView) {
                super(itemView);
                // Posts the same AddClickEvent as the empty row.
                itemView.findViewById(R.id.add).setOnClickListener(v -> RxBus.getInstance().post(new AddClickEvent()));
            }
        }
    }

    /**
     * A marker type that only selects MasterFooterBinder.
     */
    static class MasterFooter {}
}
