// Stand-in for the WeChat open SDK's WXAPIFactory. This host has no WeChat client, so no request can be
// handed over and nothing is paid: sendReq answers false.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
