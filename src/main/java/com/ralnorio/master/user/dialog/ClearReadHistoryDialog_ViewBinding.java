/*
 * Hooks the clear-history dialog's cancel and OK views to its cancelClick and okClick methods. It
 * uses listeners that drop rapid repeat clicks, and it assigns no fields of the dialog.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ClearReadHistoryDialog_ViewBinding implements Unbinder {
  private ClearReadHistoryDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public ClearReadHistoryDialog_ViewBinding(ClearReadHistoryDialog target) {
    // Views are looked up from the window's decor view, so the dialog's content must already be
    // set; otherwise findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearReadHistoryDialog_ViewBinding(final ClearReadHistoryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'okClick'");
    okView = view;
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
    // A second unbind throws; otherwise both listeners are removed and the stored views are
    // released.
    if(target == null) throw new IllegalStateException("Bindings already cleared."); 
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;

  }
}
