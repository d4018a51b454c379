/*
 * Filled through setters; look is a primitive int, so a body built without setLook reports mood 0,
 * and unset strings stay null.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

/**
 * Body of system/feedback. look is the chosen mood, 0 to 3.
 */
public class Feedback_Bean {
    private String user_id;
    private String feedback_content;
    private int look;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setLook(int look) {
        this.look = look;
    }
}
