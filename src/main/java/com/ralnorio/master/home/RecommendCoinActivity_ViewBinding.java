/*
 * Connects a RecommendCoinActivity to its layout. The constructor finds the recycler view, start
 * button, error page and refresh view, and stores each one in a field of the activity. It also
 * sets click listeners that call onStartClick and onRetry. unbind undoes this: it clears those
 * fields and removes the listeners, and it can succeed only once for each binding.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class RecommendCoinActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and a later unbind call uses that null to tell that it already
     * ran.
     */
    private RecommendCoinActivity target;
    private View startView;
    private View errorPageView;

    @UiThread
    public RecommendCoinActivity_ViewBinding(RecommendCoinActivity target) {
        // The search starts from the window's decor view, so the activity's content view must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendCoinActivity_ViewBinding(final RecommendCoinActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
        // findRequiredView throws if the id is missing, and its message names both the field and
        // the click method.
        startView = Utils.findRequiredView(source, R.id.start, "field 'mStartBtn' and method 'onStartClick'");
        target.mStartBtn = startView;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // calls onStartClick only once.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStartClick();
            }
        });
        errorPageView = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorPage' and method 'onRetry'");
        target.mErrorPage = errorPageView;
        errorPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetry();
            }
        });
        target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCoinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStartBtn = null;
        target.mErrorPage = null;
        target.mRefresh = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, and
        // through them the activity.
        startView.setOnClickListener(null);
        startView = null;
        errorPageView.setOnClickListener(null);
        errorPageView = null;
    }
}
