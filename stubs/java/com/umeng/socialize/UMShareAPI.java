// Stand-in for the share/sign-in SDK's UMShareAPI (QQ, WeChat and Weibo sign-in). This host has no platform
// client to sign in with, so nobody is signed in: every sign-in ends in onError with the reason.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Signs in with the platform and fetches the user's profile. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onError(media, UMAuthListener.ACTION_GET_PROFILE, new Throwable(unavailable(media)));
    }

    /** Drops the platform's sign-in; nobody was ever signed in, so there is nothing left to drop. */
    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onComplete(media, UMAuthListener.ACTION_DELETE, Collections.emptyMap());
    }

    /** Results a platform client hands back; no sign-in or share is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Why the platform can't be reached: its keys were not set, or this host has no client for it. */
    static String unavailable(SHARE_MEDIA media) {
        PlatformConfig.Platform platform = PlatformConfig.getPlatform(media);
        if (platform == null || TextUtils.isEmpty(platform.appId) || TextUtils.isEmpty(platform.appkey)) {
            return media + " app keys not set";
        }
        return "no " + media + " client on this device";
    }
}
