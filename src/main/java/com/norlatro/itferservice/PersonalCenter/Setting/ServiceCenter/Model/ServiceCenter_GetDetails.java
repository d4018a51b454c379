package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model;

/**
 * Result of system/getConsult/{id}: the answer text of one question.
 */
public class ServiceCenter_GetDetails {
    private String CONTENT;

    public String getContent() {
        return CONTENT;
    }
}
