/*
 * Checks the client factories against the backend the test app starts. List answers must arrive in
 * the server's order through onSuccess. A known city with no data for a module must give an empty
 * list. A state other than 100 or an HTTP error must arrive through onFail with its code and
 * message. Every callback must run on the main looper. Each request is started before any is
 * awaited, so they are all in flight together, and await drives the main looper until its callback
 * has run.
 */
package cn.calsaza.nativeui.server.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import cn.calsaza.business.API;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.request.AppConfigRequest;
import cn.calsaza.business.request.base.RequestCallBack;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HouseCategoryResp;
import cn.calsaza.nativeui.server.resp.HouseHomeBannerResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.testing.PageBridge;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The client layer against the backend stand-in: the answer shapes, the error rules, and that
 * every result reaches its callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {

    /**
     * Records whichever callback arrived and on which thread, so a test can start a call first and
     * check the outcome later through await.
     */
    private static class Result<T> implements HNCallback<T, HNError> {
        T data;
        HNError error;
        /**
         * True when the callback ran on the thread whose looper is the main looper; await fails
         * the test otherwise.
         */
        boolean onMain;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            finish();
        }

        @Override
        public void onFail(HNError error) {
            this.error = error;
            finish();
        }

        /**
         * onMain is set before done, so once waitFor sees done the thread check has already been
         * recorded.
         */
        private void finish() {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /**
         * Polls through PageBridge.waitFor, which runs the main looper and fails after 10 seconds.
         * It returns this so a test can read data or error straight after it.
         */
        Result<T> await() {
            PageBridge.waitFor(() -> done);
            assertTrue("callback on the main thread", onMain);
            return this;
        }
    }

    @Test
    public void listShapesObjectsAndAnEmptyListEndInOnSuccess() {
        Result<List<HouseHomeBannerResp>> banners = new Result<>();
        // City 1 has data on the backend, while city 0 is rejected with state 101 in the second
        // test.
        new HNHouseHomeClientFactory().getTopBanner(1, banners);
        Result<List<HouseCategoryResp>> areas = new Result<>();
        new HNHouseHomeClientFactory().getAreaList(2, areas);
        Result<List<SiteCityResp>> cities = new Result<>();
        new HNClientFactory().getSiteCityList(cities);
        Result<List<EstateRentResp>> rents = new Result<>();
        new HNHomeAClientFactory().getEstateRentList(2, rents);
        Result<List<Object>> none = new Result<>();
        // A module name with no data for the city, with Object as the item type, exercises the
        // empty-list path rather than an error.
        new HNHomeAClientFactory().getHomeModuleList("no_such_module", 1, Object.class, none);
        Result<AppConfigModel> config = new Result<>();
        new HNClientFactory().getAppConfigInfo(config);
        Result<String> language = new Result<>();
        new HNClientFactory().getMultiLanguageText("zh_CN", language);
        String[] configJson = new String[1];
        // The raw request yields the body text. onFail stores the error code instead, so the wait
        // below still ends, and the parse that follows then fails the test.
        new AppConfigRequest().request(null, new RequestCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                configJson[0] = jsonString;
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                configJson[0] = errCode;
            }
        });

        // "info":{"list":[...]} and a bare "info":[...] array, in the server's order
        assertEquals(3, banners.await().data.size());
        // The expected picture address is the API's scheme plus address followed by the path, so
        // the assertion follows whatever backend address the app is set to.
        String server = API.getInstance().getHttp() + API.getInstance().getIP();
        assertEquals(server + "/img/b1.png", banners.data.get(0).getPicUrl());
        assertEquals("姑苏", areas.await().data.get(0).getArea());
        assertEquals("苏州", cities.await().data.get(1).getChineseName());
        assertEquals("2", cities.data.get(1).getCityId());
        assertTrue(rents.await().data.get(0).isTop());
        // a known city without data for a module: an empty list, still onSuccess
        assertNull(none.await().error);
        assertTrue(none.data.isEmpty());

        assertEquals("2", config.await().data.getHomeSkin());
        // This raw callback is not wrapped in Result, so its thread is not checked; the wait only
        // runs the looper until text has arrived.
        PageBridge.waitFor(() -> configJson[0] != null);
        // The raw text is parsed with fastjson and two fields are compared with the factory's
        // model, so both routes must read the same answer the same way.
        AppConfigModel fromText = JSON.parseObject(configJson[0], AppConfigModel.class);
        assertEquals(config.data.getCurrentMapType(), fromText.getCurrentMapType());
        assertEquals(config.data.getLoginInfo().getQQ(), fromText.getLoginInfo().getQQ());
        // getMultiLanguageText hands over JSON text rather than a model, so it is parsed here with
        // Gson.
        MultiLanguageTextResp texts = new Gson().fromJson(language.await().data, MultiLanguageTextResp.class);
        assertEquals("暂无数据", texts.getSiteConfig().getTextNoData());
        assertEquals("%s㎡", texts.getSiteConfig().getTextEstateSize());
    }

    @Test
    public void aStateOtherThan100AndAnHttpErrorEndInOnFail() {
        Result<List<HouseHomeBannerResp>> city = new Result<>();
        new HNHouseHomeClientFactory().getTopBanner(0, city);
        Result<String> region = new Result<>();
        new HNClientFactory().getMultiLanguageText("xx", region);
        Result<JsonObject> domain = new Result<>();
        // Unlike the other calls, a failing state here still arrives in data as the whole body, so
        // error stays unset.
        new HNClientFactory().verifyCityDomain("nowhere", domain);

        assertEquals(101, city.await().error.code());
        assertEquals("城市不存在", city.error.msg());
        assertEquals(101, region.await().error.code());
        assertEquals("不支持该语言", region.error.msg());
        // the domain check hands the whole body over; its caller reads the state
        assertEquals(101, domain.await().data.get("state").getAsInt());

        Application app = RuntimeEnvironment.getApplication();
        // Every string read through the wrapped context gets "/missing" appended, which sends the
        // backend address at a path that is not served and makes the call fail with 404.
        API.init(withBackendPath(app, "/missing"));
        try {
            Result<List<FuncResp>> modules = new Result<>();
            new HNHouseHomeClientFactory().getHouseModuleList(modules);

            assertEquals(404, modules.await().error.code());
            assertEquals("Not Found", modules.error.msg());
            assertNull(modules.data);
        } finally {
            // Runs even when an assertion fails, so API is set up from the unchanged application
            // again.
            API.init(app);
        }
    }

    /** The app with its backend setting followed by a path the backend does not serve. */
    private static Context withBackendPath(Application app, String path) {
        Resources base = app.getResources();
        // The override covers getString(int) for every id, not only the backend setting, so any
        // string read through this context carries the suffix.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return base.getString(id) + path;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
