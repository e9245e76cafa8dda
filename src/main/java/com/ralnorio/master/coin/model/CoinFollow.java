/*
 * Holds the coins a user subscribes to, a page of articles and its minPostDate, parcelled as two
 * typed lists followed by a string.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoinFollow implements Parcelable {
    private List<CoinInfo> userSubCoinList;
    private List<Coin> articleList;
    private String minPostDate;

    public String getMinPostDate() {
        return minPostDate;
    }

    public void setMinPostDate(String minPostDate) {
        this.minPostDate = minPostDate;
    }

    public List<CoinInfo> getUserSubCoinList() {
        return userSubCoinList;
    }

    public void setUserSubCoinList(List<CoinInfo> userSubCoinList) {
        this.userSubCoinList = userSubCoinList;
    }

    public List<Coin> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<Coin> articleList) {
        this.articleList = articleList;
    }

    public CoinFollow() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists carry no class name per item, so the reader must use the matching CREATOR
        // for each list, in this same order.
        dest.writeTypedList(this.userSubCoinList);
        dest.writeTypedList(this.articleList);
        dest.writeString(this.minPostDate);
    }

    /**
     * Reads subscribed coins with CoinInfo.CREATOR and articles with Coin.CREATOR;
     * createTypedArrayList returns null when a null list was written, so either field may be null
     * here.
     */
    protected CoinFollow(Parcel in) {
        this.userSubCoinList = in.createTypedArrayList(CoinInfo.CREATOR);
        this.articleList = in.createTypedArrayList(Coin.CREATOR);
        this.minPostDate = in.readString();
    }

    public static final Creator<CoinFollow> CREATOR = new Creator<CoinFollow>() {
        @Override
        public CoinFollow createFromParcel(Parcel source) {
            return new CoinFollow(source);
        }

        @Override
        public CoinFollow[] newArray(int size) {
            return new CoinFollow[size];
        }
    };
}
