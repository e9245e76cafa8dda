/*
 * Connects PasswordFragment's layout to its six fields and four click methods: okClick,
 * onForgetClick, cancelClick and closeClick. Each required view is found by id under source, and
 * each click goes through a debouncing listener that drops quick repeat taps. unbind nulls the
 * fields and removes every listener, and throws if it is called a second time.
 */
package com.ralnorio.master.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  private View okView;

  private View forgetView;

  private View cancelView;

  private View closeView;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    // The target is held until unbind so its fields can be cleared.
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPsd'", CellLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'okClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onForgetClick'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick();
      }
    });
    // mCancelView is declared as a plain View, so the found view is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'cancelClick'");
    target.mCancelView = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // The first unbind clears target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPsd = null;
    target.mTvHint = null;
    target.mOk = null;
    target.mTvForget = null;
    target.mCancelView = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // fragment.
    okView.setOnClickListener(null);
    okView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
