/*
 * Carries one message string, set when the object is built.
 */
package com.norlatro.itferservice.PersonalCenter;

public class MessageLoginOut {
    public String msg;

    public MessageLoginOut(String msg) {
        this.msg = msg;
    }
}
