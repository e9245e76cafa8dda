/*
 * Connects UniversalSearchActivity's annotated fields and handlers to views found in its window,
 * and removes them on unbind. The search input gets both an editor-action listener and a text
 * watcher; the back view gets only a click listener. The tab layout and pager are plain field
 * bindings. unbind may run once and must remove the exact watcher instance it added.
 */
package com.ralnorio.master.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;

public class UniversalSearchActivity_ViewBinding implements Unbinder {
  private UniversalSearchActivity target;

  private View searchInputView;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher searchInputTextWatcher;

  private View backView;

  /**
   * Searches the whole window through the decor view, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public UniversalSearchActivity_ViewBinding(UniversalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversalSearchActivity_ViewBinding(final UniversalSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws here; the message lists the field and both methods that depend on it.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mInput', method 'onSearchAction', and method 'onSearchInput'");
    target.mInput = Utils.castView(view, R.id.search_input, "field 'mInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns the handler's result, so a search action is consumed and other actions fall
        // through to default handling.
        return target.onSearchAction(v, actionId, event);
      }
    });
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback declared on
    // onSearchInput; the other two methods stay empty.
    searchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSearchInput(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchInputTextWatcher);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  /**
   * A second call throws. Otherwise the fields are nulled and both input listeners and the back
   * listener are removed, so later input or taps no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UniversalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
    searchInputTextWatcher = null;
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
