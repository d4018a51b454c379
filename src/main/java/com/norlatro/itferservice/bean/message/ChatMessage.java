/*
 * Keeps two kinds of fields. Some are shared with the peer; others matter only on this device: the
 * row ID, local file path, send direction, upload flag and send state. toJsonString always writes
 * the shared fields and adds the local ones only on request, so one object can serve for both
 * storage and sending.
 */
package com.norlatro.itferservice.bean.message;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 单聊消息（chat_message 表的一行，也是 XMPP 消息体）。
 * type：1 文字，2 图片，3 语音，6 视频，9 文件；图片等的 content 在上传后为远程地址。
 */
public class ChatMessage implements Serializable {
    /** 发送状态 */
    public static final int STATE_SENDING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    /**
     * Local row ID; it reaches the JSON only when withLocal is true.
     */
    private int _id;
    private String packetId;
    private int type;
    private String content;
    private String filePath;
    private String fromUserId;
    private String fromUserName;
    private int timeSend;
    private long fileSize;
    private int timeLen;
    /**
     * True for outgoing messages; NewFriendMessage.create always sets it.
     */
    private boolean isMySend;
    private boolean isUpload;
    /**
     * A new message starts at 0, which is STATE_SENDING, because an int field defaults to 0.
     */
    private int messageState;

    public int get_id() { return _id; }
    public void set_id(int _id) { this._id = _id; }
    public String getPacketId() { return packetId; }
    public void setPacketId(String packetId) { this.packetId = packetId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFromUserId() { return fromUserId; }
    public void setFromUserId(String fromUserId) { this.fromUserId = fromUserId; }
    public String getFromUserName() { return fromUserName; }
    public void setFromUserName(String fromUserName) { this.fromUserName = fromUserName; }
    public int getTimeSend() { return timeSend; }
    public void setTimeSend(int timeSend) { this.timeSend = timeSend; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public int getTimeLen() { return timeLen; }
    public void setTimeLen(int timeLen) { this.timeLen = timeLen; }
    public boolean isMySend() { return isMySend; }
    public void setMySend(boolean isMySend) { this.isMySend = isMySend; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean isUpload) { this.isUpload = isUpload; }
    public int getMessageState() { return messageState; }
    public void setMessageState(int messageState) { this.messageState = messageState; }

    /** 消息体 JSON；withLocal 为 true 时带上只在本机有意义的字段 */
    public String toJsonString(boolean withLocal) {
        // fastjson leaves null values out of its output by default, so a null filePath or content
        // produces no key.
        JSONObject json = new JSONObject();
        json.put("packetId", packetId);
        json.put("type", type);
        json.put("content", content);
        json.put("fromUserId", fromUserId);
        json.put("fromUserName", fromUserName);
        json.put("timeSend", timeSend);
        json.put("fileSize", fileSize);
        json.put("timeLen", timeLen);
        // toJsonString(false) on a text message yields at most the eight shared keys, with no row
        // ID, path, direction, upload flag or state.
        if (withLocal) {
            json.put("_id", _id);
            json.put("filePath", filePath);
            json.put("isMySend", isMySend);
            json.put("isUpload", isUpload);
            json.put("messageState", messageState);
        }
        return json.toJSONString();
    }
}
