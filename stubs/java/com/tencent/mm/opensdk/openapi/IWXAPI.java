// Stand-in for the WeChat open SDK's IWXAPI: hands requests to the WeChat client.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** False when the request could not be handed to the client. */
    boolean sendReq(PayReq req);
}
