/*
 * Immutable value holder: the three fields are final and set only by the constructor.
 */
package com.norlatro.itferservice.xmpp;

/**
 * 预览后确认发送的视频：时长（秒）、大小和路径
 */
public class MessageVideoFile {
	public final int timelen;
	public final long length;
	public final String path;

	public MessageVideoFile(int timelen, long length, String path) {
		this.timelen = timelen;
		this.length = length;
		this.path = path;
	}
}
