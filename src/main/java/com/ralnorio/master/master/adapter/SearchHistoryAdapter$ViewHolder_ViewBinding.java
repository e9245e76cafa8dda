/*
 * Connects a SearchHistoryAdapter.ViewHolder to its item view. The constructor looks up the name
 * TextView and the delete view by id, stores the TextView in the holder, and routes debounced
 * clicks on the delete view to onDeleteClick. unbind undoes both and drops the holder reference.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.ViewHolder target;

  private View deleteView;

  @UiThread
  public SearchHistoryAdapter$ViewHolder_ViewBinding(final SearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    deleteView = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so one tap removes a single keyword.
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    // Each binding can be released once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
