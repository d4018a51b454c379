/*
 * Holds a group with two identifiers, id and jid, plus its name, desc, a userId and a list of
 * RoomMember entries.
 */
package com.norlatro.itferservice.bean.message;

import com.norlatro.itferservice.bean.RoomMember;

import java.util.List;

/**
 * 群组
 */
public class MucRoom {
    private String id;
    private String jid;
    private String name;
    private String desc;
    private String userId;
    /**
     * Stays null until setMembers is called. The setter stores the given list itself, so later
     * changes to that list show through getMembers.
     */
    private List<RoomMember> members;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getJid() { return jid; }
    public void setJid(String jid) { this.jid = jid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public List<RoomMember> getMembers() { return members; }
    public void setMembers(List<RoomMember> members) { this.members = members; }
}
