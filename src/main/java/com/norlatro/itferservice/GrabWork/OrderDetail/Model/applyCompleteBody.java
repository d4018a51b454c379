/*
 * Request body set once by the constructor, which takes the order id first and the user id second.
 */
package com.norlatro.itferservice.GrabWork.OrderDetail.Model;

/**
 * 申请完工的请求体：订单号和维修人员 id。
 */
public class applyCompleteBody {
    private String orderId;
    private String userId;

    public applyCompleteBody(String orderId, String userId) {
        this.orderId = orderId;
        this.userId = userId;
    }
}
