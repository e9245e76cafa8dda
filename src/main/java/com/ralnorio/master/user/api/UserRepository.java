/*
 * Singleton facade over UserApi for the account screens. Most methods return the raw service
 * Observable for the caller to schedule and subscribe; registerTemporaryUser and syncUserInfo add
 * RxTransformers.applySchedulers. verifyCode remembers the last successful phone and code, and
 * register and resetPassword read them back through codeFor, so a verify must come first for the
 * same phone.
 */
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
        return UserApiFactory.createUserApi().registerTemporaryUser().compose(RxTransformers.applySchedulers());
    }

    /** After a sign-in (temporary or real): crash reports carry the user's id. */
    public void onLoginSuccess() {
        // Nothing is set when no user is stored.
        UserInfo user = UserManager.getInstance().getUser();
        if (user != null) {
            CrashReport.setUserId(user.getUserId());
        }
    }

    public Observable<ApiResponse<Object>> sendCode(String phone) {
        return UserApiFactory.createUserApi().sendCode(phone);
    }

    /** A correct code is kept and sent with the register or reset of the same phone that follows. */
    public Observable<ApiResponse<Object>> verifyCode(String phone, String code) {
        // doOnNext runs only once the caller subscribes and the answer arrives; a verify nobody
        // subscribes to stores nothing.
        return UserApiFactory.createUserApi().verifyCode(phone, code).doOnNext(response -> {
            if (response.isSuccess()) {
                // A later success for another phone replaces the pair; a failed verify leaves the
                // previous pair in place.
                verifiedPhone = phone;
                verifiedCode = code;
            }
        });
    }

    private String codeFor(String phone) {
        // Example: after verifying phone A, register(A, …) sends A's code, while register(B, …) or
        // a null phone sends null as code.
        return phone != null && phone.equals(verifiedPhone) ? verifiedCode : null;
    }

    public Observable<ApiResponse<UserInfo>> login(String phone, String password) {
        return UserApiFactory.createUserApi().login(phone, password);
    }

    public Observable<ApiResponse<UserInfo>> register(String phone, String password) {
        return UserApiFactory.createUserApi().register(phone, password, codeFor(phone));
    }

    public Observable<ApiResponse<UserInfo>> resetPassword(String phone, String password) {
        return UserApiFactory.createUserApi().resetPassword(phone, password, codeFor(phone));
    }

    public Observable<ApiResponse<UserInfo>> logout() {
        return UserApiFactory.createUserApi().logout();
    }

    public Observable<ApiResponse<String>> fetchToken() {
        return UserApiFactory.createUserApi().fetchToken();
    }

    /** Reloads the stored user from the server with the current token. */
    public void syncUserInfo() {
        // Errors and unsuccessful answers are dropped, keeping the stored user as it was.
        UserApiFactory.createUserApi().getUserInfo()
                .compose(RxTransformers.<ApiResponse<UserInfo>>applySchedulers())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        UserManager.getInstance().saveUser(response.getData());
                    }
                }, error -> {
                });
    }

    private String verifiedPhone;
    private String verifiedCode;
}
