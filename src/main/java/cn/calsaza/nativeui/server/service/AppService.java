/*
 * Retrofit declaration of app-level endpoints: Retrofit builds the implementation, resolves each
 * relative path against its base URL and appends @Query arguments to the URL. Each method returns
 * an unexecuted Call of a raw Gson JsonObject, so the caller must execute or enqueue it and map
 * the JSON into response types itself.
 */
package cn.calsaza.nativeui.server.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 应用、城市、搜索、首页模块等接口
 */
public interface AppService {
    @GET("app/language")
    Call<JsonObject> getMultiLanguageText(@Query("region") String region);

    @GET("chat/token")
    Call<JsonObject> requestRCToken(@Query("userId") int userId, @Query("type") String type);

    @GET("app/config")
    Call<JsonObject> getAppConfig();

    @GET("app/functions")
    Call<JsonObject> getAllFuncInfoList();

    @GET("app/version")
    Call<JsonObject> getLatestVersion();

    @GET("city/list")
    Call<JsonObject> getSiteCityList();

    @GET("city/verify")
    Call<JsonObject> verifyCityDomain(@Query("domain") String domain);

    @FormUrlEncoded
    @POST("post")
    Call<JsonObject> sendPost(@Field("title") String title, @Field("content") String content);

    @GET("search/hot")
    Call<JsonObject> getHotSearchList();

    @GET("estate/recommend")
    Call<JsonObject> getEstateRecommendList(@Query("cityId") int cityId);

    @GET("estate/resold")
    Call<JsonObject> getEstateResoldList(@Query("cityId") int cityId);

    @GET("estate/rent")
    Call<JsonObject> getEstateRentList(@Query("cityId") int cityId);

    @GET("home/module")
    Call<JsonObject> getHomeModuleList(@Query("code") String moduleCode, @Query("cityId") int cityId);
}
