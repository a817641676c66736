/*
 * Loads network images into ImageViews with Glide in one of two ways. The first shows a
 * placeholder that also stands in on error. The second circle-crops the image to a given pixel
 * size.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 网络图片加载；用应用的Context，页面关闭后才返回的数据也能加载，不会因页面已销毁而出错
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    public static void load(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable is shown while the image loads and kept if the load fails.
        Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /** 圆形图片，宽高为像素 */
    public static void loadCircle(Context context, int width, int height, String url, ImageView imageView) {
        // override sets the target size in pixels that the circle crop is drawn at.
        Glide.with(context.getApplicationContext()).load(url).apply(RequestOptions.circleCropTransform().override(width, height)).into(imageView);
    }
}
