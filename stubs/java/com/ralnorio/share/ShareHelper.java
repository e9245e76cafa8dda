// Stand-in for the app's share module (com.ralnorio.share: share to WeChat, QQ and Weibo, and
// sign in with them), written from the app's call sites. It contacts no platform and reports
// nothing outside. A share is recorded (platform and content) so the app's job can be checked.
// A sign-in succeeds at once with an account of this device for that platform: a stable user
// id, a nickname made from it, a fresh token, no icon and no gender.
package com.ralnorio.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.UUID;

public final class ShareHelper {
    public interface MessageListener {
        void onMessage(String message);
    }

    public interface LoginCallback {
        void onLoginSuccess(ShareLogin result);

        void onCancel();
    }

    private static String lastPlatform;
    private static ShareContent lastShare;
    private static ShareLogin lastLogin;

    private ShareHelper() {
    }

    public static void init(Application application, MessageListener listener) {
    }

    public static void shareToWechatFriend(Activity activity, ShareContent content) {
        record("wechat", content);
    }

    public static void shareToWechatTimeline(Activity activity, ShareContent content) {
        record("wechat_timeline", content);
    }

    public static void shareToQQ(Activity activity, ShareContent content) {
        record("qq", content);
    }

    public static void shareToWeibo(Activity activity, ShareContent content) {
        record("weibo", content);
    }

    public static void shareToWx(Activity activity, ShareInfo info) {
        shareToWechatFriend(activity, toContent(info));
    }

    public static void shareToTimeline(Activity activity, ShareInfo info) {
        shareToWechatTimeline(activity, toContent(info));
    }

    public static void shareToQQ(Activity activity, ShareInfo info) {
        shareToQQ(activity, toContent(info));
    }

    public static void loginWechat(Context context, LoginCallback callback) {
        login("wechat", context, callback);
    }

    public static void loginQq(Context context, LoginCallback callback) {
        login("qq", context, callback);
    }

    public static void loginWeibo(Context context, LoginCallback callback) {
        login("weibo", context, callback);
    }

    public static String getLastPlatform() {
        return lastPlatform;
    }

    public static ShareContent getLastShare() {
        return lastShare;
    }

    public static ShareLogin getLastLogin() {
        return lastLogin;
    }

    private static void record(String platform, ShareContent content) {
        lastPlatform = platform;
        lastShare = content;
    }

    private static ShareContent toContent(ShareInfo info) {
        ShareContent content = new ShareContent();
        content.title = info.title;
        content.description = info.description;
        content.link = info.url;
        content.imageResId = info.iconRes;
        return content;
    }

    private static void login(String platform, Context context, LoginCallback callback) {
        String userId = UUID.nameUUIDFromBytes((platform + ":" + context.getPackageName()).getBytes()).toString();
        lastLogin = new ShareLogin(UUID.randomUUID().toString(), userId, platform + "_" + userId.substring(0, 6), null, null);
        callback.onLoginSuccess(lastLogin);
    }
}
