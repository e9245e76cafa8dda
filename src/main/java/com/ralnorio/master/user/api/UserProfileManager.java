/*
 * Each update method builds an updateProfile request with only one field set and hands it to save,
 * which subscribes on a single-thread scheduler and stores a successful answer's user on the main
 * thread. Failures and unsuccessful answers leave the stored user unchanged.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ApiResponse;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves profile edits on the backend and keeps the stored user as the backend answers it. The edits
 * go one at a time, so their answers are stored in the order the edits were made.
 */
public class UserProfileManager {
    private static final UserProfileManager INSTANCE = new UserProfileManager();
    /**
     * One thread for all profile requests: subscriptions run on it in the order save is called.
     */
    private final Scheduler oneAtATime = Schedulers.from(Executors.newSingleThreadExecutor());

    public static UserProfileManager getInstance() {
        return INSTANCE;
    }

    public void updateName(String name) {
        save(UserApiFactory.createUserApi().updateProfile(name, null, null));
    }

    public void updateSignature(String signature) {
        save(UserApiFactory.createUserApi().updateProfile(null, signature, null));
    }

    public void updateAvatar(String url) {
        save(UserApiFactory.createUserApi().updateProfile(null, null, url));
    }

    private void save(Observable<ApiResponse<UserInfo>> request) {
        request.subscribeOn(oneAtATime).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A success without data stores nothing, so the stored user is never replaced
                    // by null.
                    if (response.isSuccess() && response.getData() != null) {
                        UserManager.getInstance().saveUser(response.getData());
                    }
                }, error -> {
                });
    }
}
