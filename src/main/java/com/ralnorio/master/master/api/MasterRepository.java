/*
 * Single shared gateway to MasterApi and local storage for the master feature. Query methods
 * return Retrofit observables unscheduled and unsubscribed, leaving threading to callers;
 * loadAdvertisement is the only one that applies schedulers. Action methods start their requests
 * themselves, and the follow and push ones post an RxBus event straight away rather than when the
 * response arrives. Search history is kept through ApiManager, and read marks live in a private
 * SharedPreferences file named read_articles.
 */
package com.ralnorio.master.master.api;

import android.text.TextUtils;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.events.NotificationChangedEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.events.SubscribeSuccessEvent;
import com.ralnorio.master.master.model.AddTraceCount;
import com.ralnorio.master.master.model.AdvertisementResponse;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.ExpertCategoryData;
import com.ralnorio.master.master.model.MasterPage;
import com.ralnorio.master.master.model.MasterRecommendData;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.theme.entity.ThemeDetail;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MasterRepository {

    /**
     * Created eagerly when the class loads, so MasterApiFactory.create runs once and every caller
     * shares one api.
     */
    private static MasterRepository INSTANCE = new MasterRepository();
    private final MasterApi api;

    public static MasterRepository getInstance() {
        return INSTANCE;
    }

    private MasterRepository() {
        api = MasterApiFactory.create();

    }

    /**
     * The flag is set before the request, so the model shows the change immediately whatever the
     * server answers.
     */
    public void subscribeMedia(Media master) {
        master.setSubscribe(true);
        subscribe(master.getId());
    }

    public void subscribe(String masterId) {
        // SubscribeSuccessEvent is posted only when the response's isSuccess is true, on the
        // scheduler applySchedulers picks.
        api.subscribe(masterId, 1).compose(RxTransformers.applySchedulers()).filter(ApiResponse::isSuccess).subscribe(apiResponse -> {
            RxBus.getInstance().post(new SubscribeSuccessEvent(masterId));
        });
        // SubscribeChangeEvent goes out without waiting for the response, so listeners update at
        // once.
        RxBus.getInstance().post(new SubscribeChangeEvent(masterId, true));
    }

    public void unsubscribe(String masterId) {
        // Unlike subscribe, this sends no success event, so the change event is the only signal.
        api.subscribe(masterId, 0).compose(RxTransformers.applySchedulers()).subscribe();
        RxBus.getInstance().post(new SubscribeChangeEvent(masterId, false));
    }

    /**
     * Collects the ids in list order, e.g. two media with ids a and b give {a, b}. The returned
     * request is neither scheduled nor subscribed, so nothing is sent until the caller subscribes.
     */
    public Observable<ApiResponse> subscribeAll(List<Media> masterList) {
        String[] masterIds = new String[masterList.size()];
        for (int i = 0; i < masterList.size(); i++) {
            masterIds[i] = masterList.get(i).getId();
        }
        return api.subscribe(masterIds, 1);
    }

    public void unsubscribeMedia(Media data) {
        data.setSubscribe(false);
        unsubscribe(data.getId());
    }

    public void enablePush(Media data) {
        api.pushSetting(data.getId(), 1).compose(RxTransformers.applySchedulers()).subscribe();
        RxBus.getInstance().post(new NotificationChangedEvent(data.getId(), true));
    }

    public void disablePush(Media data) {
        api.pushSetting(data.getId(), 0).compose(RxTransformers.applySchedulers()).subscribe();
        RxBus.getInstance().post(new NotificationChangedEvent(data.getId(), false));
    }

    public void togglePush(Media data) {
        // Flips the flag through its string form, e.g. true becomes "false", and the branch below
        // reads the new value.
        data.setIsNotification(String.valueOf(!data.isNotification()));
        if (data.isNotification()) {
            enablePush(data);
        } else {
            disablePush(data);
        }
    }

    /**
     * @param isNotification 是否接收通知
     */
    public void setPush(Media data, boolean isNotification) {
        if (isNotification) {
            enablePush(data);
        } else {
            disablePush(data);
        }
    }

    public void topMedia(Media data) {
        api.top(data.getId()).compose(RxTransformers.applySchedulers()).subscribe();
    }

    public void resetScrollId(String scrollId) {
        // A null cursor skips the call entirely.
        if (scrollId != null) {
            api.resetScrollId(scrollId).compose(RxTransformers.applySchedulers()).subscribe();
        }
    }

    /** Whether the article was opened on this device (the read store recordRead fills). */
    public boolean isArticleRead(String articleId) {
        // Only the key's presence counts; recordRead stores true under the article id.
        return articleId != null && com.ralnorio.base.BaseModule.getContext()
                .getSharedPreferences("read_articles", android.content.Context.MODE_PRIVATE).contains(articleId);
    }

    public Observable<ApiResponse<List<Media>>> getSubscriptionList(int pageNo) {
        return api.subscriptionList(pageNo);
    }

    public Observable<ApiResponse<List<Media>>> getRecommendList() {
        return api.recommendList();
    }

    public Observable<ApiResponse<List<Media>>> searchMasters(String keyword) {
        return api.searchMaster(keyword);
    }

    public Observable<ApiResponse<MasterRecommendData>> search(String keyword, int pageNo) {
        return api.search(keyword, pageNo);
    }

    public Observable<ApiResponse<ExpertCategoryData>> getMasterCategories() {
        return api.masterCategory();
    }

    public Observable<ApiResponse<List<Media>>> getMasterCategoryList(String categoryId, int pageNo) {
        return api.masterCategoryList(categoryId, pageNo);
    }

    public Observable<ApiResponse<List<String>>> getSearchNameSuggest(String name) {
        return api.searchNameSuggest(name);
    }

    public Observable<ApiResponse> addTrace(String name, String traceName) {
        return api.addTrace(name, traceName);
    }

    public Observable<ApiResponse<MasterPage>> getMasterDetail(String masterId, Article post) {
        // post is the oldest article shown; null asks for the first page.
        if (post != null) {
            return api.masterDetail(masterId, post.getSourceId(), post.getPostDate());
        }
        return api.masterDetail(masterId, null, null);
    }

    public Observable<ApiResponse<ArticleDetail>> getArticleDetail(String articleId, String masterId) {
        return api.getArticleDetail(articleId, masterId);
    }

    public Observable<ApiResponse<ArticlePage>> getMainArticleList(int type, ArticlePage articles) {
        // With type 1 or no earlier page, both cursor fields go out as null and the first page
        // comes back; otherwise the page's minimum id and date continue from where it ended.
        if (articles != null && 1 != type) {
            return api.getMainArticleList(articles.getMinArticleId(), articles.getMinPostDate());
        }
        return api.getMainArticleList(null, null);
    }

    public Observable<ApiResponse<ArticlePage>> getSubArticleList(int type, ArticlePage articles) {
        if (articles != null && 1 != type) {
            return api.getSubArticleList(articles.getMinArticleId(), articles.getMinPostDate());
        }
        return api.getSubArticleList(null, null);
    }

    public Observable<ApiResponse<AdvertisementResponse>> loadAdvertisement() {
        // Only this query applies schedulers before returning.
        return api.loadAdvertisement().compose(RxTransformers.applySchedulers());
    }

    public Observable<ApiResponse<AddTraceCount>> getAddTraceCount() {
        return api.getAddTraceCount();
    }

    public Observable<List<String>> getSearchHistory() {
        // Wraps whatever ApiManager holds; when no history is stored this can be null, which just
        // emits as is.
        return Observable.just(ApiManager.getInstance().getSearchHistory());
    }

    public void addSearchHistory(String keyword) {
        // Empty or null keywords are never stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        List<String> list = ApiManager.getInstance().getSearchHistory();
        if (list == null) {
            list = new ArrayList<>();
        }

        // Moves a repeated keyword to the front instead of duplicating it, e.g. adding c to
        // [a,b,c] gives [c,a,b].
        if (list.contains(keyword)) {
            list.remove(keyword);
        }
        list.add(0, keyword);
        // keep at most five entries
        if (list.size() > 5) {
            // Only one entry is dropped, e.g. [a,b,c,d,e] plus f becomes [f,a,b,c,d,e], then
            // [f,a,b,c,d].
            list.remove(list.size() - 1);
        }

        ApiManager.getInstance().saveSearchHistory(list);
    }

    public void removeSearchHistory(String keyword) {
        List<String> list = ApiManager.getInstance().getSearchHistory();
        if (list != null) {
            // Removes the first matching entry and saves the list back even when nothing matched.
            list.remove(keyword);
            ApiManager.getInstance().saveSearchHistory(list);
        }
    }

    public void clearSearchHistory() {
        ApiManager.getInstance().clearSearchHistory();
    }

    /** Marks the article read on this device (the store isArticleRead reads) and in the server's read history. */
    public void recordRead(String url, String articleId, String masterId) {
        // The local mark is written first with apply, which stores it in the background, so
        // isArticleRead sees it before the server replies.
        com.ralnorio.base.BaseModule.getContext().getSharedPreferences("read_articles", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean(articleId, true).apply();
        // The empty handlers absorb the response and any error, so a failed request leaves the
        // local mark in place.
        api.recordRead(articleId, masterId).compose(RxTransformers.applySchedulers()).subscribe(r -> { }, e -> { });
    }



    /** The page template the article pages are built with. */
    public String getTemplate(String masterId) {
        return "default";
    }

    public void collect(String articleId, String masterId, boolean collect) {
        // "1" collects and "0" uncollects; the response and errors are ignored.
        api.collectSetting(articleId, masterId, collect ? "1" : "0").compose(RxTransformers.applySchedulers()).subscribe(r -> { }, e -> { });
    }

    public Observable<ApiResponse<List<Master>>> fetchMasters(int pageNo) {
        return api.fetchMasters(pageNo);
    }

    public Observable<ApiResponse<List<Master>>> getRecommendMasters() {
        return api.getRecommendMasters();
    }

    /** Unfollows the master: the flag first, then the request and the event. */
    public void removeMaster(Master master) {
        master.setSubscribe(false);
        unsubscribe(master.getId());
    }

    /** A theme's articles: the first page without a cursor, later pages after the last page. */
    public Observable<ApiResponse<ThemeDetail>> getArticles(String themeId, ThemeDetail last) {
        if (last != null) {
            // last is the previous page; its minimum id and date make the cursor for the next
            // page.
            return api.getArticles(themeId, last.getMinArticleId(), last.getMinPostDate());
        }
        return api.getArticles(themeId, null, null);
    }

    /** Switches the master's push: the flag first, then the request and the event. */
    public void togglePush(Master data) {
        // The flag flips first, so the request and the event both carry the new state, e.g. a
        // master with push on sends opType 0 and an event with false.
        data.setIsNotification(String.valueOf(!data.isNotification()));
        api.pushSetting(data.getId(), data.isNotification() ? 1 : 0).compose(RxTransformers.applySchedulers()).subscribe(r -> { }, e -> { });
        RxBus.getInstance().post(new NotificationChangedEvent(data.getId(), data.isNotification()));
    }
}
