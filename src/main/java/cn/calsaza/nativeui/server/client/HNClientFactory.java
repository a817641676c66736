/*
 * Client for app-wide requests. The constructor builds an AppService from the base class's
 * Retrofit. Each method passes one service Call to enqueue, with a parser that turns the info
 * field into the callback's type. Results reach the HNCallback on the main thread.
 */
package cn.calsaza.nativeui.server.client;

import android.support.annotation.NonNull;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.server.BaseServerClient;
import cn.calsaza.nativeui.server.resp.AppVersionResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.service.AppService;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 应用级请求：多语言、聊天token、App配置、功能、城市、版本、发帖
 */
public class HNClientFactory extends BaseServerClient {
    private AppService mService;

    public HNClientFactory() {
        mService = createRetrofit().create(AppService.class);
    }

    //多语言文字，整段JSON文本
    public void getMultiLanguageText(String region, @NonNull HNCallback<String, HNError> callback) {
        // toString keeps info as raw JSON text instead of mapping it to a class, so the caller
        // receives the whole block to parse itself.
        enqueue(mService.getMultiLanguageText(region), callback, JsonElement::toString);
    }

    //聊天token
    public void requestRCToken(int userId, String type, @NonNull HNCallback<String, HNError> callback) {
        // getAsString reads info as the token string itself.
        enqueue(mService.requestRCToken(userId, type), callback, JsonElement::getAsString);
    }

    //App全局配置
    public void getAppConfigInfo(@NonNull HNCallback<AppConfigModel, HNError> callback) {
        enqueue(mService.getAppConfig(), callback, info -> new Gson().fromJson(info, AppConfigModel.class));
    }

    //全部功能
    public void getAllFuncInfoList(@NonNull HNCallback<List<FuncResp>, HNError> callback) {
        // info must be an array, and each element becomes one FuncResp.
        enqueue(mService.getAllFuncInfoList(), callback, info -> parseList(info.getAsJsonArray(), FuncResp.class));
    }

    //验证城市域名，返回整个body，由调用方看state
    public void verifyCityDomain(String domain, @NonNull HNCallback<JsonObject, HNError> callback) {
        // A null parser makes enqueue skip the state check and deliver the whole body, so a state
        // other than 100 still arrives in onSuccess.
        enqueue(mService.verifyCityDomain(domain), callback, null);
    }

    //城市列表
    public void getSiteCityList(@NonNull HNCallback<List<SiteCityResp>, HNError> callback) {
        enqueue(mService.getSiteCityList(), callback, info -> parseList(info.getAsJsonArray(), SiteCityResp.class));
    }

    //最新版本
    public void getLatestVersion(@NonNull HNCallback<AppVersionResp, HNError> callback) {
        // info is an object, mapped field by field onto AppVersionResp.
        enqueue(mService.getLatestVersion(), callback, info -> new Gson().fromJson(info, AppVersionResp.class));
    }

    //发帖，成功时返回新帖地址
    public void sendPost(String title, String content, @NonNull HNCallback<String, HNError> callback) {
        // info is read as the new post's URL string, which PostActivity then broadcasts.
        enqueue(mService.sendPost(title, content), callback, JsonElement::getAsString);
    }
}
