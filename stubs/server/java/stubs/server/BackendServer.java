/*
 * Stand-in for the freight platform's backend servers (fr-rest, ssoServer, fr-shopping, hotmap,
 * fr-bank), which can't be had here. It listens at the ports the app's host names carry, on the
 * address the hosts file gives those names (127.0.0.1 in stubs/server/hosts), over HTTPS with the
 * self-signed certificate in server.p12, and speaks the app's protocol (tools.util.net.NetUtils):
 * a request with an `akey` header carries an RSA-encrypted 16-character id and AES-encrypted
 * parameter values, and is answered with {akey, result}, where akey is a fresh AES key
 * RSA-encrypted for the app and result the AES-encrypted JSON body; other requests take plain form
 * parameters and get plain JSON. A body has `code` (0 success, 501/503 unknown/expired ticket,
 * other codes with a `message` for a refusal). Data lives in memory, seeded from data.json beside
 * this folder (see Store). Start in-process with BackendServer.start(), or run main().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** Name, port and path prefix of each host the app names (fr-rest answers encrypted). */
    private static final Object[][] HOSTS = {
            {"driver.app.example", 8181, "/fr-rest/"},
            {"cas.app.example", 8090, "/ssoServer/login/"},
            {"shopping.app.example", 8183, "/fr-shopping/"},
            {"hotmap.company.example", 8975, "/hotmap/"},
            {"pay.company.example", 8999, "/fr-bank/"},
    };
    private static final String STORE_PASSWORD = "stubserver";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final Gson GSON = new Gson();

    private static final String RUNNING_PROPERTY = "stubs.server.running";
    private static BackendServer running;
    private final Runnable stopper = () -> this.servers.forEach(server -> server.stop(0));

    /** The data every answer is computed from. */
    public final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final PrivateKey serverKey;
    private final PublicKey appKey;
    private final SecureRandom random = new SecureRandom();

    /** An endpoint computes the JSON body of its answer; it throws Refusal to refuse. */
    public interface Endpoint {
        JsonObject answer(Call call);
    }

    /** A refused request: answered with this code and message. */
    public static final class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Starts the stand-in on all its ports, once per process (later calls return the running one).
     * Each Robolectric sandbox loads its own copy of this class; a copy started in another class
     * loader is stopped first (through a Runnable kept in the system properties), so the ports go
     * to the caller's copy and its store is the one that answers. Its files are read from the
     * folder named by -Dbackend.dir, by default stubs/server.
     */
    public static synchronized BackendServer start() {
        Object owner = System.getProperties().get(RUNNING_PROPERTY);
        if (running == null || owner != running.stopper) {
            if (owner instanceof Runnable) ((Runnable) owner).run();
            // Another process (a second checkout's tests) may hold the ports: wait up to 5 minutes.
            long deadline = System.currentTimeMillis() + 300_000;
            while (true) {
                try {
                    running = new BackendServer(new File(System.getProperty("backend.dir", "stubs/server")));
                    break;
                } catch (Exception e) {
                    Throwable cause = e;
                    while (cause.getCause() != null && !(cause instanceof java.net.BindException)) cause = cause.getCause();
                    if (!(cause instanceof java.net.BindException) || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("backend stand-in failed to start", e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        throw new IllegalStateException(interrupted);
                    }
                }
            }
            System.getProperties().put(RUNNING_PROPERTY, running.stopper);
        }
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("[backend] listening on ports 8181 8090 8183 8975 8999");
    }

    private BackendServer(File dir) throws Exception {
        store = new Store(new File(dir, "data.json"));
        serverKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(pem(new File(dir, "keys/server_private_key.pem"))));
        appKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(pem(new File(dir, "keys/app_public_key.pem"))));
        SignInEndpoints.register(this);
        MainScreenEndpoints.register(this);
        HomeEndpoints.register(this);
        MyEndpoints.register(this);
        WaybillEndpoints.register(this);
        MessageEndpoints.register(this);
        SystemSettingEndpoints.register(this);
        WorkbenchEndpoints.register(this);
        CarEndpoints.register(this);
        AccountEndpoints.register(this);
        CertificationEndpoints.register(this);
        WalletEndpoints.register(this);
        FleetEndpoints.register(this);
        OilEndpoints.register(this);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        for (Object[] host : HOSTS) {
            HttpsServer server;
            try {
                server = HttpsServer.create(new InetSocketAddress(listenAddress((String) host[0]), (Integer) host[1]), 0);
            } catch (java.net.BindException e) {
                stopper.run();
                throw e;
            }
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext((String) host[2], this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-" + host[1]);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.add(server);
        }
        try {
            servers.add(OssEndpoints.listen(this, ssl));
            servers.add(OilEndpoints.listenPlaceSearch(this));
        } catch (java.net.BindException e) {
            stopper.run();
            throw e;
        }
    }

    /** Where the hosts file (-Djdk.net.hosts.file) points the name; 127.0.0.1 without one. */
    static InetAddress listenAddress(String hostName) {
        if (System.getProperty("jdk.net.hosts.file") != null) {
            try {
                return InetAddress.getByName(hostName);
            } catch (UnknownHostException ignored) {
            }
        }
        return InetAddress.getLoopbackAddress();
    }

    /** Adds an endpoint under its full path, e.g. "/fr-rest/driver/checkTicket". */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        String akey = exchange.getRequestHeaders().getFirst("akey");
        String reqId = null;
        JsonObject answer;
        try {
            if (akey != null) {
                reqId = rsaDecrypt(akey);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    e.setValue(aes(Cipher.DECRYPT_MODE, reqId, e.getValue()));
                }
            }
        } catch (Exception e) {
            reqId = null;
            akey = null;
        }
        try {
            if (akey == null && exchange.getRequestHeaders().containsKey("akey")) {
                throw new Refusal(400, "请求无法解密");
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                throw new Refusal(404, "接口不存在：" + path);
            }
            Call call = new Call(this, path, params, exchange.getRequestHeaders().getFirst("ticket"));
            synchronized (store) {
                answer = endpoint.answer(call);
            }
            if (!answer.has("code")) answer.addProperty("code", 0);
        } catch (Refusal r) {
            answer = new JsonObject();
            answer.addProperty("code", r.code);
            answer.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new JsonObject();
            answer.addProperty("code", 500);
            answer.addProperty("message", "服务异常：" + e);
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + params
                .keySet() + " -> " + answer.get("code") + " " + (answer.has("message") ? answer.get("message") : ""));
        String out = GSON.toJson(answer);
        if (reqId != null) {
            String key = randomKey(16);
            JsonObject wrapped = new JsonObject();
            try {
                wrapped.addProperty("akey", rsaEncrypt(key));
                wrapped.addProperty("result", aes(Cipher.ENCRYPT_MODE, key, out));
            } catch (Exception e) {
                throw new IOException(e);
            }
            out = GSON.toJson(wrapped);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    String randomKey(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        return sb.toString();
    }

    String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String rsaDecrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, serverKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private String rsaEncrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, appKey);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes and Base64 text, as tools.util.AesUtils. */
    private static String aes(int mode, String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] pem(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.startsWith("-----")) sb.append(line.trim());
        }
        return Base64.getDecoder().decode(sb.toString());
    }
}
