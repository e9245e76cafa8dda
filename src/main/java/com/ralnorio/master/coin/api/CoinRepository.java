/*
 * A singleton wrapper over the Retrofit CoinApi. Read calls return the API observable as is,
 * leaving subscription and threading to the caller. Cursor-paged feeds send null for page 1 or
 * when there is no previous result, and otherwise that result's minPostDate. followCoin,
 * unsubscribe and setNotification fire their request with empty handlers and post the bus event at
 * once, without waiting for or checking the reply.
 */
package com.ralnorio.master.coin.api;

import com.ralnorio.base.net.RetrofitProvider;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.coin.event.CoinNotificationEvent;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.CoinAllNotionType;
import com.ralnorio.master.coin.model.CoinArticle;
import com.ralnorio.master.coin.model.CoinDetailResult;
import com.ralnorio.master.coin.model.CoinFollow;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.user.model.ReadHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The app's one coin service over {@link CoinApi}, as MasterRepository is over MasterApi: list
 * calls return the request (paged by page number or by the last page's minPostDate); follow,
 * unfollow and push changes send the request and post their event on the bus.
 */
public class CoinRepository {
    private static final CoinRepository INSTANCE = new CoinRepository();
    /**
     * Built once at class load, so all calls share one API instance.
     */
    private final CoinApi api = RetrofitProvider.create("https://app-server.example/api/").create(CoinApi.class);

    public static CoinRepository getInstance() {
        return INSTANCE;
    }

    public Observable<ApiResponse<CoinDetailResult>> getCoinDetail(String coinId, int page, CoinDetailResult last) {
        // The page number only chooses between restarting and continuing and is not sent. For
        // example, page 1 sends null, while page 3 with a previous result sends its minPostDate.
        return api.getCoinDetail(coinId, page == 1 || last == null ? null : last.getMinPostDate());
    }

    public Observable<ApiResponse<List<CoinAllNotionType>>> getCoinTypes() {
        return api.getNotionAllCoinType();
    }

    public Observable<ApiResponse<List<CoinInfo>>> getNotionCoinList(int page, String notionId) {
        // These two lists are paged by page number, passed straight through.
        return api.getNotionCoinList(page, notionId);
    }

    public Observable<ApiResponse<List<CoinInfo>>> getCoins(int page) {
        return api.getMyCoinsList(page);
    }

    public Observable<ApiResponse<CoinArticle>> getAllCoinList(int page, CoinArticle last) {
        return api.getAllCoinList(page == 1 || last == null ? null : last.getMinPostDate());
    }

    public Observable<ApiResponse<CoinFollow>> getFollowCoinList(int page, CoinFollow last) {
        return api.getFollowCoinList(page == 1 || last == null ? null : last.getMinPostDate());
    }

    public Observable<ApiResponse<ReadHistory>> getReadHistory(int page, ReadHistory last) {
        return api.getReadHistoryList(page == 1 || last == null ? null : last.getMinPostDate());
    }

    public Observable<ApiResponse> clearReadHistory() {
        return api.clearReadHistory();
    }

    /** The follow request alone (type 1 follows, 0 unfollows), delivered on the main thread. */
    public Observable<ApiResponse> subscribe(CoinInfo info, boolean subscribe) {
        // Unlike the read calls, this applies RxTransformers.applySchedulers before returning.
        return api.subscribe(info.getId(), subscribe ? 1 : 0).compose(RxTransformers.applySchedulers());
    }

    public void followCoin(CoinInfo info) {
        // Reply and errors are ignored, and the event is posted before the request completes, so
        // listeners see the follow even if the server refuses it.
        subscribe(info, true).subscribe(r -> { }, e -> { });
        RxBus.getInstance().post(new CoinSubscribeEvent(info.getId(), true));
    }

    public void unsubscribe(CoinInfo info) {
        subscribe(info, false).subscribe(r -> { }, e -> { });
        RxBus.getInstance().post(new CoinSubscribeEvent(info.getId(), false));
    }

    /** Turns the coin's push on or off: the model first, then the request and the event. */
    public void setNotification(CoinInfo info, boolean enabled) {
        // The flag is kept as the string "true" or "false".
        info.setIsNotification(String.valueOf(enabled));
        api.coinPush(info.getId(), enabled ? 1 : 0).compose(RxTransformers.applySchedulers()).subscribe(r -> { }, e -> { });
        RxBus.getInstance().post(new CoinNotificationEvent(info.getId(), enabled));
    }

    public Observable<ApiResponse<List<CoinInfo>>> getRecommendCoins() {
        return api.recommendList("coin");
    }

    /** Follows the picked coins and masters in one request (type 1). */
    public Observable<ApiResponse> followRecommend(List<CoinInfo> coins, ArrayList<Master> masters) {
        // coins must not be null; masters may be, and then gives an empty id array.
        String[] coinIds = new String[coins.size()];
        for (int i = 0; i < coins.size(); i++) {
            coinIds[i] = coins.get(i).getId();
        }
        String[] masterIds = new String[masters == null ? 0 : masters.size()];
        for (int i = 0; i < masterIds.length; i++) {
            masterIds[i] = masters.get(i).getId();
        }
        // Master ids go first and coin ids second, in one request.
        return api.subscribe(masterIds, coinIds, 1);
    }
}
