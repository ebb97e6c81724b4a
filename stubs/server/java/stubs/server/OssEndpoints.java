/*
 * Stand-in for the Aliyun OSS bucket the app uploads its pictures to (tools.oss.OSSUtils: bucket
 * "duolala" at https://oss-cn-huhehaote.aliyuncs.com, reached by the served OSS SDK as
 * https://duolala.oss-cn-huhehaote.aliyuncs.com/KEY). The hosts file points that name at this
 * machine; this listens on 443 with the stand-in's certificate. A PUT must be signed (OSS V1:
 * "OSS keyId:base64(HmacSHA1(secret, verb, md5, type, date, x-oss headers, /bucket/key))") with
 * a credential sts/getToken issued ("ossTokens") and carry its security token; the object's key,
 * size, type and bytes (base64, "data") are kept in "ossObjects" and it is answered with an ETag.
 * Nothing else is served.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

/**
 * Accepts PUT uploads to the bucket only after checking an OSS V1 header signature against a
 * credential and security token held in the store, saves each object as JSON, and answers with an
 * ETag made from the body's MD5 in hex. Unlike Aliyun OSS, every other method gets 404 NoSuchKey,
 * even a GET of an object this stub has stored.
 */
final class OssEndpoints {

    private static final String BUCKET = "duolala";

    private OssEndpoints() {
    }

    static HttpsServer listen(BackendServer backend, SSLContext ssl) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(BackendServer.listenAddress("duolala.oss-cn-huhehaote.aliyuncs.com"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> handle(backend.store, exchange));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-oss");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private static void handle(Store store, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        String error = null;
        synchronized (store) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                error = checkSignature(store, exchange, key);
                if (error == null) {
                    JsonObject object = new JsonObject();
                    object.addProperty("key", key);
                    object.addProperty("size", body.length);
                    object.addProperty("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
                    object.addProperty("data", Base64.getEncoder().encodeToString(body));
                    // Each PUT adds a new entry, so a key uploaded twice is listed twice here,
                    // whereas OSS replaces the earlier object.
                    store.list("ossObjects").add(object);
                }
            } else {
                status = 404;
                error = "NoSuchKey";
            }
        }
        System.out.println("[oss] " + exchange.getRequestMethod() + " /" + key + " " + body.length + " bytes -> " + (error == null ? "ok" : error));
        byte[] out;
        if (error != null) {
            status = status == 200 ? 403 : status;
            out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error + "</Code><Message>" + error
                    + "</Message><RequestId>stub</RequestId><HostId>" + BUCKET + "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        } else {
            out = new byte[0];
            exchange.getResponseHeaders().set("ETag", "\"" + hex(md5(body)) + "\"");
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Null when the request is signed with an issued credential; otherwise the OSS error code. */
    private static String checkSignature(Store store, HttpExchange exchange, String key) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || !authorization.contains(":")) return "AccessDenied";
        String keyId = authorization.substring(4, authorization.lastIndexOf(':'));
        JsonObject token = null;
        for (JsonElement e : store.list("ossTokens")) {
            if (keyId.equals(e.getAsJsonObject().get("accessKeyId").getAsString())) token = e.getAsJsonObject();
        }
        if (token == null) return "InvalidAccessKeyId";
        if (token.get("expiration").getAsLong() < System.currentTimeMillis()) return "SecurityTokenExpired";
        if (!token.get("securityToken").getAsString().equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidSecurityToken";
        }
        // Unlike OSS, the Date header is not checked for clock skew, a Content-MD5 header is not
        // compared with the body, and subresources in the query string are left out of the signed
        // resource.
        StringBuilder toSign = new StringBuilder("PUT\n");
        toSign.append(header(exchange, "Content-MD5")).append('\n');
        toSign.append(header(exchange, "Content-Type")).append('\n');
        toSign.append(header(exchange, "Date")).append('\n');
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) ossHeaders.put(name, h.getValue().get(0).trim());
        }
        ossHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
        toSign.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(token.get("accessKeySecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(authorization.substring(authorization.lastIndexOf(':') + 1)) ? null : "SignatureDoesNotMatch";
        } catch (Exception e) {
            return "SignatureDoesNotMatch";
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static byte[] md5(byte[] body) {
        try {
            return MessageDigest.getInstance("MD5").digest(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
