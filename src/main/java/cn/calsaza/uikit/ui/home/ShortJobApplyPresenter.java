/*
 * Builds a list view of short-job entries that switches to a no-data text when there is nothing to
 * show, and passes the URL of a tapped entry to a registered listener. getShortJobApplyView must
 * run first, since it creates the recycler, text view and adapter that refreshText and
 * refreshShortJobApply then use. Until it runs, those fields are null.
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

public class ShortJobApplyPresenter {
    private Activity mContext;
    /**
     * Presenter-owned list handed to the adapter, so adding to or removing from the caller's list
     * afterwards does not change what the adapter was given.
     */
    private List<ShortJobInfo> mShortJobApplyList = new ArrayList<>();
    private ShortJobInfoAdapter mShortJobApplyAdapter;
    private OnClickShortApplyListener mListener;
    private RecyclerView mJobApplyRecycler;
    private TextView mNoDataTV;

    public ShortJobApplyPresenter(Activity context) {
        this.mContext = context;
    }

    public View getShortJobApplyView(List<ShortJobInfo> shortJobApplyList) {
        // With a null parent, the inflated root's layout parameters are not applied; whoever adds
        // the returned view supplies them.
        View shortJobApplyView = LayoutInflater.from(mContext).inflate(R.layout.view_job_apply, null);
        mNoDataTV = shortJobApplyView.findViewById(R.id.tv_no_data);
        mJobApplyRecycler = shortJobApplyView.findViewById(R.id.recycler_job_apply);
        mJobApplyRecycler.setNestedScrollingEnabled(false);
        mJobApplyRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .dash(1,
                        ResourceUtils.getColor(mContext, R.color.color_e5e5e5),
                        new float[]{10, 8, 10, 8})
                .build();

        mJobApplyRecycler.addItemDecoration(decoration);
        mShortJobApplyAdapter = new ShortJobInfoAdapter(mContext);
        mJobApplyRecycler.setAdapter(mShortJobApplyAdapter);
        // mListener is read at click time, not now, so setOnClickShortApplyListener may be called
        // before or after this method; with no listener set, a click is ignored.
        mShortJobApplyAdapter.setOnClickItemListener(url -> {
            if (mListener != null) {
                mListener.onClickShortApply(url);
            }
        });
        refreshShortJobApply(shortJobApplyList);
        return shortJobApplyView;
    }

    public void refreshText(String noDataText) {
        mNoDataTV.setText(noDataText);
    }

    public void refreshShortJobApply(List<ShortJobInfo> shortJobApplyList) {
        // A null or empty list only changes visibility, so the previous entries stay in the
        // adapter, just hidden behind the no-data text.
        if (shortJobApplyList == null || shortJobApplyList.isEmpty()) {
            mJobApplyRecycler.setVisibility(View.GONE);
            mNoDataTV.setVisibility(View.VISIBLE);
            return;
        }
        mJobApplyRecycler.setVisibility(View.VISIBLE);
        mNoDataTV.setVisibility(View.GONE);
        mShortJobApplyList.clear();
        mShortJobApplyList.addAll(shortJobApplyList);
        mShortJobApplyAdapter.refresh(mShortJobApplyList);
    }

    public void setOnClickShortApplyListener(OnClickShortApplyListener listener) {
        mListener = listener;
    }

    public interface OnClickShortApplyListener {
        void onClickShortApply(String url);
    }
}
