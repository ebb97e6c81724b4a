/*
 * Endpoints of the backend stand-in behind the main screen's supply hall and scans: the goods
 * list, detail and route recommendations (fr-rest tShipperGoods/*, from "goods"), the dictionary
 * (tDic/getTypes, "dictionary"), provinces/cities/areas (resource/getResourse, "regions"), the
 * hall's notice (scrollbars/ScrollbarsCon, "hallOfSupplyInform"), the reverse geocoding of a
 * position to the nearest seeded area within 50 km (gps/decodeAddressTianDiTu), a company's goods
 * (tFleetGoods/searchUserCode) and taking an order (tOrder/driverTakeOrder, which adds a waybill
 * of the goods to "waybills" through WaybillEndpoints, whose lists then show it).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tShipperGoods/getShipperGoods", HomeEndpoints::hallGoods);
        s.route("/fr-rest/tShipperGoods/getShipperGoodsById", HomeEndpoints::goodsDetail);
        s.route("/fr-rest/tShipperGoods/searchSourcesByRoute", HomeEndpoints::routeGoods);
        s.route("/fr-rest/tFleetGoods/searchUserCode", HomeEndpoints::companyGoods);
        s.route("/fr-rest/tDic/getTypes", c -> {
            JsonArray data = new JsonArray();
            JsonObject dictionary = c.store.object("dictionary");
            if (dictionary != null && dictionary.has(c.param("key"))) {
                for (JsonElement e : dictionary.getAsJsonArray(c.param("key"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("text", e.getAsString());
                    item.addProperty("value", e.getAsString());
                    data.add(item);
                }
            }
            return withData(c, "data", data);
        });
        s.route("/fr-rest/resource/getResourse", c -> withData(c, "data", c.store.list("regions")));
        s.route("/fr-rest/scrollbars/ScrollbarsCon", c -> {
            c.user();
            JsonObject answer = Call.ok("查询成功");
            answer.add("scrollbarsCon", c.store.object("hallOfSupplyInform").get("scrollbarsCon"));
            return answer;
        });
        s.route("/fr-rest/gps/decodeAddressTianDiTu", HomeEndpoints::decodeAddress);
        s.route("/fr-rest/tOrder/driverTakeOrder", HomeEndpoints::takeOrder);
    }

    private static JsonObject withData(Call c, String name, JsonArray data) {
        c.user();
        JsonObject answer = Call.ok("查询成功");
        answer.add(name, data);
        return answer;
    }

    /** The hall: goods matching every filter the request sends, in the asked order, one page. */
    private static JsonObject hallGoods(Call c) {
        c.user();
        List<JsonObject> found = new ArrayList<>();
        String distance = c.param("distance");
        for (JsonElement e : c.store.list("goods")) {
            JsonObject g = located(c, e.getAsJsonObject());
            boolean near = distance.isEmpty() || g.get("orderDistance").getAsDouble() <= Double.parseDouble(distance);
            if (near && matches(c, g, "shipperGoodsId", "shipperGoodsFormProvince", "shipperGoodsFormCity",
                    "shipperGoodsFormArea", "shipperGoodsToProvince", "shipperGoodsToCity", "shipperGoodsToArea",
                    "shipperGoodsVehicleType", "isAuto")
                    && anyOf(c.param("shipperGoodsNeedCarLength"), text(g, "shipperGoodsCarLength"), v -> Double.parseDouble(v))
                    && anyOf(c.param("shipperGoodsNeedCarModel"), text(g, "shipperGoodsNeedCarModel"), v -> v)) {
                found.add(g);
            }
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(g -> g.get("orderDistance").getAsDouble());
        switch (c.param("orderByType")) {
            case "1":
                found.sort(Comparator.comparing((JsonObject g) -> text(g, "shipperGoodsTime")).reversed());
                break;
            case "2":
                found.sort(byDistance);
                break;
            default:
                // Goods the driver can take from where he is come first, the nearest first.
                found.sort(Comparator.comparing((JsonObject g) -> !inRange(g)).thenComparing(byDistance));
        }
        return withData(c, "data", page(found, c.param("page"), c.param("limit")));
    }

    private static JsonObject goodsDetail(Call c) {
        c.user();
        JsonObject g = goods(c, "shipperGoodsId", c.required("shipperGoodsId", "货源ID不能为空"));
        if (!c.param("orderIsFleet").isEmpty() && !c.param("orderIsFleet").equals(text(g, "orderIsFleet"))) {
            throw Call.refuse("货源不存在或已下架");
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", located(c, g));
        return answer;
    }

    /** Other goods loading in a city on the given goods' route (its loading or unloading city). */
    private static JsonObject routeGoods(Call c) {
        c.user();
        JsonObject of = goods(c, "shipperGoodsId", c.required("shipperGoodsId", "货源ID不能为空"));
        List<String> cities = Arrays.asList(text(of, "shipperGoodsFormCity"), text(of, "shipperGoodsToCity"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g != of && cities.contains(text(g, "shipperGoodsFormCity"))) found.add(located(c, g));
        }
        found.sort(Comparator.comparingDouble(g -> g.get("orderDistance").getAsDouble()));
        return withData(c, "data", page(found, c.param("page"), c.param("limit")));
    }

    /** The goods a shipper (userType 0) or broker (1) published, by the code on his QR code. */
    private static JsonObject companyGoods(Call c) {
        c.user();
        String code = c.required("userId", "二维码信息有误");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (code.equals(text(g, "publisherUserId")) && c.param("userType").equals(text(g, "publisherUserType"))
                    && param(c, "formProvince", g, "shipperGoodsFormProvince") && param(c, "formCity", g, "shipperGoodsFormCity")
                    && param(c, "formArea", g, "shipperGoodsFormArea") && param(c, "toProvince", g, "shipperGoodsToProvince")
                    && param(c, "toCity", g, "shipperGoodsToCity") && param(c, "toArea", g, "shipperGoodsToArea")) {
                JsonObject row = g.deepCopy();
                row.addProperty("fromToDistance", km(routeKm(g)));
                row.add("shipperGoodsNeedCarLength", g.get("shipperGoodsCarLength"));
                row.add("shipperGoodsFinalPrice", g.get("price"));
                found.add(row);
            }
        }
        return withData(c, "result", page(found, c.param("page"), c.param("limit")));
    }

    /** The seeded area nearest the position, as the map service answers inside "data" (status "0" found). */
    private static JsonObject decodeAddress(Call c) {
        c.user();
        double lat = parse(c.param("lat")), lng = parse(c.param("lon"));
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        double nearest = 50;
        for (JsonElement p : c.store.list("regions")) {
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("citys")) {
                for (JsonElement a : city.getAsJsonObject().getAsJsonArray("regions")) {
                    JsonObject area = a.getAsJsonObject();
                    double km = distanceKm(lat, lng, area.get("lat").getAsDouble(), area.get("lng").getAsDouble());
                    if (km <= nearest) {
                        nearest = km;
                        JsonObject component = new JsonObject();
                        component.add("province", p.getAsJsonObject().get("provinceName"));
                        component.add("city", city.getAsJsonObject().get("cityName"));
                        component.add("county", area.get("regionName"));
                        component.addProperty("address", "");
                        JsonObject location = new JsonObject();
                        location.addProperty("lat", lat);
                        location.addProperty("lon", lng);
                        JsonObject result = new JsonObject();
                        result.add("location", location);
                        result.add("addressComponent", component);
                        data.addProperty("status", "0");
                        data.add("regionCode", area.get("regionCodeId"));
                        data.add("result", result);
                    }
                }
            }
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /**
     * A waybill waiting for the driver's agreement, made from the goods of the code in the shape
     * of WaybillEndpoints' waybills (which numbers and stores it): the goods' places, cargo, price
     * and platform; the freight for the quantity one car may load.
     */
    private static JsonObject takeOrder(Call c) {
        JsonObject driver = c.user();
        if (driver.get("userType").getAsInt() != 1) throw Call.refuse("仅司机可以接单");
        String code = c.required("goodsSourceCode", "货源码不能为空");
        JsonObject g;
        try {
            g = goods(c, "goodsSourceCode", code);
        } catch (BackendServer.Refusal r) {
            throw Call.refuse("无效的货源码");
        }
        if (g.get("shipperGoodsActualNum").getAsDouble() <= 0) throw Call.refuse("该货源已被抢完");
        String driverId = Store.field(driver, "Id");
        for (JsonElement e : c.store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (driverId.equals(text(w, "driverId")) && code.equals(text(w, "goodsSourceCode")) && w.get("orderState").getAsInt() == 1) {
                throw Call.refuse("您已接过该货源，请先签订运输协议");
            }
        }
        JsonObject w = new JsonObject();
        for (String key : new String[]{"shipperGoodsId", "goodsSourceCode", "platformId", "platformName", "shipperGoodsFormProvince",
                "shipperGoodsFormCity", "shipperGoodsFormArea", "shipperGoodsFormCode", "formLat", "formLng", "formSignalRange",
                "shipperGoodsToProvince", "shipperGoodsToCity", "shipperGoodsToArea", "shipperGoodsToAddress", "shipperGoodsToCode",
                "toLat", "toLng", "toSignalRange", "shipperGoodsTransportType", "shipperGoodsTypeName", "shipperGoodsDetailTypeName",
                "shipperGoodsExesUnit", "shipperGoodsNeedCarModel", "shipperGoodsActualNum", "quantityLimit", "isAuto", "oilUseType"}) {
            w.add(key, g.get(key));
        }
        w.add("shipperGoodsFormAdderss", g.get("shipperGoodsFormAddress"));
        w.add("shipperGoodsNeedCarLength", g.get("shipperGoodsCarLength"));
        w.addProperty("shipperGoodsUnitPrice", text(g, "price"));
        if (g.has("addresses")) w.add("shipperGoodsSwaybillAdderss", g.get("addresses"));
        w.addProperty("orderIsFleet", g.get("orderIsFleet").getAsInt());
        w.addProperty("isManyTime", g.get("shipperGoodsVehicleType").getAsString().contains("长期") ? 1 : 0);
        w.addProperty("orderDistance", String.format(Locale.ROOT, "%.0f", routeKm(g)));
        w.addProperty("orderAppoint", text(g, "shipperGoodsRemark"));
        w.addProperty("shipperId", text(g, "publisherUserId"));
        w.addProperty("companyName", text(g, "shortName"));
        w.addProperty("driverId", driverId);
        w.addProperty("driverName", Store.field(driver, "Name"));
        w.addProperty("driverPhone", Store.field(driver, "Phone"));
        w.addProperty("driverPhoto", Store.field(driver, "Photo"));
        double quantity = Math.min(g.get("shipperGoodsActualNum").getAsDouble(), g.get("quantityLimit").getAsDouble());
        w.addProperty("driverAmount", String.format(Locale.ROOT, "%.2f", g.get("price").getAsDouble() * quantity));
        w.addProperty("contractFee", 0);
        w.addProperty("captainCommission", 0);
        w.addProperty("oilAmount", 0);
        w.addProperty("accountType", 0);
        w.addProperty("accountProgress", 0);
        w.addProperty("evaluateRank", 0);
        w.addProperty("driverContractType", 2);
        WaybillEndpoints.add(c.store, w);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(w, "orderId"));
        data.addProperty("transportType", text(g, "shipperGoodsTransportType"));
        data.addProperty("isManyTime", w.get("isManyTime").getAsString());
        JsonObject answer = Call.ok("接单成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject goods(Call c, String key, String value) {
        for (JsonElement e : c.store.list("goods")) {
            if (value.equals(text(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw Call.refuse("货源不存在或已下架");
    }

    /** A copy of the goods with its distances from the position the request sends. */
    private static JsonObject located(Call c, JsonObject g) {
        JsonObject copy = g.deepCopy();
        double toLoading = distanceKm(parse(c.param("lat")), parse(c.param("lng")),
                g.get("formLat").getAsDouble(), g.get("formLng").getAsDouble());
        copy.addProperty("distance", km(toLoading));
        copy.addProperty("orderDistance", String.format(Locale.ROOT, "%.2f", toLoading));
        copy.addProperty("formDistanceTo", km(routeKm(g)));
        return copy;
    }

    private static boolean inRange(JsonObject located) {
        return located.get("formSignalRange").getAsDouble() >= located.get("orderDistance").getAsDouble();
    }

    /** Each named filter the request sends must equal the goods' field. */
    private static boolean matches(Call c, JsonObject g, String... keys) {
        for (String key : keys) {
            if (!param(c, key, g, key)) return false;
        }
        return true;
    }

    private static boolean param(Call c, String name, JsonObject g, String key) {
        return c.param(name).isEmpty() || c.param(name).equals(text(g, key));
    }

    /** A comma-separated choice matches when one of its values equals the goods' value. */
    private static boolean anyOf(String choice, String value, java.util.function.Function<String, Object> norm) {
        if (choice.isEmpty()) return true;
        Predicate<String> same = v -> {
            try {
                return norm.apply(v.trim()).equals(norm.apply(value));
            } catch (NumberFormatException e) {
                return false;
            }
        };
        return Arrays.stream(choice.split(",")).anyMatch(same);
    }

    private static JsonArray page(List<JsonObject> items, String page, String limit) {
        int size = limit.isEmpty() ? 20 : Integer.parseInt(limit);
        int from = (Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) out.add(items.get(i));
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double parse(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static double routeKm(JsonObject g) {
        return distanceKm(g.get("formLat").getAsDouble(), g.get("formLng").getAsDouble(),
                g.get("toLat").getAsDouble(), g.get("toLng").getAsDouble());
    }

    private static String km(double km) {
        return String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** Great-circle distance in km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
