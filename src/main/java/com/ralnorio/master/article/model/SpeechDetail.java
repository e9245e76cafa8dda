/*
 * Carries three string identifiers for a spoken article (article URL, article id and master id) so
 * they can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the fields in the same order, and Android rebuilds instances
 * through CREATOR.
 */
package com.ralnorio.master.article.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeechDetail implements Parcelable{

    private String articleUrl;
    private String articleId;
    private String masterId;

    public SpeechDetail(String articleUrl, String articleId, String masterId) {
        this.articleUrl = articleUrl;
        this.articleId = articleId;
        this.masterId = masterId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is url, id, master id, and the Parcel constructor below reads in that exact
        // order, so adding or reordering a field means changing both places together.
        dest.writeString(this.articleUrl);
        dest.writeString(this.articleId);
        dest.writeString(this.masterId);
    }

    /**
     * No-arg constructor leaves all three fields null, and writeString and readString carry nulls
     * through the parcel.
     */
    public SpeechDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected SpeechDetail(Parcel in) {
        this.articleUrl = in.readString();
        this.articleId = in.readString();
        this.masterId = in.readString();
    }

    /**
     * Android finds this factory by its public static field named CREATOR when unparcelling, so
     * the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SpeechDetail> CREATOR = new Parcelable.Creator<SpeechDetail>() {
        @Override
        public SpeechDetail createFromParcel(Parcel source) {
            return new SpeechDetail(source);
        }

        @Override
        public SpeechDetail[] newArray(int size) {
            return new SpeechDetail[size];
        }
    };
}
