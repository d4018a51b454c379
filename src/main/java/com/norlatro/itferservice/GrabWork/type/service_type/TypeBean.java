/*
 * Plain bean with getters and setters; GrabWork_Fragment copies TYPE into a tag's item id and NAME
 * into its item name.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

/**
 * 报修类型：TYPE 为类型编号（0 表示全部类型），NAME 为名称。
 */
public class TypeBean {
    private int TYPE;
    private String NAME;

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
