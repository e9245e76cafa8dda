/*
 * Extends home's Article with a row type and a read state. isRead is not stored: every call asks
 * MasterRepository by source id, so the result changes as soon as the read store does.
 */
package com.ralnorio.master.master.model;

import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.api.MasterRepository;

/** An article of a master's feed (the same JSON as home's Article). */
public class MasterArticle extends Article {
    /** 1 marks an ad row. */
    private int type;

    public int getType() {
        return type;
    }

    /** Read state comes from the read store, as for Coin. */
    public boolean isRead() {
        return MasterRepository.getInstance().isArticleRead(getSourceId());
    }

    /** The article a coin-article row shows. */
    public static MasterArticle from(Coin coin) {
        // Copies a Coin's fields under Article's names (for example articleId to sourceId, mediaId
        // to expertId and mediaLogo to avatarUrl); type stays 0, so the result is never an ad row.
        MasterArticle article = new MasterArticle();
        article.setTitle(coin.getTitle());
        article.setSourceId(coin.getArticleId());
        article.setExpertId(coin.getMediaId());
        article.setArticleUrl(coin.getArticleUrl());
        article.setHeadImgUrl(coin.getHeadImgUrl());
        article.setAvatarUrl(coin.getMediaLogo());
        article.setAuthor(coin.getMediaName());
        article.setPostDate(coin.getPostDate());
        article.setViewCount(coin.getViewCount());
        return article;
    }
}
