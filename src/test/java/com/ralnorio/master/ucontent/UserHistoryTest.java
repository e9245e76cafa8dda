/*
 * Checks the reading history screen and how reads get recorded: opening an article as the seed
 * user adds a timed read, and history rows open the article or its master, share it, and clear
 * everything after a confirmation. The other tests check that a signed-out reader records nothing
 * on the backend, that a failed clear keeps both the dialog and the list, and that history pages
 * by the last read and stops after the last page.
 */
package com.ralnorio.master.ucontent;

import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.ucontent.UContentSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** user/history: what the article screens recorded, opening, sharing, clearing. */
@RunWith(RobolectricTestRunner.class)
public class UserHistoryTest {

    @Test
    public void showsReadArticlesOpensSharesAndClears() {
        Store.User me = signedIn();
        Coin read = new Coin();
        read.setArticleId("1002");
        read.setMediaId("102");
        // Opening the article screen for 1002 is what records the read, so the test waits on the
        // backend's reads map rather than on the UI.
        open(SpeechDetailActivity.newIntent(RuntimeEnvironment.getApplication(), null, read));
        waitUntil(() -> me.reads.containsKey("1002"));

        BaseTopBarActivity a = route("user/history");
        waitUntil(() -> row(a, title("1002")) != null && row(a, title("1003")) != null);
        TextView label = row(a, title("1002")).findViewById(R.id.item_label);
        // The label starts with the stored read time run through formatTime, followed by the read
        // suffix.
        assertTrue(label.getText().toString().startsWith(StringUtils2.formatTime(String.valueOf(me.reads.get("1002"))) + "读过"));
        click(row(a, title("1002")));
        assertEquals(SpeechDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the name opens the master instead of the article, and 103 is the id the
        // assertion expects for the row of article 1003.
        click(row(a, title("1003")).findViewById(R.id.item_name));
        assertEquals("103", nextStarted().getStringExtra("id"));
        click(row(a, title("1002")).findViewById(R.id.item_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // The top bar's right text is the clear action, and it must hide once the history is
        // empty.
        View clear = a.getTopBar().getRightTextView();
        assertTrue(clear.isShown());
        click(clear);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitUntil(() -> me.reads.isEmpty() && row(a, title("1002")) == null);
        assertEquals("清空成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(clear.isShown());
    }

    @Test
    public void theFeedsReaderRecordsTheReadOfAUserOnly() {
        Store.User me = signedIn();
        // The test signs out after signedIn so the first open is anonymous, while the backend
        // field stays set for the readers check.
        UserManager.getInstance().clear();
        List<Object> loaded = new ArrayList<>();
        // Counting view events shows that the article did load, which gives a point at which the
        // missing read can be asserted.
        RxBus.getInstance().toObservable(ViewCountEvent.class).subscribe(loaded::add);
        route("article/detail?article_id=1005&master_id=105");
        waitUntil(() -> loaded.size() == 1);
        // An anonymous view leaves the reader count of 1005 at zero.
        assertEquals(0, backend.store().readers("1005"));
        UserManager.getInstance().setToken("seed-token-1");
        route("article/detail?article_id=1005&master_id=105");
        waitUntil(() -> me.reads.containsKey("1005"));
        BaseTopBarActivity a = route("user/history");
        List<?> items = ((BaseLoadFragment<?>) a.getFragment()).getData();
        waitUntil(() -> !items.isEmpty());
        // The newest read comes first in the history.
        assertEquals(title("1005"), ((Coin) items.get(0)).getTitle());
    }

    @Test
    public void failedClearKeepsTheList() throws Exception {
        Store.User me = signedIn();
        Activity a = route("user/history");
        waitUntil(() -> row(a, title("1003")) != null);
        click(((BaseTopBarActivity) a).getTopBar().getRightTextView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Failure is switched on only after the dialog shows, so only the clear request fails.
        backend.failing = true;
        click(dialog.findViewById(R.id.ok));
        // a negative: watch the screen while the failed answer comes back
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            assertTrue(dialog.isShowing() && row(a, title("1003")) != null);
        }
        assertTrue(me.reads.containsKey("1003"));
    }

    @Test
    public void pagesByTheLastReadAndStops() {
        Store.User me = signedIn();
        me.reads.clear();
        // The first 14 articles get read times 1 to 14 in order, so article 0 is the oldest read
        // and should be listed last.
        for (Store.Article article : backend.store().articles().subList(0, 14)) me.reads.put(article.id, me.reads.size() + 1L);
        BaseTopBarActivity a = route("user/history");
        List<?> items = ((BaseLoadFragment<?>) a.getFragment()).getData();
        // The first page holds 10; scrolling to row 9 loads the other 4, and scrolling past them
        // shows the end marker with no more items.
        waitUntil(() -> items.size() == 10);
        list(a).scrollToPosition(9);
        waitUntil(() -> items.size() == 14);
        list(a).scrollToPosition(14);
        waitUntil(() -> find(a.getWindow().getDecorView(), "到底啦~") != null);
        assertEquals(14, items.size());
        // Index 13 holds article 0, read at time 1, which confirms newest-first order across the
        // two pages.
        assertEquals(title(backend.store().articles().get(0).id), ((Coin) items.get(13)).getTitle());
    }
}
