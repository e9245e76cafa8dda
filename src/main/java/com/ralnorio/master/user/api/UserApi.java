package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.net.ApiResponse;

import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit service of the user calls (form POSTs under v1/user/, token in the header).
 */
public interface UserApi {

    static UserApi getService() {
        return UserApiFactory.getInstance();
    }

    /** A new temporary user, with its token, for a guest. */
    @POST("v1/user/account/temporary")
    Observable<ApiResponse<UserInfo>> registerTemporaryUser();

    @POST("v1/user/usercenter/userInfo")
    Observable<ApiResponse<UserInfo>> getUserInfo();
}
