/*
 * Connects a DetailHolder to the views under a given root: the constructor looks up each required
 * view by id, stores it in the holder's fields and routes the follow button's clicks to
 * onFollowClick, and unbind undoes all of it. unbind may run only once after construction, because
 * it clears target and throws on a second call.
 */
package com.ralnorio.master.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class CoinDetailActivity$DetailFragment$DetailHolder_ViewBinding implements Unbinder {
    private CoinDetailActivity.DetailFragment.DetailHolder target;

    /**
     * Kept apart from target.followBtn so unbind can still remove the click listener after the
     * holder's fields are nulled.
     */
    private View followBtnView;

    @UiThread
    public CoinDetailActivity$DetailFragment$DetailHolder_ViewBinding(final CoinDetailActivity.DetailFragment.DetailHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
        followBtnView = view;
        // The debouncing listener drops quick repeat clicks before they reach onFollowClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam hands the clicked view to onFollowClick typed as FollowButton.
                target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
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
