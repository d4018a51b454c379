/*
 * Describes one entry of the school list that the server returns: a region id and name paired with
 * a university id and name. No constructor is declared, so the default one leaves the ints at 0
 * and the strings null until they are set.
 */
package com.norlatro.itferservice.Register.Bean;

public class SchoolInfoBean {
    private int REGION;
    private String REGION_NAME;
    private int UNIVERSITY;
    private String UNIVERSITY_NAME;

    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public void setREGION_NAME(String REGION_NAME) {
        this.REGION_NAME = REGION_NAME;
    }

    public String getUNIVERSITY_NAME() {
        return UNIVERSITY_NAME;
    }

    public void setUNIVERSITY_NAME(String UNIVERSITY_NAME) {
        this.UNIVERSITY_NAME = UNIVERSITY_NAME;
    }


    public int getREGION() {
        return REGION;
    }

    public void setREGION(int REGION) {
        this.REGION = REGION;
    }

    public int getUNIVERSITY() {
        return UNIVERSITY;
    }

    public void setUNIVERSITY(int UNIVERSITY) {
        this.UNIVERSITY = UNIVERSITY;
    }
}
