/*
 * Connects AddTraceDialog's fields and handlers to views found under the given root. It fills
 * mFormLayout, mSuccessLayout, mContent and mSubmitBtn, sends the content field's editor actions
 * to onSearchAction, and sends clicks on submit and both close views to their handlers. Each view
 * that gets a listener is kept so unbind can later remove the listeners and clear the dialog's
 * fields, and unbind may be called only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class AddTraceDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check at the start of unbind uses that to reject a second call.
   */
  private AddTraceDialog target;

  private View contentView;

  private View submitView;

  private View closeView;

  private View ivCloseView;

  @UiThread
  public AddTraceDialog_ViewBinding(final AddTraceDialog target, View source) {
    this.target = target;

    View view;
    target.mFormLayout = Utils.findRequiredView(source, R.id.form_layout, "field 'mFormLayout'");
    target.mSuccessLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
    // findRequiredView throws with the quoted description if the id is missing from the layout,
    // and castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onSearchAction'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", TextView.class);
    contentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onSearchAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = view;
    submitView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onSubmitClick once instead of sending addTrace twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // The two close views share onCloseClick but each gets its own listener and field, so each one
    // can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTraceDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormLayout = null;
    target.mSuccessLayout = null;
    target.mContent = null;
    target.mSubmitBtn = null;

    ((TextView) contentView).setOnEditorActionListener(null);
    contentView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
