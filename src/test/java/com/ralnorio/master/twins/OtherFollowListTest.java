/*
 * Tests the follow list screen UserMasterActivity, built from an explicit intent rather than the
 * router, for the seed user. The first test checks that repository follow changes reach the list
 * and that long-press menus unfollow rows until the list is empty. It then checks that the add row
 * and the top bar icon both start AddActivity. The second test starts with the backend failing and
 * checks that tapping the error page retries the load.
 */
package com.ralnorio.master.twins;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.user.activity.UserMasterActivity;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherFollowListTest {
    private Backend backend;
    private ActivityController<UserMasterActivity> controller;
    private RecyclerView list;

    /** The seed user (follows 101 and 102) opens the list by its class. */
    private UserMasterActivity open(boolean down) {
        // failing is set before setup so the first load already meets it.
        backend = TestSupport.backend();
        backend.failing = down;
        // Clearing drops any earlier user before the seed token is set.
        UserManager.getInstance().clear();
        UserManager.getInstance().setToken("seed-token-1");
        // Built straight from an explicit intent, so no route is involved.
        controller = Robolectric.buildActivity(UserMasterActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserMasterActivity.class)).setup();
        list = controller.get().findViewById(R.id.recyclerView);
        return controller.get();
    }

    private int rows() {
        // Counts the fragment's follows, not adapter items; with no follows, row 0 is still the
        // add row.
        return ((MasterFragment) controller.get().getFragment()).getData().size();
    }

    private View row(int position) {
        // Waits until the position is bound, since rows load asynchronously.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void unfollowByMenu(int position) {
        View row = row(position);
        // The long press reveals the row's menu holding the cancel button.
        assertTrue(row.findViewById(R.id.content).performLongClick());
        click(row.findViewById(R.id.cancel));
    }

    @Test
    public void followsListedEventsKeepInStepMenuUnfollowsAndAddOpens() {
        UserMasterActivity a = open(false);
        Store.User user = backend.store().userByToken("seed-token-1");
        waitUntil(() -> rows() == 2);
        assertEquals("区块日报", ((TextView) row(0).findViewById(R.id.name)).getText().toString());

        // After the follow reaches the store, the test pauses and resumes the screen before
        // expecting a third row.
        MasterRepository.getInstance().subscribe("103");
        waitUntil(() -> user.follows.contains("103"));
        controller.pause().resume();
        waitUntil(() -> rows() == 3);

        MasterRepository.getInstance().unsubscribe("103");
        // Unfollowing through the repository removes the row with no resume.
        waitUntil(() -> rows() == 2 && !user.follows.contains("103"));
        // Row 1 goes first so that position 0 still names the remaining row.
        unfollowByMenu(1);
        unfollowByMenu(0);
        waitUntil(() -> user.follows.isEmpty() && rows() == 0);
        // An empty list shows the add row in place of the base empty view.
        assertFalse(a.findViewById(R.id.base_empty).isShown());

        click(row(0).findViewById(R.id.btn_add));
        assertEquals(AddActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // The top bar's right icon starts AddActivity as well.
        click(a.getTopBar().getRightImageView());
        assertEquals(AddActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backendDownShowsTheErrorPageAndItsTapRetries() {
        UserMasterActivity a = open(true);
        // The failed first load shows base_error, and tapping it after failing is cleared reloads
        // both follows.
        waitUntil(() -> a.findViewById(R.id.base_error).isShown());
        backend.failing = false;
        click(a.findViewById(R.id.base_error));
        waitUntil(() -> rows() == 2);
    }
}
