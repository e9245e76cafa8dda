/*
 * Covers the pager form of the reader, where SpeechDetailActivity holds one SpeechDetailFragment
 * per article. open() turns article ids into MasterArticle entries, using each article's media id
 * from the Store, and launches newIntent with that list and its first item as the current one.
 * loaded() then waits until every attached page fragment shows a title, and pageView() picks a
 * page's view by its index among those fragments. setUp gets a Backend and logs in the seed user
 * before each test, so every test starts signed in.
 */
package com.ralnorio.master.article;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.article.ArticleDetailTest.login;
import static com.ralnorio.master.article.ArticleDetailTest.page;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.google.gson.Gson;
import com.ralnorio.master.master.model.MasterArticle;

import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The article pager (article/SpeechDetailActivity) opened with a list from collection, history and coin rows. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagerTest {
    /**
     * Set in setUp from TestSupport.backend(); aFailedLoadShowsTheErrorPageAndRetryLoadsTheArticle
     * switches its failing flag.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
        login();
    }

    private Store.User me() {
        return backend.store().user("13800000000");
    }

    /** Opens the pager as the collection and history rows do: the list and the tapped article. */
    private SpeechDetailActivity open(String... ids) {
        List<MasterArticle> list = new ArrayList<>();
        for (String id : ids) {
            // The JSON is built by string concatenation, so ids and URLs must contain no quotes.
            // mediaId comes from the Store, so each entry matches an article the server knows.
            list.add(new Gson().fromJson("{\"articleUrl\":\"" + page(backend, id) + "\",\"articleSourceId\":\"" + id
                    + "\",\"bitMediaId\":\"" + backend.store().article(id).mediaId + "\"}", MasterArticle.class));
        }
        // list.get(0) is the tapped article, so the pager starts at index 0; calling with no ids
        // throws IndexOutOfBoundsException here.
        return loaded(com.ralnorio.master.TestSupport.open(SpeechDetailActivity.newIntent(RuntimeEnvironment.getApplication(), list, list.get(0))));
    }

    /** Waits for the shown page's article info (none arrives while the backend is down). */
    private SpeechDetailActivity loaded(SpeechDetailActivity a) {
        // While the backend fails no title ever arrives, so the wait is skipped and a test can
        // still open the screen offline.
        if (!backend.failing) {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof SpeechDetailFragment) {
                    // Only fragments already attached are waited on; a page not yet created is not
                    // in the list.
                    waitUntil(() -> ((android.widget.TextView) f.getView().findViewById(R.id.top_title)).length() > 0);
                }
            }
        }
        return a;
    }

    private View pageView(SpeechDetailActivity a, int index) {
        List<Fragment> pages = new ArrayList<>();
        // The index counts only SpeechDetailFragments, in the order the fragment manager lists
        // them.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SpeechDetailFragment) pages.add(f);
        return pages.get(index).getView();

    }

    @Test
    public void pagesRecordReadsAndNextMovesOn() {
        List<String> viewed = new ArrayList<>();
        // Collects the source id of every ViewCountEvent, so both reads can be checked after
        // paging.
        RxBus.getInstance().toObservable(ViewCountEvent.class).subscribe(e -> viewed.add(e.sourceId));
        SpeechDetailActivity a = open("1004", "1005");
        waitUntil(() -> me().reads.containsKey("1004"));
        assertTrue(viewed.contains("1004"));
        View first = pageView(a, 0);
        WebView web = first.findViewById(R.id.webView);
        // Pager pages load a variant of the article URL, for example ".../1004.html" becomes
        // ".../1004_default_1.html"; the share link uses "_default_2".
        assertEquals(page(backend, "1004").replace(".html", "_default_1.html"), shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        waitUntil(() -> "量化小站：链上数据第4篇".equals(((android.widget.TextView) first.findViewById(R.id.top_title)).getText().toString()));
        // Next moves the pager to index 1, and that page then records its own read.
        click(first.findViewById(R.id.next));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        waitUntil(() -> me().reads.containsKey("1005"));
        assertTrue(viewed.contains("1005"));
        // The last page hides next with INVISIBLE, which keeps its layout space.
        assertEquals(View.INVISIBLE, pageView(a, 1).findViewById(R.id.next).getVisibility());

    }

    @Test
    public void collectsSharesAndFollowsFromThePage() {
        SpeechDetailActivity a = open("1004");
        View p = pageView(a, 0);
        // Waits for the star's Lottie composition and the title, so the tap below lands on a fully
        // loaded page.
        waitUntil(() -> ((LottieAnimationView) p.findViewById(R.id.star_anim)).getComposition() != null);
        waitUntil(() -> !"".contentEquals(((android.widget.TextView) p.findViewById(R.id.top_title)).getText()));
        click(p.findViewById(R.id.star_layout));
        waitUntil(() -> me().collects.containsKey("1004"));

        click(p.findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.share_wechat_timeline));
        assertEquals("wechat_timeline", ShareHelper.getLastPlatform());
        // The page shares the "_default_2" variant of its URL, unlike the "_default_1" page it
        // shows.
        assertEquals(page(backend, "1004").replace(".html", "_default_2.html"), ShareHelper.getLastShare().link);

        WebView web = p.findViewById(R.id.webView);
        // onPageFinished is called by hand because the shadow never fires it; the floating bar
        // reacts to scrolling only after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, page(backend, "1004"));
        web.scrollTo(0, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup floatBar = p.findViewById(R.id.masterFloatLayout);
        // After a 1000 px scroll the master's floating bar is fully slid in at translation 0, and
        // its follow button follows master 104.
        assertEquals(0f, floatBar.getTranslationY(), 0.1f);
        click(floatBar.findViewById(R.id.follow_btn));
        waitUntil(() -> me().follows.contains("104"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndRetryLoadsTheArticle() {
        // failing is set before opening, so loaded() skips its title wait and the page is left
        // without data.
        backend.failing = true;
        SpeechDetailActivity a = open("1004");
        View p = pageView(a, 0);
        WebView web = p.findViewById(R.id.webView);
        // -6 is WebViewClient.ERROR_CONNECT; the page shows its error view and a network-error
        // toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -6, "refused", page(backend, "1004"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.error_page).getVisibility());
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // The backend is restored before the retry tap, so the reload can fetch the article info
        // and fill the title.
        backend.failing = false;
        click(p.findViewById(R.id.error_page));
        assertEquals(View.GONE, p.findViewById(R.id.error_page).getVisibility());
        waitUntil(() -> "量化小站：链上数据第4篇".equals(((android.widget.TextView) p.findViewById(R.id.top_title)).getText().toString()));
    }

    /**
     * Native graphics mode gives real text measurement, so getLineCount reflects whether each font
     * label fits on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsChangeBrightnessAndFontSize() {
        SpeechDetailActivity a = open("1004");
        View p = pageView(a, 0);
        click(p.findViewById(R.id.more));
        Dialog settings = ShadowDialog.getLatestDialog();
        ((SeekBar) settings.findViewById(R.id.brightness)).setProgress(100);
        // Moving the brightness bar to 100 writes 100 into the system SCREEN_BRIGHTNESS setting.
        assertEquals(100, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        ViewGroup sizes = settings.findViewById(R.id.fontSize);
        for (int i = 0; i < sizes.getChildCount(); i++) assertEquals(1, ((TextView) sizes.getChildAt(i)).getLineCount());
        // Choosing the fourth size stores 3 in ApiManager, marks that label selected and tells the
        // page through javascript:changeFontSize(3).
        click(sizes.getChildAt(3));
        assertEquals(3, ApiManager.getInstance().getFontSize());
        assertTrue(sizes.getChildAt(3).isSelected());
        assertEquals("javascript:changeFontSize(3)", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        click(settings.findViewById(R.id.close));
        assertFalse(settings.isShowing());
    }

    @Test
    public void routeExtrasGiveOnePageWhoseLinksToOtherHostsOpenOutside() {
        // Uses the single-article route extras instead of a list; the pager then has exactly one
        // page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechDetailActivity.class)
                .putExtra("article_url", page(backend, "1004")).putExtra("article_id", "1004").putExtra("master_id", "104");
        SpeechDetailActivity a = loaded(com.ralnorio.master.TestSupport.open(intent));

        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        WebView web = pageView(a, 0).findViewById(R.id.webView);
        // A foreign-host link is kept out of the WebView and sent out as ACTION_VIEW; a link to
        // another article page loads in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page(backend, "1005"));
        assertEquals(page(backend, "1005"), shadowOf(web).getLastLoadedUrl());
    }
}
