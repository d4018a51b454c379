/*
 * Carries the reply of the user/userCredit/{user_id} request: two integer credit-point counts and
 * two double rates, one of each suffixed PUB and one REC, each with a plain getter and setter.
 */
package com.norlatro.itferservice.login.Bean;

public class XinYongZhi_Bean {
    private int CREDITPOINTS_REC;
    private int CREDITPOINTS_PUB;

    /**
     * The rates are doubles and default to 0.0 when the reply omits them, as the point counts
     * default to 0.
     */
    private double FAVORABLERATE_PUB;
    private double FAVORABLERATE_REC;

    public double getFAVORABLERATE_REC() {
        return FAVORABLERATE_REC;
    }

    public void setFAVORABLERATE_REC(double FAVORABLERATE_REC) {
        this.FAVORABLERATE_REC = FAVORABLERATE_REC;
    }

    public double getFAVORABLERATE_PUB() {
        return FAVORABLERATE_PUB;
    }

    public void setFAVORABLERATE_PUB(double FAVORABLERATE_PUB) {
        this.FAVORABLERATE_PUB = FAVORABLERATE_PUB;
    }

    public int getCREDITPOINTS_PUB() {
        return CREDITPOINTS_PUB;
    }

    public void setCREDITPOINTS_PUB(int CREDITPOINTS_PUB) {
        this.CREDITPOINTS_PUB = CREDITPOINTS_PUB;
    }

    public int getCREDITPOINTS_REC() {
        return CREDITPOINTS_REC;
    }

    public void setCREDITPOINTS_REC(int CREDITPOINTS_REC) {
        this.CREDITPOINTS_REC = CREDITPOINTS_REC;
    }
}
