/*
 * Request body carrying only the order id, set once by the constructor.
 */
package com.norlatro.itferservice.MyWork.Main;

/**
 * 出发的请求体：订单号。
 */
public class GoBean {
    private String orderId;

    public GoBean(String orderId) {
        this.orderId = orderId;
    }
}
