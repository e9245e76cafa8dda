/*
 * Butter Knife binding for TestActivity.LoginDialog: the constructor finds the required login view
 * and routes its clicks to onLoginClick through a debouncing listener; unbind detaches that
 * listener and can run only once.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity$LoginDialog_ViewBinding implements Unbinder {
  private TestActivity.LoginDialog target;

  private View loginView;

  @UiThread
  public TestActivity$LoginDialog_ViewBinding(TestActivity.LoginDialog target) {
    // Binds against the dialog window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity$LoginDialog_ViewBinding(final TestActivity.LoginDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the dialog layout has no view with the login id.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
