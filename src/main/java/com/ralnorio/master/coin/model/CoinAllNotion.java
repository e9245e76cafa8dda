/*
 * Bundles a list of related notion types and a list of coins, and makes both Parcelable through
 * writeList and readList.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CoinAllNotion implements Parcelable {
    private List<CoinAllNotionType> allrelatedNotion;
    private List<CoinInfo> allcoinList;

    public List<CoinAllNotionType> getAllrelatedNotion() {
        return allrelatedNotion;
    }

    public void setAllrelatedNotion(List<CoinAllNotionType> allrelatedNotion) {
        this.allrelatedNotion = allrelatedNotion;
    }

    public List<CoinInfo> getAllcoinList() {
        return allcoinList;
    }

    public void setAllcoinList(List<CoinInfo> allcoinList) {
        this.allcoinList = allcoinList;
    }

    public CoinAllNotion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, which records the element's Parcelable
        // class name, so the reader must supply class loaders that can find CoinAllNotionType and
        // CoinInfo.
        dest.writeList(this.allrelatedNotion);
        dest.writeList(this.allcoinList);
    }

    /**
     * Each field gets a fresh ArrayList before readList fills it, so both fields are non-null
     * lists after unparcelling; they are read in the order they were written.
     */
    protected CoinAllNotion(Parcel in) {
        this.allrelatedNotion = new ArrayList<CoinAllNotionType>();
        in.readList(this.allrelatedNotion, CoinAllNotionType.class.getClassLoader());
        this.allcoinList = new ArrayList<CoinInfo>();
        in.readList(this.allcoinList, CoinInfo.class.getClassLoader());
    }

    public static final Creator<CoinAllNotion> CREATOR = new Creator<CoinAllNotion>() {
        @Override
        public CoinAllNotion createFromParcel(Parcel source) {
            return new CoinAllNotion(source);
        }

        @Override
        public CoinAllNotion[] newArray(int size) {
            return new CoinAllNotion[size];
        }
    };
}
