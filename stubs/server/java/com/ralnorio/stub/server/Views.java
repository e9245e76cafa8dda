package com.ralnorio.stub.server;

import java.util.*;

/**
 * Backend stand-in (tests and the start only): turns the {@link Store}'s data into the JSON objects
 * the app's models read (key names as their Gson fields / @SerializedName). Flags are the strings
 * "true"/"false" (bind flags and is_read "T"/"F"); dates are epoch milliseconds as strings.
 */
class Views {
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String flag(boolean b) { return String.valueOf(b); }

    static String img(Backend.Req r, String name) { return r.base() + "img/" + name + ".png"; }

    static List<Store.Article> byMaster(Store s, String masterId) {
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : s.articles()) if (a.mediaId.equals(masterId)) out.add(a);
        return out;
    }

    static List<Store.Article> byCoin(Store s, String coinId) {
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : s.articles()) if (a.coins.contains(coinId)) out.add(a);
        return out;
    }

    static int unread(List<Store.Article> list, Store.User u) {
        int n = 0;
        for (Store.Article a : list) if (u == null || !u.reads.containsKey(a.id)) n++;
        return n;
    }

    /** A master (home/model/Media, master/model/Master). */
    static Map<String, Object> media(Backend.Req r, Store s, Store.Master m, Store.User u) {
        List<Store.Article> list = byMaster(s, m.id);
        String cat = "";
        for (Store.Category c : s.categories()) if (c.id.equals(m.categoryId)) cat = c.name;
        return obj("id", m.id, "bit_media_name", m.name, "bit_media_logo", img(r, "m" + m.id), "bit_media_desc", m.desc,
                "expert_org", m.org, "mediaTypeName", cat, "article_count", String.valueOf(list.size()),
                "subCount", String.valueOf(m.subs + s.followers(m.id)),
                "isSubscribe", flag(u != null && u.follows.contains(m.id)), "pushFlag", flag(u == null || !u.pushOff.contains(m.id)),
                "lastViewArticleCount", String.valueOf(list.size() - unread(list, u)),
                "article_last_update_time", list.isEmpty() ? "" : list.get(0).postDate);
    }

    static List<Object> medias(Backend.Req r, Store s, Collection<Store.Master> ms, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Master m : ms) out.add(media(r, s, m, u));
        return out;
    }

    /** An article, with the keys of home/model/Article and coin/model/Coin both. */
    static Map<String, Object> article(Backend.Req r, Store s, Store.Article a, Store.User u) {
        Store.Master m = s.master(a.mediaId);
        List<Object> tags = new ArrayList<>();
        for (String id : a.coins) {
            Store.Coin c = s.coin(id);
            tags.add(obj("id", id, "tagName", c.en, "isSub", flag(u != null && u.coinFollows.contains(id))));
        }
        Store.Coin first = a.coins.isEmpty() ? null : s.coin(a.coins.get(0));
        return obj("articleSourceId", a.id, "articleId", a.id, "title", a.title, "digest", a.digest,
                "articleUrl", r.base() + "page/article/" + a.id + ".html", "headImgUrl", img(r, "a" + a.id),
                "bitMediaId", a.mediaId, "mediaId", a.mediaId, "avatarUrl", img(r, "m" + a.mediaId), "mediaLogo", img(r, "m" + a.mediaId),
                "author", m.name, "mediaName", m.name, "postDate", a.postDate, "createTime", a.postDate,
                "viewCount", String.valueOf(a.views + s.readers(a.id)), "collectCount", String.valueOf(a.collects + s.collectors(a.id)),
                "isCollect", flag(u != null && u.collects.containsKey(a.id)), "isRead", flag(u != null && u.reads.containsKey(a.id)),
                "bitArticleType", a.coins.isEmpty() ? "0" : "1", "coinTags", tags,
                "shareCoinCnName", first == null ? "" : first.cn, "shareCoinEnName", first == null ? "" : first.en);
    }

    static List<Object> articles(Backend.Req r, Store s, List<Store.Article> list, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Article a : list) out.add(article(r, s, a, u));
        return out;
    }

    /** A coin (coin/model/CoinInfo). */
    static Map<String, Object> coin(Backend.Req r, Store s, Store.Coin c, Store.User u) {
        List<Store.Article> list = byCoin(s, c.id);
        return obj("id", c.id, "coinCnName", c.cn, "coinEnName", c.en, "coinLogo", img(r, "c" + c.id),
                "subCount", String.valueOf(c.subs + s.followers(c.id)), "articleCount", String.valueOf(list.size()),
                "isSub", flag(u != null && u.coinFollows.contains(c.id)), "pushFlag", flag(u == null || !u.coinPushOff.contains(c.id)),
                "coinRanking", c.rank, "pubTime", c.pubTime, "coinPubCount", c.pubCount, "officialAddress", c.site,
                "whitePaper", r.base() + "page/whitepaper/" + c.id + ".html", "coinDesc", c.desc,
                "articleUpdateCount", String.valueOf(unread(list, u)), "articleLastUpdateTime", list.isEmpty() ? "" : list.get(0).postDate);
    }

    static List<Object> coins(Backend.Req r, Store s, Collection<Store.Coin> cs, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Coin c : cs) out.add(coin(r, s, c, u));
        return out;
    }

    static boolean unreadMessages(Store s, Store.User u) {
        for (Store.Message m : s.messages()) if (!u.readMessages.contains(m.id)) return true;
        return false;
    }

    /** A user (base user/account UserInfo), with the token the app sends back in the header "token". */
    static Map<String, Object> user(Backend.Req r, Store s, Store.User u) {
        String b = r.base() + "page/";
        return obj("userId", u.id, "token", u.token, "isTemp", u.temporary ? "T" : "F", "phone", u.phone,
                "userName", u.name, "name", u.name, "signature", u.signature, "avatar", u.avatar,
                "collectCount", String.valueOf(u.collects.size()), "followCount", String.valueOf(u.follows.size() + u.coinFollows.size()),
                "unreadMessage", unreadMessages(s, u), "phoneBind", u.phone == null ? "F" : "T",
                "wechatBind", u.binds.containsKey("1") ? "T" : "F", "wechatNickname", u.binds.get("1"),
                "weiboBind", u.binds.containsKey("2") ? "T" : "F", "weiboNickname", u.binds.get("2"),
                "qqBind", u.binds.containsKey("3") ? "T" : "F", "qqNickname", u.binds.get("3"),
                "shareUrl", b + "share.html", "userProtocolUrl", b + "protocol.html",
                "knowledgePropertyUrl", b + "property.html", "resetPasswordUrl", b + "reset-password.html");
    }
}
