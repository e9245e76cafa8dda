/*
 * Butter Knife binding for CoinAllFragment. It finds the required searchBar view, stores it as
 * mSearchBar and routes its clicks to onSearchClick; unbind undoes both.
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

public class CoinAllFragment_ViewBinding implements Unbinder {
  private CoinAllFragment target;

  private View searchBarView;

  @UiThread
  public CoinAllFragment_ViewBinding(CoinAllFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchBar, "field 'mSearchBar' and method 'onSearchClick'");
    target.mSearchBar = Utils.castView(view, R.id.searchBar, "field 'mSearchBar'", AppBarLayout.class);
    // The view is kept separately because unbind nulls target.mSearchBar but still has to detach
    // the listener.
    searchBarView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap opens search once.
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
    CoinAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
