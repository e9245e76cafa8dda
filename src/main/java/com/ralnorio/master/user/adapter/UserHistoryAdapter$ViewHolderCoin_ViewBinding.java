/*
 * Wires a coin-type history row's title, share button and tag layout onto its holder, on top of
 * the label and content views the parent binding already finds. The constructor looks each view up
 * in the row by id and fails if one is missing. It routes share-button clicks to the holder's
 * shareClick. unbind must run at most once and reverses this, child state first and then the
 * parent's.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.coin.widget.CoinKindLayout;

public class UserHistoryAdapter$ViewHolderCoin_ViewBinding extends UserHistoryAdapter$ViewHolder_ViewBinding {
  private UserHistoryAdapter.ViewHolderCoin coinTarget;

  private View shareView;

  @UiThread
  public UserHistoryAdapter$ViewHolderCoin_ViewBinding(final UserHistoryAdapter.ViewHolderCoin coinTarget,
      View source) {
    super(coinTarget, source);

    this.coinTarget = coinTarget;

    coinTarget.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    View view;
    // The share view is assigned to the holder field and also kept here, so unbind can detach its
    // listener later.
    coinTarget.mItemShare = Utils.castView(view = Utils.findRequiredView(source, R.id.item_share, "field 'mItemShare' and method 'shareClick'"), R.id.item_share, "field 'mItemShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        coinTarget.shareClick();
      }
    });
    coinTarget.mItemTags = Utils.findRequiredViewAsType(source, R.id.item_tags, "field 'mItemTags'", CoinKindLayout.class);
  }

  @Override
  public void unbind() {
    UserHistoryAdapter.ViewHolderCoin coinTarget = this.coinTarget;
    // A second unbind throws here, because the first one already nulled the target.
    if(coinTarget == null) throw new IllegalStateException("Bindings already cleared."); 
    this.coinTarget = null;

    coinTarget.mItemTitle = null;
    coinTarget.mItemShare = null;
    coinTarget.mItemTags = null;

    shareView.setOnClickListener(null);
    shareView = null;

    // The parent's unbind clears the label and content fields and guards its own target
    // separately.
    super.unbind();
  }
}
