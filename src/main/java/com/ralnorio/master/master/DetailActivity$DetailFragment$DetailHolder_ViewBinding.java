/*
 * Binds a DetailActivity.DetailFragment.DetailHolder to the views under a source view and routes
 * clicks on the follow button to the holder's onFollowClick. The constructor looks up each
 * required child by id and sets it on the holder; unbind clears those fields and detaches the
 * click listener. A binding can be unbound only once.
 */
package com.ralnorio.master.master;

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

public class DetailActivity$DetailFragment$DetailHolder_ViewBinding implements Unbinder {
  private DetailActivity.DetailFragment.DetailHolder target;

  /**
   * Kept separately from target.followBtn so unbind can still reach the view and remove its
   * listener after the holder's fields are cleared.
   */
  private View followBtnView;

  @UiThread
  public DetailActivity$DetailFragment$DetailHolder_ViewBinding(final DetailActivity.DetailFragment.DetailHolder target,
      View source) {
    this.target = target;

    View view;
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    followBtnView = view;
    // Each click passes the clicked view to onFollowClick, cast to FollowButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFollowClick(Utils.castParam(view, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity.DetailFragment.DetailHolder target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.follow = null;
    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.followBtn = null;

    // The listener is removed as well as the field being nulled, so later clicks cannot reach the
    // released holder.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
