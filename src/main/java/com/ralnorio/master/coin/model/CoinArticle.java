/*
 * Holds a page of Coin articles together with the minPostDate string that came with it, parcelled
 * as the list followed by the string.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CoinArticle implements Parcelable {
    private List<Coin> articleList;
    private String minPostDate;

    public List<Coin> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<Coin> articleList) {
        this.articleList = articleList;
    }

    public String getMinPostDate() {
        return minPostDate;
    }

    public void setMinPostDate(String minPostDate) {
        this.minPostDate = minPostDate;
    }

    public CoinArticle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records a class name for each Coin, which is why the constructor passes Coin's
        // class loader to readList.
        dest.writeList(this.articleList);
        dest.writeString(this.minPostDate);
    }

    protected CoinArticle(Parcel in) {
        // The list is created here and then filled by readList, so articleList is never null after
        // unparcelling.
        this.articleList = new ArrayList<Coin>();
        in.readList(this.articleList, Coin.class.getClassLoader());
        this.minPostDate = in.readString();
    }

    public static final Creator<CoinArticle> CREATOR = new Creator<CoinArticle>() {
        @Override
        public CoinArticle createFromParcel(Parcel source) {
            return new CoinArticle(source);
        }

        @Override
        public CoinArticle[] newArray(int size) {
            return new CoinArticle[size];
        }
    };
}
