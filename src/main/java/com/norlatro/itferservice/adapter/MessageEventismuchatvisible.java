/*
 * Carries one int value in a final field set at construction.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventismuchatvisible {

	public MessageEventismuchatvisible(int event) {
		super();
		this.event = event;
	}

	public final int event;
}
