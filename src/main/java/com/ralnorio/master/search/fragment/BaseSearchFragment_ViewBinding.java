/*
 * Connects the three history-panel views of BaseSearchFragment to the layout ids history_layout,
 * hot and history when built, and clears those fields on unbind. findRequiredView and
 * findRequiredViewAsType throw if an id is absent, so the layout must contain all three.
 */
package com.ralnorio.master.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.search.widget.HistorySearchView;
import com.ralnorio.master.search.widget.HotSearchView;

public class BaseSearchFragment_ViewBinding implements Unbinder {
  private BaseSearchFragment target;

  @UiThread
  public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
    this.target = target;

    target.mHistoryLayout = Utils.findRequiredView(source, R.id.history_layout, "field 'mHistoryLayout'");
    target.mHotSearchView = Utils.findRequiredViewAsType(source, R.id.hot, "field 'mHotSearchView'", HotSearchView.class);
    target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistorySearchView'", HistorySearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first unbind already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryLayout = null;
    target.mHotSearchView = null;
    target.mHistorySearchView = null;
  }
}
