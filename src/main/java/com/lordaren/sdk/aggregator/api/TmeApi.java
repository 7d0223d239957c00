/*
 * Declares Retrofit endpoints of the aggregator API. Each one is a form-encoded POST whose single
 * field, data, carries the request body. Results arrive asynchronously through a Retrofit
 * Callback.
 */
package com.lordaren.sdk.aggregator.api;

import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TmeApi {

    /**
     * The tag and the paging values offset and limit go into the URL path as strings.
     */
    @FormUrlEncoded
    @POST("/aggregator_api/get/themes/tag/{tag}/{offset}/{limit}")
    void getThemesByTag(@Path("tag") String tag, @Path("offset") String offset, @Path("limit") String limit, @Field("data") String data, Callback<PageListResponse> callback);

    @FormUrlEncoded
    @POST("/aggregator_api/get/themes/search/{offset}/{limit}")
    void searchThemes(@Path("offset") String offset, @Path("limit") String limit, @Field("data") String data, Callback<PageListResponse> callback);

    @FormUrlEncoded
    @POST("/aggregator_api/get/settings")
    void getSettings(@Field("data") String data, Callback<AggregatorResponse> callback);

    /**
     * The count comes back as a raw String rather than as a parsed response type.
     */
    @FormUrlEncoded
    @POST("/aggregator_api/get/themes/count")
    void getThemeCount(@Field("data") String data, Callback<String> callback);

    @FormUrlEncoded
    @POST("/aggregator_api/get/theme")
    void getTheme(@Field("data") String data, Callback<AppDetailResponse> callback);
}
