/*
 * Butter Knife binding for MainActivity: the constructor fills the pager, tab switcher and user
 * icon fields from the source view and routes clicks on tv_user and tv_add to onUserClick and
 * onAddClick through debouncing listeners. unbind nulls the activity's fields, detaches both
 * listeners and can run only once.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.widget.TabSwitchView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View userView;

  private View addView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabSwitchView = Utils.findRequiredViewAsType(source, R.id.tabSwitch, "field 'mTabSwitchView'", TabSwitchView.class);
    // The same tv_user view is both the mTvUser field and the onUserClick source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onUserClick'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", ImageView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local variable so the activity's fields can still be cleared after this.target is
    // nulled.
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabSwitchView = null;
    target.mTvUser = null;

    userView.setOnClickListener(null);
    userView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
