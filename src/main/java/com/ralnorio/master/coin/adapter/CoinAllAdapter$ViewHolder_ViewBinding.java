/*
 * Fills a CoinAllAdapter row holder's title, content, label, share and tag fields from its item
 * view, and sends share clicks to shareClick. unbind nulls those fields and removes the share
 * listener. The target reference marks whether the binding is still live, so a second unbind
 * throws.
 */
package com.ralnorio.master.coin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.coin.widget.CoinKindLayout;

public class CoinAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinAllAdapter.ViewHolder target;

  private View shareView;

  @UiThread
  public CoinAllAdapter$ViewHolder_ViewBinding(final CoinAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    View view;
    // item_share is both a field and a click source, so it is looked up once as a plain View and
    // then cast; the cast throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.item_share, "field 'mItemShare' and method 'shareClick'");
    target.mItemShare = Utils.castView(view, R.id.item_share, "field 'mItemShare'", TextView.class);
    // Kept apart from the field so unbind can still remove the listener after mItemShare has been
    // cleared.
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    target.mItemTags = Utils.findRequiredViewAsType(source, R.id.item_tags, "field 'mItemTags'", CoinKindLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemShare = null;
    target.mItemTags = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
