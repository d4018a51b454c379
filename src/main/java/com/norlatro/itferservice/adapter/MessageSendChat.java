/*
 * Bundles a chat message, its target user id, and whether that target is a group, all in final
 * fields set at construction.
 */
package com.norlatro.itferservice.adapter;

import com.norlatro.itferservice.bean.message.ChatMessage;

public class MessageSendChat {

	public MessageSendChat(boolean isGroup,String toUserId,ChatMessage chat) {
		super();
		this.toUserId = toUserId;
		this.chat = chat;
		this.isGroup = isGroup;
	}
	public final String toUserId;
	public final  boolean isGroup;
	public final  ChatMessage chat;
}
