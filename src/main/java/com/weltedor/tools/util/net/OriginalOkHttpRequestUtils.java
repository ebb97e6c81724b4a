/*
 * Sends a POST form request built from an IRequest with plain OkHttp and delivers the outcome to a
 * listener on the activity's UI thread. The host plus path forms the URL, the request's headers
 * are copied over, and the first value of each parameter becomes a form field, optionally
 * AES-encrypted with a random key that travels RSA-encrypted in an akey header. With built-in code
 * parsing on, the reply is decrypted when needed, parsed for a code and routed to success, error
 * or the application's token-invalid handling; with it off, the raw body goes to success.
 * Callbacks are skipped when the listener or activity is null or the activity is destroyed.
 */
package com.weltedor.tools.util.net;

import android.app.Application;

import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseApplication;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.bean.DecryptDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.listener.OnOriginalOkHttpResultListener;
import com.weltedor.tools.util.net.request.IRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 使用原生OkHttp进行网络请求
 */
public class OriginalOkHttpRequestUtils {

    /**
     * 使用OkHttp发起网络请求，默认使用内置Code解析
     *
     * @param baseActivity     Activity，用于在UI线程中异步处理数据
     * @param iRequest         请求对象
     * @param isTokenInvalid   是否判断Token是否失效，不为true时仍然会回调请求信息，但是相关处理不会处理
     * @param onOkHttpListener 相关监听器，不传时请求仍然会正常进行，但是不会获取到返回信息
     */
    public static void send(BaseActivity baseActivity, IRequest iRequest, boolean isTokenInvalid, OnOriginalOkHttpResultListener onOkHttpListener) {
        // Delegates with built-in code parsing switched on, which also allows encryption when the
        // request asks for it.
        send(baseActivity, iRequest, isTokenInvalid, true, onOkHttpListener);
    }

    /**
     * 使用OkHttp发起网络请求（POST表单）
     *
     * @param baseActivity          Activity，用于在UI线程中异步处理数据
     * @param iRequest              请求对象
     * @param isTokenInvalid        是否判断Token是否失效，不为true时仍然会回调请求信息，但是相关处理不会处理
     * @param useBuiltInCodeParse   是否使用内置Code解析，为true时根据返回的code回调成功或错误，且按需加解密
     * @param onOkHttpListener      相关监听器，不传时请求仍然会正常进行，但是不会获取到返回信息
     */
    public static void send(BaseActivity baseActivity, IRequest iRequest, boolean isTokenInvalid, boolean useBuiltInCodeParse, OnOriginalOkHttpResultListener onOkHttpListener) {
        // Each call builds its own client with a 60-second timeout.
        OkHttpClient okHttpClient = NetUtils.getInstance().createOkHttpClient(60 * 1000L);
        String url = iRequest.getHost() + iRequest.getUrl();
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // addHeader keeps duplicate names rather than replacing them, so every entry of the header
        // map is sent as given.
        ArrayList<Map.Entry<String, String>> mapEntryArrayList = new ArrayList<>(iRequest.getHttpHeaders().headersMap.entrySet());
        // 添加请求头
        for (int i = 0; i < mapEntryArrayList.size(); i++) {
            Map.Entry<String, String> stringEntry = mapEntryArrayList.get(i);
            requestBuilder.addHeader(stringEntry.getKey(), stringEntry.getValue());
        }
        // 添加请求参数
        LinkedHashMap<String, List<String>> postParams = iRequest.getHttpParams().urlParamsMap;
        // 设置表单数据
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Only the first value of each parameter list is sent; a key mapped to null fails at
        // requireNonNull before the request is built.
        ArrayList<String> keyList = new ArrayList<>(postParams.keySet());
        // The callback decrypts the reply under this same flag, so encryption is only used
        // together with built-in parsing.
        boolean needAesEncrypt = useBuiltInCodeParse && iRequest.isNeedToEncrypt();
        // 如果需要使用aes加密 参数设置
        if (needAesEncrypt) {
            // 随机生成AES密钥
            String seed = DataUtils.getRandomString(16);
            // 使用RSA公钥加密AES密钥并放入请求头
            requestBuilder.addHeader("akey", RsaUtils.publicEncrypt(baseActivity, seed));
            // 加密参数
            for (int i = 0; i < keyList.size(); i++) {
                // The field name stays plain; only the value is AES-encrypted with this request's
                // random 16-character key, which the server gets through the akey header.
                String key = keyList.get(i);
                List<String> values = postParams.get(key);
                Objects.requireNonNull(values);
                String value = values.get(0);
                formBodyBuilder.add(key, AesUtils.encrypt(seed, value));
            }
        } else {
            // 明文传输处理
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                List<String> values = postParams.get(key);
                Objects.requireNonNull(values);
                String value = values.get(0);
                formBodyBuilder.add(key, value);
            }
        }
        // Attaching the form body makes this a POST, whatever else the IRequest describes.
        Request request = requestBuilder.post(formBodyBuilder.build()).build();
        if (ActivityManager.getInstance().getApplication().debugStatus()) {
            // Parameters are logged as plain values even when they are sent encrypted, and only
            // while debugStatus is on.
            String log = "★已发起一个网络请求\n请求路径：" + url + "\n请求参数：" + new JSONObject(postParams) + "\n内置错误码解析：" + useBuiltInCodeParse;
            LogUtils.getInstance().showInfoLogSpecifiedTag("NetworkResponse", log);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String errorMsg = e.getMessage();
                if (ActivityManager.getInstance().getApplication().debugStatus()) {
                    e.printStackTrace();
                    LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", createLogStr(null, url, errorMsg));
                }
                // A failure whose message is exactly "Canceled" is not reported, so cancelled
                // calls do not show an error; other failures reach the listener with code -1.
                if (onOkHttpListener != null && !"Canceled".equals(errorMsg) && baseActivity != null && !baseActivity.isDestroyed())
                    baseActivity.runOnUiThread(() -> onOkHttpListener.error(-1, "服务异常，稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean debugStatus = ActivityManager.getInstance().getApplication().debugStatus();
                String body = null;
                if (response.isSuccessful()) { // 请求成功
                    if (response.body() != null) {
                        // string() reads the whole body and closes it, so it is read once; when
                        // encryption was used, the decrypted text replaces it.
                        body = response.body().string();
                        // 如果需要解密则返回解密后的数据
                        if (needAesEncrypt) {
                            // The encrypted reply carries its own akey, which the private key
                            // decrypts into the AES key for result, so the request's seed is not
                            // reused here.
                            DecryptDataBean decryptDataBean = GsonUtils.format(body, DecryptDataBean.class);
                            String enKey = RsaUtils.privateDecrypt(baseActivity, decryptDataBean.getAkey());
                            String result = decryptDataBean.getResult();
                            body = AesUtils.decrypt(enKey, result);
                        }
                    }
                } else { // 请求失败
                    if (debugStatus)
                        LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", createLogStr(response, url, null));
                    // 回调
                    if (onOkHttpListener != null && baseActivity != null && !baseActivity.isDestroyed())
                        baseActivity.runOnUiThread(() -> onOkHttpListener.error(response.code(), "服务异常，稍后再试"));
                    // On a non-2xx status the body is closed unread, and the listener gets the
                    // HTTP status as its code.
                    if (response.body() != null)
                        response.body().close();
                    return;
                }
                if (debugStatus)
                    LogUtils.getInstance().showInfoLogSpecifiedTag("NetworkResponse", createLogStr(response, url, body));
                // 如果不使用内置Code解析则回调成功结果
                if (!useBuiltInCodeParse) {
                    // 正常回调
                    if (onOkHttpListener != null && baseActivity != null && !baseActivity.isDestroyed()) {
                        // Copied into an effectively final local because body is reassigned above
                        // and the lambda needs a final value.
                        String finalBody = body;
                        baseActivity.runOnUiThread(() -> onOkHttpListener.success(finalBody));
                    }
                    return;
                }
                // Built-in parsing reads a code and message from the reply JSON; code 0 means
                // success.
                HostDataBean hostDataBean = GsonUtils.format(body, HostDataBean.class);
                int errorCode = hostDataBean.getCode();
                // 501 or 503 start the token-invalid flow only when the caller asked for it;
                // otherwise they fall through to the ordinary error callback below.
                if ((errorCode == 501 || errorCode == 503) && isTokenInvalid) {
                    if (baseActivity == null || baseActivity.isDestroyed())
                        return;
                    baseActivity.runOnUiThread(() -> {
                        // 游客会话下不处理Token失效，回调错误信息
                        try {
                            // In a guest session the listener receives the code and message as an
                            // ordinary error; an exception while checking falls through to the
                            // token-invalid flow.
                            Application app = baseActivity.getApplication();
                            if (app instanceof BaseApplication && ((BaseApplication) app).isGuestSession()) {
                                if (onOkHttpListener != null)
                                    onOkHttpListener.error(errorCode, hostDataBean.getMessage());
                                return;
                            }
                        } catch (Exception ignore) { }
                        // 取消所有请求并交由应用处理Token失效
                        NetUtils.getInstance().cancelRequestAll();
                        // Pending requests are cancelled before the application's handler runs;
                        // the listener is not called on this path.
                        ActivityManager.getInstance().getApplication().onTokenInvalid(baseActivity, hostDataBean.getMessage());
                    });
                    return;
                }
                // 错误统一提示
                if (onOkHttpListener != null && baseActivity != null && !baseActivity.isDestroyed()) {
                    // Only code 0 counts as success; success and error both require a live
                    // activity and a listener.
                    if (errorCode == 0) { // 无错误回调成功结果
                        String finalBody = body;
                        baseActivity.runOnUiThread(() -> onOkHttpListener.success(finalBody));
                        return;
                    }
                    // Any other code, including 501 or 503 when isTokenInvalid is false, goes to
                    // error with the server's message.
                    baseActivity.runOnUiThread(() -> onOkHttpListener.error(errorCode, hostDataBean.getMessage()));
                }
            }
        });
    }

    /**
     * 创建综合日志字符串
     *
     * @param response 请求响应实体
     * @param url      请求路径
     * @param errorMsg 响应内容或错误信息
     * @return 综合日志字符串
     */
    private static String createLogStr(Response response, String url, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        sb.append("★网络请求相关信息 ↓↓");
        // A null response means no reply arrived, so only the URL and failure message are logged,
        // under code -1.
        if (response == null) { // 没有服务器回应，说明请求发起失败
            sb.append("\n【").append(-1).append(" / ").append("ERROR").append("】").append(url).append("\n");
            sb.append("---------------------------------------------------------------------------------------------------");
            sb.append("\nbody: ").append(DataUtils.isNullString(errorMsg) ? "null" : errorMsg);
            return sb.toString();
        }
        Request request = response.request();
        HttpUrl httpUrl = request.url();
        // Round-trip time in milliseconds, taken from OkHttp's send and receive timestamps.
        long costTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        int responseCode = response.code();
        String message = response.message();
        if (DataUtils.isNullString(message))
            message = response.isSuccessful() ? "OK" : "ERROR";
        sb.append("\n【").append(responseCode).append(" / ").append(message).append("】").append(url).append("\n");
        sb.append("---------------------------------------------------------------------------------------------------");
        sb.append("\n");
        sb.append("method: ").append(request.method());
        sb.append(" |  ").append("scheme").append(": ").append(httpUrl.scheme());
        sb.append(" |  ").append("host").append(": ").append(httpUrl.host());
        sb.append(" |  ").append("port").append(": ").append(httpUrl.port());
        sb.append(" |  ").append("time").append(": ").append(costTime).append("ms");
        sb.append(" |  ").append("protocol").append(": ").append(response.protocol().toString()).append("\n");
        sb.append("---------------------------------------------------------------------------------------------------");
        sb.append("\n");
        sb.append("body: ").append(errorMsg);
        return sb.toString();
    }

}
