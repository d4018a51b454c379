/*
 * Stand-in server: feedback, the service centre's questions and answers, system notices, and the
 * worker's wallet (balance, purse records, withdrawal and pay password) (see StandInServer).
 * Wallet rows are keyed by WORKER_ID; records: OPERATION 1 recharge, 2 withdrawal, 3 transfer, 4 spending.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SettingsApi {
    static final int PAGE_SIZE = 10;
    /** What the pay-password keypad can type. */
    static final String PAY_PASSWORD = "[0-9]{6}";

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Newest first (rows are appended in time order). */
    static JsonArray newestFirst(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        return list;
    }

    static void register(final StandInServer s) {
        s.route("POST", "rest", "system/feedback", r -> {
            JsonObject body = r.json();
            if (body.get("feedback_content").getAsString().trim().isEmpty()) {
                return StandInServer.fail(-1, "反馈内容不能为空！");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", "F" + (s.table("feedbacks").size() + 1));
            row.add("USERID", body.get("user_id"));
            row.add("FEEDBACK_CONTENT", body.get("feedback_content"));
            row.add("LOOK", body.get("look"));
            row.addProperty("CREATE_TIME", now());
            row.addProperty("UPDATE_TIME", now());
            row.addProperty("STATUS", 0);
            row.addProperty("COMMENT", "");
            s.table("feedbacks").add(row);
            return StandInServer.ok("提交成功，感谢您的反馈！", null);
        });
        s.route("GET", "rest", "system/getFeedbacks", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("feedbacks")) {
                rows.add(e.getAsJsonObject());
            }
            return StandInServer.ok("获取成功", newestFirst(rows));
        });
        // flag 3 (hot): the most visited five; 4 (more): every question; else the questions of that type.
        s.route("GET", "rest", "system/getConsultList/{flag}", r -> {
            String flag = r.path("flag");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("consults")) {
                JsonObject row = e.getAsJsonObject();
                if (flag.equals("3") || flag.equals("4") || row.get("TYPE").getAsString().equals(flag)) {
                    rows.add(row);
                }
            }
            if (flag.equals("3")) {
                rows.sort((a, b) -> b.get("VISITORS").getAsInt() - a.get("VISITORS").getAsInt());
                rows = rows.subList(0, Math.min(5, rows.size()));
            }
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return StandInServer.ok("获取成功", list);
        });
        s.route("GET", "rest", "system/getConsult/{id}", r -> {
            JsonObject row = s.find("consults", "ID", r.path("id"));
            if (row == null) {
                return StandInServer.fail(-1, "问题不存在");
            }
            row.addProperty("VISITORS", String.valueOf(row.get("VISITORS").getAsInt() + 1));
            return StandInServer.ok("获取成功", row);
        });
        s.route("GET", "rest", "system/getAllNotifications", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("notices")) {
                rows.add(e.getAsJsonObject());
            }
            return StandInServer.ok("获取成功", newestFirst(rows));
        });

        s.route("GET", "rest", "account/userBalance/{user_id}", r -> {
            JsonObject wallet = s.find("wallets", "USER_ID", r.path("user_id"));
            if (wallet == null) {
                return StandInServer.fail(-1, "钱包不存在");
            }
            return StandInServer.ok("查询成功", wallet.get("BALANCE"));
        });
        s.route("GET", "rest", "account/purseRecords/{user_id}/{page}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("purse_records")) {
                if (e.getAsJsonObject().get("USER_ID").getAsString().equals(r.path("user_id"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            JsonArray all = newestFirst(rows);
            JsonArray page = new JsonArray();
            int from = Integer.parseInt(r.path("page")) * PAGE_SIZE;
            for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) {
                page.add(all.get(i));
            }
            return StandInServer.ok("查询成功", page);
        });
        s.route("POST", "rest", "account/withdraw", r -> {
            JsonObject body = r.json();
            JsonObject wallet = s.find("wallets", "USER_ID", body.get("user_id").getAsString());
            if (wallet == null) {
                return StandInServer.fail(-1, "钱包不存在");
            }
            if (!wallet.get("PAY_PASSWORD").getAsString().equals(body.get("password").getAsString())) {
                return StandInServer.fail(-1, "支付密码错误");
            }
            // Cents, so the float the app sends loses nothing it showed.
            long fee = Math.round(body.get("fee").getAsDouble() * 100);
            long balance = Math.round(wallet.get("BALANCE").getAsDouble() * 100);
            if (fee <= 0) {
                return StandInServer.fail(-1, "请输入正确的金额！");
            }
            if (fee > balance) {
                return StandInServer.fail(-1, "余额不足");
            }
            wallet.addProperty("BALANCE", (balance - fee) / 100.0);
            JsonObject record = new JsonObject();
            record.add("USER_ID", wallet.get("USER_ID"));
            record.addProperty("AMOUNT", fee / 100.0);
            record.addProperty("OPERATION", 2);
            record.addProperty("CREATE_TIME", now());
            record.add("ACCOUNT", body.get("account"));
            record.add("NAME", body.get("name"));
            s.table("purse_records").add(record);
            return StandInServer.ok("提现成功", null);
        });
        s.route("POST", "rest", "account/modifyAccountPassword", r -> {
            JsonObject body = r.json();
            JsonObject wallet = s.find("wallets", "USER_ID", body.get("user_id").getAsString());
            if (wallet == null || !wallet.get("PAY_PASSWORD").getAsString().equals(body.get("old_password").getAsString())) {
                return StandInServer.fail(-1, "原支付密码错误");
            }
            if (!body.get("new_password").getAsString().matches(PAY_PASSWORD)) {
                return StandInServer.fail(-1, "支付密码须为6位数字");
            }
            wallet.add("PAY_PASSWORD", body.get("new_password"));
            return StandInServer.ok("支付密码修改成功", null);
        });
        // The secret code comes from user/checkValidate with usage 3 (RegisterApi) for the worker's phone.
        s.route("POST", "rest", "account/resetPassword", r -> {
            JsonObject body = r.json();
            String password = body.get("password").getAsString();
            if (!password.matches(PAY_PASSWORD)) {
                return StandInServer.fail(-1, "支付密码须为6位数字");
            }
            String phone = RegisterApi.takeSecret(body.get("secret_code").getAsString(), "3");
            JsonObject worker = phone == null ? null : s.find("workers", "TEL", phone);
            JsonObject wallet = worker == null ? null : s.find("wallets", "USER_ID", worker.get("WORKER_ID").getAsString());
            if (wallet == null) {
                return StandInServer.fail(-1, "验证信息无效，请重新获取验证码");
            }
            wallet.addProperty("PAY_PASSWORD", password);
            return StandInServer.ok("支付密码重置成功", null);
        });
    }
}
