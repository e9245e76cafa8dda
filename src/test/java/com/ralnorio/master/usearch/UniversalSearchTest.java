/*
 * Tests the universal search screen for the seed user: typing searches after a delay, the All page
 * mixes section headers, results and more links that switch to the typed pages, follow buttons
 * stay in step across pages, and history shows, replays and clears. Helpers find pages by their
 * FragmentPagerAdapter tag and rows by visible text, so open must set the activity field before
 * any helper runs. Further tests cover an answer that arrives after clearing, paging on the
 * article page, a failing backend and the history cap.
 */
package com.ralnorio.master.usearch;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.search.UniversalSearchActivity;
import com.ralnorio.master.search.api.SearchManager;
import com.ralnorio.master.search.type.SearchType;
import com.ralnorio.master.user.activity.KefuActivity;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.stub.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.time.Duration;
import java.util.Arrays;

/** Universal search (route search/all): the typed search, the All page, the typed pages. */
@RunWith(RobolectricTestRunner.class)
public class UniversalSearchTest {
    private Backend backend;
    private UniversalSearchActivity a;

    @Before
    public void signIn() {
        backend = TestSupport.backend();
        // The follow assertions read this user from the backend.
        UserManager.getInstance().setToken("seed-token-1");
    }

    private void open(String route) {
        Navigator.open(RuntimeEnvironment.getApplication(), route);
        // Sets the activity field that every helper below reads.
        a = TestSupport.open(TestSupport.nextStarted());
    }

    /** Types into the search box and lets the 1 s delay pass. */
    private void type(String text) {
        ((EditText) a.findViewById(R.id.search_input)).setText(text);
        // The main looper clock is advanced by the full second, so the delayed search fires
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private void submit(String text) {
        EditText input = a.findViewById(R.id.search_input);
        input.setText(text);
        // Submitting through the IME search action skips the typing delay, and idle then runs
        // whatever it posted.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
    }

    private BaseLoadFragment<?> fragment(int i) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // page i is found without the adapter; a page that was never created gives null.
        return (BaseLoadFragment<?>) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    private View page(int i) {
        return fragment(i).getView();
    }

    private RecyclerView list(int i) {
        return page(i).findViewById(R.id.recyclerView);
    }

    private static TextView find(View v, String text) {
        // Only shown views match, so hidden pages or layouts with the same text are skipped; the
        // search goes depth-first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The list row of page i showing the text. */
    private View row(int i, String text) {
        // The search is limited to page i's list, and the climb returns its whole row.
        View v = find(list(i), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void coinSideAllPageMoreFollowAndAdd() {
        open("search/all?from=" + SearchType.Coin.ordinal());
        type("币");
        waitUntil(() -> row(0, "BTC 比特币") != null);
        // Child 0 of the All page list is the coin section header, and the data also holds a
        // content header string.
        assertEquals("找到相关币", ((TextView) list(0).getChildAt(0)).getText().toString());
        assertTrue(fragment(0).getData().contains("找到相关内容"));
        // setText replaces the query with T, and its results must include a more link.
        type("T");
        waitUntil(() -> row(0, "查看更多") != null);

        click(row(0, "查看更多"));
        // The coin more link switches the pager to page 2.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        waitUntil(() -> row(2, "ETH 以太坊") != null);
        click(row(2, "ETH 以太坊").findViewById(R.id.follow_btn));
        waitUntil(() -> backend.store().userByToken("seed-token-1").coinFollows.contains("202"));
        // Following on page 2 must record coin 202 for the user and also flip the same coin's
        // button on the All page.
        waitUntil(() -> ((FollowButton) row(0, "ETH 以太坊").findViewById(R.id.follow_btn)).isFollowed());

        // A query with no match shows the not-found row, whose add button opens KefuActivity.
        submit("zzz");
        waitUntil(() -> row(0, "没有找到相关币") != null);
        click(row(0, "没有找到相关币").findViewById(R.id.add));
        assertEquals(KefuActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // Clearing the input brings back the history layout, which must now list the submitted
        // zzz.
        type("");
        assertTrue(page(0).findViewById(R.id.history_layout).isShown());
        assertNotNull(find(page(0).findViewById(R.id.history), "zzz"));
        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAnswerArrivingAfterTheInputWasClearedIsDropped() {
        open("search/all?from=" + SearchType.Coin.ordinal());
        // the search is answered at once; its answer waits for the main thread until the input is cleared
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // The finally block restores the real IO scheduler, even when the typing throws, so that
        // other tests are not affected.
        try {
            EditText input = a.findViewById(R.id.search_input);
            input.setText("币");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            input.setText("");
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        // The queued answer runs only now, after the clear, and it must not replace the history
        // view with results.
        TestSupport.idle();
        assertTrue(page(0).findViewById(R.id.history_layout).isShown());
        assertNull(row(0, "BTC 比特币"));
    }

    @Test
    public void masterSideAllPageAndMasterPageHistory() {
        open("search/all");
        // The master side first loads hot keywords on page 0.
        waitUntil(() -> find(page(0).findViewById(R.id.hot), "比特币") != null);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestSupport.idle();
        submit("K线");
        waitUntil(() -> row(0, "找到相关牛人") != null && row(0, "K线笔记") != null);
        // Page 1 is the master page, listing the match together with the add-master prompt.
        waitUntil(() -> row(1, "K线笔记") != null && row(1, "告诉我们，添加牛人") != null);
        click(row(1, "K线笔记").findViewById(R.id.follow_btn));
        waitUntil(() -> backend.store().userByToken("seed-token-1").follows.contains("103"));
        waitUntil(() -> ((FollowButton) row(0, "K线笔记").findViewById(R.id.follow_btn)).isFollowed());
        click(row(1, "K线笔记").findViewById(R.id.content));
        assertEquals("103", TestSupport.nextStarted().getStringExtra("id"));

        type("");
        assertNotNull(find(page(1).findViewById(R.id.history), "K线"));
        click(find(page(1).findViewById(R.id.history), "K线"));
        waitUntil(() -> row(1, "K线笔记") != null);
        assertEquals("K线", ((EditText) a.findViewById(R.id.search_input)).getText().toString());
        type("");
        View history = page(1).findViewById(R.id.history);
        // The view at index 1 of the history's first child group acts as clear: the history hides
        // and the stored master history becomes null.
        click(((ViewGroup) ((ViewGroup) history).getChildAt(0)).getChildAt(1));
        assertTrue(history.getVisibility() != View.VISIBLE);
        assertNull(SearchManager.getInstance().getMasterHistory().toBlocking().single());
    }

    @Test
    public void articlePageLoadsMorePages() {
        open("search/all");
        type("篇");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The article page loads 11 items and then 21, which is 10 per page on top of one extra
        // item.
        waitUntil(() -> fragment(3).getData().size() == 11);
        list(3).scrollToPosition(10);
        waitUntil(() -> fragment(3).getData().size() == 21);
        // Child 1 is clicked instead of child 0, and it opens an article.
        click(list(3).getChildAt(1));
        assertEquals(SpeechDetailActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedSearchClearsPagesAndToasts() {
        open("search/all");
        // With the backend failing, the search toasts and page 0 falls back to history with its
        // list hidden.
        backend.failing = true;
        type("比特币");
        waitUntil(() -> "网络不给力，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page(0).findViewById(R.id.history_layout).isShown());
        assertTrue(!list(0).isShown());
    }

    @Test
    public void historyKeepsFiveNewestOnce() {
        // Keeps the newest five and moves a repeat to the front instead of adding it again: a b c
        // a d e f gives f e d a c, with b pushed out.
        for (String k : Arrays.asList("a", "b", "c", "a", "d", "e", "f", "")) SearchManager.getInstance().saveKeyword(k);
        assertEquals(Arrays.asList("f", "e", "d", "a", "c"), SearchManager.getInstance().getHistory().toBlocking().single());
    }
}
