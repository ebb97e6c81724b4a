package com.weltedor.driver_new_android.model.refule;

/**
 * A fuel gun of a station in the station list: the station-detail gun (GunBean) under the name
 * RefuleListBean uses.
 */
public class FuelGun extends GunBean {
}
