/*
 * Binds four views of a MasterSpeechAdapter.ViewHolder row (the time, content, label and image) to
 * its fields. None of them takes a click, so the binding keeps no views of its own and unbind only
 * empties the fields.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterSpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterSpeechAdapter.ViewHolder target;

  @UiThread
  public MasterSpeechAdapter$ViewHolder_ViewBinding(MasterSpeechAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the view is missing or of the wrong class, so a layout
    // mismatch shows up as soon as the row's binding is created.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSpeechAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemImg = null;
  }
}
