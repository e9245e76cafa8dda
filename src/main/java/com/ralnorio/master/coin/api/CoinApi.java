package com.ralnorio.master.coin.api;

import com.ralnorio.base.net.ResponseMapper;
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

import rx.g_2;

public interface CoinApi {
    /**
     * No javadoc here; the type string is sent unchanged as the "type" field.
     */
    @POST("v1/user/media/recommend")
    @FormUrlEncoded
    g_2<ResponseMapper<List<CoinInfo>>> recommendList(@Field("type") String type);


    /**
     * 我的币圈列表
     */
    @POST("v1/user/media/myCoinsList")
    @FormUrlEncoded
    g_2<ResponseMapper<List<CoinInfo>>> getMyCoinsList(@Field("pageNo") int pageNo);


    /**
     * 相关观点币列表
     */
    @POST("v1/user/media/getrelatedNotionCoin")
    @FormUrlEncoded
    g_2<ResponseMapper<List<CoinInfo>>> getNotionCoinList(@Field("pageNo") int pageNo, @Field("relatedNotionId") String notionId);



    /**
     * 相关观点所有类型
     */
    @POST("v1/user/media/getAllrelatedNotionType")
    g_2<ResponseMapper<List<CoinAllNotionType>>> getNotionAllCoinType();

    /**
     * 订阅币圈
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    g_2<ResponseMapper> subscribe(@Field("coinIds") String ids, @Field("type") int type);
    /**
     * Same endpoint as the single-id overload. Retrofit sends each array element as a separate
     * coinIds field.
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    g_2<ResponseMapper> subscribe(@Field("coinIds") String[] ids, @Field("type") int type);
    /**
     * Sends both media ids and coin ids in one subscribe request. Each array element becomes its
     * own repeated form field.
     */
    @POST("v1/user/media/subCoin")
    @FormUrlEncoded
    g_2<ResponseMapper> subscribe(@Field("mediaIds") String[] mediaIds, @Field("coinIds") String[] coinIds, @Field("type")
            int type);
    /**
     * 所有币圈聚合列表
     */
    @POST("v1/user/article/getAllCoin")
    @FormUrlEncoded
    g_2<ResponseMapper<CoinArticle>> getAllCoinList(@Field("minPostDate") String minPostDate);

    /**
     * 订阅聚合列表
     */
    @POST("v1/user/article/getSubCoin")
    @FormUrlEncoded
    g_2<ResponseMapper<CoinFollow>> getFollowCoinList(@Field("minPostDate") String minPostDate);


    /**
     * 币圈详情数据
     */
    @POST("v1/user/article/getOneCoinArticles")
    @FormUrlEncoded
    g_2<ResponseMapper<CoinDetailResult>> getCoinDetail(@Field("id") String id, @Field("minPostDate") String timeStamp);

    /**
     * 阅读记录列表
     */
    @POST("v1/user/article/readHistory")
    @FormUrlEncoded
    g_2<ResponseMapper<ReadHistory>> getReadHistoryList(@Field("minPostDate") String minPostDate);

    /**
     * 清空历史记录
     */
    @POST("v1/user/article/clearReadHistory")
    g_2<ResponseMapper> clearReadHistory();

}
