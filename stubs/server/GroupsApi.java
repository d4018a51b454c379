/*
 * Stand-in server: the IM endpoints of rooms (create, mine, all, one room with its members) and of a
 * user's relationship (add, remark, blacklist and back, delete, no-push) over the seeded im_users,
 * friends and rooms (see StandInServer). A friends row is one side: userId follows toUserId; status 2
 * is mutual, 1 is waiting for the other side; blacklist 1 is set by userId. Also the IM users' avatars.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;

class GroupsApi {

    /** A room without its member list, as the room lists give it. */
    static JsonObject brief(JsonElement room) {
        JsonObject copy = room.getAsJsonObject().deepCopy();
        copy.remove("members");
        return copy;
    }

    static JsonObject row(StandInServer s, String userId, String toUserId) {
        for (JsonElement e : s.table("friends")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("toUserId").getAsString().equals(toUserId)) {
                return row;
            }
        }
        return null;
    }

    /** The relationship of me to userId as user/get gives it in "friends", or null. */
    static JsonObject relation(StandInServer s, JsonObject me, String userId) {
        JsonObject mine = row(s, me.get("userId").getAsString(), userId);
        if (mine == null) {
            return null;
        }
        JsonObject theirs = row(s, userId, me.get("userId").getAsString());
        JsonObject copy = mine.deepCopy();
        copy.addProperty("isBeenBlack", theirs != null && theirs.has("blacklist") ? theirs.get("blacklist").getAsInt() : 0);
        return copy;
    }

    private static JsonObject follow(StandInServer s, JsonObject from, JsonObject to, int status) {
        JsonObject row = row(s, from.get("userId").getAsString(), to.get("userId").getAsString());
        if (row == null) {
            row = new JsonObject();
            row.add("userId", from.get("userId"));
            row.add("toUserId", to.get("userId"));
            row.add("toNickName", to.get("nickName"));
            row.addProperty("remarkName", "");
            s.table("friends").add(row);
        }
        row.addProperty("status", status);
        return row;
    }

    interface FriendAction {
        Object handle(StandInServer.Request r, JsonObject me, JsonObject to, JsonObject mine) throws Exception;
    }

    /** An endpoint on the relationship of the token's user to toUserId. */
    private static void friendRoute(final StandInServer s, String path, final FriendAction action) {
        s.route("POST", "im", path, r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonObject to = s.find("im_users", "userId", String.valueOf(r.param("toUserId")));
            if (to == null || to == me) {
                return StandInServer.imFail(1040101, "用户不存在");
            }
            return action.handle(r, me, to, row(s, me.get("userId").getAsString(), to.get("userId").getAsString()));
        });
    }

    static void register(final StandInServer s) {
        // an IM user's avatar: a square in a colour of their own
        s.route("GET", "im", "avatar/{size}/{file}", r -> {
            String userId = r.path("file").replace(".jpg", "");
            if (s.find("im_users", "userId", userId) == null) {
                return StandInServer.imFail(1040101, "用户不存在");
            }
            int side = "t".equals(r.path("size")) ? 64 : 320;
            BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(userId.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, side, side);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StandInServer.Raw("image/png", out.toByteArray());
        });
        s.route("POST", "im", "room/list", r -> {
            if (s.imUser(r) == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("rooms")) {
                list.add(brief(e));
            }
            return StandInServer.imOk(list);
        });
        s.route("POST", "im", "room/add", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            String name = r.param("roomName");
            if (name == null || name.trim().isEmpty()) {
                return StandInServer.imFail(1040301, "群组名称不能为空");
            }
            JsonArray members = new JsonArray();
            members.add(me.get("userId"));
            for (JsonElement id : JsonParser.parseString(r.param("text")).getAsJsonArray()) {
                if (s.find("im_users", "userId", id.getAsString()) == null) {
                    return StandInServer.imFail(1040101, "用户不存在");
                }
                members.add(id);
            }
            JsonObject room = new JsonObject();
            int n = s.table("rooms").size() + 1;
            room.addProperty("id", "R" + n);
            room.addProperty("jid", "room" + n + "_" + Long.toHexString(System.nanoTime()));
            room.addProperty("name", name.trim());
            room.addProperty("desc", r.param("desc") == null ? "" : r.param("desc"));
            room.add("userId", me.get("userId"));
            room.add("members", members);
            s.table("rooms").add(room);
            return StandInServer.imOk(brief(room));
        });
        s.route("POST", "im", "room/get", r -> {
            if (s.imUser(r) == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonObject room = s.find("rooms", "jid", String.valueOf(r.param("roomJid")));
            if (room == null) {
                return StandInServer.imFail(1040401, "群组不存在");
            }
            JsonObject data = brief(room);
            JsonArray members = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("members")) {
                JsonObject user = s.find("im_users", "userId", id.getAsString());
                JsonObject member = new JsonObject();
                member.add("userId", id);
                member.add("nickName", user.get("nickName"));
                members.add(member);
            }
            data.add("members", members);
            return StandInServer.imOk(data);
        });

        // type 1: the other side verifies friends, a request waits (status 1); type 2: friends at once;
        // type 5: the other side has blacklisted me
        friendRoute(s, "friends/attention/add", (r, me, to, mine) -> {
            JsonObject theirs = row(s, to.get("userId").getAsString(), me.get("userId").getAsString());
            if (theirs != null && theirs.has("blacklist") && theirs.get("blacklist").getAsInt() == 1) {
                JsonObject data = new JsonObject();
                data.addProperty("type", 5);
                return StandInServer.imOk(data);
            }
            boolean verify = to.has("friendsVerify") && to.get("friendsVerify").getAsInt() == 1;
            JsonObject data = new JsonObject();
            if (verify && theirs == null) {
                follow(s, me, to, 1);
                data.addProperty("type", 1);
            } else {
                follow(s, me, to, 2);
                follow(s, to, me, 2);
                data.addProperty("type", 2);
            }
            return StandInServer.imOk(data);
        });
        friendRoute(s, "friends/remark", (r, me, to, mine) -> {
            if (mine == null) {
                return StandInServer.imFail(1040501, "不是好友");
            }
            mine.addProperty("remarkName", r.param("remarkName"));
            return StandInServer.imOk(null);
        });
        friendRoute(s, "friends/blacklist/add", (r, me, to, mine) -> {
            if (mine == null) {
                return StandInServer.imFail(1040501, "不是好友");
            }
            mine.addProperty("blacklist", 1);
            return StandInServer.imOk(null);
        });
        friendRoute(s, "friends/blacklist/delete", (r, me, to, mine) -> {
            if (mine == null || !mine.has("blacklist") || mine.get("blacklist").getAsInt() != 1) {
                return StandInServer.imFail(1040502, "不在黑名单中");
            }
            mine.addProperty("blacklist", 0);
            return StandInServer.imOk(mine);
        });
        friendRoute(s, "friends/delete", (r, me, to, mine) -> {
            if (mine == null) {
                return StandInServer.imFail(1040501, "不是好友");
            }
            Iterator<JsonElement> it = s.table("friends").iterator();
            while (it.hasNext()) {
                JsonObject row = it.next().getAsJsonObject();
                String a = row.get("userId").getAsString(), b = row.get("toUserId").getAsString();
                if (a.equals(me.get("userId").getAsString()) && b.equals(to.get("userId").getAsString())
                        || b.equals(me.get("userId").getAsString()) && a.equals(to.get("userId").getAsString())) {
                    it.remove();
                }
            }
            return StandInServer.imOk(null);
        });
        friendRoute(s, "friends/update/OfflineNoPushMsg", (r, me, to, mine) -> {
            if (mine == null) {
                return StandInServer.imFail(1040501, "不是好友");
            }
            mine.addProperty("offlineNoPushMsg", Integer.parseInt(r.param("offlineNoPushMsg")));
            return StandInServer.imOk(null);
        });
    }
}
