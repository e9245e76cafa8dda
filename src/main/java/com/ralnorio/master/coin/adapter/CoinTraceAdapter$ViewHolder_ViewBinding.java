/*
 * Fills a CoinTraceAdapter row holder with its avatar, name, follower count, count text and follow
 * button views. Follow-button clicks go to onFollowClick with the clicked view cast to
 * FollowButton. unbind clears those fields and the listener, and throws if the binding was already
 * cleared.
 */
package com.ralnorio.master.coin.adapter;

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

public class CoinTraceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinTraceAdapter.ViewHolder target;

  private View followBtnView;

  @UiThread
  public CoinTraceAdapter$ViewHolder_ViewBinding(final CoinTraceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", FollowNumberView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // The follow button is both a field and a click source, so a single lookup is cast for the
    // field and also kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowBtn' and method 'onFollowClick'");
    target.mFollowBtn = Utils.castView(view, R.id.follow_btn, "field 'mFollowBtn'", FollowButton.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the FollowButton parameter and throws if it is of
        // another type.
        target.onFollowClick(Utils.castParam(p0, "doClick",
            0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinTraceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mFollow = null;
    target.mNumber = null;
    target.mFollowBtn = null;

    // The listener is removed through the kept view because mFollowBtn has already been nulled
    // above.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
