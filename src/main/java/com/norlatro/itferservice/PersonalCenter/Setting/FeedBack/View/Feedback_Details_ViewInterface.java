/*
 * Callbacks that a presenter uses to show a message or a list of feedback entries on screen.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View;

import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Bean;

import java.util.List;

/**
 * 反馈建议的view
 */

public interface Feedback_Details_ViewInterface {
    void showToast(String msg);
    void showFeedbackDetails(List<Feedback_Details_Bean> msg);

}
