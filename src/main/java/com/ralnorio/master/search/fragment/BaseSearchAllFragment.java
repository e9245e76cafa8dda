/*
 * Builds the "all results" search page that the coin-first and master-first fragments extend,
 * combining kinds of results in one list. showResult lets the subclass append its own sections
 * through fillResults, then adds an article section under a title row, submits and shows the list.
 * searchPage maps each further page of results to articles only. History and hot-word tags fill
 * the panel that showHistory reveals. A "more" row, bound by MoreButtonBinder, posts a
 * MoreClickEvent on the RxBus carrying the SearchType of the section it closes.
 */
package com.ralnorio.master.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.model.ResponseBuilder;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.BinderRegistry;
import com.ralnorio.master.R;
import com.ralnorio.master.search.api.SearchManager;
import com.ralnorio.master.search.event.MoreClickEvent;
import com.ralnorio.master.search.type.ArticleItem;
import com.ralnorio.master.search.type.SearchResult;
import com.ralnorio.master.search.type.SearchType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class BaseSearchAllFragment extends BaseSearchFragment {

    @Override
    public void showHistory() {
        // The base call shows the history panel and hides the list before the tag lists arrive, so
        // the panel is visible while the tags load.
        super.showHistory();
        SearchManager.getInstance().getHistory()
                .subscribe(this::showHistoryTags);
        // Only the hot-word stream is tied to the fragment lifecycle through bindLifecycle.
        SearchManager.getInstance().getHotWords()
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(this::showHotTags);
    }

    /**
     * Called through requestPage for later pages. The pages it returns hold only converted
     * articles, with no title row or subclass sections.
     */
    @Override
    protected Observable<List<Object>> searchPage(int page, String keyword) {
        return SearchManager.getInstance().search(keyword, page)
                .compose(RxTransformers.bindLifecycle(this))
                .map(response -> {
                    SearchResult searchResult = response.getData();
                    // A response without data maps to null rather than to an empty list. Data with
                    // no articles maps to an empty list.
                    if (searchResult == null) {
                        return null;
                    }
                    List<Object> results = new ArrayList<>();
                    List<ArticleItem> articles = searchResult.getArticles();
                    if (EmptyUtils.isNotEmpty(articles)) {
                        for (ArticleItem item : articles) {
                            results.add(item.toArticle());
                        }
                    }
                    return results;
                });
    }

    @Override
    protected void clearSearch() {
        SearchManager.getInstance().clearHistory();
    }

    @Override
    protected void registerBinders(BinderRegistry adapter) {
        super.registerBinders(adapter);
        adapter.register(MoreItem.class, new MoreButtonBinder());
    }

    /**
     * Only records the keyword in history; fetching results is left to the page loading. The base
     * fragment calls this on the first list touch after the keyword changes and on tag clicks.
     */
    @Override
    public void performSearch(String keyword) {
        SearchManager.getInstance().saveKeyword(keyword);
    }

    /**
     * Order matters: the subclass sections come first, then the article title and articles. For
     * example, a result with no articles shows only the subclass sections. A null result gives an
     * empty list.
     */
    @Override
    public void showResult(SearchResult result) {
        List<Object> results = new ArrayList<>();
        if (result != null) {
            fillResults(result, results);
            List<ArticleItem> articles = result.getArticles();
            if (EmptyUtils.isNotEmpty(articles)) {
                results.add("找到相关内容");
                for (ArticleItem item : articles) {
                    results.add(item.toArticle());
                }
            }
        }
        // The same list is handed both to the page loader and to the visible adapter.
        submitPage(ResponseBuilder.forType(1).data(results));
        showItems(results);
        // Load-more stays off when nothing was shown, so an empty result never triggers
        // requestPage.
        setLoadMoreEnabled(!isListEmpty());
    }

    /**
     * Receives a non-null result and must append its rows to results. Anything added here appears
     * above the article section.
     */
    protected abstract void fillResults(SearchResult result, List<Object> results);

    /**
     * Row marker placed after a truncated section. type tells listeners of MoreClickEvent which
     * section to expand.
     */
    static class MoreItem {
        SearchType type;

        MoreItem(SearchType type) {
            this.type = type;
        }
    }

    static class MoreButtonBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindItem((MoreButtonHolder) holder, position, (MoreItem) item);
        }

        public MoreButtonHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MoreButtonHolder(inflater.inflate(R.layout.item_search_result_more_button, parent, false));
        }

        /**
         * Storing the item on the holder matters because holders are recycled. The click handler
         * reads whichever MoreItem was bound last.
         */
        public void bindItem(MoreButtonHolder holder, int position, MoreItem data) {
            holder.item = data;
        }

        static class MoreButtonHolder extends RecyclerView.ViewHolder {

            MoreItem item;

            public MoreButtonHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this::onClicked);
            }

            /**
             * Assumes bindItem ran before any click, since item.type is read without a null check.
             */
            final void onClicked(View view) {
                RxBus.getInstance().post(new MoreClickEvent(item.type));
            }
        }
    }
}
