/*
 * Event object carrying a single integer code, set once at construction.
 */
package com.norlatro.itferservice.contact;

public class UpdateNumEvent {
    private int event;

    public UpdateNumEvent(int event) {
        this.event = event;
    }
}
