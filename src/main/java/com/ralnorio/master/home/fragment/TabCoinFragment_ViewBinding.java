/*
 * Binds TabCoinFragment's tab layout and view pager by id and sends tv_add clicks to onAddClick
 * through a debouncing listener. unbind clears both fields and the listener, and it throws if it
 * is called again.
 */
package com.ralnorio.master.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;

public class TabCoinFragment_ViewBinding implements Unbinder {

    private TabCoinFragment target;
    private View addView;

    @UiThread
    public TabCoinFragment_ViewBinding(final TabCoinFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The add view is held only here, so unbind can detach its listener.
        addView = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabCoinFragment target = this.target;
        // Throws if this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
