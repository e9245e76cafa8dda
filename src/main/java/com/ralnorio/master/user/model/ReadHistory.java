/*
 * Gson model of one read-history page; an empty minPostDate marks the last page, and dataList
 * stays null if omitted.
 */
package com.ralnorio.master.user.model;

import com.ralnorio.master.coin.model.Coin;

import java.util.List;

/** One page of the read history: its articles and the cursor of the next page ("" at the end). */
public class ReadHistory {
    private String minPostDate;
    private List<Coin> dataList;

    public String getMinPostDate() {
        return minPostDate;
    }

    public List<Coin> getDataList() {
        return dataList;
    }
}
