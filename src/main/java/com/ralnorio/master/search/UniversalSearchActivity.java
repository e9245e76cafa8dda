/*
 * Hosts a tabbed search screen whose result pages are SearchResultFragment instances in a
 * ViewPager. Typing waits one second after the last change before searching, while the keyboard's
 * search action searches at once. Each search tells every fragment the keyword, fetches page 1
 * through SearchManager, and hands the data to all fragments; an empty keyword shows history
 * instead. RxBus events switch tabs or open customer service, and the ListContract callbacks are
 * passed on to every fragment.
 */
package com.ralnorio.master.search;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.contract.ListContract;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.search.adapter.SearchPagerAdapter;
import com.ralnorio.master.search.api.SearchManager;
import com.ralnorio.master.search.event.AddClickEvent;
import com.ralnorio.master.search.event.MoreClickEvent;
import com.ralnorio.master.search.fragment.SearchResultFragment;
import com.ralnorio.master.search.type.SearchType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the "search/all" route, whose integer "from" parameter selects the starting
 * setup of the pager adapter.
 */
@Router(value = "search/all", intParams = "from")
public class UniversalSearchActivity extends BaseActivity implements ListContract {

    /**
     * Typing "b" and then "bt" within this window cancels the first search, so only "bt" is
     * searched, one second after the last keystroke.
     */
    private static final int SEARCH_DELAY_MS = 1000;

    @BindView(R.id.search_input)
    EditText mInput;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Reads the input when it runs, not when it is posted, so the newest text is searched.
     */
    private Runnable searchRunnable = () -> search(getInputText());

    // Set when the input text is changed from code so the text watcher ignores that change
    private boolean skipNextTextChange;

    @NonNull
    private String getInputText() {
        return mInput.getText().toString();
    }

    @Override
    protected void initContent() {
        super.initContent();
        setImmersiveStatusBar(true);
        setupTopBar();

        mViewPager.setAdapter(new SearchPagerAdapter(
                getSupportFragmentManager(),
                getIntent().getIntExtra("from", SearchType.Master.ordinal())
        ));

        // With the pages up to index 3 that the tab switch below uses, a limit of 3 keeps every
        // page's fragment alive from any position. That way getSearchFragments reaches all of
        // them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setViewPager(mViewPager);

        // Maps MoreClickEvent types to tabs: Master to 1, Coin to 2, Article to 3. Any other type
        // leaves the current tab unchanged.
        addSubscription(RxBus.getInstance().toObservable(MoreClickEvent.class).subscribe(event -> {
            if (event.type == SearchType.Master) {
                mViewPager.setCurrentItem(1);
            } else if (event.type == SearchType.Coin) {
                mViewPager.setCurrentItem(2);
            } else if (event.type == SearchType.Article) {
                mViewPager.setCurrentItem(3);
            }
        }));

        addSubscription(RxBus.getInstance().toObservable(AddClickEvent.class).subscribe(event -> {
            openCustomerService();
        }));
    }

    /**
     * An empty keyword clears the results. Otherwise the input is synced to the keyword first;
     * setText fires the text watcher at once, and the skip flag keeps that change from posting a
     * second delayed search.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            clearResults();
        } else {
            if (!keyword.equals(getInputText())) {
                skipNextTextChange = true;
                mInput.setText(keyword);
            }

            performSearch(keyword);
        }
    }

    private void clearResults() {
        for (SearchResultFragment fragment : getSearchFragments()) {
            fragment.showHistory();
        }
    }

    /**
     * Captures the fragment list once, so the result goes to the fragments present when the search
     * started.
     */
    private void performSearch(String keyword) {
        final List<SearchResultFragment> fragments = getSearchFragments();

        for (SearchResultFragment fragment : fragments) {
            fragment.onKeywordChanged(keyword);
        }

        // Always requests page 1. bindLifecycle ties the request to this activity's lifecycle.
        SearchManager.getInstance().search(keyword, 1)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(result -> {
                    // An answer for a keyword the input no longer holds is dropped.
                    if (!keyword.equals(getInputText())) return;
                    if (result.isSuccess()) {
                        for (SearchResultFragment fragment : fragments) {
                            fragment.showResult(result.getData());
                        }
                    } else {
                        // On failure every fragment falls back to history, and the server's
                        // message is shown.
                        clearResults();
                        showToast(result.getMessage());
                    }
                });

    }

    /**
     * Builds a new list on each call from whatever fragments the manager holds at that moment,
     * keeping only the search result pages.
     */
    private List<SearchResultFragment> getSearchFragments() {
        List<SearchResultFragment> fragments = new ArrayList<>();

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                fragments.add((SearchResultFragment) fragment);
            }
        }

        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_universal_search;
    }

    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchInput(Editable s) {
        if (skipNextTextChange) {
            skipNextTextChange = false;
            return;
        }

        // Any pending search is cancelled first, so each keystroke restarts the one-second wait.
        removeCallbacks(searchRunnable);

        // Text made only of spaces counts as empty and shows history at once, with no delay.
        if (s.toString().trim().length() <= 0) {
            clearResults();
        } else {
            postDelayed(searchRunnable, SEARCH_DELAY_MS);
        }
    }

    /**
     * Other editor actions return false so the default handling still runs. For a search action,
     * the pending delayed search is cancelled and the trimmed keyword is used. With input " btc ",
     * for example, search receives "btc", replaces the input text and searches at once.
     */
    @OnEditorAction(R.id.search_input)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            removeCallbacks(searchRunnable);
            final String keyword = v.getText().toString().trim();
            dispatchKeyword(keyword);
            hideSoftInput();
            search(keyword);
            return true;
        }

        return false;
    }

    /**
     * Calls each fragment's own performSearch, which is separate from this activity's
     * performSearch; it runs before search, even for an empty keyword.
     */
    private void dispatchKeyword(String keyword) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                ((SearchResultFragment)fragment).performSearch(keyword);
            }
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    /**
     * ListContract loading state is forwarded to every search fragment currently held.
     */
    @Override
    public void setLoading(boolean isLoading) {
        for (SearchResultFragment fragment : getSearchFragments()) {
            fragment.setLoading(isLoading);
        }
    }

    @Override
    public void refreshFragments() {
        for (SearchResultFragment fragment : getSearchFragments()) {
            fragment.reload();
        }
    }

    /**
     * Runs when an AddClickEvent arrives on RxBus.
     */
    public void openCustomerService(){
        navigate("user/kefu");
    }
}
