package com.ralnorio.master.home;

import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    private FollowSpeechFragment open() {
        MainActivity a = HomeSupport.route("home?tab=1");
        FollowSpeechFragment f = HomeSupport.fragment(a, FollowSpeechFragment.class);
        waitUntil(() -> f.getView() != null && f.getView().findViewById(R.id.platform_content) != null);
        return f;
    }

    private static View header(FollowSpeechFragment f, int id) {
        return f.getView().findViewById(id);
    }

    @Test
    public void followedMastersAndTheirArticles() {
        HomeSupport.onboardedUser(backend, "101", "102");
        FollowSpeechFragment f = open();
        waitUntil(() -> f.getData().size() == 10);
        for (Article article : f.getData()) assertTrue(article.getExpertId().equals("101") || article.getExpertId().equals("102"));
        RecyclerView masters = (RecyclerView) header(f, R.id.recyclerView);
        assertEquals(3, masters.getAdapter().getItemCount());
        TestSupport.idle();
        assertEquals("添加", ((TextView) masters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(backend.store().master("101").name,
                ((TextView) masters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void emptyStatesAndReloadWhenTheUserChanges() {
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
