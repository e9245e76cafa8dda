/*
 * Connects SpeechDetailActivity's views and click handlers. The constructor looks up every
 * required view in the source hierarchy, stores it in the activity's field and attaches debouncing
 * listeners that call loadData, onBackClick, onStarClick and onShareClick. It keeps each clicked
 * view so that unbind can remove the listeners and clear the fields. unbind can run only once per
 * binding.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnorio.master.R;
import com.ralnorio.master.widget.ObservableWebView;

public class SpeechDetailActivity_ViewBinding implements Unbinder {
  private SpeechDetailActivity target;

  /**
   * The clickable views, kept only so that unbind can remove their listeners.
   */
  private View view2131755210;

  private View view2131755213;

  private View view2131755229;

  private View view2131755230;

  /**
   * Uses the window's decor view as the source, so the layout must already be set. A required view
   * that is missing makes the lookup throw.
   */
  @UiThread
  public SpeechDetailActivity_ViewBinding(SpeechDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechDetailActivity_ViewBinding(final SpeechDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ObservableWebView.class);
    target.mIvAnimStar = Utils.findRequiredViewAsType(source, R.id.iv_anim_star, "field 'mIvAnimStar'", LottieAnimationView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mRefreshView = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    // error_page is both the mErrorView field and the retry button that calls loadData.
    view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorView' and method 'loadData'");
    target.mErrorView = view;
    view2131755210 = view;
    // Debouncing listeners drop a repeated click that comes in straight after one being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "method 'onStarClick'");
    view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvAnimStar = null;
    target.mRlBottom = null;
    target.mContainer = null;
    target.mRefreshView = null;
    target.mErrorView = null;

    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755229.setOnClickListener(null);
    view2131755229 = null;
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
