/*
 * Binds ImageActivity's HackyViewPager mPager and TextView mPagerNum from R.id.pager and
 * R.id.pager_num. Both are required, so a missing view or one of the wrong type throws at bind
 * time. unbind nulls both fields.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.home.widget.HackyViewPager;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Searches the window's decor view, so binding must come after the activity sets its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    target.mPagerNum = Utils.findRequiredViewAsType(source, R.id.pager_num, "field 'mPagerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mPagerNum = null;
  }
}
