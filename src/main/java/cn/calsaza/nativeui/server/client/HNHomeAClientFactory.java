/*
 * Client for home page data, built like the app client: one AppService from the shared Retrofit,
 * with each method enqueuing one call and a parser. The hot search request expects info to be a
 * bare array. The estate lists and home modules expect an object whose "list" field holds the
 * array, and list does that unwrapping.
 */
package cn.calsaza.nativeui.server.client;

import android.support.annotation.NonNull;

import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.server.BaseServerClient;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.service.AppService;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * 首页请求：热门搜索、楼盘推荐/二手房/租房、首页模块
 */
public class HNHomeAClientFactory extends BaseServerClient {
    private AppService mService;

    public HNHomeAClientFactory() {
        mService = createRetrofit().create(AppService.class);
    }

    //热门搜索
    public void getHotSearchList(@NonNull HNCallback<List<HotSearchResp>, HNError> callback) {
        // Unlike the estate lists, info here is the array itself.
        enqueue(mService.getHotSearchList(), callback, info -> parseList(info.getAsJsonArray(), HotSearchResp.class));
    }

    //推荐楼盘
    public void getEstateRecommendList(int cityId, @NonNull HNCallback<List<EstateRecommendResp>, HNError> callback) {
        enqueue(mService.getEstateRecommendList(cityId), callback, info -> list(info, EstateRecommendResp.class));
    }

    //二手房
    public void getEstateResoldList(int cityId, @NonNull HNCallback<List<EstateResoldResp>, HNError> callback) {
        enqueue(mService.getEstateResoldList(cityId), callback, info -> list(info, EstateResoldResp.class));
    }

    //租房
    public void getEstateRentList(int cityId, @NonNull HNCallback<List<EstateRentResp>, HNError> callback) {
        enqueue(mService.getEstateRentList(cityId), callback, info -> list(info, EstateRentResp.class));
    }

    //首页模块数据，每项解析为type
    public <T> void getHomeModuleList(String moduleCode, int cityId, Class<T> type, @NonNull HNCallback<List<T>, HNError> callback) {
        // The caller's Class argument decides what each list element is parsed into; for example,
        // passing EstateNewsResp.class yields a List of EstateNewsResp.
        enqueue(mService.getHomeModuleList(moduleCode, cityId), callback, info -> list(info, type));
    }

    private static <T> List<T> list(JsonElement info, Class<T> type) {
        // info must be an object; for example, {"list":[a,b]} gives the parsed a and b.
        return parseList(info.getAsJsonObject().getAsJsonArray("list"), type);
    }
}
