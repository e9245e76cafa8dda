/*
 * Contract for a pull-to-refresh wrapper: it holds the content view, reports a pull through
 * OnRefreshListener and shows or hides the spinner through setRefreshing().
 */
package com.ralnorio.base.refresh;

import android.view.View;
import android.view.ViewGroup;

/** A pull-to-refresh container around a content view. */
public interface RefreshView {
    ViewGroup getRefreshView();

    void setOnRefreshListener(OnRefreshListener listener);

    void setRefreshing(boolean refreshing);

    void setEnabled(boolean enabled);

    void setContentView(View content);

    interface OnRefreshListener {
        void onRefresh();
    }
}
