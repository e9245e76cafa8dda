/*
 * Drives the recommendation onboarding under Robolectric against the stub backend: a guest picks
 * masters on one screen, then coins on the next, and lands on the home tab, and the backend's user
 * record must show the picks. setUp resets the account and the guide and login flags before every
 * test, so nothing leaks in from an earlier test. open stores the screen's list in the list field
 * that tap reads, so open must run before any tap.
 */
package com.ralnorio.master.twins;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.master.GuideActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.RecommendActivity;
import com.ralnorio.master.home.RecommendCoinActivity;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherOnboardingTest {
    private Backend backend;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // With the account cleared the screen starts without a token, and the first test expects
        // it to end up with one that belongs to a temporary user.
        UserManager.getInstance().clear();
        // Both flags are turned off so the screens under test are not sent to the guide or to
        // login; firstLaunchOpensTheGuide turns the guide flag back on.
        ApiManager.getInstance().setShowGuide(false);
        ApiManager.getInstance().setShowLogin(false);
    }

    private <T extends Activity> T open(Intent intent) {
        T a = TestSupport.open(intent);
        list = a.findViewById(R.id.recyclerView);
        // Waiting for position 2 makes sure the header and the first two cells are bound, because
        // tap looks up view holders that are null until then.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        return a;
    }

    /** Taps the follow button of grid cell {@code position} (0 is the header) and returns its name. */
    private String tap(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        click(holder.itemView.findViewById(R.id.follow_btn));
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void guestPicksMastersThenCoinsAndStartsHome() {
        RecommendActivity masters = open(new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class));
        // The user is looked up by the token the screen obtained, and it must be a temporary
        // account.
        Store.User user = backend.store().userByToken(UserManager.getInstance().getToken());
        assertTrue(user.temporary);
        assertEquals("下一步", ((TextView) masters.findViewById(R.id.start)).getText().toString());
        tap(1);
        tap(2);
        click(masters.findViewById(R.id.start));
        assertTrue(masters.isFinishing());
        Intent next = nextStarted();
        // Two taps give two picks, which are carried to the coin screen in the master_list extra.
        assertEquals(2, next.getParcelableArrayListExtra("master_list").size());

        RecommendCoinActivity coins = open(next);
        String coin = tap(1);
        click(coins.findViewById(R.id.start));
        // Unlike the master screen, the coin screen's finish is waited for rather than asserted at
        // once.
        waitUntil(coins::isFinishing);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tab", -1));
        // The backend holds both master follows and the single coin follow, and that coin id maps
        // back to the English name the tapped cell showed.
        assertEquals(2, user.follows.size());
        assertEquals(1, user.coinFollows.size());
        assertEquals(coin, backend.store().coin(user.coinFollows.iterator().next()).en);
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void droppingTheLastPickWarnsAndStartStays() {
        RecommendActivity a = open(new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class));
        tap(1);
        // Tapping the same cell twice drops the only pick, which must toast and disable start;
        // clicking the disabled start must then leave the screen open.
        tap(1);
        assertEquals("请至少追踪一个哦", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.start).isEnabled());
        click(a.findViewById(R.id.start));
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first back press only warns with a toast and the second one finishes, so the two
        // presses must stay together.
        a.onBackPressed();
        assertEquals("再按一次返回键退出比特星球", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstLaunchOpensTheGuide() {
        // With the guide flag on, even a coin screen opened directly forwards to the guide first.
        ApiManager.getInstance().setShowGuide(true);
        TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), RecommendCoinActivity.class));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
