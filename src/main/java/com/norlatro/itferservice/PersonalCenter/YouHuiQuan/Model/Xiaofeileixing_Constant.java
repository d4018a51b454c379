/*
 * Holds static, globally writable values for a selected service item and coupon. They start as
 * null or 0 until code assigns them.
 */
package com.norlatro.itferservice.PersonalCenter.YouHuiQuan.Model;

public class Xiaofeileixing_Constant {
    public static String SERVICE_ITEM_NAME=null;//服务项目名称
    public static int USE_WAY=0;//优惠券使用条件
    public static int YOUHUIQUAN_AMOUNT=0;//优惠券金额
    public static String YOUHUIQUAN_ID=null;//优惠券ID
}
