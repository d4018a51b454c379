/*
 * Holds profile-page data: four int counters plus a nickname and an icon id. It adds a placeholder
 * fallback for the nickname and builds an icon URL from the icon id.
 */
package com.norlatro.itferservice.Square.Bean;

import android.text.TextUtils;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;

//个人中心信息实体类
public class UserDetails_Bean {
	private int requirement;
	private int gender;
	private int creditpoints;
	private int transaction;
	private String NICKNAME;
	/**
	 * Has a setter but no plain getter, so this value is read only through getUserIcon.
	 */
	private String ICON;

	/**
	 * Builds BASE_URL() + "files/pictures/" + ICON + "/0/0", the same form as
	 * Square_TieZi.getUserIcon1. A null or empty ICON gives "".
	 */
	public String getUserIcon() {
		String headicon = "";
		if (!TextUtils.isEmpty(ICON)) {
			return MyHttpHelper.getInstance().BASE_URL() + "files/pictures/"
					+ ICON + "/0/0";
		} else {
			return headicon;
		}
	}


	public int getRequirement() {
		return requirement;
	}

	public void setRequirement(int requirement) {
		this.requirement = requirement;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getCreditpoints() {
		return creditpoints;
	}

	public void setCreditpoints(int creditpoints) {
		this.creditpoints = creditpoints;
	}

	/**
	 * Returns 匿名用户 for a null or empty NICKNAME, so this getter never yields null.
	 */
	public String getNICKNAME() {
		if (TextUtils.isEmpty(NICKNAME)) {
			return "匿名用户";
		} else {
			return NICKNAME;
		}
	}

	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}

	public void setICON(String iCON) {
		ICON = iCON;
	}

	public int getTransaction() {
		return transaction;
	}

	public void setTransaction(int transaction) {
		this.transaction = transaction;
	}

}
