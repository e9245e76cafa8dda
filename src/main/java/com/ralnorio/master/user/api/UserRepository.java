package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;

/**
 * The user calls the screens make, over {@link UserApi}, and what follows a sign-in.
 */
public class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    public Observable<ApiResponse<UserInfo>> registerTemporaryUser() {
        return UserApiFactory.getInstance().registerTemporaryUser().compose(RxTransformers.applySchedulers());
    }

    /** After a sign-in (temporary or real): crash reports carry the user's id. */
    public void onLoginSuccess() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user != null) {
            CrashReport.setUserId(user.getUserId());
        }
    }
}
