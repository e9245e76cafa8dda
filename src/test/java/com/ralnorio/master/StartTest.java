/*
 * Robolectric tests of app start-up. They check the Application instance, then drive
 * SplashActivity for a guest and for a logged-in, onboarded user. Each test reads which screen the
 * splash launched from the shadow application's queue of started intents. Every test begins with a
 * reset Backend from TestSupport, and tests that need a user seed one into UserManager before
 * building the splash. Setting Backend.failing makes every call fail, which shows the splash still
 * leaves for home.
 */
package com.ralnorio.master;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.nextStarted;
import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.stub.server.Backend;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the Application, the splash screen for guests and users, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * The saved user is marked recommended. Tests using it expect MainActivity, whereas the guest
     * test expects RecommendActivity.
     */
    private static void loginOnboardedUser() {
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"userId\":\"1\",\"token\":\"seed-token-1\"}", UserInfo.class));
        UserManager.getInstance().getUser().setRecommended(true);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Splash counts its minimum time on the wall clock: run the looper until it opens the next screen. */
    private static Intent awaitStarted() {
        // A one-element array lets the lambda hand the intent back. Each pass advances the looper
        // clock by 100 ms and takes the next started intent, which also removes it from the queue.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = nextStarted()) != null;
        });
        return started[0];
    }

    @Test
    public void appBootsThroughTinkerHost() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppHost);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(Beta.upgradeListener);
    }

    @Test
    public void guestWaitsThenOpensOnboarding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.skip).getVisibility());
        // 1400 ms of looper time is not yet enough for the guest splash to leave, as the null
        // below checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());
        assertEquals("com.ralnorio.master.master.RecommendActivity", target(awaitStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void userSeesAdvertisementAndTapCarriesItsUrl() {
        loginOnboardedUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.ad);
        waitUntil(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skip).getVisibility());
        click(ad);
        Intent home = awaitStarted();
        assertEquals(MainActivity.class.getName(), target(home));
        // The redirect is the backend base with its "api/" segment removed, plus the
        // advertisement's relative url. For example, a base ending "…/api/" and url "a.html" give
        // "…/a.html".
        assertEquals(backend.url().replace("api/", "") + backend.store().advertisement().url, home.getStringExtra("redirect_url"));
    }

    @Test
    public void skipOpensHomeWithoutRedirect() {
        loginOnboardedUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.skip);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        click(skip);
        Intent home = awaitStarted();
        assertEquals(MainActivity.class.getName(), target(home));
        assertNull(home.getStringExtra("redirect_url"));
    }

    @Test
    public void failedBackendGoesHomeWithoutAdvertisement() {
        loginOnboardedUser();
        // Every backend call now fails. The splash must still leave for home and keep the
        // advertisement hidden.
        backend.failing = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), target(awaitStarted()));
        assertEquals(View.GONE, splash.findViewById(R.id.ad).getVisibility());
    }

    @Test
    public void guideSkipStoresTheFlagAndCloses() {
        // The first-launch flag starts true in each test, and the guide's skip button must clear
        // it before the guide finishes.
        assertTrue(ApiManager.getInstance().isFirstLaunch());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.iv_guide_skip));
        assertFalse(ApiManager.getInstance().isFirstLaunch());
        assertTrue(guide.isFinishing());
    }
}
