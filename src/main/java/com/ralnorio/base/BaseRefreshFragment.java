package com.ralnorio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.master.R;

/**
 * A fragment whose data loads once its view exists (loadData()) and again on pull-to-refresh.
 * Optional views in the layout: R.id.base_refresh (SwipeRefreshLayout), R.id.base_loading,
 * R.id.base_empty and R.id.base_error; a custom empty view can replace base_empty.
 */
public class BaseRefreshFragment extends BaseFragment {
    protected SwipeRefreshLayout refreshLayout;
    protected View loadingView;
    protected View emptyView;
    protected View errorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }
        refreshLayout = view.findViewById(R.id.base_refresh);
        loadingView = view.findViewById(R.id.base_loading);
        emptyView = view.findViewById(R.id.base_empty);
        errorView = view.findViewById(R.id.base_error);
        View customEmpty = onCreateEmptyView(inflater, container, savedInstanceState);
        if (customEmpty != null && view instanceof ViewGroup) {
            if (emptyView != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            customEmpty.setVisibility(View.GONE);
            ((ViewGroup) view).addView(customEmpty);
            emptyView = customEmpty;
        }
        if (errorView != null) {
            errorView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                showLoading();
                loadData();
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(useRefresh() && isRefreshEnabled());
            refreshLayout.setOnRefreshListener(this::onPullRefresh);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            loadData();
        }
    }

    /** Pull-to-refresh. */
    protected void onPullRefresh() {
        loadData();
    }

    /** Loads the fragment's data; called once the view exists and on refresh. */
    public void loadData() {
    }

    protected boolean useRefresh() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void showLoading() {
        setVisible(errorView, false);
        setVisible(emptyView, false);
        setVisible(loadingView, true);
    }

    public void hideLoading() {
        setVisible(loadingView, false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showEmpty() {
        setVisible(emptyView, true);
    }

    public void hideEmptyView() {
        setVisible(emptyView, false);
    }

    /** Shows the error view (tap to retry). */
    public void showError() {
        setVisible(errorView, true);
    }

    protected static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
