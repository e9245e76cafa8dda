/*
 * Binds RecommendActivity's fields from the window's decor view. The recycler view and refresh
 * overlay are bound as plain fields. The start button and error page also get debouncing click
 * listeners that call onStartClick and onRetry. The two clickable views are kept so unbind can
 * remove their listeners. unbind sets the target to null first, so a second call throws.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class RecommendActivity_ViewBinding implements Unbinder {

  private RecommendActivity target;
  private View viewStart;
  private View viewErrorPage;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Using the decor view as the root lets lookups find ids anywhere in the activity's window,
    // including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time when the layout lacks the id, and the message names the
    // field that needed it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    View startView;
    startView = Utils.findRequiredView(source, R.id.start, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = Utils.castView(startView, R.id.start, "field 'mStartBtn'", TextView.class);
    this.viewStart = startView;
    startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStartClick();
      }
    });
    View errorView;
    errorView = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorPage' and method 'onRetry'");
    // The error page is stored as a plain View, so it needs no cast.
    target.mErrorPage = errorView;
    this.viewErrorPage = errorView;
    errorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetry();
      }
    });
    // mRefresh has no listener, so unbind only has to clear the field.
    target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mRecyclerView = null;
      target.mStartBtn = null;
      target.mErrorPage = null;
      target.mRefresh = null;
      this.viewStart.setOnClickListener(null);
      this.viewStart = null;
      this.viewErrorPage.setOnClickListener(null);
      this.viewErrorPage = null;
    }
  }
}
