/*
 * Immutable once built: all four fields are set only by the constructor, and MyWork_CaoZuo_Model
 * sends it unchanged for both of its rating calls.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Bean;

/**
 * 评价的请求体：评价人、订单id、星级（1-5）和评语
 */
public class Post_FaDanFang_PingJia {
    private String user_id;
    private String requirement_id;
    private int rank;
    private String comment;

    public Post_FaDanFang_PingJia(String user_id, String requirement_id, int rank, String comment) {
        this.user_id = user_id;
        this.requirement_id = requirement_id;
        this.rank = rank;
        this.comment = comment;
    }
}
