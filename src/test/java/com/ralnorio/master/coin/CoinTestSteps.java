/*
 * Setup and lookup helpers for the coin tests: signedIn() sets the seed token on UserManager, and
 * me() finds that user's Store record by the same token. tab() finds a ViewPager page by its tag,
 * and row() climbs from a text view to its list row.
 */
package com.ralnorio.master.coin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;


/** Steps the coin tests share: the seed user, opening a route, finding list rows by their text. */
public final class CoinTestSteps {
    /**
     * Must equal the seed user's token in the Store, or userByToken finds no one.
     */
    public static final String TOKEN = "seed-token-1";

    public static Backend signedIn() {
        Backend backend = TestSupport.backend();
        // Only the token is set here, with no UserInfo saved.
        UserManager.getInstance().setToken(TOKEN);
        return backend;
    }

    public static Store.User me(Backend backend) {
        return backend.store().userByToken(TOKEN);
    }


    /** The view of tab i of coin/add. */
    public static View tab(FragmentActivity a, int i) {
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the result
        // is null when page i has not been created yet.
        Fragment page = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
        return page == null ? null : page.getView();
    }

    /** The list row under root that shows the text, or null. */
    public static View row(View root, String text) {
        View v = TestSupport.find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

}
