/*
 * Stand-in server: campus errands (requirement/* and transaction/*), paying for them from the
 * wallet (account/payWithPurse) and the Alipay signing endpoint, which answers unpaid (a billing
 * service that is not rebuilt). See StandInServer.
 * An errand row: ID, USERID (publisher, a WORKER_ID), supplierId (taker), STATUS, PRICE, SERVICE_ITEMID,
 * CONTENT, ADDRESS, CREATE_TIME, UPDATE_TIME, publisherRank/PUBLISHER_COMMENT, receiverRank/RECEIVER_COMMENT.
 * STATUS: 1 unpaid (not listed), 2 waiting, 3 taken, 5 done by the taker, 6 confirmed, -2 cancelled before
 * being taken, -3 the taker asks to cancel, -4 the publisher asks to cancel, -5/-6 cancel agreed.
 * The price leaves the publisher's wallet on payment, goes to the taker on confirmation and back on a cancel.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ErrandsApi {
    static final int PAGE_SIZE = 10;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The row as the app reads it: both sides' names, phones and icons from their worker rows. */
    static JsonObject view(StandInServer s, JsonObject row) {
        JsonObject out = row.deepCopy();
        String[][] sides = {{"demander", "USERID"}, {"supplier", "supplierId"}};
        for (String[] side : sides) {
            JsonObject worker = row.has(side[1]) ? s.find("workers", "WORKER_ID", row.get(side[1]).getAsString()) : null;
            if (worker != null) {
                out.add(side[0] + "Id", worker.get("WORKER_ID"));
                out.add(side[0] + "Name", worker.get("NAME"));
                out.add(side[0] + "Phone", worker.get("TEL"));
                out.add(side[0] + "Icon", worker.get("ICON"));
                out.add(side[0] + "IMAccount", worker.get("IM_ACCOUNT"));
            }
        }
        return out;
    }

    static int status(JsonObject row) {
        return row.get("STATUS").getAsInt();
    }

    /** Whether a row fits a list's status code; the publisher's and the taker's codes differ for rated orders. */
    static boolean fits(JsonObject row, int query, boolean publisher) {
        int status = status(row);
        String rank = publisher ? "publisherRank" : "receiverRank";
        boolean rated = row.has(rank) && row.get(rank).getAsInt() > 0;
        if (query == -2 || query == -5 || query == -6) {
            return status == -2 || status == -5 || status == -6;
        }
        if (query == (publisher ? 8 : 7)) {
            return status == 6 && rated;
        }
        if (query == 6) {
            return status == 6 && !rated;
        }
        return status == query;
    }

    /** One page (from 0) of the user's errands, newest first; query null = all listed states. */
    static Object list(StandInServer s, StandInServer.Request r, String side, Integer query) {
        JsonArray all = new JsonArray();
        JsonArray rows = s.table("errands");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            boolean mine = row.has(side) && row.get(side).getAsString().equals(r.path("user_id"));
            if (mine && status(row) != 1 && (query == null || fits(row, query, side.equals("USERID")))) {
                all.add(view(s, row));
            }
        }
        JsonArray page = new JsonArray();
        int from = Integer.parseInt(r.path("page")) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) {
            page.add(all.get(i));
        }
        return StandInServer.ok("查询成功", page);
    }

    /** Moves money between a wallet and the errand (amount > 0 pays in, < 0 pays out); false if it lacks funds. */
    static boolean move(StandInServer s, String userId, double amount, int operation) {
        JsonObject wallet = s.find("wallets", "USER_ID", userId);
        long cents = Math.round(amount * 100);
        long balance = Math.round(wallet.get("BALANCE").getAsDouble() * 100);
        if (cents > balance) {
            return false;
        }
        wallet.addProperty("BALANCE", (balance - cents) / 100.0);
        JsonObject record = new JsonObject();
        record.addProperty("USER_ID", userId);
        record.addProperty("AMOUNT", Math.abs(cents) / 100.0);
        record.addProperty("OPERATION", operation);
        record.addProperty("CREATE_TIME", now());
        s.table("purse_records").add(record);
        return true;
    }

    /** An action on an errand by one side, allowed from the given states. */
    interface Action {
        Object apply(JsonObject row, JsonObject body);
    }

    static void action(final StandInServer s, String path, final String side, final int[] from, final Action action) {
        s.route("POST", "rest", path, r -> {
            JsonObject body = r.json();
            JsonObject row = s.find("errands", "ID", body.get("requirement_id").getAsString());
            if (row == null || !row.has(side) || !row.get(side).getAsString().equals(body.get("user_id").getAsString())) {
                return StandInServer.fail(-1, "订单不存在");
            }
            for (int status : from) {
                if (status(row) == status) {
                    row.addProperty("UPDATE_TIME", now());
                    return action.apply(row, body);
                }
            }
            return StandInServer.fail(-1, "订单状态已改变，请刷新");
        });
    }

    static Object set(JsonObject row, int status, String msg) {
        row.addProperty("STATUS", status);
        return StandInServer.ok(msg, null);
    }

    static void register(final StandInServer s) {
        s.route("GET", "rest", "requirement/repairItems", r -> StandInServer.ok("查询成功", s.table("repair_items")));
        s.route("GET", "rest", "requirement/page/{user_id}/{page}", r -> list(s, r, "USERID", null));
        s.route("GET", "rest", "requirement/statusAndPage/{user_id}/{status}/{page}",
                r -> list(s, r, "USERID", Integer.parseInt(r.path("status"))));
        s.route("GET", "rest", "transaction/contestedOrderList/{user_id}/{page}", r -> list(s, r, "supplierId", null));
        s.route("GET", "rest", "transaction/contestedOrdersByStatus/{user_id}/{status}/{page}",
                r -> list(s, r, "supplierId", Integer.parseInt(r.path("status"))));

        s.route("POST", "rest", "requirement/publish", r -> {
            JsonObject body = r.json();
            if (s.find("workers", "WORKER_ID", body.get("user_id").getAsString()) == null) {
                return StandInServer.fail(-1, "用户不存在");
            }
            if (!body.has("price") || body.get("price").getAsDouble() <= 0) {
                return StandInServer.fail(-1, "请输入正确的金额！");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", "E" + (3000 + s.table("errands").size()));
            row.add("USERID", body.get("user_id"));
            row.addProperty("STATUS", 1);
            row.add("PRICE", body.get("price"));
            row.add("SERVICE_ITEMID", body.get("service_item_id"));
            row.add("CONTENT", body.get("content"));
            row.add("ADDRESS", body.get("address"));
            row.addProperty("CREATE_TIME", now());
            row.addProperty("UPDATE_TIME", now());
            s.table("errands").add(row);
            return StandInServer.ok("订单已生成，请支付", row.get("ID").getAsString());
        });
        s.route("POST", "rest", "account/payWithPurse", r -> {
            JsonObject body = r.json();
            JsonObject row = s.find("errands", "ID", body.get("requirement_id").getAsString());
            JsonObject wallet = s.find("wallets", "USER_ID", body.get("user_id").getAsString());
            if (row == null || status(row) != 1 || !row.get("USERID").getAsString().equals(body.get("user_id").getAsString())) {
                return StandInServer.fail(-1, "订单不存在或已支付");
            }
            if (wallet == null || !wallet.get("PAY_PASSWORD").getAsString().equals(body.get("password").getAsString())) {
                return StandInServer.fail(-1, "支付密码错误");
            }
            if (!move(s, row.get("USERID").getAsString(), row.get("PRICE").getAsDouble(), 4)) {
                return StandInServer.fail(-1, "余额不足");
            }
            return set(row, 2, "支付成功，订单已发布");
        });
        s.route("POST", "rest", "pay/paySign", r -> StandInServer.fail(-1, "支付宝支付未完成，订单未发布"));

        action(s, "transaction/cancelContestedOrder", "supplierId", new int[]{3}, (row, b) -> set(row, -3, "已申请取消，等待对方同意"));
        action(s, "transaction/confirmContestedOrder", "supplierId", new int[]{3}, (row, b) -> set(row, 5, "已完成，等待对方确认"));
        action(s, "transaction/confirmSendedOrder", "USERID", new int[]{5}, (row, b) -> {
            move(s, row.get("supplierId").getAsString(), -row.get("PRICE").getAsDouble(), 3);
            return set(row, 6, "订单已确认，报酬已付给对方");
        });
        action(s, "transaction/cancelSendedOrder", "USERID", new int[]{2, 3}, (row, b) -> {
            if (status(row) == 3) {
                return set(row, -4, "已申请取消，等待对方同意");
            }
            move(s, row.get("USERID").getAsString(), -row.get("PRICE").getAsDouble(), 3);
            return set(row, -2, "订单已取消，费用已退回");
        });
        action(s, "transaction/replySupplierCancel", "USERID", new int[]{-3}, (row, b) -> reply(s, row, b, -5));
        action(s, "transaction/replyDemanderCancel", "supplierId", new int[]{-4}, (row, b) -> reply(s, row, b, -6));
        action(s, "transaction/commentSupplier", "USERID", new int[]{6}, (row, b) -> comment(row, b, "publisherRank", "PUBLISHER_COMMENT"));
        action(s, "transaction/commentDemander", "supplierId", new int[]{6}, (row, b) -> comment(row, b, "receiverRank", "RECEIVER_COMMENT"));
        s.route("GET", "rest", "transaction/comment/{requirement_id}", r -> {
            JsonObject row = s.find("errands", "ID", r.path("requirement_id"));
            if (row == null) {
                return StandInServer.fail(-1, "订单不存在");
            }
            JsonObject comment = new JsonObject();
            comment.add("ID", row.get("ID"));
            comment.add("PUBLISHER_RANK", row.get("publisherRank"));
            comment.add("PUBLISHER_COMMENT", row.get("PUBLISHER_COMMENT"));
            comment.add("RECEIVER_RANK", row.get("receiverRank"));
            comment.add("RECEIVER_COMMENT", row.get("RECEIVER_COMMENT"));
            return StandInServer.ok("查询成功", comment);
        });
    }

    /** code 1 agrees to the other side's cancel (the publisher gets the price back), 0 refuses and the errand stays disputed. */
    static Object reply(StandInServer s, JsonObject row, JsonObject body, int cancelled) {
        if (body.get("code").getAsInt() != 1) {
            return StandInServer.ok("已拒绝取消，如有纠纷请申诉", null);
        }
        move(s, row.get("USERID").getAsString(), -row.get("PRICE").getAsDouble(), 3);
        return set(row, cancelled, "已同意取消，费用已退回发单方");
    }

    static Object comment(JsonObject row, JsonObject body, String rank, String text) {
        int stars = body.get("rank").getAsInt();
        if (stars < 1 || stars > 5) {
            return StandInServer.fail(-1, "请选择评分");
        }
        if (row.has(rank) && row.get(rank).getAsInt() > 0) {
            return StandInServer.fail(-1, "已评价过该订单");
        }
        row.addProperty(rank, stars);
        row.add(text, body.get("comment"));
        return StandInServer.ok("评价成功", null);
    }
}
