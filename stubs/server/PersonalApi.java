/*
 * Stand-in server: the personal centre. Picture upload (stored in the "pictures" table that
 * files/pictures serves), the update check against "app_versions", the worker's avatar, nickname,
 * signature, campus, phone (with a code checked by RegisterApi), password and certification state, and the ratings received
 * ("worker_comments"). See StandInServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

class PersonalApi {
    static final int PAGE = 10;

    static void register(final StandInServer s) {
        s.route("POST", "rest", "files/upload/{usage}", r -> {
            JsonArray names = new JsonArray();
            for (byte[][] part : fileParts(r)) {
                String name = UUID.randomUUID().toString().replace("-", "");
                JsonObject picture = new JsonObject();
                picture.addProperty("ID", name);
                picture.addProperty("USAGE", r.path("usage"));
                picture.addProperty("type", new String(part[0], StandardCharsets.UTF_8));
                picture.addProperty("data", Base64.getEncoder().encodeToString(part[1]));
                s.table("pictures").add(picture);
                names.add(name);
            }
            return names.size() == 0 ? StandInServer.fail(-1, "没有上传文件") : StandInServer.ok("上传成功", names);
        });
        s.route("GET", "rest", "files/checkUpdate/{version_code}/{client_type}/{type}", r -> {
            JsonObject latest = null;
            for (JsonElement e : s.table("app_versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("TYPE").getAsString().equals(r.path("type")) && v.get("CLIENT_TYPE").getAsString().equals(r.path("client_type"))
                        && (latest == null || v.get("VERSION_CODE").getAsInt() > latest.get("VERSION_CODE").getAsInt())) {
                    latest = v;
                }
            }
            if (latest == null || latest.get("VERSION_CODE").getAsInt() <= Integer.parseInt(r.path("version_code"))) {
                return StandInServer.fail(1, "当前已是最新版本");
            }
            JsonObject result = new JsonObject();
            result.add("FILE_NAME", latest.get("FILE_NAME"));
            return StandInServer.ok("发现新版本", result);
        });
        s.route("POST", "rest", "user/modifyUserIcon", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            if (s.find("pictures", "ID", body.get("icon_name").getAsString()) == null) return StandInServer.fail(-1, "图片不存在");
            worker.add("ICON", body.get("icon_name"));
            return StandInServer.ok("头像修改成功", null);
        });
        s.route("POST", "rest", "user/modifyUserInfo", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            if (body.get("nick_name").getAsString().trim().isEmpty()) return StandInServer.fail(-1, "昵称不能为空");
            worker.add("NAME", body.get("nick_name"));
            worker.add("SEX", body.get("sex"));
            return StandInServer.ok("修改成功", null);
        });
        s.route("POST", "rest", "user/modifySignature", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            worker.add("SIGNATURE", body.get("signature"));
            return StandInServer.ok("个性签名修改成功", null);
        });
        s.route("POST", "rest", "user/modifyUserRegion", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            if (s.find("schools", "REGION", body.get("region").getAsString()) == null) return StandInServer.fail(-1, "校区不存在");
            worker.add("AREA_ID", body.get("region"));
            return StandInServer.ok("校区修改成功", null);
        });
        s.route("POST", "rest", "user/modifyPassword", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            if (!worker.get("PASSWORD").getAsString().equals(body.get("old_password").getAsString())) {
                return StandInServer.fail(-1, "原密码错误");
            }
            worker.add("PASSWORD", body.get("new_password"));
            return StandInServer.ok("密码修改成功", null);
        });
        s.route("POST", "rest", "user/modifyUserPhone", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            if (!worker.get("PASSWORD").getAsString().equals(body.get("password").getAsString())) return StandInServer.fail(-1, "密码错误");
            String phone = RegisterApi.takeSecret(body.get("secret_code").getAsString(), "2");
            if (phone == null || !phone.equals(body.get("phone").getAsString())) return StandInServer.fail(-1, "验证信息无效，请重新获取验证码");
            if (s.find("workers", "TEL", phone) != null) return StandInServer.fail(-1, "该手机号已注册");
            worker.addProperty("TEL", phone);
            return StandInServer.ok("手机号修改成功，请重新登录", null);
        });
        s.route("POST", "rest", "user/idcardPicture", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "WORKER_ID", body.get("user_id").getAsString());
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            JsonArray pics = body.getAsJsonArray("pic_names");
            if (pics == null || pics.size() != 2) return StandInServer.fail(-1, "需要身份证正反两张照片");
            for (JsonElement pic : pics) {
                JsonObject picture = s.find("pictures", "ID", pic.getAsString());
                if (picture == null || !"1".equals(picture.get("USAGE").getAsString())) return StandInServer.fail(-1, "图片不存在");
            }
            if (worker.has("VALIDATE_STATUS") && worker.get("VALIDATE_STATUS").getAsInt() != 0) return StandInServer.fail(-1, "认证信息已提交");
            worker.add("ID_CARD_PICS", pics);
            worker.addProperty("VALIDATE_STATUS", 2);
            return StandInServer.ok("提交成功", null);
        });
        s.route("GET", "rest", "user/validateStatus/{user_id}", r -> {
            JsonObject worker = s.find("workers", "WORKER_ID", r.path("user_id"));
            if (worker == null) return StandInServer.fail(-1, "用户不存在");
            return StandInServer.ok("获取成功", worker.has("VALIDATE_STATUS") ? worker.get("VALIDATE_STATUS").getAsInt() : 0);
        });
        s.route("GET", "rest", "user/allComments/{user_id}/{page}", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.table("worker_comments")) {
                if (e.getAsJsonObject().get("WORKER_ID").getAsString().equals(r.path("user_id"))) all.add(e);
            }
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(r.path("page")) * PAGE; i < all.size() && page.size() < PAGE; i++) page.add(all.get(i));
            return StandInServer.ok("获取成功", page);
        });
    }

    /** The file parts of a multipart/form-data body, each as {content type, bytes}. */
    static java.util.List<byte[][]> fileParts(StandInServer.Request r) {
        java.util.List<byte[][]> parts = new java.util.ArrayList<>();
        if (r.contentType == null || !r.contentType.contains("boundary=")) return parts;
        byte[] delimiter = ("--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("filename=")) {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (!type.startsWith("image/")) type = "image/jpeg";
                parts.add(new byte[][]{type.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(body, headEnd + 4, next - 2)});
            }
            start = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
