/*
 * Exercises the coin detail screen that the "coin/detail?id=..." route opens, signed in through
 * CoinTestSteps.signedIn(). The first test tags every Store article with coin 202. It then checks
 * the header text, read marking driven by RxBus events, the description fold, follow and push
 * changes against the Store, the share content and cursor paging. The second test strips coin 206
 * from every article to reach the empty layout. Expected counts are computed from Store values
 * before the screen loads.
 */
package com.ralnorio.master.coin;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.coin.event.CoinNotificationEvent;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.share.ShareContent;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoinDetailActivityTest {

    @Test
    public void showsCoinFollowsPushSharesAndPages() throws Exception {
        Backend backend = CoinTestSteps.signedIn();
        // Adds 202 only where it is missing, so no article lists it twice; the "30条动态" count below
        // then equals the number of articles in the Store.
        for (Store.Article x : backend.store().articles()) if (!x.coins.contains("202")) x.coins.add("202");
        // The shown follower count is the coin's subs plus its followers in the Store; for
        // example, 5 and 2 give "7人关注".
        int subs = backend.store().coin("202").subs + backend.store().followers("202");
        CoinDetailActivity a = TestSupport.route("coin/detail?id=202");
        View root = a.getWindow().getDecorView();
        // The header is taken as the parent of the notification row, so later lookups stay inside
        // the header and not the floating bar.
        View header = (View) a.findViewById(R.id.notification_layout).getParent();
        // Waits for the article count text, which appears only after the coin's data has loaded.
        waitUntil(() -> find(root, "30条动态") != null);
        assertEquals("ETH 以太坊", a.getTopBar().getTitleTextView().getText().toString());
        assertNotNull(find(root, "简介：" + backend.store().coin("202").desc));
        assertNotNull(find(root, "发行时间：" + backend.store().coin("202").pubTime));
        assertNotNull(find(root, subs + "人关注"));

        // an article read in the reader shows read, with one more view
        CoinDetailActivity.DetailFragment fragment = (CoinDetailActivity.DetailFragment)
                a.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        Coin first = fragment.getData().get(0);
        int views = Integer.parseInt(first.getViewCount());
        // Records the read in MasterRepository and posts the event, as the reader would; after 600
        // ms of looper time the row's title is selected and its count is one higher.
        MasterRepository.getInstance().recordRead(null, first.getArticleId(), null);
        RxBus.getInstance().post(ViewCountEvent.of(first.getArticleId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(CoinTestSteps.row(root, first.getTitle()).findViewById(R.id.item_title).isSelected());
        // The row text is the post date, two spaces, then the read label and the new count.
        assertNotNull(find(root, first.getPostDateString() + "  阅读 " + (views + 1)));

        // the description expands and folds
        click(header.findViewById(R.id.desc_more));
        assertEquals(View.VISIBLE, header.findViewById(R.id.desc_down).getVisibility());
        click(header.findViewById(R.id.desc_down));
        assertEquals(View.VISIBLE, header.findViewById(R.id.desc_up).getVisibility());

        // follow: both buttons and counts, the push row, the server
        FollowButton follow = header.findViewById(R.id.follow_btn);
        click(follow);
        waitUntil(() -> CoinTestSteps.me(backend).coinFollows.contains("202") && follow.isFollowed());
        // Reads the follow button's current background fill and requires a contrast of at least
        // 4.5 against its text, the WCAG AA level for normal text.
        int fill = ((GradientDrawable) follow.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(follow.getCurrentTextColor(), fill) >= 4.5);
        // Following in the header also marks the floating bar's follow button, and the count goes
        // up by one.
        assertTrue(((FollowButton) a.findViewById(R.id.detail_float_layout).findViewById(R.id.follow_btn)).isFollowed());
        assertNotNull(find(header, (subs + 1) + "人关注"));
        CompoundButton push = header.findViewById(R.id.notification_switch);
        // Following turns the push switch on.
        assertTrue(push.isChecked());

        // push off reaches the server; a change made elsewhere shows here
        click(push);
        waitUntil(() -> CoinTestSteps.me(backend).coinPushOff.contains("202"));
        // An event from elsewhere turning push on must check the switch again, without any server
        // call.
        RxBus.getInstance().post(new CoinNotificationEvent("202", true));
        assertTrue(push.isChecked());

        // share: the coin's text, logo and share URL
        click(a.getTopBar().getRightImageView());
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        // shareContent is private in ShareDialog, so it is read by reflection.
        Field f = ShareDialog.class.getDeclaredField("shareContent");
        f.setAccessible(true);
        ShareContent share = (ShareContent) f.get(dialog);
        // The coin is still followed at this point, so the title counts subs + 1.
        assertEquals("[ETH以太坊]的最新文章都在这里，已有" + (subs + 1) + "人正在追踪", share.title);
        assertTrue(share.link.endsWith("page/coin/202.html"));
        assertTrue(share.imageUrl.contains("c202"));
        dialog.dismiss();

        // unfollow: button, count, server; then a follow made elsewhere shows here
        click(follow);
        // Unfollowing clears the Store entry, the button state and the count; a CoinSubscribeEvent
        // posted from elsewhere then sets the button back to followed.
        waitUntil(() -> !CoinTestSteps.me(backend).coinFollows.contains("202"));
        assertFalse(follow.isFollowed());
        assertNotNull(find(header, subs + "人关注"));
        RxBus.getInstance().post(new CoinSubscribeEvent("202", true));
        assertTrue(follow.isFollowed());

        // articles page by the minPostDate cursor until the server says it is the last page
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(10, fragment.getData().size());
        // Each poll scrolls far down to trigger the next page, ending once all 30 articles are
        // loaded and the fragment reports the last page.
        waitUntil(() -> {
            list.scrollBy(0, 20000);
            return fragment.getData().size() == 30 && fragment.isLastPage();
        });
        // One more scroll after the last page must load nothing, so the size stays 30.
        list.scrollBy(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(30, fragment.getData().size());
        // past the header name the title slides in
        assertEquals(0f, a.getTopBar().getTitleTextView().getTranslationY(), 0.01);
    }

    @Test
    public void coinWithoutArticlesShowsEmptyLayout() {
        Backend backend = CoinTestSteps.signedIn();
        for (Store.Article x : backend.store().articles()) x.coins.remove("206");
        CoinDetailActivity a = TestSupport.route("coin/detail?id=206");
        // With no article tagged 206, the count shows zero and the empty layout becomes visible.
        waitUntil(() -> find(a.getWindow().getDecorView(), "0条动态") != null);
        waitUntil(() -> a.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
