package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Store.User;

import java.util.*;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): coins: follow (with masters), push switch, followed
 * coins, coins by notion type, coin article lists paged by the last item's post date
 * (minPostDate in the answer is "" after the last page).
 */
class CoinRoutes {
    static void register(Backend b) {
        Store s = b.store();
        // last followed first
        b.on("v1/user/media/myCoinsList", r -> {
            List<Store.Coin> list = new ArrayList<>();
            for (String id : r.me().coinFollows) list.add(0, s.coin(id));
            return Views.coins(r, s, Backend.page(list, r.intParam("pageNo", 1), Backend.PAGE), r.user());
        });
        // relatedNotionId "all" (or none) lists every coin
        b.on("v1/user/media/getrelatedNotionCoin", r -> {
            String type = r.param("relatedNotionId");
            List<Store.Coin> list = new ArrayList<>();
            for (Store.Coin c : s.coins()) if (type == null || type.equals("all") || c.type.equals(type)) list.add(c);
            return Views.coins(r, s, Backend.page(list, r.intParam("pageNo", 1), Backend.PAGE), r.user());
        });
        b.on("v1/user/media/getAllrelatedNotionType", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.CoinType t : s.coinTypes()) out.add(obj("id", t.id, "relatedNotion", t.name));
            return out;
        });
        // coinIds and mediaIds repeated (or comma-separated); type 1 follows, 0 unfollows
        b.on("v1/user/media/subCoin", r -> {
            User u = r.me();
            boolean on = r.intParam("type", 1) == 1;
            for (String id : r.all("coinIds")) Backend.found(s.coin(id), "币种");
            for (String id : r.all("mediaIds")) Backend.found(s.master(id), "作者");
            for (String id : r.all("coinIds")) if (on) u.coinFollows.add(id); else u.coinFollows.remove(id);
            for (String id : r.all("mediaIds")) if (on) u.follows.add(id); else u.follows.remove(id);
            return null;
        });
        // opType 1 turns the push on, 0 off
        b.on("v1/user/media/coinPush", r -> {
            String id = Backend.found(s.coin(r.need("coinId")), "币种").id;
            if (r.intParam("opType", 1) == 1) r.me().coinPushOff.remove(id); else r.me().coinPushOff.add(id);
            return null;
        });
        b.on("v1/user/article/getAllCoin", r -> {
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.articles()) if (!a.coins.isEmpty()) list.add(a);
            return coinPage(r, s, list);
        });
        b.on("v1/user/article/getSubCoin", r -> {
            User u = r.me();
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.articles()) if (!Collections.disjoint(a.coins, u.coinFollows)) list.add(a);
            List<Store.Coin> coins = new ArrayList<>();
            for (String id : u.coinFollows) coins.add(s.coin(id));
            Map<String, Object> page = coinPage(r, s, list);
            page.put("userSubCoinList", Views.coins(r, s, coins, u));
            return page;
        });
        b.on("v1/user/article/getOneCoinArticles", r -> {
            Store.Coin c = Backend.found(s.coin(r.need("id")), "币种");
            Map<String, Object> page = coinPage(r, s, Views.byCoin(s, c.id));
            page.put("coinInfo", Views.coin(r, s, c, r.user()));
            page.put("coinShareUrl", r.base() + "page/coin/" + c.id + ".html");
            return page;
        });
    }

    static Map<String, Object> coinPage(Backend.Req r, Store s, List<Store.Article> sorted) {
        List<Store.Article> rest = Backend.after(sorted, null, r.param("minPostDate"));
        List<Store.Article> page = Backend.page(rest, 1, Backend.PAGE);
        boolean more = rest.size() > page.size();
        return obj("articleList", Views.articles(r, s, page, r.user()), "minPostDate", more ? page.get(page.size() - 1).postDate : "");
    }
}
