/*
 * Drives the coin tracking screen at route "coin/add" against the in-process Backend and checks
 * that the type menu, follow buttons, row clicks, search and close reach the right tabs, routes or
 * server records. Each step waits on UI or backend state with waitUntil before it asserts, and
 * settle moves the main looper forward so delayed work has run. The first test carries state from
 * step to step: follows made in the list are later seen as followed on the detail screen. The
 * second test makes the type request fail, then registers a store-backed handler again in finally.
 */
package com.ralnorio.master.coin;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.coin.CoinTestSteps.row;
import static com.ralnorio.master.coin.CoinTestSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.coin.widget.CoinTraceTypeMenu;
import com.ralnorio.master.search.UniversalSearchActivity;
import com.ralnorio.master.search.type.SearchType;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CoinTraceActivityTest {

    /**
     * Runs everything queued on the paused main looper within the next 600 ms of simulated time,
     * so work posted with a delay, not only immediate work, has run before the assertions.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void tracksCoinsByType() {
        Backend backend = CoinTestSteps.signedIn();
        CoinTraceActivity a = TestSupport.route("coin/add");
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The pager gets its adapter only after the types load; the store's types give four pages,
        // and page 0 is titled "全部币".
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("全部币", pager.getAdapter().getPageTitle(0));

        // the arrow opens the type menu; picking 公链 switches the tab and closes the menu
        CoinTraceTypeMenu menu = a.findViewById(R.id.coinTypeMenu);
        // iv_pull_bg is the arrow; settle lets the menu finish showing before isMenuVisible is
        // read.
        click(a.findViewById(R.id.iv_pull_bg));
        settle();
        assertTrue(menu.isMenuVisible());
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // The grid fills asynchronously, so the test waits for its four cells; cell 1 stands for
        // pager page 1, so tapping it must switch the pager and hide the menu.
        waitUntil(() -> grid.getChildCount() == 4);
        click(grid.getChildAt(1));
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(menu.isMenuVisible());

        // follow ETH and ADA from their rows
        waitUntil(() -> row(tab(a, 1), "ADA 艾达币") != null);
        for (String name : new String[]{"ETH 以太坊", "ADA 艾达币"}) {
            click(row(tab(a, 1), name).findViewById(R.id.follow_btn));
        }
        // ETH and ADA are ids 202 and 205 in the store; reading coinFollows from the backend
        // proves the requests arrived, not only that the buttons changed.
        waitUntil(() -> CoinTestSteps.me(backend).coinFollows.containsAll(java.util.Arrays.asList("202", "205")));
        FollowButton ada = row(tab(a, 1), "ADA 艾达币").findViewById(R.id.follow_btn);
        assertTrue(ada.isFollowed());
        // and unfollow one again from its row
        click(ada);
        // settle runs inside the condition so each poll moves the looper on; the row is looked up
        // again each time, and both the server record and the button must show ADA unfollowed.
        waitUntil(() -> {
            settle();
            return !CoinTestSteps.me(backend).coinFollows.contains("205")
                    && !((FollowButton) row(tab(a, 1), "ADA 艾达币").findViewById(R.id.follow_btn)).isFollowed();
        });

        // a row opens coin/detail with the coin's id
        click(row(tab(a, 1), "ETH 以太坊"));
        // nextStarted yields the intent the row click started, which must carry ETH's id "202".
        Intent detail = TestSupport.nextStarted();
        assertEquals(CoinDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));
        // there it shows followed with push on; push off reaches the server
        CoinDetailActivity d = TestSupport.open(detail);
        // The follow button and push switch sit in the same header, reached as the parent of
        // notification_layout.
        View header = (View) d.findViewById(R.id.notification_layout).getParent();
        waitUntil(() -> ((FollowButton) header.findViewById(R.id.follow_btn)).isFollowed());
        CompoundButton push = header.findViewById(R.id.notification_switch);
        // A coin followed a moment ago starts with push on, so one click turns it off and 202 must
        // appear in coinPushOff.
        assertTrue(push.isChecked());
        click(push);
        waitUntil(() -> CoinTestSteps.me(backend).coinPushOff.contains("202"));

        // search opens route search/all from the coin side
        click(a.findViewById(R.id.tv_search));
        Intent search = TestSupport.nextStarted();
        assertEquals(UniversalSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search route says where it came from as the ordinal of SearchType.Coin; the default
        // -1 would mean the extra is missing.
        assertEquals(SearchType.Coin.ordinal(), search.getIntExtra("from", -1));

        click(a.findViewById(R.id.tv_finish));
        assertTrue(a.isFinishing());
    }

    @Test
    public void arrowWithoutTypesDoesNothing() {
        Backend backend = CoinTestSteps.signedIn();
        // Path of the coin type request; the throwing handler makes every fetch fail with an
        // ApiError, and asked records that the screen did ask.
        String types = "v1/user/media/getAllrelatedNotionType";
        AtomicBoolean asked = new AtomicBoolean();
        backend.on(types, r -> {
            asked.set(true);
            throw new Backend.ApiError("1", "down");
        });
        try {
            CoinTraceActivity a = TestSupport.route("coin/add");
            // Waiting on asked ensures the request was made before the arrow is tapped.
            waitUntil(asked::get);
            click(a.findViewById(R.id.iv_pull_bg));
            settle();
            // With no types loaded the arrow must not open the menu, and the pager never gets an
            // adapter.
            assertFalse(((CoinTraceTypeMenu) a.findViewById(R.id.coinTypeMenu)).isMenuVisible());
            assertEquals(null, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            // Registers a handler that answers from the store's coin types as maps of id and
            // relatedNotion, so the backend serves types again for whatever runs next, even when
            // an assertion above failed.
            backend.on(types, r -> {
                List<Object> out = new ArrayList<>();
                for (Store.CoinType t : backend.store().coinTypes()) out.add(Map.of("id", t.id, "relatedNotion", t.name));
                return out;
            });
        }
    }
}
