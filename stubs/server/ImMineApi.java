/*
 * Stand-in server: the IM endpoints of the me tab's IM screens: logout, the picture code and the SMS code
 * (both printed to its log), the phone check and registration of an IM account (which checks the SMS
 * code), companies, and the IM wallet (balance, recharge orders that stay pending until paid, records)
 * (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class ImMineApi {
    private static final Random RANDOM = new Random();

    static void register(final StandInServer s) {
        // picture codes and SMS codes by area code + telephone
        final Map<String, String> imgCodes = new HashMap<>();
        final Map<String, String> smsCodes = new HashMap<>();

        s.route("POST", "im", "user/logout", r -> {
            s.tokens.remove(r.param("access_token"));
            return StandInServer.imOk(null);
        });
        s.route("GET", "im", "getImgCode", r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            imgCodes.put(r.param("telephone"), code);
            System.out.println("stand-in picture code for +" + r.param("telephone") + ": " + code);
            BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 100, 40);
            g.setColor(Color.BLUE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            g.drawString(code, 12, 30);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new StandInServer.Raw("image/png", png.toByteArray());
        });
        s.route("POST", "im", "basic/randcode/sendSms", r -> {
            String key = r.param("areaCode") + r.param("telephone");
            String imgCode = imgCodes.remove(key);
            if (imgCode == null || !imgCode.equalsIgnoreCase(r.param("imgCode"))) {
                return StandInServer.imFail(1040102, "图形验证码错误");
            }
            if ("1".equals(r.param("isRegister")) && s.find("im_users", "telephone", r.param("telephone")) != null) {
                return StandInServer.imFail(1040103, "该手机号已注册");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            smsCodes.put(key, code);
            System.out.println("stand-in SMS to +" + key + ": " + code);
            return StandInServer.imOk(null);
        });
        s.route("POST", "im", "verify/telephone", r -> {
            if (s.find("im_users", "telephone", r.param("telephone")) != null) {
                return StandInServer.imFail(0, "该手机号已注册");
            }
            return StandInServer.imOk(null);
        });
        s.route("POST", "im", "user/register", r -> {
            String telephone = r.param("telephone");
            if (telephone == null || telephone.isEmpty() || r.param("password") == null || r.param("password").isEmpty()) {
                return StandInServer.imFail(1040104, "手机号和密码不能为空");
            }
            if (s.find("im_users", "telephone", telephone) != null) {
                return StandInServer.imFail(1040103, "该手机号已注册");
            }
            String key = r.param("areaCode") + telephone;
            if (smsCodes.get(key) == null || !smsCodes.get(key).equals(r.param("randcode"))) {
                return StandInServer.imFail(1040105, "短信验证码错误");
            }
            smsCodes.remove(key);
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(nextId(s.table("im_users"), "userId", 30001)));
            user.addProperty("account", telephone);
            user.addProperty("password", r.param("password"));
            user.addProperty("nickName", telephone);
            user.addProperty("telephone", telephone);
            user.addProperty("areaCode", r.param("areaCode"));
            user.addProperty("companyId", 0);
            user.addProperty("balance", 0);
            s.table("im_users").add(user);
            Prosody.register(user.get("userId").getAsString(), LoginApi.md5(r.param("password")));
            return StandInServer.imOk(null);
        });

        s.route("POST", "im", "org/company/create", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            String name = r.param("companyName") == null ? "" : r.param("companyName").trim();
            if (name.isEmpty()) {
                return StandInServer.imFail(1020102, "公司名称不能为空");
            }
            if (s.find("companies", "companyName", name) != null) {
                return StandInServer.imFail(1020101, "公司名称已存在");
            }
            JsonObject company = new JsonObject();
            company.addProperty("id", String.valueOf(nextId(s.table("companies"), "id", 1)));
            company.addProperty("companyName", name);
            company.add("createUserId", me.get("userId"));
            company.addProperty("createTime", System.currentTimeMillis() / 1000);
            s.table("companies").add(company);
            return StandInServer.imOk(company);
        });
        s.route("POST", "im", "org/company/list", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            return StandInServer.imOk(rowsOf(s.table("companies"), "createUserId", me.get("userId").getAsString()));
        });

        s.route("POST", "im", "user/Recharge/get", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            return StandInServer.imOk(balanceOf(me));
        });
        // A recharge order only: it stays pending (status 0) and credits nothing until a payment is made,
        // and WeChat pay (a stand-in) never pays.
        s.route("POST", "im", "user/Recharge/add", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            double money;
            try {
                money = Double.parseDouble(r.param("money"));
            } catch (RuntimeException e) {
                return StandInServer.imFail(1050101, "充值金额错误");
            }
            if (money <= 0) {
                return StandInServer.imFail(1050101, "充值金额错误");
            }
            JsonObject order = new JsonObject();
            order.add("userId", me.get("userId"));
            order.addProperty("money", money);
            order.addProperty("type", r.param("type"));
            order.addProperty("status", 0);
            order.addProperty("time", System.currentTimeMillis() / 1000);
            s.table("im_recharges").add(order);
            return StandInServer.imOk(balanceOf(me));
        });
        s.route("POST", "im", "user/consumeRecord/list", r -> {
            JsonObject me = s.imUser(r);
            if (me == null) {
                return StandInServer.imFail(1030101, "access_token 无效");
            }
            JsonArray list = rowsOf(s.table("im_recharges"), "userId", me.get("userId").getAsString());
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            return StandInServer.imOk(newestFirst);
        });
    }

    private static JsonObject balanceOf(JsonObject user) {
        JsonObject balance = new JsonObject();
        balance.add("balance", user.get("balance"));
        return balance;
    }

    private static JsonArray rowsOf(JsonArray table, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                list.add(e);
            }
        }
        return list;
    }

    private static long nextId(JsonArray table, String field, long first) {
        long id = first;
        for (JsonElement e : table) {
            id = Math.max(id, e.getAsJsonObject().get(field).getAsLong() + 1);
        }
        return id;
    }
}
