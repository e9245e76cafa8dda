/*
 * Retrofit declaration of the coin feature's HTTP endpoints. Each method returns an RxJava
 * Observable of ApiResponse, so no request goes out until something subscribes. All calls are
 * POSTs, and their arguments are sent as form fields under the names in the @Field annotations.
 * Coin and notion lists page by an int pageNo, while the article feeds and the read history take a
 * minPostDate string instead. The two methods without @FormUrlEncoded take no arguments at all.
 */
package com.ralnorio.master.coin.api;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.coin.model.CoinAllNotionType;
import com.ralnorio.master.coin.model.CoinArticle;
import com.ralnorio.master.coin.model.CoinDetailResult;
import com.ralnorio.master.coin.model.CoinFollow;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.user.model.ReadHistory;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CoinApi {
    /**
     * Nothing here restricts the type value; it is sent exactly as given.
     */
    @POST("v1/user/media/recommend")
    @FormUrlEncoded
    Observable<ApiResponse<List<CoinInfo>>> recommendList(@Field("type") String type);


    /**
     * 我的币圈列表
     */
    @POST("v1/user/media/myCoinsList")
    @FormUrlEncoded
    Observable<ApiResponse<List<CoinInfo>>> getMyCoinsList(@Field("pageNo") int pageNo);


    /**
     * 相关观点币列表
     */
    @POST("v1/user/media/getrelatedNotionCoin")
    @FormUrlEncoded
    Observable<ApiResponse<List<CoinInfo>>> getNotionCoinList(@Field("pageNo") int pageNo, @Field("relatedNotionId") String notionId);



    /**
     * 相关观点所有类型
     */
    @POST("v1/user/media/getAllrelatedNotionType")
    Observable<ApiResponse<List<CoinAllNotionType>>> getNotionAllCoinType();

    /**
     * 订阅币圈
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    Observable<ApiResponse> subscribe(@Field("coinIds") String ids, @Field("type") int type);
    /**
     * Hits the same endpoint as the single-string overload. Retrofit sends each array element as
     * its own coinIds field, so {"a","b"} becomes coinIds=a&coinIds=b.
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    Observable<ApiResponse> subscribe(@Field("coinIds") String[] ids, @Field("type") int type);
    /**
     * Adds mediaIds alongside coinIds in the same subCoin request. Both arrays are expanded into
     * repeated fields, and Retrofit leaves out the field of a null array.
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    Observable<ApiResponse> subscribe(@Field("mediaIds") String[] mediaIds, @Field("coinIds") String[] coinIds, @Field("type")
            int type);
    /**
     * 所有币圈聚合列表
     */
    @POST("v1/user/article/getAllCoin")
    @FormUrlEncoded
    Observable<ApiResponse<CoinArticle>> getAllCoinList(@Field("minPostDate") String minPostDate);

    /**
     * 订阅聚合列表
     */
    @POST("v1/user/article/getSubCoin")
    @FormUrlEncoded
    Observable<ApiResponse<CoinFollow>> getFollowCoinList(@Field("minPostDate") String minPostDate);


    /**
     * 币圈详情数据
     */
    @POST("v1/user/article/getOneCoinArticles")
    @FormUrlEncoded
    Observable<ApiResponse<CoinDetailResult>> getCoinDetail(@Field("id") String id, @Field("minPostDate") String timeStamp);

    /**
     * 阅读记录列表
     */
    @POST("v1/user/article/readHistory")
    @FormUrlEncoded
    Observable<ApiResponse<ReadHistory>> getReadHistoryList(@Field("minPostDate") String minPostDate);

    /**
     * 清空历史记录
     */
    @POST("v1/user/article/clearReadHistory")
    Observable<ApiResponse> clearReadHistory();

    /**
     * 币种推送开关 (opType 1 on, 0 off)
     */
    @POST("v1/user/media/coinPush")
    @FormUrlEncoded
    Observable<ApiResponse> coinPush(@Field("coinId") String coinId, @Field("opType") int opType);

}
