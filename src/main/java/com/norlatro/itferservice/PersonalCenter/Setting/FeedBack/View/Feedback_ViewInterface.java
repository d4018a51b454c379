/*
 * View contract with a single callback for showing a message.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View;

/**
 * 反馈建议的view
 */

public interface Feedback_ViewInterface {
    void showToast(String msg);
}
