/*
 * Holds a user id and an order id; both are set only by the constructor and have no accessors.
 */
package com.norlatro.itferservice.GrabWork.Main.Bean;

/**
 * 接单人和订单号。
 */
public class ReceiveBean {
    private String userId;
    private String requirementId;

    public ReceiveBean(String userId, String requirementId) {
        this.userId = userId;
        this.requirementId = requirementId;
    }
}
