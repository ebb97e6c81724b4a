/*
 * Sets up one process-wide HTTP layer on OkGo and sends POST or GET requests described by IRequest
 * objects, handing each response to a callback. init must run before getInstance, which otherwise
 * throws. init builds one OkHttpClient with a 20-second timeout and optional SSL settings, gives
 * it to both OkGo and Glide, and stores the debug flag and token listener in the singleton. Each
 * request method takes URL, tag, headers, retry count and parameters from the IRequest. POST paths
 * can also encrypt the parameters with a per-request key that is sent RSA-encrypted in a header.
 * The request then runs with a NormalCallBack or CompatibleCallBack that carries the caller's
 * source location.
 */
package com.weltedor.tools.util.net;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.net.listener.OnTokenInvalidEventListener;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetUtils {

    /**
     * 1000 * 20 = 20000 ms, so the shared client built in init gets 20 s each for connect, read
     * and write.
     */
    private static final long HTTP_TIME_MILLISECONDS = 1000 * 20;// 默认服务器访问超时时间
    /**
     * Set on OkGo once in init. A request whose retryCount() returns -1 keeps this value, because
     * the request methods only override it for other values.
     */
    private static final int DEFAULT_RETRY_COUNT = 2;// 默认服务器访问失败重试次数
    /**
     * Header that carries the RSA-encrypted per-request key on encrypted POSTs. It is
     * package-private, so it is visible across this package.
     */
    static final String HEADER_A_KEY_NAME = "akey";// 用于请求header
    /**
     * Static so that createOkHttpClient can apply the same SSL settings given to init. It stays
     * null when init got none.
     */
    private static HttpsUtils.SSLParams mSslParams;
    /**
     * volatile so that the double-checked locking in init publishes a fully built instance to
     * getInstance on other threads.
     */
    private static volatile NetUtils mNetUtils;
    /**
     * Controls the missing-request toast here and is passed to every callback the request methods
     * create.
     */
    private final boolean IS_DEBUG;// 网络框架运行环境
    /**
     * Passed unchanged to each callback built by the request methods.
     */
    private final OnTokenInvalidEventListener LISTENER;// tokan失效通用监听器

    private NetUtils(boolean isDebug, OnTokenInvalidEventListener listener) {
        IS_DEBUG = isDebug;
        LISTENER = listener;
    }

    /**
     * 初始化网络框架
     *
     * @param application   Application对象，注意不能传入Activity等对象，否则可能出现内存泄漏
     * @param isDebug       运行环境是否为Debug
     * @param tokenListener 用于监听Token失效或用户登录信息更变事件
     */
    public static void init(Application application, boolean isDebug, OnTokenInvalidEventListener tokenListener) {
        // Passes null SSL params, so the shared client keeps OkHttp's default socket factory.
        init(application, isDebug, tokenListener, null);
    }

    /**
     * 初始化网络框架
     *
     * @param application   Application对象，注意不能传入Activity等对象，否则可能出现内存泄漏
     * @param isDebug       运行环境是否为Debug
     * @param tokenListener 用于监听Token失效或用户登录信息更变事件
     * @param sslParams     证书相关信息
     */
    public static void init(Application application, boolean isDebug, OnTokenInvalidEventListener tokenListener, HttpsUtils.SSLParams sslParams) {
        // Double-checked locking. The outer check skips the lock once initialized, and the inner
        // check stops a thread that waited on the lock from initializing a second time. Any later
        // call is ignored whatever its arguments.
        if (mNetUtils == null) {
            synchronized (NetUtils.class) {
                if (mNetUtils == null) {
                    OkHttpClient.Builder okHttpClientBuilder = createOkHttpClientBuilder(HTTP_TIME_MILLISECONDS);
                    // mSslParams is written only here and only for non-null input, which is what
                    // lets createOkHttpClient reuse it.
                    if (sslParams != null) {
                        mSslParams = sslParams;
                        okHttpClientBuilder.sslSocketFactory(mSslParams.sSLSocketFactory, mSslParams.trustManager);
                    }
                    OkHttpClient okHttpClient = okHttpClientBuilder.build();
                    // OkGo gets the same client, so its timeouts and SSL settings apply to every
                    // request that does not pass its own client.
                    OkGo.getInstance().init(application)
                            .setOkHttpClient(okHttpClient)
                            .setRetryCount(DEFAULT_RETRY_COUNT);
                    // Glide loads of GlideUrl models go through the same OkHttpClient, sharing its
                    // timeouts and certificate setup.
                    Glide.get(application).getRegistry()
                            .replace(GlideUrl.class, InputStream.class,
                                    new OkHttpUrlLoader.Factory(okHttpClient));
                    // Global Gson type-mismatch handler. It toasts the target type, the field name
                    // and the JSON token type the server actually sent.
                    GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) ->
                            ToastUtils.showDebug("错误：JSON类型解析异常"
                                    + "\n" + typeToken + "#" + fieldName + "\n后台返回的类型为：" + jsonToken));
                    // Assigned last, so getInstance only sees an instance after OkGo, Glide and
                    // Gson are configured.
                    mNetUtils = new NetUtils(isDebug, tokenListener);
                }
            }
        }
    }

    /**
     * Uses one value for all three timeouts; for example, 5000 gives 5 s each to connect, read and
     * write.
     */
    private static OkHttpClient.Builder createOkHttpClientBuilder(long millisecond) {
        return new OkHttpClient.Builder()
                .connectTimeout(millisecond, TimeUnit.MILLISECONDS)
                .readTimeout(millisecond, TimeUnit.MILLISECONDS)
                .writeTimeout(millisecond, TimeUnit.MILLISECONDS);
    }

    /**
     * 获取该网络框架的单例
     *
     * @return Net
     */
    public static NetUtils getInstance() {
        // Fails fast instead of returning null when init has not run.
        if (mNetUtils == null) {
            throw new IllegalStateException("网络框架未初始化，请先进行初始化操作");
        }
        return mNetUtils;
    }

    /**
     * 获取自定义访问超时时间的okhttp客户端实例
     *
     * @param millisecond 超时时间
     * @return okhttp客户端实例
     */
    public OkHttpClient createOkHttpClient(long millisecond) {
        // Builds a separate client rather than changing the shared one, so the timeout only
        // affects requests that are handed this client.
        OkHttpClient.Builder okHttpClientBuilder = createOkHttpClientBuilder(millisecond);
        // Copies the SSL settings from init, if any, so custom-timeout clients use the same socket
        // factory and trust manager.
        if (mSslParams != null) {
            okHttpClientBuilder.sslSocketFactory(mSslParams.sSLSocketFactory, mSslParams.trustManager);
        }
        return okHttpClientBuilder.build();
    }

    /**
     * 开始新的Post网络访问（无加载框，以下regardLtd参数相同）
     *
     * @param request          Request对象
     * @param responseListener 服务器响应回调监听器
     * @param <T>              返回值对象类型
     */
    public <T> void startRequest(IRequest request, OnResponseListener<T> responseListener) {
        // A null client means the request uses OkGo's shared client from init.
        startRequest(request, null, null, responseListener);
    }

    /**
     * 开始新的Post网络访问
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param responseListener 服务器响应回调监听器
     * @param <T>              返回值对象类型
     */
    public <T> void startRequest(IRequest request, OkHttpClient okHttpClient, OnResponseListener<T> responseListener) {
        startRequest(request, okHttpClient, null, responseListener);
    }

    /**
     * 开始新的Post网络访问
     *
     * @param request          Request对象
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     * @param <T>              返回值对象类型
     */
    public <T> void startRequest(IRequest request, LoadingDialog loadingDialog, OnResponseListener<T> responseListener) {
        startRequest(request, null, loadingDialog, responseListener);
    }

    /**
     * 开始新的Post网络访问
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     * @param <T>              返回值对象类型
     */
    public <T> void startRequest(IRequest request, OkHttpClient okHttpClient, LoadingDialog loadingDialog, OnResponseListener<T> responseListener) {
        // A null request is dropped without ever calling the listener; with IS_DEBUG a toast
        // reports it.
        if (request == null) {
            if (IS_DEBUG)
                ToastUtils.showDebug("错误：未指定Request对象，请先指定");
            return;
        }
        // Stays null for unencrypted requests; the callback receives it either way.
        String reqId = null;
        boolean isEncode = request.isNeedToEncrypt();
        // Host and path are joined as they are, with no separator added between them.
        String url = request.getHost() + request.getUrl();
        Context context = request.getTag();
        HttpParams params = request.getHttpParams();
        // The context from getTag becomes the OkGo tag, which is what cancelRequest matches on.
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(context).headers(request.getHttpHeaders());
        if (okHttpClient != null)
            postRequest.client(okHttpClient);
        // -1 keeps OkGo's global retry count, which init sets to 2.
        int retryCount = request.retryCount();
        if (retryCount != -1)
            postRequest.retryCount(retryCount);
        // For encrypted requests, a random 16-character key is RSA-encrypted into the akey header.
        // The first value of every URL parameter is then replaced by its AES encryption under that
        // key. Other values in a list are left as they are, and each list needs at least one
        // element for get(0).
        if (isEncode) {
            reqId = DataUtils.getRandomString(16);
            // If RSA encryption fails, publicEncrypt returns an empty string, and that is what the
            // header carries.
            String eKey = RsaUtils.publicEncrypt(context, reqId);
            postRequest.headers(HEADER_A_KEY_NAME, eKey);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                List<String> list = entry.getValue();
                list.set(0, AesUtils.encrypt(reqId, list.get(0)));
            }
        }
        // The caller's file:line from getStackTraceInfo and the plain reqId are handed to the
        // callback along with the listeners.
        postRequest.params(params).execute(new NormalCallBack<>(context, IS_DEBUG, loadingDialog, getStackTraceInfo(), reqId, LISTENER, responseListener));
    }

    /**
     * 开始新的兼容模式Post网络访问（目前用于兼容老模式，实现对老模式的响应体返回，无加载框，以下regardLtd参数相同）
     *
     * @param request          Request对象
     * @param responseListener 服务器响应回调监听器
     */
    public void startRequest(IRequest request, OnCompatibleResponseListener responseListener) {
        startRequest(request, null, null, responseListener);
    }

    /**
     * 开始新的兼容模式Post网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param responseListener 服务器响应回调监听器
     */
    public void startRequest(IRequest request, OkHttpClient okHttpClient, OnCompatibleResponseListener responseListener) {
        startRequest(request, okHttpClient, null, responseListener);
    }

    /**
     * 开始新的兼容模式Post网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     */
    public void startRequest(IRequest request, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        startRequest(request, null, loadingDialog, responseListener);
    }

    /**
     * 开始新的兼容模式Post网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     */
    public void startRequest(IRequest request, OkHttpClient okHttpClient, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        if (request == null) {
            if (IS_DEBUG)
                ToastUtils.showDebug("错误：未指定Request对象，请先指定");
            return;
        }
        String reqId = null;
        boolean isEncode = request.isNeedToEncrypt();
        String url = request.getHost() + request.getUrl();
        Context context = request.getTag();
        HttpParams params = request.getHttpParams();
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(context).headers(request.getHttpHeaders());
        if (okHttpClient != null)
            postRequest.client(okHttpClient);
        int retryCount = request.retryCount();
        if (retryCount != -1)
            postRequest.retryCount(retryCount);
        if (isEncode) {
            reqId = DataUtils.getRandomString(16);
            String eKey = RsaUtils.publicEncrypt(context, reqId);
            postRequest.headers(HEADER_A_KEY_NAME, eKey);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                List<String> list = entry.getValue();
                list.set(0, AesUtils.encrypt(reqId, list.get(0)));
            }
        }
        // Same steps as the typed startRequest, but the response goes to a CompatibleCallBack. Its
        // two true flags match what NormalCallBack passes to BaseCallBack.
        postRequest.params(params)
                .execute(new CompatibleCallBack(context,
                        IS_DEBUG, loadingDialog, getStackTraceInfo(), reqId,
                        true, true, LISTENER, responseListener));
    }

    /**
     * 开始新的Post网络访问，不会对Token失效与用户信息变动事件做出响应
     *
     * @param request          Request对象
     * @param responseListener 服务器响应回调监听器
     */
    public void startRequestIgnoreTokenInvalid(IRequest request, OnCompatibleResponseListener responseListener) {
        // Same POST steps as the compatible startRequest, except that no custom client or loading
        // dialog can be given.
        if (request == null) {
            if (IS_DEBUG)
                ToastUtils.showDebug("错误：未指定Request对象，请先指定");
            return;
        }
        String reqId = null;
        boolean isEncode = request.isNeedToEncrypt();
        String url = request.getHost() + request.getUrl();
        Context context = request.getTag();
        HttpParams params = request.getHttpParams();
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(context).headers(request.getHttpHeaders());
        int retryCount = request.retryCount();
        if (retryCount != -1)
            postRequest.retryCount(retryCount);
        if (isEncode) {
            reqId = DataUtils.getRandomString(16);
            String eKey = RsaUtils.publicEncrypt(context, reqId);
            postRequest.headers(HEADER_A_KEY_NAME, eKey);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                List<String> list = entry.getValue();
                list.set(0, AesUtils.encrypt(reqId, list.get(0)));
            }
        }
        // The second flag is false here, while the other POST paths pass true. Apart from the null
        // dialog, it is the only difference in how the callback is set up.
        postRequest.params(params)
                .execute(new CompatibleCallBack(context,
                        IS_DEBUG, null, getStackTraceInfo(), reqId,
                        true, false, LISTENER, responseListener));
    }

    /**
     * 开始新的兼容模式Get网络访问（目前用于兼容老模式，实现对老模式的响应体返回，无加载框，以下regardLtd参数相同）
     *
     * @param request          Request对象
     * @param responseListener 服务器响应回调监听器
     */
    public void startGetRequest(IRequest request, OnCompatibleResponseListener responseListener) {
        startGetRequest(request, null, null, responseListener);
    }

    /**
     * 开始新的兼容模式Get网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param responseListener 服务器响应回调监听器
     */
    public void startGetRequest(IRequest request, OkHttpClient okHttpClient, OnCompatibleResponseListener responseListener) {
        startGetRequest(request, okHttpClient, null, responseListener);
    }

    /**
     * 开始新的兼容模式Get网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     */
    public void startGetRequest(IRequest request, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        startGetRequest(request, null, loadingDialog, responseListener);
    }

    /**
     * 开始新的兼容模式Get网络访问（目前用于兼容老模式，实现对老模式的响应体返回）
     *
     * @param request          Request对象
     * @param okHttpClient     okhttp客户端实例
     * @param loadingDialog    指定的加载框
     * @param responseListener 服务器响应回调监听器
     */
    public void startGetRequest(IRequest request, OkHttpClient okHttpClient, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        if (request == null) {
            if (IS_DEBUG)
                ToastUtils.showDebug("错误：未指定Request对象，请先指定");
            return;
        }
        // GET requests skip encryption entirely, so reqId is null and the first callback flag is
        // false, unlike every POST path.
        String url = request.getHost() + request.getUrl();
        Context context = request.getTag();
        HttpParams params = request.getHttpParams();
        GetRequest<String> getRequest = OkGo.<String>get(url).tag(context).headers(request.getHttpHeaders());
        if (okHttpClient != null)
            getRequest.client(okHttpClient);
        int retryCount = request.retryCount();
        if (retryCount != -1)
            getRequest.retryCount(retryCount);
        getRequest.params(params)
                .execute(new CompatibleCallBack(context,
                        IS_DEBUG, loadingDialog, getStackTraceInfo(), null,
                        false, false, LISTENER, responseListener));
    }

    /**
     * 取消指定Activity的所有请求
     *
     * @param activity 指定Activity
     */
    public void cancelRequest(Context activity) {
        // Matches requests by the tag the request methods set from IRequest.getTag().
        OkGo.getInstance().cancelTag(activity);
    }

    /**
     * 取消指定okhttp客户端实例的Activity所有请求
     *
     * @param okHttpClient 指定okhttp客户端实例
     * @param activity     指定Activity
     */
    public void cancelRequest(Context activity, OkHttpClient okHttpClient) {
        // Needed for requests sent with a custom client, because cancelling with the tag alone
        // goes through OkGo's own client.
        OkGo.getInstance().cancelTag(okHttpClient, activity);
    }

    /**
     * 取消所有请求
     */
    public void cancelRequestAll() {
        // Acts on OkGo's own client; requests running on clients from createOkHttpClient need
        // cancelRequest with that client.
        OkGo.getInstance().cancelAll();
    }

    /**
     * Walks the stack from the innermost frame outward and returns "File.java:line" for the first
     * frame with a positive line number whose class passes filterClass. Because the frames of this
     * method and of the request method are NetUtils frames and get skipped, the result is the
     * first qualifying caller, e.g. "LoginActivity.java:57". It returns "unknown" if no frame
     * qualifies.
     */
    private String getStackTraceInfo() {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            int lineNumber = element.getLineNumber();
            // Frames without line data, or native frames, report zero or negative numbers and
            // cannot locate a caller.
            if (lineNumber > 0) {
                String className = element.getClassName();
                try {
                    // A class name that cannot be loaded is logged, and the walk moves on to the
                    // next frame.
                    Class<?> clazz = Class.forName(className);
                    if (!filterClass(clazz))
                        return element.getFileName() + ":" + lineNumber;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "unknown";
    }

    /**
     * True means skip: the frame belongs to NetUtils itself, to an interface, or to an abstract
     * class.
     */
    private boolean filterClass(Class<?> clazz) {
        return (this.getClass().equals(clazz) || clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers()));
    }
}
