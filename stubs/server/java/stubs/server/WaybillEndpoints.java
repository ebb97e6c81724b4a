/*
 * Endpoints of the backend stand-in for the waybills (fr-rest tOrder/*, tComplain/add,
 * tOrderRealtimeLocation/getlist) and the OSS upload credential (sts/getToken), all computed from
 * the "waybills" list, for drivers, captains and payees alike. A waybill carries the fields of the
 * app's list rows (OrderListDataBean) and agreement (OrderAgreementDataBean), who sees it (driverId,
 * captainId of a fleet's, proxyDriverId of the payee), and what the later steps store on it: the
 * agreement (plate, its car's carId, payee, signTime), amounts and weigh-bill paths, arriveTime, and for split
 * (transport type 7) and many-time orders its trips in "splits". New ones (a taken order) get the
 * next numeric orderId and an orderNum "YD" + date + the day's serial number (add).
 * Order states as the app reads them: 0 cancelled, 1 to sign, 2 on the road, 3-4 waiting for the
 * shipper, 5-8 waiting for payment, 9-10 done. A trip (split) is 2 on the road, 3 clocked in at
 * its unloading place. Track points are the positions the track socket stores ("trackPositions").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WaybillEndpoints {

    private WaybillEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tOrder/getOrderListCount", WaybillEndpoints::counts);
        s.route("/fr-rest/tOrder/getWaybillRoute", WaybillEndpoints::list);
        s.route("/fr-rest/tOrderHistory/getWaybillRoute", c -> list(c, state -> tab(state) == 4));
        s.route("/fr-rest/tOrder/cancelWaitAgreementOrder", WaybillEndpoints::cancel);
        s.route("/fr-rest/tOrder/getOrderAgreement", WaybillEndpoints::agreement);
        s.route("/fr-rest/tOrder/driverAgreementOrder", WaybillEndpoints::sign);
        s.route("/fr-rest/tOrder/selectAllReturnPic", WaybillEndpoints::uploadInfo);
        s.route("/fr-rest/tOrder/getReturnPicByOrderSplitId", WaybillEndpoints::uploadInfo);
        s.route("/fr-rest/tOrder/updateWaybillInfo", WaybillEndpoints::modify);
        s.route("/fr-rest/tOrder/splitOrderDetails", WaybillEndpoints::splitDetails);
        s.route("/fr-rest/tOrder/udpateDriverReceipt", c -> splitPicture(c, false));
        s.route("/fr-rest/tOrder/updateZYDReturnPic", c -> splitPicture(c, true));
        s.route("/fr-rest/tOrder/getWaybillUnloadPoint", WaybillEndpoints::unloadPoint);
        s.route("/fr-rest/tOrder/arriveOrder", WaybillEndpoints::arrive);
        s.route("/fr-rest/tOrder/arriveZYDOrder", WaybillEndpoints::arriveTrip);
        s.route("/fr-rest/tOrder/driverStartNextOrderSplit", WaybillEndpoints::nextTrip);
        s.route("/fr-rest/tOrder/theViewOrderDetails", WaybillEndpoints::detail);
        s.route("/fr-rest/tComplain/add", WaybillEndpoints::complain);
        s.route("/fr-rest/tOrderRealtimeLocation/getlist", WaybillEndpoints::track);
        s.route("/fr-rest/sts/getToken", WaybillEndpoints::ossToken);
    }

    // ---------------------------------------------------------------- lists

    /** The list tab of an order state: 1 in transit, 2 awaiting receipt, 3 awaiting payment, 4 done, 5 cancelled. */
    static int tab(int orderState) {
        if (orderState == 1 || orderState == 2) return 1;
        if (orderState == 3 || orderState == 4) return 2;
        if (orderState >= 5 && orderState <= 8) return 3;
        if (orderState == 9 || orderState == 10) return 4;
        return 5;
    }

    /** Counts per tab of the waybills a user sees; userType 1 driver, 2 payee, 3 captain. */
    private static JsonObject counts(Call c) {
        c.user();
        String owner = ownerField(c.param("userType"));
        String userId = c.required("userId", "用户Id不能为空");
        int[] counts = new int[6];
        for (JsonElement e : c.store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (userId.equals(text(w, owner))) counts[tab(w.get("orderState").getAsInt())]++;
        }
        JsonArray data = new JsonArray();
        for (int type = 1; type <= 5; type++) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("num", counts[type]);
            data.add(o);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    private static String ownerField(String userType) {
        switch (userType) {
            case "1": return "driverId";
            case "2": return "proxyDriverId";
            case "3": return "captainId";
            default: throw Call.refuse("用户类型错误");
        }
    }

    /**
     * One page of a tab (type 0: the waybills waiting for the driver's agreement, as the take-order
     * checks ask), newest first, by plate; the owner is named by the param sent: captainId (a
     * captain's fleet), poxyDriverId (a payee's) or driverId.
     */
    private static JsonObject list(Call c) {
        int type = number(c, "type", 0);
        return list(c, state -> type == 0 ? state == 1 : tab(state) == type);
    }

    /** A page of the user's waybills whose state passes the filter, newest first. */
    private static JsonObject list(Call c, java.util.function.IntPredicate states) {
        c.user();
        String owner = !c.param("captainId").isEmpty() ? "captainId" : !c.param("poxyDriverId").isEmpty() ? "poxyDriverId" : "driverId";
        String userId = c.required(owner, "用户Id不能为空");
        String field = "poxyDriverId".equals(owner) ? "proxyDriverId" : owner;
        String plate = c.param("carPlateNum");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            int state = w.get("orderState").getAsInt();
            if (userId.equals(text(w, field)) && states.test(state)
                    && text(w, "driverPlateNumber").contains(plate)) {
                rows.add(row(w));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject w) -> w.get("createTime").getAsLong()).reversed());
        int limit = Math.max(1, number(c, "limit", 20));
        int from = Math.min(rows.size(), (Math.max(1, number(c, "pageIndex", 1)) - 1) * limit);
        JsonArray page = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + limit)).forEach(page::add);
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("list", page);
        JsonObject answer = Call.ok("查询成功");
        answer.add("result", result);
        return answer;
    }

    /** A list row: the waybill with its current trip's fields. */
    private static JsonObject row(JsonObject w) {
        JsonObject row = w.deepCopy();
        row.remove("splits");
        JsonObject trip = currentTrip(w);
        if (trip != null) {
            row.addProperty("orderSplitId", text(trip, "orderSplitId"));
            row.addProperty("orderSplitState", trip.get("orderSplitState").getAsInt());
            row.addProperty("isFirstOrderSplit", w.getAsJsonArray("splits").size() == 1 ? 1 : 0);
            row.addProperty("toLatitude", trip.get("toLatitude").getAsDouble());
            row.addProperty("toLongitude", trip.get("toLongitude").getAsDouble());
            row.addProperty("orderSplitToSignalRange", w.get("toSignalRange").getAsDouble());
        }
        return row;
    }

    /** Stores a new waybill waiting for its agreement, numbered as the others. */
    static JsonObject add(Store store, JsonObject w) {
        long last = 0;
        String day = "YD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        int today = 0;
        for (JsonElement e : store.list("waybills")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "orderId").matches("\\d+")) last = Math.max(last, Long.parseLong(text(o, "orderId")));
            if (text(o, "orderNum").startsWith(day)) today++;
        }
        w.addProperty("orderId", String.valueOf(last + 1));
        w.addProperty("orderNum", day + String.format(Locale.ROOT, "%04d", today + 1));
        w.addProperty("orderState", 1);
        w.addProperty("createTime", System.currentTimeMillis());
        w.addProperty("driverPlateNumber", "");
        store.list("waybills").add(w);
        return w;
    }

    // ---------------------------------------------------------------- agreement

    private static JsonObject cancel(Call c) {
        JsonObject w = ownWaybill(c);
        if (w.get("orderState").getAsInt() != 1) throw Call.refuse("运单已签署协议，无法取消");
        w.addProperty("orderState", 0);
        return Call.ok("运单已取消");
    }

    /** The transport agreement of a driver's waybill (also read for a split's unloading places). */
    private static JsonObject agreement(Call c) {
        JsonObject w = ownWaybill(c);
        JsonObject answer = row(w);
        answer.addProperty("shipperGoodsFormAddress", text(w, "shipperGoodsFormAdderss"));
        answer.addProperty("code", 0);
        answer.addProperty("message", "查询成功");
        return answer;
    }

    /** Signs: the car and payee go on the waybill and it sets off; a split or many-time one starts its first trip. */
    private static JsonObject sign(Call c) {
        JsonObject w = ownWaybill(c);
        if (w.get("orderState").getAsInt() != 1) throw new BackendServer.Refusal(2, "该运单已签署或已取消");
        String plate = c.required("carPlateNumber", "请选择车辆");
        JsonObject payee = c.store.userById(c.required("proxyDriverId", "请选择收款人"));
        if (payee == null) throw Call.refuse("收款人不存在");
        String splitId = "";
        if (isSplit(w) || w.get("isManyTime").getAsInt() == 1) {
            splitId = startTrip(c, w).get("orderSplitId").getAsString();
        }
        w.addProperty("driverPlateNumber", plate);
        for (JsonElement e : c.store.list("cars")) {
            if (plate.equals(text(e.getAsJsonObject(), "carPlateNumber"))) w.addProperty("carId", text(e.getAsJsonObject(), "carId"));
        }
        w.addProperty("proxyDriverId", Store.field(payee, "Id"));
        w.addProperty("proxyDriverName", Store.field(payee, "Name"));
        w.addProperty("proxyDriverPhone", Store.field(payee, "Phone"));
        w.addProperty("proxyDriverAuditState", Store.field(payee, "Id").equals(text(w, "driverId")) ? 1 : 0);
        w.addProperty("orderState", 2);
        w.addProperty("signTime", System.currentTimeMillis());
        JsonObject answer = Call.ok("协议签署成功");
        answer.addProperty("orderSplitId", splitId);
        return answer;
    }

    private static boolean isSplit(JsonObject w) {
        return w.get("shipperGoodsTransportType").getAsInt() == 7;
    }

    /** A new trip on the road: to the unloading place the request names (split orders) or the waybill's. */
    private static JsonObject startTrip(Call c, JsonObject w) {
        if (!w.has("splits")) w.add("splits", new JsonArray());
        JsonArray splits = w.getAsJsonArray("splits");
        JsonObject trip = new JsonObject();
        int n = 0;
        for (JsonElement e : c.store.list("waybills")) {
            JsonObject o = e.getAsJsonObject();
            n += o.has("splits") ? o.getAsJsonArray("splits").size() : 0;
        }
        trip.addProperty("orderSplitId", String.valueOf(60001 + n));
        trip.addProperty("orderNum", text(w, "orderNum") + "-" + (splits.size() + 1));
        trip.addProperty("orderSplitState", 2);
        if (isSplit(w)) {
            for (String key : new String[]{"Province", "City", "Area", "Address"}) {
                trip.addProperty("to" + key, c.required("shipperGoodsTo" + key, "请选择卸货地"));
            }
            trip.addProperty("toCode", c.param("toCode"));
            trip.addProperty("toLatitude", Double.parseDouble(c.required("shipperGoodsToLatitude", "请选择卸货地")));
            trip.addProperty("toLongitude", Double.parseDouble(c.required("shipperGoodsToLongitude", "请选择卸货地")));
        } else {
            for (String key : new String[]{"Province", "City", "Area", "Address", "Code"}) {
                trip.addProperty("to" + key, text(w, "shipperGoodsTo" + key));
            }
            trip.addProperty("toLatitude", w.get("toLat").getAsDouble());
            trip.addProperty("toLongitude", w.get("toLng").getAsDouble());
        }
        trip.addProperty("signTime", System.currentTimeMillis());
        trip.add("driverReturnPic", new JsonArray());
        trip.add("shipperReturnPic", new JsonArray());
        splits.add(trip);
        return trip;
    }

    private static JsonObject currentTrip(JsonObject w) {
        JsonArray splits = w.getAsJsonArray("splits");
        return splits == null || splits.size() == 0 ? null : splits.get(splits.size() - 1).getAsJsonObject();
    }

    // ---------------------------------------------------------------- weigh-bills and amounts

    /** Amounts and weigh-bills of a waybill (orderId) or of one trip (orderSplitId). */
    private static JsonObject uploadInfo(Call c) {
        c.user();
        JsonObject trip = c.param("orderSplitId").isEmpty() ? null : trip(c, c.param("orderSplitId"));
        JsonObject w = trip == null ? waybill(c, c.required("orderId", "订单Id不能为空")) : waybillOf(c, trip);
        JsonObject holder = trip == null ? w : trip;
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("orderNum", text(w, "orderNum"));
        answer.addProperty("orderSplitNum", trip == null ? "" : text(trip, "orderNum"));
        answer.addProperty("orderState", w.get("orderState").getAsInt());
        answer.addProperty("transportType", w.get("shipperGoodsTransportType").getAsInt());
        answer.addProperty("isAuto", w.get("isAuto").getAsInt());
        answer.addProperty("isManyTime", w.get("isManyTime").getAsInt());
        answer.addProperty("shipperGoodsExesUnit", text(w, "shipperGoodsExesUnit"));
        answer.addProperty("quantityLimit", w.get("quantityLimit").getAsDouble());
        for (String key : new String[]{"loadAmount", "unloadAmount", "appointmentAmount"}) {
            answer.addProperty(key, text(holder, key));
        }
        answer.add("driverReturnPic", pictures(holder, "driverReturnPic"));
        answer.add("shipperReturnPic", pictures(holder, "shipperReturnPic"));
        return answer;
    }

    private static JsonArray pictures(JsonObject holder, String key) {
        if (!holder.has(key)) holder.add(key, new JsonArray());
        return holder.getAsJsonArray(key);
    }

    /**
     * ModifyWaybillInfoRequest: stores the amounts and weigh-bill lists sent, on the waybill or on
     * one trip, while the waybill is between signing and payment (states 2 to 5).
     */
    private static JsonObject modify(Call c) {
        c.user();
        JsonObject trip = c.param("orderSplitId").isEmpty() ? null : trip(c, c.param("orderSplitId"));
        JsonObject w = trip == null ? waybill(c, c.required("orderId", "订单Id不能为空")) : waybillOf(c, trip);
        int state = w.get("orderState").getAsInt();
        if (state < 2 || state > 5) throw Call.refuse("当前运单状态不可修改磅单信息");
        JsonObject holder = trip == null ? w : trip;
        double limit = w.get("quantityLimit").getAsDouble();
        for (String key : new String[]{"loadAmount", "unloadAmount", "appointmentAmount"}) {
            if (c.params.containsKey(key)) {
                BigDecimal amount = new BigDecimal(c.param(key));
                if (amount.signum() <= 0) throw Call.refuse("数量必须大于0");
                if (!"appointmentAmount".equals(key) && amount.compareTo(BigDecimal.valueOf(limit)) > 0) {
                    throw Call.refuse("数量不能超过" + limit + text(w, "shipperGoodsExesUnit"));
                }
                holder.addProperty(key, amount.setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        }
        for (String key : new String[]{"driverReturnPic", "shipperReturnPic"}) {
            if (c.params.containsKey(key)) {
                JsonArray pics = new JsonArray();
                for (String p : c.param(key).split(",")) {
                    if (!p.trim().isEmpty()) pics.add(p.trim());
                }
                holder.add(key, pics);
            }
        }
        return Call.ok("提交成功");
    }

    /** A split or many-time waybill's trips with their amounts and weigh-bills. */
    private static JsonObject splitDetails(Call c) {
        c.user();
        JsonObject w = waybill(c, c.required("orderId", "订单Id不能为空"));
        JsonArray data = new JsonArray();
        JsonArray splits = w.has("splits") ? w.getAsJsonArray("splits") : new JsonArray();
        for (JsonElement e : splits) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("orderSplitId", text(t, "orderSplitId"));
            o.addProperty("orderNum", text(t, "orderNum"));
            for (String key : new String[]{"Province", "City", "Area"}) {
                o.addProperty("form" + key, text(w, "shipperGoodsForm" + key));
            }
            o.addProperty("formAddress", text(w, "shipperGoodsFormAdderss"));
            for (String key : new String[]{"toProvince", "toCity", "toArea", "toAddress"}) {
                o.addProperty(key, text(t, key));
            }
            o.add("orderDriverReturnPic", pictures(t, "driverReturnPic"));
            o.add("orderShipperReturnPic", pictures(t, "shipperReturnPic"));
            o.addProperty("orderDriverAgreement", time(t, "signTime"));
            o.addProperty("orderArriveTime", time(t, "arriveTime"));
            o.addProperty("loadAmount", amount(t, "loadAmount"));
            o.addProperty("unloadAmount", amount(t, "unloadAmount"));
            o.addProperty("uploadExesQuantity", amount(t, "appointmentAmount"));
            data.add(o);
        }
        JsonObject answer = Call.ok("查询成功");
        for (String key : new String[]{"isAuto", "orderState", "isManyTime", "quantityLimit", "shipperGoodsTransportType",
                "shipperGoodsExesUnit", "platformId"}) {
            answer.add(key, w.get(key));
        }
        answer.add("data", data);
        return answer;
    }

    /** Adds (type 1 driver's, 0 shipper's) or replaces one weigh-bill of a trip. */
    private static JsonObject splitPicture(Call c, boolean replace) {
        c.user();
        JsonObject trip = trip(c, c.required("orderSplitId", "分单Id不能为空"));
        JsonArray pics = pictures(trip, "1".equals(c.param("type")) ? "driverReturnPic" : "shipperReturnPic");
        if (!replace) {
            pics.add(c.required("url", "请上传磅单"));
            return Call.ok("上传成功");
        }
        String old = c.required("oldUrl", "请选择要替换的磅单");
        for (int i = 0; i < pics.size(); i++) {
            if (old.equals(pics.get(i).getAsString())) {
                pics.set(i, new com.google.gson.JsonPrimitive(c.required("newUrl", "请上传磅单")));
                return Call.ok("替换成功");
            }
        }
        throw Call.refuse("要替换的磅单不存在");
    }

    // ---------------------------------------------------------------- delivery and trips

    private static JsonObject unloadPoint(Call c) {
        c.user();
        JsonObject trip = c.param("orderSplitId").isEmpty() ? null : trip(c, c.param("orderSplitId"));
        JsonObject w = trip == null ? waybill(c, c.required("orderId", "订单Id不能为空")) : waybillOf(c, trip);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"Province", "City", "Area", "Address", "Code"}) {
            data.addProperty("shipperGoodsTo" + key, trip == null ? text(w, "shipperGoodsTo" + key) : text(trip, "to" + key));
        }
        data.addProperty("orderId", text(w, "orderId"));
        data.addProperty("orderSplitId", trip == null ? 0 : Long.parseLong(text(trip, "orderSplitId")));
        data.addProperty("orderSplitState", trip == null ? 0 : trip.get("orderSplitState").getAsInt());
        data.addProperty("toLat", trip == null ? w.get("toLat").getAsDouble() : trip.get("toLatitude").getAsDouble());
        data.addProperty("toLng", trip == null ? w.get("toLng").getAsDouble() : trip.get("toLongitude").getAsDouble());
        data.addProperty("toSignalRange", w.get("toSignalRange").getAsDouble());
        data.addProperty("orderSplitToSignalRange", w.get("toSignalRange").getAsDouble());
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /** Confirms the delivery of a waybill on the road; its load weigh-bill must be uploaded first. */
    private static JsonObject arrive(Call c) {
        JsonObject w = waybill(c, c.required("orderId", "订单Id不能为空"));
        if (!Store.field(c.user(), "Id").equals(text(w, "driverId"))) throw Call.refuse("无权操作该运单");
        if (w.get("orderState").getAsInt() != 2) throw Call.refuse("运单不在运输中，无法确认送达");
        if (pictures(w, "driverReturnPic").size() == 0) throw new BackendServer.Refusal(1, "请先上传装车磅单");
        return delivered(w);
    }

    private static JsonObject delivered(JsonObject w) {
        w.addProperty("orderState", 3);
        w.addProperty("arriveTime", System.currentTimeMillis());
        JsonObject answer = Call.ok("确认送达成功");
        answer.addProperty("proxyDriverAuditState", w.has("proxyDriverAuditState") ? w.get("proxyDriverAuditState").getAsInt() : 1);
        return answer;
    }

    /**
     * type 0 clocks the trip in at its unloading place; type 1 ends the day: the waybill is delivered,
     * once its driver has uploaded his hand signature (signaturePic), which the transport contract needs.
     */
    private static JsonObject arriveTrip(Call c) {
        JsonObject trip = trip(c, c.required("orderSplitId", "分单Id不能为空"));
        JsonObject w = waybillOf(c, trip);
        if (!Store.field(c.user(), "Id").equals(text(w, "driverId"))) throw Call.refuse("无权操作该运单");
        if (w.get("orderState").getAsInt() != 2) throw Call.refuse("运单不在运输中");
        // Not code 1 or 2, which send the app to the weigh-bills.
        if ("1".equals(c.param("type")) && !c.user().has("signaturePic")) throw new BackendServer.Refusal(3, "驾驶员手签章未上传");
        boolean onTheRoad = trip.get("orderSplitState").getAsInt() == 2;
        if (onTheRoad) {
            trip.addProperty("orderSplitState", 3);
            trip.addProperty("arriveTime", System.currentTimeMillis());
        }
        if (!"1".equals(c.param("type"))) {
            if (!onTheRoad) throw Call.refuse("本趟已打卡，请开启下趟运输");
            return Call.ok("打卡成功，可开启下趟运输");
        }
        boolean anyBill = false;
        for (JsonElement e : w.getAsJsonArray("splits")) {
            anyBill |= pictures(e.getAsJsonObject(), "driverReturnPic").size() > 0;
        }
        if (!anyBill) throw new BackendServer.Refusal(1, "请先上传磅单");
        return delivered(w);
    }

    /** Starts the next trip once the last one has clocked in. */
    private static JsonObject nextTrip(Call c) {
        JsonObject w = ownWaybill(c);
        JsonObject last = currentTrip(w);
        if (w.get("orderState").getAsInt() != 2 || last == null) throw Call.refuse("运单不在运输中");
        if (last.get("orderSplitState").getAsInt() != 3) throw Call.refuse("本趟运输尚未打卡，无法开启下趟");
        startTrip(c, w);
        return Call.ok("已开启下趟运输");
    }

    // ---------------------------------------------------------------- detail, complaint, track

    /** The detail of a waybill its driver, payee or captain looks at (the request names him driverId). */
    private static JsonObject detail(Call c) {
        c.user();
        JsonObject w = waybill(c, c.required("orderId", "订单Id不能为空"));
        String userId = c.param("driverId");
        if (!userId.equals(text(w, "driverId")) && !userId.equals(text(w, "proxyDriverId")) && !userId.equals(text(w, "captainId"))) {
            throw Call.refuse("无权查看该运单");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"platformId", "accountType", "orderNum", "isManyTime", "orderState",
                "shipperGoodsTypeName", "shipperGoodsDetailTypeName", "contractFee", "captainCommission"}) {
            data.add(key, w.get(key));
        }
        JsonObject goods = new JsonObject();
        for (String key : new String[]{"shipperGoodsTransportType", "shipperGoodsExesUnit", "isAuto"}) {
            goods.add(key, w.get(key));
        }
        data.add("shipperGoods", goods);
        JsonObject driver = new JsonObject();
        for (String key : new String[]{"driverName", "driverPhoto", "driverPhone"}) {
            driver.addProperty(key, text(w, key));
        }
        data.add("driver", driver);
        for (String key : new String[]{"Province", "City", "Area", "Code"}) {
            data.addProperty("form" + key, text(w, "shipperGoodsForm" + key));
            data.addProperty("to" + key, text(w, "shipperGoodsTo" + key));
        }
        data.addProperty("formAddress", text(w, "shipperGoodsFormAdderss"));
        data.addProperty("toAddress", text(w, "shipperGoodsToAddress"));
        data.add("formLatitude", w.get("formLat"));
        data.add("formLongitude", w.get("formLng"));
        data.add("toLatitude", w.get("toLat"));
        data.add("toLongitude", w.get("toLng"));
        data.addProperty("orderDistance", text(w, "orderDistance"));
        JsonArray splits = w.has("splits") ? w.getAsJsonArray("splits") : new JsonArray();
        data.addProperty("manyTime", splits.size());
        data.addProperty("orderDriverPlateNumber", text(w, "driverPlateNumber"));
        data.addProperty("orderUnitPrice", text(w, "shipperGoodsUnitPrice"));
        data.addProperty("orderFinalPrice", text(w, "shipperGoodsUnitPrice"));
        double load = amount(w, "loadAmount"), unload = amount(w, "unloadAmount");
        for (JsonElement e : splits) {
            load += amount(e.getAsJsonObject(), "loadAmount");
            unload += amount(e.getAsJsonObject(), "unloadAmount");
        }
        data.addProperty("loadAmount", load);
        data.addProperty("unloadAmount", unload);
        data.addProperty("amount", Double.parseDouble(text(w, "driverAmount")));
        JsonObject contract = new JsonObject();
        contract.addProperty("totalAmount", text(w, "driverAmount"));
        contract.addProperty("driverAmount", text(w, "driverAmount"));
        contract.addProperty("etc", "0");
        contract.addProperty("oilMoney", "0");
        contract.addProperty("platformName", text(w, "platformName"));
        JsonObject proxy = new JsonObject();
        for (String key : new String[]{"proxyDriverId", "proxyDriverName", "proxyDriverPhone", "carId"}) {
            proxy.addProperty(key, text(w, key));
        }
        proxy.addProperty("proxyDriverAuditState", w.has("proxyDriverAuditState") ? w.get("proxyDriverAuditState").getAsInt() : 0);
        JsonObject times = new JsonObject();
        times.addProperty("orderDriverAgreement", millis(w, "signTime"));
        times.addProperty("driverArriveTime", millis(w, "arriveTime"));
        times.addProperty("orderReceiveTime", millis(w, "receiveTime"));
        times.addProperty("orderPayTime", millis(w, "payTime"));
        JsonArray tripList = new JsonArray();
        for (JsonElement e : splits) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            for (String key : new String[]{"toProvince", "toCity", "toArea", "toAddress", "toCode", "toLatitude", "toLongitude"}) {
                o.add(key, t.get(key));
            }
            tripList.add(o);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        answer.add("contract", contract);
        answer.add("proxyDriver", proxy);
        answer.add("tOrderCancel", times);
        answer.add("tOrderSplitList", tripList);
        return answer;
    }

    private static JsonObject complain(Call c) {
        JsonObject user = c.user();
        String orderNum = c.required("orderNum", "订单号不能为空");
        boolean found = false;
        for (JsonElement e : c.store.list("waybills")) {
            found |= orderNum.equals(text(e.getAsJsonObject(), "orderNum"));
        }
        if (!found) throw Call.refuse("运单不存在");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("orderNum", orderNum);
        complaint.addProperty("content", c.required("content", "请输入投诉内容"));
        complaint.addProperty("userId", Store.field(user, "Id"));
        complaint.addProperty("time", System.currentTimeMillis());
        c.store.list("complaints").add(complaint);
        return Call.ok("投诉已提交，平台将尽快处理");
    }

    /** The positions reported for a waybill since it set off, newest first. */
    private static JsonObject track(Call c) {
        c.user();
        JsonObject w = waybill(c, c.required("orderId", "订单Id不能为空"));
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : c.store.list("trackPositions")) {
            if (text(w, "orderId").equals(text(e.getAsJsonObject(), "orderId"))) points.add(e.getAsJsonObject());
        }
        points.sort(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed());
        JsonArray lineList = new JsonArray();
        for (JsonObject p : points) {
            JsonObject o = new JsonObject();
            o.addProperty("orderLat", Double.parseDouble(text(p, "lat")));
            o.addProperty("orderLng", Double.parseDouble(text(p, "lon")));
            o.addProperty("orderLocationTime", time(p, "time"));
            o.addProperty("orderLocation", text(p, "address"));
            lineList.add(o);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("orderCreateTime", millis(w, "signTime"));
        answer.addProperty("orderArriveTime", millis(w, "arriveTime"));
        answer.add("lineList", lineList);
        return answer;
    }

    /** A short-lived upload credential for the object store stand-in (OssEndpoints checks it). */
    private static JsonObject ossToken(Call c) {
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "STS." + c.server.randomKey(12));
        token.addProperty("accessKeySecret", c.server.randomKey(24));
        token.addProperty("securityToken", c.server.randomKey(32));
        token.addProperty("expiration", System.currentTimeMillis() + 3600_000L);
        c.store.list("ossTokens").add(token);
        JsonObject answer = Call.ok("获取成功");
        answer.add("result", token);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject waybill(Call c, String orderId) {
        for (JsonElement e : c.store.list("waybills")) {
            if (orderId.equals(text(e.getAsJsonObject(), "orderId"))) return e.getAsJsonObject();
        }
        throw Call.refuse("运单不存在");
    }

    /** The waybill of the request's orderId, which must be the signed-in driver's. */
    private static JsonObject ownWaybill(Call c) {
        JsonObject w = waybill(c, c.required("orderId", "订单Id不能为空"));
        if (!Store.field(c.user(), "Id").equals(text(w, "driverId"))) throw Call.refuse("无权操作该运单");
        return w;
    }

    private static JsonObject trip(Call c, String orderSplitId) {
        for (JsonElement e : c.store.list("waybills")) {
            JsonArray splits = e.getAsJsonObject().getAsJsonArray("splits");
            for (int i = 0; splits != null && i < splits.size(); i++) {
                if (orderSplitId.equals(text(splits.get(i).getAsJsonObject(), "orderSplitId"))) return splits.get(i).getAsJsonObject();
            }
        }
        throw Call.refuse("分单不存在");
    }

    private static JsonObject waybillOf(Call c, JsonObject trip) {
        for (JsonElement e : c.store.list("waybills")) {
            JsonArray splits = e.getAsJsonObject().getAsJsonArray("splits");
            if (splits != null && splits.contains(trip)) return e.getAsJsonObject();
        }
        throw Call.refuse("运单不存在");
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double amount(JsonObject o, String name) {
        String v = text(o, name);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static long millis(JsonObject o, String name) {
        String v = text(o, name);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    private static String time(JsonObject o, String name) {
        long t = millis(o, name);
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    private static int number(Call c, String name, int fallback) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
