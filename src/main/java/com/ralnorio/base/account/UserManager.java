/*
 * Stores the current user, the token and an onboarding flag in the private SharedPreferences file
 * base_user, behind one shared instance. The user is kept as Gson JSON and parsed again on every
 * getUser() call, so each call returns a new object, and edits to it last only if they go back
 * through saveUser(). saveUser() also copies a non-null token into the token key, which
 * RetrofitProvider reads for every request.
 */
package com.ralnorio.base.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralnorio.base.BaseModule;

/**
 * The one user store: the current user (Gson JSON), the token and the onboarding flag, in one
 * SharedPreferences file. isLogin() means a real account (one with a phone); a temporary user has
 * none. isLoggedIn() means some user or token exists and onboarding was finished.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ONBOARDED = "onboarded";

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseModule.getContext().getSharedPreferences("base_user", Context.MODE_PRIVATE);
    }

    public UserInfo getUser() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void saveUser(UserInfo user) {
        SharedPreferences.Editor editor = prefs().edit();
        // A null user removes only the user. The token and the onboarding flag stay, so
        // isLoggedIn() can still be true through the token.
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(user));
            // A user without a token leaves the previously saved token in place instead of
            // clearing it.
            if (user.getToken() != null) {
                editor.putString(KEY_TOKEN, user.getToken());
            }
        }
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after this call sees the new value.
        editor.apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    void setOnboarded(boolean onboarded) {
        prefs().edit().putBoolean(KEY_ONBOARDED, onboarded).apply();
    }

    /** A real account is signed in. */
    public boolean isLogin() {
        UserInfo user = getUser();
        return user != null && user.isPhoneBound();
    }

    /** A user (temporary or real) exists and finished onboarding. */
    public boolean isLoggedIn() {
        // Example: a saved token with the onboarding flag never set gives false, because the flag
        // defaults to false.
        return (getUser() != null || getToken() != null) && prefs().getBoolean(KEY_ONBOARDED, false);
    }

    public void clear() {
        // Removes the user, the token and the onboarding flag together.
        prefs().edit().clear().apply();
    }

    /** Keeps what the logout call returned: a new user or a new token. */
    public void saveLogoutResult(Object result) {
        // Any other type, and null, is ignored, and the stored user and token stay as they were.
        if (result instanceof UserInfo) {
            saveUser((UserInfo) result);
        } else if (result instanceof String) {
            setToken((String) result);
        }
    }
}
