/*
 * Carries a single int count in a final field set at construction.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventHongdian {

	public MessageEventHongdian(int number) {
		super();
		this.number = number;
	}
	public final int number;
}
