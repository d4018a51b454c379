/*
 * Mutable holder for a favor request made of an int flag plus post id and user id strings.
 */
package com.norlatro.itferservice.Square.Bean;

//点赞接口实体

public class Favor_Post_Bean {
	/**
	 * Holds 0 after the no-argument constructor, because an int field is not left null.
	 */
	private int flag;
	private String square_id;
	private String user_id;

	public Favor_Post_Bean() {
	}

	public Favor_Post_Bean(int flag, String square_id, String user_id) {
		super();
		this.flag = flag;
		this.square_id = square_id;
		this.user_id = user_id;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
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

}
