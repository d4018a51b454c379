/*
 * Holds a service item's integer id, its name and a separate string ID. The constructor sets all
 * three together, and each can then be read or replaced through its own getter and setter.
 */
package com.norlatro.itferservice.GrabWork.Main.Bean;

public class GrabWorkTitle {

	public GrabWorkTitle(int sERVICE_ITEM_ID, String sERVICE_ITEM_NAME, String iD) {
		super();
		SERVICE_ITEM_ID = sERVICE_ITEM_ID;
		SERVICE_ITEM_NAME = sERVICE_ITEM_NAME;
		ID = iD;
	}

	/**
	 * The int id and the String ID are independent fields, and nothing here keeps them consistent.
	 */
	private int SERVICE_ITEM_ID;
	private String SERVICE_ITEM_NAME;
	private String ID;

	public int getSERVICE_ITEM_ID() {
		return SERVICE_ITEM_ID;
	}

	public void setSERVICE_ITEM_ID(int sERVICE_ITEM_ID) {
		SERVICE_ITEM_ID = sERVICE_ITEM_ID;
	}

	public String getSERVICE_ITEM_NAME() {
		return SERVICE_ITEM_NAME;
	}

	public void setSERVICE_ITEM_NAME(String sERVICE_ITEM_NAME) {
		SERVICE_ITEM_NAME = sERVICE_ITEM_NAME;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}
