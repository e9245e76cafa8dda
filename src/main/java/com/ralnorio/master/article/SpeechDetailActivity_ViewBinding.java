/*
 * Butter Knife binding for SpeechDetailActivity: it finds the required ViewPager by id and stores
 * it in mViewPager, throwing if the view is missing or of another type. unbind clears that field.
 */
package com.ralnorio.master.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechDetailActivity_ViewBinding implements Unbinder {
  private SpeechDetailActivity target;

  @UiThread
  public SpeechDetailActivity_ViewBinding(SpeechDetailActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechDetailActivity_ViewBinding(SpeechDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
