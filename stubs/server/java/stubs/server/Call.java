/*
 * One request to the backend stand-in, as its endpoints see it: the path, the (decrypted) form
 * parameters and the `ticket` header, with helpers to refuse and to build answers.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

public final class Call {

    public final BackendServer server;
    public final Store store;
    public final String path;
    public final Map<String, String> params;
    public final String ticket;

    Call(BackendServer server, String path, Map<String, String> params, String ticket) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.params = params;
        this.ticket = ticket;
    }

    /** A parameter, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A parameter that must not be empty; refused with the given message otherwise. */
    public String required(String name, String message) {
        String v = param(name);
        if (v.isEmpty()) throw refuse(message);
        return v;
    }

    /** The signed-in user of the `ticket` header (501 unknown, 503 expired). */
    public JsonObject user() {
        return store.userForTicket(ticket);
    }

    public static BackendServer.Refusal refuse(String message) {
        return new BackendServer.Refusal(1, message);
    }

    /** A success answer carrying a message. */
    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        return o;
    }
}
