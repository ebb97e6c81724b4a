/*
 * Endpoints of the backend stand-in behind the workbench: its banner (fr-shopping
 * sHomeAds/selectHomeAds, the "homeAds" of the asked adsType, and sHomeAds/addHomeAdsCount, which
 * counts a click), the common questions (fr-rest faq/getFaq, paged and searched by title or text,
 * from "faqs") and their useful/useless votes (faq/goodOrBad, counted on the question).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WorkbenchEndpoints {

    private WorkbenchEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-shopping/sHomeAds/selectHomeAds", WorkbenchEndpoints::ads);
        s.route("/fr-shopping/sHomeAds/addHomeAdsCount", c -> {
            JsonObject ad = find(c, "homeAds", "adsId", c.required("adsId", "参数异常"));
            ad.addProperty("count", (ad.has("count") ? ad.get("count").getAsInt() : 0) + 1);
            return Call.ok("操作成功");
        });
        s.route("/fr-rest/faq/getFaq", WorkbenchEndpoints::faqs);
        s.route("/fr-rest/faq/goodOrBad", WorkbenchEndpoints::vote);
    }

    /** The ads of the asked adsType (every type when none is asked). */
    private static JsonObject ads(Call c) {
        String type = c.param("adsType");
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("homeAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (type.isEmpty() || type.equals(ad.get("adsType").getAsString())) data.add(ad);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /** One page (pageNum, pageLimit) of the questions whose title or text holds searchContent. */
    private static JsonObject faqs(Call c) {
        String search = c.param("searchContent");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("faqs")) {
            JsonObject q = e.getAsJsonObject();
            if (search.isEmpty() || q.get("title").getAsString().contains(search) || q.get("content").getAsString().contains(search)) {
                found.add(q);
            }
        }
        int limit = Math.max(1, number(c.param("pageLimit"), 10));
        int pages = Math.max(1, (found.size() + limit - 1) / limit);
        int current = Math.min(Math.max(1, number(c.param("pageNum"), 1)), pages);
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * limit; i < Math.min(found.size(), current * limit); i++) data.add(found.get(i));
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("current", current);
        answer.addProperty("pages", pages);
        answer.add("data", data);
        return answer;
    }

    /** goodOrBad 0 counts a useful vote, 1 a useless one. */
    private static JsonObject vote(Call c) {
        c.user();
        String id = c.required("faqId", "参数异常");
        String counter = "0".equals(c.required("goodOrBad", "参数异常")) ? "good" : "bad";
        JsonObject q = find(c, "faqs", "id", id);
        q.addProperty(counter, (q.has(counter) ? q.get(counter).getAsInt() : 0) + 1);
        return Call.ok("感谢您的评价");
    }

    /** The item of the list whose key field holds the value; refused when there is none. */
    private static JsonObject find(Call c, String list, String key, String value) {
        for (JsonElement e : c.store.list(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw Call.refuse("数据不存在");
    }

    private static int number(String value, int fallback) {
        try {
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
