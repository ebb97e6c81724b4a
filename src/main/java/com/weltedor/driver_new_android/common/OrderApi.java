package com.weltedor.driver_new_android.common;

import com.weltedor.driver_new_android.model.home.BannerBean;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;
import com.weltedor.driver_new_android.model.refule.RefuelPoi;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

import java.util.List;

/**
 * The market screens' requests under the names the shops copies call; each is the request of
 * utils.HttpUtilImp that asks the same endpoint.
 */
public class OrderApi {

    public interface ApiCallback<T> extends HttpUtilImp.CallBack<T> {
    }

    /** The market home's banner categories (the home ads). */
    public static void getCarCategories(ApiCallback<List<BannerBean>> callback) {
        HttpUtilImp.selectHomeAds(callback);
    }

    /** Fuel kinds (SKUs) the station filter offers. */
    public static void loadSkuList(ApiCallback<List<SkuBean>> callback) {
        HttpUtilImp.skuList(callback);
    }

    /** One page of the driver's refuel orders in one state. */
    public static void getOrderList(int pageNum, int state, ApiCallback<List<RefuelOrderListBean>> callback) {
        HttpUtilImp.getOrderList(pageNum, state, callback);
    }

    /** A station with its guns, tags and pictures. */
    public static void getStationDetail(String stationId, ApiCallback<RefuleListBean> callback) {
        HttpUtilImp.zhaoYouDetail(stationId, callback);
    }

    /** The stations selling skuName along a route (a JSON array of lng/lat points). */
    public static void getRouteStations(String route, String skuName, ApiCallback<List<RefuelPoi>> callback) {
        HttpUtilImp.setGeolist(route, skuName, callback);
    }
}
