/*
 * Plain holder of a company's ID and name. id is a String here, while User.companyId is an int.
 */
package com.norlatro.itferservice.bean.company;

/**
 * IM 服务器上的公司
 */
public class Companys {
    private String id;
    private String companyName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
}
