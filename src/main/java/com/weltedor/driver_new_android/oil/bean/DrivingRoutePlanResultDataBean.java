package com.weltedor.driver_new_android.oil.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One planned driving route as the route panel lists it: its number, length, time, the points of
 * its polyline and whether it is the chosen one.
 */
public class DrivingRoutePlanResultDataBean {

    private final int planId;
    private final String distance;
    private final String duration;
    private final List<LatLng> points = new ArrayList<>();
    private boolean selected;

    /**
     * @param planId zero-based number of the route in the server's answer
     */
    public DrivingRoutePlanResultDataBean(int planId, DrivingRoutePlanPathDataBean path) {
        this.planId = planId;
        this.distance = path.getDistance();
        this.duration = path.getDuration();
        for (DrivingRoutePlanPathDataBean.StepsBean step : path.getSteps()) {
            points.addAll(step.getPolylineLatLng());
        }
    }

    public int getPlanId() {
        return planId;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
