/*
 * Binds TabGeniusFragment's tab layout and view pager by id and routes tv_add clicks to onAddClick
 * through a debouncing listener. unbind resets the fields and removes the listener, and a repeat
 * call throws.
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

public class TabGeniusFragment_ViewBinding implements Unbinder {

    private TabGeniusFragment target;
    private View addView;

    @UiThread
    public TabGeniusFragment_ViewBinding(final TabGeniusFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The binding keeps the add view only so that unbind can remove its listener.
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
        TabGeniusFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
