/*
 * Models one related notion entry with its id and an in-memory selection flag, parcelled as two
 * strings.
 */
package com.ralnorio.master.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinAllNotionType implements Parcelable {
    private String relatedNotion;
    private String id;
    /**
     * Selection flag that exists only in memory: writeToParcel skips it, so a copy rebuilt from a
     * Parcel always starts with isSel false.
     */
    private boolean isSel;

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getRelatedNotion() {
        return relatedNotion;
    }

    public void setRelatedNotion(String relatedNotion) {
        this.relatedNotion = relatedNotion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoinAllNotionType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relatedNotion);
        dest.writeString(this.id);
    }

    /**
     * Reads relatedNotion and then id, in the order writeToParcel wrote them.
     */
    protected CoinAllNotionType(Parcel in) {
        this.relatedNotion = in.readString();
        this.id = in.readString();
    }

    public static final Creator<CoinAllNotionType> CREATOR = new Creator<CoinAllNotionType>() {
        @Override
        public CoinAllNotionType createFromParcel(Parcel source) {
            return new CoinAllNotionType(source);
        }

        @Override
        public CoinAllNotionType[] newArray(int size) {
            return new CoinAllNotionType[size];
        }
    };
}
