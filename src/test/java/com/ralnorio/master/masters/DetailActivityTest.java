/*
 * Exercises the master detail screen for master 103 against the stub backend's store. The first
 * test adds older articles so the list needs paging. It then checks that the header row and the
 * floating layout stay in step through follow, unfollow and push changes made by taps, bus events
 * and direct repository calls. The second test starts with the backend failing and checks that
 * tapping the error view reloads the page.
 */
package com.ralnorio.master.masters;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.idle;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.masters.MastersSupport.assertRouted;
import static com.ralnorio.master.masters.MastersSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.NotificationChangedEvent;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Reads the text of the view with this id under root; the view must be a TextView or the cast
     * throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesArticlesFollowsSwitchesPushAndOpensAnArticle() {
        Store.User user = MastersSupport.seedUser();
        Store store = Backend.shared().store();
        // Eight articles for 103, each postDate one second older than the one before. Together
        // with the five the retry test sees, the list holds 13, more than the first page of ten.
        for (int i = 0; i < 8; i++) {
            Store.Article a = new Store.Article();
            a.id = String.valueOf(2001 + i); a.mediaId = "103"; a.title = "K线笔记：旧文" + i; a.digest = "";
            a.postDate = String.valueOf(1765100000000L - i * 1000);
            store.articles().add(a);
        }
        DetailActivity screen = TestSupport.route("master/detail?id=103");
        DetailActivity.DetailFragment fragment = (DetailActivity.DetailFragment) screen.getFragment();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> fragment.getData().size() == 10);
        assertEquals("K线笔记", screen.getTitle().toString());
        // Scrolling to the last adapter position makes the fragment ask for the next page, and
        // idle lets the response be applied. The loop ends when the fragment reports its last
        // page.
        while (!fragment.isLastPage()) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
        }
        assertEquals(13, fragment.getData().size());
        // 旧文7 has the oldest postDate, 1765100000000 − 7 × 1000, and the test expects it at the
        // last index, 12.
        assertEquals("K线笔记：旧文7", fragment.getData().get(12).getTitle());

        list.scrollToPosition(0);
        // Row 0 is the header. The floating layout repeats the follower count and follow button,
        // so both places are checked after each change.
        View header = row(list, 0), float_ = screen.findViewById(R.id.detail_float_layout);
        CompoundButton push = header.findViewById(R.id.notification_switch);
        click(header.findViewById(R.id.follow_btn));
        waitUntil(() -> user.follows.contains("103"));
        // One new follow lifts the count to 89, and the later unfollow brings it back to 88.
        assertEquals("89人关注", text(header, R.id.follow));
        assertEquals("89人关注", text(float_, R.id.follow));
        assertEquals("已关注", text(float_, R.id.follow_btn));
        // Following turns push on for 103 and makes the switch visible.
        assertTrue(push.isChecked());
        assertEquals(View.VISIBLE, push.getVisibility());
        click(push);
        waitUntil(() -> user.pushOff.contains("103"));

        // A bus event saying notifications for 103 are on must re-check the switch without any
        // tap.
        RxBus.getInstance().post(new NotificationChangedEvent("103", true));
        idle();
        assertTrue(push.isChecked());
        click(float_.findViewById(R.id.follow_btn));
        waitUntil(() -> !user.follows.contains("103"));
        assertEquals("+ 关注", text(header, R.id.follow_btn));
        assertEquals("88人关注", text(header, R.id.follow));
        // Following through the repository, rather than the UI, must still update the header
        // button.
        MasterRepository.getInstance().subscribe("103");
        waitUntil(() -> user.follows.contains("103"));
        assertEquals("已关注", text(header, R.id.follow_btn));

        // Row 1 is the first article under the header. Article detail may be only noted by the
        // router, so no screen class is checked.
        click(row(list, 1));
        assertRouted(null, "article/detail", "article_id", "1003");
    }

    @Test
    public void failedFirstPageShowsRetryThatReloads() {
        MastersSupport.seedUser();
        // While failing is true, the stub backend answers requests with errors, so the first load
        // fails and shows base_error.
        Backend.shared().failing = true;
        DetailActivity screen = TestSupport.route("master/detail?id=103");
        View error = screen.findViewById(R.id.base_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        Backend.shared().failing = false;
        // Tapping the error view retries now that the backend answers, and the store's five
        // articles for 103 load.
        click(error);
        waitUntil(() -> ((DetailActivity.DetailFragment) screen.getFragment()).getData().size() == 5);
        assertEquals("K线笔记", screen.getTitle().toString());
    }
}
