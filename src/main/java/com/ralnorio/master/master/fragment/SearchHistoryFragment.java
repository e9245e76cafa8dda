/*
 * Shows the stored search keywords in a vertical list and hands a chosen keyword to the hosting
 * search screen. The list is filled once the view exists and again whenever the fragment is shown
 * after being hidden, each time replacing the adapter's data with what the repository's
 * search-history stream emits. The adapter is given this fragment, and searchKeyword passes a
 * keyword to the host only when that host is a SearchActivity.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.master.R;
import com.ralnorio.master.master.SearchActivity;
import com.ralnorio.master.master.adapter.SearchHistoryAdapter;
import com.ralnorio.master.master.api.MasterRepository;

public class SearchHistoryFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MasterRepository repository = MasterRepository.getInstance();

    private SearchHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_think;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadHistory runs, because the history subscription writes
        // its result straight into it.
        adapter = new SearchHistoryAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide and show keeps its view, so the history is reloaded here
        // to show keywords added while it was hidden.
        if (!hidden) {
            loadHistory();
        }
    }

    /**
     * 加载历史词条
     */
    public void loadHistory() {
        MasterRepository.getInstance().getSearchHistory().subscribe(searchKeys -> {
            adapter.setData(searchKeys);
        });
    }

    /**
     * 通知搜索界面刷新搜索结果
     */
    public void searchKeyword(String keyword) {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(keyword);
        }
    }
}
