package com.norlatro.itferservice.PersonalCenter.Wallet.Model;

/**
 * One purse record from account/purseRecords. OPERATION: 1 recharge, 2 withdrawal, 3 transfer,
 * 4 spending.
 */
public class Xiaofeijilu_holder {
    private Double AMOUNT;
    private int OPERATION;
    private String CREATE_TIME;

    public Double getAMOUNT() {
        return AMOUNT;
    }

    public int getOPERATION() {
        return OPERATION;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }
}
