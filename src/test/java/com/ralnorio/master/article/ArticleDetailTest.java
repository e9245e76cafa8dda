/*
 * Drives the single-article reader that the "article/detail" route opens, against the Backend that
 * TestSupport.backend() hands to each test. A test logs in the seed user with login(), opens the
 * route with openRoute(), then acts through the WebView's client, the "masterApp" JavaScript
 * bridge and the star and share controls. It checks the result both on screen and in the backend's
 * Store, which it reads through me(). Queued work is settled with idle(), waitUntil() or idleFor()
 * before anything is asserted. The static helpers login, page, fetch and centre are
 * package-visible, and ArticlePagerTest imports login and page.
 */
package com.ralnorio.master.article;

import static com.ralnorio.master.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.View;
import android.widget.EditText;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.home.ImageActivity;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The article screen of route article/detail (home/SpeechDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * Set in setUp from TestSupport.backend() before every test; the tests read the server URL and
     * the Store through it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    /** Logs in the seed user (phone 13800000000) as the login screen would leave it. */
    static void login() {
        // Builds the UserInfo from JSON with Gson, so its fields are set the way a parsed login
        // response sets them. The token is the value readsTheArticleKeepsItsPlaceAndRetries
        // expects as the WebView's "token" header. The phone is the key that me() uses to look up
        // the Store record.
        UserInfo user = new Gson().fromJson("{\"userId\":\"1\",\"phone\":\"13800000000\",\"token\":\"seed-token-1\"}", UserInfo.class);
        UserManager.getInstance().saveUser(user);
        // The recommended flag is set on the same object that was just passed to saveUser; the
        // guest test sets it through getUser() instead.
        user.setRecommended(true);
    }

    static String page(Backend backend, String id) {
        return backend.url().replace("api/", "page/article/" + id + ".html");
    }

    static String fetch(String url) throws Exception {
        // Reads the page over plain HTTP rather than through the WebView, because Robolectric's
        // WebView only records what it was asked to load. Try-with-resources closes the stream
        // even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            // Decodes the whole body as UTF-8, so the Chinese title in the page compares equal to
            // the Java literal.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private Store.User me() {
        // Called again inside each waitUntil lambda, so every poll does a fresh lookup in the
        // Store by the seed phone.
        return backend.store().user("13800000000");
    }

    /** Opens the route as the feed rows do. */
    private ActivityController<SpeechDetailActivity> openRoute(String id, String masterId) {
        // A throwaway Activity acts as the launcher; Robolectric records the intents it starts
        // instead of running them.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigator resolves the path and carries the page URL, article id and master id as extras
        // under these keys.
        new Navigator.Builder(from).path("article/detail").with("article_url", page(backend, id))
                .with("article_id", id).with("master_id", masterId).start();
        // Pops the intent the Navigator recorded; if nothing was started this is null, and the
        // next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SpeechDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // views exist and the page load has been issued.
        ActivityController<SpeechDetailActivity> c = Robolectric.buildActivity(SpeechDetailActivity.class, intent).setup();
        // Drains posted work so the initial load and requests have run before the caller asserts.
        idle();
        return c;
    }

    @Test
    public void readsTheArticleKeepsItsPlaceAndRetries() throws Exception {
        login();
        ActivityController<SpeechDetailActivity> c = openRoute("1001", "101");
        SpeechDetailActivity a = c.get();
        WebView web = a.findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(web);
        String url = page(backend, "1001");
        // The shadow keeps the last URL and headers passed to loadUrl, so this proves the article
        // page itself was loaded.
        assertEquals(url, sw.getLastLoadedUrl());
        // App pages are loaded with extra headers: OSType "1" and the logged-in user's token.
        assertEquals("1", sw.getLastAdditionalHttpHeaders().get("OSType"));
        assertEquals("seed-token-1", sw.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The served HTML contains the first article's title, so the URL the WebView was given
        // points at real content.
        assertTrue(fetch(url).contains("链上观察：比特币第1篇"));
        LottieAnimationView star = a.findViewById(R.id.iv_anim_star);
        // Article 1001 starts out collected for the seed user (the star test uncollects it on the
        // first tap), so the star animation runs to near its end.
        waitUntil(() -> star.getProgress() > 0.9f);

        // Simulates a failed load with the four-argument onReceivedError, using -2
        // (WebViewClient.ERROR_HOST_LOOKUP).
        sw.getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.VISIBLE, a.findViewById(R.id.error_page).getVisibility());
        // Tapping the error page hides it and reloads the same URL; the two asserts after this
        // check both.
        click(a.findViewById(R.id.error_page));
        assertEquals(View.GONE, a.findViewById(R.id.error_page).getVisibility());
        assertEquals(url, sw.getLastLoadedUrl());

        // The shadow never fires onPageFinished on its own, so it is called here before scrolling,
        // just as a real load would end.
        sw.getWebViewClient().onPageFinished(web, url);
        web.scrollTo(0, 400);
        // Runs one second of main-looper time so the scroll reaction and the bottom bar's
        // animation can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After scrolling down 400 px the bottom bar is moved down, that is, its translationY is
        // positive.
        assertTrue(a.findViewById(R.id.layout_bottom).getTranslationY() > 0);


        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
        // Destroys the first screen before reopening it; its saved place is checked once the
        // second screen's page finishes.
        c.pause().stop().destroy();

        SpeechDetailActivity again = openRoute("1001", "101").get();
        WebView web2 = again.findViewById(R.id.webView);
        shadowOf(web2).getWebViewClient().onPageFinished(web2, url);
        // The new screen returns to the 400 px offset only after onPageFinished, so the reading
        // position outlives the activity.
        assertEquals(400, web2.getScrollY());
    }

    /** The colour the view draws at its centre. */
    static int centre(View v) {
        // The bitmap takes the view's own size; createBitmap throws when the width or height is 0,
        // so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // Samples the middle pixel using integer halves; a 100x60 view, for example, is read at
        // (50, 30).
        return bitmap.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * Native graphics mode makes centre() read real rendered pixels rather than an empty canvas.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void starCollectsAndUncollects() {
        login();
        List<CollectEvent> events = new ArrayList<>();
        // The subscription is made before the screen opens, so events.get(0) is the first
        // CollectEvent the taps cause.
        RxBus.getInstance().toObservable(CollectEvent.class).subscribe(events::add);
        SpeechDetailActivity a = openRoute("1001", "101").get();
        LottieAnimationView star = a.findViewById(R.id.iv_anim_star);
        waitUntil(() -> star.getProgress() > 0.9f);
        // The first tap uncollects, because 1001 starts collected.
        click(a.findViewById(R.id.ll_star));
        waitUntil(() -> !me().collects.containsKey("1001"));
        assertFalse(events.get(0).isCollected());
        // Uncollecting resets the animation to its start rather than leaving it at the end.
        assertEquals(0f, star.getProgress(), 0.01f);
        int notCollected = centre(star);
        click(a.findViewById(R.id.ll_star));
        waitUntil(() -> me().collects.containsKey("1001"));
        assertTrue(events.get(1).isCollected());
        waitUntil(() -> star.getProgress() > 0.9f);
        // Both states draw an opaque pixel and the two colours differ, so the star changes colour
        // rather than fading out.
        assertEquals(0xff, Color.alpha(notCollected));
        assertEquals(0xff, Color.alpha(centre(star)));
        assertNotEquals(notCollected, centre(star));
    }

    @Test
    public void starAndShareWhileTheBackendIsDown() throws Exception {
        login();
        // The screen is opened and the star and share are tapped inside TestSupport.offline; the
        // only assertion is that none of this finishes the activity.
        SpeechDetailActivity a = offline(() -> {
            SpeechDetailActivity opened = openRoute("1001", "101").get();
            click(opened.findViewById(R.id.ll_star));
            click(opened.findViewById(R.id.tv_share));
            return opened;
        });
        assertFalse(a.isFinishing());
    }

    @Test
    public void guestLogsInFirstThenTheArticleIsCollected() {
        // Registers a temporary user through the user API, blocking on the first emission, and
        // saves its data, so the screen sees a user who has not logged in with a phone.
        UserManager.getInstance().saveUser(UserApiFactory.createUserApi().registerTemporaryUser().toBlocking().first().getData());
        UserManager.getInstance().getUser().setRecommended(true);
        SpeechDetailActivity a = openRoute("1003", "103").get();
        click(a.findViewById(R.id.ll_star));
        // For this user a star tap starts LoginActivity instead of collecting, and the Store stays
        // unchanged.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(me().collects.containsKey("1003"));
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // The seed user is saved while the login screen is still up, and the screen then finishes
        // and is torn down.
        login();
        loginScreen.get().finish();
        loginScreen.pause().stop().destroy();
        // Once login completes, the pending collect is sent and lands on the seed user's record.
        waitUntil(() -> me().collects.containsKey("1003"));
    }

    @Test
    public void sharesToWechatCopiesTheLinkAndOffersTheChooser() {
        login();
        SpeechDetailActivity a = openRoute("1003", "103").get();
        String url = page(backend, "1003");
        // Share is tapped on every poll until a dialog exists, so the test does not rely on when
        // the button starts to respond.
        waitUntil(() -> { click(a.findViewById(R.id.tv_share)); return ShadowDialog.getLatestDialog() != null; });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_friend));
        assertEquals("wechat", ShareHelper.getLastPlatform());
        assertEquals(url, ShareHelper.getLastShare().link);
        // The share title is the expected prefix, " | " and then the article title; the link is
        // the article page URL.
        assertEquals("K线笔记 | K线笔记：行情第3篇", ShareHelper.getLastShare().title);
        click(a.findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_copy));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy option puts the page URL on the clipboard as the first item.
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(a.findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_more));

        Intent chooser = shadowOf(a).getNextStartedActivity();
        // "More" starts a chooser; the real ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text sent is the share title, a space and the URL.
        assertEquals("K线笔记 | K线笔记：行情第3篇 " + url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageScriptFollowsReportsAndShowsImages() {
        login();
        // Marks 1003 as collected straight in the Store before opening, so the star reaches its
        // collected end.
        me().collects.put("1003", 1L);
        SpeechDetailActivity a = openRoute("1003", "103").get();
        waitUntil(() -> ((LottieAnimationView) a.findViewById(R.id.iv_anim_star)).getProgress() > 0.9f);

        // Gets the object registered under "masterApp" with addJavascriptInterface and calls its
        // methods directly, as page script would.
        SpeechDetailActivity.JsBridge bridge = (SpeechDetailActivity.JsBridge) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("masterApp");

        bridge.sub("103");
        idle();
        waitUntil(() -> me().follows.contains("103"));
        // After a follow the screen asks about push; answering "no" adds the master to pushOff in
        // the Store.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.no));
        waitUntil(() -> me().pushOff.contains("103"));
        bridge.unsub("103");
        waitUntil(() -> !me().follows.contains("103"));

        bridge.jumpToExpertPage("103");
        idle();
        Intent expert = shadowOf(a).getNextStartedActivity();
        assertEquals("103", expert.getStringExtra("id"));
        // jumpToExpertPage starts the master detail screen and passes the master id as the "id"
        // extra.
        assertEquals("com.ralnorio.master.master.DetailActivity", expert.getComponent().getClassName());
        bridge.reportArticleCp("");
        idle();
        // reportArticleCp opens the support screen, whatever argument it gets.
        assertEquals("com.ralnorio.master.user.activity.KefuActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        bridge.reportPageError("");
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        int[] submit = new int[2];
        report.findViewById(R.id.ok).getLocationInWindow(submit);
        // The submit button's bottom edge must lie within the dialog's decor view, so the button
        // is not cut off.
        assertTrue(submit[1] + report.findViewById(R.id.ok).getHeight() <= report.getWindow().getDecorView().getHeight());
        // Chooses three options; together they are sent as the comma-joined codes "2,3,6" along
        // with the typed text.
        click(report.findViewById(R.id.tv_error2));

        click(report.findViewById(R.id.tv_error3));
        click(report.findViewById(R.id.tv_error_other));
        ((EditText) report.findViewById(R.id.content)).setText("字太小");
        click(report.findViewById(R.id.ok));
        // The report arrives asynchronously, so the test polls the Store before reading the first
        // report.
        waitUntil(() -> !backend.store().reports().isEmpty());
        Store.Report sent = backend.store().reports().get(0);
        assertEquals("2,3,6", sent.type);
        assertEquals("字太小", sent.content);
        assertEquals("1003", sent.articleId);
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        // initimg gives the bridge the image URL list; showImg(1) then opens the viewer at the
        // second image.
        bridge.initimg(new String[]{backend.url().replace("api/", "img/a.png"), backend.url().replace("api/", "img/b.png")});
        bridge.showImg(1);
        idle();
        Intent show = shadowOf(a).getNextStartedActivity();
        ImageActivity viewer = open(show);
        // The viewer opens at the index passed to showImg.
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        View photo = pager.getChildAt(0).findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart form a single tap; after one second of
        // looper time the viewer must be finishing.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pageErrorWithNothingChosenSendsNothing() {
        login();
        SpeechDetailActivity a = openRoute("1003", "103").get();
        SpeechDetailActivity.JsBridge bridge = (SpeechDetailActivity.JsBridge) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("masterApp");
        bridge.reportPageError("");
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        // With nothing chosen, OK closes the dialog without sending anything.
        click(report.findViewById(R.id.ok));
        assertFalse(report.isShowing());
        bridge.reportPageError("");
        idle();
        report = ShadowDialog.getLatestDialog();
        // Choosing "other" with no text typed also closes the dialog on OK without a report.
        click(report.findViewById(R.id.tv_error_other));
        click(report.findViewById(R.id.ok));
        assertFalse(report.isShowing());
        // Idles before checking, so any request the taps had queued would already have reached the
        // Store.
        idle();
        assertTrue(backend.store().reports().isEmpty());
    }

    /** A page of another host gets no token and no bridge; the app's pages open other hosts' links outside. */
    @Test
    public void onlyTheAppServersPagesGetTheTokenAndTheBridge() {
        login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the route with an article URL on another host to see what that page is given.
        new Navigator.Builder(from).path("article/detail").with("article_url", "https://elsewhere.example/a.html")
                .with("article_id", "1001").with("master_id", "101").start();
        SpeechDetailActivity other = Robolectric.buildActivity(SpeechDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowWebView so = shadowOf((WebView) other.findViewById(R.id.webView));
        assertEquals("https://elsewhere.example/a.html", so.getLastLoadedUrl());
        // That page still loads, but with no token header and no "masterApp" bridge.
        assertNull(so.getLastAdditionalHttpHeaders().get("token"));
        assertNull(so.getJavascriptInterface("masterApp"));

        SpeechDetailActivity a = openRoute("1001", "101").get();
        WebView web = a.findViewById(R.id.webView);
        // Returning true keeps the WebView on the app's page (checked next); the foreign link is
        // handed to an outside activity as the intent's data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        assertEquals(page(backend, "1001"), shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/x", shadowOf(a).getNextStartedActivity().getDataString());
        // A link to another article page on the app's server is loaded inside the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page(backend, "1002"));
        assertEquals(page(backend, "1002"), shadowOf(web).getLastLoadedUrl());
    }
}
