/*
 * Serializable description of one nearby place: its id, photo, address and coordinates, and its
 * contact and phone. It also holds a selection flag, its per-SKU stock list, a few type and
 * ownership fields, and two distances, each kept as a plain number and as a DistanceVO pair.
 */
package com.weltedor.driver_new_android.model.part;

import java.io.Serializable;
import java.util.List;

public class PartNearBean implements Serializable {
    public int id;
    public String title;
    public String photo;
    public String location;
    public double latitude;
    public double longitude;
    /**
     * 联系人
     */
    public String contact;
    public String phone;
    public boolean selected;

    /**
     * 距离
     */
    public double currentDistance;
    public double distance;

    public List<ItemStock> itemStockList;

    public String type;

    public String number;

    public boolean zhilunCar;

    public int qrcodeId;
    public int districtId;
    public boolean internetRedStore;
    public int userId;

    public DistanceVO distanceVO;
    public DistanceVO currentDistanceVO;
}
