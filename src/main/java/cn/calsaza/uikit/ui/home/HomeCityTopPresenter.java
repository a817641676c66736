/*
 * Builds one view showing two city-top entries, each with an optional type label and an
 * HTML-formatted title, plus a single preview image, and reports the tapped entry to a listener. A
 * slot whose entry is null is made invisible and ignores taps. The preview image uses the first
 * entry's topShowUrl when it is non-empty, else the second's, else it is hidden; tapping it
 * reports whichever entry supplied the image.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BasePresenter;
import cn.calsaza.uikit.model.CityTopInfo;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 展示Top类的内容，可以点进去
 */
public class HomeCityTopPresenter extends BasePresenter {

    private Context context;

    /**
     * Either entry may be null; a null entry blanks its slot.
     */
    private CityTopInfo cityTopInfo1;
    private CityTopInfo cityTopInfo2;

    private OnClickCityTopListener onClickCityTopListener;

    public HomeCityTopPresenter(@NonNull Context context, CityTopInfo cityTopInfo1, CityTopInfo cityTopInfo2) {

        this.context = context;
        this.cityTopInfo1 = cityTopInfo1;
        this.cityTopInfo2 = cityTopInfo2;

    }

    /**
     * Read at tap time, so it may be set before or after getView.
     */
    public void setOnClickCityTopListener(OnClickCityTopListener onClickCityTopListener) {
        this.onClickCityTopListener = onClickCityTopListener;
    }

    /**
     * Each call inflates a fresh view and attaches new click handlers; no view is kept in fields.
     */
    @Override
    public View getView() {

        final View view = LayoutInflater.from(context).inflate(R.layout.flipper_item_city_top, null);

        final LinearLayout topLayout1 = view.findViewById(R.id.layout_city_top1);
        // Both the listener and the entry are checked, so tapping an empty slot does nothing.
        topLayout1.setOnClickListener(v -> {
            if (onClickCityTopListener != null && cityTopInfo1 != null) {
                onClickCityTopListener.clickTop(cityTopInfo1);
            }
        });
        final LinearLayout topLayout2 = view.findViewById(R.id.layout_city_top2);
        topLayout2.setOnClickListener(v -> {
            if (onClickCityTopListener != null && cityTopInfo2 != null) {
                onClickCityTopListener.clickTop(cityTopInfo2);
            }
        });

        final TextView topType1TV = view.findViewById(R.id.tv_type_1);
        final TextView topTitle1TV = view.findViewById(R.id.tv_city_top_1);

        if (cityTopInfo1 != null) {

            // The type label is shown, formatted through the city_top_type string resource, only
            // when the type is non-empty; otherwise it is GONE.
            if (!TextUtils.isEmpty(cityTopInfo1.getType())) {

                topType1TV.setVisibility(View.VISIBLE);
                topType1TV.setText(context.getString(R.string.city_top_type, cityTopInfo1.getType()));

            } else {
                topType1TV.setVisibility(View.GONE);
            }

            // The title is parsed as HTML, so tags inside it become text styling rather than
            // literal characters.
            topTitle1TV.setText(Html.fromHtml(cityTopInfo1.getTitle()));

        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the other
            // slot does not move.
            topLayout1.setVisibility(View.INVISIBLE);
        }

        final TextView topType2TV = view.findViewById(R.id.tv_type_2);
        final TextView topTitle2TV = view.findViewById(R.id.tv_city_top_2);

        if (cityTopInfo2 != null) {

            if (!TextUtils.isEmpty(cityTopInfo2.getType())) {

                topType2TV.setVisibility(View.VISIBLE);
                topType2TV.setText(context.getString(R.string.city_top_type, cityTopInfo2.getType()));

            } else {
                topType2TV.setVisibility(View.GONE);
            }

            topTitle2TV.setText(Html.fromHtml(cityTopInfo2.getTitle()));

        } else {
            topLayout2.setVisibility(View.INVISIBLE);
        }

        final SimpleDraweeView topShowIV = view.findViewById(R.id.iv_city_top_show);

        // Example: entry 1 has no topShowUrl and entry 2 has one, so the second branch runs and a
        // tap on the image reports entry 2.
        if (cityTopInfo1 != null && !TextUtils.isEmpty(cityTopInfo1.getTopShowUrl())) {

            topShowIV.setImageURI(Uri.parse(cityTopInfo1.getTopShowUrl()));
            topShowIV.setVisibility(View.VISIBLE);
            // No null check on the entry is needed here, because this branch runs only when it is
            // non-null.
            topShowIV.setOnClickListener(v -> {
                if (onClickCityTopListener != null) {
                    onClickCityTopListener.clickTop(cityTopInfo1);
                }
            });

        } else if (cityTopInfo2 != null && !TextUtils.isEmpty(cityTopInfo2.getTopShowUrl())) {

            topShowIV.setImageURI(Uri.parse(cityTopInfo2.getTopShowUrl()));
            topShowIV.setVisibility(View.VISIBLE);
            topShowIV.setOnClickListener(v -> {
                if (onClickCityTopListener != null) {
                    onClickCityTopListener.clickTop(cityTopInfo2);
                }
            });

        } else {
            topShowIV.setVisibility(View.GONE);
        }

        return view;
    }

    public interface OnClickCityTopListener {
        void clickTop(CityTopInfo cityTopInfo);
    }

}
