/*
 * Butter Knife binding for SpeechDetailFragment. The constructor finds every required view under
 * source and assigns it to the fragment's fields. For six views it also attaches debounced click
 * listeners that call the matching fragment method. Those six views are also kept in this object's
 * own fields, so unbind can detach their listeners. unbind nulls the fragment's fields and
 * listeners and may run only once.
 */
package com.ralnorio.master.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnorio.master.R;
import com.ralnorio.master.article.widget.MasterFloatLayout;
import com.ralnorio.master.widget.ObservableWebView;

public class SpeechDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private SpeechDetailFragment target;

  private View errorView;

  private View nextView;

  private View backView;

  private View moreView;

  private View starView;

  private View shareView;

  @UiThread
  public SpeechDetailFragment_ViewBinding(final SpeechDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch fails when the fragment is bound.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ObservableWebView.class);
    target.mIvAnimStar = Utils.findRequiredViewAsType(source, R.id.star_anim, "field 'mIvAnimStar'", LottieAnimationView.class);
    target.mRlBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mRlBottom'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mRefreshView = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    // The error page is both a field and a click target; tapping it calls loadData to retry.
    view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorView' and method 'loadData'");
    target.mErrorView = view;
    errorView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'mTopLayout'");
    target.mMasterLayout = Utils.findRequiredView(source, R.id.masterLayout, "field 'mMasterLayout'");
    // The next button is bound both as mNextView and to onNextClick.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextView' and method 'onNextClick'");
    target.mNextView = view;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The float layout is bound as a field only, with no click handler.
    target.mDetailFloatLayout = Utils.findRequiredViewAsType(source, R.id.masterFloatLayout, "field 'mDetailFloatLayout'", MasterFloatLayout.class);
    // Back, more, star and share are bound only for their click methods, so the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // The click is on star_layout, a separate view from the star_anim animation view bound above.
    view = Utils.findRequiredView(source, R.id.star_layout, "method 'onStarClick'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechDetailFragment target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep views after unbinding.
    target.mWebView = null;
    target.mIvAnimStar = null;
    target.mRlBottom = null;
    target.mContainer = null;
    target.mRefreshView = null;
    target.mErrorView = null;
    target.mTopTitle = null;
    target.mTopLayout = null;
    target.mMasterLayout = null;
    target.mNextView = null;
    target.mDetailFloatLayout = null;

    // Listeners are removed from all six clickable views, so no retained view still points at the
    // fragment.
    errorView.setOnClickListener(null);
    errorView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    starView.setOnClickListener(null);
    starView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
