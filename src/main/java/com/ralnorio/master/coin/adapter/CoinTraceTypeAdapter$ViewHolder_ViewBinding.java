/*
 * Butter Knife binding for CoinTraceTypeAdapter.ViewHolder. The constructor finds tv_title in the
 * item view and assigns it to mTvTitle, and unbind clears that field again.
 */
package com.ralnorio.master.coin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class CoinTraceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinTraceTypeAdapter.ViewHolder target;

  @UiThread
  public CoinTraceTypeAdapter$ViewHolder_ViewBinding(CoinTraceTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinTraceTypeAdapter.ViewHolder target = this.target;
    // Reading and nulling target first makes a second unbind fail fast with this exception rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
