/*
 * Checks, under Robolectric, the followed-coins screen that the "user/follow" route opens. Each
 * test signs in, sets the Store user's followed coins, opens screens by route and polls with
 * waitUntil until rows such as "ETH 以太坊" appear. It then taps or long-presses views and checks
 * both the screen and the Store user's sets. The first test keeps a coin/add screen open beside
 * the list, so an unfollow made on the list can be checked there too. The second drives the
 * activity through its own controller, so it can pause and resume it and see a coin that was
 * followed elsewhere appear.
 */
package com.ralnorio.master.user;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.CoinDetailActivity;
import com.ralnorio.master.coin.CoinTraceActivity;
import com.ralnorio.master.coin.CoinTestSteps;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.event.CoinNotificationEvent;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.user.activity.UserCoinActivity;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Robolectric runs the activities, their views and the main looper inside the JVM; below, the
 * looper's clock is advanced by hand so that posted work runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCoinActivityTest {

    @Test
    public void listsFollowedCoinsWithPushAndSwipeDelete() {
        Backend backend = CoinTestSteps.signedIn();
        Store.User me = CoinTestSteps.me(backend);
        // These ids tie to rows used later: tapping ETH must open detail id 202, and deleting ADA
        // must drop 205. BTC is neither, so it must already be among the signed-in user's follows.
        me.coinFollows.addAll(Arrays.asList("202", "205"));
        // coin/add is opened first and waited on so it is still alive when ADA is unfollowed on
        // the list, which lets the end of the test read the follow button on that screen.
        CoinTraceActivity add = TestSupport.route("coin/add");
        waitUntil(() -> CoinTestSteps.row(CoinTestSteps.tab(add, 0), "ADA 艾达币") != null);

        UserCoinActivity a = TestSupport.route("user/follow");
        View root = a.getWindow().getDecorView();
        // Both rows are awaited because the list fills after the activity starts; BTC comes from
        // the user's earlier follows and ADA from the ids added above.
        waitUntil(() -> CoinTestSteps.row(root, "BTC 比特币") != null && CoinTestSteps.row(root, "ADA 艾达币") != null);

        // a push change made elsewhere shows here
        UserCoinActivity.UserCoinFragment list = (UserCoinActivity.UserCoinFragment)
                a.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        // The push change for 201 is posted on the bus rather than made through this screen. The
        // loop then expects every loaded coin to have push on except 201. It checks at once with
        // no wait, so the fragment's data must already reflect the event when post returns.
        RxBus.getInstance().post(new CoinNotificationEvent("201", false));
        for (CoinInfo c : list.getData()) assertEquals(!c.getId().equals("201"), c.isNotification());

        // push per coin
        View eth = CoinTestSteps.row(root, "ETH 以太坊");
        // Tapping ETH's push toggle must turn push off for 202, which the wait below reads from
        // the Store user's coinPushOff set.
        click(eth.findViewById(R.id.push));
        waitUntil(() -> me.coinPushOff.contains("202"));

        // a row opens coin/detail
        click(eth.findViewById(R.id.content));
        // nextStarted yields the Intent the tap started; it must target CoinDetailActivity and
        // carry 202 as the "id" extra.
        Intent detail = nextStarted();
        assertEquals(CoinDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));

        // long press opens the swipe menu; its delete unfollows, here and in coin/add
        View ada = CoinTestSteps.row(root, "ADA 艾达币");
        ada.findViewById(R.id.content).performLongClick();
        // Advances the main looper's clock by 600 ms so the work the long press posted can run; a
        // negative translationX then means the row content has slid left to uncover the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ada.findViewById(R.id.content).getTranslationX() < 0);
        click(ada.findViewById(R.id.menu_delete));
        // Deleting must both unfollow 205 in the Store and remove the ADA row from this list.
        waitUntil(() -> !me.coinFollows.contains("205") && CoinTestSteps.row(root, "ADA 艾达币") == null);
        // Runs 600 ms more of pending main-looper work before the coin/add screen's ADA row is
        // read; its follow button must then show unfollowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FollowButton inAdd = CoinTestSteps.row(CoinTestSteps.tab(add, 0), "ADA 艾达币").findViewById(R.id.follow_btn);
        assertFalse(inAdd.isFollowed());

        // "+" opens coin/add
        click(a.getTopBar().getRightImageView());
        // The top bar's right image is the "+"; it must start CoinTraceActivity, the same activity
        // the coin/add route opened at the start.
        assertEquals(CoinTraceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noCoinsOffersAddAndShowsACoinFollowedElsewhere() {
        Backend backend = CoinTestSteps.signedIn();
        // With no follows the list is empty, and that is when the add view is expected to show.
        CoinTestSteps.me(backend).coinFollows.clear();
        // The route is opened through Navigator, and the started Intent is then built into an
        // activity by hand instead of through TestSupport.route. This way the test keeps the
        // ActivityController and can pause and resume the same activity later.
        Navigator.open(RuntimeEnvironment.getApplication(), "user/follow");
        ActivityController<UserCoinActivity> c = Robolectric.buildActivity(UserCoinActivity.class, nextStarted()).setup();
        UserCoinActivity a = c.get();
        // The add view must both exist and be shown before it is tapped.
        waitUntil(() -> a.findViewById(R.id.add) != null && a.findViewById(R.id.add).isShown());
        click(a.findViewById(R.id.add));
        assertEquals(CoinTraceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // LTC (id 203) is followed through CoinRepository, not through this screen, and the wait
        // confirms that the Store user now has it.
        CoinInfo ltc = new CoinInfo();
        ltc.setId("203");
        CoinRepository.getInstance().followCoin(ltc);
        waitUntil(() -> CoinTestSteps.me(backend).coinFollows.contains("203"));
        // The LTC row is awaited only after a pause and resume, so the screen is expected to pick
        // up follows made elsewhere when it resumes.
        c.pause().resume();
        waitUntil(() -> CoinTestSteps.row(a.getWindow().getDecorView(), "LTC 莱特币") != null);
    }
}
