/*
 * Mutable holder for the five strings of a comment being posted: post id, user id, receiver id,
 * leaver id and comment text.
 */
package com.norlatro.itferservice.Square.Bean;

//发表评论实体

public class Comment_Post_Bean {

	private String square_id;
	private String user_id;
	private String receiver_id;
	private String leaver_id;
	private String content;

	/**
	 * The no-argument constructor leaves every field null until its setter is called.
	 */
	public Comment_Post_Bean() {
	}

	/**
	 * Assigns all five values exactly as given, with no checks, so nulls and empty strings are
	 * stored as they are.
	 */
	public Comment_Post_Bean(String square_id, String user_id,
			String receiver_id, String leaver_id, String content) {
		super();
		this.square_id = square_id;
		this.user_id = user_id;
		this.receiver_id = receiver_id;
		this.leaver_id = leaver_id;
		this.content = content;
	}

	public String getSquare_id() {
		return square_id;
	}

	public void setSquare_id(String square_id) {
		this.square_id = square_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}

	public String getLeaver_id() {
		return leaver_id;
	}

	public void setLeaver_id(String leaver_id) {
		this.leaver_id = leaver_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
