/*
 * Gson model of the getOssInfo answer; AvatarUploader posts to uploadUrl with uploadToken as a
 * query parameter and does not read fileName.
 */
package com.ralnorio.master.user.model;

/** Where and with which one-time token the avatar file is uploaded (from getOssInfo). */
public class OSSToken {
    private String uploadUrl;
    private String uploadToken;
    private String fileName;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public String getFileName() {
        return fileName;
    }
}
