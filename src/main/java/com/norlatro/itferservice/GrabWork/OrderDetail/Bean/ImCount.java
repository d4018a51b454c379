/*
 * Three private fields (status, message, result) with no constructor or accessors.
 */
package com.norlatro.itferservice.GrabWork.OrderDetail.Bean;

/**
 * 用户的 IM 账号查询结果。
 */
public class ImCount {
    private int status;
    private String msg;
    private String result;
}
