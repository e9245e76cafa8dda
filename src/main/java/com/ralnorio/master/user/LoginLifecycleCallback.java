/*
 * Application-wide lifecycle hook that ignores every activity except LoginActivity; when that one
 * is destroyed it detaches itself and asks UserManager whether a user is logged in. Only
 * onActivityDestroyed does work, the other callbacks exist to satisfy the interface.
 */
package com.ralnorio.master.user;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralnorio.base.account.UserManager;

/**
 * Runs an action once the login screen closes with the user logged in (register it before
 * opening LoginActivity). It unregisters itself when the login screen closes either way.
 */
public class LoginLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private final OnLoginListener listener;

    public LoginLifecycleCallback(OnLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!(activity instanceof LoginActivity)) return;
        // Unregistering first means the listener fires at most once, even if another LoginActivity
        // opens later.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        // A user who was already logged in before the screen opened also passes this check.
        if (UserManager.getInstance().isLogin()) listener.onLoginSuccess();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface OnLoginListener {
        void onLoginSuccess();
    }
}
