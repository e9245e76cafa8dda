/*
 * Binds RecommendActivity's list, start button, error page and refresh view, and routes taps on
 * the start button and error page to onStartClick and onRetry. Unbind nulls the four fields and
 * removes both click listeners, and it can run only once.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View startView;

  private View errorPageView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = view;
    // Kept so unbind can remove the listener after the field is cleared.
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStartClick();
      }
    });
    // Tapping the error page retries the user check and the load.
    view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorPage' and method 'onRetry'");
    target.mErrorPage = view;
    errorPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetry();
      }
    });
    // The refresh view is bound without a listener; only showLoading drives it.
    target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A null target means the binding was already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStartBtn = null;
    target.mErrorPage = null;
    target.mRefresh = null;

    startView.setOnClickListener(null);
    startView = null;
    errorPageView.setOnClickListener(null);
    errorPageView = null;
  }
}
