/*
 * Holds one page of an article feed: the articles, a list of Media, the cursor values minArticleId
 * and minPostDate, and a hasNext flag kept as a string. isLastPage turns that string flag into the
 * boolean that callers test.
 */
package com.ralnorio.master.home.model;

import com.ralnorio.base.util.StringUtils2;

import java.util.List;

public class ArticlePage {
    private List<Article> articles;
    private String hasNext;
    private String minArticleId;
    private String minPostDate;
    private List<Media> subMedia;

    public List<Article> getArticles() {
        return this.articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public String getMinArticleId() {
        return this.minArticleId;
    }

    public void setMinArticleId(String minArticleId) {
        this.minArticleId = minArticleId;
    }

    public String getMinPostDate() {
        return this.minPostDate;
    }

    public void setMinPostDate(String minPostDate) {
        this.minPostDate = minPostDate;
    }

    public String getHasNext() {
        return this.hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public List<Media> getSubMedia() {
        return this.subMedia;
    }

    public void setSubMedia(List<Media> subMedia) {
        this.subMedia = subMedia;
    }

    /**
     * Negates StringUtils2.toBoolean(hasNext), so whatever toBoolean returns for a null or
     * unexpected flag decides whether this counts as the last page.
     */
    public boolean isLastPage() {
        return !StringUtils2.toBoolean(this.hasNext);
    }
}
