/*
 * Set only through the constructor; MyWork_CaoZuo_Model builds it with the current user's id for
 * four order calls.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Bean;

/**
 * 订单操作（取消、完成、确认）的请求体：操作人和订单id
 */
public class Post_Grab_Quxiao_Bean {
    private String user_id;
    private String requirement_id;

    public Post_Grab_Quxiao_Bean(String user_id, String requirement_id) {
        this.user_id = user_id;
        this.requirement_id = requirement_id;
    }
}
