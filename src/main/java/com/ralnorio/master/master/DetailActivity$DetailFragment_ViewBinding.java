/*
 * Binds DetailFragment's float layout and follow counter from the fragment's view, and clears both
 * on unbind, which can run only once.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowNumberView;

public class DetailActivity$DetailFragment_ViewBinding implements Unbinder {
  private DetailActivity.DetailFragment target;

  @UiThread
  public DetailActivity$DetailFragment_ViewBinding(DetailActivity.DetailFragment target, View source) {
    this.target = target;

    // A required lookup fails straight away if the layout has no view with this id, rather than
    // leaving the field null.
    target.mDetailFloatLayout = Utils.findRequiredView(source, R.id.detail_float_layout, "field 'mDetailFloatLayout'");
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity.DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailFloatLayout = null;
    target.follow = null;
  }
}
