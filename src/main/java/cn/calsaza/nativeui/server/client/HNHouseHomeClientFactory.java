/*
 * Fetches the sections of a housing home screen from a remote service and hands each one to the
 * caller as a typed list through an HNCallback. Each public method starts one asynchronous
 * Retrofit call through the HouseHomeService proxy built in the constructor. In onResponse it
 * checks, in order, the HTTP status, a non-null body, a "state" value of 100 and a non-null "info"
 * value, and fails the callback with a NoThrowError at the first check that does not pass. Some
 * endpoints put the items directly in "info" as an array, while others wrap them in an "info"
 * object under "list". Each item is parsed with Gson into its response class, and onSuccess
 * receives the list in server order.
 */
package cn.calsaza.nativeui.server.client;

import android.support.annotation.NonNull;

import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.error.NoThrowError;
import cn.calsaza.nativeui.server.BaseServerClient;
import cn.calsaza.nativeui.server.resp.EstateIntermediaryResp;
import cn.calsaza.nativeui.server.resp.EstateManagerResp;
import cn.calsaza.nativeui.server.resp.EstateNewsResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HouseActivityResp;
import cn.calsaza.nativeui.server.resp.HouseCategoryResp;
import cn.calsaza.nativeui.server.resp.HouseHomeBannerResp;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.nativeui.server.service.HouseHomeService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds one service proxy and no per-request state, so its methods can be called in any order and
 * several requests may be in flight at once, each reporting only to the callback it was given.
 */
public class HNHouseHomeClientFactory extends BaseServerClient {
    /**
     * Set once in the constructor and shared by every request method, which all assume it is
     * already built.
     */
    private HouseHomeService mService;
    public final String TAG = HNHouseHomeClientFactory.class.getSimpleName();
    /**
     * Builds a Retrofit instance through the inherited createRetrofit and asks it for an
     * implementation of the HouseHomeService interface, so each new factory repeats this setup and
     * owns its own proxy.
     */
    public HNHouseHomeClientFactory() {
        mService = createRetrofit().create(HouseHomeService.class);
    }

    //获取顶部横幅广告
    public void getTopBanner(int adId,@NonNull final HNCallback<List<HouseHomeBannerResp>, HNError> callback) {

        // adId selects which ad slot the server returns; creating the Call sends nothing, and the
        // request only goes out once enqueue runs.
        Call<JsonObject> call = mService.getTopBanner(adId);

        // enqueue returns at once and the request runs in the background, so this method returns
        // nothing and the caller gets its answer later through onResponse or onFailure.
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // isSuccessful is true only for HTTP codes 200 to 299; for a reply such as 404 the
                // status code and reason phrase become the error and the body is never read.
                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                // The body has already been converted to a JsonObject by Retrofit; a missing body
                // is reported with code -1 so the caller can tell it apart from HTTP and server
                // codes.
                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                // The server reports its own outcome in "state", where 100 means success and any
                // other value means failure even though HTTP returned 2xx.
                int state = body.get("state").getAsInt();
                if (100 != state) {
                    // On failure "info" carries a plain text message, so a reply like
                    // {"state":201,"info":"..."} becomes NoThrowError(201, that text); the same
                    // key holds the payload on success, which is why its type is only chosen after
                    // the state check.
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // For this endpoint a successful payload is an object whose "list" member holds
                // the items, as in {"state":100,"info":{"list":[a,b]}}.
                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                JsonArray data = info.get("list").getAsJsonArray();
                List<HouseHomeBannerResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    // Each element is turned back into JSON text and parsed on its own into a
                    // banner object, using a fresh Gson per element, with fields mapped by the
                    // names declared on HouseHomeBannerResp.
                    HouseHomeBannerResp item = new Gson().fromJson(jsonElement.toString(), HouseHomeBannerResp.class);
                    result.add(item);
                }

                // With {"list":[a,b]} the callback gets a two-element list in that order, and an
                // empty array gives an empty list rather than a failure.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when the call did not produce a usable HTTP response, for example on a
                // network error or timeout; the Throwable is wrapped so callers handle the same
                // HNError type as for server errors.
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //获取房产模块
    public void getHouseModuleList(@NonNull final HNCallback<List<FuncResp>, HNError> callback)
    {
        // Takes no parameters, and unlike the banner request this endpoint returns its items
        // directly as the "info" array, without a "list" wrapper.
        Call<JsonObject> call = mService.getHouseModuleList();

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // Here "info" itself must be the array, so {"state":100,"info":[x,y,z]} yields
                // three FuncResp items.
                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                List<FuncResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    FuncResp item = new Gson().fromJson(jsonElement.toString(), FuncResp.class);
                    result.add(item);
                }

                // The list keeps the array order and is handed over only after every element has
                // been parsed.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //获取头条
    public void getHouseTopNewsList(int count, @NonNull final HNCallback<List<TopNewsResp>, HNError> callback) {

        // count is passed to the service with the request, and the reply uses the same
        // {"info":{"list":[...]}} shape as the banner request.
        Call<JsonObject> call = mService.getHouseTopNewsList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                // The news items sit under "list" inside the "info" object, not in "info"
                // directly.
                JsonArray data = info.get("list").getAsJsonArray();
                List<TopNewsResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    TopNewsResp item = new Gson().fromJson(jsonElement.toString(), TopNewsResp.class);
                    result.add(item);
                }

                // One TopNewsResp per array element, in server order; an empty "list" still counts
                // as success.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //区域
    public void getAreaList(int count, @NonNull final HNCallback<List<HouseCategoryResp>, HNError> callback) {

        // The area, price range and room requests all parse HouseCategoryResp items from a bare
        // "info" array, and differ only in the service method that builds the request.
        Call<JsonObject> call = mService.getAreaList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // "info" is read straight as an array here, with no "list" level.
                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                List<HouseCategoryResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    // Each area entry becomes one HouseCategoryResp, the same class the price and
                    // room requests use, so one adapter can display any of the three.
                    HouseCategoryResp item = new Gson().fromJson(jsonElement.toString(), HouseCategoryResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //价位
    public void getPriceRangeList(int count, @NonNull final HNCallback<List<HouseCategoryResp>, HNError> callback) {

        // Same flow and result type as getAreaList, with count sent through getPriceRangeList.
        Call<JsonObject> call = mService.getPriceRangeList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // As with areas, the price ranges are the elements of the "info" array itself.
                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                List<HouseCategoryResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    HouseCategoryResp item = new Gson().fromJson(jsonElement.toString(), HouseCategoryResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //户型
    public void getHouseRoomList(int count, @NonNull final HNCallback<List<HouseCategoryResp>, HNError> callback) {

        // Same flow and result type as getAreaList and getPriceRangeList, with count sent through
        // getHouseRoomList.
        Call<JsonObject> call = mService.getHouseRoomList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                List<HouseCategoryResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    HouseCategoryResp item = new Gson().fromJson(jsonElement.toString(), HouseCategoryResp.class);
                    result.add(item);
                }

                // A reply of {"state":100,"info":[r1,r2]} gives the caller two HouseCategoryResp
                // objects.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //获取四个小广告
    public void getFourAdsList( int adId,@NonNull final HNCallback<List<HouseHomeBannerResp>, HNError> callback) {

        // Same checks and parsing as getTopBanner, but the request is built by getFourAds, and
        // adId picks the slot whose ads are returned as HouseHomeBannerResp items.
        Call<JsonObject> call = mService.getFourAds(adId);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                // The ad entries are taken from "list" inside the "info" object.
                JsonArray data = info.get("list").getAsJsonArray();
                List<HouseHomeBannerResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    HouseHomeBannerResp item = new Gson().fromJson(jsonElement.toString(), HouseHomeBannerResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });

    }

    //获取物业公司
    public void getManagerList( int count,@NonNull final HNCallback<List<EstateManagerResp>, HNError> callback)
    {
        // count goes to getManagerList, and the reply is expected in the wrapped
        // {"info":{"list":[...]}} shape.
        Call<JsonObject> call = mService.getManagerList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                // Each element of "list" becomes one EstateManagerResp, in server order.
                JsonArray data = info.get("list").getAsJsonArray();
                List<EstateManagerResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    EstateManagerResp item = new Gson().fromJson(jsonElement.toString(), EstateManagerResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    //活动
    public void getHouseActivityList(int count, @NonNull final HNCallback<List<HouseActivityResp>, HNError> callback)
    {
        // count goes to getHouseActivityList, and the items are again read from "list" inside the
        // "info" object.
        Call<JsonObject> call = mService.getHouseActivityList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                JsonArray data = info.get("list").getAsJsonArray();
                List<HouseActivityResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    HouseActivityResp item = new Gson().fromJson(jsonElement.toString(), HouseActivityResp.class);
                    result.add(item);
                }

                // The activity list is complete at this point; an empty "list" reaches the caller
                // as an empty list, not as an error.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /**
     * Loads new housing entries, sending count to the service and parsing each element of
     * "info.list" into an EstateRecommendResp, with the same error codes as the other methods.
     */
    public void getNewHouseList(int count, @NonNull final HNCallback<List<EstateRecommendResp>, HNError> callback)
    {
        Call<JsonObject> call = mService.getNewHouseList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                // A reply of {"state":100,"info":{"list":[a,b,c]}} gives three EstateRecommendResp
                // items.
                JsonArray data = info.get("list").getAsJsonArray();
                List<EstateRecommendResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    EstateRecommendResp item = new Gson().fromJson(jsonElement.toString(), EstateRecommendResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /**
     * Loads intermediary entries, sending count and parsing "info.list" into
     * EstateIntermediaryResp objects; status, body and state failures are reported exactly as in
     * getTopBanner.
     */
    public void getEstateIntermediaryList(int count, @NonNull final HNCallback<List<EstateIntermediaryResp>, HNError> callback)
    {
        Call<JsonObject> call = mService.getEstateIntermediaryList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                // Only the "list" member of "info" is read, and any other fields in the "info"
                // object are ignored.
                JsonArray data = info.get("list").getAsJsonArray();
                List<EstateIntermediaryResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    EstateIntermediaryResp item = new Gson().fromJson(jsonElement.toString(), EstateIntermediaryResp.class);
                    result.add(item);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /**
     * Loads news entries, sending count and parsing "info.list" into EstateNewsResp objects, with
     * the same checks as the other wrapped-list requests.
     */
    public void getEstateNewsList(int count, @NonNull final HNCallback<List<EstateNewsResp>, HNError> callback)
    {
        Call<JsonObject> call = mService.getEstateNewsList(count);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                JsonObject info = body.get("info").getAsJsonObject();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }

                JsonArray data = info.get("list").getAsJsonArray();
                List<EstateNewsResp> result = new ArrayList<>();
                for (JsonElement jsonElement : data) {
                    EstateNewsResp item = new Gson().fromJson(jsonElement.toString(), EstateNewsResp.class);
                    result.add(item);
                }

                // The caller gets the parsed news in the order the server listed it.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /**
     * Takes no parameters and reads the module entries from a bare "info" array, passing them on
     * as MoreModuleResp objects.
     */
    public void getMoreModuleList(final HNCallback<List<MoreModuleResp>, HNError> callback)
    {
        Call<JsonObject> call = mService.getMoreModuleList();

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // Unlike the wrapped-list requests, "info" itself is the array here.
                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }


                List<MoreModuleResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    MoreModuleResp item = new Gson().fromJson(jsonElement.toString(), MoreModuleResp.class);
                    result.add(item);
                }

                // One MoreModuleResp per array element; a reply of {"state":100,"info":[]} gives
                // an empty list.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /**
     * Takes no parameters and reads the menu entries from a bare "info" array into HouseMenuResp
     * objects, using the same error codes as the rest of the class.
     */
    public void getHouseMenuList(final HNCallback<List<HouseMenuResp>, HNError> callback)
    {
        Call<JsonObject> call = mService.getHouseMenuList();

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!response.isSuccessful()) {
                    callback.onFail(new NoThrowError(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if (body == null) {
                    callback.onFail(new NoThrowError(-1, "body is null"));
                    return;
                }

                int state = body.get("state").getAsInt();
                if (100 != state) {
                    String message = body.get("info").getAsString();
                    callback.onFail(new NoThrowError(state, message));
                    return;
                }

                // "info" holds the menu items directly, with no "list" level.
                JsonArray info = body.get("info").getAsJsonArray();
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }


                List<HouseMenuResp> result = new ArrayList<>();
                for (JsonElement jsonElement : info) {
                    HouseMenuResp item = new Gson().fromJson(jsonElement.toString(), HouseMenuResp.class);
                    result.add(item);
                }

                // The menu list keeps the server's order and is passed on only after every element
                // has been parsed.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // As in every other method, a failure with no HTTP response reaches the caller as
                // a NoThrowError wrapping the Throwable.
                callback.onFail(new NoThrowError(t));
            }
        });
    }
}
