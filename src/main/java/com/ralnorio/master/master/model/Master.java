/*
 * Holds one master's profile as parsed from JSON responses that use several alternate key names,
 * and passes it between Android components as a Parcelable. Each getter that returns a number,
 * boolean, display count or formatted time converts the stored string on every call. So the raw
 * text is what gets parcelled and what the setters replace. setSubscribe is the one method that
 * changes several fields together, keeping the subscriber count, the subscribe flag and the
 * notification flag in step.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.model.Identifiable;
import com.ralnorio.base.util.StringUtils2;

/**
 * Gson and Parcelable model for one master. Every field is kept as the raw String from the
 * response and converted only when read through StringUtils2.
 */
public class Master implements Parcelable, Identifiable {

    @SerializedName(value = "subCount")
    private String subscribeCount;

    /**
     * When a response carries more than one of the listed keys, Gson keeps the value of the last
     * one it reads, so which id wins depends on key order in the JSON.
     */
    @SerializedName(value = "id", alternate = {"bit_media_id", "mediaId"})
    private String id;

    @SerializedName(value = "bit_media_logo", alternate = {"media_logo", "bitMediaLogo"})
    private String avatar;

    @SerializedName(value = "bit_media_name", alternate = {"media_name", "bitMediaName"})
    private String name;

    @SerializedName(value = "bit_media_desc", alternate = "media_desc")
    private String desc;

    @SerializedName(value = "expert_org")
    private String organization;

    @SerializedName(value = "article_count", alternate = "articleCount")
    private String articleCount;

    @SerializedName(value = "lastViewArticleCount")
    private String lastViewArticleCount;

    @SerializedName(value = "isSubscribe", alternate = "isSub")
    private String isSubscribe;

    /**
     * Defaults to "true" when the key is absent, because Gson builds the object through the public
     * no-arg constructor and only assigns fields whose keys it finds. The Parcel constructor
     * overwrites this default with whatever was written.
     */
    @SerializedName(value = "pushFlag", alternate = {"push_flag", "isPush"})
    private String isNotification = "true";

    @SerializedName(value = "article_last_update_time", alternate = "update_time")
    private String lastUpdateTime;

    @SerializedName(value = "media_weixin_id")
    private String weixinId;

    @SerializedName(value = "mediaTypeName", alternate = "mediumTypeName")
    private String typeName;

    public Master() {
    }

    /**
     * The numeric form, used in arithmetic such as setSubscribe. getSubCount returns the display
     * text from StringUtils2.formatCount instead.
     */
    public int getSubscribeCount() {
        return StringUtils2.toInt(subscribeCount);
    }

    public String getSubCount() {
        return StringUtils2.formatCount(subscribeCount);
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getArticleCountString() {
        return StringUtils2.formatCount(articleCount);
    }

    public int getArticleCount() {
        return StringUtils2.toInt(articleCount);
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public int getLastViewArticleCount() {
        return StringUtils2.toInt(lastViewArticleCount);
    }

    public void setLastViewArticleCount(String lastViewArticleCount) {
        this.lastViewArticleCount = lastViewArticleCount;
    }

    /**
     * An empty or missing last-view count yields 0 rather than the full article count. For
     * example, articleCount "12" with lastViewArticleCount "9" gives 12 - 9 = 3, and with
     * lastViewArticleCount "" it gives 0.
     */
    public int getNewArticleCount() {
        if (TextUtils.isEmpty(lastViewArticleCount)) {
            return 0;
        }
        return getArticleCount() - getLastViewArticleCount();
    }

    public boolean isSubscribe() {
        return StringUtils2.toBoolean(isSubscribe);
    }

    public boolean isNotification() {
        return StringUtils2.toBoolean(isNotification);
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Returns early when the requested state already holds, so calling it twice in a row changes
     * the count only once. Example: count "10", not subscribed, setSubscribe(true) stores "11",
     * notification "true" and isSubscribe "true". A later setSubscribe(false) stores "10",
     * notification "false" and isSubscribe "false".
     */
    public void setSubscribe(boolean isSubscribe) {
        if (isSubscribe == isSubscribe()) {
            return;
        }
        if (isSubscribe) {
            setSubscribeCount(String.valueOf(getSubscribeCount() + 1));
            setIsNotification("true");
        } else {
            setSubscribeCount(String.valueOf(getSubscribeCount() - 1));
            setIsNotification("false");
        }
        setIsSubscribe(String.valueOf(isSubscribe));
    }

    /**
     * Returns the formatted text, not the stored value, so copying this into setLastUpdateTime
     * would store display text where raw time was held.
     */
    public String getLastUpdateTime() {
        return StringUtils2.formatTime(lastUpdateTime);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Identifiable's item id is the master id, so two objects with the same id count as the same
     * item wherever getItemId is compared.
     */
    @Override
    public String getItemId() {
        return getId();
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected Master(Parcel in) {
        subscribeCount = in.readString();
        id = in.readString();
        avatar = in.readString();
        name = in.readString();
        desc = in.readString();
        organization = in.readString();
        articleCount = in.readString();
        lastViewArticleCount = in.readString();
        isSubscribe = in.readString();
        isNotification = in.readString();
        lastUpdateTime = in.readString();
        weixinId = in.readString();
        typeName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field; Android finds it by name to rebuild Master
     * objects and arrays from a Parcel.
     */
    public static final Creator<Master> CREATOR = new Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel in) {
            return new Master(in);
        }

        @Override
        public Master[] newArray(int size) {
            return new Master[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits since only strings are written.
        return 0;
    }

    /**
     * Writes the raw strings, not the converted values, so after unparcelling each getter converts
     * the same text again and gives the same result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscribeCount);
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(organization);
        dest.writeString(articleCount);
        dest.writeString(lastViewArticleCount);
        dest.writeString(isSubscribe);
        dest.writeString(isNotification);
        dest.writeString(lastUpdateTime);
        dest.writeString(weixinId);
        dest.writeString(typeName);
    }
}
