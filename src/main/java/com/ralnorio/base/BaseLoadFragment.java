package com.ralnorio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.base.data.PageResult;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.view.Refreshable;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The paging engine. The list is the SuperRecyclerView R.id.recyclerView of the layout (default
 * base_fragment_list). Page 1 loads once the view exists; the next page loads when the list is
 * scrolled to its end, until a page comes back empty or isLastPage() says so.
 * Page 1 replaces the items, later pages are appended.
 */
public abstract class BaseLoadFragment<T> extends BaseRefreshFragment implements Refreshable {
    protected SuperRecyclerView recyclerView;
    protected SuperRecyclerView mRecyclerView;
    protected SuperRecyclerView listView;
    protected View contentView;
    private ItemAdapter<T> adapter;
    private PageResult<T> pageResult;
    private Subscription pageSubscription;
    private int loadingPage;
    private boolean loading;
    private boolean emptyPage;
    private boolean loadMoreFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView = recyclerView;
        listView = recyclerView;
        contentView = recyclerView;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageResult = null;
        emptyPage = false;
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        recyclerView.setOnItemClickListener(this::onItemClick);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);
        initRecyclerView(recyclerView);
        setupRecyclerView(recyclerView);
    }

    protected abstract ItemAdapter<T> createAdapter();

    protected void initRecyclerView(SuperRecyclerView recyclerView) {
    }

    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
    }

    public void onItemClick(View itemView, int position) {
    }

    // ---- page hooks: each subclass overrides one name

    /** Where the engine asks for a page; the list bases route this to their hook names. */
    Observable<List<T>> fetchPage(int page, T last) {
        return requestPage(page);
    }

    protected Observable<List<T>> requestPage(int page) {
        return null;
    }

    // ---- loading

    /** First load and pull-to-refresh: page 1 with the loading view. */
    @Override
    public void loadData() {
        reload(true);
    }

    @Override
    protected void onPullRefresh() {
        reload(false);
    }

    public void reload(boolean showLoading) {
        if (recyclerView == null) {
            return;
        }
        if (showLoading && isListEmpty()) {
            showLoading();
        }
        load(1);
    }

    private void loadNextPage() {
        if (!loading && pageResult != null && isLoadMoreOn() && !isLastPage()) {
            load(pageResult.getPage() + 1);
        }
    }

    private boolean isLoadMoreOn() {
        return isPagingEnabled() && isLoadMoreEnabled() && canLoadMore() && loadMoreFlag;
    }

    private void load(int page) {
        List<T> items = getData();
        T last = page == 1 || items.isEmpty() ? null : items.get(items.size() - 1);
        Observable<List<T>> request = fetchPage(page, last);
        if (request == null) {
            hideLoading();
            return;
        }
        if (pageSubscription != null) {
            pageSubscription.unsubscribe();
        }
        loading = true;
        loadingPage = page;
        recyclerView.setFooterLoading(page > 1);
        pageSubscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPage, this::onPageError, this::onPageDone);
        addSubscription(pageSubscription);
    }

    private void onPage(List<T> list) {
        List<T> items = list != null ? list : new ArrayList<>();
        emptyPage = items.isEmpty();
        submitPage(new PageResult<>(loadingPage, items));
        onDataLoaded(items);
    }

    private void onPageError(Throwable error) {
        onPageDone();
        if (loadingPage == 1) {
            showError();
        }
    }

    private void onPageDone() {
        loading = false;
        hideLoading();
        if (recyclerView != null) {
            recyclerView.setFooterLoading(false);
            recyclerView.setFooterEnd(isLoadMoreOn() && isLastPage() && !isListEmpty());
        }
    }

    /** Records a loaded page (also called for pages loaded outside the engine). */
    public void submitPage(PageResult<T> result) {
        pageResult = result;
    }

    /** Puts a page into the adapter: page 1 replaces, later pages append. */
    public void onDataLoaded(List<T> list) {
        if (pageResult == null || pageResult.getPage() <= 1) {
            adapter.setData(list);
        } else {
            adapter.addItems(list);
        }
        onListLoaded(list);
    }

    public void onListLoaded(List<T> list) {
        updateEmptyState();
    }

    /** Shows items loaded outside the engine. */
    public void showItems(List<T> items) {
        adapter.setData(items);
        updateEmptyState();
    }

    // ---- switches

    public boolean isPagingEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean canLoadMore() {
        return true;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreFlag = enabled;
    }

    protected boolean isEmptyViewEnabled() {
        return true;
    }

    /** True when the last page came back empty; subclasses use the server's flag. */
    public boolean isLastPage() {
        return emptyPage;
    }

    // ---- states

    public void updateEmptyState() {
        if (isListEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /** The list and its header stay visible; the empty view shows when there is no header. */
    @Override
    public void showEmpty() {
        setVisible(errorView, false);
        if (isEmptyViewEnabled() && recyclerView.getHeaderView() == null) {
            super.showEmpty();
        }
    }

    public void showContent() {
        hideEmptyView();
        setVisible(errorView, false);
    }

    public boolean isListEmpty() {
        return getData().isEmpty();
    }

    // ---- refresh and reload: page 1 again

    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null && refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        reload(false);
    }

    public void reload() {
        reload(false);
    }

    // ---- data

    public List<T> getData() {
        return adapter != null ? adapter.getItems() : new ArrayList<>();
    }

    public PageResult<T> getPageResult() {
        return pageResult;
    }

    public void notifyItemChanged(int position) {
        ((RecyclerView.Adapter) adapter).notifyItemChanged(position);
    }
}
