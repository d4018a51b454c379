/*
 * Serializable record of one comment on a post. It holds who left the comment, who it answers,
 * when it was made and its text, along with display data (name, icon, phone, IM account) for both
 * the leaver and the receiver. Every field is a plain get/set pair except leaverName, whose getter
 * substitutes a placeholder. toString prints every raw field.
 */
package com.norlatro.itferservice.Square.Bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 评论信息的 实体
 */

public class Square_Comment implements Serializable {

	private String leaverPhone;
	private String CREATE_TIME;
	private String CONTENT;
	private String SQUARE_ID;
	private String leaverName;
	private String leaverIcon;// 评论者的头像id
	private String ID;// 该评论对应的id
	private String LEAVER_ID;// 评论者userid
	private String leaverImaccount;
	private String RECEIVER_ID;
	private String receiverIcon;
	private String receiverName;
	private String receiverPhone;

	public String getLeaverPhone() {
		return leaverPhone;
	}

	public void setLeaverPhone(String leaverPhone) {
		this.leaverPhone = leaverPhone;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String CONTENT) {
		this.CONTENT = CONTENT;
	}

	public String getSQUARE_ID() {
		return SQUARE_ID;
	}

	public void setSQUARE_ID(String SQUARE_ID) {
		this.SQUARE_ID = SQUARE_ID;
	}

	/**
	 * Returns the fixed placeholder 匿名用户 ("anonymous user") when leaverName is null or empty, so
	 * this getter never yields null. setLeaverName still stores the raw value.
	 */
	public String getLeaverName() {
		if (TextUtils.isEmpty(leaverName)) {
			return "匿名用户";
		}
		return leaverName;
	}

	public void setLeaverName(String leaverName) {
		this.leaverName = leaverName;
	}

	public String getLeaverIcon() {
		return leaverIcon;
	}

	public void setLeaverIcon(String leaverIcon) {
		this.leaverIcon = leaverIcon;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getLEAVER_ID() {
		return LEAVER_ID;
	}

	public void setLEAVER_ID(String LEAVER_ID) {
		this.LEAVER_ID = LEAVER_ID;
	}

	public String getLeaverImaccount() {
		return leaverImaccount;
	}

	public void setLeaverImaccount(String leaverImaccount) {
		this.leaverImaccount = leaverImaccount;
	}

	public String getRECEIVER_ID() {
		return RECEIVER_ID;
	}

	public void setRECEIVER_ID(String RECEIVER_ID) {
		this.RECEIVER_ID = RECEIVER_ID;
	}

	public String getReceiverIcon() {
		return receiverIcon;
	}

	public void setReceiverIcon(String receiverIcon) {
		this.receiverIcon = receiverIcon;
	}

	/**
	 * Unlike getLeaverName, the receiver getters have no fallback and return whatever was set,
	 * including null.
	 */
	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	/**
	 * Reads the fields directly rather than through the getters. An unset leaverName therefore
	 * prints as null, and an empty one as '', instead of as the anonymous placeholder.
	 */
	@Override
	public String toString() {
		return "Square_Comment{" +
				"leaverPhone='" + leaverPhone + '\'' +
				", CREATE_TIME='" + CREATE_TIME + '\'' +
				", CONTENT='" + CONTENT + '\'' +
				", SQUARE_ID='" + SQUARE_ID + '\'' +
				", leaverName='" + leaverName + '\'' +
				", leaverIcon='" + leaverIcon + '\'' +
				", ID='" + ID + '\'' +
				", LEAVER_ID='" + LEAVER_ID + '\'' +
				", leaverImaccount='" + leaverImaccount + '\'' +
				", RECEIVER_ID='" + RECEIVER_ID + '\'' +
				", receiverIcon='" + receiverIcon + '\'' +
				", receiverName='" + receiverName + '\'' +
				", receiverPhone='" + receiverPhone + '\'' +
				'}';
	}
}
