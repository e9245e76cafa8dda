/*
 * Binds DetailFragment's floating layout and its follow counter from the fragment's root view;
 * unbind nulls both fields and throws if called a second time.
 */
package com.ralnorio.master.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowNumberView;

public class CoinDetailActivity$DetailFragment_ViewBinding implements Unbinder {
    private CoinDetailActivity.DetailFragment target;

    @UiThread
    public CoinDetailActivity$DetailFragment_ViewBinding(CoinDetailActivity.DetailFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, so the fragment layout must contain both
        // ids.
        target.mDetailFloatLayout = Utils.findRequiredView(source, R.id.detail_float_layout, "field 'mDetailFloatLayout'");
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinDetailActivity.DetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailFloatLayout = null;
        target.follow = null;
    }
}
