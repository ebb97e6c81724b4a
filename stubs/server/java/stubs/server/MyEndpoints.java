/*
 * Endpoints of the backend stand-in behind the "my" page and what it opens: balances
 * (tBank/userBalQuery from WalletEndpoints' "walletAccounts", fr-shopping zhaoYou/getGasAmount summing OilEndpoints' "oilCards",
 * tBankPlat/lfOpenState from the user's walletState), evaluations (tOrderEvaluate/*, from
 * "evaluations" and the finished waybills; WaybillEndpoints serves the waybill lists of drivers,
 * captains and payees), and freight-collection payees (tDriverReceiver/*, driver/addOrderReceiver,
 * from "receivers": who (driverId) lets whom (receiverId) collect the freight of which car).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

final class MyEndpoints {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private MyEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tBank/userBalQuery", MyEndpoints::balance);
        s.route("/fr-shopping/zhaoYou/getGasAmount", MyEndpoints::gasAmount);
        s.route("/fr-rest/tBankPlat/lfOpenState", MyEndpoints::walletState);
        s.route("/fr-rest/tOrderEvaluate/getEvaluateCount", MyEndpoints::evaluateCount);
        s.route("/fr-rest/tOrderEvaluate/getDriverTime", MyEndpoints::evaluateYears);
        s.route("/fr-rest/tOrderEvaluate/getEvaluateList", MyEndpoints::evaluateList);
        s.route("/fr-rest/tOrderEvaluate/addEvaluate", MyEndpoints::addEvaluate);
        s.route("/fr-rest/tOrderEvaluate/delEvaluate", MyEndpoints::delEvaluate);
        s.route("/fr-rest/tDriverReceiver/receiverList", MyEndpoints::receiverList);
        s.route("/fr-rest/tDriverReceiver/receiverDel", MyEndpoints::receiverDel);
        s.route("/fr-rest/tDriverReceiver/getBindReceiver", MyEndpoints::bindReceiver);
        s.route("/fr-rest/tDriverReceiver/addReceiver", MyEndpoints::addReceiver);
        s.route("/fr-rest/driver/addOrderReceiver", MyEndpoints::addOrderReceiver);
    }

    // ---------------------------------------------------------------- balances

    /**
     * The wallet total of the user (userType 3 asks as 1): fare and deposit over his platform
     * accounts ("walletAccounts", listed too); "0" when he has no wallet yet.
     */
    private static JsonObject balance(Call c) {
        List<JsonObject> accounts = WalletEndpoints.accounts(c, Store.field(c.user(), "Id"));
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", accounts.isEmpty() ? "0" : WalletEndpoints.sum(accounts, "amount", "depositAmount"));
        data.add("list", WalletEndpoints.rows(accounts));
        return withData(data);
    }

    /** The driver's oil ("0") and gas ("1") card balances: what is left on his cards of each kind (OilEndpoints' "oilCards"). */
    private static JsonObject gasAmount(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        JsonArray data = new JsonArray();
        for (String oilType : new String[]{"0", "1"}) {
            JsonObject row = new JsonObject();
            row.addProperty("oilType", oilType);
            row.addProperty("amount", WalletEndpoints.sum(filter(c.store.list("oilCards"),
                    g -> str(g, "driverId").equals(driverId) && str(g, "oilType").equals(oilType)), "amount"));
            data.add(row);
        }
        return withData(data);
    }

    /** The opening state of the user's wallet (his walletState, 0 not opened, when none is stored). */
    private static JsonObject walletState(Call c) {
        JsonObject user = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("state", user.has("walletState") ? user.get("walletState").getAsInt() : 0);
        data.addProperty("failReason", str(user, "walletFailReason"));
        data.addProperty("accountProgress", user.has("accountProgress") ? user.get("accountProgress").getAsInt() : 0);
        return withData(data);
    }

    // ---------------------------------------------------------------- evaluations

    /** Good/middle/bad counts of the evaluations a user received, and the share of good ones in %. */
    private static JsonObject evaluateCount(Call c) {
        String accused = c.required("evaluateAccusedId", "被评价人Id不能为空");
        String type = c.param("evaluateType");
        long[] ranks = new long[4];
        for (JsonObject e : filter(c.store.list("evaluations"), e -> str(e, "evaluateAccusedId").equals(accused)
                && (type.isEmpty() || str(e, "evaluateType").equals(type)))) {
            ranks[e.get("evaluateRank").getAsInt()]++;
        }
        long total = ranks[1] + ranks[2] + ranks[3];
        JsonObject data = new JsonObject();
        data.addProperty("hp", ranks[1]);
        data.addProperty("zp", ranks[2]);
        data.addProperty("cp", ranks[3]);
        data.addProperty("hpl", total == 0 ? 0 : Math.round(ranks[1] * 10000.0 / total) / 100.0);
        return withData(data);
    }

    /** The years in which the driver has evaluations or finished orders, ascending. */
    private static JsonObject evaluateYears(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        TreeSet<Integer> years = new TreeSet<>();
        for (JsonObject e : filter(c.store.list("evaluations"), e -> str(e, "evaluatorId").equals(driverId)
                || str(e, "evaluateAccusedId").equals(driverId))) {
            years.add(year(e.get("evaluateTime").getAsLong()));
        }
        for (JsonObject w : finishedOrders(c, driverId)) {
            years.add(year(w.get("createTime").getAsLong()));
        }
        JsonArray data = new JsonArray();
        years.forEach(data::add);
        return withData(data);
    }

    /**
     * type 0: the driver's finished orders of the year he has not evaluated yet; 1: the evaluations
     * he gave; 2: those he received; 1 and 2 of the year, by rank when asked, newest first.
     */
    private static JsonObject evaluateList(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        int year = intParam(c, "year", 0);
        int type = intParam(c, "type", 0);
        String rank = c.param("evaluateRank");
        List<JsonObject> rows = new ArrayList<>();
        if (type == 0) {
            for (JsonObject w : finishedOrders(c, driverId)) {
                if (year(w.get("createTime").getAsLong()) == year && ownEvaluation(c, driverId, str(w, "orderNum")) == null) {
                    JsonObject item = orderInfo(w);
                    item.addProperty("evaluateRank", 0);
                    rows.add(item);
                }
            }
        } else {
            String who = type == 1 ? "evaluatorId" : "evaluateAccusedId";
            for (JsonObject e : filter(c.store.list("evaluations"), e -> str(e, who).equals(driverId))) {
                if (year(e.get("evaluateTime").getAsLong()) == year && (rank.isEmpty() || str(e, "evaluateRank").equals(rank))) {
                    JsonObject w = find(c.store.list("waybills"), o -> str(o, "orderNum").equals(str(e, "orderNum")));
                    JsonObject item = w == null ? new JsonObject() : orderInfo(w);
                    e.entrySet().forEach(p -> item.add(p.getKey(), p.getValue()));
                    rows.add(item);
                }
            }
        }
        String time = type == 0 ? "orderCreateTime" : "evaluateTime";
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get(time).getAsLong()).reversed());
        int pageIndex = intParam(c, "pageIndex", 1);
        JsonObject answer = withData(page(rows, pageIndex, intParam(c, "limit", 20)));
        answer.addProperty("current", pageIndex);
        return answer;
    }

    /**
     * The driver evaluates the shipper of one of his finished orders: a label is needed, a reason for
     * a middle or bad rank, at most 100 characters; a middle or bad evaluation may be given again
     * (it replaces the old one), a good one is final.
     */
    private static JsonObject addEvaluate(Call c) {
        String driverId = Store.field(c.user(), "Id");
        String orderNum = c.required("orderNum", "订单号不能为空");
        JsonObject order = null;
        for (JsonObject w : finishedOrders(c, driverId)) {
            if (str(w, "orderNum").equals(orderNum)) order = w;
        }
        if (order == null) throw Call.refuse("订单不存在或尚未完成");
        int rank = intParam(c, "evaluateRank", 0);
        if (rank < 1 || rank > 3) throw Call.refuse("请选择评价等级");
        String label = c.required("evaluateLabel", "请选择标签项");
        String text = c.param("evaluateText");
        if (rank != 1 && text.isEmpty()) throw Call.refuse("请填写具体原因");
        if (text.length() > 100) throw Call.refuse("最多输入100字");
        JsonObject evaluation = ownEvaluation(c, driverId, orderNum);
        if (evaluation != null && evaluation.get("evaluateRank").getAsInt() == 1) throw Call.refuse("好评不可修改");
        if (evaluation == null) {
            evaluation = new JsonObject();
            evaluation.addProperty("evaluateId", "E" + System.nanoTime());
            evaluation.addProperty("orderNum", orderNum);
            evaluation.addProperty("evaluatorId", driverId);
            evaluation.addProperty("evaluateAccusedId", str(order, "shipperId"));
            evaluation.addProperty("evaluateType", "2");
            c.store.list("evaluations").add(evaluation);
        }
        evaluation.addProperty("evaluateRank", rank);
        evaluation.addProperty("evaluateLabel", label);
        evaluation.addProperty("evaluateText", text);
        evaluation.addProperty("evaluatePic", c.param("evaluatePic"));
        evaluation.addProperty("evaluateTime", System.currentTimeMillis());
        order.addProperty("evaluateRank", rank);
        return Call.ok("评价成功");
    }

    /** Removes an evaluation the user gave; its order can be evaluated again. */
    private static JsonObject delEvaluate(Call c) {
        String driverId = Store.field(c.user(), "Id");
        String evaluateId = c.required("evaluateId", "评价Id不能为空");
        JsonArray all = c.store.list("evaluations");
        for (int i = 0; i < all.size(); i++) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (str(e, "evaluateId").equals(evaluateId) && str(e, "evaluatorId").equals(driverId)) {
                all.remove(i);
                JsonObject w = find(c.store.list("waybills"), o -> str(o, "orderNum").equals(str(e, "orderNum")));
                if (w != null) w.addProperty("evaluateRank", 0);
                return Call.ok("删除成功");
            }
        }
        throw Call.refuse("评价不存在");
    }

    private static List<JsonObject> finishedOrders(Call c, String driverId) {
        return filter(c.store.list("waybills"), w -> str(w, "driverId").equals(driverId)
                && WaybillEndpoints.tab(w.get("orderState").getAsInt()) == 4);
    }

    private static JsonObject ownEvaluation(Call c, String driverId, String orderNum) {
        return find(c.store.list("evaluations"), e -> str(e, "evaluatorId").equals(driverId) && str(e, "orderNum").equals(orderNum));
    }

    /** The order's part of an evaluation row (CommentItemDataBean). */
    private static JsonObject orderInfo(JsonObject w) {
        JsonObject item = new JsonObject();
        item.addProperty("orderNum", str(w, "orderNum"));
        item.addProperty("orderCreateTime", w.get("createTime").getAsLong());
        item.addProperty("companyName", str(w, "companyName"));
        item.addProperty("formAddress", str(w, "shipperGoodsFormCity") + str(w, "shipperGoodsFormArea"));
        item.addProperty("toAddress", str(w, "shipperGoodsToCity") + str(w, "shipperGoodsToArea"));
        item.addProperty("shipperGoodsTypeName", str(w, "shipperGoodsTypeName"));
        item.addProperty("shipperGoodsDetailTypeName", str(w, "shipperGoodsDetailTypeName"));
        item.addProperty("driverName", str(w, "driverName"));
        return item;
    }

    // ---------------------------------------------------------------- payees

    /**
     * type 1: the payees the driver set; type 2: the drivers who set him as their payee. Each row
     * names the other party (ReceiverDataBean).
     */
    private static JsonObject receiverList(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        boolean mine = !"2".equals(c.param("type"));
        String auditState = c.param("auditState");
        JsonArray data = new JsonArray();
        for (JsonObject r : filter(c.store.list("receivers"), r -> str(r, mine ? "driverId" : "receiverId").equals(driverId)
                && (auditState.isEmpty() || str(r, "auditState").equals(auditState)))) {
            data.add(receiverRow(c, r, mine));
        }
        return withData(data);
    }

    /** Ends a payee relation the user is part of; the reason is required. */
    private static JsonObject receiverDel(Call c) {
        String userId = Store.field(c.user(), "Id");
        String id = c.required("id", "代收关系Id不能为空");
        c.required("remark", "请输入解绑原因");
        JsonArray all = c.store.list("receivers");
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (str(r, "id").equals(id) && (str(r, "driverId").equals(userId) || str(r, "receiverId").equals(userId))) {
                all.remove(i);
                return Call.ok("解绑成功");
            }
        }
        throw Call.refuse("代收关系不存在");
    }

    /**
     * type 1: looks a user up by phone to set him as payee of the car (with the state of an existing
     * relation); type 2: the car's payees the driver can choose for an order, paged.
     */
    private static JsonObject bindReceiver(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        String carId = c.param("carId");
        int pageIndex = intParam(c, "page", 1);
        JsonObject answer;
        if ("1".equals(c.param("type"))) {
            String phone = c.required("nameOrPhone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw Call.refuse("请输入正确的手机号");
            JsonObject user = c.store.userByPhone(phone);
            JsonArray data = new JsonArray();
            if (user != null && user.get("userType").getAsInt() != 2) {
                String receiverId = Store.field(user, "Id");
                JsonObject bound = find(c.store.list("receivers"), r -> str(r, "driverId").equals(driverId)
                        && str(r, "carId").equals(carId) && str(r, "receiverId").equals(receiverId));
                JsonObject row = new JsonObject();
                row.addProperty("driverId", receiverId);
                row.addProperty("driverName", Store.field(user, "Name"));
                row.addProperty("driverPhone", phone);
                row.addProperty("driverPhoto", Store.field(user, "Photo"));
                row.addProperty("driverRealnameAuth", user.has("driverRealnameAuth") ? user.get("driverRealnameAuth").getAsInt() : 0);
                row.addProperty("userType", user.get("userType").getAsInt());
                row.addProperty("isBlacklist", user.has("isBlacklist") ? user.get("isBlacklist").getAsInt() : 0);
                row.addProperty("auditState", bound == null ? -1 : bound.get("auditState").getAsInt());
                data.add(row);
            }
            answer = withData(data);
        } else {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : filter(c.store.list("receivers"), r -> str(r, "driverId").equals(driverId)
                    && str(r, "carId").equals(carId))) {
                rows.add(receiverRow(c, r, true).getAsJsonObject());
            }
            answer = withData(page(rows, pageIndex, intParam(c, "limit", 20)));
        }
        answer.addProperty("current", pageIndex);
        return answer;
    }

    /**
     * Sets (or, with an id, edits) a payee of the driver's car: the payee chosen by phone and the
     * proof files are needed; a new relation waits for the platform's audit (state 0).
     */
    private static JsonObject addReceiver(Call c) {
        String driverId = Store.field(c.user(), "Id");
        String receiverId = c.required("receiverId", "请输入代收人手机号");
        String carId = c.required("carId", "请选择车辆");
        String url = c.required("url", "请上传证明材料");
        JsonObject receiver = c.store.userById(receiverId);
        if (receiver == null) throw Call.refuse("未找到结果");
        if (receiverId.equals(driverId)) throw Call.refuse("不可设置自己为代收人");
        if (receiver.has("isBlacklist") && receiver.get("isBlacklist").getAsInt() == 1) {
            throw Call.refuse(Store.field(receiver, "Name") + "为黑名单用户，不可设置该用户为代收人");
        }
        String id = c.param("id");
        JsonObject relation = find(c.store.list("receivers"), r -> str(r, "driverId").equals(driverId)
                && (id.isEmpty() ? str(r, "carId").equals(carId) && str(r, "receiverId").equals(receiverId) : str(r, "id").equals(id)));
        if (relation == null) {
            if (!id.isEmpty()) throw Call.refuse("代收关系不存在");
            relation = new JsonObject();
            relation.addProperty("id", "R" + System.nanoTime());
            relation.addProperty("driverId", driverId);
            relation.addProperty("bankAuthState", 0);
            relation.addProperty("bankAuthMsg", "");
            relation.addProperty("expirationTime", 0);
            c.store.list("receivers").add(relation);
        } else if (relation.get("auditState").getAsInt() == 1 && id.isEmpty()) {
            throw Call.refuse("您已绑定" + Store.field(receiver, "Name") + "为您的代收人，无需重复绑定");
        }
        relation.addProperty("receiverId", receiverId);
        relation.addProperty("carId", carId);
        relation.addProperty("receiverType", intParam(c, "type", 2));
        relation.addProperty("resourcePic", url);
        relation.addProperty("auditState", 0);
        relation.addProperty("auditMsg", "");
        return Call.ok("提交成功，请等待平台审核");
    }

    /** The payee of one of the driver's orders: himself or a payee of his he has not been refused. */
    private static JsonObject addOrderReceiver(Call c) {
        String driverId = Store.field(c.user(), "Id");
        String orderId = c.required("orderId", "运单Id不能为空");
        String proxyId = c.required("proxyDriverId", "请选择代收人");
        JsonObject order = find(c.store.list("waybills"), w -> str(w, "orderId").equals(orderId) && str(w, "driverId").equals(driverId));
        if (order == null) throw Call.refuse("运单不存在");
        boolean allowed = proxyId.equals(driverId) || find(c.store.list("receivers"), r -> str(r, "driverId").equals(driverId)
                && str(r, "receiverId").equals(proxyId) && r.get("auditState").getAsInt() != 2) != null;
        if (!allowed) throw Call.refuse("该代收人暂不可用");
        // Stored as signing the agreement stores the payee (WaybillEndpoints), the driver himself included.
        JsonObject payee = c.store.userById(proxyId);
        order.addProperty("proxyDriverId", proxyId);
        order.addProperty("proxyDriverName", payee == null ? "" : Store.field(payee, "Name"));
        order.addProperty("proxyDriverPhone", payee == null ? "" : Store.field(payee, "Phone"));
        order.addProperty("proxyDriverAuditState", proxyId.equals(driverId) ? 1 : 0);
        return Call.ok("代收人设置成功");
    }

    /** A relation as ReceiverDataBean, naming the payee (mine) or the driver who set the user. */
    private static JsonElement receiverRow(Call c, JsonObject r, boolean mine) {
        JsonObject row = r.deepCopy();
        JsonObject other = c.store.userById(str(r, mine ? "receiverId" : "driverId"));
        row.addProperty("receiverId", other == null ? "" : Store.field(other, "Id"));
        row.addProperty("receiverName", other == null ? "" : Store.field(other, "Name"));
        row.addProperty("receiverPhone", other == null ? "" : Store.field(other, "Phone"));
        row.addProperty("driverPhoto", other == null ? "" : Store.field(other, "Photo"));
        row.addProperty("driverType", other == null ? 0 : other.get("userType").getAsInt());
        row.addProperty("isBlacklist", other != null && other.has("isBlacklist") ? other.get("isBlacklist").getAsInt() : 0);
        JsonObject car = find(c.store.list("cars"), o -> str(o, "carId").equals(str(r, "carId")));
        row.addProperty("carPlateNumber", car == null ? "" : str(car, "carPlateNumber"));
        return row;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intParam(Call c, String name, int fallback) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int year(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).getYear();
    }

    static JsonObject find(JsonArray list, Predicate<JsonObject> test) {
        for (JsonElement e : list) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> filter(JsonArray list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray page(List<JsonObject> rows, int pageIndex, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * limit);
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject withData(JsonElement data) {
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }
}
