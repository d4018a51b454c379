/*
 * Wraps one chat message in a final field assigned when the object is constructed.
 */
package com.norlatro.itferservice.adapter;

import com.norlatro.itferservice.bean.message.ChatMessage;

public class MessageEventClickble {

	public MessageEventClickble(ChatMessage event) {
		super();
		this.event = event;
	}

	public final ChatMessage event;
}
