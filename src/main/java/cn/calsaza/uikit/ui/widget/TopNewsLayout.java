/*
 * Rolling headline strip that shows top news two items per page in a ViewFlipper, with a "no data"
 * message for an empty list. The XML attribute top_news_type is read once in the constructor. It
 * picks one of three layouts and later decides which presenter builds each page.
 * refreshCityTopFlipper rebuilds every page from a list and starts flipping, and
 * startRoll/stopRoll let the host pause and resume the rolling. A click on either item of a page
 * passes that item's URL to the single OnClickCityTopListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.calsaza.function.util.Logger;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.CityTopInfo;
import cn.calsaza.uikit.ui.home.HomeCityTopPresenter;
import cn.calsaza.uikit.ui.house.HouseNewsTopPresenter;

import java.util.List;

public class TopNewsLayout extends HomeModuleLayout {
    private final String TAG = TopNewsLayout.class.getSimpleName();
    private Context mContext;
    /**
     * Layout variant, fixed after construction; it is one of the three constants below, or an
     * unknown value that falls back to the HOME_SKIN1 layout.
     */
    private int mType;
    public static final int HOME_SKIN1 = 0;
    public static final int HOME_SKIN2 = 1;
    public static final int HOUSE_HOME = 2;
    private TextView mNoDataTV;

    public interface OnClickCityTopListener{
        void onClickCityTop(String url);
    }
    private ViewFlipper mCityTopFlipper;
    private OnClickCityTopListener mOnClickCityTopListener;

    public TopNewsLayout(Context context) {
        this(context,null);
    }

    public TopNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // When attrs is null or lacks the attribute, the type defaults to HOME_SKIN1. The
        // TypedArray must be recycled once the value is read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TopNewsLayout);
        mType = typedArray.getInt(R.styleable.TopNewsLayout_top_news_type,HOME_SKIN1);
        typedArray.recycle();
        initView();
    }

    private void initView(){
        View view;
        switch (mType){
            case HOME_SKIN1:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_a_city_top,this);
                break;
            case HOME_SKIN2:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_b_city_top,this);
                break;
            case HOUSE_HOME:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_house_news_top,this);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_a_city_top,this);
                break;
        }

        mCityTopFlipper = view.findViewById(R.id.flipper_city_top);
        // Flipping never starts by itself: it starts only from refreshCityTopFlipper or startRoll,
        // and then advances every 2000 ms.
        mCityTopFlipper.setAutoStart(false);
        mCityTopFlipper.setFlipInterval(2000);
        mNoDataTV = view.findViewById(R.id.tv_no_data);
    }

    public void stopRoll(){
        if(mCityTopFlipper != null){
            mCityTopFlipper.stopFlipping();
        }
    }

    public void startRoll(){
        if(mCityTopFlipper != null){
            mCityTopFlipper.startFlipping();
        }
    }

    public void refreshText(String noDataText){
        mNoDataTV.setText(noDataText);
    }

    /**
     * Flipping is stopped before pages are removed and restarted only after all new pages are
     * added. An empty or null list hides the flipper, shows the no-data text and also clears the
     * pages, so nothing stale is left behind.
     */
    public void refreshCityTopFlipper(Activity activity,List<CityTopInfo> list){
        if(list != null && !list.isEmpty()){
            mCityTopFlipper.setVisibility(VISIBLE);
            mNoDataTV.setVisibility(GONE);
            mCityTopFlipper.stopFlipping();
            mCityTopFlipper.removeAllViews();
            mCityTopFlipper.removeAllViewsInLayout();
            // each flipper page shows two items
            for(int i = 0; i < list.size(); i = i+2){
                CityTopInfo info01 = list.get(i);
                CityTopInfo info02 = null;
                // The second item is optional. For example, a list of 5 items gives pages (0,1),
                // (2,3) and (4,null), so 3 pages, the last with one item.
                if(i+1  < list.size()){
                    info02 = list.get(i + 1);
                }

                // Only HOUSE_HOME uses HouseNewsTopPresenter; every other type, including unknown
                // values, uses HomeCityTopPresenter.
                if(mType != HOUSE_HOME){
                    HomeCityTopPresenter presenter = new HomeCityTopPresenter(activity,info01,info02);
                    presenter.setOnClickCityTopListener(info -> {
                        if(mOnClickCityTopListener != null){
                            mOnClickCityTopListener.onClickCityTop(info.getUrl());
                        }
                    });
                    mCityTopFlipper.addView(presenter.getView());
                } else {
                    HouseNewsTopPresenter presenter = new HouseNewsTopPresenter(activity,info01,info02);
                    presenter.setOnClickHouseNewsTopListener(info -> {
                        if(mOnClickCityTopListener != null){
                            mOnClickCityTopListener.onClickCityTop(info.getUrl());
                        }
                    });
                    mCityTopFlipper.addView(presenter.getView());
                }
            }
            mCityTopFlipper.startFlipping();
            Logger.i(TAG+", refresh flipping");
        } else {
            mCityTopFlipper.setVisibility(GONE);
            mNoDataTV.setVisibility(VISIBLE);
            mCityTopFlipper.stopFlipping();
            mCityTopFlipper.removeAllViews();
            mCityTopFlipper.removeAllViewsInLayout();
        }
    }

    public void setOnClickCityTopListener(OnClickCityTopListener listener){
        mOnClickCityTopListener = listener;
    }

    /**
     * Fixed code that identifies this module to HomeModuleLayout.
     */
    @Override
    public String moduleCode() {
        return "article";
    }
}
