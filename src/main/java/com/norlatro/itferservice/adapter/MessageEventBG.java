/*
 * Carries a single boolean in a final field set once by the constructor.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventBG {

	public MessageEventBG(boolean flag) {
		super();
		this.flag = flag;
	}
	public final boolean flag;
}
