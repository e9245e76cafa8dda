package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;

import rx.Observable;

/**
 * Saves profile edits on the backend and keeps the stored user as the backend answers it.
 */
public class UserProfileManager {
    private static final UserProfileManager INSTANCE = new UserProfileManager();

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
        request.compose(RxTransformers.<ApiResponse<UserInfo>>applySchedulers())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        UserManager.getInstance().saveUser(response.getData());
                    }
                }, error -> {
                });
    }
}
