/*
 * Base binding shared by both history row holders: it finds the label and content text views by id
 * and assigns them to the holder, and on unbind it clears them and forgets the holder.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserHistoryAdapter.ViewHolder target;
  @UiThread
  public UserHistoryAdapter$ViewHolder_ViewBinding(final UserHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
  }

  /**
   * Subclasses must call this after clearing their own fields; a second call throws because target
   * is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserHistoryAdapter.ViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.mItemLabel = null;
    target.mItemContent = null;
  }
}
