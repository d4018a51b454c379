/*
 * A serializable holder for a help request: user and service item ids, content, a for_who code,
 * price, destination, address, prepare time and an optional coupon id. The constructor fills every
 * field except the coupon id, which stays null until setUser_coupon_id is called. toString joins
 * only the non-empty string fields and leaves out for_who, price and the coupon id.
 */
package com.norlatro.itferservice.Release.Bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Post_FindHelp_Info implements Serializable
{
    private  String user_id;

    private  String  service_item_id;

    private  String content;

    private  int for_who;

    private  double price;

    private  String destination;

    private  String address;

    private  String prepare_time;

    /**
     * Not set by the constructor, so it is null unless setUser_coupon_id is called.
     */
    private  String user_coupon_id;

    /**
     * Stores each argument as given, without checking it.
     */
    public Post_FindHelp_Info(String user_id, String service_item_id, String content, int for_who, double price, String destination, String address, String prepare_time) {
        this.user_id = user_id;
        this.service_item_id = service_item_id;
        this.content = content;
        this.for_who = for_who;
        this.price = price;
        this.destination = destination;
        this.address = address;
        this.prepare_time = prepare_time;
    }



    @Override
    public String toString()
    {
        // Fields are appended with no separator, so the output cannot be split back into fields.
        // For example, user_id "7", service_item_id "3", content null and destination "Hall" give
        // "73Hall".
        StringBuilder stringBuilder = new StringBuilder();
        // TextUtils.isEmpty is true for both null and "", so either value is skipped.
        if(!TextUtils.isEmpty(user_id))
        {
            stringBuilder.append(user_id);
        }
        if(!TextUtils.isEmpty(service_item_id))
        {
            stringBuilder.append(service_item_id);
        }
        if(!TextUtils.isEmpty(content))
        {
            stringBuilder.append(content);
        }
        if(!TextUtils.isEmpty(destination))
        {
            stringBuilder.append(destination);
        }
        if(!TextUtils.isEmpty(address))
        {
            stringBuilder.append(address);
        }
        if(!TextUtils.isEmpty(prepare_time))
        {
            stringBuilder.append(prepare_time);
        }
        return stringBuilder.toString();
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getService_item_id() {
        return service_item_id;
    }

    public void setService_item_id(String service_item_id) {
        this.service_item_id = service_item_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFor_who() {
        return for_who;
    }

    public void setFor_who(int for_who) {
        this.for_who = for_who;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrepare_time() {
        return prepare_time;
    }

    public void setPrepare_time(String prepare_time) {
        this.prepare_time = prepare_time;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }
}
