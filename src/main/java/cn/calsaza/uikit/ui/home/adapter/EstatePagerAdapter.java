/*
 * Pages a list of PageView objects, using each page's view itself as the pager's key:
 * instantiateItem adds the view to the container and destroyItem removes it. refresh replaces the
 * whole list and notifies the pager, and getPageTitle gives each page's title.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.calsaza.uikit.ui.widget.PageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 PageView 分页，页标题取自 PageView
 */
public class EstatePagerAdapter extends PagerAdapter {
    private final List<PageView> mPageList = new ArrayList<>();

    public void refresh(List<PageView> pageList) {
        // The pages are copied into this adapter's own list, so the caller may change its list
        // without affecting the pager until the next refresh.
        mPageList.clear();
        mPageList.addAll(pageList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mPageList.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** 刷新后已不在列表中的页要重建 */
    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < mPageList.size(); i++) {
            // Views are compared by identity: a view still in the list keeps its index, and one
            // that is gone gets POSITION_NONE.
            if (mPageList.get(i).getView() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageList.get(position).getTitle();
    }
}
