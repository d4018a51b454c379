/*
 * Stand-in server: repair orders (hqRepair/*) for the order hall and the worker's own lists:
 * regions, buildings and repair types for the filters, taking, finishing and applying to finish,
 * and a reporter's (IM user's) order history.
 * Orders live in seed table hq_orders; each belongs to one role's system (ROLE 1..3).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GrabWorkApi {
    static final int PAGE_SIZE = 10;

    /** Query codes of getOrderBy: 0 open, 4 all of the worker's, 1 taken, 2 finished, -1 cancelled, 5 applied. */
    static boolean matches(JsonObject order, int status, String userId) {
        int s = order.get("STATUS").getAsInt();
        if (status == 0) {
            return s == 0;
        }
        if (!userId.equals(order.get("WORKER_ID").getAsString())) {
            return false;
        }
        switch (status) {
            case 4:
                return true;
            case 2:
                return s == 2 || s == 3;
            case 5:
                return s == 4;
            default:
                return s == status;
        }
    }

    /** The role's order with this number, taken by this worker and in status 1, or null. */
    static JsonObject takenOrder(StandInServer s, StandInServer.Request r, String ddh, String userId) {
        JsonObject order = s.find("hq_orders", "REQUIRMENT_ID", ddh);
        if (order == null || order.get("ROLE").getAsInt() != r.role || order.get("STATUS").getAsInt() != 1
                || !userId.equals(order.get("WORKER_ID").getAsString())) {
            return null;
        }
        return order;
    }

    static void register(final StandInServer s) {
        s.route("GET", "rest", "hqRepair/getOrderBy/{status}/{bxlx}/{building_id}/{userId}/{page}", r -> {
            int status = Integer.parseInt(r.path("status"));
            int bxlx = Integer.parseInt(r.path("bxlx"));
            String building = r.path("building_id");
            int page = Integer.parseInt(r.path("page"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("hq_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("ROLE").getAsInt() == r.role && matches(order, status, r.path("userId"))
                        && (bxlx == 0 || order.get("REPAIR_TYPE").getAsInt() == bxlx)
                        && (building.equals("0") || order.get("BUILDING_ID").getAsString().equals(building))) {
                    list.add(order);
                }
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < list.size() && i < page * PAGE_SIZE; i++) {
                pageList.add(list.get(i));
            }
            if (pageList.size() == 0) {
                return StandInServer.fail(1, "暂无数据");
            }
            return StandInServer.ok("获取成功", pageList);
        });
        s.route("GET", "rest", "hqRepair/getHistoryOrders/{userId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("hq_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("ROLE").getAsInt() == r.role && order.get("STU_IM").getAsString().equals(r.path("userId"))) {
                    list.add(order);
                }
            }
            return list.size() == 0 ? StandInServer.fail(1, "暂无数据") : StandInServer.ok("获取成功", list);
        });
        s.route("GET", "rest", "hqRepair/getOrderInfoByDdh/{ddh}", r -> {
            JsonObject order = s.find("hq_orders", "REQUIRMENT_ID", r.path("ddh"));
            if (order == null || order.get("ROLE").getAsInt() != r.role) {
                return StandInServer.fail(-1, "订单不存在");
            }
            return StandInServer.ok("获取成功", order);
        });
        s.route("GET", "rest", "hqRepair/receiveOrder/{ddh}/{userId}", r -> {
            JsonObject order = s.find("hq_orders", "REQUIRMENT_ID", r.path("ddh"));
            if (order == null || order.get("ROLE").getAsInt() != r.role) {
                return StandInServer.fail(-1, "订单不存在");
            }
            if (order.get("STATUS").getAsInt() != 0) {
                return StandInServer.fail(-1, "该订单已被接");
            }
            order.addProperty("STATUS", 1);
            order.addProperty("WORKER_ID", r.path("userId"));
            return StandInServer.ok("接单成功", null);
        });
        s.route("GET", "rest", "hqRepair/performOrder/{ddh}/{userId}", r -> {
            JsonObject order = takenOrder(s, r, r.path("ddh"), r.path("userId"));
            if (order == null) {
                return StandInServer.fail(-1, "该订单不能完成");
            }
            order.addProperty("STATUS", 2);
            return StandInServer.ok("订单已完成", null);
        });
        s.route("POST", "rest", "hqRepair/applyAccomplish", r -> {
            JsonObject body = r.json();
            JsonObject order = takenOrder(s, r, body.get("orderId").getAsString(), body.get("userId").getAsString());
            if (order == null) {
                return StandInServer.fail(-1, "该订单不能申请完成");
            }
            order.addProperty("STATUS", 4);
            return StandInServer.ok("已申请完成，请等待审核", null);
        });
        s.route("GET", "rest", "hqRepair/getRepairType", r -> StandInServer.ok("获取成功", s.table("hq_repair_types")));
        s.route("GET", "rest", "hqRepair/getRegion/{area_id}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("hq_regions")) {
                if (e.getAsJsonObject().get("AREA_ID").getAsString().equals(r.path("area_id"))) {
                    list.add(e);
                }
            }
            return StandInServer.ok("获取成功", list);
        });
        s.route("GET", "rest", "hqRepair/getBuildingList/{region_id}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("hq_buildings")) {
                if (e.getAsJsonObject().get("REGION_ID").getAsString().equals(r.path("region_id"))) {
                    list.add(e);
                }
            }
            return StandInServer.ok("获取成功", list);
        });
    }
}
