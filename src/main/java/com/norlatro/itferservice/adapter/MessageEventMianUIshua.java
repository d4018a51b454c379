/*
 * Carries one int code in a final field set by the constructor.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventMianUIshua {

	public MessageEventMianUIshua(int event) {
		super();
		this.event = event;
	}
	public final int event;
}
