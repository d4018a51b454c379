/*
 * Holds the outcome code of an add-friend request in a single int.
 */
package com.norlatro.itferservice.bean;

/**
 * 加好友的结果：1、3 需对方验证（打招呼），2、4 直接成为好友，5 失败
 */
public class AddAttentionResult {
    private int type;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
