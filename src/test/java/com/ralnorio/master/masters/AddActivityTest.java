/*
 * Covers the add-masters screen at "master/add": category rows of master cells, following with a
 * push prompt, routes to list, detail and search, pulling past a row's end, follows changed
 * elsewhere, and retry after a failed load. setUp seeds a user through MastersSupport, opens the
 * screen and waits for its three rows; cell(i) takes the first cell of row i. A follow click opens
 * a dialog whose answer decides whether the master lands in pushOff.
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

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.master.R;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.AddListActivity;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
    private Store.User user;
    private AddActivity screen;
    private ViewGroup rows;

    @Before
    public void setUp() {
        user = MastersSupport.seedUser();
        screen = TestSupport.route("master/add");
        rows = screen.findViewById(R.id.ll_content);
        // Three rows in ll_content mean the categories have loaded.
        waitUntil(() -> rows.getChildCount() == 3);
    }

    /** The first master cell of category row i (0 行业观察: 101 102; 1 技术分析: 103 104). */
    private View cell(int i) {
        return row(rows.getChildAt(i).findViewById(R.id.itemList), 0);
    }

    private Dialog follow(View cell) {
        click(cell.findViewById(R.id.follow_btn));
        // The latest dialog must be the push prompt, showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void followsSaysNoToPushAndOpensListDetailSearch() {
        View cell = cell(1);
        assertEquals("技术分析", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("K线笔记", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        Dialog dialog = follow(cell);
        assertEquals("关注K线笔记成功\n需要更新时推送消息吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        click(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
        // "no" keeps the follow and puts 103 in pushOff; the cell then shows followed with
        // "89人关注".
        waitUntil(() -> user.follows.contains("103") && user.pushOff.contains("103"));
        assertTrue(((FollowButton) cell.findViewById(R.id.follow_btn)).isFollowed());
        assertEquals("89人关注", ((TextView) cell.findViewById(R.id.follow)).getText().toString());

        click(rows.getChildAt(1).findViewById(R.id.title));
        assertRouted(AddListActivity.class, "master/add/list", "name", "技术分析");
        click(cell.findViewById(R.id.avatar));
        assertRouted(DetailActivity.class, "master/detail", "id", "103");
        click(screen.findViewById(R.id.tv_search));
        assertRouted(null, "master/search", null, null);
        click(screen.findViewById(R.id.tv_finish));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void yesTurnsPushOnAndUnfollowIsSent() {
        // 103 starts in pushOff so that "yes" must take it out.
        user.pushOff.add("103");
        click(follow(cell(1)).findViewById(R.id.yes));
        waitUntil(() -> user.follows.contains("103") && !user.pushOff.contains("103"));
        // A second tap on the followed button unfollows, which must reach the server.
        click(cell(1).findViewById(R.id.follow_btn));
        waitUntil(() -> !user.follows.contains("103"));
        assertFalse(((FollowButton) cell(1).findViewById(R.id.follow_btn)).isFollowed());
    }

    @Test
    public void pullPastTheEndOpensTheCategoryList() {
        View pull = rows.getChildAt(0).findViewById(R.id.pullLayout);
        long t = SystemClock.uptimeMillis();
        // The finger moves left from x 300 to -100 at y 20, 400 pixels across row 0, with event
        // times t to t+3; past the end the right label reads "释放查看更多", and lifting routes to
        // category id 11.
        float[] xs = {300, 280, 100, -100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xs[i], 20, 0));
        }
        assertEquals("释放查看更多", ((TextView) rows.getChildAt(0).findViewById(R.id.rightView)).getText().toString());
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, -100, 20, 0));
        idle();
        assertRouted(AddListActivity.class, "master/add/list", "id", "11");
    }

    @Test
    public void followChangedElsewhereShowsInTheRow() {
        assertTrue(((FollowButton) cell(0).findViewById(R.id.follow_btn)).isFollowed());
        // Unsubscribing through MasterRepository rather than the screen must still update the row
        // after idle.
        MasterRepository.getInstance().unsubscribe("101");
        idle();
        assertFalse(((FollowButton) cell(0).findViewById(R.id.follow_btn)).isFollowed());
    }

    @Test
    public void failedLoadShowsRetryThatReloads() {
        // A second screen opens while the backend fails, leaving the one from setUp as it was
        // loaded.
        Backend.shared().failing = true;
        AddActivity again = TestSupport.route("master/add");
        View error = again.findViewById(R.id.base_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        Backend.shared().failing = false;
        click(error);
        ViewGroup content = again.findViewById(R.id.ll_content);
        waitUntil(() -> content.getChildCount() == 3);
    }
}
