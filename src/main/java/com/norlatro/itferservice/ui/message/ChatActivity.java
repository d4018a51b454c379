package com.norlatro.itferservice.ui.message;

import com.norlatro.itferservice.ui.base.BaseActivity;

/**
 * 与好友聊天的界面（extra "friend"）。聊天本身随聊天一项补上，这里只有订单详情用到的类名。
 */
public class ChatActivity extends BaseActivity {
}
