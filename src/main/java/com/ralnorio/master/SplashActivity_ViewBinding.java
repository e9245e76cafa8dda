/*
 * Butter Knife binding for SplashActivity. It looks up the skip and ad views, assigns them to the
 * activity's fields, and wires debounced clicks to onSkipClick and onAdClick. unbind reverses all
 * of this.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipView;

  private View adView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // For an activity, the window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with the description string
    // used in the message.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkipView' and method 'onSkipClick'");
    target.mSkipView = view;
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad, "field 'mAdView' and method 'onAdClick'");
    // castView also fails if the view found is not an ImageView.
    target.mAdView = Utils.castView(view, R.id.ad, "field 'mAdView'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipView = null;
    target.mAdView = null;

    // Detaching the listeners drops the references from the views back to the activity.
    skipView.setOnClickListener(null);
    skipView = null;
    adView.setOnClickListener(null);
    adView = null;
  }
}
