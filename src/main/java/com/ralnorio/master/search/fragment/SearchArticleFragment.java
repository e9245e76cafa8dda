/*
 * Turns article search responses into list rows and keeps the article keyword history through
 * SearchManager. searchPage maps each fetched page into rows for paged loading, and
 * isLoadMoreEnabled keeps paging on. showResult builds the first screen: a header string followed
 * by the articles, or a single EmptyArticle placeholder when nothing matched. registerBinders maps
 * that placeholder class to ArticleEmptyBinder, which inflates a fixed layout and binds nothing.
 */
package com.ralnorio.master.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.model.ResponseBuilder;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.BinderRegistry;
import com.ralnorio.master.R;
import com.ralnorio.master.search.api.SearchManager;
import com.ralnorio.master.search.type.ArticleItem;
import com.ralnorio.master.search.type.SearchResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

// search article
public class SearchArticleFragment extends BaseSearchFragment
{
    @Override
    public void showHistory () {
        super.showHistory();
        // The base history display runs first, then the tags are filled from whatever list
        // getArticleHistory emits.
        SearchManager.getInstance().getArticleHistory().subscribe(this::showHistoryTags);
    }

    @Override
    protected Observable<List<Object>> searchPage (int page, String keyword) {
        return SearchManager.getInstance().searchArticles(keyword, page)
                .compose(RxTransformers.bindLifecycle(this))
                .map(resp -> {
                    SearchResult result = resp.getData();
                    // A response without data maps to null, while data with no articles maps to an
                    // empty list, so callers see two different "nothing" cases.
                    if (result == null) return null;
                    List<Object> items = new ArrayList<>();
                    List<ArticleItem> articles = result.getArticles();
                    if (EmptyUtils.isNotEmpty(articles)) {
                        for (ArticleItem item : articles) {
                            // Each ArticleItem becomes a row through toArticle, unlike the coin
                            // and master screens, which add their result objects as they are.
                            items.add(item.toArticle());
                        }
                    }
                    return items;
                })
                ;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void registerBinders (BinderRegistry binders) {
        super.registerBinders(binders);
        // Registers the placeholder row type on top of the base binders, so an EmptyArticle row
        // has a binder.
        binders.register(EmptyArticle.class, new ArticleEmptyBinder());
    }

    @Override
    protected void clearSearch () {
        SearchManager.getInstance().clearArticleHistory();
    }

    @Override
    public void performSearch (String key) {
        // Only records the keyword, and only when the base-class canSearch flag is set; no request
        // is started here.
        if (canSearch) {
            SearchManager.getInstance().recordArticleKeyword(key);
        }
    }

    @Override
    public void showResult (SearchResult result) {
        List<Object> items = new ArrayList<>();
        if (result != null) {
            List<ArticleItem> articles = result.getArticles();
            if (EmptyUtils.isNotEmpty(articles)) {
                // With three articles the list becomes four rows: this header string, then the
                // three converted articles.
                items.add("找到相关内容");
                for (ArticleItem article : articles) {
                    items.add(article.toArticle());
                }
            } else {
                // An empty article list gives one placeholder row, while a null result leaves the
                // list with no rows at all.
                items.add(new EmptyArticle());
            }
        }
        submitPage(ResponseBuilder.forType(1).data(items));
        showItems(items);
        // Load-more is decided after the rows are shown, so a null result, which shows nothing,
        // turns paging off.
        setLoadMoreEnabled(!isListEmpty());
    }

    static class ArticleEmptyBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createEmptyViewHolder(parent, viewType, inflater);
        }

        public ArticleEmptyViewHolder createEmptyViewHolder (ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new ArticleEmptyViewHolder(inflater.inflate(R.layout.item_search_result_article_empty, parent, false));
        }

        @Override
        public void bindViewHolder (RecyclerView.ViewHolder holder, int position, Object item) {
            // The casts depend on the registry pairing EmptyArticle.class with this binder.
            bindViewHolder((ArticleEmptyViewHolder) holder, position, (EmptyArticle) item);
        }

        /**
         * The placeholder layout is static, so there is nothing to bind.
         */
        public void bindViewHolder (ArticleEmptyViewHolder holder, int position, EmptyArticle item) {

        }

        class ArticleEmptyViewHolder extends RecyclerView.ViewHolder {

            public ArticleEmptyViewHolder (View itemView) {
                super(itemView);

            }

        }
    }

    /**
     * A marker type with no data that exists only so the registry can pick the empty-result
     * binder.
     */
    static class EmptyArticle{}
}
