/*
 * Searches the driver host for an administrative division by name and returns its name, a
 * converted center point and its bounding corners. request sends an XzqhSearchRequest, and the
 * listener unwraps the response's "data" string into an XzghSearchDataBean, treating a returncode
 * of "100" as success. The center goes through LocationUtils.getLatLngFromGps with the caller's
 * Context. The bound string becomes north-west and south-east corner arrays only when it splits
 * into exactly four comma-separated parts. Other codes, parse errors and network failures are
 * logged and reported through error.
 */
package com.weltedor.driver_new_android.location.api;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.weltedor.driver_new_android.location.bean.XzghSearchDataBean;
import com.weltedor.driver_new_android.location.request.XzqhSearchRequest;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public class XzqhSearchApi {

    private static final String TAG = "XzqhSearchApi";


    /**
     * 行政区划检索接口
     *
     * @param context
     * @param searchWord
     * @param callBack
     */
    public static void request(final Context context, String searchWord, final NetCallBack callBack) {
        NetUtils.getInstance().startRequest(new XzqhSearchRequest(context, searchWord), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    XzghSearchDataBean bean = GsonUtils.format(new JSONObject(data).getString("data"), XzghSearchDataBean.class);
                    if ("100".equals(bean.getReturncode())) {
                        XzghSearchDataBean.DataBean subBean = bean.getData();
                        // Only the center is converted through LocationUtils; the corner arrays
                        // built below keep the raw rounded values from bound.
                        LatLng latLng = LocationUtils.getLatLngFromGps(context, subBean.getLat(), subBean.getLnt());
                        String bound = subBean.getBound();
                        // Both corners stay null when bound has no comma or does not split into
                        // four parts, so success may receive null arrays alongside a valid name
                        // and center.
                        double[] northWest = null;
                        double[] southEast = null;
                        // A null bound throws here, and the catch sends the request down the error
                        // path.
                        if (bound.contains(",")) {
                            String[] points = bound.split(",");
                            // Parts are read as minLat, minLng, maxLat, maxLng, and each corner is
                            // stored longitude first, so northWest is {minLng, minLat} and
                            // southEast is {maxLng, maxLat}.
                            if (points.length == 4) {
                                // Each part is rounded half-up to six decimals, e.g. "39.1234565"
                                // becomes 39.123457. A non-numeric part throws
                                // NumberFormatException and ends in the error branch.
                                double minLat = new BigDecimal(points[0]).setScale(6, RoundingMode.HALF_UP).doubleValue();
                                double minLng = new BigDecimal(points[1]).setScale(6, RoundingMode.HALF_UP).doubleValue();
                                double maxLat = new BigDecimal(points[2]).setScale(6, RoundingMode.HALF_UP).doubleValue();
                                double maxLng = new BigDecimal(points[3]).setScale(6, RoundingMode.HALF_UP).doubleValue();
                                //西北角点坐标
                                northWest = new double[]{minLng, minLat};
                                //东南角点坐标
                                southEast = new double[]{maxLng, maxLat};
                            }
                        }
                        if (callBack != null) {
                            // The unparsed bound string is passed as well, so callers can read it
                            // even when the corners are null.
                            callBack.success(subBean.getName(), latLng, bound, northWest, southEast);
                        }
                    } else {
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "行政区划检索接口请求异常，请检查");
                        if (callBack != null) {
                            callBack.error("发生了问题，请稍后再试！");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "行政区划检索接口请求异常，请检查");
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.error("发生了问题，请稍后再试！");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Network failures are logged here before the callback, which DecodeAddressApi
                // does not do.
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "行政区划检索接口请求异常，请检查");
                if (callBack != null) {
                    String errMsg = errorMsg;
                    if (DataUtils.isNullString(errMsg)) {
                        errMsg = "发生了问题，请稍后再试！";
                    }
                    callBack.error(errMsg);
                }
            }
        });
    }


    /**
     * Callback for request; northWest and southEast are {longitude, latitude} pairs or null.
     */
    public interface NetCallBack {

        void success(String name, LatLng latLng, String bound, double[] northWest, double[] southEast);

        void error(String msg);
    }
}
