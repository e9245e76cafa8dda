/*
 * Binds RecommendAdapter.ViewHolder's avatar, name, desc and follow views from a row root.
 * Debounced follow-button clicks go to onFollowClick with the view cast to FollowButton. unbind
 * clears the fields and detaches the listener, and can run only once.
 */
package com.ralnorio.master.master.adapter;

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

  private View followBtnView;

  @UiThread public RecommendAdapter$ViewHolder_ViewBinding(final RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    // Unlike the master list binding, the follow button is not stored on the holder. It is kept
    // here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.follow_btn, "method 'onFollowClick'");
    followBtnView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
        }
      });
  }

  @Override @CallSuper public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // The nulled target marks the binding as cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.follow = null;

    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
