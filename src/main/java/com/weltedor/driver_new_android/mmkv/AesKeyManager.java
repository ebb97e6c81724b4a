/*
 * Hands out an AES key string through callbacks. It tries the in-memory field first, then the
 * AesKeyCache MMKV store, and only then sends a GET to aesKey/getKey on the driver host. The
 * network path is serialized on this object's monitor: fetching, fetchContext and pendingCallback
 * together describe the single outstanding request, and takePending resets all three when that
 * request's result is dispatched. The response handler tries three reply shapes in turn and stores
 * the first non-empty message in both caches before notifying every waiting callback.
 */
package com.weltedor.driver_new_android.mmkv;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.Base64Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * AES 密钥管理器
 * 优先从内存和 MMKV 读取，未命中则请求 /aesKey/getKey 获取，成功后写入 MMKV
 * 接口返回的 akey 经 RSA 私钥解密得到 AES 密钥，再用其解密 result 取出 message
 * 并发请求时只发起一次网络请求，结果分发给所有等待的回调
 */
public class AesKeyManager {
    private static final String MMKV_NAME = "AesKeyCache";
    private static final String KEY_AES_KEY = "aesKey";
    private volatile static AesKeyManager INSTANCE;

    private final MMKV mmkv;
    /**
     * Read without the lock by getAesKey, and written both by a successful fetch and by clearKey.
     * An empty string counts as a miss, just like null.
     */
    private volatile String cachedKey;
    /**
     * Set when a request is issued and reset by takePending. It is only touched inside
     * synchronized methods, so it decides whether a caller starts a request or joins the waiting
     * list.
     */
    private volatile boolean fetching;
    /**
     * Context of the caller that started the current request. The response handler uses it to open
     * the private key asset, and takePending drops it afterwards.
     */
    private Context fetchContext;
    private PendingCallback pendingCallback;

    private AesKeyManager() {
        mmkv = MMKV.mmkvWithID(MMKV_NAME);
    }

    public static AesKeyManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AesKeyManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AesKeyManager();
                }
            }
        }
        return INSTANCE;
    }

    public interface AesKeyCallback {
        void onSuccess(String aesKey);

        void onError(Exception e);
    }

    /**
     * 获取 AES 密钥（优先缓存，无命中则请求网络获取）
     */
    public void getAesKey(Context context, AesKeyCallback callback) {
        // 1. 内存缓存命中
        if (cachedKey != null && !cachedKey.isEmpty()) {
            callback.onSuccess(cachedKey);
            return;
        }

        // 2. MMKV 缓存命中
        String stored = mmkv.decodeString(KEY_AES_KEY, "");
        // The MMKV default is an empty string, so a missing entry falls through to the network. A
        // hit is promoted into memory, so later calls skip MMKV.
        if (stored != null && !stored.isEmpty()) {
            cachedKey = stored;
            callback.onSuccess(cachedKey);
            return;
        }

        // 3. 网络获取
        fetchFromNetwork(context, callback);
    }

    /**
     * 强制清除缓存的 AES 密钥
     */
    public void clearKey() {
        // Clearing does not cancel a fetch already in flight; if that fetch succeeds, it still
        // writes its key back to memory and MMKV.
        cachedKey = null;
        mmkv.remove(KEY_AES_KEY);
    }

    private synchronized void fetchFromNetwork(Context context, AesKeyCallback callback) {
        // A caller that arrives while a request is outstanding is only queued. For example, if
        // three callers arrive during one fetch, the first issues the GET, the other two join the
        // list, and the single response is delivered to all three.
        if (fetching) {
            if (pendingCallback == null) pendingCallback = new PendingCallback();
            pendingCallback.callbacks.add(callback);
            return;
        }
        fetching = true;
        fetchContext = context;
        if (pendingCallback == null) pendingCallback = new PendingCallback();
        pendingCallback.callbacks.add(callback);

        // The path is appended to DriverHostRequest's base host. Tagging the request with the
        // caller's context lets OkGo cancel it by that tag.
        OkGo.<String>get(DriverHostRequest.getBaseHost() + "aesKey/getKey")
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            JSONObject json = new JSONObject(body);
                            String result = json.optString("result", "");
                            String akey = json.optString("akey", "");

                            String plainMessage = "";
                            // First attempt: RSA-decrypt akey into an AES key, AES-decrypt result
                            // with that key, and take message only when the decrypted JSON has
                            // code 0. rsaPrivateDecrypt reports failure as an empty string, but an
                            // exception from AesUtils.decrypt or from this JSON parse goes to the
                            // outer catch and skips both later attempts.
                            if (!akey.isEmpty()) {
                                String decryptedAesKey = rsaPrivateDecrypt(fetchContext, akey);
                                if (!decryptedAesKey.isEmpty()) {
                                    String decryptedResult = AesUtils.decrypt(decryptedAesKey, result);
                                    JSONObject decryptedJson = new JSONObject(decryptedResult);
                                    if (decryptedJson.optInt("code", -1) == 0) {
                                        plainMessage = decryptedJson.optString("message", "");
                                    }
                                }
                            }

                            // Second attempt: treat result as plain JSON. A parse failure is
                            // swallowed so that the last attempt still runs.
                            if (plainMessage.isEmpty() && !result.isEmpty()) {
                                try {
                                    JSONObject directJson = new JSONObject(result);
                                    if (directJson.optInt("code", -99) == 0) {
                                        plainMessage = directJson.optString("message", "");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // Last attempt: read code and message from the top level of the body.
                            // The body already parsed once above, so this parse does not throw.
                            if (plainMessage.isEmpty()) {
                                json = new JSONObject(body);
                                if (json.optInt("code", -99) == 0) {
                                    plainMessage = json.optString("message", "");
                                }
                            }

                            // Both caches are written before dispatch, so a callback that calls
                            // getAesKey gets a memory hit instead of starting a new request.
                            if (!plainMessage.isEmpty()) {
                                cachedKey = plainMessage;
                                mmkv.encode(KEY_AES_KEY, plainMessage);
                                dispatchSuccess(plainMessage);
                            } else {
                                dispatchError(new RuntimeException("获取AES密钥失败"));
                            }
                        } catch (Exception e) {
                            dispatchError(e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Throwable err = response.getException();
                        String reason = err != null
                                ? err.getClass().getSimpleName() + ": " + err.getMessage()
                                : "网络错误";
                        dispatchError(new RuntimeException(reason));
                    }
                });
    }

    private synchronized void dispatchSuccess(String key) {
        PendingCallback pending = takePending();
        if (pending == null) return;
        // Callbacks run while this object's monitor is held. Java monitors are reentrant, so a
        // callback can call back into this class on the same thread without blocking.
        for (AesKeyCallback cb : pending.callbacks) {
            cb.onSuccess(key);
        }
    }

    private synchronized void dispatchError(Exception e) {
        PendingCallback pending = takePending();
        if (pending == null) return;
        for (AesKeyCallback cb : pending.callbacks) {
            cb.onError(e);
        }
    }

    // The fetch state is reset under the lock, so the next caller starts a fresh fetch.
    private synchronized PendingCallback takePending() {
        PendingCallback pending = pendingCallback;
        fetching = false;
        fetchContext = null;
        pendingCallback = null;
        return pending;
    }

    private static class PendingCallback {
        final List<AesKeyCallback> callbacks = new ArrayList<>();
    }

    /**
     * Loads the PKCS#8 key from the pkcs8_private_key.pem asset and RSA/PKCS#1-decrypts the Base64
     * akey with it. The decrypted bytes become a String in the platform default charset. Any
     * failure prints the stack trace and returns an empty string, which the caller treats as no
     * key.
     */
    private static String rsaPrivateDecrypt(Context context, String akey) {
        try {
            InputStream privateStream = context.getAssets().open("pkcs8_private_key.pem");
            byte[] privateKeyBytes = Base64Utils.base64Decode(readKey(privateStream));
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decrypted = cipher.doFinal(Base64Utils.base64Decode(akey));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Skips every line starting with '-', which drops the PEM BEGIN and END markers. The remaining
     * Base64 lines are joined with a '\r' after each one, ready for decoding.
     */
    private static String readKey(InputStream inputStream) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String readLine;
        StringBuilder sb = new StringBuilder();
        while ((readLine = br.readLine()) != null) {
            if (readLine.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readLine);
                sb.append('\r');
            }
        }
        br.close();
        return sb.toString();
    }
}
