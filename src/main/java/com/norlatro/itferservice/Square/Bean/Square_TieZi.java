/*
 * Serializable model of one post in the square feed. It holds post text, comma-separated picture
 * ids, counters, author display data, and nested lists of comments and of users who favored the
 * post. Besides plain accessors, it derives display values. Icon and photo URLs are built from the
 * MyHttpHelper base URL plus a files/pictures path. The nickname falls back first to the real
 * name, then to a placeholder. The current user's favor is found by scanning favorArr.
 */
package com.norlatro.itferservice.Square.Bean;

import android.text.TextUtils;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子信息的 实体
 */

public class Square_TieZi implements Serializable {

	private int TOP_MARK = 0;// 是否置顶，默认未置顶

	private String icon;
	private String phone;
	private String nickname;// 昵称
	private String CREATE_TIME;// 发帖时间
	private String imaccount;
	private int pic_num;// 帖子中图片的数量
	private String typeName;// 帖子类型名称
	private String CONTENT;
	private String ID;// 帖子的ID
	private int VISITORS;// 浏览量
	private String realname;// 真实姓名
	private int UNIVERSITY;// 学校ID
	private int REGION;// 区域ID
	private int FAVOR;
	private String PICTURE;// 帖子中的照片
	private int TYPE;// 帖子类型
	private String USERID;// 该帖子发布者ID
	private List<Square_Comment> squareMessage;// 该帖子对应的评论
	private List<Square_User> favorArr;// favorArr用户点赞数据
	private int MARK;
	private int USER_TYPE;// 用户类型

	// 判断是否有人点赞
	public boolean hasFavort() {
		// Treats a null list the same as an empty one. getCurUserFavortId relies on this check
		// before it iterates favorArr, and hasComment applies the same rule to squareMessage.
		return favorArr != null && favorArr.size() > 0;
	}

	// 判断是否有人评论
	public boolean hasComment() {
		return squareMessage != null && squareMessage.size() > 0;
	}

	/**
	 * Builds BASE_URL() + "files/pictures/" + icon + "/0/1". For example, icon "abc" gives
	 * <base>files/pictures/abc/0/1. A null or empty icon yields "" rather than a URL.
	 */
	public String getUserIcon() {
		String headicon = "";
		if (!TextUtils.isEmpty(icon)) {
			return MyHttpHelper.getInstance().BASE_URL() + "files/pictures/"
					+ icon + "/0/1";
		} else {
			return headicon;
		}
	}

	/**
	 * Same as getUserIcon except that the path ends in /0/0 instead of /0/1.
	 */
	public String getUserIcon1() {
		String headicon = "";
		if (!TextUtils.isEmpty(icon)) {
			return MyHttpHelper.getInstance().BASE_URL() + "files/pictures/"
					+ icon + "/0/0";
		} else {
			return headicon;
		}
	}

	// 获取当前用户对该帖子是否进行了点赞,并获取到点赞ID
	public String getCurUserFavortId(String curUserId) {
		// Returns the matched entry's userID, which equals curUserId. It returns "" when curUserId
		// is empty, favorArr is null or empty, or no entry matches. The first match wins.
		String favortid = "";
		if (!TextUtils.isEmpty(curUserId) && hasFavort()) {
			for (Square_User item : favorArr) {
				// equals is called on curUserId, which is already known to be non-empty, so an
				// entry with a null userID simply fails to match.
				if (curUserId.equals(item.getUserID())) {
					return item.getUserID();
				}
			}
		}
		return favortid;
	}

	// 切开得到帖子中的多张 照片数据
	public List<String> getTieZiPhotos() {
		// The result is never null. A null or empty PICTURE returns this empty list, and the list
		// size comes from PICTURE rather than from pic_num.
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(PICTURE)) {
			// For example, "a,b" gives two URLs ending in a/2/0 and b/2/0. String.split drops
			// trailing empty pieces, so "a,b," also gives two URLs, but "a,,b" yields an empty
			// middle id and a URL containing "files/pictures//2/0".
			String[] photos = PICTURE.split(",");
			for (int i = 0; i < photos.length; i++) {
				list.add(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/"
						+ photos[i] + "/2/0");
			}
			return list;
		}

		return list;
	}

	public String getPICTURE() {
		return PICTURE;
	}

	public void setPICTURE(String PICTURE) {
		this.PICTURE = PICTURE;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Fallback order is nickname, then realname, then 匿名用户. For example, an empty nickname with
	 * realname "X" returns "X". getRealname still returns the raw realname.
	 */
	public String getNickname() {
		if (TextUtils.isEmpty(nickname)) {
			if (TextUtils.isEmpty(realname)) {
				return "匿名用户";
			} else {
				return realname;
			}
		} else {
			return nickname;
		}
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	public String getImaccount() {
		return imaccount;
	}

	public void setImaccount(String imaccount) {
		this.imaccount = imaccount;
	}

	public int getPic_num() {
		return pic_num;
	}

	public void setPic_num(int pic_num) {
		this.pic_num = pic_num;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String CONTENT) {
		this.CONTENT = CONTENT;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public int getVISITORS() {
		return VISITORS;
	}

	public void setVISITORS(int VISITORS) {
		this.VISITORS = VISITORS;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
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

	public int getFAVOR() {
		return FAVOR;
	}

	public void setFAVOR(int FAVOR) {
		this.FAVOR = FAVOR;
	}

	public int getTYPE() {
		return TYPE;
	}

	public void setTYPE(int TYPE) {
		this.TYPE = TYPE;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String USERID) {
		this.USERID = USERID;
	}

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it change this post's
	 * comments. getFavorArr behaves the same way.
	 */
	public List<Square_Comment> getSquareMessage() {
		return squareMessage;
	}

	public void setSquareMessage(List<Square_Comment> squareMessage) {
		this.squareMessage = squareMessage;
	}

	public List<Square_User> getFavorArr() {
		return favorArr;
	}

	public void setFavorArr(List<Square_User> favorArr) {
		this.favorArr = favorArr;
	}

	public int getMARK() {
		return MARK;
	}

	public void setMARK(int MARK) {
		this.MARK = MARK;
	}

	public int getTOP_MARK() {
		return TOP_MARK;
	}

	public void setTOP_MARK(int TOP_MARK) {
		this.TOP_MARK = TOP_MARK;
	}

	public int getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(int USER_TYPE) {
		this.USER_TYPE = USER_TYPE;
	}

}
