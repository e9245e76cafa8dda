/*
 * Carries one article's details, filled by Gson from the server and passed between Android
 * components as a Parcelable. Gson reads the JSON key headImgUrl into coverOssUrl and mediaInfo
 * into expertInfo; the other keys match the field names. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. Only the six fields written there survive a
 * parcel round trip.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.home.model.Media;

/**
 * Implements Parcelable so an instance can travel in an Intent or Bundle, with CREATOR rebuilding
 * it on the other side.
 */
public class ArticleDetail  implements Parcelable {

    private String title;
    private String articleTime;
    /**
     * Stays a string as the server sends it; isCollect() turns it into a boolean.
     */
    private String isCollect;

    @SerializedName("headImgUrl")
    private String coverOssUrl;

   @SerializedName("mediaInfo")
    private Media expertInfo;
    private String createTime;


    public String getIsCollect() {
        return isCollect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The collected flag stays as the server's string, and StringUtils2.toBoolean decides whether
     * it counts as true.
     */
    public boolean isCollect() {
        return StringUtils2.toBoolean(isCollect);
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public Media getExpertInfo() {
        return expertInfo;
    }

    public void setExpertInfo(Media expertInfo) {
        this.expertInfo = expertInfo;
    }

    public String getCoverOssUrl() {
        return coverOssUrl;
    }

    public void setCoverOssUrl(String coverOssUrl) {
        this.coverOssUrl = coverOssUrl;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (isCollect, expertInfo, title, coverOssUrl, articleTime,
        // createTime) is the read order in ArticleDetail(Parcel); adding or moving a field in only
        // one of the two shifts every later value.
        dest.writeString(this.isCollect);
        // Media must itself be Parcelable; flags are passed on so nested writing follows the same
        // rules.
        dest.writeParcelable(this.expertInfo, flags);
        dest.writeString(this.title);
        dest.writeString(this.coverOssUrl);
        dest.writeString(this.articleTime);
        dest.writeString(this.createTime);
    }

    public ArticleDetail() {
    }

    protected ArticleDetail(Parcel in) {
        this.isCollect = in.readString();
        // Media's class loader is needed for readParcelable to find the Media CREATOR.
        this.expertInfo = in.readParcelable(Media.class.getClassLoader());
        this.title = in.readString();
        this.coverOssUrl = in.readString();
        this.articleTime = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<ArticleDetail> CREATOR = new Parcelable.Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new ArticleDetail(source);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };

    /**
     * These four fields are read only by Gson and the getters; writeToParcel skips them, so a copy
     * rebuilt from a Parcel has them null.
     */
    private String mediaName;
    private String digest;
    private String coinCnName;
    private String coinEnName;

    public String getMediaName() {
        return mediaName;
    }

    public String getDigest() {
        return digest;
    }

    public String getCoinCnName() {
        return coinCnName;
    }

    public String getCoinEnName() {
        return coinEnName;
    }
}

