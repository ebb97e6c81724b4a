/*
 * Endpoints of the backend stand-in for the message screens (fr-rest tServiceMessage/* lists, read,
 * read-all, delete, from the "messages" list; tFleetDriver/* answers to fleet join and quit
 * requests, kept in "fleetDrivers") and the abnormal-order screens (tOrder/getAbnormalOrderList,
 * getAbnormalOrderCount, checkOrder, abnormalOrderComplete, addOrderEvidence, from
 * "abnormalOrders"). Registering them also opens the track socket (TrackSocketServer). Seed data:
 * data/msg.json, data/abnormal.json (driver 5001's, on his waybills of data/waybill.json).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tServiceMessage/selectServiceMessageType", MessageEndpoints::messageList);
        s.route("/fr-rest/tServiceMessage/readSystem", c -> {
            own(c, c.required("serviceMessageId", "消息id不能为空")).addProperty("read", true);
            return Call.ok("已读");
        });
        s.route("/fr-rest/tServiceMessage/readAll", c -> {
            String messageType = c.required("messageType", "请选择消息类型");
            for (JsonObject m : mine(c)) {
                if (messageType.equals(m.get("messageType").getAsString())) m.addProperty("read", true);
            }
            return Call.ok("已全部标记为已读");
        });
        s.route("/fr-rest/tServiceMessage/delSystem", c -> {
            c.store.list("messages").remove(own(c, c.required("serviceMessageId", "消息id不能为空")));
            return Call.ok("删除成功");
        });
        s.route("/fr-rest/tFleetDriver/agreeJoinFleet", c -> fleetAnswer(c, true, true));
        s.route("/fr-rest/tFleetDriver/refuseJoinFleet", c -> fleetAnswer(c, true, false));
        s.route("/fr-rest/tFleetDriver/agreeQuitFleet", c -> fleetAnswer(c, false, "1".equals(c.param("type"))));
        s.route("/fr-rest/tOrder/getAbnormalOrderList", MessageEndpoints::abnormalOrderList);
        s.route("/fr-rest/tOrder/getAbnormalOrderCount", c -> {
            JsonObject answer = Call.ok("查询成功");
            answer.add("data", abnormalOrderList(c).getAsJsonObject("result").get("total"));
            return answer;
        });
        s.route("/fr-rest/tOrder/checkOrder", c -> {
            JsonObject order = abnormalOrder(c, "orderId", c.required("orderId", "运单id不能为空"));
            String carProblem = order.has("carAbnormal") ? order.get("carAbnormal").getAsString() : "";
            if (!carProblem.isEmpty()) throw Call.refuse(carProblem);
            return Call.ok("车辆信息正常");
        });
        s.route("/fr-rest/tOrder/abnormalOrderComplete", c -> {
            JsonObject order = abnormalOrder(c, "orderNum", c.required("orderNum", "运单号不能为空"));
            order.addProperty("handled", true);
            order.addProperty("completeTime", System.currentTimeMillis());
            return Call.ok("异常处理已提交，请等待审核");
        });
        s.route("/fr-rest/tOrder/addOrderEvidence", c -> {
            JsonObject order = abnormalOrder(c, "orderNum", c.required("orderNum", "运单号不能为空"));
            order.addProperty("warningEvidence", c.required("warningEvidence", "请上传录音证明"));
            return Call.ok("录音证明已提交");
        });
        TrackSocketServer.start(s);
    }

    /** Messages addressed to the signed-in user (announcements: to his role), newest first. */
    private static List<JsonObject> mine(Call c) {
        JsonObject user = c.user();
        String userId = Store.field(user, "Id");
        int userType = user.get("userType").getAsInt() == 2 ? 2 : 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            boolean forUser = m.has("userId") ? userId.equals(m.get("userId").getAsString())
                    : !m.has("userType") || m.get("userType").getAsInt() == userType;
            if (forUser) list.add(m);
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> m.has("sendTime") ? m.get("sendTime").getAsLong() : 0).reversed());
        return list;
    }

    private static JsonObject own(Call c, String serviceMessageId) {
        for (JsonObject m : mine(c)) {
            if (serviceMessageId.equals(m.get("serviceMessageId").getAsString())) return m;
        }
        throw Call.refuse("消息不存在或已删除");
    }

    /**
     * One page of a message type: type 0 the unread ones (announcements, type 5, all of them),
     * any other type the read ones. readStatus is 1 once read.
     */
    private static JsonObject messageList(Call c) {
        String messageType = c.required("messageType", "请选择消息类型");
        boolean unread = "0".equals(c.param("type")) || c.param("type").isEmpty();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : mine(c)) {
            boolean read = m.has("read") && m.get("read").getAsBoolean();
            if (messageType.equals(m.get("messageType").getAsString()) && ("5".equals(messageType) || read != unread)) {
                JsonObject row = m.deepCopy();
                row.addProperty("readStatus", read ? 1 : 0);
                found.add(row);
            }
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("date", page(c, found));
        return answer;
    }

    private static JsonArray page(Call c, List<JsonObject> rows) {
        int page = Math.max(1, number(c.param("pageIndex"), 1));
        int limit = Math.max(1, number(c.param("limit"), 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) out.add(rows.get(i));
        return out;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * A captain's answer to a driver's request to join (serviceMessageType 20) or quit (23) his
     * fleet: agreeing adds the driver to, or takes him out of, "fleetDrivers"; the message is read
     * and keeps the answer (serviceMessageOperate 1 agreed, 2 refused), so it is answered once.
     */
    private static JsonObject fleetAnswer(Call c, boolean join, boolean agree) {
        JsonObject m = own(c, c.required("serviceMessageId", "消息id不能为空"));
        String driverId = c.required("driverId", "司机id不能为空");
        String fleetId = c.required("fleetId", "车队id不能为空");
        if (m.get("serviceMessageOperate").getAsInt() != 0) throw Call.refuse("该申请已处理");
        JsonArray members = c.store.list("fleetDrivers");
        JsonObject member = null;
        for (JsonElement e : members) {
            JsonObject d = e.getAsJsonObject();
            if (driverId.equals(d.get("driverId").getAsString()) && fleetId.equals(d.get("fleetId").getAsString())) member = d;
        }
        if (agree && join && member == null) {
            member = new JsonObject();
            member.addProperty("fleetId", fleetId);
            member.addProperty("driverId", driverId);
            members.add(member);
        } else if (agree && !join && member != null) {
            members.remove(member);
        }
        m.addProperty("serviceMessageOperate", agree ? 1 : 2);
        m.addProperty("read", true);
        return Call.ok((agree ? "已同意" : "已拒绝") + (join ? "该司机加入车队" : "该司机退出车队"));
    }

    /** The signed-in driver's abnormal orders not yet handled, optionally of one waybill, paged. */
    private static JsonObject abnormalOrderList(Call c) {
        String driverId = Store.field(c.user(), "Id");
        String orderId = c.param("orderId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("abnormalOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (driverId.equals(o.get("driverId").getAsString()) && !o.get("handled").getAsBoolean()
                    && (orderId.isEmpty() || orderId.equals(o.get("orderId").getAsString()))) {
                found.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("list", page(c, found));
        JsonObject answer = Call.ok("查询成功");
        answer.add("result", result);
        return answer;
    }

    private static JsonObject abnormalOrder(Call c, String key, String value) {
        String driverId = Store.field(c.user(), "Id");
        for (JsonElement e : c.store.list("abnormalOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (driverId.equals(o.get("driverId").getAsString()) && !o.get("handled").getAsBoolean()
                    && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        throw Call.refuse("该运单异常已处理，暂无需处理");
    }
}
