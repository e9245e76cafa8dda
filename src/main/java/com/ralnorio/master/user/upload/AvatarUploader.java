/*
 * Builds a request body from the file at path, posts it through UserApi.upload and, when the
 * answer carries data, hands its "url" entry to UserProfileManager.updateAvatar; unsuccessful
 * answers show their message and errors a fixed toast.
 */
package com.ralnorio.master.user.upload;

import android.content.Context;

import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserProfileManager;
import com.ralnorio.master.user.model.OSSToken;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a picked avatar file to the upload URL with the one-time token of getOssInfo, then saves
 * the URL the upload answers as the user's avatar.
 */
public class AvatarUploader {

    public static void upload(Context context, OSSToken token, String path) {
        // OkHttp reads the file only when the request is written, so a missing path surfaces in
        // the error callback, not here.
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), new File(path));
        UserApiFactory.createUserApi().upload(token.getUploadUrl(), token.getUploadToken(), file)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        // A map without "url" passes null to updateAvatar.
                        UserProfileManager.getInstance().updateAvatar(response.getData().get("url"));
                    } else {
                        ToastUtils.show(context, response.getMessage());
                    }
                }, error -> ToastUtils.show(context, "头像上传失败"));
    }
}
