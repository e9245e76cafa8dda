/*
 * Finds each cell of SetAccountActivity under a root view, stores it in the activity's field and
 * wires all five as clickable. The phone cell goes to onPhoneClick and the password cell to
 * onPsdClick. QQ, Weibo and WeChat all go to otherLoginClick, which tells them apart by view id.
 * The phone and social handlers receive the clicked view, so they can read its Boolean tag. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class SetAccountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the once-only check.
   */
  private SetAccountActivity target;

  /**
   * Kept so unbind can detach listeners after the activity's fields are cleared.
   */
  private View phoneView;
  private View passwordView;
  private View weiboView;
  private View weixinView;
  private View qqView;

  @UiThread
  public SetAccountActivity_ViewBinding(SetAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAccountActivity_ViewBinding(final SetAccountActivity target, View source) {
    this.target = target;

    View view;
    // Missing or wrongly typed views make the lookup fail, with the description string naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.cl_phone, "field 'mClPhone' and method 'onPhoneClick'");
    target.mClPhone = Utils.castView(view, R.id.cl_phone, "field 'mClPhone'", CellLayout.class);
    phoneView = view;
    // Debounced, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onPhoneClick decides from its tag.
        target.onPhoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_password, "field 'mClPassword' and method 'onPsdClick'");
    target.mClPassword = Utils.castView(view, R.id.cl_password, "field 'mClPassword'", CellLayout.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPsdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weibo, "field 'mClWeibo' and method 'otherLoginClick'");
    target.mClWeibo = Utils.castView(view, R.id.cl_weibo, "field 'mClWeibo'", CellLayout.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Weibo, WeChat and QQ share this handler; it sets bindType from the view id before
        // starting the matching login.
        target.otherLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weixin, "field 'mClWeixin' and method 'otherLoginClick'");
    target.mClWeixin = Utils.castView(view, R.id.cl_weixin, "field 'mClWeixin'", CellLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_qq, "field 'mClQq' and method 'otherLoginClick'");
    target.mClQq = Utils.castView(view, R.id.cl_qq, "field 'mClQq'", CellLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountActivity target = this.target;
    // Throws when bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mClPhone = null;
    target.mClPassword = null;
    target.mClWeibo = null;
    target.mClWeixin = null;
    target.mClQq = null;

    // Each listener captures target, so clearing them removes the views' references to the
    // activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
