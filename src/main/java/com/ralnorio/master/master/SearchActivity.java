/*
 * Runs a search screen that switches between a history fragment and a results fragment, both added
 * to the same container. Typing cancels any pending searchRunnable and posts it again with
 * SEARCH_DELAY_MS, so a search starts only after the user stops typing. Pressing the keyboard
 * search key searches at once and records the keyword in history. Clearing the input brings the
 * history view back. search() may rewrite the input text, so it sets suppressTextWatch first to
 * stop the watcher from scheduling a second search. The current input is also saved to history
 * when the activity is destroyed.
 */
package com.ralnorio.master.master;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;
import com.ralnorio.master.master.fragment.SearchResultFragment;

@Router("master/search")
public class SearchActivity extends BaseActivity {
  @BindView(R.id.search_input) EditText mInput;
  // set before the input text is changed from code, so the text watcher skips that change
  private boolean suppressTextWatch;
  private static final int SEARCH_DELAY_MS = 1000;
  private SearchResultFragment searchResultFragment;
  private SearchHistoryFragment searchHistoryFragment;
  /**
   * Reads the input when it runs, not when it is posted, so a delayed run searches whatever the
   * field holds after the last edit.
   */
  private Runnable searchRunnable = () -> search(VdsAgent.trackEditTextSilent(mInput).toString());

  @Override protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override protected void initViews() {
    super.initViews();
    FragmentManager fragmentManager = getSupportFragmentManager();
    String historyTag = SearchHistoryFragment.class.getName();
    String resultTag = SearchResultFragment.class.getName();
    // Fragments are looked up by their class-name tags, so after the activity is re-created the
    // existing instances are reused instead of being added again.
    searchResultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag(resultTag);
    searchHistoryFragment = (SearchHistoryFragment) fragmentManager.findFragmentByTag(historyTag);
    // If either fragment is missing, both are created fresh and added. History is shown and
    // results are hidden, which makes history the starting view.
    if (searchResultFragment == null || searchHistoryFragment == null) {
      searchResultFragment = new SearchResultFragment();
      searchHistoryFragment = new SearchHistoryFragment();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.container, searchHistoryFragment, historyTag);
      transaction.add(R.id.container, searchResultFragment, resultTag);
      transaction.show(searchHistoryFragment);
      transaction.hide(searchResultFragment);
      transaction.commit();
    }
    showSoftInput();
    GrowingIO.getInstance().trackEditText(mInput);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Saves the trimmed input as a history entry when the screen closes, even if the user never
    // pressed search.
    MasterRepository.getInstance()
        .addSearchHistory(VdsAgent.trackEditTextSilent(mInput).toString().trim());
  }

  @OnEditorAction(R.id.search_input) public boolean onSearchAction(TextView v, int actionId,
      KeyEvent event) {
    boolean handled = false;
    // Only IME_ACTION_SEARCH is handled, and it returns true. Any other action returns false, so
    // the editor's default handling still applies.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // Cancels the pending delayed search so the same keyword is not searched a second time after
      // the immediate search below.
      removeCallbacks(searchRunnable);
      String keyword = v.getText().toString().trim();
      MasterRepository.getInstance().addSearchHistory(keyword);
      hideSoftInput();
      search(keyword);
      handled = true;
    }
    return handled;
  }

  /**
   * A blank or whitespace-only keyword does nothing. Example: "  cat " is trimmed to "cat". The
   * input still shows "  cat ", so the field is rewritten to "cat" with the suppress flag set, and
   * the results fragment searches "cat".
   */
  public void search(String keyword) {
    keyword = keyword.trim();
    if (!TextUtils.isEmpty(keyword)) {
      showResults();
      String input = VdsAgent.trackEditTextSilent(mInput).toString();
      if (!keyword.equals(input)) {
        // The flag must be set before setText, because the text watcher runs during setText and
        // would otherwise post another delayed search.
        suppressTextWatch = true;
        mInput.setText(keyword);
      }
      searchResultFragment.search(keyword);
    }
  }

  public void showResults() {
    // Commits a transaction only when results are hidden, so repeated searches don't commit empty
    // swaps.
    if (searchResultFragment.isHidden()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.hide(searchHistoryFragment);
      transaction.show(searchResultFragment);
      transaction.commit();
    }
  }

  @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onSearchInput(Editable s) {
    // The first text change after a flagged setText only clears the flag. Every later change is
    // treated as user typing.
    if (suppressTextWatch) {
      suppressTextWatch = false;
    } else {
      removeCallbacks(searchRunnable);
      String trim = s.toString().trim();
      if (trim.length() > 0) {
        // Example: typing "a" and then "ab" within a second runs one search, for "ab", 1000 ms
        // after the last keystroke.
        postDelayed(searchRunnable, SEARCH_DELAY_MS);
      } else { //重新编辑的时候显示历史页面
        showHistory();
      }
    }
  }

  public void showHistory() {
    // Mirror of showResults: it swaps only when history is currently hidden.
    if (searchHistoryFragment.isHidden()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.show(searchHistoryFragment);
      transaction.hide(searchResultFragment);
      transaction.commit();
    }
  }

  @OnClick(R.id.back) public void onBackClick() {
    finish();
  }
}
