/*
 * Holds an expert category response from Gson: mediaCount goes into expertCount, kept as a string,
 * and the category array goes into list, which stays null if the key is absent.
 */
package com.ralnorio.master.master.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertCategoryData {
    @SerializedName("mediaCount")
    private String expertCount;
    @SerializedName("category")
    private List<MasterCategory> list;

    public String getExpertCount() {
        return expertCount;
    }

    public void setExpertCount(String expertCount) {
        this.expertCount = expertCount;
    }

    public List<MasterCategory> getList() {
        return list;
    }

    public void setList(List<MasterCategory> list) {
        this.list = list;
    }
}
