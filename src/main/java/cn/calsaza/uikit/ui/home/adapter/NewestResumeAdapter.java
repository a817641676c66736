/*
 * Binds newest-resume entries through LinkAdapter, showing the name directly and the age, expected
 * position and expected location through format templates. The three templates come from string
 * resources at construction, and refreshText can replace them and redraw every row.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.View;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.NewestResume;

/**
 * 最新简历列表
 */
public class NewestResumeAdapter extends LinkAdapter<NewestResume> {
    private String mPositionModel;
    private String mLocationModel;
    private String mAgeModel;

    public NewestResumeAdapter(Context context) {
        super(context, R.layout.recycler_item_newest_resume);
        mPositionModel = mContext.getString(R.string.home_expect_position);
        mLocationModel = mContext.getString(R.string.home_expect_location);
        mAgeModel = mContext.getString(R.string.home_age);
    }

    @Override
    protected String bind(View view, NewestResume resume) {
        setText(view, R.id.tv_name, resume.getName());
        // Each template takes one argument; for example a template "%s years" with age 25 gives
        // "25 years". A null template formats as an empty string, so the field shows nothing.
        setText(view, R.id.tv_age, String.format(mAgeModel == null ? "" : mAgeModel, resume.getAge()));
        setText(view, R.id.tv_expect_position, String.format(mPositionModel == null ? "" : mPositionModel, resume.getExpectPosition()));
        setText(view, R.id.tv_expect_location, String.format(mLocationModel == null ? "" : mLocationModel, resume.getExpectLocation()));
        return resume.getUrl();
    }

    /** 刷新多语言变量：期望职位、期望地点、年龄模板 */
    public void refreshText(String positionModel, String locationModel, String ageModel) {
        mPositionModel = positionModel;
        mLocationModel = locationModel;
        mAgeModel = ageModel;
        notifyDataSetChanged();
    }
}
