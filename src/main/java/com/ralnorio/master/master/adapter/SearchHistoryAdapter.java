/*
 * Shows saved search keywords as a list whose last row is a clear-all entry. setData appends that
 * entry's label to the keywords, so getItemViewType marks the last position as the clear type and
 * createViewHolder inflates a separate layout for it. Row clicks reach ViewHolder.onItemClick
 * through SearchHistoryClickListener: the clear row wipes both the stored history in
 * MasterRepository and the adapter, and any other row passes its text to the fragment's
 * searchKeyword. The delete button removes one keyword from the adapter and from storage.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<String, SearchHistoryAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_CLEAR = 1;

    private final SearchHistoryFragment fragment;

    public SearchHistoryAdapter(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType,
            LayoutInflater inflater) {
        return new ViewHolder(
                inflater.inflate(viewType == TYPE_CLEAR ? R.layout.item_master_search_history_clear : R.layout.item_master_search_history,
                        parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, String keyword) {
        holder.bind(keyword);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from position alone. With three keywords plus the appended label,
        // getItemCount is 4, so only position 3 gets TYPE_CLEAR.
        if (position == getItemCount() - 1) {
            return TYPE_CLEAR;
        }

        return TYPE_ITEM;
    }

    @Override
    public void setData(List<String> data) {
        // A null or empty list clears the adapter without adding the label, so the clear row never
        // shows on its own.
        if (EmptyUtils.isEmpty(data)) {
            clear();
        } else {
            // the last row is the "clear history" entry
            data.add("清空搜索历史");
            // The label has been added to the caller's own list object before it is passed to the
            // base class.
            super.setData(data);
        }
    }

    class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.name)
        TextView name;

        /**
         * Last keyword bound to this row; onDeleteClick uses it, while onItemClick reads the text
         * shown in name instead.
         */
        private String keyword;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new SearchHistoryClickListener(this));
        }

        final void onItemClick(View itemView) {
            // This is the type the row was created with, so only the last row's holder takes the
            // clearing branch.
            if (getItemViewType() == TYPE_CLEAR) {
                // 清空搜索历史
                MasterRepository.getInstance().clearSearchHistory();
                SearchHistoryAdapter.this.clear();
            } else {
                String keyword = name.getText().toString();
                fragment.searchKeyword(keyword);
            }
        }

        public void bind(String keyword) {
            this.keyword = keyword;
            name.setText(keyword);
        }

        @OnClick(R.id.delete)
        public void onDeleteClick() {
            // Both removals match by keyword value rather than by position.
            SearchHistoryAdapter.this.removeItem(keyword);
            MasterRepository.getInstance().removeSearchHistory(keyword);
        }
    }
}
