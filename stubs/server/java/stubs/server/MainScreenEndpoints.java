/*
 * Endpoints of the backend stand-in that the main screen calls as it opens: unread message counts
 * and notices (fr-rest tServiceMessage/*, from the "messages" list), the app version check
 * (tPhoneUpdate/selectVersion, from "appVersion"), the shop's user record (fr-shopping
 * customerUser/updateUser, "shopUsers") and the device record (deviceInformation/add, "devices").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class MainScreenEndpoints {

    private MainScreenEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tServiceMessage/noReadCountType", MainScreenEndpoints::unreadCounts);
        s.route("/fr-rest/tServiceMessage/getNoticeMessage", MainScreenEndpoints::notices);
        s.route("/fr-rest/tPhoneUpdate/selectVersion", MainScreenEndpoints::version);
        s.route("/fr-rest/deviceInformation/add", c -> {
            c.user();
            JsonObject device = new JsonObject();
            c.params.forEach(device::addProperty);
            c.store.list("devices").add(device);
            return Call.ok("添加成功");
        });
        s.route("/fr-shopping/customerUser/updateUser", MainScreenEndpoints::shopUser);
    }

    /** Unread messages addressed to the signed-in user, counted per messageType (types with none left out). */
    private static JsonObject unreadCounts(Call c) {
        String userId = Store.field(c.user(), "Id");
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonElement e : c.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("userId") && userId.equals(m.get("userId").getAsString()) && !m.get("read").getAsBoolean()) {
                counts.merge(m.get("messageType").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray date = new JsonArray();
        counts.forEach((type, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("messageType", type);
            o.addProperty("wdsl", n);
            date.add(o);
        });
        JsonObject answer = Call.ok("查询成功");
        answer.add("date", date);
        return answer;
    }

    /** Messages of the asked messageType for the user's role that have not ended yet. */
    private static JsonObject notices(Call c) {
        JsonObject user = c.user();
        int userType = user.get("userType").getAsInt() == 2 ? 2 : 1;
        String messageType = c.required("messageType", "请选择消息类型");
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            boolean forUser = !m.has("userId") || m.get("userId").getAsString().equals(Store.field(user, "Id"));
            boolean forRole = !m.has("userType") || m.get("userType").getAsInt() == userType;
            boolean current = !m.has("endTime") || m.get("endTime").getAsLong() > now;
            if (messageType.equals(m.get("messageType").getAsString()) && forUser && forRole && current) {
                data.add(m);
            }
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /** Offers the published version when the app's is older; otherwise no package. */
    private static JsonObject version(Call c) {
        JsonObject published = c.store.object("appVersion");
        JsonObject answer = Call.ok("查询成功");
        JsonObject data = new JsonObject();
        if (compareVersions(c.param("version"), published.get("newVersion").getAsString()) < 0) {
            data = published.deepCopy();
        }
        answer.add("data", data);
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The shop keeps its own user per platform user; created on first call, updated after. */
    private static JsonObject shopUser(Call c) {
        String role = "2".equals(c.param("userType")) ? "captain" : "driver";
        String platformId = c.required(role + "Id", "用户Id不能为空");
        JsonObject shopUser = null;
        for (JsonElement e : c.store.list("shopUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (role.equals(u.get("role").getAsString()) && platformId.equals(u.get("platformId").getAsString())) shopUser = u;
        }
        if (shopUser == null) {
            shopUser = new JsonObject();
            shopUser.addProperty("userId", "S" + (c.store.list("shopUsers").size() + 1));
            shopUser.addProperty("role", role);
            shopUser.addProperty("platformId", platformId);
            c.store.list("shopUsers").add(shopUser);
        }
        shopUser.addProperty("name", c.param(role + "Name"));
        shopUser.addProperty("phone", c.param(role + "Phone"));
        JsonObject answer = Call.ok("更新成功");
        answer.addProperty("userId", shopUser.get("userId").getAsString());
        return answer;
    }
}
