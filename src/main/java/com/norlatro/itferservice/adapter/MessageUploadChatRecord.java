/*
 * Pairs a target user id with a string of chat ids; both fields are public and can be reassigned
 * after construction.
 */
package com.norlatro.itferservice.adapter;

public class MessageUploadChatRecord {

	public MessageUploadChatRecord(String toUserId, String chatIds) {
		super();
		this.toUserId = toUserId;
		this.chatIds = chatIds;
	}

	public String toUserId;
	public String chatIds;
}
