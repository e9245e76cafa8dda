/*
 * Gson target for one search answer; a list the server omits stays null, and articles stay raw
 * ArticleItem entries until toArticle resolves each one.
 */
package com.ralnorio.master.search.type;

import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.model.Master;

import java.util.List;

/** One answer of v1/user/search/search: the masters, coins and articles a keyword found. */
public class SearchResult {
    private List<Master> masters;
    private List<CoinInfo> coins;
    private List<ArticleItem> articles;

    public List<Master> getMasters() {
        return masters;
    }

    public List<CoinInfo> getCoins() {
        return coins;
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }
}
