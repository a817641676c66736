// Stand-in for the Alipay SDK's AuthTask. There is no sign-in service on this host, so nobody is signed in:
// every request answers resultStatus 4000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Signs in with the signed auth info; the answer holds resultStatus, memo and result. */
    public Map<String, String> authV2(String authInfo) {
        return PayTask.unavailable();
    }
}
