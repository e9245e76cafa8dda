package com.ralnorio.master.ucontent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.TestSupport;
import com.ralnorio.stub.server.Backend;
import com.ralnorio.stub.server.Store;

import org.robolectric.RuntimeEnvironment;

/** Steps the user-content tests share: the seed user signed in, routes, list rows by their text. */
final class UContentSteps {
    static Backend backend;

    static Store.User signedIn() {
        backend = TestSupport.backend();
        UserManager.getInstance().setToken("seed-token-1");
        return backend.store().userByToken("seed-token-1");
    }

    static String title(String articleId) {
        return backend.store().article(articleId).title;
    }

    /** Opens a route as a deep link would, then the screen it started. */
    static <T extends Activity> T route(String route) {
        Navigator.open(RuntimeEnvironment.getApplication(), route);
        return TestSupport.open(TestSupport.nextStarted());
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The list row showing the text, or null. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
