/*
 * Serializable holder of five string fields, so it can be passed whole between components. The
 * upper-case field names give accessors such as getSTU_ID and getIM_ACCOUNT.
 */
package com.norlatro.itferservice.bean;

import java.io.Serializable;

/**
 * 按 IM 账号查到的学生信息
 */
public class PersonalDetailsBean implements Serializable {
    private String STU_ID;
    private String IM_ACCOUNT;
    private String NAME;
    private String TEL;
    private String ADDRESS;

    public String getSTU_ID() { return STU_ID; }
    public void setSTU_ID(String STU_ID) { this.STU_ID = STU_ID; }
    public String getIM_ACCOUNT() { return IM_ACCOUNT; }
    public void setIM_ACCOUNT(String IM_ACCOUNT) { this.IM_ACCOUNT = IM_ACCOUNT; }
    public String getNAME() { return NAME; }
    public void setNAME(String NAME) { this.NAME = NAME; }
    public String getTEL() { return TEL; }
    public void setTEL(String TEL) { this.TEL = TEL; }
    public String getADDRESS() { return ADDRESS; }
    public void setADDRESS(String ADDRESS) { this.ADDRESS = ADDRESS; }
}
