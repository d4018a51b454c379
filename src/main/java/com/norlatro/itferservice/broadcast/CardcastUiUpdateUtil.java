/*
 * Sends a bare app broadcast that friend-list screens listen for so they refresh.
 */
package com.norlatro.itferservice.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 好友关系变化的广播，显示好友的界面收到后刷新
 */
public class CardcastUiUpdateUtil {
    /**
     * Receivers must register this exact action string to be woken.
     */
    public static final String ACTION_UPDATE_UI = "com.norlatro.itferservice.action.cardcast_ui_update";

    public static void broadcastUpdateUi(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_UI));
    }
}
