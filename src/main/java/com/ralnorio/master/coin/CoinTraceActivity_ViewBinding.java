/*
 * Finds the activity's finish and search views and forwards their clicks through debouncing
 * listeners to onFinishClick and onSearchClick. unbind detaches both listeners and throws if the
 * binding was already cleared.
 */
package com.ralnorio.master.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class CoinTraceActivity_ViewBinding implements Unbinder {
  private CoinTraceActivity target;

  private View finishView;

  private View searchView;

  @UiThread
  public CoinTraceActivity_ViewBinding(CoinTraceActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be
    // inflated into the window or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinTraceActivity_ViewBinding(final CoinTraceActivity target, View source) {
    this.target = target;

    View view;
    // Only the view is kept, not an activity field, because these ids are bound to methods alone.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    finishView.setOnClickListener(null);
    finishView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
