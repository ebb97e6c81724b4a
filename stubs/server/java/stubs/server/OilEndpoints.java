/*
 * Endpoints of the backend stand-in behind the oil screens, from data/oil.json: stations with their
 * guns ("oilStations": zhaoYou/skuList, getStationList, details), the driving route (zhaoYou/getDriving,
 * a straight line between the two places) and the stations near it (zhaoYou/setGeolist), the
 * driver's oil and gas cards ("oilCards": zhaoYou/getGasOrderList, fr-rest tOrder/getOilPayToCard)
 * and their QR payments ("oilPayments": zhaoYou/getRefuelInfo, getPayResult, getPayMX). The
 * station's scan of a QR code is another party: stationScans (a test's own call) pays it.
 * Also the map place search the route planning asks (http://api.tianditu.gov.cn/v2/search), a
 * server that can't be had: answered on port 80 from "places", kept to the postStr's mapBound; and
 * the bounds of the region picked in that search (fr-rest gps/xzqhSearchTianDiTu, the platform's
 * relay of tianditu's administrative-area search), from "xzqhRegions" by the region code it sends.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class OilEndpoints {

    /** A station lies along a route when it is at most this far from the line, in km. */
    private static final double NEAR_ROUTE_KM = 15;
    /** The driving speed the straight route is timed at, in km/h. */
    private static final double SPEED_KMH = 60;

    private OilEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-shopping/zhaoYou/skuList", OilEndpoints::skuList);
        s.route("/fr-shopping/zhaoYou/getStationList", OilEndpoints::stationList);
        s.route("/fr-shopping/zhaoYou/details", OilEndpoints::details);
        s.route("/fr-shopping/zhaoYou/getDriving", OilEndpoints::driving);
        s.route("/fr-shopping/zhaoYou/setGeolist", OilEndpoints::stationsAlongRoute);
        s.route("/fr-shopping/zhaoYou/getGasOrderList", OilEndpoints::cards);
        s.route("/fr-shopping/zhaoYou/getRefuelInfo", OilEndpoints::refuelInfo);
        s.route("/fr-shopping/zhaoYou/getPayResult", OilEndpoints::payResult);
        s.route("/fr-shopping/zhaoYou/getPayMX", OilEndpoints::payments);
        s.route("/fr-rest/tOrder/getOilPayToCard", OilEndpoints::cashOut);
        s.route("/fr-rest/gps/xzqhSearchTianDiTu", OilEndpoints::regionBounds);
    }

    // ---------------------------------------------------------------- stations

    /** A station's guns as fuels (with its prices), or every fuel some station sells. */
    private static JsonObject skuList(Call c) {
        String stationId = c.param("stationId");
        JsonArray data = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject station : objects(c.store.list("oilStations"))) {
            if (!stationId.isEmpty() && !str(station, "stationId").equals(stationId)) continue;
            for (JsonObject gun : objects(station.getAsJsonArray("guns"))) {
                if (seen.contains(str(gun, "fuelNo"))) continue;
                if (stationId.isEmpty()) seen.add(str(gun, "fuelNo"));
                JsonObject sku = new JsonObject();
                sku.addProperty("proCode", str(gun, "fuelNo"));
                sku.addProperty("proName", str(gun, "fuelName"));
                sku.addProperty("oilType", gun.get("oilType").getAsInt());
                if (!stationId.isEmpty()) sku.addProperty("price", str(gun, "price"));
                data.add(sku);
            }
        }
        return withData(data);
    }

    /**
     * The stations selling the fuel, in the region and matching the text (station or city name),
     * nearest first (order 3, 4 farthest) or cheapest first (1, 2 dearest), a page of rows.
     */
    private static JsonObject stationList(Call c) {
        String sku = c.required("sku", "请选择油品");
        double lat = number(c, "lat"), lng = number(c, "lng");
        String text = c.param("cityOrStation");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : objects(c.store.list("oilStations"))) {
            JsonObject gun = gun(station, sku);
            if (gun == null || !inRegion(c, station)) continue;
            if (!text.isEmpty() && !str(station, "stationName").contains(text) && !str(station, "cityName").contains(text)) continue;
            JsonObject row = station.deepCopy();
            row.remove("guns");
            row.remove("pictures");
            double km = km(lat, lng, station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
            row.addProperty("km", km);
            row.addProperty("distance", distanceText(km));
            row.addProperty("skuName", str(gun, "fuelName"));
            row.addProperty("price", str(gun, "price"));
            row.addProperty("guidePrice", str(gun, "guidePrice"));
            row.addProperty("originalPrice", str(gun, "originalPrice"));
            row.addProperty("stationOilType", gun.get("oilType").getAsInt());
            rows.add(row);
        }
        int order = (int) number(c, "order");
        Comparator<JsonObject> by = order <= 2 ? Comparator.comparing(r -> new BigDecimal(str(r, "price")))
                : Comparator.comparingDouble(r -> r.get("km").getAsDouble());
        rows.sort(order == 2 || order == 4 ? by.reversed() : by);
        int page = Math.max(1, (int) number(c, "page"));
        JsonObject answer = withData(page(rows, page, Math.max(1, (int) number(c, "rows"))));
        answer.addProperty("current", page);
        return answer;
    }

    private static boolean inRegion(Call c, JsonObject station) {
        return (c.param("province").isEmpty() || c.param("province").equals(str(station, "province")))
                && (c.param("city").isEmpty() || c.param("city").equals(str(station, "city")))
                && (c.param("area").isEmpty() || c.param("area").equals(str(station, "district")));
    }

    /** One station with its guns and its distance from the asker. */
    private static JsonObject details(Call c) {
        JsonObject station = station(c, c.required("stationId", "油站Id不能为空"));
        JsonObject data = station.deepCopy();
        data.addProperty("distance", distanceText(km(number(c, "lat"), number(c, "lng"),
                station.get("lat").getAsDouble(), station.get("lng").getAsDouble())));
        data.addProperty("shareDescription", str(station, "stationName") + "，" + str(station, "address"));
        return withData(data);
    }

    // ---------------------------------------------------------------- routes

    /** The driving route from formLonLat to toLonLat ("lng,lat"): one path, the straight line. */
    private static JsonObject driving(Call c) {
        double[] from = lonLat(c.required("formLonLat", "请选择起点"));
        double[] to = lonLat(c.required("toLonLat", "请选择终点"));
        double km = km(from[1], from[0], to[1], to[0]);
        JsonObject step = new JsonObject();
        step.addProperty("polyline", from[0] + "," + from[1] + ";" + to[0] + "," + to[1]);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject path = new JsonObject();
        path.addProperty("distance", String.valueOf(Math.round(km * 1000)));
        path.addProperty("duration", String.valueOf(Math.round(km / SPEED_KMH * 3600)));
        path.add("steps", steps);
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject data = new JsonObject();
        data.add("paths", paths);
        return withData(data);
    }

    /** The stations selling a fuel named like skuName that lie near the route, in the route's order. */
    private static JsonObject stationsAlongRoute(Call c) {
        String skuName = c.param("skuName");
        JsonArray route = JsonParser.parseString(c.required("route", "路线不能为空")).getAsJsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : objects(c.store.list("oilStations"))) {
            JsonObject gun = null;
            for (JsonObject g : objects(station.getAsJsonArray("guns"))) {
                if (gun == null && str(g, "fuelName").contains(skuName)) gun = g;
            }
            double[] near = nearest(route, station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
            if (gun == null || near[0] > NEAR_ROUTE_KM) continue;
            JsonObject row = new JsonObject();
            row.addProperty("stationId", str(station, "stationId"));
            row.addProperty("stationName", str(station, "stationName"));
            row.addProperty("lat", station.get("lat").getAsDouble());
            row.addProperty("lng", station.get("lng").getAsDouble());
            row.addProperty("skuName", str(gun, "fuelName"));
            row.addProperty("lvPrice", str(gun, "price"));
            row.addProperty("along", near[1]);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("along").getAsDouble()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return withData(data);
    }

    /**
     * The distance (km) from a point to the nearest segment of the route, and where along the route
     * that is (segment index plus the fraction), on a plane scaled to km near the point.
     */
    private static double[] nearest(JsonArray route, double lat, double lng) {
        double kx = 111.32 * Math.cos(Math.toRadians(lat)), ky = 110.57;
        double[] best = {Double.MAX_VALUE, 0};
        for (int i = 0; i + 1 < route.size(); i++) {
            JsonObject a = route.get(i).getAsJsonObject(), b = route.get(i + 1).getAsJsonObject();
            double ax = (a.get("lng").getAsDouble() - lng) * kx, ay = (a.get("lat").getAsDouble() - lat) * ky;
            double bx = (b.get("lng").getAsDouble() - lng) * kx, by = (b.get("lat").getAsDouble() - lat) * ky;
            double dx = bx - ax, dy = by - ay, length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / length));
            double d = Math.hypot(ax + t * dx, ay + t * dy);
            if (d < best[0]) best = new double[]{d, i + t};
        }
        return best;
    }

    // ---------------------------------------------------------------- cards and payments

    /** The driver's cards of a kind (oilType 0 oil, 1 gas): state 1 those still usable, 2 the used ones. */
    private static JsonObject cards(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        String oilType = c.param("oilType");
        boolean usable = !"2".equals(c.param("state"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : objects(c.store.list("oilCards"))) {
            if (str(card, "driverId").equals(driverId) && str(card, "oilType").equals(oilType)
                    && (card.get("usedState").getAsInt() <= 2) == usable) {
                rows.add(card);
            }
        }
        int page = Math.max(1, (int) number(c, "pageIndex"));
        JsonObject answer = withData(page(rows, page, Math.max(1, (int) number(c, "limit"))));
        answer.addProperty("current", page);
        return answer;
    }

    /**
     * A QR code for paying with a card (the waybill's, by its number: fr-shopping asks no ticket) at a station: the card's balance, what it
     * buys of the fuel there, and a new payment waiting for the station's scan.
     */
    private static JsonObject refuelInfo(Call c) {
        JsonObject station = station(c, c.required("stationId", "油站Id不能为空"));
        JsonObject card = card(c.store, null, c.required("orderNum", "请先选择油卡"));
        JsonObject gun = gun(station, c.required("fuelNo", "请先选择油品"));
        if (gun == null) throw Call.refuse("该油站暂不支持此油品");
        BigDecimal balance = new BigDecimal(str(card, "amount"));
        BigDecimal litres = balance.divide(new BigDecimal(str(gun, "price")), 2, RoundingMode.DOWN);
        JsonObject payment = new JsonObject();
        payment.addProperty("uniqueStr", "P" + System.nanoTime());
        payment.addProperty("driverId", str(card, "driverId"));
        payment.addProperty("orderNum", str(card, "orderNum"));
        payment.addProperty("stationId", str(station, "stationId"));
        payment.addProperty("stationName", str(station, "stationName"));
        payment.addProperty("fuelNo", str(gun, "fuelNo"));
        payment.addProperty("fuelName", str(gun, "fuelName"));
        payment.addProperty("price", str(gun, "price"));
        payment.addProperty("payState", 0);
        c.store.list("oilPayments").add(payment);
        boolean gas = gun.get("oilType").getAsInt() == 1;
        JsonObject data = new JsonObject();
        data.addProperty("feeAmount", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("stationAmount", litres.multiply(new BigDecimal(str(gun, "originalPrice"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("oilCount", litres.doubleValue());
        data.addProperty("oilType", station.get("oilType").getAsInt());
        data.addProperty("carPlateNum", str(card, "carPlateNum"));
        data.addProperty("oilText", gas ? "天然气" : "柴油");
        data.addProperty("uniqueStr", str(payment, "uniqueStr"));
        data.addProperty("foreignUniqueId", str(station, "stationId") + "-" + str(payment, "uniqueStr"));
        data.addProperty("audioUrl", "");
        data.addProperty("limitTimes", 180);
        return withData(data);
    }

    /** Whether the station has scanned the QR code yet (payState 0 waiting, 1 paid) and what it charged. */
    private static JsonObject payResult(Call c) {
        String uniqueStr = c.required("uniqueStr", "支付标识不能为空");
        JsonObject payment = find(c.store.list("oilPayments"), "uniqueStr", uniqueStr);
        if (payment == null) throw Call.refuse("支付记录不存在");
        JsonObject answer = Call.ok("查询成功");
        answer.add("result", payment.deepCopy());
        return answer;
    }

    /**
     * The station scans a QR code and charges the given amount to its card: the payment is paid with
     * the litres that buys, and the card's balance goes down by it (used up at zero).
     */
    public static void stationScans(Store store, String uniqueStr, String amount) {
        synchronized (store) {
            JsonObject payment = find(store.list("oilPayments"), "uniqueStr", uniqueStr);
            JsonObject card = card(store, str(payment, "driverId"), str(payment, "orderNum"));
            BigDecimal charged = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = new BigDecimal(str(card, "amount")).subtract(charged);
            payment.addProperty("amount", charged.toPlainString());
            payment.addProperty("oilCount", charged.divide(new BigDecimal(str(payment, "price")), 2, RoundingMode.HALF_UP).toPlainString());
            payment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            payment.addProperty("payState", balance.signum() < 0 ? 2 : 1);
            if (balance.signum() < 0) return;
            card.addProperty("amount", balance.toPlainString());
            card.addProperty("usedAmount", new BigDecimal(str(card, "usedAmount")).add(charged).toPlainString());
            card.addProperty("usedState", balance.signum() == 0 ? 3 : 2);
        }
    }

    /** The paid payments of one card, newest first. */
    private static JsonObject payments(Call c) {
        String orderNum = c.required("orderNum", "油卡单号不能为空");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject payment : objects(c.store.list("oilPayments"))) {
            if (str(payment, "orderNum").equals(orderNum) && payment.get("payState").getAsInt() == 1) rows.add(payment);
        }
        rows.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return withData(data);
    }

    /** Cashes out a bound card's balance (oilUseType 2 with isToCard 1): the card is used up. */
    private static JsonObject cashOut(Call c) {
        JsonObject card = card(c.store, Store.field(c.user(), "Id"), c.required("orderNum", "油卡单号不能为空"));
        if (card.get("oilUseType").getAsInt() != 2 || card.get("isToCard").getAsInt() != 1) throw Call.refuse("该油卡不可折现");
        String amount = str(card, "amount");
        card.addProperty("cashOutAmount", amount);
        card.addProperty("amount", "0.00");
        card.addProperty("isToCard", 0);
        card.addProperty("usedState", 3);
        return Call.ok("折现成功，折现金额" + amount + "元");
    }

    // ---------------------------------------------------------------- place search (tianditu)

    /**
     * The administrative area whose code searchWord sends (a province's, city's or district's):
     * returncode "100" with its name, centre (lat, lnt) and
     * bound "minLng,minLat,maxLng,maxLat", the form the place search passes on as its mapBound;
     * returncode "101" with no data when no seeded area is called so.
     */
    private static JsonObject regionBounds(Call c) {
        String word = c.required("searchWord", "检索关键字不能为空");
        JsonObject found = find(c.store.list("xzqhRegions"), "code", word);
        JsonObject result = new JsonObject();
        if (found == null) {
            result.addProperty("returncode", "101");
            result.addProperty("msg", "未找到该行政区划");
            return withData(result);
        }
        // The seed's bound is [minLng, minLat, maxLng, maxLat], its centre [lng, lat].
        List<String> bound = new ArrayList<>();
        for (JsonElement e : found.getAsJsonArray("bound")) bound.add(e.getAsBigDecimal().stripTrailingZeros().toPlainString());
        JsonArray centre = found.getAsJsonArray("centre");
        JsonObject area = new JsonObject();
        area.addProperty("name", str(found, "name"));
        area.addProperty("lat", centre.get(1).getAsDouble());
        area.addProperty("lnt", centre.get(0).getAsDouble());
        area.addProperty("bound", String.join(",", bound));
        result.addProperty("returncode", "100");
        result.addProperty("msg", "ok");
        result.add("data", area);
        return withData(result);
    }

    /** Listens for the map place search on port 80 of the address the hosts file gives its name. */
    static HttpServer listenPlaceSearch(BackendServer backend) throws IOException {
        String host = "api.tianditu.gov.cn";
        HttpServer server = HttpServer.create(new InetSocketAddress(BackendServer.listenAddress(host), 80), 0);
        server.createContext("/v2/search", exchange -> {
            JsonObject postStr = new JsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("postStr=")) {
                    postStr = JsonParser.parseString(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            JsonObject answer;
            synchronized (backend.store) {
                answer = places(backend.store, postStr);
            }
            System.out.println("[" + host + "] " + postStr + " -> " + answer.getAsJsonArray("pois").size());
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-placesearch");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** The places whose name or address holds the key word and that lie in mapBound ("minLng,minLat,maxLng,maxLat"). */
    private static JsonObject places(Store store, JsonObject postStr) {
        String keyWord = str(postStr, "keyWord");
        String[] bound = (postStr.has("mapBound") ? str(postStr, "mapBound") : "-180,-90,180,90").split(",");
        int count = postStr.has("count") ? postStr.get("count").getAsInt() : 10;
        JsonArray pois = new JsonArray();
        for (JsonObject place : objects(store.list("places"))) {
            double[] at = lonLat(str(place, "lonlat"));
            boolean inside = at[0] >= Double.parseDouble(bound[0]) && at[1] >= Double.parseDouble(bound[1])
                    && at[0] <= Double.parseDouble(bound[2]) && at[1] <= Double.parseDouble(bound[3]);
            if (inside && !keyWord.isEmpty() && (str(place, "name").contains(keyWord) || str(place, "address").contains(keyWord))
                    && pois.size() < count) {
                pois.add(place);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("infocode", keyWord.isEmpty() ? 400 : 1000);
        status.addProperty("cndesc", keyWord.isEmpty() ? "关键字不能为空" : "服务正常");
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("pois", pois);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject station(Call c, String stationId) {
        JsonObject station = find(c.store.list("oilStations"), "stationId", stationId);
        if (station == null) throw Call.refuse("油站不存在");
        return station;
    }

    /** The card of a waybill (of this driver, unless null). */
    private static JsonObject card(Store store, String driverId, String orderNum) {
        for (JsonObject card : objects(store.list("oilCards"))) {
            if ((driverId == null || str(card, "driverId").equals(driverId)) && str(card, "orderNum").equals(orderNum)) return card;
        }
        throw Call.refuse("油卡不存在");
    }

    private static JsonObject gun(JsonObject station, String fuelNo) {
        for (JsonObject gun : objects(station.getAsJsonArray("guns"))) {
            if (str(gun, "fuelNo").equals(fuelNo)) return gun;
        }
        return null;
    }

    /** The great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** In km, the unit left to the app. */
    private static String distanceText(double km) {
        return new BigDecimal(km).setScale(km < 10 ? 2 : 1, RoundingMode.HALF_UP).toPlainString();
    }

    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static double number(Call c, String name) {
        try {
            return Double.parseDouble(c.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonObject o : objects(list)) {
            if (str(o, field).equals(value)) return o;
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }
}
