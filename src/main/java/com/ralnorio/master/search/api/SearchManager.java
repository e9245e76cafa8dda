/*
 * Holds one shared instance whose SearchApi is built when the class loads. The server calls return
 * Observables: search turns failures into a response carrying a fixed message, getHotWords turns
 * them into null, and searchArticles passes them to the subscriber. The general history is kept
 * through ApiManager. The master, coin and article histories are JSON arrays stored under the key
 * "search_history_" plus the type, and every save goes through add.
 */
package com.ralnorio.master.search.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.net.RetrofitProvider;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.search.type.SearchResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Search on the server (all types, or articles only, by page), the hot words, and the keyword
 * histories kept in the preference store: the general one and one per result type. A history
 * holds at most 5 keywords, newest first, each once.
 */
public class SearchManager {
    private static final SearchManager INSTANCE = new SearchManager();
    private final SearchApi api = RetrofitProvider.create("https://app-server.example/api/").create(SearchApi.class);

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    /** A request that fails on the way answers as a failed response, so callers show one message. */
    public Observable<ApiResponse<SearchResult>> search(String keyword, int page) {
        // The replacement response overrides only getMessage; everything else comes from
        // ApiResponse's defaults.
        return api.search(keyword, page).onErrorReturn(e -> new ApiResponse<SearchResult>() {
            @Override
            public String getMessage() {
                return "网络不给力，请稍后重试";
            }
        });
    }

    public Observable<ApiResponse<SearchResult>> searchArticles(String keyword, int page) {
        return api.search(keyword, page, "article");
    }

    public Observable<List<String>> getHotWords() {
        // A failed call emits null instead of an error, so subscribers must check the list for
        // null.
        return api.hotWords().map(ApiResponse::getData).onErrorReturn(e -> null)
                .compose(RxTransformers.applySchedulers());
    }

    public Observable<List<String>> getHistory() {
        return Observable.just(ApiManager.getInstance().getSearchHistory());
    }

    public void saveKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            ApiManager.getInstance().saveSearchHistory(add(ApiManager.getInstance().getSearchHistory(), keyword));
        }
    }

    public void clearHistory() {
        ApiManager.getInstance().clearSearchHistory();
    }

    public Observable<List<String>> getMasterHistory() {
        // Emits null, not an empty list, when nothing has been recorded for that type.
        return Observable.just(read("master"));
    }

    public void clearMasterHistory() {
        clear("master");
    }

    public void recordMasterKeyword(String keyword) {
        record("master", keyword);
    }

    public Observable<List<String>> getCoinHistory() {
        return Observable.just(read("coin"));
    }

    public void clearCoinHistory() {
        clear("coin");
    }

    public void recordCoinKeyword(String keyword) {
        record("coin", keyword);
    }

    public Observable<List<String>> getArticleHistory() {
        return Observable.just(read("article"));
    }

    public void clearArticleHistory() {
        clear("article");
    }

    public void recordArticleKeyword(String keyword) {
        record("article", keyword);
    }

    private static SharedPreferences prefs() {
        return ApiManager.getInstance().getPreferences();
    }

    private static List<String> read(String type) {
        String json = prefs().getString("search_history_" + type, null);
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private static void record(String type, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Reads the stored list, puts the keyword first and writes the whole list back; apply
            // updates the in-memory preferences at once and the file later. A null or empty
            // keyword is ignored.
            prefs().edit().putString("search_history_" + type, new Gson().toJson(add(read(type), keyword))).apply();
        }
    }

    private static void clear(String type) {
        prefs().edit().remove("search_history_" + type).apply();
    }

    private static List<String> add(List<String> list, String keyword) {
        List<String> out = list == null ? new ArrayList<>() : list;
        out.remove(keyword);
        out.add(0, keyword);
        // Removing before inserting keeps each keyword only once: adding c to [a,b,c,d,e] gives
        // [c,a,b,d,e], and adding f gives [f,a,b,c,d,e], which is cut to [f,a,b,c,d].
        return out.size() > 5 ? out.subList(0, 5) : out;
    }
}
