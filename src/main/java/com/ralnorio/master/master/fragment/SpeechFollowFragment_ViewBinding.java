/*
 * Binds the searchBar view to SpeechFollowFragment.mSearchBar and sends its clicks to
 * onSearchClick through a debouncing listener; unbind releases both the field and the listener.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechFollowFragment_ViewBinding implements Unbinder {
    private SpeechFollowFragment target;
    private View view2131755409;

    @UiThread
    public SpeechFollowFragment_ViewBinding(final SpeechFollowFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so construction throws if the
        // layout has no searchBar.
        view = Utils.findRequiredView(source, R.id.searchBar, "field 'mSearchBar' and method 'onSearchClick'");
        // castView checks that the found view is an AppBarLayout before it is stored.
        target.mSearchBar = Utils.castView(view, R.id.searchBar, "field 'mSearchBar'", AppBarLayout.class);

        view2131755409 = view;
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
        SpeechFollowFragment target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBar = null;

        this.view2131755409.setOnClickListener(null);
        this.view2131755409 = null;
    }
}
