package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Backend.ApiError;
import com.ralnorio.stub.server.Store.User;

import java.util.*;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): masters (media): follow, push switch, followed list,
 * recommendations, categories and one master's article feed.
 */
class MasterRoutes {
    static void register(Backend b) {
        Store s = b.store();
        // mediaId repeated per id; opType 1 follows, 0 unfollows
        b.on("v1/user/media/mediumSub", r -> {
            User u = r.me();
            List<String> ids = r.all("mediaId");
            if (ids.isEmpty()) throw new ApiError("1", "缺少参数 mediaId");
            for (String id : ids) Backend.found(s.master(id), "作者");
            for (String id : ids) {
                if (r.intParam("opType", 1) == 1) u.follows.add(id); else u.follows.remove(id);
            }
            return null;
        });
        // opType 1 turns the push on, 0 off
        b.on("v1/user/media/mediumPush", r -> {
            User u = r.me();
            String id = Backend.found(s.master(r.need("mediumId")), "作者").id;
            if (r.intParam("opType", 1) == 1) u.pushOff.remove(id); else u.pushOff.add(id);
            return null;
        });
        // the followed masters, last followed first
        b.on("v1/user/media/mediaSubs", r -> {
            List<Store.Master> list = new ArrayList<>();
            for (String id : r.me().follows) list.add(0, s.master(id));
            return Views.medias(r, s, Backend.page(list, r.intParam("pageNo", 1), Backend.PAGE), r.user());
        });
        // masters by followers; "type" 2 (or "coin") asks for coins instead
        b.on("v1/user/media/recommend", r -> {
            String type = String.valueOf(r.param("type"));
            if (type.equals("2") || type.equals("coin")) {
                List<Store.Coin> coins = new ArrayList<>(s.coins());
                coins.sort((x, y) -> (y.subs + s.followers(y.id)) - (x.subs + s.followers(x.id)));
                return Views.coins(r, s, coins, r.user());
            }
            List<Store.Master> list = new ArrayList<>(s.masters());
            list.sort((x, y) -> (y.subs + s.followers(y.id)) - (x.subs + s.followers(x.id)));
            return Views.medias(r, s, list, r.user());
        });
        b.on("v1/user/media/mediaCategory", r -> {
            List<Object> cats = new ArrayList<>();
            for (Store.Category c : s.categories()) cats.add(obj("id", c.id, "name", c.name, "list", Views.medias(r, s, inCategory(s, c.id), r.user())));
            return obj("mediaCount", String.valueOf(s.masters().size()), "category", cats);
        });
        b.on("v1/user/media/singleCategory", r ->
                Views.medias(r, s, Backend.page(inCategory(s, r.need("categoryId")), r.intParam("pageNo", 1), Backend.PAGE), r.user()));
        // paged by the last article's id and post date (both left out for the first page)
        b.on("v1/user/article/mediumFeed", r -> {
            Store.Master m = Backend.found(s.master(r.need("mediumId")), "作者");
            List<Store.Article> rest = Backend.after(Views.byMaster(s, m.id), r.param("minArticleId"), r.param("minPostDate"));
            return obj("articles", Views.articles(r, s, Backend.page(rest, 1, Backend.PAGE), r.user()), "medium", Views.media(r, s, m, r.user()),
                    "mediaShareUrl", r.base() + "page/media/" + m.id + ".html", "scrollId", null);
        });
    }

    static List<Store.Master> inCategory(Store s, String categoryId) {
        List<Store.Master> list = new ArrayList<>();
        for (Store.Master m : s.masters()) if (m.categoryId.equals(categoryId)) list.add(m);
        return list;
    }
}
