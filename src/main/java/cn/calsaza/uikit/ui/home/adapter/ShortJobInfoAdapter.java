/*
 * Binds short-term job entries through LinkAdapter, filling the title, salary, area and publish
 * date as plain text and returning each entry's URL as its click link.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.View;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.ShortJobInfo;

/**
 * 短工招聘 / 短工求职列表
 */
public class ShortJobInfoAdapter extends LinkAdapter<ShortJobInfo> {

    public ShortJobInfoAdapter(Context context) {
        super(context, R.layout.recycler_item_short_job);
    }

    @Override
    protected String bind(View view, ShortJobInfo info) {
        setText(view, R.id.tv_title, info.getTitle());
        setText(view, R.id.tv_salary, info.getSalary());
        setText(view, R.id.tv_area, info.getArea());
        setText(view, R.id.tv_publish_date, info.getPublishDate());
        return info.getUrl();
    }
}
