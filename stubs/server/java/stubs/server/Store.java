/*
 * The backend stand-in's data, kept in memory and seeded from data.json (and data/*.json, whose
 * lists and objects join data.json's): "users" (each one the
 * fields the app's LoginDataBean/UserInfoDataBean read, driver* fields for drivers and receivers,
 * captain* fields for captains, plus the server-side "password"), "tickets" (seeded sign-ins with
 * their expiry), "settings", and the lists later endpoints serve (goods, waybills, ...). SMS codes
 * it issues are printed to the log, as the SMS would deliver them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public final class Store {

    private final File seed;
    private JsonObject data;
    private final Map<String, String[]> tickets = new HashMap<>();   // ticket -> {userId, expiry}
    private final Map<String, String[]> codes = new HashMap<>();     // purpose:phone -> {code, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();   // phone -> last code sent

    Store(File seed) throws IOException {
        this.seed = seed;
        reset();
    }

    /** Drops every change and reloads the seed data. */
    public synchronized void reset() throws IOException {
        data = read(seed);
        // Each part's own seed lists sit in data/*.json beside data.json and join its top level.
        File[] parts = new File(seed.getParentFile(), "data").listFiles((dir, name) -> name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (Map.Entry<String, JsonElement> e : read(part).entrySet()) {
                    if (e.getValue().isJsonArray() && data.has(e.getKey())) list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else if (e.getValue().isJsonObject() && data.has(e.getKey())) e.getValue().getAsJsonObject().entrySet().forEach(f -> object(e.getKey()).add(f.getKey(), f.getValue()));
                    else data.add(e.getKey(), e.getValue());
                }
            }
        }
        tickets.clear();
        codes.clear();
        lastCodes.clear();
        for (JsonElement e : list("tickets")) {
            JsonObject t = e.getAsJsonObject();
            tickets.put(t.get("ticket").getAsString(), new String[]{t.get("userId").getAsString(), t.get("expires").getAsString()});
        }
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A top-level list of the data, e.g. "users" or "goods"; created empty when missing. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the data, e.g. "appVersion". */
    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    int setting(String name) {
        return data.getAsJsonObject("settings").get(name).getAsInt();
    }

    /** "captain" for a captain (userType 2), otherwise "driver": the prefix of the user's fields. */
    public static String prefix(JsonObject user) {
        return user.get("userType").getAsInt() == 2 ? "captain" : "driver";
    }

    /** A user's field without its role prefix, e.g. field(user, "Phone"). */
    public static String field(JsonObject user, String name) {
        JsonElement e = user.get(prefix(user) + name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public JsonObject userByPhone(String phone) {
        for (JsonElement e : list("users")) {
            if (field(e.getAsJsonObject(), "Phone").equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject userById(String id) {
        for (JsonElement e : list("users")) {
            if (field(e.getAsJsonObject(), "Id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Next free numeric user id. */
    String nextUserId() {
        long max = 1000;
        for (JsonElement e : list("users")) {
            try {
                max = Math.max(max, Long.parseLong(field(e.getAsJsonObject(), "Id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Signs a user in: a new ticket valid for settings.ticketDays. */
    String issueTicket(JsonObject user, String ticket) {
        Instant expiry = Instant.now().plus(Duration.ofDays(setting("ticketDays")));
        tickets.put(ticket, new String[]{field(user, "Id"), expiry.toString()});
        return ticket;
    }

    /** The user a ticket belongs to; 501 for an unknown ticket, 503 for an expired one. */
    public JsonObject userForTicket(String ticket) {
        String[] t = ticket == null ? null : tickets.get(ticket);
        JsonObject user = t == null ? null : userById(t[0]);
        if (user == null) throw new BackendServer.Refusal(501, "登录信息无效，请重新登录");
        if (Instant.parse(t[1]).isBefore(Instant.now())) throw new BackendServer.Refusal(503, "登录已过期，请重新登录");
        return user;
    }

    /** Issues an SMS code for this purpose and phone, valid for settings.codeMinutes. */
    void sendCode(String purpose, String phone, String code) {
        codes.put(purpose + ":" + phone, new String[]{code, Instant.now().plus(Duration.ofMinutes(setting("codeMinutes"))).toString()});
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 您的验证码是 " + code + "，" + setting("codeMinutes") + "分钟内有效");
    }

    /** Checks and uses up a code issued for this purpose and phone. */
    boolean takeCode(String purpose, String phone, String code) {
        String[] c = codes.get(purpose + ":" + phone);
        if (c == null || !c[0].equals(code) || Instant.parse(c[1]).isBefore(Instant.now())) return false;
        codes.remove(purpose + ":" + phone);
        return true;
    }

    /** The last code texted to a phone (what its owner reads off the SMS), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }
}
