/*
 * Carries the six values of one registration request, and an instance is sent as the body of the
 * register call. The class declares only the six-argument constructor, so each instance is filled
 * in one step and can be changed afterwards through the setters.
 */
package com.norlatro.itferservice.Register.Bean;

public class RegisterBean {
    private String USER_NAME;
    private String PASSWORD;
    private String TEL;
    private int UNIVERSITY_ID;
    private int REGION_ID;
    private String REAL_NAME;

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public int getUNIVERSITY_ID() {
        return UNIVERSITY_ID;
    }

    public void setUNIVERSITY_ID(int UNIVERSITY_ID) {
        this.UNIVERSITY_ID = UNIVERSITY_ID;
    }


    public int getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(int REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    /**
     * Stores the arguments in declaration order with no checks. RegisterInfo_Presenter passes the
     * verification secret code in the first, USER_NAME, position.
     */
    public RegisterBean(String USER_NAME, String PASSWORD, String TEL, int UNIVERSITY_ID, int REGION_ID, String REAL_NAME) {
        this.USER_NAME = USER_NAME;
        this.PASSWORD = PASSWORD;
        this.TEL = TEL;
        this.UNIVERSITY_ID = UNIVERSITY_ID;
        this.REGION_ID = REGION_ID;
        this.REAL_NAME = REAL_NAME;
    }
}
