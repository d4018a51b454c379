/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): a WeChat Pay request. No payment is ever made.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String extData;
}
