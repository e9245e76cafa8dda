package com.ralnorio.stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Backend stand-in (tests and the start only): the in-memory data of the stand-in server, loaded from
 * the seed file /seed.json on the test class path. Tests read it through the getters below.
 */
public class Store {
    public static class Category { public String id, name; }
    public static class Master { public String id, name, desc, org, categoryId; public int subs; }
    public static class CoinType { public String id, name; }
    public static class Coin { public String id, en, cn, type, rank, pubTime, pubCount, site, desc; public int subs; }
    public static class Article {
        public String id, mediaId, title, digest, postDate; public int views, collects;
        public List<String> coins = new ArrayList<>();
        public long time() { return Long.parseLong(postDate); }
    }
    public static class Theme { public String id, title, desc; public List<String> articles = new ArrayList<>(); }
    public static class Ad { public String id, image, url; public long showTime; }
    public static class HotWord { public String word; public int count; }
    public static class Message { public String id, title, content, time; }
    public static class Report { public String userId, articleId, type, content; }
    public static class User {
        public String id, phone, password, name, signature, avatar, token;
        public boolean temporary;
        public Set<String> follows = new LinkedHashSet<>(), coinFollows = new LinkedHashSet<>();
        public Set<String> pushOff = new HashSet<>(), coinPushOff = new HashSet<>(), readMessages = new HashSet<>();
        /** article id to the time it was collected / last read (ms), newest last */
        public LinkedHashMap<String, Long> collects = new LinkedHashMap<>(), reads = new LinkedHashMap<>();
        /** bind type ("1" wechat, "2" weibo, "3" qq) to nickname */
        public Map<String, String> binds = new HashMap<>();
        public String uploadToken;
    }

    /** Seed shape; the lists of ids in users are turned into the sets above. */
    private static class Seed {
        List<Category> categories; List<Master> masters; List<CoinType> coinTypes; List<Coin> coins;
        List<Article> articles; List<Theme> themes; Ad advertisement; List<HotWord> hotWords; List<Message> messages;
        List<Map<String, Object>> users;
    }

    private Seed seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextId = 1000;

    Store() { reset(); }

    @SuppressWarnings("unchecked")
    synchronized void reset() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), Seed.class);
        seed.articles.sort((a, b) -> compare(b, a));
        users.clear(); lastCode.clear(); reports.clear(); files.clear();
        for (Map<String, Object> m : seed.users) {
            User u = new User();
            u.id = (String) m.get("id"); u.phone = (String) m.get("phone"); u.password = (String) m.get("password");
            u.name = (String) m.get("name"); u.signature = (String) m.get("signature"); u.token = (String) m.get("token");
            u.follows.addAll((List<String>) m.get("follows")); u.coinFollows.addAll((List<String>) m.get("coinFollows"));
            long t = now();
            for (String a : (List<String>) m.get("collects")) u.collects.put(a, t++);
            for (String a : (List<String>) m.get("reads")) u.reads.put(a, t++);
            clock = t;
            users.add(u);
        }
    }

    /** Newer post date first; the same date orders by id. */
    static int compare(Article a, Article b) {
        int c = Long.compare(a.time(), b.time());
        return c != 0 ? c : Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
    }

    private long clock;

    /** Current time in ms, strictly increasing (read and collect times order the lists). */
    synchronized long now() { return clock = Math.max(clock + 1, System.currentTimeMillis()); }

    String newId() { return String.valueOf(++nextId); }

    User newUser(String phone, String password) {
        User u = new User();
        u.id = newId(); u.phone = phone; u.password = password; u.temporary = phone == null;
        u.name = phone == null ? "游客" + u.id : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.token = UUID.randomUUID().toString();
        users.add(u);
        return u;
    }

    // ---- getters for tests and routes ----
    public synchronized List<User> users() { return users; }
    public synchronized User user(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }
    public synchronized User userByToken(String token) {
        for (User u : users) if (token != null && token.equals(u.token)) return u;
        return null;
    }
    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) { return lastCode.get(phone); }
    Map<String, String> codes() { return lastCode; }
    /** Page-error reports (submitComposingMs). */
    public synchronized List<Report> reports() { return reports; }
    /** Uploaded files by name (served under /files/NAME). */
    public synchronized Map<String, byte[]> files() { return files; }
    public List<Category> categories() { return seed.categories; }
    public List<Master> masters() { return seed.masters; }
    public List<CoinType> coinTypes() { return seed.coinTypes; }
    public List<Coin> coins() { return seed.coins; }
    /** All articles, newest first. */
    public List<Article> articles() { return seed.articles; }
    public Ad advertisement() { return seed.advertisement; }
    public List<HotWord> hotWords() { return seed.hotWords; }
    public List<Message> messages() { return seed.messages; }

    public Master master(String id) { for (Master m : seed.masters) if (m.id.equals(id)) return m; return null; }
    public Coin coin(String id) { for (Coin c : seed.coins) if (c.id.equals(id)) return c; return null; }
    public Article article(String id) { for (Article a : seed.articles) if (a.id.equals(id)) return a; return null; }
    public Theme theme(String id) { for (Theme t : seed.themes) if (t.id.equals(id)) return t; return null; }

    /** Followers among the users held here (seed count not included). */
    public synchronized int followers(String masterOrCoinId) {
        int n = 0;
        for (User u : users) if (u.follows.contains(masterOrCoinId) || u.coinFollows.contains(masterOrCoinId)) n++;
        return n;
    }
    public synchronized int collectors(String articleId) {
        int n = 0;
        for (User u : users) if (u.collects.containsKey(articleId)) n++;
        return n;
    }
    public synchronized int readers(String articleId) {
        int n = 0;
        for (User u : users) if (u.reads.containsKey(articleId)) n++;
        return n;
    }
}
