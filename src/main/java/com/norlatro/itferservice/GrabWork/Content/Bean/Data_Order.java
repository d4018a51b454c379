/*
 * Holds one order entry for display. Text, destination, type, price, poster name and time are all
 * plain strings, and there is one boolean flag. Content_Fragment_Model.getData fills it through
 * the setters, and nothing here validates or derives values.
 */
package com.norlatro.itferservice.GrabWork.Content.Bean;

import java.io.Serializable;

public class Data_Order implements Serializable{
    private String orderText;//订单详情评论
    private String destination;//订单地点
    private String orderType;//订单类型
    /**
     * Price is text such as "5", so any arithmetic needs the caller to parse it first.
     */
    private String orderMonney;//订单价钱
    private boolean isGrab;  //是否是通缉令
    private String usrName;   //下单者用户名
    private String time;    //下单时间

    /**
     * The accessors are isGrab/setGrab because the field itself is named isGrab.
     */
    public boolean isGrab() {
        return isGrab;
    }

    public void setGrab(boolean grab) {
        isGrab = grab;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderText() {
        return orderText;
    }

    public void setOrderText(String orderText) {
        this.orderText = orderText;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderMonney() {
        return orderMonney;
    }

    public void setOrderMonney(String orderMonney) {
        this.orderMonney = orderMonney;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }
}
