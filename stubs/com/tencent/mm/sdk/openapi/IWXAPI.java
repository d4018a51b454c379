/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the API handle the app talks to WeChat through.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** The WeChat version's API level; 0 when WeChat is not there. */
    int getWXAppSupportAPI();

    /** False when WeChat did not take the request. */
    boolean sendReq(BaseReq req);
}
