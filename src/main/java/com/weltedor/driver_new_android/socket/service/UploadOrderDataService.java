/*
 * Keeps a WebSocket open to receive order messages, runs each order through the SdkUtils start,
 * send, restart, stop and pause calls, and after SDK steps takes one location fix and sends it
 * over the same socket. Messages flow from initSocket's onMessage, sometimes after a stepped
 * delay, into processData. Successful SDK callbacks there set mCurrentOrderData and mInterval and
 * arm countdown. When the timer finishes, reportPosition sends again and re-arms it, so an active
 * order is reported in a loop. When the restart flag is on, the service runs in the foreground and
 * binds AssistUploadOrderDataService, starting it again whenever that binding drops. The fields
 * wsc, timer, mInterval, mCurrentOrderData and mNowUploadOrderId are shared by all of these
 * callbacks.
 */
package com.weltedor.driver_new_android.socket.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.weltedor.driver_new_android.IMyAidlInterface;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.socket.Configs;
import com.weltedor.driver_new_android.socket.SdkUtils;
import com.weltedor.driver_new_android.socket.bean.SocketMesDataBean;
import com.weltedor.driver_new_android.socket.bean.SocketReceiveMesDataBean;
import com.weltedor.driver_new_android.socket.bean.UploadOrderDataBean;
import com.weltedor.tools.manager.ThreadPoolManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.utils.FormatJsonUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.ToastUtils;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.types.WebSocketOptions;

import java.util.List;

public class UploadOrderDataService extends Service {

    /**
     * 是否重启
     */
    public static final String KEY_RESTART_STATUS = "restartStatus";
    /**
     * 筛选日志的Tag
     */
    private static final String TAG = "UploadOrderData";
    /**
     * 是否要自动重启
     */
    private boolean mRestartStatus;
    /**
     * 定位客户端
     */
    public AMapLocationClient mLocationClient;
    /**
     * Current socket, replaced by a new object on every initSocket call. It is null before the
     * first connect and after connect throws; checkSocket turns it into -1, 0 or 1.
     */
    private WebSocketConnection wsc;
    /**
     * 当前定位的运单号
     */
    private String mNowUploadOrderId;
    /**
     * 当前的任务数据
     */
    private UploadOrderDataBean mCurrentOrderData;
    /**
     * 上报时间计时器
     */
    private CountDownTimer timer;
    /**
     * 间隔时长
     */
    private long mInterval = 180 * 1000L;
    /**
     * 添加延时
     */
    private long mSleep;

    /**
     * 获取服务连接类
     */
    private final ServiceConnection SERVICE_CONNECTION = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Nothing is done on connect apart from logging; the binding itself is what keeps the
            // assist service attached.
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "当前已成功与守护服务链接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A dropped binding is ignored when restart mode is off, so after restartStatus(false)
            // unbinds, the assist service is not brought back.
            if (mRestartStatus) {
                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,
                        "AssistUploadOrderDataService  正在重启......");
                // Starting before binding keeps the assist service running as a started service,
                // not just for as long as this binding lasts.
                startService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class));
                bindService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class),
                        SERVICE_CONNECTION, Context.BIND_IMPORTANT);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initLocationClient();
        // The socket brings the orders to track; nothing else opens it the first time.
        initSocket();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra reads as -1 and leaves the previous flag unchanged. Any positive
            // value turns restart mode on, and 0 or a negative value turns it off: extra 1 gives
            // true, extra 0 gives false.
            int extraRestartStatus = intent.getIntExtra(KEY_RESTART_STATUS, -1);
            if (extraRestartStatus != -1)
                //只有在不为默认值的时候接收，下面根据最新传入数值再做判断是否重启
                mRestartStatus = extraRestartStatus > 0;
        }

        // Runs on every start command while the flag is on, so each call enters the foreground and
        // binds the assist service again.
        if (mRestartStatus) {
            this.startForeground(1, buildNotification());
            this.startService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class));
            this.bindService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class),
                    SERVICE_CONNECTION, Context.BIND_IMPORTANT);
        }

        // START_STICKY lets the system recreate the service after it is killed. The intent is then
        // null, which the null check above handles by keeping the field's default.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection is bound only while the flag is true, so unbinding is limited to that
        // case.
        if (mRestartStatus) {
            unbindService(SERVICE_CONNECTION);
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // closeSocket sends a close frame but leaves wsc set.
        if (checkSocket() != -1) closeSocket();

        // The location SDK calls are wrapped because they may throw. Nulling the client makes
        // uploadTrackInfo build a new one if it runs again.
        try {
            if (mLocationClient != null) {
                if (mLocationClient.isStarted())
                    mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned per bind. restartStatus acts only on a change of value:
        // repeating true or false does nothing, so bind and unbind stay paired.
        return new IMyAidlInterface.Stub() {
            @Override
            public void restartStatus(boolean status) {
                if (status) {
                    if (!mRestartStatus) {
                        mRestartStatus = true;

                        // The service starts itself so it keeps running after the caller unbinds.
                        startService(new Intent(getApplicationContext(), UploadOrderDataService.class));
                        startService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class));

                        startForeground(1, buildNotification());

                        bindService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class),
                                SERVICE_CONNECTION, Context.BIND_IMPORTANT);
                    }
                } else {
                    if (mRestartStatus) {
                        mRestartStatus = false;

                        // Leaving the foreground, unbinding and stopping the assist service undo
                        // the three steps taken when restart mode was switched on.
                        stopForeground(true);
                        unbindService(SERVICE_CONNECTION);

                        stopService(new Intent(getApplicationContext(), AssistUploadOrderDataService.class));
                    }
                }
            }
        };
    }

    /**
     * 构造前台服务需要的应用通知
     */
    private Notification buildNotification() {
        //通知视图
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.layout_in_transit_notification_style);

        //创建一个前台服务通知
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "normal_id")
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.icon_notification)
                .setCustomBigContentView(remoteViews)
                .setCustomContentView(remoteViews)
                .build();
        // The same RemoteViews layout serves as both the collapsed and the expanded content of the
        // notification.
        return notification;
    }

    /**
     * 初始化定位客户端
     *
     * @return 是否初始化成功.
     */
    private boolean initLocationClient() {
        // Returns false if building the client or applying options throws. mLocationClient may
        // still be set in that case, because it is assigned before the options are applied.
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();

            // 设置定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            locationOption.setMockEnable(true);
            //设置定位请求超时时间，单位是毫秒
            locationOption.setHttpTimeOut(20000);
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            // 设置单次定位是否取最近的定位结果
            locationOption.setOnceLocationLatest(true);

            // With single-fix mode on, each startLocation from uploadTrackInfo produces one
            // listener callback.
            mLocationClient.setLocationOption(locationOption);

            // 设置定位监听
            mLocationClient.setLocationListener(location -> {
                // Error code 0 is treated as success. Any other code, or a null result, is only
                // logged, and nothing is sent for that fix.
                if (location != null && location.getErrorCode() == 0) {
                    String addr = location.getAddress();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    float speed = location.getSpeed();
                    double altitude = location.getAltitude();
                    float bearing = location.getBearing();
                    LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,
                            "定位成功\n坐标：[" + latitude + "," + longitude + "]"
                                    + "\n地址：" + addr
                                    + "\n速度：" + speed + " 海拔：" + altitude + " 方位角：" + bearing);

                    //确认无误后上报定位数据
                    if (wsc != null && !DataUtils.isNullString(mNowUploadOrderId)) {
                        // A fix is sent only while connected. If a socket object exists but is
                        // disconnected, a reconnect starts instead and this fix is dropped, not
                        // queued. When wsc is null or no order id is set, nothing is sent and no
                        // reconnect starts.
                        if (checkSocket() == 1) {
                            wsc.sendMessage(SocketMesDataBean.generateLocationSocketMes(mNowUploadOrderId,
                                    addr, latitude, longitude, speed, altitude, bearing));
                            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "运单轨迹上报成功");
                        } else {
                            //没有链接就重连
                            initSocket();
                        }
                    }
                } else {
                    LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "定位失败");
                }
            });

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化Socket
     */
    private void initSocket() {
        // Any previous socket is sent a close frame before a new connection object replaces it.
        if (checkSocket() != -1) {
            closeSocket();
        }
        wsc = new WebSocketConnection();
        WebSocketOptions options = new WebSocketOptions();
        // Receive and connect timeouts are 20 s and the frame payload limit is 2 MB. The library's
        // own reconnect is off: onClose and the location fix replace wsc themselves, and a library
        // reconnect of the replaced socket would leave a second live connection.
        options.setSocketReceiveTimeout(20 * 1000);
        options.setSocketConnectTimeout(20 * 1000);
        options.setMaxFramePayloadSize(2048 * 1024);
        options.setReconnectInterval(0);
        // If connect throws, the socket is closed and wsc set to null, so the location listener
        // then skips sending entirely.
        try {
            wsc.connect(Configs.getUrl(getApplicationContext()), new WebSocketConnectionHandler() {

                @Override
                public void onOpen() {
                    LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "Socket已连接，onOpen方法被调用");
                }

                @Override
                public void onMessage(String message) {
                    // Blank messages are dropped before parsing.
                    if (DataUtils.isNullString(message)) {
                        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "收到了一条空消息");
                        return;
                    }
                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,
                            "★接收消息内容 ↓↓\n" + FormatJsonUtils.formatJson(message));

                    SocketReceiveMesDataBean socketMesDataBean = GsonUtils.format(message, SocketReceiveMesDataBean.class);
                    // Code 0 carries order data. Any other code is logged and shown as a debug
                    // toast, and no order is processed.
                    int code = socketMesDataBean.getCode();

                    switch (code) {
                        case 0:
                            //正常网络传输,接收订单运单数据
                            SocketReceiveMesDataBean.DataBean orderData = socketMesDataBean.getData();
                            int type = socketMesDataBean.getType();

                            // Each delayed message waits 2 s longer than the one before it: the
                            // first waits 2 s, the second 4 s, the third 6 s. Each gives its 2 s
                            // back once processed, so a later batch starts again at 2 s. Messages
                            // of any other type, or with androidOpen other than 1, are processed at
                            // once on the socket callback thread.
                            if (type == 0 && orderData.getAndroidOpen() == 1) { //每条消息递增延时后再处理
                                mSleep = mSleep + 2000L;
                                // The delay is fixed now, so increments from later messages do not
                                // lengthen this message's wait.
                                final long delay = mSleep;
                                // The sleep runs on a pool thread so the socket callback returns
                                // at once and further messages keep arriving.
                                ThreadPoolManager.getInstance().execute(() -> {
                                    try {
                                        Thread.sleep(delay);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Posting to the main looper runs processData, and the
                                    // CountDownTimer it may create, on the main thread.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        mSleep = mSleep - 2000L;
                                        processData(orderData);
                                    });
                                });
                            } else {
                                processData(orderData);
                            }
                            break;
                        default:
                            String errorMessage = socketMesDataBean.getMessage();
                            LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "Socket 数据异常【"
                                    + code + "】  " + errorMessage);
                            ToastUtils.showDebug("Socket 数据异常\ncode: " + code
                                    + "\nmessage: " + errorMessage);
                            break;
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "Socket意外断开【"
                            + code + "】原因：" + reason);
                    // Close codes 1 and 3 end without a reconnect. Any other code closes and
                    // reconnects at once, with no wait between attempts.
                    if (code == 1 || code == 3)
                        return;
                    if (checkSocket() != -1) closeSocket();
                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "正在准备重连......");

                    initSocket();
                }
            }, options);
        } catch (Exception e) {
            e.printStackTrace();
            if (checkSocket() != -1) closeSocket();
            wsc = null;
        }
    }

    /**
     * 检查Socket的连接状态 -1为空 0为未连接 1为已连接
     */
    private int checkSocket() {
        if (wsc != null) {
            // 1 means connected, 0 means a socket object exists but is not connected; callers
            // treat anything but -1 as something to close.
            return wsc.isConnected() ? 1 : 0;
        } else return -1;
    }

    /**
     * 关闭Socket连接
     */
    private void closeSocket() {
        // Only a close frame is sent; the wsc object stays until initSocket or the connect error
        // path replaces it.
        if (wsc != null) wsc.sendClose();
    }

    /**
     * 处理运单数据
     *
     * @param orderData 固定的接口返回数据结构
     */
    private void processData(SocketReceiveMesDataBean.DataBean orderData) {

        /*
         * 说明
         *      接收到这个运单数据并不是需要立即就启动SDK跑运单，还需要判断其中的运单状态，
         *      只有在运单状态为 2 的时候 才会按 sdkType 启动、上报或重启SDK跑运单，
         *      其余状态则停止运单。
         */
        int orderState = orderData.getOrderState();
        int sdkType = orderData.getSdkType();

        // A fresh bean is built per message from the received fields, so an earlier order's bean
        // held in mCurrentOrderData is not changed here.
        final UploadOrderDataBean orderDataBean = new UploadOrderDataBean();

        orderDataBean.setAppId(orderData.getAndroidAppId());
        orderDataBean.setAppSecurity(orderData.getAndroidAppSecurity());
        orderDataBean.setEnterpriseSenderCode(orderData.getAndroidEnterpriseSenderCode());
        orderDataBean.setAndroidOpen(orderData.getAndroidOpen());
        orderDataBean.setOrderId(orderData.getOrderId());
        orderDataBean.setOrderInfo(SdkUtils.createShippingNoteInfo(orderData));

        // State 2 branches on sdkType: 0 starts the SDK, 1 sends through reportPosition, and 2
        // restarts with a device-change remark. Any other sdkType does nothing. All other states
        // stop the order.
        if (orderState == 2) {
            switch (sdkType) {
                case 0:
                    orderDataBean.setRemark("");
                    // On success this order becomes current. The interval is the SDK's interval
                    // for the matching shipping note plus 5 s, or 3 minutes if no note matches.
                    // For example, a note interval of 60000 ms gives 65000 ms. The timer then
                    // starts and one location fix follows.
                    SdkUtils.start(getApplicationContext(), wsc, orderDataBean, list -> {
                        mCurrentOrderData = orderDataBean;
                        mInterval = 3 * 60 * 1000L;
                        for (int i = 0; i < list.size(); i++) {
                            ShippingNoteInfo shippingNoteInfo = list.get(i);
                            if (shippingNoteInfo.getShippingNoteNumber().equals(
                                    orderDataBean.getOrderInfo().getShippingNoteNumber())) {
                                mInterval = shippingNoteInfo.getInterval() + 5 * 1000L;
                                break;
                            }
                        }
                        countdown();
                        uploadTrackInfo(orderDataBean.getOrderId());
                    });
                    break;
                case 1:
                    orderDataBean.setRemark("");
                    mCurrentOrderData = orderDataBean;
                    // Passing true means a generic send failure does not arm the 10-second retry,
                    // so no new timer is started on that path.
                    reportPosition(true);
                    break;
                case 2:
                    orderDataBean.setRemark("[02]更换设备");
                    // The remark is cleared once the restart succeeds, so later timed sends from
                    // reportPosition carry an empty remark.
                    SdkUtils.restart(getApplicationContext(), wsc, orderDataBean, list -> {
                        orderDataBean.setRemark("");
                        mCurrentOrderData = orderDataBean;
                        mInterval = 3 * 60 * 1000L;
                        for (int i = 0; i < list.size(); i++) {
                            ShippingNoteInfo shippingNoteInfo = list.get(i);
                            if (shippingNoteInfo.getShippingNoteNumber().equals(
                                    orderDataBean.getOrderInfo().getShippingNoteNumber())) {
                                mInterval = shippingNoteInfo.getInterval() + 5 * 1000L;
                                break;
                            }
                        }
                        countdown();
                        uploadTrackInfo(orderDataBean.getOrderId());
                    });
                    break;
            }
        } else {
            // State 0 gets the cancellation remark and any other non-2 state an empty one.
            orderDataBean.setRemark(orderState == 0 ? "[00]计划有变取消运单" : "");
            SdkUtils.stop(getApplicationContext(), wsc, true, orderDataBean, new SdkUtils.StatusCallBack() {
                @Override
                public void success(List<ShippingNoteInfo> yetUploadOrderList) {
                    // After a stop, the timer is cancelled and the current order cleared, which
                    // ends the reportPosition loop.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    mCurrentOrderData = null;

                    // When androidOpen is 1, the orders the stop call returned are handed to
                    // clearCache, which pauses them one at a time.
                    if (orderDataBean.getAndroidOpen() == 1) {
                        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "缓存订单数：" + yetUploadOrderList.size());
                        clearCache(orderDataBean.getAppId(), orderDataBean.getAppSecurity(),
                                orderDataBean.getEnterpriseSenderCode(), yetUploadOrderList);
                    }
                    uploadTrackInfo(orderDataBean.getOrderId());
                }

                @Override
                public void onFailure(String code, String message) {
                    // On code 888884 the order is started and then stopped again with the
                    // cancellation remark. The list from start, not the one from stop, goes to
                    // clearCache. Other failure codes leave everything unchanged.
                    if ("888884".equals(code)) {
                        orderDataBean.setRemark("");
                        SdkUtils.start(getApplicationContext(), wsc, orderDataBean, list -> {
                            orderDataBean.setRemark("[00]计划有变取消运单");
                            SdkUtils.stop(getApplicationContext(), wsc, false, orderDataBean, stopList -> {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                mCurrentOrderData = null;

                                if (orderDataBean.getAndroidOpen() == 1) {
                                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "缓存订单数：" + list.size());
                                    clearCache(orderDataBean.getAppId(), orderDataBean.getAppSecurity(),
                                            orderDataBean.getEnterpriseSenderCode(), list);
                                }
                                uploadTrackInfo(orderDataBean.getOrderId());
                            });
                        });
                    }
                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void countdown() {
        // Cancelling first keeps a single timer alive. The empty onTick means the only effect is
        // onFinish calling reportPosition(false).
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Used only for the log; for example, 185000 ms logs 185 seconds.
        int time = (int) (mInterval / 1000);
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "计时器开始计时 剩余" + time + "秒");
        timer = new CountDownTimer(mInterval, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                reportPosition(false);
            }
        };
        timer.start();
    }

    /**
     * 上报任务位置
     */
    private void reportPosition(boolean onlyStart) {
        // With no current order or no socket nothing is sent and no timer is armed, so the timed
        // loop stops here.
        if (mCurrentOrderData != null && wsc != null) {
            SdkUtils.send(getApplicationContext(), wsc, mCurrentOrderData, new SdkUtils.StatusCallBack() {
                @Override
                public void success(List<ShippingNoteInfo> list) {
                    // Same interval rule as in processData: 3 minutes by default, or the matching
                    // note's interval plus 5 s.
                    mInterval = 3 * 60 * 1000L;
                    for (int i = 0; i < list.size(); i++) {
                        ShippingNoteInfo shippingNoteInfo = list.get(i);
                        if (shippingNoteInfo.getShippingNoteNumber().equals(
                                mCurrentOrderData.getOrderInfo().getShippingNoteNumber())) {
                            mInterval = shippingNoteInfo.getInterval() + 5 * 1000L;
                            break;
                        }
                    }
                    countdown();
                    uploadTrackInfo(mCurrentOrderData.getOrderId());
                }

                @Override
                public void onFailure(String code, String message) {
                    // Code 888884 restarts the SDK with a device-change remark and then resumes
                    // the loop. Code 100026 keeps the loop going at 3 minutes. Any other code
                    // retries in 10 s when called from the timer, with no location fix; with
                    // onlyStart it does nothing.
                    if ("888884".equals(code)) {
                        mCurrentOrderData.setRemark("[02]更换设备");

                        SdkUtils.restart(getApplicationContext(), wsc, mCurrentOrderData, list -> {
                            mCurrentOrderData.setRemark("");
                            mInterval = 3 * 60 * 1000L;
                            for (int i = 0; i < list.size(); i++) {
                                ShippingNoteInfo shippingNoteInfo = list.get(i);
                                if (shippingNoteInfo.getShippingNoteNumber().equals(
                                        mCurrentOrderData.getOrderInfo().getShippingNoteNumber())) {
                                    mInterval = shippingNoteInfo.getInterval() + 5 * 1000L;
                                    break;
                                }
                            }
                            countdown();
                            uploadTrackInfo(mCurrentOrderData.getOrderId());
                        });
                    } else if ("100026".equals(code)) {
                        mInterval = 3 * 60 * 1000L;
                        countdown();
                        uploadTrackInfo(mCurrentOrderData.getOrderId());
                    } else {
                        if (!onlyStart) {
                            mInterval = 10 * 1000L;
                            countdown();
                        }
                    }
                }
            });
        }
    }

    /**
     * SDK上报完毕后需要上报轨迹
     */
    private void uploadTrackInfo(String orderNumber) {
        // A client destroyed or never built is recreated. If that fails, the method returns
        // without changing mNowUploadOrderId or requesting a fix.
        if (mLocationClient == null) {
            if (!initLocationClient()) {
                return;
            }
        }
        // The listener reads this field when the fix arrives, so the fix is tagged with the most
        // recent order id, even if it changed after the request.
        mNowUploadOrderId = orderNumber;
        // Stopping first restarts any single-fix request still pending, so one request is active
        // at a time.
        mLocationClient.stopLocation();
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "定位开始");
        mLocationClient.startLocation();
    }

    /**
     * 清理缓存
     */
    private void clearCache(String appId, String appSecurity, String enterpriseSenderCode, List<ShippingNoteInfo> list) {
        // A null or empty list ends the recursion started by pause callbacks.
        if (list == null || list.size() <= 0) return;
        // The break makes the loop body run once, for the first entry only; the rest are handled
        // by the recursive call from pause's callback.
        for (int i = 0; i < list.size(); i++) {
            final UploadOrderDataBean orderDataBean = new UploadOrderDataBean();
            orderDataBean.setAppId(appId);
            orderDataBean.setAppSecurity(appSecurity);
            orderDataBean.setEnterpriseSenderCode(enterpriseSenderCode);
            // androidOpen is set to 1 for every cached entry, whatever the source order carried.
            orderDataBean.setAndroidOpen(1);
            orderDataBean.setOrderInfo(list.get(i));
            orderDataBean.setRemark("[03]清理系统缓存");
            // The pause runs without a socket for the first entry only, and its callback recurses
            // over the entries that remain. The recursion ends when pause reports a null or empty list.
            SdkUtils.pause(getApplicationContext(), null, orderDataBean, remainList -> clearCache(appId, appSecurity, enterpriseSenderCode, remainList));
            break;
        }
    }
}
