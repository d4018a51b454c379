/*
 * Immutable event that carries one final string, set once in the constructor.
 */
package com.norlatro.itferservice.bean;

/**
 * XMPP 消息发送成功，event 为消息的 packetId
 */
public class MessageEventVoicemeetresult {

	public MessageEventVoicemeetresult(String event) {
		super();
		this.event = event;
	}

	public final String event;
}
