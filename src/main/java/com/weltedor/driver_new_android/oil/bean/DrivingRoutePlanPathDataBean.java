/*
 * Holds one planned driving path and turns its raw distance in metres and duration in seconds into
 * Chinese display strings. Each StepsBean carries a polyline string that getPolylineLatLng parses
 * into map points. Null or empty raw values fall back to "0分" or "0.00公里" instead of being parsed.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.amap.api.maps.model.LatLng;
import com.weltedor.tools.util.DataUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:驾车路线规划-路径信息对象
 */
public class DrivingRoutePlanPathDataBean {

    /**
     * distance(米)
     */
    private String distance;
    /**
     * duration(秒)
     */
    private String duration;
    private List<StepsBean> steps;

    public String getDuration() {
        if (!DataUtils.isNullString(duration)) {
            // Seconds are rounded half-up to whole minutes, then split into hours and minutes. For
            // example, "3725" gives 62 minutes, which is 1 hour 2 minutes and is returned as
            // "1小时2分". "90" rounds to 2 minutes and has no hour part. A non-numeric string makes
            // the BigDecimal constructor throw NumberFormatException.
            BigDecimal minute = new BigDecimal(duration).divide(new BigDecimal("60"), 0, BigDecimal.ROUND_HALF_UP);//分钟
            BigDecimal[] bigDecimals = minute.divideAndRemainder(new BigDecimal("60"));
            int ms = bigDecimals[0].intValue();//小时
            int mf = bigDecimals[1].intValue();//分
            if (ms > 0) {
                return ms + "小时" + mf + "分";
            }
            return mf + "分";
        }
        return "0分";
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDistance() {
        if (!DataUtils.isNullString(distance)) {
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Metres are divided by 1000 and formatted to two decimals half-up, so "1500" becomes
            // "1.50公里".
            double dou = Double.parseDouble(distance) / 1000;//千米
            return df.format(dou) + "公里";
        }
        return "0.00公里";
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<StepsBean> getSteps() {
        return null == steps ? new ArrayList<>() : steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    public static class StepsBean {
        private String polyline;

        public String getPolyline() {
            return DataUtils.isNullString(polyline) ? "" : polyline.trim();
        }

        public void setPolyline(String polyline) {
            this.polyline = polyline;
        }

        @SuppressWarnings("unused")
        public List<LatLng> getPolylineLatLng() {
            List<LatLng> latLngList = new ArrayList<>();
            // Points are separated by ";" and each point is "longitude,latitude", so the LatLng is
            // built with the two values swapped. A polyline with no ";" yields an empty list, and
            // parts without "," are skipped.
            if ((!DataUtils.isNullString(polyline)) && polyline.contains(";")) {
                String[] poStrings = polyline.split(";");
                for (String po : poStrings) {
                    if (po.contains(",")) {
                        String[] pa = po.split(",");
                        latLngList.add(new LatLng(Double.parseDouble(pa[1]), Double.parseDouble(pa[0])));
                    }
                }
            }
            return latLngList;
        }
    }
}
