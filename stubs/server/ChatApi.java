/*
 * Stand-in server: the IM file upload that chat messages carry (UploadServlet, answered in the
 * UploadFileResult shape), the files it stores ("im_files"), a student's info by IM account for
 * the chat's contact page, and the customer-service IM accounts ("customer_service") for 咨询. See StandInServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

class ChatApi {

    static void register(final StandInServer s) {
        s.route("POST", "im", "upload/UploadServlet", r -> {
            JsonObject result = new JsonObject();
            JsonObject data = new JsonObject();
            for (String list : new String[]{"images", "audios", "videos", "files", "others"}) {
                data.add(list, new JsonArray());
            }
            int total = 0;
            String boundary = r.contentType == null ? "" : r.contentType.replaceAll(".*boundary=", "");
            String body = r.body == null ? "" : new String(r.body, StandardCharsets.ISO_8859_1);
            java.util.List<String[]> files = new java.util.ArrayList<>();
            for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                int at = part.indexOf("name=\"");
                if (headEnd < 0 || at < 0 || at > headEnd) {
                    continue;
                }
                String value = part.substring(headEnd + 4, part.length() - 2);
                int file = part.indexOf("filename=\"");
                if (file < 0 || file > headEnd) {
                    r.params.put(part.substring(at + 6, part.indexOf('"', at + 6)), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    files.add(new String[]{new String(part.substring(file + 10, part.indexOf('"', file + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), value});
                }
            }
            for (String[] part : s.imUser(r) == null ? new java.util.ArrayList<String[]>() : files) {
                String name = part[0];
                String id = UUID.randomUUID().toString().replace("-", "");
                JsonObject file = new JsonObject();
                file.addProperty("id", id);
                file.addProperty("name", name);
                file.addProperty("userId", r.param("userId"));
                file.addProperty("data", Base64.getEncoder().encodeToString(part[1].getBytes(StandardCharsets.ISO_8859_1)));
                s.table("im_files").add(file);
                JsonObject item = new JsonObject();
                item.addProperty("originalUrl", "http://app.campus.example/im/upload/files/" + id + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8));
                data.getAsJsonArray(kind(name)).add(item);
                total++;
            }
            if (total == 0) {
                result.addProperty("resultCode", 0);
                result.addProperty("failure", 1);
                return result;
            }
            result.addProperty("resultCode", 1);
            result.addProperty("failure", 0);
            result.addProperty("success", total);
            result.addProperty("total", total);
            result.add("data", data);
            return result;
        });
        s.route("GET", "im", "upload/files/{id}/{name}", r -> {
            JsonObject file = s.find("im_files", "id", r.path("id"));
            return file == null ? StandInServer.imFail(0, "文件不存在")
                    : new StandInServer.Raw("application/octet-stream", Base64.getDecoder().decode(file.get("data").getAsString()));
        });
        s.route("GET", "rest", "user/customerService", r -> StandInServer.ok("获取成功", s.table("customer_service")));
        s.route("GET", "rest", "worker/getStudentInfoByImAccount/{userId}", r -> {
            JsonObject student = s.find("students", "IM_ACCOUNT", r.path("userId"));
            return student == null ? StandInServer.fail(-1, "该用户不是学生") : StandInServer.ok("获取成功", student);
        });
    }

    /** The list of UploadFileResult.data a file goes to, by its name. */
    static String kind(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "webp").contains(ext)) {
            return "images";
        }
        if (Arrays.asList("amr", "mp3", "aac", "m4a", "wav").contains(ext)) {
            return "audios";
        }
        if (Arrays.asList("mp4", "3gp", "mov").contains(ext)) {
            return "videos";
        }
        return "files";
    }
}
