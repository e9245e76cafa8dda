package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Store.User;

import java.util.*;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): article feeds (paged by the last item's id and post
 * date), article info (which holds the read for a user's token), collect/uncollect and the collection
 * list, read history (createTime is the read time), theme articles.
 */
class ArticleRoutes {
    static void register(Backend b) {
        Store s = b.store();
        b.on("v1/user/article/feed", r -> feedPage(r, s, s.articles(), null));
        // articles of the followed masters; the first page also lists those masters (subMedia)
        b.on("v1/user/article/subFeed", r -> {
            User u = r.user();
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.articles()) if (u != null && u.follows.contains(a.mediaId)) list.add(a);
            List<Store.Master> subs = new ArrayList<>();
            if (u != null) for (String id : u.follows) subs.add(s.master(id));
            return feedPage(r, s, list, r.param("minPostDate") == null ? Views.medias(r, s, subs, u) : null);
        });
        b.on("v1/user/article/getArticleInfo", r -> {
            Store.Article a = article(s, r.need("articleId"));
            if (r.user() != null) read(s, r.user(), a);
            Map<String, Object> v = Views.article(r, s, a, r.user());
            Store.Coin c = a.coins.isEmpty() ? null : s.coin(a.coins.get(0));
            return obj("title", a.title, "articleTime", a.postDate, "createTime", a.postDate, "isCollect", v.get("isCollect"),
                    "headImgUrl", v.get("headImgUrl"), "mediaInfo", Views.media(r, s, s.master(a.mediaId), r.user()),
                    "mediaName", v.get("mediaName"), "digest", a.digest, "articleUrl", v.get("articleUrl"),
                    "coinCnName", c == null ? "" : c.cn, "coinEnName", c == null ? "" : c.en);
        });
        // type "1" collects, "0" uncollects
        b.on("v1/user/article/articleCollect", r -> {
            User u = r.me();
            Store.Article a = article(s, r.need("articleId"));
            if ("0".equals(r.param("type"))) u.collects.remove(a.id);
            else u.collects.put(a.id, s.now());
            return obj("isCollect", Views.flag(u.collects.containsKey(a.id)), "collectCount", String.valueOf(a.collects + s.collectors(a.id)));
        });
        // last collected first
        b.on("v1/user/article/collections", r -> {
            List<Store.Article> list = new ArrayList<>();
            for (String id : r.me().collects.keySet()) list.add(0, s.article(id));
            return Views.articles(r, s, Backend.page(list, r.intParam("pageNo", 1), Backend.PAGE), r.user());
        });
        b.on("v1/user/article/recordRead", r -> {
            read(s, r.me(), article(s, r.need("articleId")));
            return null;
        });
        // last read first; minPostDate is the read time of the page's last item ("" after the last page: nothing follows it)
        b.on("v1/user/article/readHistory", r -> {
            User u = r.me();
            List<Map.Entry<String, Long>> all = new ArrayList<>(u.reads.entrySet());
            Collections.reverse(all);
            String cursor = r.param("minPostDate");
            List<Object> out = new ArrayList<>();
            long last = 0;
            boolean more = false;
            for (Map.Entry<String, Long> e : all) {
                if (cursor != null && (cursor.isEmpty() || e.getValue() >= Long.parseLong(cursor))) continue;
                if (out.size() == Backend.PAGE) { more = true; break; }
                Map<String, Object> v = Views.article(r, s, s.article(e.getKey()), u);
                v.put("createTime", String.valueOf(e.getValue()));
                out.add(v);
                last = e.getValue();
            }
            return obj("dataList", out, "minPostDate", more ? String.valueOf(last) : "", "hasNext", Views.flag(more));
        });
        b.on("v1/user/article/clearReadHistory", r -> {
            r.me().reads.clear();
            return null;
        });
        b.on("v1/user/article/themeArticles", r -> {
            Store.Theme t = Backend.found(s.theme(r.need("themeId")), "专题");
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.articles()) if (t.articles.contains(a.id)) list.add(a);
            Map<String, Object> page = feedPage(r, s, list, null);
            page.put("dataList", page.remove("articles"));
            page.put("lastPage", !Boolean.parseBoolean((String) page.get("hasNext")));
            page.put("theme", obj("id", t.id, "title", t.title, "desc", t.desc, "bigImageUrl", Views.img(r, "t" + t.id)));
            return page;
        });
    }

    /** Holds the read for the user: the article moves to the top of the history with the time now. */
    static void read(Store s, User u, Store.Article a) {
        u.reads.remove(a.id);
        u.reads.put(a.id, s.now());
    }

    static Store.Article article(Store s, String id) {
        return Backend.found(s.article(id), "文章");
    }

    /** One page after the request's cursor (minArticleId, minPostDate) with hasNext and the next cursor. */
    static Map<String, Object> feedPage(Backend.Req r, Store s, List<Store.Article> sorted, Object subMedia) {
        List<Store.Article> rest = Backend.after(sorted, r.param("minArticleId"), r.param("minPostDate"));
        List<Store.Article> page = Backend.page(rest, 1, Backend.PAGE);
        Store.Article last = page.isEmpty() ? null : page.get(page.size() - 1);
        return obj("articles", Views.articles(r, s, page, r.user()), "hasNext", Views.flag(rest.size() > page.size()),
                "minArticleId", last == null ? null : last.id, "minPostDate", last == null ? null : last.postDate, "subMedia", subMedia);
    }
}
