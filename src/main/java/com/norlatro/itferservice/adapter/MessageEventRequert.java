/*
 * Carries a single url string in a final field set at construction.
 */
package com.norlatro.itferservice.adapter;

public class MessageEventRequert {

	public MessageEventRequert(String url) {
		super();
		this.url = url;
	}

	public final String url;
}
