package com.ralnorio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Backend stand-in (tests and the start only, not the real server): a small HTTP server on
 * 127.0.0.1 serving the app's API under /api/ from the in-memory {@link Store}. Requests are
 * form-encoded POSTs (query parameters and GET work too), the user comes from the header "token".
 * Answers are {"code":"0","message":"ok","data":...}; errors carry another code and a message.
 * The endpoints live in the *Routes classes, one per area.
 */
public class Backend {
    /** One endpoint: returns the "data" of the envelope or throws {@link ApiError}. */
    public interface Route { Object handle(Req r) throws Exception; }

    /** An error answer: code other than "0". */
    public static class ApiError extends RuntimeException {
        final String code;
        public ApiError(String code, String message) { super(message); this.code = code; }
    }

    /** A raw answer (pages, images): bypasses the envelope. */
    public static class Raw {
        final String type; final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** One request: its form/query fields, body and the user of its token. */
    public class Req {
        public final String path;
        public final byte[] body;
        final Map<String, List<String>> params = new HashMap<>();
        final String token, contentType;

        Req(HttpExchange ex, byte[] body) {
            this.path = ex.getRequestURI().getPath();
            this.body = body;
            this.token = ex.getRequestHeaders().getFirst("token");
            this.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** First value of a field, or null when it was not sent. */
        public String param(String name) { List<String> v = params.get(name); return v == null ? null : v.get(0); }
        /** A field that must be present and not empty. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new ApiError("1", "缺少参数 " + name);
            return v;
        }
        /** Every value of a repeated field (also comma-separated values). */
        public List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, Collections.emptyList())) for (String s : v.split(",")) if (!s.isEmpty()) out.add(s);
            return out;
        }
        public int intParam(String name, int def) {
            try { return Integer.parseInt(param(name)); } catch (RuntimeException e) { return def; }
        }
        /** The user of the token header, or null. */
        public Store.User user() { return store.userByToken(token); }
        /** The user of the token header; answers code "401" when there is none. */
        public Store.User me() {
            Store.User u = user();
            if (u == null) throw new ApiError("401", "请先登录");
            return u;
        }
        /** The stand-in's own base URL, e.g. http://127.0.0.1:PORT/ */
        public String base() { return root; }
    }

    private static Backend shared; // one per class loader (each Robolectric sandbox has its own)
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store = new Store();
    /** While set, every API call answers HTTP 500 (a backend that is down). reset() clears it. */
    public volatile boolean failing;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final String root;

    /** Starts the stand-in once per class loader and points "api.base.url" at it. */
    public static synchronized Backend shared() {
        if (shared == null) {
            try { shared = new Backend(); } catch (IOException e) { throw new IllegalStateException(e); }
        }
        System.setProperty("api.base.url", shared.url());
        return shared;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UserRoutes.register(this);
        MasterRoutes.register(this);
        ArticleRoutes.register(this);
        CoinRoutes.register(this);
        SearchRoutes.register(this);
        MiscRoutes.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Registers an endpoint path: under /api/ for "v1/..." paths, else as given (e.g. "/page/"). */
    public void on(String path, Route route) { routes.put(path.startsWith("/") ? path : "/api/" + path, route); }

    /** The API base URL, http://127.0.0.1:PORT/api/ */
    public String url() { return root + "api/"; }
    public Store store() { return store; }
    public void reset() { failing = false; synchronized (store) { store.reset(); } }
    public void stop() {
        server.stop(0);
        synchronized (Backend.class) { if (shared == this) shared = null; }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            // prefix routes ("/page/", "/img/", "/files/") end with a slash
            for (int i = path.lastIndexOf('/'); route == null && i > 0; i = path.lastIndexOf('/', i - 1)) route = routes.get(path.substring(0, i + 1));
            if (failing && path.startsWith("/api/")) { send(ex, 500, "text/plain", new byte[0]); return; }
            if (route == null) { send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8)); return; }
            JsonObject env = new JsonObject();
            try {
                Object data;
                synchronized (store) { data = route.handle(new Req(ex, body)); }
                if (data instanceof Raw) { send(ex, 200, ((Raw) data).type, ((Raw) data).body); return; }
                env.addProperty("code", "0");
                env.addProperty("message", "ok");
                env.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("message", e.getMessage());
                env.add("data", null);
            } catch (Exception e) {
                e.printStackTrace();
                env.addProperty("code", "500");
                env.addProperty("message", String.valueOf(e));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- paging helpers shared by the routes ----

    /** Page pageNo (from 1) of size items. */
    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * Articles (newest first) after the cursor: the last item's post date and, when sent, its id.
     * No cursor means the first page.
     */
    static List<Store.Article> after(List<Store.Article> sorted, String minArticleId, String minPostDate) {
        if (minPostDate == null || minPostDate.isEmpty()) return new ArrayList<>(sorted);
        long t = Long.parseLong(minPostDate);
        long id = minArticleId == null || minArticleId.isEmpty() ? Long.MIN_VALUE : Long.parseLong(minArticleId);
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : sorted) if (a.time() < t || (a.time() == t && id != Long.MIN_VALUE && Long.parseLong(a.id) < id)) out.add(a);
        return out;
    }

    static final int PAGE = 10;

    /** x, or an error answer "WHAT不存在" when it is null. */
    static <T> T found(T x, String what) {
        if (x == null) throw new ApiError("1", what + "不存在");
        return x;
    }
}
