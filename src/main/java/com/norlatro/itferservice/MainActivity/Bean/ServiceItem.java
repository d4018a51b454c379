/*
 * Serializable holder for one service item: names, three prices, display texts, icon and link
 * strings, numeric ids and flags, a show order, a visibility status and a local selection flag.
 * Each field is read and written through a plain getter and setter with no checks.
 */
package com.norlatro.itferservice.MainActivity.Bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape, so adding or
 * removing a field makes copies serialized before the change unreadable.
 */
public class ServiceItem implements Serializable {

	/**
	 * Nothing assigns fields on construction, so unset numbers read 0 and unset strings read null.
	 */
	private String SERVICE_ITEM_NAME;
	private float MIN_PRICE; //推荐价格
	private float MAX_PRICE; //推荐价格
	private String I_SERVICE_ITEM_URL;
	/**
	 * Nothing here keeps DEFAULT_PRICE between MIN_PRICE and MAX_PRICE, or keeps MIN_PRICE at or
	 * below MAX_PRICE.
	 */
	private float DEFAULT_PRICE;
	private String HINT;  //总价提示
	private String DESTINATION_TITLE;
	private String A_SERVICE_ITEM_URL;
	/**
	 * Two ids exist side by side: this one is an int and ID below is a String, each with its own
	 * getter.
	 */
	private int SERVICE_ITEM_ID;
	/**
	 * Stored as an int rather than a boolean, so any number is kept as given.
	 */
	private int IS_FREE;
	private int UNIVERSITY;
	private int REGION;
	private String ID;
	private String TIME_TITLE;   //时间提示
	/**
	 * Kept as text and never parsed here.
	 */
	private String CREATE_TIME;
	private String CONTENT_TITLE;  //标题
	private String CHOOSE_SERVICEITEM_ICON;
	private String TRANSIACTIONRECORD_SERVICEITEM_ICON;
	private String BUTTON_TEXT;
	private String EXTRA;
	private int SHOW_ORDER;
	private int status;  //服务状态1：显示   0：隐藏
	/**
	 * Starts false. Because it is not transient, it is serialized with the other fields, so a copy
	 * passed through a Bundle keeps the selection.
	 */
	private boolean isSelected=false;

	public int getStatus() {
		return status;
	}

	/**
	 * Any int is accepted, not only the 1 and 0 named in the field's comment.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getSERVICE_ITEM_ID() {
		return SERVICE_ITEM_ID;
	}

	public void setSERVICE_ITEM_ID(int SERVICE_ITEM_ID) {
		this.SERVICE_ITEM_ID = SERVICE_ITEM_ID;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	public String getCONTENT_TITLE() {
		return CONTENT_TITLE;
	}

	public void setCONTENT_TITLE(String CONTENT_TITLE) {
		this.CONTENT_TITLE = CONTENT_TITLE;
	}

	public String getTRANSIACTIONRECORD_SERVICEITEM_ICON() {
		return TRANSIACTIONRECORD_SERVICEITEM_ICON;
	}

	public void setTRANSIACTIONRECORD_SERVICEITEM_ICON(String TRANSIACTIONRECORD_SERVICEITEM_ICON) {
		this.TRANSIACTIONRECORD_SERVICEITEM_ICON = TRANSIACTIONRECORD_SERVICEITEM_ICON;
	}

	public float getDEFAULT_PRICE() {
		return DEFAULT_PRICE;
	}

	public void setDEFAULT_PRICE(float DEFAULT_PRICE) {
		this.DEFAULT_PRICE = DEFAULT_PRICE;
	}

	public int getSHOW_ORDER() {
		return SHOW_ORDER;
	}

	public void setSHOW_ORDER(int SHOW_ORDER) {
		this.SHOW_ORDER = SHOW_ORDER;
	}

	public String getTIME_TITLE() {
		return TIME_TITLE;
	}

	public void setTIME_TITLE(String TIME_TITLE) {
		this.TIME_TITLE = TIME_TITLE;
	}

	public String getCHOOSE_SERVICEITEM_ICON() {
		return CHOOSE_SERVICEITEM_ICON;
	}

	public void setCHOOSE_SERVICEITEM_ICON(String CHOOSE_SERVICEITEM_ICON) {
		this.CHOOSE_SERVICEITEM_ICON = CHOOSE_SERVICEITEM_ICON;
	}

	public float getMAX_PRICE() {
		return MAX_PRICE;
	}

	public void setMAX_PRICE(float MAX_PRICE) {
		this.MAX_PRICE = MAX_PRICE;
	}

	public String getDESTINATION_TITLE() {
		return DESTINATION_TITLE;
	}

	public void setDESTINATION_TITLE(String DESTINATION_TITLE) {
		this.DESTINATION_TITLE = DESTINATION_TITLE;
	}

	public String getSERVICE_ITEM_NAME() {
		return SERVICE_ITEM_NAME;
	}

	public void setSERVICE_ITEM_NAME(String SERVICE_ITEM_NAME) {
		this.SERVICE_ITEM_NAME = SERVICE_ITEM_NAME;
	}

	public String getEXTRA() {
		return EXTRA;
	}

	public void setEXTRA(String EXTRA) {
		this.EXTRA = EXTRA;
	}

	public float getMIN_PRICE() {
		return MIN_PRICE;
	}

	public void setMIN_PRICE(float MIN_PRICE) {
		this.MIN_PRICE = MIN_PRICE;
	}

	public String getHINT() {
		return HINT;
	}

	public void setHINT(String HINT) {
		this.HINT = HINT;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getI_SERVICE_ITEM_URL() {
		return I_SERVICE_ITEM_URL;
	}

	public void setI_SERVICE_ITEM_URL(String I_SERVICE_ITEM_URL) {
		this.I_SERVICE_ITEM_URL = I_SERVICE_ITEM_URL;
	}

	public String getA_SERVICE_ITEM_URL() {
		return A_SERVICE_ITEM_URL;
	}

	public void setA_SERVICE_ITEM_URL(String A_SERVICE_ITEM_URL) {
		this.A_SERVICE_ITEM_URL = A_SERVICE_ITEM_URL;
	}

	public String getBUTTON_TEXT() {
		return BUTTON_TEXT;
	}

	public void setBUTTON_TEXT(String BUTTON_TEXT) {
		this.BUTTON_TEXT = BUTTON_TEXT;
	}

	public int getUNIVERSITY() {
		return UNIVERSITY;
	}

	public void setUNIVERSITY(int UNIVERSITY) {
		this.UNIVERSITY = UNIVERSITY;
	}

	public int getREGION() {
		return REGION;
	}

	public void setREGION(int REGION) {
		this.REGION = REGION;
	}

	public int getIS_FREE() {
		return IS_FREE;
	}

	public void setIS_FREE(int IS_FREE) {
		this.IS_FREE = IS_FREE;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Together with isSelected(), this setter forms a bean property named selected.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
