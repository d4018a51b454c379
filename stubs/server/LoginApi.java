/*
 * Stand-in server: worker login, push token, and the IM login with the four downloads that
 * follow it (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

class LoginApi {

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    static void register(final StandInServer s) {
        s.route("POST", "rest", "worker/login", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "USERNAME", body.get("username").getAsString());
            if (worker == null || !worker.get("PASSWORD").getAsString().equals(body.get("password").getAsString())) {
                return StandInServer.fail(-1, "账号或密码错误");
            }
            worker.addProperty("SESSION_TOKEN", UUID.randomUUID().toString());
            JsonObject result = worker.deepCopy();
            result.remove("PASSWORD");
            return StandInServer.ok("登录成功", result);
        });
        s.route("POST", "rest", "worker/updateMobileToken", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("worker_id").getAsString());
            if (worker == null) {
                return StandInServer.fail(-1, "用户不存在");
            }
            worker.add("MOBILE_TOKEN", body.get("mobileToken"));
            return StandInServer.ok("更新成功", null);
        });

        s.route("POST", "im", "user/login", r -> {
            for (JsonElement e : s.table("im_users")) {
                JsonObject user = e.getAsJsonObject();
                if (md5(user.get("account").getAsString()).equals(r.param("telephone"))
                        && md5(user.get("password").getAsString()).equals(r.param("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    s.tokens.put(token, user.get("userId").getAsString());
                    JsonObject data = new JsonObject();
                    data.add("userId", user.get("userId"));
                    data.addProperty("access_token", token);
                    data.add("nickName", user.get("nickName"));
                    data.addProperty("companyId", user.has("companyId") ? user.get("companyId").getAsInt() : 0);
                    data.addProperty("expires_in", 7 * 24 * 3600);
                    return StandInServer.imOk(data);
                }
            }
            return StandInServer.imFail(1010101, "帐号或密码错误");
        });
        s.route("POST", "im", "user/get", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            String userId = r.param("userId") == null ? me.get("userId").getAsString() : r.param("userId");
            JsonObject user = s.find("im_users", "userId", userId);
            if (user == null) {
                return StandInServer.imFail(1040101, "用户不存在");
            }
            JsonObject data = user.deepCopy();
            data.remove("password");
            data.remove("account");
            data.add("friends", GroupsApi.relation(s, me, userId));
            return StandInServer.imOk(data);
        });
        s.route("POST", "im", "friends/attention/list", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("friends")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(me.get("userId").getAsString())) {
                    list.add(e);
                }
            }
            return StandInServer.imOk(list);
        });
        s.route("POST", "im", "b/circle/msg/ids", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            return StandInServer.imOk(s.table("circle_messages"));
        });
        s.route("POST", "im", "room/list/his", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("rooms")) {
                for (JsonElement member : e.getAsJsonObject().getAsJsonArray("members")) {
                    if (member.getAsString().equals(me.get("userId").getAsString())) {
                        list.add(GroupsApi.brief(e));
                    }
                }
            }
            return StandInServer.imOk(list);
        });
    }
}
