/*
 * Binding that fills DetailFragment's mRefreshLayout from the given root view and clears it on
 * unbind; construction throws when the root has no refreshLayout view of that type.
 */
package com.ralnorio.master.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThemeDetailActivity$DetailFragment_ViewBinding implements Unbinder {
  private ThemeDetailActivity.DetailFragment target;

  @UiThread
  public ThemeDetailActivity$DetailFragment_ViewBinding(ThemeDetailActivity.DetailFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailActivity.DetailFragment target = this.target;
    // unbind may run only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
