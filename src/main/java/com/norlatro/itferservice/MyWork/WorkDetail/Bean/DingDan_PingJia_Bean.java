/*
 * Plain data holder for one order's two-sided evaluation: an ID plus a comment and an integer rank
 * from the publisher side and from the receiver side, each with its own getter/setter pair. It is
 * the payload type that getDingdanPingJia in MyWork_CaoZuo_Service declares inside MyHttpResult.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Bean;

public class DingDan_PingJia_Bean {
    private String ID;
    private String PUBLISHER_COMMENT;
    /**
     * The rank is a primitive int, so an unset rank reads as 0 rather than null; RECEIVER_RANK
     * behaves the same way.
     */
    private int PUBLISHER_RANK;
    private String RECEIVER_COMMENT;
    private int RECEIVER_RANK;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPUBLISHER_COMMENT() {
        return PUBLISHER_COMMENT;
    }

    public void setPUBLISHER_COMMENT(String PUBLISHER_COMMENT) {
        this.PUBLISHER_COMMENT = PUBLISHER_COMMENT;
    }

    public int getPUBLISHER_RANK() {
        return PUBLISHER_RANK;
    }

    public void setPUBLISHER_RANK(int PUBLISHER_RANK) {
        this.PUBLISHER_RANK = PUBLISHER_RANK;
    }

    public String getRECEIVER_COMMENT() {
        return RECEIVER_COMMENT;
    }

    public void setRECEIVER_COMMENT(String RECEIVER_COMMENT) {
        this.RECEIVER_COMMENT = RECEIVER_COMMENT;
    }

    public int getRECEIVER_RANK() {
        return RECEIVER_RANK;
    }

    public void setRECEIVER_RANK(int RECEIVER_RANK) {
        this.RECEIVER_RANK = RECEIVER_RANK;
    }
}
