/*
 * Reuses RoomFragment's list and row clicks, but fetches rooms from ROOM_LIST instead of the
 * user's own.
 */
package com.norlatro.itferservice.ui.groupchat;

import com.norlatro.itferservice.MyApplication;

/**
 * 全部群组：服务器上所有的群组，点一行打开群组信息。
 */
public class AllRoomFragment extends RoomFragment {

    @Override
    protected String getRoomListUrl() {
        return MyApplication.getInstance().getConfig().ROOM_LIST;
    }
}
