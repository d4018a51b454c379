/*
 * Event object carrying one string, posted as an image path elsewhere here.
 */
package com.norlatro.itferservice.video;

public class MessageEventGpu {
    public final String event;

    public MessageEventGpu(String event) {
        this.event = event;
    }
}
