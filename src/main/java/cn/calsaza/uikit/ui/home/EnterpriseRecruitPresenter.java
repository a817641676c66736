/*
 * Builds a vertical list of enterprise recruit entries inside an inflated layout, shows a no-data
 * label instead when there is nothing to list, and forwards item taps to a registered listener.
 * getEnterpriseRecruitView must run first. It inflates the layout, stores the label, recycler and
 * adapter in fields, then applies the first list through refreshEnterpriseRecruit. refreshText and
 * later refreshes use those fields and throw a NullPointerException if called before it.
 */
package cn.calsaza.uikit.ui.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.nativeui.common.widget.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.JobEnterpriseRecruit;
import cn.calsaza.uikit.ui.home.adapter.JobEnterpriseRecruitAdapter;
import cn.calsaza.uikit.ui.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseRecruitPresenter {

    /**
     * Holds the last non-empty list passed in and is handed to the adapter. Adding or removing
     * items in the caller's list afterwards does not change it.
     */
    private List<JobEnterpriseRecruit> mEnterpriseRecruitList = new ArrayList<>();

    private Activity mContext;
    private TextView mNoDataTV;
    private RecyclerView mJobApplyRecycler;
    private JobEnterpriseRecruitAdapter mEnterpriseRecruitAdapter;
    private OnClickEnterpriseRecruitListener mListener;

    public EnterpriseRecruitPresenter(Activity context) {
        this.mContext = context;
    }

    public View getEnterpriseRecruitView(List<JobEnterpriseRecruit> enterpriseRecruitList) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_job_apply, null);

        mNoDataTV = view.findViewById(R.id.tv_no_data);
        mJobApplyRecycler = view.findViewById(R.id.recycler_job_apply);
        // Nested scrolling is turned off, so this recycler does not take part in nested scrolling
        // with an enclosing scrolling parent.
        mJobApplyRecycler.setNestedScrollingEnabled(false);
        mJobApplyRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .dash(1, ResourceUtils.getColor(mContext, R.color.color_e5e5e5), new float[]{10, 8, 10, 8})
                .build();
        mJobApplyRecycler.addItemDecoration(dividerItemDecoration);

        mEnterpriseRecruitAdapter = new JobEnterpriseRecruitAdapter(mContext);
        mJobApplyRecycler.setAdapter(mEnterpriseRecruitAdapter);

        // The listener is read when the tap happens, not captured here. A listener set after this
        // method still receives taps, and taps before any listener is set are dropped.
        mEnterpriseRecruitAdapter.setOnClickItemListener(url -> {

            if (mListener != null) {
                mListener.onClickEnterpriseRecruit(url);
            }

        });

        // The first list goes through the same path as later refreshes, so a null or empty list
        // shows the no-data label from the start.
        refreshEnterpriseRecruit(enterpriseRecruitList);

        return view;
    }

    /**
     * Works only after getEnterpriseRecruitView; the last two strings are passed on to the
     * adapter's own labels.
     */
    public void refreshText(String noDataText, String positionNumText, String hurryText) {

        mNoDataTV.setText(noDataText);
        mEnterpriseRecruitAdapter.refreshText(positionNumText, hurryText);

    }

    /**
     * On null or empty input only visibility changes: the stored list and adapter keep the old
     * rows. Example: refresh with 3 items, then with null, and the recycler is GONE but still
     * holds those 3 rows.
     */
    public void refreshEnterpriseRecruit(List<JobEnterpriseRecruit> enterpriseRecruitList) {

        if (enterpriseRecruitList == null || enterpriseRecruitList.isEmpty()) {

            mJobApplyRecycler.setVisibility(View.GONE);
            mNoDataTV.setVisibility(View.VISIBLE);

        } else {

            mJobApplyRecycler.setVisibility(View.VISIBLE);
            mNoDataTV.setVisibility(View.GONE);

            // Clear before addAll so the new list replaces the old one instead of appending to it.
            // Duplicates in the input are kept.
            mEnterpriseRecruitList.clear();
            mEnterpriseRecruitList.addAll(enterpriseRecruitList);

            mEnterpriseRecruitAdapter.refresh(mEnterpriseRecruitList);

        }

    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnClickEnterpriseRecruitListener(OnClickEnterpriseRecruitListener listener) {
        this.mListener = listener;
    }

    public interface OnClickEnterpriseRecruitListener {
        void onClickEnterpriseRecruit(String url);
    }
}
