/*
 * Fixed at construction and passed as-is by the two reply calls of MyWork_CaoZuo_Model, so the
 * caller supplies the user id itself.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Bean;

/**
 * 回复对方的取消请求：code 0拒绝 1同意
 */
public class Post_Grab_Reply_Quxiao {
    private String user_id;
    private String requirement_id;
    private int code;

    public Post_Grab_Reply_Quxiao(String user_id, String requirement_id, int code) {
        this.user_id = user_id;
        this.requirement_id = requirement_id;
        this.code = code;
    }
}
