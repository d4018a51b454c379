/*
 * Sends one of two bare broadcasts, each an Intent carrying only its action, so the message screen
 * refreshes or clears unread counts.
 */
package com.norlatro.itferservice.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 消息界面的广播：刷新列表、未读数清零
 */
public class MsgBroadcast {
    /**
     * Receivers tell the two events apart only by these action strings, so the strings must stay
     * distinct.
     */
    public static final String ACTION_MSG_UI_UPDATE = "com.norlatro.itferservice.action.msg_ui_update";
    public static final String ACTION_MSG_NUM_RESET = "com.norlatro.itferservice.action.msg_num_reset";

    public static void broadcastMsgUiUpdate(Context context) {
        context.sendBroadcast(new Intent(ACTION_MSG_UI_UPDATE));
    }

    public static void broadcastMsgNumReset(Context context) {
        context.sendBroadcast(new Intent(ACTION_MSG_NUM_RESET));
    }
}
