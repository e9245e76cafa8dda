/*
 * Connects a SpeechAdapter.ViewHolder to the views of its row. The constructor looks up six child
 * views of source, stores them in the holder's fields, and makes both the photo and the name call
 * the holder's onTitleClick. The two clickable views are also kept in this object, because unbind
 * must later detach their listeners. Unbind then empties every field, and it may run only once per
 * binding.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeechAdapter.ViewHolder target;

  private View view2131296500;

  private View view2131296501;

  @UiThread
  public SpeechAdapter$ViewHolder_ViewBinding(final SpeechAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The photo needs both a field and a listener, so it is found as a plain View first and cast
    // separately; a missing view or one of the wrong class throws at once.
    view = Utils.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto' and method 'onTitleClick'");
    target.mItemPhoto = Utils.castView(view, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    view2131296500 = view;
    // The listener captures target, so the row's holder stays reachable through the view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'mItemName' and method 'onTitleClick'");
    target.mItemName = Utils.castView(view, R.id.item_name, "field 'mItemName'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mItemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mItemDate'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPhoto = null;
    target.mItemName = null;
    target.mItemDate = null;
    target.mItemContent = null;
    target.mItemImg = null;
    target.mItemLabel = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
