// Stand-in for the share/sign-in SDK's PlatformConfig: keeps each platform's app keys.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, Platform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new Platform(appId, appKey));
    }

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new Platform(appId, appSecret));
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.put(SHARE_MEDIA.SINA, new Platform(appKey, appSecret));
    }

    /** The platform's keys, or null when none were set. */
    public static Platform getPlatform(SHARE_MEDIA media) {
        return configs.get(media);
    }

    public static class Platform {
        public final String appId;
        public final String appkey;

        Platform(String appId, String appkey) {
            this.appId = appId;
            this.appkey = appkey;
        }
    }
}
