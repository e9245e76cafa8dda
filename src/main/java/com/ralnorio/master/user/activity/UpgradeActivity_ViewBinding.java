/*
 * Binds UpgradeActivity's close button, version text, feature list and OK button, wiring the two
 * buttons to closeClick and okClick; unbind reverses this and throws if run twice.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View viewClose;

  private View viewOk;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // If the close view is missing or not an ImageView, findRequiredView or castView throws with
    // the description string in the message.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'closeClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    // tv_version and ll_feature get fields but no listeners, so no view is kept for them here.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mLlFeature = Utils.findRequiredViewAsType(source, R.id.ll_feature, "field 'mLlFeature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'okClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTvVersion = null;
    target.mLlFeature = null;
    target.mOk = null;

    // Detaching listeners drops the references they hold to target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
