package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Backend.ApiError;

import java.util.*;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): search by keyword over masters, coins and articles,
 * and the hot words (counted from the searches made).
 */
class SearchRoutes {
    static void register(Backend b) {
        Store s = b.store();
        // pageNo pages the articles; masters and coins come on page 1. type "article" asks for articles only.
        b.on("v1/user/search/search", r -> {
            String word = r.need("keyword").trim(), k = word.toLowerCase(Locale.ROOT);
            if (k.isEmpty()) throw new ApiError("1", "请输入关键词");
            int pageNo = r.intParam("pageNo", 1);
            boolean onlyArticles = "article".equals(r.param("type"));
            List<Store.Master> masters = new ArrayList<>();
            List<Store.Coin> coins = new ArrayList<>();
            List<Store.Article> articles = new ArrayList<>();
            if (pageNo == 1 && !onlyArticles) {
                for (Store.Master m : s.masters()) if (has(k, m.name, m.desc, m.org)) masters.add(m);
                for (Store.Coin c : s.coins()) if (has(k, c.en, c.cn)) coins.add(c);
            }
            for (Store.Article a : s.articles()) if (has(k, a.title, a.digest)) articles.add(a);
            if (pageNo == 1) count(s, word);
            List<Store.Article> page = Backend.page(articles, pageNo, Backend.PAGE);
            boolean none = masters.isEmpty() && coins.isEmpty() && articles.isEmpty();
            List<Object> media = Views.medias(r, s, masters, r.user());
            return obj("media", media, "masters", media, "coins", Views.coins(r, s, coins, r.user()),
                    "articles", Views.articles(r, s, page, r.user()), "hasNext", Views.flag(pageNo * Backend.PAGE < articles.size()),
                    "needRecommend", none, "recommendArticles", none ? Views.articles(r, s, Backend.page(s.articles(), 1, 5), r.user()) : null);
        });
        b.on("v1/user/search/hotWords", r -> {
            List<Store.HotWord> words = new ArrayList<>(s.hotWords());
            words.sort((x, y) -> y.count - x.count);
            List<String> out = new ArrayList<>();
            for (Store.HotWord w : Backend.page(words, 1, 8)) out.add(w.word);
            return out;
        });
    }

    private static boolean has(String k, String... texts) {
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    private static void count(Store s, String k) {
        for (Store.HotWord w : s.hotWords()) if (w.word.equalsIgnoreCase(k)) { w.count++; return; }
        Store.HotWord w = new Store.HotWord();
        w.word = k;
        w.count = 1;
        s.hotWords().add(w);
    }
}
