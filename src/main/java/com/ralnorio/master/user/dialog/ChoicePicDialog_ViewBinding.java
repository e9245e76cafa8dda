/*
 * Binding for ChoicePicDialog: it finds the album, photo and cancel views and routes their clicks
 * to albumClick, photoClick and cancelClick. The views are kept in fields so unbind can remove the
 * listeners and drop the references.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ChoicePicDialog_ViewBinding implements Unbinder {
  private ChoicePicDialog target;

  private View albumView;

  private View photoView;

  private View cancelView;

  @UiThread
  public ChoicePicDialog_ViewBinding(ChoicePicDialog target) {
    // A dialog's views are looked up from its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicePicDialog_ViewBinding(final ChoicePicDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album, "method 'albumClick'");
    albumView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'photoClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    albumView.setOnClickListener(null);
    albumView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
