/*
 * Serializable entry for a user attached to a post, such as one in a post's favor list: an icon
 * id, a user id and a nickname.
 */
package com.norlatro.itferservice.Square.Bean;

import android.text.TextUtils;

import java.io.Serializable;

//用户信息 实体
public class Square_User implements Serializable {

	private String ICON;
	private String userID;
	private String nickName;

	public Square_User() {
	}

	/**
	 * Arguments are taken in the order icon, user id, name, and are stored without checks.
	 */
	public Square_User(String icon, String uer_id, String name) {
		this.ICON = icon;
		this.userID = uer_id;
		this.nickName = name;
	}

	public String getICON() {
		return ICON;
	}

	public void setICON(String iCON) {
		ICON = iCON;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Returns 匿名用户 when nickName is null or empty. The constructor and the setter both store the
	 * raw value.
	 */
	public String getNickName() {
		String Name="匿名用户";
		if (TextUtils.isEmpty(nickName)) {
			return Name;
		}
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
