/*
 * Applies friend-relationship changes to the local friend table through FriendDao.
 * updateFriendRelationship reconciles one row with the server's view and reports whether it wrote
 * anything. The other methods set a status or delete the row directly.
 */
package com.norlatro.itferservice.helper;

import com.norlatro.itferservice.bean.AttentionUser;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.db.dao.FriendDao;

/**
 * 把好友关系的变化写入本地好友表（status：2 好友，1 等待验证，-1 黑名单）
 */
public class FriendHelper {

    /** 以服务器上的关系更新本地好友，有改动时返回 true */
    public static boolean updateFriendRelationship(String loginUserId, String userId, AttentionUser user) {
        Friend friend = FriendDao.getInstance().getFriend(loginUserId, userId);
        // No server relation means the local row is deleted; the method returns false when there
        // was no row to delete.
        if (user == null) {
            if (friend == null) {
                return false;
            }
            FriendDao.getInstance().deleteFriend(loginUserId, userId);
            return true;
        }
        // The blacklist flag overrides the server status: blacklist 1 with status 2 stores -1.
        int status = user.getBlacklist() == 1 ? -1 : user.getStatus();
        // Empty remarks become null, so a stored null and a server "" count as equal.
        String remarkName = user.getRemarkName() == null || user.getRemarkName().isEmpty() ? null : user.getRemarkName();
        // Only status, remark and nickname are compared; if all three match, nothing is written
        // and the result is false.
        if (friend != null && friend.getStatus() == status && equals(friend.getRemarkName(), remarkName)
                && equals(friend.getNickName(), user.getToNickName())) {
            return false;
        }
        friend = new Friend();
        friend.setOwnerId(loginUserId);
        friend.setUserId(userId);
        friend.setNickName(user.getToNickName());
        friend.setRemarkName(remarkName);
        friend.setStatus(status);
        FriendDao.getInstance().createOrUpdateFriend(friend);
        return true;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** 直接加为好友：好友行带上对方的昵称 */
    public static void addFriendExtraOperation(String ownerId, String userId, String nickName) {
        FriendDao.getInstance().updateFriendStatus(ownerId, userId, 2);
        // A row must exist once the status is set, because the fetched friend is used without a
        // null check.
        Friend friend = FriendDao.getInstance().getFriend(ownerId, userId);
        friend.setNickName(nickName);
        FriendDao.getInstance().createOrUpdateFriend(friend);
    }

    /** 对方把自己加为（或恢复为）好友 */
    public static void beAddFriendExtraOperation(String ownerId, String userId) {
        FriendDao.getInstance().updateFriendStatus(ownerId, userId, 2);
    }

    public static void addBlacklistExtraOperation(String ownerId, String userId) {
        FriendDao.getInstance().updateFriendStatus(ownerId, userId, -1);
    }

    public static void removeAttentionOrFriend(String ownerId, String userId) {
        FriendDao.getInstance().deleteFriend(ownerId, userId);
    }
}
