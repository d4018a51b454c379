/*
 * Carries one boolean value in a final field set by the constructor.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventispast {

	public MessageEventispast(boolean event) {
		super();
		this.event = event;
	}

	public final boolean event;
}
