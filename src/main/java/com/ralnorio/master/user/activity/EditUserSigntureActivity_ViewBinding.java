/*
 * Butter Knife binding for EditUserSigntureActivity: it assigns the signature field and the
 * counter from the given root view. unbind nulls both fields and can run only once.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class EditUserSigntureActivity_ViewBinding implements Unbinder {
  private EditUserSigntureActivity target;

  @UiThread
  public EditUserSigntureActivity_ViewBinding(EditUserSigntureActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserSigntureActivity_ViewBinding(EditUserSigntureActivity target, View source) {
    this.target = target;

    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserSigntureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSign = null;
    target.mTvNum = null;
  }
}
