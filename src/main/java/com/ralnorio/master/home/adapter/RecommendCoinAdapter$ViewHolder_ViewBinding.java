/*
 * Binds one RecommendCoinAdapter row to its holder. It finds the avatar, name, description and
 * follow-count views by id and stores them in the holder. It routes follow-button clicks to
 * onFollowClick, passing the clicked view as a FollowButton. unbind clears the holder's fields,
 * removes that listener, and refuses a second call by throwing.
 */
package com.ralnorio.master.home.adapter;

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

public class RecommendCoinAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RecommendCoinAdapter.ViewHolder target;
    private View followButtonView;

    @UiThread
    public RecommendCoinAdapter$ViewHolder_ViewBinding(final RecommendCoinAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        // Only the binding keeps this view, because the holder takes the button only as a click
        // argument; unbind needs the reference to remove the listener.
        followButtonView = Utils.findRequiredView(source, R.id.follow_btn, "method 'onFollowClick'");
        followButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // If the clicked view is not a FollowButton, castParam throws an exception that
                // names both methods.
                target.onFollowClick(Utils.castParam(view, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCoinAdapter.ViewHolder target = this.target;
        // A target already null shows this binding was cleared before.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.desc = null;
        target.follow = null;

        followButtonView.setOnClickListener(null);
        followButtonView = null;
    }
}
