/*
 * Stand-in server: the square (广场) — posts by category and page, likes (flag 1 toggles the
 * user's like, any other flag counts a read), comments and replies, deleting a comment, the
 * poster's homepage, the banner pictures, and the seeded pictures under files/pictures.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

class SquareApi {
    static final int PAGE_SIZE = 10;

    static void register(final StandInServer s) {
        s.route("GET", "rest", "square/getSquareList/{user_id}/{type}/{page_num}", r -> {
            if (s.find("workers", "WORKER_ID", r.path("user_id")) == null) {
                return StandInServer.fail(-1, "用户不存在");
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : s.table("squares")) {
                JsonObject post = e.getAsJsonObject();
                if (r.path("type").equals("0") || post.get("TYPE").getAsString().equals(r.path("type"))) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> a.get("TOP_MARK").getAsInt() != b.get("TOP_MARK").getAsInt()
                    ? b.get("TOP_MARK").getAsInt() - a.get("TOP_MARK").getAsInt()
                    : b.get("CREATE_TIME").getAsString().compareTo(a.get("CREATE_TIME").getAsString()));
            JsonArray page = new JsonArray();
            int from = Integer.parseInt(r.path("page_num")) * PAGE_SIZE;
            for (int i = from; i < Math.min(from + PAGE_SIZE, posts.size()); i++) {
                page.add(post(s, posts.get(i)));
            }
            return StandInServer.ok("获取成功", page);
        });
        s.route("GET", "rest", "square/getSquareById/{userId}/{squareId}", r -> {
            JsonObject post = s.find("squares", "ID", r.path("squareId"));
            return post == null ? StandInServer.fail(-1, "帖子不存在") : StandInServer.ok("获取成功", post(s, post));
        });
        s.route("POST", "rest", "square/add_like_or_read_record", r -> {
            JsonObject body = r.json();
            JsonObject post = s.find("squares", "ID", body.get("square_id").getAsString());
            String userId = body.get("user_id").getAsString();
            if (post == null || s.find("workers", "WORKER_ID", userId) == null) {
                return StandInServer.fail(-1, "帖子或用户不存在");
            }
            if (body.get("flag").getAsInt() != 1) {
                post.addProperty("VISITORS", post.get("VISITORS").getAsInt() + 1);
                return StandInServer.ok("阅读成功", null);
            }
            JsonArray likes = post.getAsJsonArray("likes");
            for (int i = 0; i < likes.size(); i++) {
                if (likes.get(i).getAsString().equals(userId)) {
                    likes.remove(i);
                    return StandInServer.ok("取消点赞成功", null);
                }
            }
            likes.add(userId);
            return StandInServer.ok("点赞成功", null);
        });
        s.route("POST", "rest", "square/insert_square_message", r -> {
            JsonObject body = r.json();
            if (s.find("squares", "ID", body.get("square_id").getAsString()) == null
                    || s.find("workers", "WORKER_ID", body.get("leaver_id").getAsString()) == null) {
                return StandInServer.fail(-1, "帖子或用户不存在");
            }
            if (body.get("content").getAsString().trim().isEmpty()) {
                return StandInServer.fail(-1, "留言内容不能为空");
            }
            JsonObject message = new JsonObject();
            String id = "M" + System.nanoTime();
            message.addProperty("ID", id);
            message.add("SQUARE_ID", body.get("square_id"));
            message.add("LEAVER_ID", body.get("leaver_id"));
            message.add("RECEIVER_ID", body.get("receiver_id"));
            message.add("CONTENT", body.get("content"));
            message.addProperty("CREATE_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("square_messages").add(message);
            return StandInServer.ok("留言成功", id);
        });
        s.route("POST", "rest", "square/addMessageDropRecord", r -> {
            JsonObject message = s.find("square_messages", "ID", r.json().get("message_id").getAsString());
            if (message == null) {
                return StandInServer.fail(-1, "评论不存在");
            }
            s.table("square_messages").remove(message);
            return StandInServer.ok("删除成功", null);
        });
        s.route("GET", "rest", "system/getAdPicture", r -> StandInServer.ok("获取成功", s.table("square_ads")));
        s.route("GET", "rest", "account/getPersonHomepage/{user_id}", r -> {
            String userId = r.path("user_id").trim();
            JsonObject worker = s.find("workers", "WORKER_ID", userId);
            if (worker == null) {
                return StandInServer.fail(-1, "用户不存在");
            }
            int posts = 0;
            for (JsonElement e : s.table("squares")) {
                if (e.getAsJsonObject().get("USERID").getAsString().equals(userId)) {
                    posts++;
                }
            }
            JsonObject home = new JsonObject();
            home.add("NICKNAME", worker.get("NAME"));
            home.add("ICON", worker.get("ICON"));
            home.addProperty("gender", worker.has("SEX") ? worker.get("SEX").getAsInt() : 0);
            home.addProperty("creditpoints", worker.has("CREDITPOINTS") ? worker.get("CREDITPOINTS").getAsInt() : 0);
            home.addProperty("transaction", worker.has("TRANSACTION") ? worker.get("TRANSACTION").getAsInt() : 0);
            home.addProperty("requirement", posts);
            return StandInServer.ok("获取成功", home);
        });
        s.route("GET", "rest", "files/pictures/{id}/{size}/{kind}", r -> {
            JsonObject picture = s.find("pictures", "ID", r.path("id"));
            return picture == null ? StandInServer.fail(-1, "图片不存在")
                    : new StandInServer.Raw(picture.get("type").getAsString(), Base64.getDecoder().decode(picture.get("data").getAsString()));
        });
    }

    /** A post as the app reads it: the poster's name and picture, the likers and the comments. */
    static JsonObject post(StandInServer s, JsonObject row) {
        JsonObject post = row.deepCopy();
        post.remove("likes");
        JsonObject poster = s.find("workers", "WORKER_ID", row.get("USERID").getAsString());
        if (poster != null) {
            post.add("nickname", poster.get("NAME"));
            post.add("icon", poster.get("ICON"));
            post.add("phone", poster.get("TEL"));
            post.add("imaccount", poster.get("IM_ACCOUNT"));
        }
        String picture = row.get("PICTURE").getAsString();
        post.addProperty("pic_num", picture.isEmpty() ? 0 : picture.split(",").length);
        JsonArray favorArr = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("likes")) {
            JsonObject liker = s.find("workers", "WORKER_ID", id.getAsString());
            JsonObject user = new JsonObject();
            user.add("userID", id);
            if (liker != null) {
                user.add("nickName", liker.get("NAME"));
                user.add("ICON", liker.get("ICON"));
            }
            favorArr.add(user);
        }
        post.add("favorArr", favorArr);
        post.addProperty("FAVOR", favorArr.size());
        JsonArray messages = new JsonArray();
        for (JsonElement e : s.table("square_messages")) {
            JsonObject message = e.getAsJsonObject();
            if (message.get("SQUARE_ID").getAsString().equals(row.get("ID").getAsString())) {
                JsonObject m = message.deepCopy();
                person(s, m, "leaver", message.get("LEAVER_ID").getAsString());
                person(s, m, "receiver", message.get("RECEIVER_ID").getAsString());
                messages.add(m);
            }
        }
        post.add("squareMessage", messages);
        return post;
    }

    private static void person(StandInServer s, JsonObject into, String prefix, String workerId) {
        JsonObject worker = s.find("workers", "WORKER_ID", workerId);
        if (worker != null) {
            into.add(prefix + "Name", worker.get("NAME"));
            into.add(prefix + "Icon", worker.get("ICON"));
            into.add(prefix + "Phone", worker.get("TEL"));
            if (prefix.equals("leaver")) {
                into.add("leaverImaccount", worker.get("IM_ACCOUNT"));
            }
        }
    }
}
