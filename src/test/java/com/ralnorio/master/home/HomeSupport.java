/*
 * Prepares signed-in state and finds fragments for the home tests; onboardedUser registers through
 * the app's own user API, so the backend record it returns is the one the screens load for.
 */
package com.ralnorio.master.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.stub.server.Store;


/** Steps the home tests share: opening a route, an onboarded user, a fragment of a screen. */
final class HomeSupport {
    private HomeSupport() {
    }


    /** A temporary user from the backend that finished onboarding and follows the given masters. */
    static Store.User onboardedUser(com.ralnorio.stub.server.Backend backend, String... follows) {
        // Clearing first drops any user left by an earlier test, so the saved token is the new
        // one.
        UserManager.getInstance().clear();
        UserInfo user = UserApiFactory.createUserApi().registerTemporaryUser().toBlocking().first().getData();
        UserManager.getInstance().saveUser(user);
        // Set on the stored user after saving, marking it past the recommendation step that a
        // guest is sent to.
        UserManager.getInstance().getUser().setRecommended(true);
        // Follows are written into the backend record found by token, so they exist before any
        // screen loads.
        Store.User u = backend.store().userByToken(user.getToken());
        for (String id : follows) u.follows.add(id);
        return u;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the type held by the support manager; throwing instead of
        // returning null makes a missing fragment fail at once.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }
}
