/*
 * Holds article lists and media entries as Gson reads them, along with a needRecommend flag. Each
 * list stays null when its key is missing from the response.
 */
package com.ralnorio.master.master.model;

import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;

import java.util.List;

public class MasterRecommendData {

    private List<Article> articles;

    private List<Article> recommendArticles;

    private List<Media> media;
    /**
     * There is no setter, so only Gson's reflective fill sets this; it stays false when the key is
     * absent.
     */
    private boolean needRecommend;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public List<Article> getRecommendArticles() {
        return recommendArticles;
    }

    public void setRecommendArticles(List<Article> recommendArticles) {
        this.recommendArticles = recommendArticles;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public static class RecommendMeta {
    }
}
