/*
 * Endpoints of the backend stand-in for fleets and the captain's commission, all computed from the
 * store: fleets (tFleet/selectFleet, selectFleetId, addFleet, updateFleet, from "fleets"), their
 * members (tFleetDriver/selectDriver, addFleetDriverNote, quitFleet, selectDriverForPhone,
 * joinFleet, from "fleetDrivers", whose rows MessageEndpoints adds and removes when a captain
 * answers a request; a join or a driver's quit becomes such a request in the captain's "messages"),
 * fleet goods (tFleetGoods/selectFleetGoodsList, downFleetGoods, agreementInfo, agreedOrRejected,
 * from "fleetGoods"), the platforms of the waybills (tDic/getPlatform), and the commission: a
 * captain's finished waybills not yet applied for (tOrder/getPayOrderList, from "waybills"),
 * applying for a batch of them (tCommissionApply/captainCommission) and the batches
 * (tCommissionApply/commissionList, tOrder/selectCommissionTOrder, from "commissions").
 * Seed data: data/fleet.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class FleetEndpoints {

    private FleetEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tFleet/selectFleet", FleetEndpoints::fleetList);
        s.route("/fr-rest/tFleet/selectFleetId", FleetEndpoints::fleetInfo);
        s.route("/fr-rest/tFleet/addFleet", FleetEndpoints::addFleet);
        s.route("/fr-rest/tFleet/updateFleet", c -> {
            ownFleet(c, c.required("fleetId", "车队id不能为空"))
                    .addProperty("fleetIntroduce", c.required("fleetIntroduce", "请输入车队简介"));
            return Call.ok("车队简介修改成功");
        });
        s.route("/fr-rest/tFleetDriver/selectDriver", FleetEndpoints::members);
        s.route("/fr-rest/tFleetDriver/addFleetDriverNote", c -> {
            String id = c.required("fleetDriverId", "成员id不能为空");
            for (JsonObject m : rows(c, "fleetDrivers", m -> id.equals(fleetDriverId(m)))) {
                ownFleet(c, m.get("fleetId").getAsString());
                m.addProperty("notes", c.param("note"));
                return Call.ok("备注设置成功");
            }
            throw Call.refuse("该司机不在车队中");
        });
        s.route("/fr-rest/tFleetDriver/quitFleet", FleetEndpoints::quit);
        s.route("/fr-rest/tFleetDriver/selectDriverForPhone", FleetEndpoints::searchDriver);
        s.route("/fr-rest/tFleetDriver/joinFleet", FleetEndpoints::join);
        s.route("/fr-rest/tFleetGoods/selectFleetGoodsList", FleetEndpoints::goodsList);
        s.route("/fr-rest/tFleetGoods/downFleetGoods", FleetEndpoints::goodsState);
        s.route("/fr-rest/tFleetGoods/agreementInfo", c -> {
            JsonObject answer = Call.ok("查询成功");
            JsonObject g = ownGoods(c);
            g.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            answer.addProperty("captainName", Store.field(c.user(), "Name"));
            answer.addProperty("fleetName", text(fleet(c, text(g, "fleetId")), "fleetName"));
            answer.add("unloadDate", g.get("fleetGoodsUnloadDate"));
            answer.addProperty("shipperGoodsFinalPrice", plain(g.get("fleetGoodsFinalPrice").getAsBigDecimal()));
            return answer;
        });
        s.route("/fr-rest/tFleetGoods/agreedOrRejected", FleetEndpoints::agreement);
        s.route("/fr-rest/tDic/getPlatform", c -> {
            c.user();
            JsonArray data = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject w : rows(c, "waybills", w -> w.has("platformName"))) {
                if (seen.contains(text(w, "platformId"))) continue;
                seen.add(text(w, "platformId"));
                JsonObject p = new JsonObject();
                p.add("platformId", w.get("platformId"));
                p.add("platformName", w.get("platformName"));
                data.add(p);
            }
            JsonObject answer = Call.ok("查询成功");
            answer.add("data", data);
            return answer;
        });
        s.route("/fr-rest/tOrder/getPayOrderList", FleetEndpoints::commissionWaybills);
        s.route("/fr-rest/tCommissionApply/captainCommission", FleetEndpoints::apply);
        s.route("/fr-rest/tCommissionApply/commissionList", c -> {
            String userId = Store.field(c.user(), "Id");
            boolean finished = "2".equals(c.param("state"));
            List<JsonObject> batches = rows(c, "commissions", b -> userId.equals(text(b, "captainId"))
                    && (b.get("applyState").getAsInt() == 4) == finished);
            batches.sort(Comparator.comparingLong((JsonObject b) -> b.get("createTime").getAsLong()).reversed());
            JsonObject answer = Call.ok("查询成功");
            answer.addProperty("current", page(c, "pageNum"));
            answer.add("data", page(c, batches, "pageNum"));
            return answer;
        });
        s.route("/fr-rest/tOrder/selectCommissionTOrder", c -> {
            String userId = Store.field(c.user(), "Id");
            String id = c.required("commissionId", "批次id不能为空");
            List<JsonObject> batch = rows(c, "commissions", b -> id.equals(text(b, "commissionId")) && userId.equals(text(b, "captainId")));
            if (batch.isEmpty()) throw Call.refuse("批次不存在");
            List<JsonObject> orders = rows(c, "waybills", w -> id.equals(text(w, "commissionId")));
            JsonObject answer = Call.ok("查询成功");
            if ("1".equals(c.param("type"))) {
                JsonObject data = new JsonObject();
                data.addProperty("current", page(c, "page"));
                data.add("records", page(c, orders, "page"));
                answer.add("data", data);
            } else {
                answer.add("commission", batch.get(0));
                JsonArray all = new JsonArray();
                orders.forEach(all::add);
                answer.add("data", all);
            }
            return answer;
        });
    }

    // ---------------------------------------------------------------- fleets and members

    /** A captain's fleets (type 1), or the fleets a driver is a member of (type 2), with their member counts. */
    private static JsonObject fleetList(Call c) {
        String userId = Store.field(c.user(), "Id");
        boolean captain = "1".equals(c.param("type"));
        JsonArray list = new JsonArray();
        for (JsonObject f : rows(c, "fleets", f -> true)) {
            String fleetId = text(f, "fleetId");
            List<JsonObject> members = rows(c, "fleetDrivers", m -> fleetId.equals(text(m, "fleetId")));
            if (captain ? userId.equals(text(f, "captainId")) : members.stream().anyMatch(m -> userId.equals(text(m, "driverId")))) {
                JsonObject row = f.deepCopy();
                row.addProperty("fleetNumber", members.size());
                list.add(row);
            }
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("fleetList", list);
        return answer;
    }

    /** A fleet with its captain and member count ("success" "0", as the fleet screens read it). */
    private static JsonObject fleetInfo(Call c) {
        c.user();
        JsonObject f = fleet(c, c.required("FleetId", "车队id不能为空"));
        if (f == null) throw Call.refuse("车队不存在");
        JsonObject map = f.deepCopy();
        JsonObject captain = c.store.userById(text(f, "captainId"));
        map.addProperty("captainName", Store.field(captain, "Name"));
        map.addProperty("captainPhone", Store.field(captain, "Phone"));
        map.addProperty("fleetNumber", rows(c, "fleetDrivers", m -> text(f, "fleetId").equals(text(m, "fleetId"))).size());
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("success", "0");
        answer.add("resultMap", map);
        return answer;
    }

    /** A new fleet of the signed-in captain; its picture must be one uploaded to the OSS stand-in. */
    private static JsonObject addFleet(Call c) {
        JsonObject user = c.user();
        String photo = c.required("fleetPhoto", "请上传车队图片");
        if (rows(c, "ossObjects", o -> photo.equals(text(o, "key"))).isEmpty()) throw Call.refuse("车队图片未上传");
        long id = 8800;
        for (JsonObject f : rows(c, "fleets", f -> true)) id = Math.max(id, Long.parseLong(text(f, "fleetId")));
        JsonObject f = new JsonObject();
        f.addProperty("fleetId", String.valueOf(id + 1));
        f.addProperty("captainId", Store.field(user, "Id"));
        f.addProperty("fleetName", c.required("fleetName", "请输入车队名称"));
        f.addProperty("fleetIntroduce", c.required("fleetIntroduce", "请填写车队简介"));
        f.addProperty("fleetNotice", c.param("fleetNotice"));
        f.addProperty("fleetPhoto", photo);
        c.store.list("fleets").add(f);
        return Call.ok("车队创建成功");
    }

    /** The captain (first of fleetList) and the members of a fleet, with their names, phones and notes. */
    private static JsonObject members(Call c) {
        c.user();
        String fleetId = c.required("fleetId", "车队id不能为空");
        JsonObject f = fleet(c, fleetId);
        if (f == null) throw Call.refuse("车队不存在");
        JsonObject captain = c.store.userById(text(f, "captainId"));
        JsonObject head = new JsonObject();
        for (String key : new String[]{"Id", "Name", "Phone", "Photo"}) head.addProperty("captain" + key, Store.field(captain, key));
        JsonArray fleetList = new JsonArray();
        fleetList.add(head);
        JsonArray drivers = new JsonArray();
        for (JsonObject m : rows(c, "fleetDrivers", m -> fleetId.equals(text(m, "fleetId")))) {
            JsonObject d = driverRow(c, text(m, "driverId"));
            d.addProperty("fleetDriverId", fleetDriverId(m));
            d.addProperty("fleetCaptainId", text(f, "captainId"));
            d.addProperty("fleetName", text(f, "fleetName"));
            d.addProperty("notes", text(m, "notes"));
            drivers.add(d);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("fleetList", fleetList);
        answer.add("driverList", drivers);
        return answer;
    }

    /**
     * A captain (type 1) takes a driver out of his fleet; a driver (type 2) asks his captain to let
     * him quit, a request the captain answers in his messages (serviceMessageType 23).
     */
    private static JsonObject quit(Call c) {
        JsonObject user = c.user();
        String fleetId = c.required("fleetId", "车队id不能为空");
        String driverId = c.required("driverId", "司机id不能为空");
        List<JsonObject> member = membership(c, fleetId, driverId);
        if (member.isEmpty()) throw Call.refuse("该司机不在车队中");
        if ("1".equals(c.param("type"))) {
            ownFleet(c, fleetId);
            c.store.list("fleetDrivers").remove(member.get(0));
            return Call.ok("已将该司机踢出车队");
        }
        if (!driverId.equals(Store.field(user, "Id"))) throw Call.refuse("只能退出自己所在的车队");
        request(c, fleet(c, fleetId), user, 23, "退出申请", "申请退出您的车队");
        return Call.ok("退出申请已提交，请等待车队长审核");
    }

    /** The drivers whose phone or name is the searched text, marked when already in the fleet. */
    private static JsonObject searchDriver(Call c) {
        String fleetId = c.required("fleetId", "车队id不能为空");
        ownFleet(c, fleetId);
        String phone = c.required("phone", "请输入司机姓名或手机号");
        JsonArray found = new JsonArray();
        for (JsonObject u : rows(c, "users", u -> u.get("userType").getAsInt() == 1
                && (phone.equals(text(u, "driverPhone")) || phone.equals(text(u, "driverName"))))) {
            String driverId = text(u, "driverId");
            JsonObject d = driverRow(c, driverId);
            for (JsonObject m : membership(c, fleetId, driverId)) {
                d.addProperty("fleetDriverId", fleetDriverId(m));
            }
            int blacklisted = u.has("isBlacklist") ? u.get("isBlacklist").getAsInt() : 0;
            d.addProperty("driverIsBlacklist", blacklisted);
            d.addProperty("driverBlacklistMessage", blacklisted == 0 ? "" : "该司机已被平台拉黑，无法加入车队");
            found.add(d);
        }
        JsonObject result = new JsonObject();
        result.add("carsAndDrivers", found);
        JsonObject answer = Call.ok("查询成功");
        answer.add("result", result);
        return answer;
    }

    /**
     * A driver's request to join a fleet: the captain inviting him (type 1) or the driver applying
     * (type 2) both put it in the captain's messages (serviceMessageType 20), where agreeing adds him.
     */
    private static JsonObject join(Call c) {
        JsonObject user = c.user();
        String fleetId = c.required("fleetId", "车队id不能为空");
        String driverId = c.required("driverId", "司机id不能为空");
        JsonObject f = "1".equals(c.param("type")) ? ownFleet(c, fleetId) : fleet(c, fleetId);
        if (f == null) throw Call.refuse("车队不存在");
        JsonObject driver = c.store.userById(driverId);
        if (driver == null || driver.get("userType").getAsInt() != 1) throw Call.refuse("司机不存在");
        if (!"1".equals(c.param("type")) && !driverId.equals(Store.field(user, "Id"))) throw Call.refuse("只能为自己申请加入车队");
        if (!membership(c, fleetId, driverId).isEmpty()) {
            throw Call.refuse("该司机已加入车队");
        }
        if (!rows(c, "messages", m -> m.has("serviceMessageType") && m.get("serviceMessageType").getAsInt() == 20
                && fleetId.equals(text(m, "fleetId")) && driverId.equals(text(m, "driverId"))
                && m.get("serviceMessageOperate").getAsInt() == 0).isEmpty()) {
            throw Call.refuse("入队申请已提交，请等待车队长审核");
        }
        request(c, f, driver, 20, "入队申请", "申请加入您的车队");
        return Call.ok("1".equals(c.param("type")) ? "邀请已发送" : "申请已提交，请等待车队长审核");
    }

    /** A driver's request to the fleet's captain, unread in his fleet messages until he answers it. */
    private static void request(Call c, JsonObject fleet, JsonObject driver, int type, String title, String content) {
        String driverId = Store.field(driver, "Id");
        JsonObject m = new JsonObject();
        m.addProperty("serviceMessageId", "msg-fleet-" + type + "-" + fleet.get("fleetId").getAsString() + "-" + driverId + "-" + System.nanoTime());
        m.addProperty("userId", text(fleet, "captainId"));
        m.addProperty("messageType", 4);
        m.addProperty("messageTypeName", "车队消息");
        m.addProperty("serviceMessageType", type);
        m.addProperty("serviceMessageOperate", 0);
        m.addProperty("serviceMessageTitle", title);
        m.addProperty("serviceMessageContent", "司机" + Store.field(driver, "Name") + "（" + Store.field(driver, "Phone") + "）" + content);
        m.addProperty("serviceMessageName", Store.field(driver, "Name"));
        m.addProperty("driverId", driverId);
        m.addProperty("sendId", driverId);
        m.addProperty("fleetId", text(fleet, "fleetId"));
        m.addProperty("sendTime", System.currentTimeMillis());
        m.addProperty("read", false);
        c.store.list("messages").add(m);
    }

    private static JsonObject driverRow(Call c, String driverId) {
        JsonObject u = c.store.userById(driverId);
        JsonObject d = new JsonObject();
        d.addProperty("driverId", driverId);
        for (String key : new String[]{"Name", "Phone", "Photo"}) d.addProperty("driver" + key, Store.field(u, key));
        return d;
    }

    private static List<JsonObject> membership(Call c, String fleetId, String driverId) {
        return rows(c, "fleetDrivers", m -> fleetId.equals(text(m, "fleetId")) && driverId.equals(text(m, "driverId")));
    }

    /** A member's id: the fleet and the driver. */
    private static String fleetDriverId(JsonObject member) {
        return text(member, "fleetId") + "/" + text(member, "driverId");
    }

    private static JsonObject fleet(Call c, String fleetId) {
        List<JsonObject> found = rows(c, "fleets", f -> fleetId.equals(text(f, "fleetId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A fleet the signed-in user is the captain of. */
    private static JsonObject ownFleet(Call c, String fleetId) {
        JsonObject f = fleet(c, fleetId);
        if (f == null || !Store.field(c.user(), "Id").equals(text(f, "captainId"))) throw Call.refuse("您不是该车队的车队长");
        return f;
    }

    // ---------------------------------------------------------------- fleet goods

    /** One page of the captain's agreed fleet goods (goodsState: one state only), by the filters sent. */
    private static JsonObject goodsList(Call c) {
        c.user();
        String captainId = c.required("captainId", "车队长id不能为空");
        String goodsState = c.param("goodsState");
        List<JsonObject> found = rows(c, "fleetGoods", g -> captainId.equals(text(g, "captainId"))
                && g.get("fleetGoodsAgreeState").getAsInt() == 1
                && (goodsState.isEmpty() || goodsState.equals(text(g, "fleetGoodsState")))
                && Arrays.stream(new String[]{"Province", "City", "Area"}).allMatch(k ->
                        matches(c.param("from" + k), text(g, "shipperGoodsForm" + k)) && matches(c.param("to" + k), text(g, "shipperGoodsTo" + k)))
                && oneOf(c.param("needCarLength"), text(g, "shipperGoodsNeedCarLength"))
                && oneOf(c.param("needCarModel"), text(g, "shipperGoodsNeedCarModel"))
                && matches(c.param("shipperGoodsId"), text(g, "fleetGoodsId")));
        JsonObject data = new JsonObject();
        data.addProperty("current", page(c, "pageIndex"));
        data.add("records", page(c, found, "pageIndex"));
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /** Puts goods back on the shelf until a date (state 0), takes them off (1) or deletes them (2). */
    private static JsonObject goodsState(Call c) {
        JsonObject g = ownGoods(c);
        switch (c.required("state", "请选择操作")) {
            case "0":
                g.addProperty("fleetGoodsState", 0);
                g.addProperty("fleetGoodsTime", System.currentTimeMillis());
                if (!c.param("shipperGoodsUnloadDate").isEmpty()) g.addProperty("fleetGoodsUnloadDate", date(c.param("shipperGoodsUnloadDate")));
                return Call.ok("上架成功");
            case "1":
                g.addProperty("fleetGoodsState", 1);
                return Call.ok("下架成功");
            case "2":
                c.store.list("fleetGoods").remove(g);
                return Call.ok("删除成功");
            default:
                throw Call.refuse("操作类型错误");
        }
    }

    /** The captain agrees (type 1: final price, unload date, privacy) to goods assigned to his fleet, or rejects them (2). */
    private static JsonObject agreement(Call c) {
        JsonObject g = ownGoods(c);
        if ("2".equals(c.param("type"))) {
            if (g.get("fleetGoodsAgreeState").getAsInt() != 0) throw Call.refuse("该货源已处理");
            g.addProperty("fleetGoodsAgreeState", 2);
            return Call.ok("已拒绝该货源");
        }
        BigDecimal price = new BigDecimal(c.required("fleetGoodsFinalPrice", "请填写最终下放单价"));
        if (price.compareTo(new BigDecimal(text(g, "shipperGoodsUnitPrice"))) > 0) throw Call.refuse("最终下放单价不可以高于货源单价");
        boolean first = g.get("fleetGoodsAgreeState").getAsInt() == 0;
        g.addProperty("fleetGoodsAgreeState", 1);
        g.addProperty("fleetGoodsFinalPrice", price);
        g.addProperty("isHide", c.param("isHide"));
        g.addProperty("fleetGoodsUnloadDate", date(c.required("shipperGoodsUnloadDate", "请选择下架日期")));
        if (first) g.addProperty("fleetGoodsTime", System.currentTimeMillis());
        return Call.ok(first ? "已同意该货源" : "修改成功");
    }

    /** Goods of the signed-in captain's fleet. */
    private static JsonObject ownGoods(Call c) {
        String userId = Store.field(c.user(), "Id");
        String id = c.required("fleetGoodsId", "货源id不能为空");
        List<JsonObject> found = rows(c, "fleetGoods", g -> id.equals(text(g, "fleetGoodsId")) && userId.equals(text(g, "captainId")));
        if (found.isEmpty()) throw Call.refuse("货源不存在");
        return found.get(0);
    }

    private static long date(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(yyyyMMdd).getTime();
        } catch (ParseException e) {
            throw Call.refuse("日期格式错误");
        }
    }

    // ---------------------------------------------------------------- commission

    /** The captain's finished waybills with a commission not yet applied for, by the filters sent, newest first. */
    private static JsonObject commissionWaybills(Call c) {
        String userId = Store.field(c.user(), "Id");
        List<JsonObject> found = rows(c, "waybills", w -> open(w, userId)
                && text(w, "driverPlateNumber").contains(c.param("carPlateNumber"))
                && place(w, "Form").startsWith(c.param("formAddress"))
                && place(w, "To").startsWith(c.param("toAddress"))
                && text(w, "goodsSourceCode").contains(c.param("shipperGoodId"))
                && text(w, "orderNum").contains(c.param("orderNum"))
                && (c.param("platformId").isEmpty() || c.param("platformId").equals(text(w, "platformId")))
                && text(w, "companyName").contains(c.param("companyName"))
                && (text(w, "driverName") + text(w, "driverPhone")).contains(c.param("driverInfo")));
        found.sort(Comparator.comparingLong((JsonObject w) -> w.get("createTime").getAsLong()).reversed());
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", page(c, found, "page"));
        return answer;
    }

    private static boolean open(JsonObject w, String captainId) {
        int state = w.get("orderState").getAsInt();
        return captainId.equals(text(w, "captainId")) && (state == 9 || state == 10) && !w.has("commissionId")
                && new BigDecimal(text(w, "captainCommission")).signum() > 0;
    }

    private static String place(JsonObject w, String side) {
        return text(w, "shipperGoods" + side + "Province") + text(w, "shipperGoods" + side + "City") + text(w, "shipperGoods" + side + "Area");
    }

    /** A batch of the captain's open waybills (one platform) applied for, with its invoice, waiting for the operators' audit. */
    private static JsonObject apply(Call c) {
        String userId = Store.field(c.user(), "Id");
        List<String> ids = Arrays.asList(c.required("orderIds", "请先选择运单").split(","));
        List<JsonObject> orders = rows(c, "waybills", w -> ids.contains(text(w, "orderId")));
        if (orders.size() != ids.size() || !orders.stream().allMatch(w -> open(w, userId))) throw Call.refuse("所选运单不可申请佣金");
        if (orders.stream().map(w -> text(w, "platformId")).distinct().count() > 1) throw Call.refuse("所选运单的网点公司不同，不能一起申请");
        String url = c.param("url");
        if (!url.isEmpty() && rows(c, "ossObjects", o -> url.equals(text(o, "key"))).isEmpty()) throw Call.refuse("发票图片未上传");
        int serial = c.store.list("commissions").size() + 1;
        JsonObject batch = new JsonObject();
        batch.addProperty("commissionId", "CM" + serial);
        batch.addProperty("commissionNum", "YJ" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format(Locale.ROOT, "%04d", serial));
        batch.addProperty("captainId", userId);
        batch.addProperty("createTime", System.currentTimeMillis());
        batch.addProperty("applyState", 1);
        batch.addProperty("messageState", "运营审核中");
        batch.add("platformName", orders.get(0).get("platformName"));
        batch.addProperty("totalAmount", orders.stream().map(w -> new BigDecimal(text(w, "captainCommission"))).reduce(BigDecimal.ZERO, BigDecimal::add));
        batch.addProperty("url", url);
        c.store.list("commissions").add(batch);
        orders.forEach(w -> w.addProperty("commissionId", batch.get("commissionId").getAsString()));
        return Call.ok("佣金申请已提交");
    }

    // ---------------------------------------------------------------- shared

    private static List<JsonObject> rows(Call c, String list, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.list(list)) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int page(Call c, String param) {
        try {
            return Math.max(1, Integer.parseInt(c.param(param)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonArray page(Call c, List<JsonObject> rows, String param) {
        int limit;
        try {
            limit = Math.max(1, Integer.parseInt(c.param("limit")));
        } catch (NumberFormatException e) {
            limit = 20;
        }
        JsonArray out = new JsonArray();
        int from = (page(c, param) - 1) * limit;
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) out.add(rows.get(i));
        return out;
    }

    /** An empty filter matches anything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** A comma-separated choice: empty matches anything. */
    private static boolean oneOf(String choices, String value) {
        return choices.isEmpty() || Arrays.asList(choices.split(",")).contains(value);
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
