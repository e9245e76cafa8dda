/*
 * Binds the views of one RecommendAdapter row. It finds the avatar, name, description and
 * follow-count views inside the row and assigns them to the holder. Clicks on the follow button go
 * to onFollowClick, with the clicked view cast to FollowButton. unbind clears those fields and the
 * listener, and it throws on a second call.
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RecommendAdapter.ViewHolder target;
    private View followButtonView;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(final RecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        // The follow button is not stored on the holder; this binding keeps it only so that unbind
        // can remove its listener.
        followButtonView = Utils.findRequiredView(source, R.id.follow_btn, "method 'onFollowClick'");
        followButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam throws if the clicked view is not a FollowButton, and its message
                // names doClick and onFollowClick.
                target.onFollowClick(Utils.castParam(view, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run for this holder.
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
