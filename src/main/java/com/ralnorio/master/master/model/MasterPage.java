/*
 * Holds one expert's page as Gson reads it: the article list, the share link from mediaShareUrl
 * and the expert from medium, which getMaster and setMaster expose. scrollId is stored as received
 * and returned by getScrollId; this class does not read it.
 */
package com.ralnorio.master.master.model;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;

import java.util.List;

public class MasterPage {
    private List<Article> articles;

    @SerializedName("mediaShareUrl")
    private String expertShareUrl;

    @SerializedName("medium")
    private Media media;

    private String scrollId;

    public String getExpertShareUrl() {
        return expertShareUrl;
    }

    public void setExpertShareUrl(String expertShareUrl) {
        this.expertShareUrl = expertShareUrl;
    }

    public Media getMaster() {
        return media;
    }

    public void setMaster(Media media) {
        this.media = media;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public String getScrollId() {
        return scrollId;
    }

    public void setScrollId(String scrollId) {
        this.scrollId = scrollId;
    }
}
