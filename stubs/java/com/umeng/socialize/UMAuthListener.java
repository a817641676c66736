// Stand-in for the share/sign-in SDK's UMAuthListener: the outcome of a sign-in or of dropping one.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    void onComplete(SHARE_MEDIA media, int action, Map<String, String> data);

    void onError(SHARE_MEDIA media, int action, Throwable t);

    void onCancel(SHARE_MEDIA media, int action);
}
