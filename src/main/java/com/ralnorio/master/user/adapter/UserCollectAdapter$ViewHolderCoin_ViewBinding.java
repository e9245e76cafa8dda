/*
 * Binds a coin-type collect row to its holder: the parent binding first fills the shared fields,
 * then this one looks up the title, share button and tag layout in the row view and sends
 * debounced taps on the share button to shareClick. unbind clears these fields and the share
 * listener, then hands off to the parent, and a second unbind throws.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.coin.widget.CoinKindLayout;

public class UserCollectAdapter$ViewHolderCoin_ViewBinding extends UserCollectAdapter$ViewHolder_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private UserCollectAdapter.ViewHolderCoin target;

    /**
     * Kept separately from target.mItemShare so unbind can still remove the listener after the
     * holder fields are nulled.
     */
    private View viewItemShare;

    @UiThread
    public UserCollectAdapter$ViewHolderCoin_ViewBinding(final UserCollectAdapter.ViewHolderCoin target, View source) {
        // The parent runs first, so mItemContent, mItemLabel, mMenuDelete and mContent are bound
        // before the coin-specific fields.
        super(target, source);

        this.target = target;

        target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field \'mItemTitle\'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing from the row layout, and its message names
        // both the field and the click method bound to that view.
        view = Utils.findRequiredView(source, R.id.item_share, "field \'mItemShare\' and method \'shareClick\'");
        target.mItemShare = Utils.castView(view, R.id.item_share, "field \'mItemShare\'", TextView.class);
        viewItemShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }

        });
        target.mItemTags = Utils.findRequiredViewAsType(source, R.id.item_tags, "field \'mItemTags\'", CoinKindLayout.class);
    }

    @Override
    public void unbind() {
        UserCollectAdapter.ViewHolderCoin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemTitle = null;
        target.mItemShare = null;
        target.mItemTags = null;

        viewItemShare.setOnClickListener(null);
        viewItemShare = null;

        // The parent clears the shared fields last; it is annotated @CallSuper, so this call must
        // stay.
        super.unbind();

    }
}
