/*
 * Butter Knife binding for CoinViewHolder that adds the required name TextView on top of the
 * parent binding. The super constructor runs first, so the parent's views are set before name is
 * looked up.
 */
package com.ralnorio.master.coin.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralnorio.master.R;

/**
 * The parent binding sets avatar; this one adds name.
 */
public class CoinFollowAdapter$CoinViewHolder_ViewBinding extends CoinFollowAdapter$ViewHolder_ViewBinding {
  private CoinFollowAdapter.CoinViewHolder target;

  @UiThread
  public CoinFollowAdapter$CoinViewHolder_ViewBinding(CoinFollowAdapter.CoinViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.name is missing or is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinFollowAdapter.CoinViewHolder target = this.target;
    // A repeated unbind throws here before the parent binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    // Own field is cleared first, then the parent's. Each layer keeps its own target so each has
    // its own double-unbind check.
    super.unbind();
  }
}
