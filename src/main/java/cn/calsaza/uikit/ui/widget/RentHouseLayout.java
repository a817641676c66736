/*
 * Home-page module showing a titled list of rental listings in a vertical RecyclerView, with a "no
 * data" message and a "view more" link. The constructor inflates the layout and wires the recycler
 * to an EstateRentAdapter. Callers then supply text with refreshText, listings with
 * refreshRentHouse and the more link with refreshMore. Item clicks and the more link both go to
 * the one OnClickRentHouseListener, which is read at click time, so it can be set before or after
 * data arrives.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.nativeui.post.location.RecyclerViewDivider;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateRentAdapter;

import java.util.List;

/**
 * 描述：租房
 */
public class RentHouseLayout extends HomeModuleLayout {
    private final String TAG = RentHouseLayout.class.getSimpleName();
    private Context mContext;
    private TextView mNoDataTV;
    private TextView mViewMoreTV;
    private TextView mRentHouseTextTV;
    private TextView mRentHouseAdsTextTV;
    private RecyclerView mRentRecycler;
    private EstateRentAdapter mRentAdapter;

    public interface OnClickRentHouseListener{
        void onClickLink(String url);
    }

    /**
     * Single receiver for every link click in this module; while it is null, clicks are silently
     * dropped.
     */
    private OnClickRentHouseListener mListener;
    public RentHouseLayout(Context context) {
        this(context,null);
    }

    public RentHouseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RentHouseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }
    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rent_house,this);
        mNoDataTV = view.findViewById(R.id.tv_no_data);
        mViewMoreTV = view.findViewById(R.id.tv_view_more);
        mRentHouseTextTV = view.findViewById(R.id.tv_text_rent_house);
        mRentHouseAdsTextTV = view.findViewById(R.id.tv_text_rent_house_ads);
        mRentRecycler = view.findViewById(R.id.recycler_rent_house);
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // enclosing page.
        mRentRecycler.setNestedScrollingEnabled(false);
        mRentRecycler.setHasFixedSize(false);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mRentRecycler.setLayoutManager(linearLayoutManager);
        // Rows are separated by a 1dp line in color e5e5e5, converted to pixels for the current
        // screen density.
        RecyclerViewDivider divider = new RecyclerViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 1),
                ResourceUtils.getColor(mContext,R.color.color_e5e5e5));
        mRentRecycler.addItemDecoration(divider);
        mRentAdapter = new EstateRentAdapter(mContext, 12);
        mRentRecycler.setAdapter(mRentAdapter);
    }

    /**
     * The last two strings are not shown here; they go to the adapter, which uses them when
     * drawing each row.
     */
    public void refreshText(String titleText,String adsText,String viewMoreText,String noDataText,String sizeModel,String rentalModel){
        mRentHouseTextTV.setText(titleText);
        mRentHouseAdsTextTV.setText(adsText);
        mViewMoreTV.setText(viewMoreText);
        mNoDataTV.setText(noDataText);
        mRentAdapter.refreshText(sizeModel,rentalModel);
    }

    /**
     * A null or empty list hides the recycler and shows the no-data text without refreshing the
     * adapter, so earlier rows stay in it, just hidden. A non-empty list also reinstalls the item
     * click listener on each call.
     */
    public void refreshRentHouse(List<EstateRentInfo> infos){
        if(infos != null && !infos.isEmpty()){
            mRentRecycler.setVisibility(VISIBLE);
            mNoDataTV.setVisibility(GONE);
            mRentAdapter.refresh(infos);
            mRentAdapter.setOnClickItemListener(link -> {
                if(mListener != null){
                    mListener.onClickLink(link);
                }
            });
        } else {
            mRentRecycler.setVisibility(GONE);
            mNoDataTV.setVisibility(VISIBLE);
        }

    }

    /**
     * A null or empty link hides the "view more" text. Otherwise the text is shown and its click
     * listener is replaced by one bound to this link, so only the latest link is opened.
     */
    public void refreshMore(String link){
        if(TextUtils.isEmpty(link)){
            mViewMoreTV.setVisibility(GONE);
        } else {
            mViewMoreTV.setVisibility(VISIBLE);
            mViewMoreTV.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onClickLink(link);
                }
            });
        }
    }

    public void setOnClickRentHouseListener(OnClickRentHouseListener listener){
        mListener = listener;
    }

    /**
     * Fixed code that identifies this module to HomeModuleLayout.
     */
    @Override
    public String moduleCode() {
        return "house";
    }
}
