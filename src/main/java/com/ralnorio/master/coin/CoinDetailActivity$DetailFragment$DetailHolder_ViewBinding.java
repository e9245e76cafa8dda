package com.ralnorio.master.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

/**
 * Fills DetailHolder's view fields from source and sends follow_btn clicks to onFollowClick.
 */
public class CoinDetailActivity$DetailFragment$DetailHolder_ViewBinding implements Unbinder {
    private CoinDetailActivity.DetailFragment.DetailHolder target;

    private View followBtnView;

    @UiThread
    public CoinDetailActivity$DetailFragment$DetailHolder_ViewBinding(final CoinDetailActivity.DetailFragment.DetailHolder target, View source) {
        this.target = target;

        View view;
        target.follow = e.b(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        target.avatar = e.b(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = e.b(source, R.id.name, "field 'name'", TextView.class);
        target.desc = e.b(source, R.id.desc, "field 'desc'", TextView.class);
        target.number = e.b(source, R.id.number, "field 'number'", TextView.class);
        // The button is kept in followBtnView so its listener can be removed when the bindings are
        // cleared.
        view = e.a(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
        target.followBtn = e.c(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
        followBtnView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onFollowClick(e.a(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        // Clears every bound field and the click listener. target is nulled first, so a second
        // call throws instead of clearing twice.
        CoinDetailActivity.DetailFragment.DetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.follow = null;
        target.avatar = null;
        target.name = null;
        target.desc = null;
        target.number = null;
        target.followBtn = null;

        followBtnView.setOnClickListener(null);
        followBtnView = null;
    }
}
