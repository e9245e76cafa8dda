/*
 * Looks up the fragment's tab strip, arrow image, pager, divider and type menu in the given root
 * view and stores them in the fragment's fields. It then sends clicks on the arrow background to
 * arrowClick. unbind undoes this by clearing the fields and the click listener. The target
 * reference doubles as the bound flag, so a second unbind throws.
 */
package com.ralnorio.master.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.widget.CoinTraceTypeMenu;

public class CoinTraceActivity$CoinTraceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private CoinTraceActivity.CoinTraceFragment target;

  private View arrowBgView;

  @UiThread
  public CoinTraceActivity$CoinTraceFragment_ViewBinding(final CoinTraceActivity.CoinTraceFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mIvPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'mIvPull'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mCoinTypeMenu = Utils.findRequiredViewAsType(source, R.id.coinTypeMenu, "field 'mCoinTypeMenu'", CoinTraceTypeMenu.class);
    // Kept so unbind can detach the listener later; findRequiredView throws if the id is absent,
    // and the description string is what that failure reports.
    arrowBgView = Utils.findRequiredView(source, R.id.iv_pull_bg, "method 'arrowClick'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap does not call arrowClick twice in a row.
    arrowBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinTraceActivity.CoinTraceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mIvPull = null;
    target.mViewPager = null;
    target.mLine = null;
    target.mCoinTypeMenu = null;

    arrowBgView.setOnClickListener(null);
    arrowBgView = null;
  }
}
