/*
 * Connects SearchActivity to its views. It finds the search input and back button under the given
 * root, stores the input in mInput, and routes editor actions, after-text-change events and
 * debounced back clicks to the activity's handlers. unbind undoes all of this once, clearing the
 * field and detaching every listener; a second call throws.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchInputView;

  private TextWatcher searchInputTextWatcher;

  private View backView;

  @UiThread public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message names every field and method
    // that needs this view.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mInput', method 'onSearchAction', and method 'onSearchInput'");
    target.mInput = Utils.castView(view, R.id.search_input, "field 'mInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          return target.onSearchAction(v, actionId, event);
        }
      });
    // Only afterTextChanged forwards to the activity; the other two callbacks exist to satisfy the
    // interface. The watcher is kept in a field so unbind can remove this exact instance.
    searchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchInput(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // on back calls finish only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClick();
        }
      });
  }

  @Override @CallSuper public void unbind() {
    SearchActivity target = this.target;
    // The nulled target doubles as the "already unbound" marker checked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
    searchInputTextWatcher = null;
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
