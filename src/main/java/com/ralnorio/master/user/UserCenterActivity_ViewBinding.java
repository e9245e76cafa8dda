/*
 * Finds each view of UserCenterActivity under a root view, stores it in the activity's field and
 * wires the five clickable views to their handlers. The one-argument constructor uses the window's
 * decor view as the root. Clickable views are also kept in fields of this class. That way unbind
 * can detach their listeners after the activity's fields are cleared. unbind works once; a second
 * call throws.
 */
package com.ralnorio.master.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

/**
 * Binds UserCenterActivity's views and forwards clicks on the login, collect, follow, share and
 * customer-service cells to its handlers.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserCenterActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields first and still needs these views
   * to clear their listeners.
   */
  private View loginView;
  private View collectView;
  private View followView;
  private View shareView;
  private View kefuView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if R.id.login is missing; the description string is used only to name
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLoginClick'");
    // castView checks that the found view is a TextView before it is stored in mLogin.
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    // Debouncing listener: rapid repeat taps are filtered so onLoginClick is not triggered twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // Views with no click handler are found and type-checked in one call, and no reference to them
    // is kept here.
    target.mTvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'mTvLoginName'", TextView.class);
    target.mTvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'mTvLoginHint'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // The same find, cast, keep and listen steps repeat for each clickable CellLayout, each
    // calling its own handler.
    view = Utils.findRequiredView(source, R.id.cl_collect, "field 'mClCollect' and method 'onCollectClick'");
    target.mClCollect = Utils.castView(view, R.id.cl_collect, "field 'mClCollect'", CellLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_follow, "field 'mClFollow' and method 'onFollowClick'");
    target.mClFollow = Utils.castView(view, R.id.cl_follow, "field 'mClFollow'", CellLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_share, "field 'mClShare' and method 'onShareClick'");
    target.mClShare = Utils.castView(view, R.id.cl_share, "field 'mClShare'", CellLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_kefu, "field 'mClKefu' and method 'onKefuClick'");
    target.mClKefu = Utils.castView(view, R.id.cl_kefu, "field 'mClKefu'", CellLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mLogin = null;
    target.mTvLoginName = null;
    target.mTvLoginHint = null;
    target.mIvAvatar = null;
    target.mClCollect = null;
    target.mClFollow = null;
    target.mClShare = null;
    target.mClKefu = null;

    // Each anonymous listener captures target, so removing it drops that last reference from the
    // view.
    loginView.setOnClickListener(null);
    loginView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    followView.setOnClickListener(null);
    followView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
