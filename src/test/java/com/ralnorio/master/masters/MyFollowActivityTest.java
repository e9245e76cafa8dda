/*
 * Tests the my-follows list routed as master/follow for the seed user, who follows 102 and 101.
 * The first test reads row 0, toggles its push switch and opens it, clearing its new-article
 * badge. It then unfollows through the long-press menu and through the repository until the list
 * is empty, and the add row takes its place. The second test follows 103 from the add screen and
 * expects it first in the list.
 */
package com.ralnorio.master.masters;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.idle;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.masters.MastersSupport.assertRouted;
import static com.ralnorio.master.masters.MastersSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.master.R;
import com.ralnorio.master.home.MasterFragment;
import com.ralnorio.master.home.MyFollowActivity;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {
    /**
     * Set by open and read by fragment, so fragment can be used only after open.
     */
    private RecyclerView list;

    /**
     * Waits until the adapter exists, the fragment holds the expected number of follows and row 0
     * is bound. With zero follows, row 0 is still bound because it is the add row.
     */
    private MyFollowActivity open(int rows) {
        MyFollowActivity screen = TestSupport.route("master/follow");
        list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && fragment().getData().size() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    private MasterFragment fragment() {
        // The fragment is reached through the list's context, which is the activity that open
        // routed to.
        return (MasterFragment) ((MyFollowActivity) list.getContext()).getFragment();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFollowsTogglesPushUnfollowsBySwipeMenuAndOpensAMaster() {
        Store.User user = MastersSupport.seedUser();
        assertEquals("我的关注", open(2).getTitle().toString());
        View first = row(list, 0);
        assertEquals("区块日报", text(first, R.id.name));
        assertEquals("行业观察", text(first, R.id.desc));
        assertEquals("5篇文章", text(first, R.id.number));
        // The update time depends on the clock, so only its suffix is checked.
        assertTrue(text(first, R.id.time).endsWith("更新"));
        assertEquals("+5", text(first, R.id.number_new));

        // Row 0 is master 102, and tapping its push switch adds 102 to the user's pushOff set.
        click(first.findViewById(R.id.push));
        waitUntil(() -> user.pushOff.contains("102"));
        // Opening the master clears its unread count, so the +5 badge is gone from the re-fetched
        // row.
        click(first.findViewById(R.id.content));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.number_new).getVisibility());
        assertRouted(DetailActivity.class, "master/detail", "id", "102");

        // the row is looked up again: a page arriving meanwhile may have rebound the rows
        View second = row(list, 1);
        // A long press on the content reveals the menu holding the cancel button; performLongClick
        // returns true when the press was handled.
        assertTrue(second.findViewById(R.id.content).performLongClick());
        click(second.findViewById(R.id.cancel));
        // Row 1 is master 101, so cancelling there unfollows 101 and leaves one row.
        waitUntil(() -> !user.follows.contains("101"));
        assertEquals(1, fragment().getData().size());

        // Unfollowing 102 outside the list must still remove its row; idle lets that change reach
        // the fragment.
        MasterRepository.getInstance().unsubscribe("102");
        waitUntil(() -> !user.follows.contains("102"));
        idle();
        assertEquals(0, fragment().getData().size());
        // A fresh screen with no follows.
        MyFollowActivity empty = open(0);
        waitUntil(() -> row(list, 0).findViewById(R.id.btn_add) != null);
        // The add row stands in for the base empty view, which stays hidden.
        assertFalse(empty.findViewById(R.id.base_empty).isShown());
        click(row(list, 0).findViewById(R.id.btn_add));
        // The add route carries no extra, so key and value are both null.
        assertRouted(AddActivity.class, "master/add", null, null);
    }

    @Test
    public void aMasterFollowedInAddShowsFirst() {
        Store.User user = MastersSupport.seedUser();
        AddActivity add = TestSupport.route("master/add");
        ViewGroup rows = add.findViewById(R.id.ll_content);
        // The add screen shows three sections, and the first item of the second section's itemList
        // is master 103.
        waitUntil(() -> rows.getChildCount() == 3);
        click(row(rows.getChildAt(1).findViewById(R.id.itemList), 0).findViewById(R.id.follow_btn));
        // Following from the add screen waits on a confirmation dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitUntil(() -> user.follows.contains("103"));
        // With three follows, the newly followed 103 is listed first.
        open(3);
        assertEquals("K线笔记", text(row(list, 0), R.id.name));
        assertEquals("行业观察", text(row(list, 2), R.id.desc));
    }
}
