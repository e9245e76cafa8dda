/*
 * Tests the master search screen against the stub backend. setUp signs in the seed user, records
 * the master/search route and builds SearchActivity from that intent. The screen holds two tagged
 * fragments: results stay hidden until a search finishes, and the history list shows while the
 * input is empty. The tests cover search after a typing pause and by keyboard, the placeholder for
 * unknown words, and how many history words are kept and when they are stored. They also cover
 * count and follow events, paging, blank words and a failing backend.
 */
package com.ralnorio.master.msearch;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.idle;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.master.master.SearchActivity;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;
import com.ralnorio.master.master.fragment.SearchResultFragment;
import com.ralnorio.master.master.model.MasterRecommendData;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Backend backend;
    private Store.User user;
    /**
     * The controller is kept so a test can drive the screen through pause, stop and destroy.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity screen;
    private EditText input;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = backend.store().userByToken("seed-token-1");
        UserManager.getInstance().clear();
        UserManager.getInstance().setToken(user.token);
        // Navigator only records the started intent, and building from that intent passes the
        // route to the activity.
        Navigator.open(RuntimeEnvironment.getApplication(), "master/search");
        controller = Robolectric.buildActivity(SearchActivity.class, TestSupport.nextStarted()).setup();
        // Lets the work that setup posted finish before views are read.
        idle();
        screen = controller.get();
        input = screen.findViewById(R.id.search_input);
    }

    private SearchResultFragment results() {
        // Both fragments are found by their class name used as the tag.
        return (SearchResultFragment) screen.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
    }

    private RecyclerView list(Class<?> fragment) {
        // Each fragment has its own recyclerView; the fragment's view must already exist.
        return screen.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView().findViewById(R.id.recyclerView);
    }

    private View row(Class<?> fragment, int position) {
        RecyclerView list = list(fragment);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // An id of 0 reads the view itself, which is how header rows are read, since they are
        // plain TextViews.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /** Types and presses the keyboard's search key; waits for the first row of the new results. */
    private void searchKey(String word) {
        // Each finished search replaces the page result object, so comparing references detects
        // new results even when the same word is searched again.
        Object before = results().getPageResult();
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> results().getPageResult() != before);
    }

    private static void assertStarted(Class<?> screen, String key, String value) {
        // The next started intent must exist and target the given screen, or the call throws.
        Intent next = TestSupport.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    @Test
    public void typingSearchesAfterThePauseAndRowsFollowAndOpen() {
        input.setText("K线笔记");
        // After 900 ms no search has run and results stay hidden. The next 100 ms passes the
        // pause, and the search starts by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(results().isHidden());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Eight items are expected: a master header, the master, an article header and five
        // articles, at positions 0, 1, 2 and 3 to 7.
        waitUntil(() -> results().getData().size() == 8);
        assertFalse(results().isHidden());
        assertEquals("找到以下媒体作者：", text(row(SearchResultFragment.class, 0), 0));
        View master = row(SearchResultFragment.class, 1);
        assertEquals("K线笔记", text(master, R.id.name));
        assertEquals("找到以下相关文章：", text(row(SearchResultFragment.class, 2), 0));
        View article = row(SearchResultFragment.class, 3);
        assertTrue(text(article, R.id.item_content).startsWith("K线笔记："));

        // Following from the results needs no dialog; the button reflects the store's change.
        click(master.findViewById(R.id.follow_btn));
        waitUntil(() -> user.follows.contains("103"));
        assertTrue(((FollowButton) master.findViewById(R.id.follow_btn)).isFollowed());
        click(master.findViewById(R.id.content));
        assertStarted(DetailActivity.class, "id", "103");
        // The source id is read before the tap because the started intent must carry it as
        // article_id.
        String id = ((Article) results().getData().get(3)).getSourceId();
        click(article);
        assertStarted(SpeechDetailActivity.class, "article_id", id);
    }

    @Test
    public void keyboardSearchOfAnUnknownWordShowsThePlaceholderAndHotArticles() {
        // An unknown word yields seven items: a RecommendMeta placeholder, a header string and
        // five hot articles.
        searchKey("无此词");
        List<Object> items = results().getData();
        assertTrue(items.get(0) instanceof MasterRecommendData.RecommendMeta);
        assertEquals("先来看看热门文章和文章：", items.get(1));
        assertEquals(7, items.size());
        // Waiting for row 0 makes sure the list is bound before row 1's header text is read.
        row(SearchResultFragment.class, 0);
        assertEquals("先来看看热门文章和文章：", text(row(SearchResultFragment.class, 1), 0));
        // An empty input hides the results and shows the history, where the searched word is now
        // first.
        input.setText("");
        idle();
        assertTrue(results().isHidden());
        assertEquals("无此词", text(row(SearchHistoryFragment.class, 0), R.id.name));
    }

    private List<String> stored() {
        return ApiManager.getInstance().getSearchHistory();
    }

    @Test
    public void historyKeepsFiveNewestWordsAndRowsSearchDeleteAndClear() {
        // Seven searches with b repeated. The repeat moves b to the front rather than adding it
        // twice, and only the five newest words stay, so a is dropped.
        for (String w : Arrays.asList("a", "b", "c", "d", "e", "f", "b")) searchKey(w);
        assertEquals(Arrays.asList("b", "f", "e", "d", "c"), stored());
        input.setText("");
        idle();
        // Five words plus a clear-all row make six adapter items.
        assertEquals(6, list(SearchHistoryFragment.class).getAdapter().getItemCount());
        assertEquals("b", text(row(SearchHistoryFragment.class, 0), R.id.name));
        assertEquals("清空搜索历史", text(row(SearchHistoryFragment.class, 5), R.id.name));

        // Row 2 is e. Tapping it fills the input and searches, and the stored order is left
        // unchanged, as the later delete shows.
        click(row(SearchHistoryFragment.class, 2));
        waitUntil(() -> !results().isHidden() && "e".equals(input.getText().toString()));
        input.setText("");
        idle();
        // Deleting row 0 removes b from storage, and the list is rebound with f first.
        click(row(SearchHistoryFragment.class, 0).findViewById(R.id.delete));
        assertEquals(Arrays.asList("f", "e", "d", "c"), stored());
        assertEquals("f", text(row(SearchHistoryFragment.class, 0), R.id.name));
        // With four words left, the clear-all row sits at position 4. Clearing leaves the stored
        // history null rather than an empty list.
        click(row(SearchHistoryFragment.class, 4));
        assertEquals(null, stored());
        assertEquals(0, list(SearchHistoryFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void typedWordIsStoredOnFirstTouchOfResultsAndWhenTheScreenCloses() {
        input.setText("K线笔记");
        // One second of idle passes the typing pause, so a search runs, but running it does not
        // store the word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> results().getData().size() == 8);
        assertEquals(null, stored());
        // The first touch on the results list stores the typed word.
        list(SearchResultFragment.class).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Arrays.asList("K线笔记"), stored());
        input.setText("区块日报");
        // Destroying the screen stores the word still in the input, newest first.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("区块日报", "K线笔记"), stored());
    }

    @Test
    public void countEventsMoveCountsOnceAfterSeveralSearches() {
        searchKey("K线笔记");
        // The trailing space forces a second search. The counts below must rise by exactly one, so
        // the first search's handlers must not apply the events again.
        searchKey("K线笔记 ");
        Media m = (Media) results().getData().get(1);
        assertFalse(m.isSubscribe());
        // Master 103 is not yet followed, and the bus event alone must flip its button.
        RxBus.getInstance().post(new SubscribeChangeEvent("103", true));
        idle();
        assertTrue(((FollowButton) row(SearchResultFragment.class, 1).findViewById(R.id.follow_btn)).isFollowed());
        Article a = (Article) results().getData().get(3);
        String views = a.getViewCount(), collects = a.getCollectCount();
        RxBus.getInstance().post(new ViewCountEvent(a.getSourceId()));
        RxBus.getInstance().post(CollectEvent.collect(a.getSourceId()));
        idle();
        // Counts are held as strings, so they are parsed before adding one.
        assertEquals(Integer.parseInt(views) + 1, Integer.parseInt(a.getViewCount()));
        assertEquals(Integer.parseInt(collects) + 1, Integer.parseInt(a.getCollectCount()));
        assertEquals("阅读 " + a.getViewCount() + "  收藏 " + a.getCollectCount(), text(row(SearchResultFragment.class, 3), R.id.item_label));
    }

    @Test
    public void articlesPageUntilAnEmptyPage() {
        // 要点 gives 11 items on its first page.
        searchKey("要点");
        assertEquals(11, results().getData().size());
        RecyclerView list = list(SearchResultFragment.class);
        for (int page = 2; page <= 4; page++) {
            // p copies page so the lambda captures an effectively final value.
            int p = page;
            // Scrolling to the last row loads the next page; the loop waits until pages 2, 3 and 4
            // have each arrived.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> results().getPageResult().getPage() == p);
        }
        // After page 4 the data holds 31 items and the fragment reports its last page.
        assertEquals(31, results().getData().size());
        assertTrue(results().isLastPage());
    }

    @Test
    public void emptyWordSearchesNothingAndAFailedSearchShowsTheErrorView() {
        // A blank word does not search: results stay hidden and nothing is stored.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(results().isHidden());
        assertEquals(null, stored());
        // With the backend failing, the search shows the error view inside the results fragment
        // and leaves the data empty.
        backend.failing = true;
        input.setText("K线笔记");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View error = results().getView().findViewById(R.id.base_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(results().getData().isEmpty());
    }
}
