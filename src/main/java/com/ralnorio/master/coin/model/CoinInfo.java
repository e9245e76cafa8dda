/*
 * Describes one coin for display, filled by Gson and passed between components as a Parcelable.
 * Fields keep the raw server strings, and getters reshape them on read. Empty profile fields come
 * back as "--", counts and times go through StringUtils2, and booleans are parsed from strings.
 * setSubscribe is the one method that changes several fields together, keeping the subscriber
 * count, the subscription flag and the push flag in step. The Parcel constructor must read the
 * sixteen strings in the order writeToParcel writes them.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.model.Identifiable;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.util.TextUtil;

public class CoinInfo implements Parcelable, Identifiable {
    private String id;
    /**
     * Gson accepts either coinCnName or bitCoinCnName when reading JSON and uses coinCnName when
     * writing; the next two fields follow the same pattern.
     */
    @SerializedName(value = "coinCnName", alternate = "bitCoinCnName")
    private String coinCnName;
    @SerializedName(value = "coinEnName", alternate = "bitCoinEnName")
    private String coinEnName;
    @SerializedName(value = "coinLogo", alternate = "bitCoinLogo")
    private String coinLogo;
    private String subCount;//订阅数
    private String articleCount;//文章数
    private String isSub;//是否订阅 true=是 false=否
    private String coinRanking;//币排名
    @SerializedName("pubTime")
    private String publishTime;//发行时间
    private String whitePaper;//白皮书
    @SerializedName("coinPubCount")
    private String publishCount;//发行量
    @SerializedName("officialAddress")
    private String website;//官网
    @SerializedName("coinDesc")
    private String desc;//介绍
    private String articleUpdateCount;//文章更新的条数
    @SerializedName("articleLastUpdateTime")
    private String lastUpdateTime;//最后更新时间
    /**
     * Defaults to "true" when the JSON has no pushFlag, because Gson builds the object through the
     * no-argument constructor, so this initializer runs. The Parcel constructor overwrites it with
     * the parcelled value.
     */
    @SerializedName("pushFlag")
    private String isNotification = "true";//是否关注推送

    public CoinInfo() {
    }

    public boolean isNotification() {
        return StringUtils2.toBoolean(isNotification);
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    /**
     * Does nothing when the flag already matches. Otherwise it moves the raw subscriber count by
     * one and sets the push flag to match. With subCount "12" and isSub "false",
     * setSubscribe(true) leaves subCount "13", isNotification "true" and isSub "true". Calling
     * setSubscribe(false) from there goes back to "12", "false" and "false".
     */
    public void setSubscribe(boolean isSubscribe) {
        boolean oldScribe = isSubscribe();
        if (isSubscribe == oldScribe) {
            return;
        }
        if (isSubscribe) {
            // Uses getSubscribeCount, which parses the raw string, rather than the reshaped
            // getSubCount.
            setSubCount(String.valueOf(getSubscribeCount() + 1));
            setIsNotification("true");
        } else {
            setSubCount(String.valueOf(getSubscribeCount() - 1));
            setIsNotification("false");
        }
        setIsSub(String.valueOf(isSubscribe));
    }

    public String getLastUpdateTime() {
        return StringUtils2.formatTime(lastUpdateTime);
    }

    public String getArticleUpdateCount() {
        return articleUpdateCount;
    }

    /**
     * Parses articleUpdateCount directly; getNewArticleCount differs only in returning 0 for a
     * null or empty value without calling StringUtils2.toInt.
     */
    public int getLastViewArticleCount() {
        return StringUtils2.toInt(articleUpdateCount);
    }

    public int getNewArticleCount() {
        if (TextUtils.isEmpty(articleUpdateCount)) {
            return 0;
        }
        return StringUtils2.toInt(articleUpdateCount);
    }

    public void setArticleUpdateCount(String articleUpdateCount) {
        this.articleUpdateCount = articleUpdateCount;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getSubscribeCount() {
        return StringUtils2.toInt(subCount);
    }

    public boolean isSubscribe() {
        return StringUtils2.toBoolean(isSub);
    }

    public String getCoinRanking() {
        return coinRanking;
    }

    public void setCoinRanking(String coinRanking) {
        this.coinRanking = coinRanking;
    }

    /**
     * Returns the display form from StringUtils2.formatCount; getSubscribeCount gives the parsed
     * number.
     */
    public String getSubCount() {
        return StringUtils2.formatCount(subCount);
    }

    public void setSubCount(String subCount) {
        this.subCount = subCount;
    }

    public String getArticleCount() {
        return StringUtils2.formatCount(articleCount);
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    /**
     * Returns the name passed through TextUtil.normalize, while the field and the parcel keep the
     * raw value.
     */
    public String getCoinCnName() {
        return TextUtil.normalize(coinCnName);
    }

    public void setCoinCnName(String coinCnName) {
        this.coinCnName = coinCnName;
    }

    public String getCoinEnName() {
        return coinEnName;
    }

    public void setCoinEnName(String coinEnName) {
        this.coinEnName = coinEnName;
    }

    public String getCoinLogo() {
        return coinLogo;
    }

    public void setCoinLogo(String coinLogo) {
        this.coinLogo = coinLogo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null or empty value comes back as the placeholder "--", so this getter never returns null.
     * The four getters after it follow the same rule, while the parcel keeps the raw field.
     */
    public String getPublishTime() {
        return TextUtils.isEmpty(publishTime) ? "--" : publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getWhitePaper() {
        return TextUtils.isEmpty(whitePaper) ? "--" : whitePaper;
    }

    public void setWhitePaper(String whitePaper) {
        this.whitePaper = whitePaper;
    }

    public String getPublishCount() {
        return TextUtils.isEmpty(publishCount) ? "--" : publishCount;
    }

    public void setPublishCount(String publishCount) {
        this.publishCount = publishCount;
    }

    public String getWebsite() {
        return TextUtils.isEmpty(website) ? "--" : website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "--" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Identity for Identifiable is the coin id.
     */
    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coinCnName);
        dest.writeString(this.coinEnName);
        dest.writeString(this.coinLogo);
        dest.writeString(this.subCount);
        dest.writeString(this.articleCount);
        dest.writeString(this.isSub);
        dest.writeString(this.coinRanking);
        dest.writeString(this.publishTime);
        dest.writeString(this.whitePaper);
        dest.writeString(this.publishCount);
        dest.writeString(this.website);
        dest.writeString(this.desc);
        dest.writeString(this.articleUpdateCount);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.isNotification);
    }

    /**
     * Reads the sixteen strings in the write order, so a field added to one method must go at the
     * same position in the other.
     */
    protected CoinInfo(Parcel in) {
        this.id = in.readString();
        this.coinCnName = in.readString();
        this.coinEnName = in.readString();
        this.coinLogo = in.readString();
        this.subCount = in.readString();
        this.articleCount = in.readString();
        this.isSub = in.readString();
        this.coinRanking = in.readString();
        this.publishTime = in.readString();
        this.whitePaper = in.readString();
        this.publishCount = in.readString();
        this.website = in.readString();
        this.desc = in.readString();
        this.articleUpdateCount = in.readString();
        this.lastUpdateTime = in.readString();
        this.isNotification = in.readString();
    }

    public static final Creator<CoinInfo> CREATOR = new Creator<CoinInfo>() {
        @Override
        public CoinInfo createFromParcel(Parcel source) {
            return new CoinInfo(source);
        }

        @Override
        public CoinInfo[] newArray(int size) {
            return new CoinInfo[size];
        }
    };
}
