/*
 * Carries one string payload in a final field set by the constructor.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventshuaxin {

	public MessageEventshuaxin(String event) {
		super();
		this.event = event;
	}

	public final String event;
}
