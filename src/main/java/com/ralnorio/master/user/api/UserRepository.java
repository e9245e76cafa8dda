package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;

import rx.Observable;

/**
 * The account calls of the user service. The code last verified for a phone is sent along with the
 * register and reset that follow the verification step.
 */
public class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();
    private String verifiedPhone;
    private String verifiedCode;

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    private UserApi api() {
        return UserApiFactory.getInstance();
    }

    public Observable<ApiResponse<Object>> sendCode(String phone) {
        return api().sendCode(phone);
    }

    public Observable<ApiResponse<Object>> verifyCode(String phone, String code) {
        return api().verifyCode(phone, code).doOnNext(response -> {
            if (response.isSuccess()) {
                verifiedPhone = phone;
                verifiedCode = code;
            }
        });
    }

    private String codeFor(String phone) {
        return phone != null && phone.equals(verifiedPhone) ? verifiedCode : null;
    }

    public Observable<ApiResponse<UserInfo>> login(String phone, String password) {
        return api().login(phone, password);
    }

    public Observable<ApiResponse<UserInfo>> register(String phone, String password) {
        return api().register(phone, password, codeFor(phone));
    }

    public Observable<ApiResponse<UserInfo>> resetPassword(String phone, String password) {
        return api().resetPassword(phone, password, codeFor(phone));
    }

    public Observable<ApiResponse<UserInfo>> logout() {
        return api().logout();
    }

    public Observable<ApiResponse<UserInfo>> registerTemporaryUser() {
        return api().registerTemporaryUser();
    }

    public Observable<ApiResponse<String>> fetchToken() {
        return api().fetchToken();
    }

    /** Reloads the stored user from the server with the current token. */
    public void syncUserInfo() {
        api().getUserInfo()
                .compose(RxTransformers.<ApiResponse<UserInfo>>applySchedulers())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        UserManager.getInstance().saveUser(response.getData());
                    }
                }, error -> {
                });
    }

    /** After a login, register or logout: the stored user is brought up to date. */
    public void onUserChanged() {
        syncUserInfo();
    }

    public void onLoginSuccess() {
        onUserChanged();
    }
}
