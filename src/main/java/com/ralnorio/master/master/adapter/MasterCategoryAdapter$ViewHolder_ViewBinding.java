/*
 * Sets the holder's mItemView to the row's CategoryItemView when constructed and clears it in
 * unbind; it throws right away if that view is missing or of another class.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.CategoryItemView;

public class MasterCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterCategoryAdapter.ViewHolder target;

  @UiThread
  public MasterCategoryAdapter$ViewHolder_ViewBinding(MasterCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'mItemView'", CategoryItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
