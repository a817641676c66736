/*
 * Binds enterprise recruitment entries into one shared item layout through LinkAdapter, filling
 * the name, the positions, a formatted position count and a hurry badge. Its two texts start from
 * string resources and can be replaced with refreshText.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.View;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.JobEnterpriseRecruit;

/**
 * 企业招聘列表
 */
public class JobEnterpriseRecruitAdapter extends LinkAdapter<JobEnterpriseRecruit> {
    private String mPositionNumModel;
    private String mHurryText;

    public JobEnterpriseRecruitAdapter(Context context) {
        super(context, R.layout.recycler_item_job_enterprise);
        mPositionNumModel = mContext.getString(R.string.home_position_num);
        mHurryText = mContext.getString(R.string.home_hurry);
    }

    @Override
    protected String bind(View view, JobEnterpriseRecruit recruit) {
        setText(view, R.id.tv_name, recruit.getEnterpriseName());
        setText(view, R.id.tv_positions, recruit.getPositions());
        // A null template becomes an empty format string, so the count then shows nothing instead
        // of throwing.
        setText(view, R.id.tv_position_num, String.format(mPositionNumModel == null ? "" : mPositionNumModel, recruit.getPositionNum()));
        // The hurry badge is visible only when getHurry() is exactly 1; any other value hides it.
        setText(view, R.id.tv_hurry, mHurryText).setVisibility(recruit.getHurry() == 1 ? View.VISIBLE : View.GONE);
        return recruit.getUrl();
    }

    /** 刷新多语言变量：职位数模板、急聘 */
    public void refreshText(String positionNumModel, String hurryText) {
        mPositionNumModel = positionNumModel;
        mHurryText = hurryText;
        // Redraws every item so rows that are already bound pick up the new texts.
        notifyDataSetChanged();
    }
}
