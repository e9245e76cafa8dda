/*
 * Shows the user's read history as a paged list of Coin items. Each request sends the previous
 * ReadHistory response back to CoinRepository. The top bar's clear action starts hidden, appears
 * when the fragment's onShow runs, and is hidden again each time the empty view shows. Confirming
 * the ClearReadHistoryDialog empties the adapter, shows the empty view and toasts success.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.user.adapter.UserHistoryAdapter;
import com.ralnorio.master.user.dialog.ClearReadHistoryDialog;
import com.ralnorio.master.user.model.ReadHistory;

import java.util.List;

import rx.Observable;

@Router("user/history")
public class UserHistoryActivity extends BaseTopBarActivity {

    @Override
    protected Fragment createFragment() {
        return new UserHistoryFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        setTitle("阅读历史");
        getTopBar().setRightText("清空", this::onClearClick);
        getTopBar().getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.color_00cbba));
        // Hidden until the fragment's onShow, so the clear action is not offered before content is
        // shown.
        getTopBar().getRightTextView().setVisibility(View.GONE);
    }

    final void onClearClick(View view){
        ClearReadHistoryDialog dialog = new ClearReadHistoryDialog(activity);
        dialog.setClearListener(() -> {
            // The cast relies on getFragment returning the UserHistoryFragment built by
            // createFragment.
            UserHistoryFragment fragment = (UserHistoryFragment) getFragment();
            // Skips the clear if the fragment's adapter has not been created yet.
            if (EmptyUtils.isNotEmpty(fragment.adapter)) {
                fragment.adapter.clear();
                // showEmpty is overridden to run updateEmptyState, so this also hides the clear
                // button.
                fragment.showEmpty();
                showToast("清空成功~");
            }
        });
        dialog.show();
    }

    public static class UserHistoryFragment extends BaseLoadListFragment<Coin> {

        private UserHistoryAdapter adapter;

        /**
         * The last response, sent with the next request. A response with null data resets it to
         * null, so the following request goes out without previous state.
         */
        private ReadHistory readHistory;
        private String minPostDate;

        @Override
        @NonNull
        protected ItemAdapter<Coin> createAdapter() {
            adapter = new UserHistoryAdapter(this);
            return adapter;
        }

        @Override
        protected Observable<List<Coin>> loadItems(int currentPage, Coin lastItem) {
            return CoinRepository.getInstance().getReadHistory(currentPage, readHistory)
                    .map(e -> {
                        readHistory = e.getData();
                        if (readHistory == null) {
                            // With no data, the mapping emits a null list for this page instead of
                            // reading fields from a null response.
                            return null;
                        }
                        minPostDate = readHistory.getMinPostDate();
                        return readHistory.getDataList();
                    });
        }

        @Override
        public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_user_collect_empty, container, false);
            TextView hint = view.findViewById(R.id.tv_hint);
            hint.setText("列表空空，暂无相关阅读记录~");
            return view;
        }

        /**
         * Only hides the clear button when the list is empty; onShow is the only place that shows
         * it.
         */
        public void updateEmptyState() {
            if (EmptyUtils.isEmpty(getData())) {
                getTopBar().getRightTextView().setVisibility(View.GONE);
            }
        }

        /**
         * Routes every transition to the empty state through updateEmptyState, whether it comes
         * from loading or from clearing.
         */
        @Override
        public void showEmpty() {
            super.showEmpty();
            updateEmptyState();
        }


        @Override
        public void onShow() {
            super.onShow();
            getTopBar().getRightTextView().setVisibility(View.VISIBLE);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            MasterEventRegistry.register(this);
        }

        @Override
        protected void initRecyclerView(SuperRecyclerView recyclerView) {
            super.initRecyclerView(recyclerView);
            // Text shown in the footer once the end of the list is reached.
            recyclerView.setFooterText("到底啦~");
            // Adds 10dp of top padding; with clipping off, rows scroll through the padded area.
            recyclerView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            recyclerView.setClipToPadding(false);
        }
    }
}
