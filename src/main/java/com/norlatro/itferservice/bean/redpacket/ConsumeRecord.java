/*
 * Carries one wallet top-up entry as three plain fields (amount, payment status and time), with no
 * checks on the values set; status follows the class comment's codes.
 */
package com.norlatro.itferservice.bean.redpacket;

/**
 * IM 钱包的一条充值记录；status 1 已到账，0 待支付
 */
public class ConsumeRecord {
    private double money;
    private int status;
    private long time;

    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
