/*
 * Opens a theme's detail screen through its route and checks the header, paged loading, the
 * scroll-driven back icon and status bar, the pull gesture on the avatar, refresh and the error
 * page. open stores the screen and its list in fields that rows reads, so every test must call
 * open first. rows counts the items the detail fragment holds, not the views on screen.
 */
package com.ralnorio.master.twins;

import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.theme.ThemeDetailActivity;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {
    private RecyclerView list;

    private ThemeDetailActivity open(String id) {
        // The route carries the theme id, and the intent it starts is taken back and opened, so
        // the screen is built the way navigation builds it.
        Navigator.open(RuntimeEnvironment.getApplication(), "theme/detail?id=" + id);
        ThemeDetailActivity a = TestSupport.open(TestSupport.nextStarted());
        list = a.findViewById(R.id.recyclerView);
        screen = a;
        return a;
    }

    /**
     * Set by open; rows dereferences it.
     */
    private ThemeDetailActivity screen;

    private int rows() {
        return ((ThemeDetailActivity.DetailFragment) screen.getFragment()).getData().size();
    }

    @Test
    public void headerArticlesPagedToTheEndStatusBarAndPull() {
        Backend backend = TestSupport.backend();
        Store.Theme theme = backend.store().theme("301");
        // Every store article the theme lacks is added to it, so there are enough to page through;
        // the test then expects paging to stop at exactly 30 rows.
        for (Store.Article article : backend.store().articles()) if (!theme.articles.contains(article.id)) theme.articles.add(article.id);
        ThemeDetailActivity a = open("301");
        // The first page holds 10 rows.
        waitUntil(() -> rows() == 10);
        assertEquals("读懂比特币", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals("从白皮书到链上数据", ((TextView) list.findViewById(R.id.desc)).getText().toString());
        assertEquals("读懂比特币", a.getTvTitle().getText().toString());
        // Each pass scrolls to the last item so that the next page loads, then waits for the count
        // to grow; the equality check afterwards shows that no extra page was appended past 30.
        while (rows() < 30) {
            int n = rows();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> rows() > n);
        }
        assertEquals(30, rows());

        list.scrollToPosition(0);
        TestSupport.idle();
        // Each scroll is followed by idle so its callbacks run: a 10 pixel scroll already makes
        // the back icon's tint fully opaque, and a 3000 pixel one turns the status bar white.
        list.scrollBy(0, 10);
        TestSupport.idle();
        assertEquals(0xFF, Color.alpha(((PorterDuffColorFilter) a.getIvBack().getColorFilter()).getColor()));
        list.scrollBy(0, 3000);
        TestSupport.idle();
        assertEquals(Color.WHITE, a.getWindow().getStatusBarColor());

        SmartRefreshLayout pull = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A synthetic down event and then a move 200 pixels lower on the refresh layout; the
        // avatar must scale above 1 while it is being pulled.
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 210, 0));
        assertTrue(a.getAvatar().getScaleX() > 1);

        // The theme is cut to one article in the store before refresh, so the refreshed data must
        // shrink to that single row.
        theme.articles.clear();
        theme.articles.add("1001");
        ((ThemeDetailActivity.DetailFragment) a.getFragment()).refresh();
        waitUntil(() -> rows() == 1);
    }

    @Test
    public void backendDownShowsTheErrorPageAndItsTapRetries() {
        Backend backend = TestSupport.backend();
        // The first load fails so the error view shows; failure is switched off before the error
        // view is tapped, and that tap reloads the theme's three rows.
        backend.failing = true;
        ThemeDetailActivity a = open("302");
        waitUntil(() -> a.findViewById(R.id.base_error).isShown());
        backend.failing = false;
        TestSupport.click(a.findViewById(R.id.base_error));
        waitUntil(() -> rows() == 3);
        assertEquals("合约入门", a.getTvTitle().getText().toString());
    }
}
