/*
 * Shows driving routes between a start and an end point taken from the launching intent, offers
 * three route strategies and marks refuelling stations along the selected route. onCreate reads
 * the points, places the start and end markers, registers this activity as the navigation listener
 * and calls initType, which works out three strategy codes and requests the first route. Each
 * successful calculation writes time and distance into the row for the requested strategy. It
 * draws the route and fetches stations only when that strategy is the selected one, then requests
 * the next strategy, so TYPE1, TYPE2 and TYPE3 load one after another. Clicking a row selects that
 * strategy and recalculates it; clicking a station marker opens its detail screen.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.RefuelPoi;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestRouteShowActivity extends Activity implements AMapNaviListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private MapView mRouteMapView;
    /**
     * 导航实例
     */
    private AMapNavi mAMapNavi;

    private AMap mAmap;
    private Marker mEndMarker;
    private Marker mStartMarker;
    /**
     * 终点
     */
    private NaviLatLng eNaviLocation = new NaviLatLng(39.955846, 116.352765);
    /**
     * 起点
     */
    private NaviLatLng sNaviLocation = new NaviLatLng(39.925041, 116.437901);

    /**
     * Start, waypoint and end lists passed to calculateDriveRoute. onCreate and onActivityResult
     * keep exactly one point in the start and end lists, and nothing in this class adds waypoints,
     * so routes run directly from start to end.
     */
    private List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Route overlays keyed by the strategy code as text; drawing under a key that already exists
     * replaces that entry.
     */
    private HashMap<String, RouteOverLay> routeMap = new HashMap<>();
    private boolean mCalculateSuccess = false;
    private boolean mChooseRouteSuccess = false;
    private LinearLayout typell1;
    private TextView typetitle1, typetime1, typedisance1;
    private LinearLayout typell2;
    private TextView typetitle2, typetime2, typedisance2;
    private LinearLayout typell3;
    private TextView typetitle3, typetime3, typedisance3;
    private boolean congestion, cost, hightspeed,
            avoidhightspeed;

    /**
     * currType is the row the user has selected; loadType is the strategy of the latest
     * calculation request. They differ while the chained loads run, and the route callback
     * compares them to decide whether to draw.
     */
    private int currType;
    private int loadType;
    /**
     * Strategy codes for the three rows, set once in initType: TYPE1 from the congestion flag,
     * TYPE2 from the highway flag, TYPE3 from the toll flag.
     */
    private int TYPE1, TYPE2, TYPE3;
    private String skuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field initialisers are replaced here by the intent extras, and both points are used
        // below to place markers and the camera, so the launching intent must supply them.
        sNaviLocation = getIntent().getParcelableExtra("poistart");
        eNaviLocation = getIntent().getParcelableExtra("poiend");
        skuName = getIntent().getStringExtra("skuname");
        sList.add(sNaviLocation);
        eList.add(eNaviLocation);
        setContentView(R.layout.activity_rest_calculate);
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestRouteShowActivity.this.finish();
            }
        });
        typell1 = (LinearLayout) findViewById(R.id.typell1);
        typetitle1 = (TextView) findViewById(R.id.typetitle1);
        typetime1 = (TextView) findViewById(R.id.typetime1);
        typedisance1 = (TextView) findViewById(R.id.typedisance1);

        typell2 = (LinearLayout) findViewById(R.id.typell2);
        typetitle2 = (TextView) findViewById(R.id.typetitle2);
        typetime2 = (TextView) findViewById(R.id.typetime2);
        typedisance2 = (TextView) findViewById(R.id.typedisance2);

        typell3 = (LinearLayout) findViewById(R.id.typell3);
        typetitle3 = (TextView) findViewById(R.id.typetitle3);
        typetime3 = (TextView) findViewById(R.id.typetime3);
        typedisance3 = (TextView) findViewById(R.id.typedisance3);
        typell1.setOnClickListener(this);
        typell2.setOnClickListener(this);
        typell3.setOnClickListener(this);

        mRouteMapView = (MapView) findViewById(R.id.navi_view);

        mRouteMapView.onCreate(savedInstanceState);

        mAmap = mRouteMapView.getMap();
        // Markers are created without a position and placed on the following lines; the click
        // listeners later compare marker positions with these two points to tell them apart from
        // station markers.
        mStartMarker = mAmap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start))));
        mEndMarker = mAmap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end))));
        mStartMarker.setPosition(new LatLng(sNaviLocation.getLatitude(), sNaviLocation.getLongitude()));
        mEndMarker.setPosition(new LatLng(eNaviLocation.getLatitude(), eNaviLocation.getLongitude()));
        mAmap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(sNaviLocation.getLatitude(), sNaviLocation.getLongitude())));
        mAmap.setOnMarkerClickListener(markerClickListener);
        mAmap.setOnInfoWindowClickListener(infoWindowClickListener);

        //获取AMapNavi实例
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // The listener has to be registered before initType, because initType starts the first
        // calculation and its result arrives through this activity's callbacks.
        mAMapNavi.addAMapNaviListener(this);
        initType();

    }

    /**
     * Uses exact double equality, so a marker matches only if it sits on exactly the same
     * coordinates as the point.
     */
    private boolean LatEqu(LatLng latLng, NaviLatLng naviLatLng) {

        return (latLng.latitude == naviLatLng.getLatitude() && latLng.longitude == naviLatLng.getLongitude());
    }

    /**
     * Tapping the info window of a station marker opens RefuelDetailActivity with the station id
     * as a string; tapping the start or end marker does nothing here.
     */
    private AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            LatLng latLng = marker.getPosition();
            if (!LatEqu(latLng, sNaviLocation) && !LatEqu(latLng, eNaviLocation)) {
                RefuelPoi oilStationBean = getPoi(latLng);
                if (oilStationBean != null)
                    startActivity(new Intent(RestRouteShowActivity.this, RefuelDetailActivity.class).putExtra("stationdataid", oilStationBean.stationId + ""));
            }
        }
    };
    /**
     * Finds the station at the tapped position and opens its detail screen. Returning true
     * consumes the click for non-endpoint markers, while the start and end markers return false
     * and keep the map's default handling.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LatLng latLng = marker.getPosition();
            if (!LatEqu(latLng, sNaviLocation) && !LatEqu(latLng, eNaviLocation)) {
                RefuelPoi oilStationBean = getPoi(latLng);
                if (oilStationBean != null)
                    startActivity(new Intent(RestRouteShowActivity.this, RefuelDetailActivity.class).putExtra("stationdataid", oilStationBean.stationId + ""));
                return true;
            }
            return false;
        }
    };

    /**
     * Turns the four preference flags into a strategy code, with multiple routes requested.
     * Conflicting combinations only show a toast; the code is still computed.
     */
    private int getType() {
        if (avoidhightspeed && hightspeed) {
            Toast.makeText(getApplicationContext(), "不走高速与高速优先不能同时为true.", Toast.LENGTH_LONG).show();
        }
        if (cost && hightspeed) {
            Toast.makeText(getApplicationContext(), "高速优先与避免收费不能同时为true.", Toast.LENGTH_LONG).show();
        }
        // Stays 0 if strategyConvert throws, and loadType ignores a type that is not positive, so
        // that row would never be calculated.
        int tp = 0;
        try {
            tp = mAMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tp;

    }

    /**
     * Records the requested strategy before starting the calculation, because
     * onCalculateRouteSuccess reads loadType to know which row the result belongs to.
     */
    private void loadType(int type) {
        this.loadType = type;
        if (type > 0) {
            mAMapNavi.calculateDriveRoute(sList, eList, wList, type);
        }

    }

    /**
     * Each flag is set just for one getType call and then reset, so every code reflects a single
     * preference. Selecting TYPE1 and loading it starts the chain that fills in all three rows.
     */
    private void initType() {
        clearRoute();
        congestion = true;
        TYPE1 = getType();
        congestion = false;

        hightspeed = true;
        TYPE2 = getType();
        // hightspeed is cleared before cost is set, and congestion was cleared after TYPE1, so
        // TYPE3 comes from the toll flag alone.
        hightspeed = false;
        cost = true;
        TYPE3 = getType();
        currType = TYPE1;
        loadType(TYPE1);
        setTypeView(TYPE1);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRouteMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mRouteMapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRouteMapView.onSaveInstanceState(outState);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Clears the point lists and overlays, then releases the map view and the navigation
        // instance.
        super.onDestroy();
        sList.clear();

        wList.clear();
        eList.clear();
        routeMap.clear();

        mRouteMapView.onDestroy();
        // The listener is removed before destroy, so no further route callbacks reach this
        // activity.
        mAMapNavi.removeAMapNaviListener(RestRouteShowActivity.this);
        mAMapNavi.destroy();

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }


    /**
     * 方法必须重写
     */

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {


    }

    @Override
    public void onReCalculateRouteForTrafficJam() {


    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    /**
     * 方法必须重写
     */

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        // With no route ids the method returns early, which also stops the chain: the remaining
        // strategies are not requested.
        int[] routeid = result.getRouteid();
        if (routeid.length == 0) {
            return;
        }
        int routeId = routeid[0];//获取id

        // Only the first returned route is used, even though getType asks for multiple routes.
        AMapNaviPath path2 = mAMapNavi.getNaviPaths().get(routeId);
        // Only the selected strategy is drawn. Its old station markers are removed first, and its
        // coordinates are sent for a station lookup.
        if (currType == loadType) {//判断类型是否刷新

            cleanMark();
            drawRoutes(currType + "", path2);
            List<NaviLatLng> coords = path2.getCoordList();
            if (coords != null) {
                loadMark(coords);
            }
        }

        if (path2 != null) {

            // Every completed strategy updates its own row, whether or not it is drawn.
            setResultData(loadType, path2);
        }

        // Chains the loads TYPE1 to TYPE2 to TYPE3. Clicking row 1 therefore also recalculates
        // rows 2 and 3, clicking row 2 also recalculates row 3, and row 3 ends the chain.
        if (loadType == TYPE1) {
            loadType(TYPE2);
        } else if (loadType == TYPE2) {
            loadType(TYPE3);
        }

    }

    private void setResultData(int type, AMapNaviPath aMapNaviPath) {
        // Time is in seconds and is split into days, hours and minutes. For example, 90061 s gives
        // 1 day, leaving 3661; 1 hour, leaving 61; and 1 minute, shown as 1天1小时1分钟. Distance is
        // whole kilometres by integer division, so 2500 m shows 2公里.
        int time = aMapNaviPath.getAllTime();
        int dis = aMapNaviPath.getAllLength() / 1000;
        int day, hour;
        StringBuffer sb = new StringBuffer();
        if ((day = time / dayM) > 0) {
            time -= day * dayM;
            sb.append(day).append("天");
        }
        if (time > 0 && (hour = time / HourM) > 0) {
            time -= hour * HourM;
            sb.append(hour).append("小时");
        }
        if (time > 0) {
            sb.append(time / 60).append("分钟");
        }
        // The row is chosen from the loadType field. If two strategy codes are equal, the first
        // matching row takes the result.
        if (this.loadType == TYPE1) {
            typetime1.setText(sb.toString());
            typedisance1.setText(dis + "公里");
        } else if (this.loadType == TYPE2) {
            typetime2.setText(sb.toString());
            typedisance2.setText(dis + "公里");
        } else if (this.loadType == TYPE3) {
            typetime3.setText(sb.toString());
            typedisance3.setText(dis + "公里");
        }
    }

    /**
     * Seconds per day and per hour, used by setResultData.
     */
    int dayM = 24 * 3600;
    int HourM = 3600;

    /**
     * 显示路线
     *
     * @param key
     * @param path
     */
    private void drawRoutes(String key, AMapNaviPath path) {
        // Removes every existing overlay from the map but leaves the entries in routeMap, then
        // flattens the camera tilt and adds the new route without traffic colouring.
        mCalculateSuccess = true;
        for (String routeKey : routeMap.keySet()) {
            RouteOverLay overLay = routeMap.get(routeKey);
            if (overLay != null) {
                overLay.removeFromMap();
            }
        }
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, this);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeMap.put(key, routeOverLay);
    }

    /**
     * Unlike drawRoutes, this also empties routeMap.
     */
    private void clearRoute() {
        for (String key : routeMap.keySet()) {
            RouteOverLay overLay = routeMap.get(key);
            overLay.removeFromMap();
        }
        routeMap.clear();
    }


    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }


    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult errorInfo) {
        mCalculateSuccess = false;
        Toast.makeText(getApplicationContext(), "" + "计算路线失败，errorcode＝" + errorInfo.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Resets all nine labels to black, then colours the selected row blue; a type matching no row
     * leaves all three black.
     */
    private void setTypeView(int type) {
        typetitle1.setTextColor(Color.BLACK);
        typetime1.setTextColor(Color.BLACK);
        typedisance1.setTextColor(Color.BLACK);
        typetitle2.setTextColor(Color.BLACK);
        typetime2.setTextColor(Color.BLACK);
        typedisance2.setTextColor(Color.BLACK);
        typetitle3.setTextColor(Color.BLACK);
        typetime3.setTextColor(Color.BLACK);
        typedisance3.setTextColor(Color.BLACK);

        if (type == TYPE1) {
            typetitle1.setTextColor(Color.BLUE);
            typetime1.setTextColor(Color.BLUE);
            typedisance1.setTextColor(Color.BLUE);
        } else if (type == TYPE2) {
            typetitle2.setTextColor(Color.BLUE);
            typetime2.setTextColor(Color.BLUE);
            typedisance2.setTextColor(Color.BLUE);
        } else if (type == TYPE3) {
            typetitle3.setTextColor(Color.BLUE);
            typetime3.setTextColor(Color.BLUE);
            typedisance3.setTextColor(Color.BLUE);
        }
    }

    /**
     * Selecting a row updates its colour and currType before loading, so the callback sees
     * currType equal to loadType and draws the route.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.typell1:
                setTypeView(TYPE1);
                currType = TYPE1;
                loadType(TYPE1);
                break;
            case R.id.typell2:
                setTypeView(TYPE2);
                currType = TYPE2;
                loadType(TYPE2);
                break;
            case R.id.typell3:
                setTypeView(TYPE3);
                currType = TYPE3;
                loadType(TYPE3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores results without a poi extra. Request code 100 replaces the start point and 200
        // replaces the end point, updating the marker and the single-entry list. The new route is
        // calculated only when a row is clicked next.
        if (data == null || data.getParcelableExtra("poi") == null) {
            return;
        }

        clearRoute();

        Poi poi = (Poi) data.getParcelableExtra("poi");
        if (requestCode == 100) {
            sNaviLocation = new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
            mStartMarker.setPosition(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
            sList.clear();
            sList.add(sNaviLocation);

        }
        if (requestCode == 200) {
            eNaviLocation = new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
            mEndMarker.setPosition(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
            eList.clear();
            eList.add(eNaviLocation);

        }

    }

    public void changeRoute() {

    }

    /**
     * Linear search by exact coordinates over the stations from the last lookup; returns null when
     * no station matches, and the click listeners then do nothing.
     */
    public RefuelPoi getPoi(LatLng latLng) {
        for (RefuelPoi oilStationBean : refuelPoiList) {
            if (oilStationBean.lat == latLng.latitude && oilStationBean.lng == latLng.longitude) {
                return oilStationBean;
            }
        }
        return null;
    }

    private List<RefuelPoi> refuelPoiList = new ArrayList<>();
    private ArrayList<Marker> markerArrayList = new ArrayList<>();

    private void cleanMark() {
        for (Marker marker : markerArrayList) {
            marker.remove();
        }
        markerArrayList.clear();
    }

    /**
     * Replaces the stored stations and their markers together, so getPoi always searches the same
     * stations that are on the map.
     */
    private void addMarks(List<RefuelPoi> refuelPois) {
        refuelPoiList.clear();
        refuelPoiList.addAll(refuelPois);
        cleanMark();
        ArrayList<MarkerOptions> markerOptionsArrayList = new ArrayList<>();
        for (RefuelPoi oilStationBean : refuelPoiList) {
            markerOptionsArrayList.add(getMarkPoint(oilStationBean));
        }
        ArrayList<Marker> markers = mAmap.addMarkers(markerOptionsArrayList, true);
        markerArrayList.addAll(markers);
    }

    private Bitmap getBitMap(String price) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_mark, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText("￥" + price);
        return createBitmap(view);
    }

    private Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * The station's price is shown as the title snippet and on a custom view icon, with the step
     * drawable used when no descriptor can be built from the view.
     */
    private MarkerOptions getMarkPoint(RefuelPoi stationBean) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(stationBean.lat, stationBean.lng));
        markerOption.title(stationBean.stationName);
        markerOption.snippet(stationBean.lvPrice);
        BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(getView(stationBean.lvPrice));
        if (fromView != null)
            markerOption.icon(fromView);
        else
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.step)));
        return markerOption;
    }

    private View getView(String price) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_mark, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText("￥" + price);
        return view;
    }

    /**
     * Upper limit on the number of route points sent to the station lookup.
     */
    private int maxPoi = 1200;

    // 路线点过多时删减，直到不超过 maxPoi
    private void cheakSize(List<NaviLatLng> list) {
        // step is size / (size − maxPoi). Removing an item shifts the next one into slot j without
        // counting it, so each cycle covers step + 1 original points and drops one. With 1500
        // points, step 5 drops about one in six (to about 1250), then step 25 gives about 1202,
        // then step 601 gives 1200. The recursion continues until the list is at most maxPoi.
        int size;
        if (list.size() > maxPoi) {
            int s = list.size();
            size = s / (s - maxPoi);
        } else {
            size = 0;
        }
        int index = 0;
        for (int j = 0; j < list.size(); j++) {
            if (size != 0 && index == size - 1) {
                list.remove(j);
                index = 0;
            } else {
                index++;
            }
        }

        if (list.size() > maxPoi) {
            cheakSize(list);
        }
    }

    /**
     * Thins the route's coordinate list in place, then sends it as a JSON array of {lng, lat}
     * objects with skuName. Stations are added only for a non-empty reply, and an error message is
     * shown as a toast.
     */
    private void loadMark(List<NaviLatLng> list) {
        cheakSize(list);
        JSONArray jsonArray = new JSONArray();
        for (NaviLatLng naviLatLng : list) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lng", naviLatLng.getLongitude());
            jsonObject.put("lat", naviLatLng.getLatitude());
            jsonArray.add(jsonObject);
        }
        HttpUtilImp.setGeolist(jsonArray.toJSONString(), skuName, new HttpUtilImp.CallBack<List<RefuelPoi>>() {
            @Override
            public void onSuccess(List<RefuelPoi> data) {
                if (null != data && data.size() > 0)
                    addMarks(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
