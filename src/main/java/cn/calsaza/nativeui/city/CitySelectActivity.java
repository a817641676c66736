/*
 * Screen that fetches the site city list, shows the cities' Chinese names and broadcasts the city
 * the user taps. open stores the fromPost flag in the intent. onCreate requests the list through
 * HNClientFactory, and on success showCities fills the ListView. A tap posts EventOnSelectCity on
 * the default EventBus, carrying that flag, then closes the screen.
 */
package cn.calsaza.nativeui.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页
 */
public class CitySelectActivity extends Activity {

    private static final String EXTRA_FROM_POST = "extra from post";

    private ListView mCityLV;

    public static void open(Activity activity, boolean fromPost) {
        // A null activity makes open do nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CitySelectActivity.class);
        intent.putExtra(EXTRA_FROM_POST, fromPost);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(R.string.screens_city_title);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        mCityLV = findViewById(R.id.lv_city);

        new HNClientFactory().getSiteCityList(new HNCallback<List<SiteCityResp>, HNError>() {
            @Override
            public void onSuccess(List<SiteCityResp> cities) {
                showCities(cities);
            }

            @Override
            public void onFail(HNError error) {
                // On failure only the error message is toasted; the list stays empty and the
                // screen stays open.
                Toast.makeText(CitySelectActivity.this, error.msg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 城市列表，点击即选定并关闭 */
    private void showCities(List<SiteCityResp> cities) {
        List<String> names = new ArrayList<>();
        // Names are added in list order, so a row's position indexes the same city in cities.
        for (SiteCityResp city : cities) {
            names.add(city.getChineseName());
        }
        mCityLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mCityLV.setOnItemClickListener((parent, view, position, id) -> {
            // The flag is read from the launching intent at tap time; a missing extra means false.
            boolean fromPost = getIntent().getBooleanExtra(EXTRA_FROM_POST, false);
            // Subscribers receive the full SiteCityResp, not just its name, together with the
            // flag.
            EventBus.getDefault().post(new EventOnSelectCity(cities.get(position), fromPost));
            finish();
        });
    }
}
