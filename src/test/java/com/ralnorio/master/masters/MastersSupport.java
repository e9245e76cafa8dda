/*
 * Helpers that act on the stub backend's store, the UserManager singleton, a RecyclerView and the
 * queue of started intents. Tests call seedUser first so later requests carry the seed token.
 * After a tap they use row to read a bound item and assertRouted to check where it led.
 */
package com.ralnorio.master.masters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.TestSupport;
import com.ralnorio.stub.server.Store;

import org.robolectric.shadows.ShadowLog;

import static com.ralnorio.master.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Steps the masters tests share: the seed user, opening routes, rows, and where a tap led. */
final class MastersSupport {
    /**
     * Private constructor so the static helper class is never instantiated.
     */
    private MastersSupport() {
    }

    /** The seed user (follows 101 and 102), signed in by its token. */
    static Store.User seedUser() {
        Store.User u = TestSupport.backend().store().userByToken("seed-token-1");
        // Clearing first drops any user left from an earlier test before the token is set.
        UserManager.getInstance().clear();
        UserManager.getInstance().setToken(u.token);
        return u;
    }


    /** The row at the position, once the list shows it. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until layout and the async load have bound
        // that position, so the test waits for it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last tap asked for the route with the extra; checks the started screen, or the router's note when the route's screen is another issue's. */
    static void assertRouted(Class<?> screen, String route, String key, String value) {
        Intent next = TestSupport.nextStarted();
        // With no started intent, the tap must have logged the route under the Navigator tag, and
        // the caller must have passed a null screen. Either failing fails the assertion.
        if (next == null) {
            boolean noted = false;
            // Any log message containing the route string counts as the note.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Navigator")) noted |= item.msg.contains(route);
            assertTrue("no start of " + route, noted && screen == null);
            return;
        }
        // A null screen skips the class check, leaving only the extra to compare.
        if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }
}
