/*
 * Connects waybill lifecycle actions to the LocationOpenApi location SDK and reports each outcome
 * back over a WebSocket. The public start, send, pause, restart and stop methods each take an
 * UploadOrderDataBean. Apart from stop with isAuth false, each first authenticates with the app
 * id, secret and sender code from the bean. The matching SDK method is called only inside that
 * auth success callback, with a one-element ShippingNoteInfo array. The result is logged under
 * TAG, turned into a socket message by SocketMesDataBean.generateSdkSocketMes (except in send),
 * and passed to the caller's StatusCallBack. When the bean's androidOpen flag is 0, the SDK is
 * skipped and success is reported directly.
 */
package com.weltedor.driver_new_android.socket;

import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.weltedor.driver_new_android.socket.bean.SocketMesDataBean;
import com.weltedor.driver_new_android.socket.bean.SocketReceiveMesDataBean;
import com.weltedor.driver_new_android.socket.bean.UploadOrderDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.utils.FormatJsonUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;

import io.crossbar.autobahn.websocket.WebSocketConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers; the private constructor blocks instantiation, and the only shared
 * value is the log tag used by every log call.
 */
public class SdkUtils {
    private static final String TAG = "UploadOrderData";
    /**
     * Caller-facing callback that hides the SDK listener types. success receives the SDK's
     * ShippingNoteInfo list, or an empty list when the SDK was bypassed. onFailure receives the
     * SDK error code and message.
     */
    public interface StatusCallBack{
        void success(List<ShippingNoteInfo> sendInfoList);
        /**
         * Empty by default, so callers that only care about success can implement one method;
         * failures are then visible only in the log.
         */
        default void onFailure(String code, String message){

        }
    }
    private SdkUtils(){}
    /**
     * Copies the waybill number, region codes, coordinates, address text, plate and driver name
     * from a received socket bean into a new SDK note. The serial number is the fixed literal, so
     * every note built here shares the same value.
     */
    public static ShippingNoteInfo createShippingNoteInfo(SocketReceiveMesDataBean.DataBean bean){
        ShippingNoteInfo info = new ShippingNoteInfo();
        info.setShippingNoteNumber(bean.getOrderNum());//运单编号
        info.setSerialNumber("0000");//单据序列号
        info.setStartCountrySubdivisionCode(bean.getFormCode());//运单起始地行政区划编码
        info.setEndCountrySubdivisionCode(bean.getToCode());//运单终点地行政区划编码
        info.setStartLongitude(bean.getFormLng());//起点经度
        info.setStartLatitude(bean.getFormLat());//起点纬度
        info.setEndLongitude(bean.getToLng());//终点经度
        info.setEndLatitude(bean.getToLat());//终点纬度
        info.setStartLocationText(bean.getFormAddress());//起点地点汉字描述
        info.setEndLocationText(bean.getToAddress());//终点地点汉字描述
        info.setVehicleNumber(bean.getCarNumber());//车牌号
        info.setDriverName(bean.getDriverName());//司机姓名
        return info;
    }
    /**
     * Standalone authentication for callers outside the order actions. If any of the three
     * credentials fails DataUtils.isNullString, the method returns without calling the SDK or the
     * callback. A caller waiting on the callback then gets neither success nor failure.
     */
    public static void auth(Context context,String appId, String appSecurity, String enterpriseSenderCode, StatusCallBack callBack){
        if(DataUtils.isNullString(appId)||DataUtils.isNullString(appSecurity)||DataUtils.isNullString(enterpriseSenderCode)){
            return;
        }
        // Overload resolution picks the private auth because the last argument is an
        // OnResultListener, not a StatusCallBack. The anonymous listener logs the SDK result and
        // then adapts it to the caller's callback.
        auth(context, appId, appSecurity, enterpriseSenderCode, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"auth 方法调用成功");
                if(callBack!=null){
                    callBack.success(sendInfoList);
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack!=null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }

    /**
     * Begins SDK tracking for a waybill. Returns silently when the socket or the bean is null,
     * because every outcome branch below writes to the socket without a null check.
     */
    public static void start(Context context,WebSocketConnection webSocket, UploadOrderDataBean orderInfo, StatusCallBack callBack){
        if (webSocket == null||orderInfo==null) {
            return;
        }
        // The same note object goes to the SDK and into every socket message, so the reported
        // waybill is always the one handed to the SDK.
        ShippingNoteInfo info = orderInfo.getOrderInfo();
        // SDK reporting is off for Android: report success without calling the SDK
        if(orderInfo.getAndroidOpen() == 0){
            // Start carries an empty remark. Success is reported with code "0" and the fixed
            // success text, the same pair that the SDK success branch sends.
            String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, "", "0", "成功");
            webSocket.sendMessage(socket);
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"start 方法调用成功");
            if(callBack != null) {
                callBack.success(new ArrayList<>());
            }
            return;
        }
        // The SDK start call is nested inside the auth success callback, so it runs only after
        // authentication succeeds.
        auth(context, orderInfo.getAppId(), orderInfo.getAppSecurity(), orderInfo.getEnterpriseSenderCode(), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送start请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
                // Plate and driver name are read from the note itself, and the note is wrapped in
                // a one-element array because the SDK takes an array of notes.
                LocationOpenApi.start(context, info.getVehicleNumber(), info.getDriverName(), "", new ShippingNoteInfo[]{info}, new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                        String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, "", "0", "成功");
                        webSocket.sendMessage(socket);
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"start 方法调用成功");
                        if(callBack != null) {
                            callBack.success(sendInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String error, String msg) {
                        // Failure messages use the SDK error as the code and "error,msg" as the
                        // text. For example, error "5" with message "timeout" is sent as code "5"
                        // and text "5,timeout".
                        String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, "", error, error + "," + msg);
                        webSocket.sendMessage(socket);
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                        if(callBack != null){
                            callBack.onFailure(error,msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error, String msg) {
                // An authentication failure is reported with the same Start label and format as an
                // SDK start failure.
                String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, "", error, error + "," + msg);
                webSocket.sendMessage(socket);
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack != null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }

    /**
     * Sends a location report for an ongoing waybill. Unlike the other actions, it writes nothing
     * to the socket on any path, yet it still returns early when the socket is null.
     */
    public static void send(Context context, WebSocketConnection webSocket, UploadOrderDataBean orderInfo, StatusCallBack callBack) {
        if (webSocket == null||orderInfo==null) {
            return;
        }
        ShippingNoteInfo info = orderInfo.getOrderInfo();
        // With the SDK off, send only logs and reports success with an empty list; no socket
        // message is sent.
        if(orderInfo.getAndroidOpen() == 0){
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"send 方法调用成功");
            if(callBack != null) {
                callBack.success(new ArrayList<>());
            }
            return;
        }
        auth(context, orderInfo.getAppId(), orderInfo.getAppSecurity(), orderInfo.getEnterpriseSenderCode(), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送send请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
                LocationOpenApi.send(context, info.getVehicleNumber(), info.getDriverName(), "", new ShippingNoteInfo[]{info}, new OnSendResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "send 方法调用成功");
                        if (callBack != null) {
                            callBack.success(sendInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String error, String msg, List<ShippingNoteInfo> sendInfoList) {
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, msg + "【" + error + "】");
                        if (callBack != null) {
                            callBack.onFailure(error, msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error, String msg) {
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack != null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }

    /**
     * Pauses tracking with the bean's remark. Only the bean must be non-null. When the socket is
     * null, each branch skips its socket message but still logs and calls back.
     */
    public static void pause(Context context, WebSocketConnection webSocket, UploadOrderDataBean orderInfo, StatusCallBack callBack){
        if (orderInfo==null) {
            return;
        }
        ShippingNoteInfo info = orderInfo.getOrderInfo();
        if(orderInfo.getAndroidOpen() == 0){
            if(webSocket !=null) {
                String socket = SocketMesDataBean.generateSdkSocketMes("Pause", orderInfo.getOrderId(), info, orderInfo.getRemark(), "0", "成功");
                webSocket.sendMessage(socket);
            }
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"pause 方法调用成功");
            if(callBack != null) {
                callBack.success(new ArrayList<>());
            }
            return;
        }
        auth(context, orderInfo.getAppId(), orderInfo.getAppSecurity(), orderInfo.getEnterpriseSenderCode(), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送pause请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
                // Unlike start, pause forwards the bean's remark both to the SDK and into each
                // socket message.
                LocationOpenApi.pause(context, info.getVehicleNumber(), info.getDriverName(), orderInfo.getRemark(), new ShippingNoteInfo[]{info}, new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                        if(webSocket !=null) {
                            String socket = SocketMesDataBean.generateSdkSocketMes("Pause", orderInfo.getOrderId(), info, orderInfo.getRemark(), "0", "成功");
                            webSocket.sendMessage(socket);
                        }
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"pause 方法调用成功");
                        if(callBack != null) {
                            callBack.success(sendInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String error, String msg) {
                        if(webSocket !=null) {
                            String socket = SocketMesDataBean.generateSdkSocketMes("Pause", orderInfo.getOrderId(), info, orderInfo.getRemark(), error, error + "," + msg);
                            webSocket.sendMessage(socket);
                        }
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                        if(callBack != null){
                            callBack.onFailure(error,msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error, String msg) {
                if(webSocket !=null) {
                    String socket = SocketMesDataBean.generateSdkSocketMes("Pause", orderInfo.getOrderId(), info, orderInfo.getRemark(), error, error + "," + msg);
                    webSocket.sendMessage(socket);
                }
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack != null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }

    /**
     * Resumes tracking after a pause and passes the remark to the SDK. Every socket message it
     * sends, on success or failure, uses the Start action label, the same label start uses.
     */
    public static void restart(Context context, WebSocketConnection webSocket, UploadOrderDataBean orderInfo, StatusCallBack callBack){
        if (webSocket == null||orderInfo==null) {
            return;
        }
        ShippingNoteInfo info = orderInfo.getOrderInfo();
        if(orderInfo.getAndroidOpen() == 0){
            String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, orderInfo.getRemark(), "0", "成功");
            webSocket.sendMessage(socket);
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"restart 方法调用成功");
            if(callBack != null) {
                callBack.success(new ArrayList<>());
            }
            return;
        }
        auth(context, orderInfo.getAppId(), orderInfo.getAppSecurity(), orderInfo.getEnterpriseSenderCode(), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送restart请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
                // Reached only after authentication succeeds; as in pause, the remark is passed to
                // the SDK call.
                LocationOpenApi.restart(context, info.getVehicleNumber(), info.getDriverName(), orderInfo.getRemark(), new ShippingNoteInfo[]{info}, new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                        String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, orderInfo.getRemark(), "0", "成功");
                        webSocket.sendMessage(socket);
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"restart 方法调用成功");
                        if(callBack != null) {
                            callBack.success(sendInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String error, String msg) {
                        String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, orderInfo.getRemark(), error, error + "," + msg);
                        webSocket.sendMessage(socket);
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                        if(callBack != null){
                            callBack.onFailure(error,msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error, String msg) {
                String socket = SocketMesDataBean.generateSdkSocketMes("Start", orderInfo.getOrderId(), info, orderInfo.getRemark(), error, error + "," + msg);
                webSocket.sendMessage(socket);
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack != null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }

    /**
     * Ends tracking. isAuth chooses whether to authenticate first; with false, the SDK stop is
     * called directly without any authentication call.
     */
    public static void stop(Context context, WebSocketConnection webSocket, boolean isAuth, UploadOrderDataBean orderInfo, StatusCallBack callBack){
        if (webSocket == null||orderInfo==null) {
            return;
        }
        ShippingNoteInfo info = orderInfo.getOrderInfo();
        if(orderInfo.getAndroidOpen() == 0){
            String socket = SocketMesDataBean.generateSdkSocketMes("Stop", orderInfo.getOrderId(), info, orderInfo.getRemark(), "0", "成功");
            webSocket.sendMessage(socket);
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"stop 方法调用成功");
            if(callBack != null) {
                callBack.success(new ArrayList<>());
            }
            return;
        }
        if (isAuth) {
            auth(context, orderInfo.getAppId(), orderInfo.getAppSecurity(), orderInfo.getEnterpriseSenderCode(), new OnResultListener() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送stop请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
                    // Both branches delegate to the private stop, which handles socket reporting
                    // for the SDK result; only the auth failure path reports from here.
                    stop(context, new ShippingNoteInfo[]{info}, webSocket, orderInfo.getOrderId(), orderInfo.getRemark(), callBack);
                }

                @Override
                public void onFailure(String error, String msg) {
                    String socket = SocketMesDataBean.generateSdkSocketMes("Stop", orderInfo.getOrderId(), info, orderInfo.getRemark(), error, error + "," + msg);
                    webSocket.sendMessage(socket);
                    LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                    if(callBack != null){
                        callBack.onFailure(error,msg);
                    }
                }
            });
        } else {
            // The request payload is logged here as well, so both branches log it before the SDK
            // stop call.
            LogUtils.getInstance().showWarnLogSpecifiedTag(TAG,"★已发送stop请求 运单数据↓↓\n" + FormatJsonUtils.formatJson(GsonUtils.toJson(orderInfo)));
            stop(context, new ShippingNoteInfo[]{info}, webSocket, orderInfo.getOrderId(), orderInfo.getRemark(), callBack);
        }
    }

    /**
     * Single route to SDK authentication for all actions. It passes the credentials through with a
     * fixed fifth string argument and hands the caller's listener to the SDK unchanged.
     */
    private static void auth(Context context,String appId, String appSecurity, String senderCode, OnResultListener resultListener){
        LocationOpenApi.auth(context, appId, appSecurity, senderCode, "release", resultListener);
    }

    /**
     * Runs the SDK stop for the given notes and reports the outcome. Plate, driver and the note in
     * each socket message all come from info[0], so the array must hold at least one element; the
     * callers here always pass exactly one.
     */
    private static void stop(Context context, ShippingNoteInfo[] info, WebSocketConnection webSocket, String orderId, String remark, StatusCallBack callBack){
        LocationOpenApi.stop(context, info[0].getVehicleNumber(), info[0].getDriverName(), remark, info, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> sendInfoList) {
                // orderId and remark arrive as separate arguments because this method does not
                // receive the bean; success is reported with code "0" as in the other actions.
                String socket = SocketMesDataBean.generateSdkSocketMes("Stop", orderId, info[0], remark, "0", "成功");
                webSocket.sendMessage(socket);
                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"stop 方法调用成功");
                if(callBack != null){
                    callBack.success(sendInfoList);
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                // The failure message uses the same "error,msg" text format as the other actions,
                // followed by the error log and the caller's onFailure.
                String socket = SocketMesDataBean.generateSdkSocketMes("Stop", orderId, info[0], remark, error, error + "," + msg);
                webSocket.sendMessage(socket);
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,msg+"【"+error+"】");
                if(callBack != null){
                    callBack.onFailure(error,msg);
                }
            }
        });
    }
}
