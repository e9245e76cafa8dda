/*
 * Holds one article that Gson fills from JSON, where most fields accept either of two key names,
 * so two differently shaped payloads map onto the same object. Counts and the post date are kept
 * as raw strings. StringUtils2 turns them into display text only when a getter reads them. The
 * increment and decrement methods parse the raw string, change it by one and store it back, so the
 * formatted getters keep working afterwards.
 */
package com.ralnorio.master.home.model;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.model.Identifiable;
import com.ralnorio.base.util.StringUtils2;

public class Article implements Identifiable {
    /**
     * Gson fills this from "headImgUrl" or, when that key is missing, from "coverOssUrl". If both
     * keys appear, whichever Gson reads last wins; the same holds for every field that lists an
     * alternate.
     */
    @SerializedName(value = "headImgUrl", alternate = "coverOssUrl")
    private String headImgUrl;
    @SerializedName(value = "articleUrl", alternate = "url")
    private String articleUrl;
    @SerializedName(value = "articleSourceId", alternate = "articleId")
    private String sourceId;
    /**
     * There is no alternate key here, so JSON without "bitMediaId" leaves expertId null unless
     * setExpertId is called.
     */
    @SerializedName(value = "bitMediaId")
    private String expertId;
    @SerializedName(value = "avatarUrl", alternate = "mediaLogo")
    private String avatarUrl;
    @SerializedName(value = "collectCount", alternate = "articleCollect")
    private String collectCount;
    @SerializedName(value = "viewCount", alternate = "articleView")
    private String viewCount;
    @SerializedName(value = "author", alternate = "mediaName")
    private String author;
    @SerializedName(value = "postDate", alternate = "createTime")
    private String postDate;
    /**
     * Without an annotation, Gson maps this field from the key "title" by its field name.
     */
    private String title;

    public String getExpertId() {
        return this.expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    /**
     * Returns formatted text rather than the raw value. setCollectCount and the collect counters
     * work on the raw string.
     */
    public String getCollectCount() {
        return StringUtils2.formatCount(this.collectCount);
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getViewCount() {
        return StringUtils2.formatCount(this.viewCount);
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPostDate() {
        return this.postDate;
    }

    /**
     * getPostDate gives the raw string as received, while this method gives the
     * StringUtils2.formatDate rendering of it.
     */
    public String getPostDateString() {
        return StringUtils2.formatDate(this.postDate);
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleUrl() {
        return this.articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The identity reported through Identifiable is the source id, not the article URL or title.
     */
    @Override
    public String getItemId() {
        return getSourceId();
    }

    /**
     * Parses, adds one and stores the result back as a string, so "41" becomes "42". Keeping the
     * string lets formatCount still apply.
     */
    public void viewCountIncrement() {
        this.viewCount = String.valueOf(StringUtils2.toInt(this.viewCount) + 1);
    }

    /**
     * Uses the same parse, add and store steps as viewCountIncrement, applied to the collect
     * count.
     */
    public void collectCountIncrement() {
        this.collectCount = String.valueOf(StringUtils2.toInt(this.collectCount) + 1);
    }

    /**
     * Works like collectCountIncrement in the other direction, so "5" becomes "4".
     */
    public void collectCountDecrement() {
        this.collectCount = String.valueOf(StringUtils2.toInt(this.collectCount) - 1);
    }
}
