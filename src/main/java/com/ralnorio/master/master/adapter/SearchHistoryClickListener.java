/*
 * Routes each click on a search-history row to its SearchHistoryAdapter.ViewHolder: the click is
 * passed to VdsAgent.onClick first, then handled by the holder's onItemClick with the clicked
 * view.
 */
package com.ralnorio.master.master.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchHistoryClickListener implements View.OnClickListener {

    private final SearchHistoryAdapter.ViewHolder holder;

    SearchHistoryClickListener(SearchHistoryAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        holder.onItemClick(v);
    }
}
