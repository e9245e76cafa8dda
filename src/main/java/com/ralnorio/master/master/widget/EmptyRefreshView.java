/*
 * Meets the RefreshView contract while doing nothing: the context is ignored, every setter is a
 * no-op and no container view is returned.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.base.refresh.RefreshView;

public class EmptyRefreshView implements RefreshView {
    public EmptyRefreshView(Context context) {
    }

    @Override
    public ViewGroup getRefreshView() {
        // Null means there is no container, so callers that pass this in must work without one.
        return null;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setContentView(View child) {

    }
}
