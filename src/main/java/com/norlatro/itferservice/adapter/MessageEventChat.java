/*
 * Pairs a chat message with the recipient id toUesrId, both held in final fields set at
 * construction.
 */
package com.norlatro.itferservice.adapter;

import com.norlatro.itferservice.bean.message.ChatMessage;

public class MessageEventChat {

	public MessageEventChat(ChatMessage event,String toUesrId) {
		super();
		this.event = event;
		this.toUesrId = toUesrId;
	}
	public final ChatMessage event;
	public final String toUesrId;
}
