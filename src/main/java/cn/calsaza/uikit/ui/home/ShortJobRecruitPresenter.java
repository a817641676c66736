/*
 * Does the same job as the apply presenter for recruit entries, reusing the view_job_apply layout
 * and its view ids. It inflates a vertical list with a dashed divider, shows a no-data text in
 * place of an empty list, and forwards a tapped entry's URL to OnClickShortRecruitListener. Call
 * getShortJobRecruitView before refreshText or refreshShortJobRecruit, because mNoDataTV and
 * mJobApplyRecycler stay null until it runs.
 */
package cn.calsaza.uikit.ui.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.nativeui.common.widget.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.ShortJobInfo;
import cn.calsaza.uikit.ui.home.adapter.ShortJobInfoAdapter;
import cn.calsaza.uikit.ui.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShortJobRecruitPresenter {
    private Activity mContext;
    private List<ShortJobInfo> mShortJobRecruitList = new ArrayList<>();
    private ShortJobInfoAdapter mShortJobRecruitAdapter;
    private OnClickShortRecruitListener mListener;
    private RecyclerView mJobApplyRecycler;
    private TextView mNoDataTV;

    public ShortJobRecruitPresenter(Activity context) {
        this.mContext = context;
    }

    public View getShortJobRecruitView(List<ShortJobInfo> shortJobRecruitList) {
        View shortJobRecruitView = LayoutInflater.from(mContext).inflate(R.layout.view_job_apply, null);
        mNoDataTV = shortJobRecruitView.findViewById(R.id.tv_no_data);
        mJobApplyRecycler = shortJobRecruitView.findViewById(R.id.recycler_job_apply);
        // Turning nested scrolling off keeps this list from joining nested scrolling with an
        // enclosing scrolling parent.
        mJobApplyRecycler.setNestedScrollingEnabled(false);
        mJobApplyRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .dash(1,
                        ResourceUtils.getColor(mContext, R.color.color_e5e5e5),
                        new float[]{10, 8, 10, 8})
                .build();

        mJobApplyRecycler.addItemDecoration(decoration);
        mShortJobRecruitAdapter = new ShortJobInfoAdapter(mContext);
        mJobApplyRecycler.setAdapter(mShortJobRecruitAdapter);
        // The lambda looks up mListener only when an item is clicked, so a listener set later
        // still receives clicks, and a missing one makes the click a no-op.
        mShortJobRecruitAdapter.setOnClickItemListener(url -> {
            if (mListener != null) {
                mListener.onClickShortRecruit(url);
            }
        });
        refreshShortJobRecruit(shortJobRecruitList);
        return shortJobRecruitView;
    }

    public void refreshText(String noDataText) {
        mNoDataTV.setText(noDataText);
    }

    public void refreshShortJobRecruit(List<ShortJobInfo> shortJobRecruitList) {
        // Null and empty input are treated alike: the recycler is hidden, the no-data text is
        // shown, and the stored entries are left untouched.
        if (shortJobRecruitList == null || shortJobRecruitList.isEmpty()) {
            mJobApplyRecycler.setVisibility(View.GONE);
            mNoDataTV.setVisibility(View.VISIBLE);
            return;
        }
        mJobApplyRecycler.setVisibility(View.VISIBLE);
        mNoDataTV.setVisibility(View.GONE);
        // Clearing before addAll makes each call replace the shown entries rather than append to
        // them.
        mShortJobRecruitList.clear();
        mShortJobRecruitList.addAll(shortJobRecruitList);
        mShortJobRecruitAdapter.refresh(mShortJobRecruitList);
    }

    public void setOnClickShortRecruitListener(OnClickShortRecruitListener listener) {
        mListener = listener;
    }

    public interface OnClickShortRecruitListener {
        void onClickShortRecruit(String url);
    }
}
