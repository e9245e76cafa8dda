/*
 * Checks message paging and mark-all-read for the seed user against the stub backend, reading the
 * fragment's data list as the messages load.
 */
package com.ralnorio.master.ucontent;

import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.ucontent.UContentSteps.*;
import static org.junit.Assert.*;

import android.view.View;

import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.master.R;
import com.ralnorio.master.user.model.Message;
import com.ralnorio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** user/message: pages of 20 after the last message id, and marking all read. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageTest {

    @Test
    public void pagesByTheLastIdAndMarksAllRead() {
        Store.User me = signedIn();
        // Adds 22 messages with ids 500 to 521 and times counting down from a fixed base, so
        // number 0 is the newest and number 21 the oldest.
        for (int i = 0; i < 22; i++) {
            Store.Message m = new Store.Message();
            m.id = String.valueOf(500 + i);
            m.title = "消息" + i;
            m.content = "内容" + i;
            m.time = String.valueOf(1700000000000L - i);
            backend.store().messages().add(m);
        }
        BaseTopBarActivity a = route("user/message");
        List<Message> items = ((BaseLoadFragment<Message>) a.getSupportFragmentManager().getFragments().get(0)).getData();
        // The first page holds 20; scrolling to row 19 loads the rest, and a total of 25 means 3
        // messages exist besides the 22 added here.
        waitUntil(() -> items.size() == 20 && row(a, items.get(0).getTitle()) != null);
        assertEquals(View.VISIBLE, row(a, items.get(0).getTitle()).findViewById(R.id.item_dot).getVisibility());
        list(a).scrollToPosition(19);
        waitUntil(() -> items.size() == 25);
        // The oldest added message comes last.
        assertEquals("消息21", items.get(24).getTitle());

        click(a.getTopBar().getRightTextView());
        // The backend marks all 25 as read, and every loaded item must flip to read.
        waitUntil(() -> me.readMessages.size() == 25);
        for (Message m : items) assertTrue(m.isRead());
        list(a).scrollToPosition(0);
        idle();
        // Scrolling back rebinds the first row, so its unread dot is now gone.
        assertEquals(View.GONE, row(a, items.get(0).getTitle()).findViewById(R.id.item_dot).getVisibility());
    }
}
