/*
 * Holds the IM wallet balance as a plain double with a getter and setter.
 */
package com.norlatro.itferservice.bean.redpacket;

/**
 * IM 钱包余额
 */
public class Balance {
    private double balance;

    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
}
