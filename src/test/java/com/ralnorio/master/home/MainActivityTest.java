/*
 * Covers the home activity as a signed-in user sees it, from the tab strip and its events through
 * the header buttons and back handling to the first tab's new-item dot, the customer service
 * unread listener, starting offline, and the upgrade prompt. setUp signs in an onboarded user
 * before each test, and only the guest test clears it again. Screens open with TestSupport.route,
 * and nextStarted returns started intents in the order the clicks made them.
 */
package com.ralnorio.master.home;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.events.TabSelectEvent;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.RecommendActivity;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.user.UserCenterActivity;
import com.ralnorio.master.user.activity.UpgradeActivity;
import com.ralnorio.master.user.event.UpgradeEvent;
import com.ralnorio.master.widget.NewIconTextView;
import com.ralnorio.master.widget.TabSwitchView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.BetaGrayStrategy;
import com.tencent.bugly.proguard.u;
import com.tencent.bugly.proguard.v;
import com.tencent.bugly.proguard.y;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        HomeSupport.onboardedUser(TestSupport.backend());
    }

    @Test
    public void homeShowsTheTabsOnTheTabParametersPageAndPostsTabClicks() {
        MainActivity a = TestSupport.route("home?tab=1");
        ViewPager pager = a.findViewById(R.id.viewPager);
        TabSwitchView tabs = a.findViewById(R.id.tabSwitch);
        // "tab=1" in the route selects page 1 at start.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("发现", ((TextView) tabs.getTabView(0)).getText().toString());
        assertEquals("关注", ((TextView) tabs.getTabView(1)).getText().toString());
        // the user info of the resume: a new user has unread messages on the backend
        ImageView user = a.findViewById(R.id.tv_user);
        // The icon changes once user info loads on resume; a new user has unread messages on the
        // backend, so it becomes ic_user_msg.
        waitUntil(() -> shadowOf(user.getDrawable()).getCreatedFromResId() == R.mipmap.ic_user_msg);
        List<Integer> clicked = new ArrayList<>();
        // Added to the activity's subscriptions so it ends with the screen; it records each
        // TabSelectEvent position.
        a.addSubscription(RxBus.getInstance().toObservable(TabSelectEvent.class).subscribe(e -> clicked.add(e.position)));
        click(tabs.getTabView(0));
        assertEquals(0, pager.getCurrentItem());
        // One tab click moves the pager to 0 and posts exactly one event.
        assertEquals(1, clicked.size());
        click(user);
        assertEquals(UserCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.tv_add));
        assertEquals(AddActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first back only shows the exit toast; the second finishes the screen.
        a.onBackPressed();
        assertEquals("再按一次返回键退出比特星球", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFollowShowsTheFirstTabsDotUntilTheFeedLoads() {
        MainActivity a = TestSupport.route("home");
        MainSpeechFragment feed = HomeSupport.fragment(a, MainSpeechFragment.class);
        waitUntil(() -> feed.getData().size() == 10);
        NewIconTextView first = (NewIconTextView) ((TabSwitchView) a.findViewById(R.id.tabSwitch)).getTabView(0);
        // A follow shows the first tab's new icon, and refreshing the discover feed hides it again
        // once loaded.
        RxBus.getInstance().post(new SubscribeChangeEvent("103", true));
        TestSupport.idle();
        assertTrue(first.isNewIconVisible());
        feed.refresh();
        waitUntil(() -> !first.isNewIconVisible());
    }

    @Test
    public void theUnreadListenerGoesWithTheScreen() {
        // Unicorn's listener list is global, so counts are taken relative to before; setup must
        // add one and destroy must remove it.
        int before = Unicorn.getUnreadCountChangeListeners().size();
        Navigator.open(RuntimeEnvironment.getApplication(), "home");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        assertEquals(before + 1, Unicorn.getUnreadCountChangeListeners().size());
        c.pause().stop().destroy();
        assertEquals(before, Unicorn.getUnreadCountChangeListeners().size());
    }

    @Test
    public void opensWhileTheBackendIsDown() throws Exception {
        // offline runs the route with the backend unreachable, and the activity must still be
        // created.
        assertTrue(TestSupport.offline(() -> TestSupport.route("home")) instanceof MainActivity);
    }

    @Test
    public void aGuestIsSentToOnboarding() {
        // Clearing the user made in setUp turns this into a guest.
        UserManager.getInstance().clear();
        Navigator.open(RuntimeEnvironment.getApplication(), "home");
        // created only: an activity finishing in onCreate is not resumed
        MainActivity a = Robolectric.buildActivity(MainActivity.class, nextStarted()).create().get();
        assertTrue(a.isFinishing());
        // The guest is routed to RecommendActivity.
        assertEquals(RecommendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUpgradeOpensThePromptWithTheVersionAndFeatures() {
        TestSupport.route("home");
        // what Bugly keeps and hands its listener when its server announces a version
        BetaGrayStrategy strategy = new BetaGrayStrategy();
        strategy.a = new y();
        strategy.a.b = "更快|更稳";
        strategy.a.e = new v();
        strategy.a.e.d = "2.0.0";
        strategy.a.f = new u();
        strategy.a.l = new HashMap<>();
        assertTrue(com.tencent.bugly.beta.global.a.a("st.bch", (Parcelable) strategy));
        // The listener is called directly, as after a check, and must start UpgradeActivity.
        Beta.upgradeListener.onUpgrade(0, Beta.getUpgradeInfo(), false, false);
        Intent upgrade = nextStarted();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        UpgradeActivity prompt = TestSupport.open(upgrade);
        // The version "2.0.0" set above shows as "V2.0.0", and the features "更快|更稳" give two rows.
        assertEquals("V2.0.0", ((TextView) prompt.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(2, ((ViewGroup) prompt.findViewById(R.id.ll_feature)).getChildCount());
        click(prompt.findViewById(R.id.close));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void thePromptClosesWithoutUpgradeInfo() {
        TestSupport.route("home");
        // An UpgradeEvent with no upgrade info stored still starts the prompt, which finishes at
        // once.
        RxBus.getInstance().post(new UpgradeEvent());
        assertTrue(TestSupport.open(nextStarted()).isFinishing());
    }
}
