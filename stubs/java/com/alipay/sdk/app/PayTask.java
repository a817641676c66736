// Stand-in for the Alipay SDK's PayTask. There is no payment service on this host, so nothing is paid:
// every order answers resultStatus 4000 (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; the answer holds resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo) {
        return unavailable();
    }

    static Map<String, String> unavailable() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "no payment service on this device");
        result.put("result", "");
        return result;
    }
}
