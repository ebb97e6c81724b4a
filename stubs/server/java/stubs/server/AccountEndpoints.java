/*
 * Endpoints of the backend stand-in behind the account pages: the user's suggestions
 * (fr-rest proposal/getMyProposal by handled state, paged, newest first; proposal/addProposal;
 * proposal/editProposal, while a suggestion is still unhandled), kept in "proposals"; the driver's
 * delivery code (tOrder/getDriverRandom: each request issues a new four-digit code, valid for
 * DELIVERY_CODE_SECONDS, kept in "deliveryCodes"); and closing an account (driver/driverCancellation,
 * tCaptain/captainLogsOff), which removes the user, so his phone is no longer registered and his
 * tickets are no longer valid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AccountEndpoints {

    static final int DELIVERY_CODE_SECONDS = 60;

    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/proposal/getMyProposal", AccountEndpoints::proposals);
        s.route("/fr-rest/proposal/addProposal", AccountEndpoints::addProposal);
        s.route("/fr-rest/proposal/editProposal", AccountEndpoints::editProposal);
        s.route("/fr-rest/tOrder/getDriverRandom", AccountEndpoints::deliveryCode);
        s.route("/fr-rest/driver/driverCancellation", c -> cancel(c, "driverId"));
        s.route("/fr-rest/tCaptain/captainLogsOff", c -> cancel(c, "captainId"));
    }

    /** One page (pageNum, pageLimit) of the user's suggestions in the asked handleState. */
    private static JsonObject proposals(Call c) {
        String userId = own(c, "userId");
        String handleState = c.required("handleState", "参数异常");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("proposals")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(p.get("userId").getAsString()) && c.param("userType").equals(p.get("userType").getAsString())
                    && handleState.equals(p.get("handleState").getAsString())) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
        int limit = Math.max(1, number(c.param("pageLimit"), 20));
        int current = Math.max(1, number(c.param("pageNum"), 1));
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * limit; i < Math.min(found.size(), current * limit); i++) data.add(found.get(i));
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("current", current);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject addProposal(Call c) {
        String userId = own(c, "userId");
        JsonObject p = new JsonObject();
        p.addProperty("id", "P" + (c.store.list("proposals").size() + 1) + c.server.randomDigits(4));
        p.addProperty("userId", userId);
        p.addProperty("userType", c.required("userType", "参数异常"));
        p.addProperty("proposalContent", c.required("proposalContent", "建议内容不能为空"));
        p.addProperty("handleState", 0);
        p.addProperty("createTime", System.currentTimeMillis());
        c.store.list("proposals").add(p);
        return Call.ok("提交成功，感谢您的建议");
    }

    private static JsonObject editProposal(Call c) {
        String userId = Store.field(c.user(), "Id");
        String id = c.required("proposalId", "参数异常");
        for (JsonElement e : c.store.list("proposals")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(p.get("id").getAsString()) && userId.equals(p.get("userId").getAsString())) {
                if (p.get("handleState").getAsInt() == 1) throw Call.refuse("该建议已处理，无法修改");
                p.addProperty("proposalContent", c.required("proposalContent", "建议内容不能为空"));
                return Call.ok("修改成功");
            }
        }
        throw Call.refuse("建议不存在");
    }

    /** A new code for the driver, replacing the one he had; the previous code is never repeated. */
    private static JsonObject deliveryCode(Call c) {
        String driverId = own(c, "driverId");
        JsonArray codes = c.store.list("deliveryCodes");
        String previous = "";
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (driverId.equals(codes.get(i).getAsJsonObject().get("driverId").getAsString())) {
                previous = codes.remove(i).getAsJsonObject().get("randomNum").getAsString();
            }
        }
        String code;
        do {
            code = c.server.randomDigits(4);
        } while (code.equals(previous));
        JsonObject stored = new JsonObject();
        stored.addProperty("driverId", driverId);
        stored.addProperty("randomNum", code);
        stored.addProperty("expires", System.currentTimeMillis() + DELIVERY_CODE_SECONDS * 1000L);
        codes.add(stored);
        JsonObject data = new JsonObject();
        data.addProperty("randomNum", code);
        data.addProperty("remainingTime", DELIVERY_CODE_SECONDS);
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject cancel(Call c, String idParam) {
        String userId = own(c, idParam);
        c.store.list("users").remove(c.store.userById(userId));
        return Call.ok("注销成功");
    }

    /** The id parameter, which must be the signed-in user's own. */
    private static String own(Call c, String name) {
        String id = c.required(name, "参数异常");
        if (!id.equals(Store.field(c.user(), "Id"))) throw Call.refuse("无权操作");
        return id;
    }

    private static int number(String value, int fallback) {
        try {
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
