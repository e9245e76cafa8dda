/*
 * Retrofit interface for account and user-center calls; each method returns a cold rx Observable
 * wrapping ApiResponse, so no request is sent until it is subscribed. Form methods send their
 * @Field values URL-encoded under paths relative to the base URL. upload alone takes a full URL
 * and a raw file body instead of a relative path and form fields.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.user.model.Message;
import com.ralnorio.master.user.model.OSSToken;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Retrofit service of the user calls (form POSTs under v1/user/, token in the header).
 */
public interface UserApi {

    /** A new temporary user, with its token, for a guest. */
    @POST("v1/user/account/temporary")
    Observable<ApiResponse<UserInfo>> registerTemporaryUser();

    /**
     * Answers the user the current token belongs to; UserRepository.syncUserInfo stores it.
     */
    @POST("v1/user/usercenter/userInfo")
    Observable<ApiResponse<UserInfo>> getUserInfo();

    /** Success: registered; code "2": not registered. */
    @FormUrlEncoded
    @POST("v1/user/account/isRegister")
    Observable<ApiResponse<Object>> isRegister(@Field("phone") String phone);

    /**
     * Sends a code to phone; VerifyFragment calls it when its step opens and again on resend.
     */
    @FormUrlEncoded
    @POST("v1/user/account/sendCode")
    Observable<ApiResponse<Object>> sendCode(@Field("phone") String phone);

    /**
     * UserRepository keeps phone and code when this succeeds, so register and resetPassword can
     * send that code along.
     */
    @FormUrlEncoded
    @POST("v1/user/account/verifyCode")
    Observable<ApiResponse<Object>> verifyCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Password login; on success the data is the logged-in user.
     */
    @FormUrlEncoded
    @POST("v1/user/account/login")
    Observable<ApiResponse<UserInfo>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * code is the one last verified for this phone, or null when none was.
     */
    @FormUrlEncoded
    @POST("v1/user/account/register")
    Observable<ApiResponse<UserInfo>> register(@Field("phone") String phone, @Field("password") String password,
                                               @Field("code") String code);

    @FormUrlEncoded
    @POST("v1/user/account/resetPassword")
    Observable<ApiResponse<UserInfo>> resetPassword(@Field("phone") String phone, @Field("password") String password,
                                                    @Field("code") String code);

    /** Answers the temporary user that takes the place of the one logged out. */
    @POST("v1/user/account/logout")
    Observable<ApiResponse<UserInfo>> logout();

    /**
     * Answers a token as a plain string.
     */
    @POST("v1/user/account/token")
    Observable<ApiResponse<String>> fetchToken();

    /** type: "1" WeChat, "2" Weibo, "3" QQ. */
    @FormUrlEncoded
    @POST("v1/user/account/thirdBind")
    Observable<ApiResponse<Object>> thirdBind(@Field("accessToken") String token, @Field("openId") String userId,
                                              @Field("nickname") String nickname, @Field("icon") String icon,
                                              @Field("gender") String gender, @Field("type") String type,
                                              @Field("unionId") String unionId, @Field("extra") String extra);

    /** One page of messages after msgId (null: the newest). */
    @FormUrlEncoded
    @POST("v1/user/usercenter/messages")
    Observable<ApiResponse<List<Message>>> getMessage(@Field("msgId") String msgId, @Field("pageSize") int pageSize);

    /**
     * Marks all messages read on the server; the answer body is typed Object and carries nothing
     * the app reads.
     */
    @POST("v1/user/usercenter/readAllMessages")
    Observable<ApiResponse<Object>> updateAllUserMessage();

    /** Only the fields given (not null) change. */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateProfile")
    Observable<ApiResponse<UserInfo>> updateProfile(@Field("name") String name, @Field("signature") String signature,
                                                    @Field("avatar") String avatar);

    /**
     * Answers the OSSToken that AvatarUploader uses for the file upload.
     */
    @POST("v1/user/usercenter/ossInfo")
    Observable<ApiResponse<OSSToken>> getOssInfo();

    /** The file itself as the body; answers {"url": ...}. */
    @POST
    Observable<ApiResponse<Map<String, String>>> upload(@Url String url, @Query("uploadToken") String token,
                                                        @Body RequestBody file);
}
