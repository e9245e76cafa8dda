/*
 * Routes to the category list screen for category 11 and waits for its fragment to load two
 * masters from the stub backend. It then checks the first row's text and that the follow button
 * changes the seed user's follows in the store. Finally it checks that tapping the row routes to
 * that master's detail.
 */
package com.ralnorio.master.masters;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.masters.MastersSupport.assertRouted;
import static com.ralnorio.master.masters.MastersSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.master.R;
import com.ralnorio.master.master.AddListActivity;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddListActivityTest {
    @Test
    public void showsTheCategoryFollowsUnfollowsAndOpensAMaster() {
        Store.User user = MastersSupport.seedUser();
        // The name query parameter becomes the screen title, as the next assertion shows.
        AddListActivity screen = TestSupport.route("master/add/list?id=11&name=行业观察");
        assertEquals("行业观察", screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Rows load asynchronously, so the test waits on the fragment's data before it reads any
        // view.
        waitUntil(() -> ((AddListActivity.AddListFragment) screen.getFragment()).getData().size() == 2);
        View first = row(list, 0);
        assertEquals("链上观察", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("行业观察", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        assertEquals("5篇文章", ((TextView) first.findViewById(R.id.number)).getText().toString());

        // The seed user already follows 101, so this first tap unfollows at once with no dialog.
        click(first.findViewById(R.id.follow_btn));
        waitUntil(() -> !user.follows.contains("101"));
        assertEquals("120人关注", ((TextView) first.findViewById(R.id.follow)).getText().toString());
        // Following again goes through a confirmation dialog, and the store changes only after its
        // yes button is tapped.
        click(first.findViewById(R.id.follow_btn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitUntil(() -> user.follows.contains("101"));

        click(first.findViewById(R.id.content));
        assertRouted(DetailActivity.class, "master/detail", "id", "101");
    }
}
