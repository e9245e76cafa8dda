/*
 * Carries one coin's details, a page of its articles, a share URL and the minPostDate that
 * isLastPage checks. All four are parcelled in a fixed order.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class CoinDetailResult implements Parcelable {
    private CoinInfo coinInfo;
    private List<Coin> articleList;
    private String minPostDate;
    private String coinShareUrl;

    public String getCoinShareUrl() {
        return coinShareUrl;
    }

    public void setCoinShareUrl(String coinShareUrl) {
        this.coinShareUrl = coinShareUrl;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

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

    public CoinDetailResult() {
    }

    /**
     * Treats a null or empty minPostDate as the end of the list, so it returns true. Any non-empty
     * value, such as a date string, returns false.
     */
    public boolean isLastPage() {
        return TextUtils.isEmpty(minPostDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores CoinInfo's class name before its data, so readParcelable needs a
        // class loader. The article list is written as a typed list and read back through
        // Coin.CREATOR.
        dest.writeParcelable(this.coinInfo, flags);
        dest.writeTypedList(this.articleList);
        dest.writeString(this.minPostDate);
        dest.writeString(this.coinShareUrl);
    }

    /**
     * Reads in exactly the write order: info, articles, minPostDate, then share URL.
     */
    protected CoinDetailResult(Parcel in) {
        this.coinInfo = in.readParcelable(CoinInfo.class.getClassLoader());
        this.articleList = in.createTypedArrayList(Coin.CREATOR);
        this.minPostDate = in.readString();
        this.coinShareUrl = in.readString();
    }

    public static final Creator<CoinDetailResult> CREATOR = new Creator<CoinDetailResult>() {
        @Override
        public CoinDetailResult createFromParcel(Parcel source) {
            return new CoinDetailResult(source);
        }

        @Override
        public CoinDetailResult[] newArray(int size) {
            return new CoinDetailResult[size];
        }
    };
}
