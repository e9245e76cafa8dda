/*
 * Declares the server's endpoints as Retrofit methods, each one a POST relative to the base URL
 * that MasterApiFactory supplies. Methods with @Field parameters send form-encoded bodies. Each
 * returns an rx Observable of ApiResponse, typed with the parsed body where one is read. Retrofit
 * observables are cold, so nothing is sent until a caller subscribes, and no scheduler is chosen
 * here.
 */
package com.ralnorio.master.master.api;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.model.AddTraceCount;
import com.ralnorio.master.master.model.AdvertisementResponse;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.CollectResult;
import com.ralnorio.master.master.model.ExpertCategoryData;
import com.ralnorio.master.master.model.MasterPage;
import com.ralnorio.master.master.model.MasterRecommendData;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.theme.entity.ThemeDetail;
import com.ralnorio.master.user.model.CollectList;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MasterApi {

    /**
     * Takes no fields, so the request is not form-encoded and carries an empty body.
     */
    @POST("v1/user/advertisement/getAdvertisement")
    Observable<ApiResponse<AdvertisementResponse>> loadAdvertisement();

    @POST("v1/user/expert/getAppointCount")
    Observable<ApiResponse<AddTraceCount>> getAddTraceCount();

    /**
     * opType is the action code: MasterRepository sends 1 to follow a medium and 0 to unfollow it.
     */
    @FormUrlEncoded
    @POST("v1/user/media/mediumSub")
    Observable<ApiResponse> subscribe(@Field("mediaId") String masterId, @Field("opType") int opType);

    /**
     * Same endpoint for several media at once; Retrofit sends each array element as its own
     * mediaId field, e.g. mediaId=a&mediaId=b&opType=1.
     */
    @FormUrlEncoded
    @POST("v1/user/media/mediumSub")
    Observable<ApiResponse> subscribe(@Field("mediaId") String[] masterId, @Field("opType") int opType);

    /**
     * opType 1 turns push on and 0 turns it off, as MasterRepository calls it; the id field is
     * named mediumId here, not mediaId.
     */
    @FormUrlEncoded
    @POST("v1/user/media/mediumPush")
    Observable<ApiResponse> pushSetting(@Field("mediumId") String masterId, @Field("opType") int opType);

    /**
     * Moves the given expert to the top of the user's list.
     */
    @FormUrlEncoded
    @POST("v1/user/expert/topExpert")
    Observable<ApiResponse> top(@Field("expertId") String retId);

    /**
     * Sends the feed's scroll cursor back to the server; MasterRepository never calls it with a
     * null cursor.
     */
    @FormUrlEncoded
    @POST("v1/user/article/resetScrollId")
    Observable<ApiResponse<List<Article>>> resetScrollId(@Field("scrollId") String scrollId);

    /**
     * Same endpoint as fetchMasters, with the list parsed as Media instead of Master; pages are
     * selected by pageNo.
     */
    @FormUrlEncoded
    @POST("v1/user/media/mediaSubs")
    Observable<ApiResponse<List<Media>>> subscriptionList(@Field("pageNo") int pageNo);

    /**
     * Same endpoint as getRecommendMasters, parsed as Media.
     */
    @POST("v1/user/media/recommend")
    Observable<ApiResponse<List<Media>>> recommendList();

    @FormUrlEncoded
    @POST("v1/user/expert/expertSearch")
    Observable<ApiResponse<List<Media>>> searchMaster(@Field("expertName") String name);

    /**
     * Keyword search across content, paged by pageNo, returning a combined MasterRecommendData
     * result.
     */
    @FormUrlEncoded
    @POST("v1/user/search/search")
    Observable<ApiResponse<MasterRecommendData>> search(@Field("keyword") String name, @Field("pageNo") int pageNo);

    @POST("v1/user/media/mediaCategory")
    Observable<ApiResponse<ExpertCategoryData>> masterCategory();

    /**
     * One category's media, paged by pageNo; category ids come from masterCategory.
     */
    @FormUrlEncoded
    @POST("v1/user/media/singleCategory")
    Observable<ApiResponse<List<Media>>> masterCategoryList(@Field("categoryId") String categoryId, @Field("pageNo") int pageNo);

    /**
     * Name completions for a partly typed expert name, returned as plain strings.
     */
    @FormUrlEncoded
    @POST("v1/user/expert/expertNameSuggest")
    Observable<ApiResponse<List<String>>> searchNameSuggest(@Field("expertName") String name);

    /**
     * Requests that an expert be added; extContent carries the extra text given with the request.
     */
    @FormUrlEncoded
    @POST("v1/user/expert/appointExpert")
    Observable<ApiResponse> addTrace(@Field("expertName") String name, @Field("extContent") String traceName);

    @FormUrlEncoded
    @POST("v1/user/article/mediumFeed")
    Observable<ApiResponse<MasterPage>> masterDetail(@Field("mediumId") String masterId, @Field("minArticleId") String minArticleId,
                                              @Field("minPostDate") String minPostDate);

    /**
     * Paged by page number rather than by cursor, unlike the article feeds.
     */
    @FormUrlEncoded
    @POST("v1/user/article/collections")
    Observable<ApiResponse<List<CollectList>>> getCollectList(@Field("pageNo") int pageNo);

    /**
     * Main feed with the same cursor paging as masterDetail, taking its cursor from the previous
     * ArticlePage.
     */
    @FormUrlEncoded
    @POST("v1/user/article/feed")
    Observable<ApiResponse<ArticlePage>> getMainArticleList(@Field("minArticleId") String minArticleId,
                                                     @Field("minPostDate") String minPostDate);

    /**
     * Feed limited to subscribed media, with the same cursor paging as the main feed.
     */
    @FormUrlEncoded
    @POST("v1/user/article/subFeed")
    Observable<ApiResponse<ArticlePage>> getSubArticleList(@Field("minArticleId") String minArticleId,
                                                    @Field("minPostDate") String minPostDate);

    /**
     * Full content of one article; the medium id is sent along with the article id.
     */
    @FormUrlEncoded
    @POST("v1/user/article/getArticleInfo")
    Observable<ApiResponse<ArticleDetail>> getArticleDetail(@Field("articleId") String articleId, @Field("mediumId") String masterId);

    /**
     * type carries "1" to collect and "0" to uncollect, as MasterRepository.collect sends it.
     */
    @FormUrlEncoded
    @POST("v1/user/article/articleCollect")
    Observable<ApiResponse<CollectResult>> collectSetting(@Field("articleId") String articleId, @Field("mediumId") String masterId,
                                                   @Field("type") String collectId);

    @FormUrlEncoded
    @POST("v1/user/usercenter/submitComposingMs")
    Observable<ApiResponse> submitComposingMs(@Field("type") String det, @Field("article_id") String articleId, @Field("content") String coverage);

    /**
     * Adds the article to the server's read history; MasterRepository.recordRead also marks it
     * locally.
     */
    @FormUrlEncoded
    @POST("v1/user/article/recordRead")
    Observable<ApiResponse> recordRead(@Field("articleId") String articleId, @Field("mediumId") String masterId);

    /**
     * Same endpoint as subscriptionList, with the list parsed as Master.
     */
    @FormUrlEncoded
    @POST("v1/user/media/mediaSubs")
    Observable<ApiResponse<List<Master>>> fetchMasters(@Field("pageNo") int pageNo);

    /**
     * Same endpoint as recommendList, parsed as Master.
     */
    @POST("v1/user/media/recommend")
    Observable<ApiResponse<List<Master>>> getRecommendMasters();

    /** A theme's articles, paged by the last page's cursor (both null for the first page). */
    @FormUrlEncoded
    @POST("v1/user/article/themeArticles")
    Observable<ApiResponse<ThemeDetail>> getArticles(@Field("themeId") String themeId, @Field("minArticleId") String minArticleId,
                                              @Field("minPostDate") String minPostDate);
}
