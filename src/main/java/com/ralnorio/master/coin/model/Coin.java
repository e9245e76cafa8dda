/*
 * Holds one article as parsed by Gson and passed between Android components as a Parcelable, plus
 * a nested tag type built the same way. The fields keep the raw server strings, and several
 * getters reshape them on read. Times and counts go through StringUtils2, the share names turn
 * null into an empty string, and the share URL is derived from the article URL. Read state is not
 * a field but a MasterRepository query keyed by the article id. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.model.Identifiable;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.MasterArticle;

import java.util.List;

public class Coin implements Parcelable, Identifiable {
    private String title;//标题
    private String articleId;
    private String mediaId;//媒体ID
    private String articleUrl;
    private String digest;//摘要
    private String postDate;// 发布时间
    private String viewCount;//阅读数
    private String headImgUrl;
    /**
     * Gson fills this field from the JSON key bitArticleType.
     */
    @SerializedName("bitArticleType")
    private String articleType;
    private String mediaLogo;//媒体logo
    private String mediaName;//媒体名称
    private String createTime;
    private String shareCoinCnName;
    private String shareCoinEnName;

    private List<CoinTags> coinTags;//币资讯标签列表

    /**
     * Read state is looked up through MasterRepository on every call. It is neither stored in the
     * object nor parcelled.
     */
    public boolean isRead() {
        return MasterRepository.getInstance().isArticleRead(getArticleId());
    }

    public Coin() {
    }

    /**
     * Unlike most getters here, this one never returns null: a missing Chinese share name comes
     * back as an empty string, and getShareCoinEnName does the same.
     */
    public String getShareCoinCnName() {
        return shareCoinCnName == null ? "" : shareCoinCnName;
    }

    public void setShareCoinCnName(String shareCoinCnName) {
        this.shareCoinCnName = shareCoinCnName;
    }

    public String getShareCoinEnName() {
        return shareCoinEnName == null ? "" : shareCoinEnName;
    }

    public void setShareCoinEnName(String shareCoinEnName) {
        this.shareCoinEnName = shareCoinEnName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaLogo() {
        return mediaLogo;
    }

    public void setMediaLogo(String mediaLogo) {
        this.mediaLogo = mediaLogo;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    /**
     * Returns postDate as reshaped by StringUtils2.formatTime, while getPostDate still gives the
     * raw value; getCreateTimeString does the same for createTime.
     */
    public String getPostDateString() {
        return StringUtils2.formatTime(postDate);
    }

    public String getCreateTimeString() {
        return StringUtils2.formatTime(createTime);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getShareArticleUrl() {
        if (articleUrl == null) {
            return null;
        }
        int lastIndexOf = articleUrl.lastIndexOf(".");
        return articleUrl.substring(0, lastIndexOf) + "_1_2" + articleUrl.substring(lastIndexOf);
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    /**
     * Returns the count as reshaped by StringUtils2.formatCount, not the raw string given to
     * setViewCount or written to the parcel.
     */
    public String getViewCount() {
        return StringUtils2.formatCount(viewCount);
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public List<CoinTags> getCoinTags() {
        return coinTags;
    }

    public void setCoinTags(List<CoinTags> coinTags) {
        this.coinTags = coinTags;
    }

    /**
     * Identity for Identifiable is the article id, the same key isRead looks up.
     */
    @Override
    public String getItemId() {
        return articleId;
    }

    /**
     * Parses the raw count with StringUtils2.toInt, adds one and stores the plain decimal string,
     * so "41" becomes "42".
     */
    public void viewCountIncrement() {
        viewCount = String.valueOf(StringUtils2.toInt(viewCount) + 1);
    }

    /**
     * Tag attached to an article; isSub holds the subscription flag as a string, and isSubscribe
     * converts it with StringUtils2.toBoolean.
     */
    public static class CoinTags implements Parcelable {
        private String isSub;
        private String id;
        private String tagName;

        public boolean isSubscribe() {
            return StringUtils2.toBoolean(isSub);
        }

        public String getIsSub() {
            return isSub;
        }

        public void setIsSub(String isSub) {
            this.isSub = isSub;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isSub);
            dest.writeString(this.id);
            dest.writeString(this.tagName);
        }

        public CoinTags() {
        }

        /**
         * Reads isSub, id and tagName back in the order writeToParcel wrote them; changing the
         * order on one side only would shift values into the wrong fields.
         */
        protected CoinTags(Parcel in) {
            this.isSub = in.readString();
            this.id = in.readString();
            this.tagName = in.readString();
        }

        public static final Creator<CoinTags> CREATOR = new Creator<CoinTags>() {
            @Override
            public CoinTags createFromParcel(Parcel source) {
                return new CoinTags(source);
            }

            @Override
            public CoinTags[] newArray(int size) {
                return new CoinTags[size];
            }
        };
    }

    /**
     * Builds a minimal Coin that copies only the URL, the source id as article id and the expert
     * id as media id. A null argument yields an empty Coin rather than null.
     */
    public static Coin from(MasterArticle masterArticle) {
        Coin coin = new Coin();
        if (masterArticle != null) {
            coin.setArticleUrl(masterArticle.getArticleUrl());
            coin.setArticleId(masterArticle.getSourceId());
            coin.setMediaId(masterArticle.getExpertId());
        }
        return coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen strings in declaration order, then the tag list as a typed list, which
     * stores no class name per item and so must be read back with CoinTags.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.articleId);
        dest.writeString(this.mediaId);
        dest.writeString(this.articleUrl);
        dest.writeString(this.digest);
        dest.writeString(this.postDate);
        dest.writeString(this.viewCount);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.articleType);
        dest.writeString(this.mediaLogo);
        dest.writeString(this.mediaName);
        dest.writeString(this.createTime);
        dest.writeString(this.shareCoinCnName);
        dest.writeString(this.shareCoinEnName);
        dest.writeTypedList(this.coinTags);
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both methods.
     */
    protected Coin(Parcel in) {
        this.title = in.readString();
        this.articleId = in.readString();
        this.mediaId = in.readString();
        this.articleUrl = in.readString();
        this.digest = in.readString();
        this.postDate = in.readString();
        this.viewCount = in.readString();
        this.headImgUrl = in.readString();
        this.articleType = in.readString();
        this.mediaLogo = in.readString();
        this.mediaName = in.readString();
        this.createTime = in.readString();
        this.shareCoinCnName = in.readString();
        this.shareCoinEnName = in.readString();
        this.coinTags = in.createTypedArrayList(CoinTags.CREATOR);
    }

    /**
     * Rebuilds Coin objects and arrays from a Parcel; other models in this package pass it to
     * createTypedArrayList for their article lists.
     */
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel source) {
            return new Coin(source);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };

}
