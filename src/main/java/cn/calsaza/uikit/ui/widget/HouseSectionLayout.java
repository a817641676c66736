/*
 * Inflates a section with a title, subtitle, header more link, item container, no-data text and
 * bottom view-more link. Callers set the texts with refreshSectionText, then call showList to
 * clear the items and learn whether to add any, then add rows with addItem or addItemView. Every
 * row click and both more links report their URL through the single OnClickLinkListener, which
 * drops clicks while it is unset.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;

import java.util.List;

/**
 * 房产首页的区块：标题、更多、条目列表、无数据文字、查看更多；也用作分页里的列表
 */
public class HouseSectionLayout extends LinearLayout {
    private Context mContext;
    private TextView mTitleTV;
    /**
     * Protected so subclasses can fill the subtitle; this class only looks it up.
     */
    protected TextView mSubTitleTV;
    private TextView mMoreTV;
    private TextView mNoDataTV;
    private TextView mViewMoreTV;
    private LinearLayout mItemLayout;
    private OnClickLinkListener mListener;

    public interface OnClickLinkListener {
        void onClickLink(String url);
    }

    public HouseSectionLayout(Context context) {
        this(context, null);
    }

    public HouseSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_house_section, this);
        mTitleTV = findViewById(R.id.tv_title);
        mSubTitleTV = findViewById(R.id.tv_sub_title);
        mMoreTV = findViewById(R.id.tv_more);
        mNoDataTV = findViewById(R.id.tv_no_data);
        mViewMoreTV = findViewById(R.id.tv_view_more);
        mItemLayout = findViewById(R.id.layout_items);
    }

    /** 刷新区块的多语言文字，标题为空时不显示 */
    public void refreshSectionText(String title, String more, String noData, String viewMore) {
        showText(mTitleTV, title);
        mMoreTV.setText(more);
        mNoDataTV.setText(noData);
        mViewMoreTV.setText(viewMore);
    }

    /** 有链接时才显示更多 */
    public void refreshMore(String link) {
        // The header more and the bottom view-more share one link. An empty link hides both, and
        // the same click handler is set either way.
        for (TextView moreTV : new TextView[]{mMoreTV, mViewMoreTV}) {
            moreTV.setVisibility(TextUtils.isEmpty(link) ? GONE : VISIBLE);
            moreTV.setOnClickListener(v -> clickLink(link));
        }
    }

    /** 清空条目，列表为空时显示无数据文字；返回是否有数据 */
    public boolean showList(List<?> list) {
        boolean hasData = list != null && !list.isEmpty();
        // Old items are removed even when the new list has data, so callers add fresh items only
        // after a true result.
        mItemLayout.removeAllViews();
        mItemLayout.setVisibility(hasData ? VISIBLE : GONE);
        mNoDataTV.setVisibility(hasData ? GONE : VISIBLE);
        return hasData;
    }

    public void addItemView(View view) {
        mItemLayout.addView(view);
    }

    /** 加一条：图片、标题、两行说明和按钮，点击报出链接；空文字不显示 */
    public View addItem(String imageUrl, String title, String desc, String info, String action, String link) {
        // Inflated with attachToRoot false so the item gets the container's layout params, then
        // added explicitly. The returned view lets callers adjust it further.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_house_common, mItemLayout, false);
        GlideUtils.load(mContext, imageUrl, R.drawable.shape_holder_home_rect, item.findViewById(R.id.iv_image));
        showText(item.findViewById(R.id.tv_title), title);
        showText(item.findViewById(R.id.tv_desc), desc);
        showText(item.findViewById(R.id.tv_info), info);
        showText(item.findViewById(R.id.tv_action), action);
        item.setOnClickListener(v -> clickLink(link));
        mItemLayout.addView(item);
        return item;
    }

    /**
     * Used for the title and every item field. TextUtils.isEmpty treats null and an empty string
     * alike, so both hide the view.
     */
    protected static void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    protected void clickLink(String link) {
        if (mListener != null) {
            mListener.onClickLink(link);
        }
    }

    public void setOnClickLinkListener(OnClickLinkListener listener) {
        mListener = listener;
    }
}
