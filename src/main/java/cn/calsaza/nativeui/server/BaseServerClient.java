/*
 * Base class for the request clients. createRetrofit builds a Gson-converting Retrofit whose
 * callbacks run on the main thread; subclasses create their service from it and pass each Call to
 * enqueue along with a Parser. enqueue turns an HTTP error, a network failure, a null body, a
 * state other than 100 or a missing info field into onFail on the HNCallback. Only a passing
 * response reaches the parser and then onSuccess.
 */
package cn.calsaza.nativeui.server;

import android.os.Handler;
import android.os.Looper;

import cn.calsaza.business.API;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.error.NoThrowError;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 后台请求基类：Retrofit（Gson），回调在主线程
 */
public class BaseServerClient {

    protected Retrofit createRetrofit() {
        // Because callbacks are posted through a main-looper Handler, callback code can update
        // views directly.
        Handler handler = new Handler(Looper.getMainLooper());
        // The base URL joins API's scheme and host and ends with a slash, which Retrofit requires
        // of a base URL.
        return new Retrofit.Builder()
                .baseUrl(API.getInstance().getHttp() + API.getInstance().getIP() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    /** 检查HTTP、body和state（100为成功）后把info交给parser；parser为null时不看state，返回整个body */
    @SuppressWarnings("unchecked")
    protected <T> void enqueue(Call<JsonObject> call, final HNCallback<T, HNError> callback, final Parser<T> parser) {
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
                if (parser == null) {
                    // With no parser, the raw body is cast to T unchecked, so the callback's T
                    // must be JsonObject.
                    callback.onSuccess((T) body);
                    return;
                }
                int state = body.get("state").getAsInt();
                if (100 != state) {
                    // For a failing state, the server's info text becomes the error message; for
                    // example, state 200 produces NoThrowError(200, info).
                    callback.onFail(new NoThrowError(state, body.get("info").getAsString()));
                    return;
                }
                JsonElement info = body.get("info");
                if (info == null) {
                    callback.onFail(new NoThrowError(-1, "info is null"));
                    return;
                }
                callback.onSuccess(parser.parse(info));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFail(new NoThrowError(t));
            }
        });
    }

    /** 数组的每一项解析为一个type */
    protected static <T> List<T> parseList(JsonArray array, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonElement element : array) {
            // A new Gson is created for each element, and each element becomes one instance of
            // type, in array order.
            result.add(new Gson().fromJson(element, type));
        }
        return result;
    }

    protected interface Parser<T> {
        T parse(JsonElement info);
    }
}
