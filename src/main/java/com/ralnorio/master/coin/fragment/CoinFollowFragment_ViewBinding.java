/*
 * Butter Knife binding for CoinFollowFragment. The constructor finds the required searchBar, casts
 * it to AppBarLayout for mSearchBar and sends its clicks to onSearchClick.
 */
package com.ralnorio.master.coin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class CoinFollowFragment_ViewBinding implements Unbinder {
  private CoinFollowFragment target;

  private View searchBarView;

  @UiThread
  public CoinFollowFragment_ViewBinding(CoinFollowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no searchBar, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.searchBar, "field 'mSearchBar' and method 'onSearchClick'");
    target.mSearchBar = Utils.castView(view, R.id.searchBar, "field 'mSearchBar'", AppBarLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinFollowFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw. The saved searchBarView lets
    // the listener be removed after mSearchBar is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
