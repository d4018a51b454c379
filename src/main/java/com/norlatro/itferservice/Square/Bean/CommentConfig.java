/*
 * A plain mutable holder: callers set the public fields directly, and toString joins every field
 * into one readable line.
 */
package com.norlatro.itferservice.Square.Bean;

/**
 * 评论输入的配置：评论哪条帖子、回复哪位评论者
 */
public class CommentConfig {
    public static enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;//帖子在列表中的位置
    public int commentPosition;//被回复评论在帖子评论中的位置
    public Type commentType;
    public String square_id;//帖子ID
    public String comment_userid;//帖子发布者ID
    public String LEAVER_ID;//被回复评论者ID
    public String leaverName;//被回复评论者名字

    @Override
    public String toString() {
        return "circlePosition = " + circlePosition + "; commentPosition = " + commentPosition
                + "; commentType ＝ " + commentType + "; square_id = " + square_id
                + "; comment_userid = " + comment_userid + "; LEAVER_ID = " + LEAVER_ID
                + "; leaverName = " + leaverName;
    }
}
