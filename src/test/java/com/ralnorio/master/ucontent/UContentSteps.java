/*
 * Static helpers shared by the user-content tests. signedIn must run first, because it sets the
 * backend field that title reads and signs in with the seed token.
 */
package com.ralnorio.master.ucontent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;


/** Steps the user-content tests share: the seed user signed in, routes, list rows by their text. */
final class UContentSteps {
    /**
     * Set by signedIn and null until then, so calling title earlier fails.
     */
    static Backend backend;

    static Store.User signedIn() {
        backend = TestSupport.backend();
        UserManager.getInstance().setToken("seed-token-1");
        return backend.store().userByToken("seed-token-1");
    }

    static String title(String articleId) {
        return backend.store().article(articleId).title;
    }


    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The list row showing the text, or null. */
    static View row(Activity a, String text) {
        // The climb that follows goes from the matched view up to the direct child of the
        // RecyclerView, so callers get the whole row and can look up its other children.
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

}
