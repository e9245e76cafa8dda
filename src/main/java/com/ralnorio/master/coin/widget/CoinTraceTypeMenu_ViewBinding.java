/*
 * Binds CoinTraceTypeMenu's single RecyclerView field by id, using the menu itself as the search
 * root, and clears that field on unbind. The target reference is set to null on the first unbind,
 * so a second call throws.
 */
package com.ralnorio.master.coin.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class CoinTraceTypeMenu_ViewBinding implements Unbinder {

  private CoinTraceTypeMenu target;

  @UiThread
  public CoinTraceTypeMenu_ViewBinding(CoinTraceTypeMenu target) {
    this(target, target);
  }

  @UiThread
  public CoinTraceTypeMenu_ViewBinding(CoinTraceTypeMenu target, View source) {
    this.target = target;

    // Fails at bind time if the inflated layout has no view with this id or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinTraceTypeMenu target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mRecyclerView = null;
    }
  }
}
