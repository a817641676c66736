/*
 * Inflates a single banner image for the given banner and reports the banner's link to a listener
 * when it is tapped. A null banner gives an empty image URI and an empty link string rather than a
 * NullPointerException.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.Banner;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeBannerPresenter {
    private Context mContext;
    private Banner mBannerInfo;
    private int advPos;

    /**
     * Public and also settable through setOnClickAdvListener; either way it is read at tap time.
     */
    public OnClickAdvListener mListener;

    public HomeBannerPresenter(Context context, Banner bannerInfo, int advPos) {
        this.mContext = context;
        this.mBannerInfo = bannerInfo;
        this.advPos = advPos;
    }

    public View getView() {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_adv, null);

        SimpleDraweeView advIV = view.findViewById(R.id.iv_adv);
        advIV.setImageURI
                (Uri.parse(mBannerInfo == null ? "" : mBannerInfo.getBannerUrl()));
        // Because the listener is looked up on each tap, it may be set after getView.
        advIV.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickAdv(mBannerInfo == null ? "" : mBannerInfo.getLink());
            }
        });

        return view;
    }

    public void setOnClickAdvListener(OnClickAdvListener listener) {
        mListener = listener;
    }

    public interface OnClickAdvListener {
        void onClickAdv(String linkUrl);
    }
}
