/*
 * Data holder for one entry of the customer-service list loaded by Login_Model.getKefuData: a real
 * name and an IM account.
 */
package com.norlatro.itferservice.login.Bean;

public class KeFu_Bean {
    private String REAl_NAME;
    private String IMACCOUNT;

    public String getREAl_NAME() {
        return REAl_NAME;
    }

    public void setREAl_NAME(String REAl_NAME) {
        this.REAl_NAME = REAl_NAME;
    }

    public String getIMACCOUNT() {
        return IMACCOUNT;
    }

    public void setIMACCOUNT(String IMACCOUNT) {
        this.IMACCOUNT = IMACCOUNT;
    }
}
