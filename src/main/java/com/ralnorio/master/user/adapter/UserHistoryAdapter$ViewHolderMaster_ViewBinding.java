/*
 * Wires a speech-type history row's avatar image, name text and head image onto its holder, in
 * addition to the parent's label and content views. Both the avatar and the name forward clicks to
 * the same onTitleClick on the holder. Each does so through a listener that drops rapid repeat
 * clicks. unbind nulls the holder's fields, detaches both listeners, then defers to the parent,
 * and it throws if called twice.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserHistoryAdapter$ViewHolderMaster_ViewBinding extends UserHistoryAdapter$ViewHolder_ViewBinding {
  private UserHistoryAdapter.ViewHolderMaster masterTarget;

  private View photoView;

  private View nameView;

  @UiThread
  public UserHistoryAdapter$ViewHolderMaster_ViewBinding(final UserHistoryAdapter.ViewHolderMaster masterTarget,
      View source) {
    super(masterTarget, source);

    this.masterTarget = masterTarget;

    View view;
    // findRequiredView throws when the id is absent from the row, so the inflated layout must
    // contain item_photo.
    masterTarget.mItemPhoto = Utils.castView(view = Utils.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto' and method 'onTitleClick'"), R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        masterTarget.onTitleClick();
      }
    });
    // The local view variable is reused here; photoView has already captured the previous view.
    masterTarget.mItemName = Utils.castView(view = Utils.findRequiredView(source, R.id.item_name, "field 'mItemName' and method 'onTitleClick'"), R.id.item_name, "field 'mItemName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        masterTarget.onTitleClick();
      }
    });
    masterTarget.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserHistoryAdapter.ViewHolderMaster masterTarget = this.masterTarget;
    if(masterTarget == null) throw new IllegalStateException("Bindings already cleared."); 
    this.masterTarget = null;

    masterTarget.mItemPhoto = null;
    masterTarget.mItemName = null;
    masterTarget.mItemImg = null;

    // Both listeners are removed so the row views no longer reference this holder once it is
    // unbound.
    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;

    super.unbind();
  }
}
