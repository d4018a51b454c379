/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): WeChat is a service that is not rebuilt, so the
 * handle acts as on a device without a signed-in WeChat: it supports no payment (answers unpaid) and takes
 * no sign-in request (answers not signed in).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
