/*
 * Endpoints of the backend stand-in behind the workbench's tools: the common questions
 * (fr-rest faq/getFaq, paged and searched by title or text, from "faqs") and their useful/useless
 * votes (faq/goodOrBad, counted on the question).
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
        s.route("/fr-rest/faq/getFaq", WorkbenchEndpoints::faqs);
        s.route("/fr-rest/faq/goodOrBad", WorkbenchEndpoints::vote);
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
        for (JsonElement e : c.store.list("faqs")) {
            JsonObject q = e.getAsJsonObject();
            if (id.equals(q.get("id").getAsString())) {
                q.addProperty(counter, (q.has(counter) ? q.get(counter).getAsInt() : 0) + 1);
                return Call.ok("感谢您的评价");
            }
        }
        throw Call.refuse("问题不存在");
    }

    private static int number(String value, int fallback) {
        try {
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
