/*
 * Retrofit interface returning RxJava Observables; both search methods post form fields to the
 * same path and differ only in the extra type field.
 */
package com.ralnorio.master.search.api;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.search.type.SearchResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The search endpoints. */
public interface SearchApi {

    @FormUrlEncoded
    @POST("v1/user/search/search")
    Observable<ApiResponse<SearchResult>> search(@Field("keyword") String keyword, @Field("pageNo") int pageNo);

    /** type "article": articles only. */
    @FormUrlEncoded
    @POST("v1/user/search/search")
    Observable<ApiResponse<SearchResult>> search(@Field("keyword") String keyword, @Field("pageNo") int pageNo,
                                                 @Field("type") String type);

    /**
     * Not form-encoded, since it sends no fields and Retrofit rejects a form-encoded method
     * without any.
     */
    @POST("v1/user/search/hotWords")
    Observable<ApiResponse<List<String>>> hotWords();
}
