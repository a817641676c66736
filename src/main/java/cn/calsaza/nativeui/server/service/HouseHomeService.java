/*
 * Retrofit declaration of the house-home endpoints, one GET per section of the page. Most take the
 * city id as the cityId query parameter, so one call returns a different list for each city. Each
 * returns an unexecuted Call of raw JsonObject that the caller runs and parses.
 */
package cn.calsaza.nativeui.server.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 房产首页接口；调用方传入的count/adId都是城市id
 */
public interface HouseHomeService {
    @GET("house/banner")
    Call<JsonObject> getTopBanner(@Query("cityId") int cityId);

    /**
     * getHouseModuleList, getMoreModuleList and getHouseMenuList carry no city parameter in their
     * requests.
     */
    @GET("house/modules")
    Call<JsonObject> getHouseModuleList();

    @GET("house/topNews")
    Call<JsonObject> getHouseTopNewsList(@Query("cityId") int cityId);

    @GET("house/areas")
    Call<JsonObject> getAreaList(@Query("cityId") int cityId);

    @GET("house/prices")
    Call<JsonObject> getPriceRangeList(@Query("cityId") int cityId);

    @GET("house/rooms")
    Call<JsonObject> getHouseRoomList(@Query("cityId") int cityId);

    @GET("house/fourAds")
    Call<JsonObject> getFourAds(@Query("cityId") int cityId);

    @GET("house/managers")
    Call<JsonObject> getManagerList(@Query("cityId") int cityId);

    @GET("house/activities")
    Call<JsonObject> getHouseActivityList(@Query("cityId") int cityId);

    @GET("house/newHouses")
    Call<JsonObject> getNewHouseList(@Query("cityId") int cityId);

    @GET("house/intermediaries")
    Call<JsonObject> getEstateIntermediaryList(@Query("cityId") int cityId);

    @GET("house/news")
    Call<JsonObject> getEstateNewsList(@Query("cityId") int cityId);

    @GET("house/moreModules")
    Call<JsonObject> getMoreModuleList();

    @GET("house/menus")
    Call<JsonObject> getHouseMenuList();
}
