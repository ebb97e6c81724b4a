/*
 * Keeps one websocket open while the user is logged in and turns a forced-logout push sent for a
 * release into a local logout. start stores the application context, marks the session started and
 * connects. Each close of the current socket schedules one reconnect 30 seconds later on the
 * main-thread handler, unless stop was called or a kick is being handled. Incoming text is parsed
 * as SocketReceiveMesDataBean, and only type 9 with source "release" reaches forceLogout, which
 * stops the socket, shows a toast and calls logOut on the application. mStarted, mManualClose and
 * mHandlingKick are the shared flags that gate every reconnect.
 */
package com.weltedor.driver_new_android.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.socket.bean.SocketReceiveMesDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.types.WebSocketOptions;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在线会话长连接：仅处理强制下线（发版）类推送，支持定时重连。
 */
public final class OnlineSessionSocket {

    private static final String TAG = "OnlineSessionSocket";

    /**
     * Delay before a reconnect attempt, used both after the current socket closes and after
     * connect throws.
     */
    private static final long RECONNECT_MS = 30_000L;

    private static final int TYPE_FORCE_LOGOUT = 9;

    private static final String SOURCE_RELEASE = "release";

    private static final OnlineSessionSocket INSTANCE = new OnlineSessionSocket();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a force-logout is accepted, so duplicate kick messages are ignored and the close
     * that follows schedules no reconnect; start clears it again.
     */
    private final AtomicBoolean mHandlingKick = new AtomicBoolean(false);

    private Context mAppContext;
    private WebSocketConnection mSocket;
    private boolean mStarted;
    private boolean mManualClose;

    /**
     * Runs on the main looper and rechecks the flags because stop may have run between posting and
     * firing; connectInternal also returns early when a live socket already exists.
     */
    private final Runnable mReconnectRunnable = () -> {
        if (!mStarted || mManualClose) {
            return;
        }
        connectInternal();
    };

    private OnlineSessionSocket() {
    }

    public static OnlineSessionSocket getInstance() {
        return INSTANCE;
    }

    /** 已登录时建立连接 */
    public synchronized void start(Context context) {
        if (context == null) {
            return;
        }
        // Only the application context is held, since the instance is a static singleton.
        mAppContext = context.getApplicationContext();
        if (!UserInfoData.isLogin(mAppContext)) {
            LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "skip start：未登录");
            return;
        }
        mStarted = true;
        mManualClose = false;
        // Resets the kick guard so a later login can be forced out again.
        mHandlingKick.set(false);
        connectInternal();
    }

    /** 主动关闭连接并取消重连 */
    public synchronized void stop() {
        mStarted = false;
        mManualClose = true;
        // Pending reconnects are removed before closing so none can fire afterwards.
        mHandler.removeCallbacks(mReconnectRunnable);
        closeSocket();
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "stopped");
    }

    private void connectInternal() {
        if (!mStarted || mAppContext == null) {
            return;
        }
        // Losing the login state between attempts ends the session through stop instead of
        // retrying.
        if (!UserInfoData.isLogin(mAppContext)) {
            stop();
            return;
        }
        // A connected socket is reused, so repeated start calls do not open a second connection.
        if (mSocket != null && mSocket.isConnected()) {
            return;
        }
        // A stale, unconnected socket is closed and dropped first; the final local copy lets
        // onClose tell its own socket from a later replacement.
        closeSocket();
        final WebSocketConnection socket = new WebSocketConnection();
        mSocket = socket;
        WebSocketOptions options = new WebSocketOptions();
        options.setSocketReceiveTimeout(20 * 1000);
        options.setSocketConnectTimeout(20 * 1000);
        options.setMaxFramePayloadSize(1024 * 1024);
        // Interval 0 leaves reconnecting to the RECONNECT_MS timer posted on the handler below.
        options.setReconnectInterval(0);
        String url = Configs.getOnlineUrl(mAppContext);
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "connecting " + url);
        try {
            mSocket.connect(url, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "connected");
                }

                @Override
                public void onMessage(String payload) {
                    handleMessage(payload);
                }

                @Override
                public void onClose(int code, String reason) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,
                            "closed code=" + code + " reason=" + reason);
                    // A close from an earlier, replaced socket leaves the current one alone.
                    if (mSocket != socket) {
                        return;
                    }
                    mSocket = null;
                    // No reconnect after stop or while a kick is being handled, because the forced
                    // logout tears the session down.
                    if (!mStarted || mManualClose || mHandlingKick.get()) {
                        return;
                    }
                    mHandler.removeCallbacks(mReconnectRunnable);
                    mHandler.postDelayed(mReconnectRunnable, RECONNECT_MS);
                }
            }, options);
        } catch (Exception e) {
            LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "connect fail: " + e.getMessage());
            mSocket = null;
            // A connect that throws gets the same delayed retry as a close, unless the session was
            // stopped.
            if (mStarted && !mManualClose) {
                mHandler.removeCallbacks(mReconnectRunnable);
                mHandler.postDelayed(mReconnectRunnable, RECONNECT_MS);
            }
        }
    }

    private void handleMessage(String json) {
        if (DataUtils.isNullString(json)) {
            return;
        }
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "recv: " + json);
        SocketReceiveMesDataBean bean = GsonUtils.format(json, SocketReceiveMesDataBean.class);
        if (bean == null) {
            return;
        }
        // Only force-logout messages whose source matches release ignoring case act; every other
        // type or source is dropped.
        if (bean.getType() != TYPE_FORCE_LOGOUT) {
            return;
        }
        if (!SOURCE_RELEASE.equalsIgnoreCase(bean.getSource())) {
            return;
        }
        forceLogout(bean.getMessage());
    }

    private void forceLogout(String message) {
        // compareAndSet lets the first kick win; later ones return until start resets the flag.
        if (!mHandlingKick.compareAndSet(false, true)) {
            return;
        }
        // Falls back to a fixed notice when the server message is empty; otherwise the message is
        // trimmed.
        final String toast = TextUtils.isEmpty(message) ? "系统发版中，请重新登录" : message.trim();
        // Posted to the main looper so stop, the toast and logOut run on the UI thread.
        mHandler.post(() -> {
            stop();
            ToastUtils.show(Mode.TIPS, toast);
            Context ctx = mAppContext != null ? mAppContext : MyApplication.getInstance();
            if (ctx != null) {
                MyApplication.getInstance().logOut(ctx, true);
            }
        });
    }

    private void closeSocket() {
        if (mSocket != null) {
            try {
                // sendClose failures are swallowed, so mSocket is still cleared when sending the
                // close frame throws.
                mSocket.sendClose();
            } catch (Exception ignored) {
            }
            mSocket = null;
        }
    }
}
