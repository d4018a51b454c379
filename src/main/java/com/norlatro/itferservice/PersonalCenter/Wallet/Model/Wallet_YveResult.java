package com.norlatro.itferservice.PersonalCenter.Wallet.Model;

/**
 * Reply of account/userBalance: status "0" and the balance as a number in result.
 */
public class Wallet_YveResult {
    private String status;
    private Object result;

    public String getStatus() {
        return status;
    }

    public Object getResult() {
        return result;
    }
}
