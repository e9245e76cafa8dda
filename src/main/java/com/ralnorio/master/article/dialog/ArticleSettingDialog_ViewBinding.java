/*
 * Butter Knife binding for ArticleSettingDialog. It assigns the brightness seek bar and font-size
 * bar to the dialog's fields and wires a debounced click on the close view to onCloseClick. unbind
 * clears the fields and the close listener, and it throws if called a second time.
 */
package com.ralnorio.master.article.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.article.widget.FontSizeBar;

public class ArticleSettingDialog_ViewBinding implements Unbinder {
  private ArticleSettingDialog target;

  private View closeView;

  @UiThread
  public ArticleSettingDialog_ViewBinding(ArticleSettingDialog target) {
    // For a dialog, the root searched for the ids is the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleSettingDialog_ViewBinding(final ArticleSettingDialog target, View source) {
    this.target = target;

    View view;
    // Both fields are required and type-checked; a missing view or wrong class throws at bind
    // time.
    target.mBrightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'mBrightness'", SeekBar.class);
    target.mFontSizeBar = Utils.findRequiredViewAsType(source, R.id.fontSize, "field 'mFontSizeBar'", FontSizeBar.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSettingDialog target = this.target;
    // The target being null marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrightness = null;
    target.mFontSizeBar = null;

    // The close view is held separately because it has no field on the dialog, yet its listener
    // must still be removed.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
