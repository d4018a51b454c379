/*
 * Plain holder of one friend row whose only logic is getShowName, the label chosen for display.
 * Being Serializable, a whole row can be passed in one piece. The same shape also holds a group,
 * marked by roomFlag.
 */
package com.norlatro.itferservice.bean;

import java.io.Serializable;

/**
 * 好友（或以 roomFlag=1 保存的群组），存于 friend 表，可放进 Intent。
 */
public class Friend implements Serializable {
    private String ownerId;
    private String userId;
    private String nickName;
    private String remarkName;
    private String description;
    private int status;
    private int roomFlag;
    private int companyId;
    private int timeCreate;
    private String content;
    private String roomId;

    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getRoomFlag() { return roomFlag; }
    public void setRoomFlag(int roomFlag) { this.roomFlag = roomFlag; }
    /**
     * companyId, timeCreate and content have setters only, so they are stored through this class
     * but never read back through it.
     */
    public void setCompanyId(int companyId) { this.companyId = companyId; }
    public void setTimeCreate(int timeCreate) { this.timeCreate = timeCreate; }
    public void setContent(String content) { this.content = content; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }

    /** 有备注名时显示备注名 */
    public String getShowName() {
        // Falls back to nickName when the remark is null or empty: remark "" with nickName "abc"
        // gives "abc". A remark made only of spaces still counts as set and is shown.
        return remarkName == null || remarkName.length() == 0 ? nickName : remarkName;
    }
}
