/*
 * Runs one flow across screens for a seed user whose follows are emptied. From the home screen's
 * follow tab it opens the add screen and follows 103 there. It checks that push is on in 103's
 * detail and that 103's articles appear in the tab once home resumes. It then unfollows 103 from
 * the my-follows list and checks that the articles leave the tab after another resume.
 */
package com.ralnorio.master.masters;

import static com.ralnorio.master.TestSupport.click;
import static com.ralnorio.master.TestSupport.waitUntil;
import static com.ralnorio.master.masters.MastersSupport.row;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.home.FollowSpeechFragment;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewUserFollowTest {
    /**
     * Picked from home's fragments after setup; shows reads its data.
     */
    private FollowSpeechFragment follows;

    /** The 关注 tab shows an article of the master once it has reloaded. */
    private boolean shows(String masterId) {
        // Matches on the article's expert id. The tab reloads only on resume, so callers wait on
        // this check.
        for (Article a : follows.getData()) if (masterId.equals(a.getExpertId())) return true;
        return false;
    }

    @Test
    public void followFromHomePlusShowsIn关注AndUnfollowInMyFollowsRemovesIt() {
        Store.User user = MastersSupport.seedUser();
        // Emptying follows leaves the user with no masters before the flow starts.
        user.follows.clear();
        // Gives UserManager a saved user holding the seed token, on which the recommended flag is
        // then set.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"token\":\"seed-token-1\"}", UserInfo.class));
        UserManager.getInstance().getUser().setRecommended(true);

        // Under Robolectric the started intent is only recorded, so MainActivity is built from it
        // and the tab=1 query reaches the screen.
        Navigator.open(RuntimeEnvironment.getApplication(), "home?tab=1");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, TestSupport.nextStarted()).setup();
        // Keeps the last FollowSpeechFragment found in home's fragment manager.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) if (f instanceof FollowSpeechFragment) follows = (FollowSpeechFragment) f;
        // tv_add on home starts AddActivity, which is opened from the next started intent.
        click(home.get().findViewById(R.id.tv_add));
        AddActivity add = TestSupport.open(TestSupport.nextStarted());
        ViewGroup rows = add.findViewById(R.id.ll_content);
        waitUntil(() -> rows.getChildCount() == 3);
        click(row(rows.getChildAt(1).findViewById(R.id.itemList), 0).findViewById(R.id.follow_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // A fresh follow must leave push on, so 103 must be absent from pushOff.
        waitUntil(() -> user.follows.contains("103") && !user.pushOff.contains("103"));
        DetailActivity detail = TestSupport.route("master/detail?id=103");
        waitUntil(() -> ((DetailActivity.DetailFragment) detail.getFragment()).getData().size() == 5);
        RecyclerView articles = detail.findViewById(R.id.recyclerView);
        articles.scrollToPosition(0);
        // Row 0 of the detail list is the header, whose notification switch must show push on.
        assertTrue(((CompoundButton) row(articles, 0).findViewById(R.id.notification_switch)).isChecked());
        // Finishing the add screen, then pausing and resuming home, makes the follow tab reload.
        click(add.findViewById(R.id.tv_finish));
        home.pause().resume();
        waitUntil(() -> shows("103"));

        RecyclerView list = TestSupport.<com.ralnorio.master.home.MyFollowActivity>route("master/follow").findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, 0).findViewById(R.id.content) != null);
        // The long press reveals the row's menu with its cancel button.
        assertTrue(row(list, 0).findViewById(R.id.content).performLongClick());
        click(row(list, 0).findViewById(R.id.cancel));
        waitUntil(() -> !user.follows.contains("103"));
        // Another pause and resume makes the tab reload without 103.
        home.pause().resume();
        waitUntil(() -> !shows("103"));
    }
}
