/*
 * Stand-in server: SMS codes (kept per phone and usage, printed to the log, not sent), their check,
 * the school and campus list, worker registration and the login password reset (see StandInServer).
 * Usages: 1 register, 2 change phone (new phone); 3 pay password, 4 login password (known phone).
 * Other endpoints that take the secret code of a check verify it with takeSecret(secret, usage).
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class RegisterApi {
    static final long CODE_LIFE = 10 * 60 * 1000;
    /** Phones verified by user/checkValidate: secret code -> {phone, usage}. */
    private static final Map<String, String[]> secrets = new HashMap<>();

    /** The phone a secret code was handed out for under this usage, used up here; null if none. */
    static String takeSecret(String secret, String usage) {
        String[] entry = secret == null ? null : secrets.get(secret);
        if (entry == null || !entry[1].equals(usage)) {
            return null;
        }
        secrets.remove(secret);
        return entry[0];
    }

    static void register(final StandInServer s) {
        final Map<String, String[]> codes = new HashMap<>();   // phone/usage -> {code, time sent}
        final Random random = new Random();

        s.route("GET", "rest", "user/sendValidate/{phone}/{usage}", r -> {
            String phone = r.path("phone"), usage = r.path("usage");
            boolean known = s.find("workers", "TEL", phone) != null;
            if (known && ("1".equals(usage) || "2".equals(usage))) {
                return StandInServer.fail(-1, "该手机号已注册");
            }
            if (!known && ("3".equals(usage) || "4".equals(usage))) {
                return StandInServer.fail(-1, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + usage, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("[stand-in] SMS code for " + phone + " (usage " + usage + "): " + code);
            return StandInServer.ok("验证码已发送", null);
        });
        s.route("GET", "rest", "user/checkValidate/{phone}/{usage}/{code}", r -> {
            String phone = r.path("phone"), usage = r.path("usage");
            String[] sent = codes.get(phone + "/" + usage);
            if (sent == null || !sent[0].equals(r.path("code"))) {
                return StandInServer.fail(-1, "验证码错误");
            }
            codes.remove(phone + "/" + usage);
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE) {
                return StandInServer.fail(-1, "验证码已过期，请重新获取");
            }
            String secret = UUID.randomUUID().toString().replace("-", "");
            secrets.put(secret, new String[]{phone, usage});
            if (!"4".equals(usage)) {
                return StandInServer.ok("验证成功", secret);
            }
            JsonObject result = new JsonObject();
            result.addProperty("secret_code", secret);
            result.addProperty("session_taken", UUID.randomUUID().toString());
            return StandInServer.ok("验证成功", result);
        });
        s.route("GET", "rest", "user/getSchoolRegionList", r -> StandInServer.ok("获取成功", s.table("schools")));
        s.route("POST", "rest", "worker/register", r -> {
            JsonObject body = r.json();
            String phone = body.get("TEL").getAsString();
            if (s.find("workers", "TEL", phone) != null) {
                return StandInServer.fail(-1, "该手机号已注册");
            }
            JsonObject campus = s.find("schools", "REGION", body.get("REGION_ID").getAsString());
            if (campus == null || campus.get("UNIVERSITY").getAsInt() != body.get("UNIVERSITY_ID").getAsInt()) {
                return StandInServer.fail(-1, "请选择学校和校区");
            }
            if (!phone.equals(takeSecret(body.get("USER_NAME").getAsString(), "1"))) {
                return StandInServer.fail(-1, "验证信息无效，请重新获取验证码");
            }
            int n = s.table("workers").size() + 1001;
            while (s.find("workers", "WORKER_ID", "W" + n) != null || s.find("im_users", "userId", "1" + n) != null) {
                n++;
            }
            JsonObject worker = new JsonObject();
            worker.addProperty("WORKER_ID", "W" + n);
            worker.addProperty("USERNAME", phone);
            worker.add("PASSWORD", body.get("PASSWORD"));
            worker.add("NAME", body.get("REAL_NAME"));
            worker.addProperty("TEL", phone);
            worker.addProperty("ICON", "");
            worker.add("AREA_ID", body.get("REGION_ID"));
            worker.add("UNIVERSITY_ID", body.get("UNIVERSITY_ID"));
            worker.addProperty("DEVICE_TYPE", r.role);
            worker.addProperty("IM_ACCOUNT", "1" + n);
            s.table("workers").add(worker);
            JsonObject im = new JsonObject();
            im.addProperty("userId", "1" + n);
            im.addProperty("account", "W" + n);
            im.addProperty("password", "W" + n);
            im.add("nickName", body.get("REAL_NAME"));
            im.addProperty("telephone", phone);
            im.addProperty("companyId", 0);
            im.addProperty("balance", 0);
            s.table("im_users").add(im);
            // Every worker has a wallet; the pay password is set later through account/resetPassword.
            JsonObject wallet = new JsonObject();
            wallet.addProperty("USER_ID", "W" + n);
            wallet.addProperty("BALANCE", 0.0);
            wallet.addProperty("PAY_PASSWORD", "");
            s.table("wallets").add(wallet);
            return StandInServer.ok("注册成功，请用手机号登录", null);
        });
        s.route("POST", "rest", "user/resetPassword", r -> {
            JsonObject body = r.json();
            JsonObject worker = s.find("workers", "TEL", takeSecret(body.get("secret_code").getAsString(), "4"));
            if (worker == null) {
                return StandInServer.fail(-1, "验证信息无效，请重新获取验证码");
            }
            worker.add("PASSWORD", body.get("password"));
            return StandInServer.ok("密码重置成功", null);
        });
    }
}
