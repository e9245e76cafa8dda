/*
 * Connects ImgCodeDialog's layout to its fields and click methods. The constructor looks up each
 * required view by id under source, assigns the five annotated fields, and routes clicks on the
 * image, OK and close views to codeClick, okClick and closeClick. unbind undoes both the field
 * assignments and the click listeners. Each listener is a DebouncingOnClickListener, so a quick
 * second tap is dropped instead of firing the method twice.
 */
package com.ralnorio.master.user.dialog;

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

public class ImgCodeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what makes a second unbind throw.
   */
  private ImgCodeDialog target;

  private View imgCodeView;

  private View closeView;

  private View okView;

  @UiThread
  public ImgCodeDialog_ViewBinding(final ImgCodeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The image view is both a field and a click source, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'mIvImgCode' and method 'codeClick'");
    target.mIvImgCode = Utils.castView(view, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", CellLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mTvOk' and method 'okClick'");
    target.mTvOk = Utils.castView(view, R.id.ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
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
    ImgCodeDialog target = this.target;
    // Guards against unbinding twice, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvImgCode = null;
    target.mEtCode = null;
    target.mTvHint = null;
    target.mTvOk = null;

    // Removing the listeners stops the views from holding the dialog after unbinding.
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
