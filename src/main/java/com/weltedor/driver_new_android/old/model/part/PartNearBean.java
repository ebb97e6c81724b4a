/*
 * Nearby store record with contact data, coordinates, distances both as doubles and as DistanceVO
 * objects, and the store's ItemStock list. It implements Serializable, which works for the whole
 * object only because ItemStock and DistanceVO also implement Serializable.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.io.Serializable;
import java.util.List;

public class PartNearBean implements Serializable {

    public String type;
    public String title;
    public String location;
    public String contact;
    public String phone;

    public int districtId;
    public double latitude;
    public double longitude;
    public double distance;
    public int id;
    public String photo;
    public boolean selected;
    public int userId;

    public String number;
    public double currentDistance;
    public boolean internetRedStore;
    public int qrcodeId;
    public List<ItemStock> itemStockList;
    public boolean zhilunCar;

    public DistanceVO distanceVO;
    public DistanceVO currentDistanceVO;

}
