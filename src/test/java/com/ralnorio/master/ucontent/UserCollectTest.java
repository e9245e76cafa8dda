/*
 * Checks the signed-in seed user's collection list: rows open the article and share it, the view
 * and collect counters follow bus events, and a long press followed by delete removes the collect
 * on the backend.
 */
package com.ralnorio.master.ucontent;

import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.ucontent.UContentSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.user.activity.UserCollectFragment;
import com.ralnorio.master.user.model.CollectList;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** user/collect: the collected articles, opening, sharing, counts and swipe to uncollect. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectTest {

    @Test
    public void listsOpensSharesCountsAndUncollects() {
        Store.User me = signedIn();
        // Article 1003 is added to the seed user's collects so that it is listed alongside 1001.
        me.collects.put("1003", 0L);
        Activity a = route("user/collect");
        waitUntil(() -> row(a, title("1001")) != null && row(a, title("1003")) != null);

        View coinRow = row(a, title("1001"));
        click(coinRow.findViewById(R.id.content));
        assertEquals(SpeechDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(coinRow.findViewById(R.id.item_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // The entry at index 1 is the one the count check treats as article 1001, and its collect
        // count is read before the events so that the increase can be checked.
        CollectList item = ((UserCollectFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0)).getData().get(1);
        String collects = item.getCollectCount();
        // The label must end with a space and the view count plus one; for example, 41 views in
        // the store means the label ends with " 42" after the view event.
        String views = " " + (backend.store().article("1001").views + 1);
        RxBus.getInstance().post(ViewCountEvent.of("1001"));
        RxBus.getInstance().post(CollectEvent.collect("1001"));
        waitUntil(() -> ((TextView) row(a, title("1001")).findViewById(R.id.item_label)).getText().toString().endsWith(views));
        assertEquals(Integer.parseInt(collects) + 1, Integer.parseInt(item.getCollectCount()));

        View speechRow = row(a, title("1003"));
        speechRow.findViewById(R.id.content).performLongClick();
        // The long press opens the row's menu, and idling 300 ms lets the delayed main-thread work
        // run before delete is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(speechRow.findViewById(R.id.menu_delete));
        waitUntil(() -> !me.collects.containsKey("1003") && row(a, title("1003")) == null);
        // Only the deleted collect is gone, while 1001 stays.
        assertTrue(me.collects.containsKey("1001"));
    }
}
