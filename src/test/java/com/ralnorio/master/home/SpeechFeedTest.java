/*
 * Tests the discover feed fragment on the home screen: paging to the end, pull to refresh, view
 * counts raised by event, the routes its rows open, and retry after a failed refresh. setUp signs
 * in an onboarded user with no follows. Pages come from the backend store 10 at a time, so the
 * store's article count decides how many scroll steps the first test takes.
 */
package com.ralnorio.master.home;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.SearchActivity;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.stub.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpeechFeedTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        HomeSupport.onboardedUser(backend);
    }

    @Test
    public void discoverPagesToTheEndRefreshesAndFollowsViewCounts() {
        MainActivity a = TestSupport.route("home");
        MainSpeechFragment f = HomeSupport.fragment(a, MainSpeechFragment.class);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> f.getData().size() == 10);
        int all = backend.store().articles().size();
        // Scrolling to the last adapter item loads the next page; each pass waits for growth, so
        // 25 articles end after pages of 10, 20 and 25.
        while (f.getData().size() < all) {
            int n = f.getData().size();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> f.getData().size() > n);
        }
        // One more scroll at the end must load nothing, and isLastPage must be true.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idle();
        assertEquals(all, f.getData().size());
        assertTrue(f.isLastPage());
        // pull to refresh: page 1 again
        SwipeRefreshLayout refresh = f.getView().findViewById(R.id.base_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called as a
        // swipe would; it reloads page 1 with 10 items.
        waitUntil(() -> f.getData().size() == 10);
        // a view elsewhere counts here
        list.scrollToPosition(0);
        TestSupport.idle();
        Article first = f.getData().get(0);
        String views = first.getViewCount();
        // The event for the first article's source id raises its label by one, so a count of "12"
        // shows as "阅读 13".
        RxBus.getInstance().post(ViewCountEvent.of(first.getSourceId()));
        TestSupport.idle();
        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_label);
        assertTrue(label.getText().toString().startsWith("阅读 " + (Integer.parseInt(views) + 1)));
        // the search bar, a row and its avatar open their routes
        click(f.getView().findViewById(R.id.searchBar));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = nextStarted();
        assertEquals(SpeechDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article route carries url, source id and expert id in those extras.
        assertEquals(first.getArticleUrl(), article.getStringExtra("article_url"));
        assertEquals(first.getSourceId(), article.getStringExtra("article_id"));
        assertEquals(first.getExpertId(), article.getStringExtra("master_id"));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo));
        assertEquals(first.getExpertId(), nextStarted().getStringExtra("id"));
    }

    @Test
    public void aFailedRefreshShowsTheErrorViewWhichRetries() {
        MainSpeechFragment f = HomeSupport.fragment(TestSupport.route("home"), MainSpeechFragment.class);
        waitUntil(() -> f.getData().size() == 10);
        // failing makes the refresh fail and show base_error; after clearing it, clicking the
        // error view reloads the first page.
        backend.failing = true;
        f.refresh();
        View error = f.getView().findViewById(R.id.base_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        backend.failing = false;
        click(error);
        waitUntil(() -> error.getVisibility() == View.GONE && f.getData().size() == 10);
    }
}
