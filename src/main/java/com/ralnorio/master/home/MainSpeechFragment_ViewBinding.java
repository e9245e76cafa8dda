/*
 * Binds MainSpeechFragment's search bar. It stores the bar in the fragment's field and makes a tap
 * call onSearchClick. unbind clears both, and a second call throws.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MainSpeechFragment_ViewBinding implements Unbinder {
    private MainSpeechFragment target;

    private View searchBarView;

    @UiThread
    public MainSpeechFragment_ViewBinding(final MainSpeechFragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the click binding. The description names both, so
        // an error for a missing view points at either use.
        View view = Utils.findRequiredView(source, R.id.searchBar, "field 'mSearchBar' and method 'onSearchClick'");
        // Fails if the view with this id is not an AppBarLayout.
        target.mSearchBar = Utils.castView(view, R.id.searchBar, "field 'mSearchBar'", AppBarLayout.class);
        searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSpeechFragment target = this.target;
        // The target is nulled before the views are released, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBar = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;
    }
}
