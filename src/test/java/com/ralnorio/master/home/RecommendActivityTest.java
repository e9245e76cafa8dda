/*
 * Exercises the onboarding screen at "home/recommend" for a guest: it gets a temporary user, shows
 * a header and a grid of masters, needs at least one pick before start, then opens home on tab 0
 * with the picks saved as follows. setUp clears the user and turns off the guide and login prompts
 * so open lands straight on the grid; the last test turns them on again. open keeps the grid in
 * list for tap, which clicks a cell's follow button and returns its name.
 */
package com.ralnorio.master.home;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.master.GuideActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.master.RecommendActivity;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    private Backend backend;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        UserManager.getInstance().clear();
        ApiManager.getInstance().setShowGuide(false);
        ApiManager.getInstance().setShowLogin(false);
    }

    private RecommendActivity open() {
        RecommendActivity a = TestSupport.route("home/recommend");
        list = a.findViewById(R.id.recyclerView);
        // Waits until position 2 is bound, so both cells the tests tap exist.
        waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null);
        return a;
    }

    /** Taps the follow button of grid cell {@code position} (0 is the header) and returns its name. */
    private String tap(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        click(holder.itemView.findViewById(R.id.follow_btn));
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void guestGetsTemporaryUserPicksTwoMastersAndStarts() {
        RecommendActivity a = open();
        Store.User user = backend.store().userByToken(UserManager.getInstance().getToken());
        assertTrue(user.temporary);
        // Item count minus one equals masters plus one, so the grid holds the header, one cell per
        // master and one more item; 5 masters would give 7 items.
        assertEquals(backend.store().masters().size() + 1, list.getAdapter().getItemCount() - 1);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Names are kept because the saved follows are checked by name, in any order.
        String first = tap(1), second = tap(2);
        assertTrue(a.findViewById(R.id.start).isEnabled());
        click(a.findViewById(R.id.start));
        waitUntil(a::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Start opens home on tab 0.
        assertEquals(0, next.getIntExtra("tab", -1));
        assertEquals(2, user.follows.size());
        for (String id : user.follows) {
            String name = backend.store().master(id).name;
            assertTrue(name.equals(first) || name.equals(second));
        }
        // After start the temporary user counts as logged in.
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void droppingTheLastPickWarnsAndStartDoesNothing() {
        RecommendActivity a = open();
        // Tapping the same cell twice follows and then drops the pick, leaving none; the toast
        // warns and start turns disabled.
        tap(1);
        tap(1);
        assertEquals("请至少关注一个哦", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.start).isEnabled());
        // Clicking start anyway must neither finish the screen nor save any follow.
        a.findViewById(R.id.start).performClick();
        TestSupport.idle();
        assertFalse(a.isFinishing());
        assertTrue(backend.store().userByToken(UserManager.getInstance().getToken()).follows.isEmpty());
        a.onBackPressed();
        assertEquals("再按一次返回键退出比特星球", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhichRetries() {
        // failing makes backend requests fail, so the error page shows; after clearing it, a tap
        // on the page retries.
        backend.failing = true;
        RecommendActivity a = TestSupport.route("home/recommend");
        waitUntil(() -> a.findViewById(R.id.error_page).getVisibility() == View.VISIBLE);
        backend.failing = false;
        click(a.findViewById(R.id.error_page));
        list = a.findViewById(R.id.recyclerView);
        // More than two items means masters arrived besides the header.
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        assertEquals(View.GONE, a.findViewById(R.id.error_page).getVisibility());
    }

    @Test
    public void firstLaunchOpensTheGuideALaterOneTheLoginPromptOnce() {
        // With showGuide on the first visit opens GuideActivity; with it off and showLogin on the
        // next opens LoginActivity, and a third opens nothing, so the login prompt shows once.
        ApiManager.getInstance().setShowGuide(true);
        TestSupport.route("home/recommend");
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        ApiManager.getInstance().setShowGuide(false);
        ApiManager.getInstance().setShowLogin(true);
        TestSupport.route("home/recommend");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestSupport.route("home/recommend");
        assertEquals(null, nextStarted());
    }
}
