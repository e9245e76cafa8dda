/*
 * Binds only the avatar image for CoinFollowAdapter holders, clears it on unbind and throws if
 * unbind runs twice. It registers no click listener, since those holders set their own on the item
 * view.
 */
package com.ralnorio.master.coin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class CoinFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinFollowAdapter.ViewHolder target;

  @UiThread
  public CoinFollowAdapter$ViewHolder_ViewBinding(CoinFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinFollowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
  }
}
