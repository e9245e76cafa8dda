/*
 * Checks the follow feed tab of the home screen: its articles come only from followed masters, a
 * header lists those masters after an add cell, and the header and list react to follows and user
 * changes. open routes "home?tab=1" through Navigator, builds MainActivity from the started intent
 * and keeps its controller in home so a test can pause and resume it. Each test seeds a user on
 * the backend before opening, since the fragment loads the signed-in user's feed when it appears.
 */
package com.ralnorio.master.home;

import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * Kept so a test can pause and resume the same activity later.
     */
    private ActivityController<MainActivity> home;

    private FollowSpeechFragment open() {
        // Navigator only starts an intent; the intent is taken with nextStarted and the activity
        // is built and set up by hand.
        Navigator.open(RuntimeEnvironment.getApplication(), "home?tab=1");
        home = Robolectric.buildActivity(MainActivity.class, TestSupport.nextStarted()).setup();
        FollowSpeechFragment f = HomeSupport.fragment(home.get(), FollowSpeechFragment.class);
        waitUntil(() -> f.getView() != null);
        return f;
    }

    private static View header(FollowSpeechFragment f, int id) {
        // The SuperRecyclerView header holds the masters strip and the empty notes; looking ids up
        // inside it keeps them apart from views of the same id elsewhere, as the strip is itself
        // named recyclerView.
        return ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerView)).getHeaderView().findViewById(id);
    }

    @Test
    public void followedMastersAndTheirArticles() {
        Store.User user = HomeSupport.onboardedUser(backend, "101", "102");
        FollowSpeechFragment f = open();
        // The first page holds 10 articles, and each must belong to 101 or 102, the two follows.
        waitUntil(() -> f.getData().size() == 10);
        for (Article article : f.getData()) assertTrue(article.getExpertId().equals("101") || article.getExpertId().equals("102"));
        RecyclerView masters = (RecyclerView) header(f, R.id.recyclerView);
        // Three items: the "添加" cell at position 0, then one per followed master, 101 at position
        // 1.
        assertEquals(3, masters.getAdapter().getItemCount());
        // idle lets the strip lay out so findViewHolderForAdapterPosition finds holders.
        TestSupport.idle();
        assertEquals("添加", ((TextView) masters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(backend.store().master("101").name,
                ((TextView) masters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
        // "添加" adds, a master opens its page, "more" lists the follows
        masters.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AddActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        masters.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("101", TestSupport.nextStarted().getStringExtra("id"));
        header(f, R.id.more).performClick();
        assertEquals(MyFollowActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // a follow made elsewhere shows after the screen comes back
        user.follows.add("103");
        RxBus.getInstance().post(new SubscribeChangeEvent("103", true));
        home.pause().resume();
        // Four items now, the add cell and three masters, with a full first page again and no
        // error view.
        waitUntil(() -> masters.getAdapter().getItemCount() == 4 && f.getData().size() == 10);
        TestSupport.idle();
        assertEquals(View.GONE, f.getView().findViewById(R.id.base_error).getVisibility());
        assertEquals(backend.store().master("103").name,
                ((TextView) masters.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void emptyStatesAndReloadWhenTheUserChanges() {
        // No follows, so the masters area shows platform_empty and the article note stays hidden.
        Store.User user = HomeSupport.onboardedUser(backend);
        FollowSpeechFragment f = open();
        waitUntil(() -> header(f, R.id.platform_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, header(f, R.id.article_empty).getVisibility());
        // a master without articles: the row shows, with the empty-article note
        backend.store().articles().removeIf(a -> a.mediaId.equals("103"));
        user.follows.add("103");
        RxBus.getInstance().post(new UserChangedEvent());
        waitUntil(() -> header(f, R.id.article_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, header(f, R.id.platform_empty).getVisibility());
        assertEquals(View.VISIBLE, header(f, R.id.platform_content).getVisibility());
    }
}
