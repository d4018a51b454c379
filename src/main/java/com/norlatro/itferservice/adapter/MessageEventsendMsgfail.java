/*
 * Carries one string payload in a final field set at construction.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventsendMsgfail {

	public MessageEventsendMsgfail(String event) {
		super();
		this.event = event;
	}

	public final String event;
}
