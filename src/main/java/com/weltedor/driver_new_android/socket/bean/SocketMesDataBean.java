/*
 * Builds the JSON text messages the driver app sends over its socket. One factory fills a bean for
 * a location update and the other fills one for an SDK call result. Each then serializes the bean
 * with GsonUtils, logs the text as a warning and returns it. The constructor is private, so beans
 * exist only inside these two factories, and any field a factory does not set stays null.
 */
package com.weltedor.driver_new_android.socket.bean;

import com.google.gson.annotations.SerializedName;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;

public class SocketMesDataBean {
    @SerializedName("CMD")
    private String cmd;
    private String device;
    private String address;

    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;
    @SerializedName("spd")
    private String speed;
    @SerializedName("hgt")
    private String altitude;
    @SerializedName("agl")
    private String bearing;

    /**
     * Only generateSdkSocketMes fills these fields, so a location message leaves them null.
     */
    private String sdkMethod;
    private String sdkParameter;
    private String remarks;
    private String errorCode;
    private String message;

    /**
     * Both factories set this field, so every message carries the order it belongs to.
     */
    private String orderId;

    private SocketMesDataBean() {
    }

    /**
     * 生成定位相关数据消息内容
     */
    public static String generateLocationSocketMes(String orderId, String address,
                                                   double latitude, double longitude,
                                                   float speed, double altitude, float bearing) {
        SocketMesDataBean bean = new SocketMesDataBean();
        bean.device = "android";
        bean.cmd = "LOCATION";
        bean.orderId = orderId;
        bean.address = address;
        // String.valueOf sends numbers as text: a latitude of 31.5 becomes "31.5" and a float
        // speed of 12f becomes "12.0".
        bean.latitude = String.valueOf(latitude);
        bean.longitude = String.valueOf(longitude);
        bean.speed = String.valueOf(speed);
        bean.altitude = String.valueOf(altitude);
        bean.bearing = String.valueOf(bearing);
        String mes = GsonUtils.toJson(bean);
        LogUtils.getInstance().showWarnLog("生成的消息内容：" + mes);
        return mes;
    }

    /**
     * 生成sdk相关的消息内容
     */
    public static String generateSdkSocketMes(String sdkMethod, String orderId,
                                               ShippingNoteInfo shippingNoteInfo,
                                               String remarks,
                                               String errorCode,
                                               String message) {
        SocketMesDataBean bean = new SocketMesDataBean();
        bean.device = "android";
        bean.cmd = "SDK";
        bean.orderId = orderId;
        bean.sdkMethod = sdkMethod;
        // A null ShippingNoteInfo gives an empty string. Otherwise the note's own JSON is nested
        // as a string value, so its quotes appear escaped inside the outer message.
        bean.sdkParameter = shippingNoteInfo == null ? "" : GsonUtils.toJson(shippingNoteInfo);
        bean.remarks = remarks;
        bean.errorCode = errorCode;
        bean.message = message;
        String mes = GsonUtils.toJson(bean);
        LogUtils.getInstance().showWarnLog("生成的消息内容：" + mes);
        return mes;
    }

}
