/*
 * Describes one media account (name, avatar, description, counts and subscription flags) that Gson
 * fills from JSON and that can pass between Android components as a Parcelable. As in Article,
 * every value is stored as a string. Getters convert counts with StringUtils2.toInt, flags with
 * toBoolean and the update time with formatDate. setSubscribe keeps the subscriber count, the
 * notification flag and the subscription flag in step. The Parcel constructor and writeToParcel
 * must read and write the same thirteen fields in the same order.
 */
package com.ralnorio.master.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.model.Identifiable;
import com.ralnorio.base.util.StringUtils2;

public class Media implements Parcelable, Identifiable {
    /**
     * Android needs this CREATOR to rebuild a Media from a Parcel. createFromParcel and newArray
     * only forward to the two helpers above them, which call the Parcel constructor and allocate
     * the array.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        public Media parseMedia(Parcel in) {
            return new Media(in);
        }

        public Media[] newMediaArray(int size) {
            return new Media[size];
        }
        @Override
        public Media createFromParcel(Parcel in) {
            return parseMedia(in);
        }

        @Override
        public Media[] newArray(int size) {
            return newMediaArray(size);
        }
    };
    @SerializedName(value = "subCount")
    private String subscribeCount;
    @SerializedName(value = "id", alternate = "bit_media_id")
    private String id;
    @SerializedName(value = "bit_media_logo", alternate = "media_logo")
    private String avatar;
    @SerializedName(value = "bit_media_name", alternate = "media_name")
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
     * The default is "true" because Gson builds the object through the no-argument constructor,
     * which runs this initializer. The value stays "true" when the JSON has none of "pushFlag",
     * "push_flag" or "isPush".
     */
    @SerializedName(value = "pushFlag", alternate = {"push_flag", "isPush"})
    private String isNotification = "true";
    @SerializedName(value = "media_weixin_id")
    private String weixinId;
    @SerializedName(value = "article_last_update_time", alternate = "update_time")
    private String lastUpdateTime;
    @SerializedName(value = "mediaTypeName", alternate = "mediumTypeName")
    private String typeName;

    public Media() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Here lastUpdateTime comes
     * before weixinId even though the fields are declared the other way round, so reordering only
     * one side would shift every later value.
     */
    protected Media(Parcel in) {
        this.subscribeCount = in.readString();
        this.id = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.organization = in.readString();
        this.articleCount = in.readString();
        this.lastViewArticleCount = in.readString();
        this.isSubscribe = in.readString();
        this.isNotification = in.readString();
        this.lastUpdateTime = in.readString();
        this.weixinId = in.readString();
        this.typeName = in.readString();
    }

    public int getSubscribeCount() {
        return StringUtils2.toInt(this.subscribeCount);
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return this.organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getArticleCountString() {
        return StringUtils2.formatCount(this.articleCount);
    }

    public int getArticleCount() {
        return StringUtils2.toInt(this.articleCount);
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public int getLastViewArticleCount() {
        return StringUtils2.toInt(this.lastViewArticleCount);
    }

    public void setLastViewArticleCount(String lastViewArticleCount) {
        this.lastViewArticleCount = lastViewArticleCount;
    }

    /**
     * Gives article count minus last-viewed count. For example, articleCount "12" and
     * lastViewArticleCount "9" give 3. When lastViewArticleCount is null or empty, the result is
     * 0, not the full article count.
     */
    public int getNewArticleCount() {
        return TextUtils.isEmpty(this.lastViewArticleCount) ? 0 : getArticleCount() - getLastViewArticleCount();
    }

    public boolean isSubscribe() {
        return StringUtils2.toBoolean(this.isSubscribe);
    }

    public boolean isNotification() {
        return StringUtils2.toBoolean(this.isNotification);
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Acts only when the requested state differs from the current one, so calling it twice with
     * true adds one subscriber only once. Subscribing turns "10" into "11" and turns notifications
     * on. Unsubscribing turns "10" into "9" and turns notifications off. The subscription flag is
     * written last.
     */
    public void setSubscribe(boolean subscribe) {
        if (subscribe != isSubscribe()) {
            if (subscribe) {
                setSubscribeCount(String.valueOf(getSubscribeCount() + 1));
                setIsNotification("true");
            } else {
                setSubscribeCount(String.valueOf(getSubscribeCount() - 1));
                setIsNotification("false");
            }
            setIsSubscribe(String.valueOf(subscribe));
        }
    }

    /**
     * Unlike the other string getters, this one returns formatted text. No getter returns the raw
     * update time.
     */
    public String getLastUpdateTime() {
        return StringUtils2.formatDate(this.lastUpdateTime);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * The identity reported through Identifiable is the media id.
     */
    @Override
    public String getItemId() {
        return getId();
    }

    public String getWeixinId() {
        return this.weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subscribeCount);
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.organization);
        dest.writeString(this.articleCount);
        dest.writeString(this.lastViewArticleCount);
        dest.writeString(this.isSubscribe);
        dest.writeString(this.isNotification);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.weixinId);
        dest.writeString(this.typeName);
    }
}
