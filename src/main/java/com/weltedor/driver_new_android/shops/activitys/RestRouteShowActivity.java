/*
 * Shows on an AMap map up to three driving routes between a start and an end point taken from the
 * launching Intent, each computed with a different strategy, and marks the gas stations a server
 * returns along the chosen route. onCreate gets the AMapNavi instance and calls
 * calculateAllRoutes, which derives three strategy codes and starts the first calculation.
 * onCalculateRouteSuccess fills in that option's time and distance and starts the next strategy,
 * so the calculations run one after another in the order 1, 2, 3. Only the result whose strategy
 * equals selectedStrategy is drawn; its coordinates, thinned to at most 1200 points, go to
 * OrderApi to fetch stations. Tapping an option selects it and recalculates, and tapping a station
 * marker opens that station's detail screen.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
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
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.model.refule.RefuelPoi;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.common.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按三种策略展示驾车路线及沿途加油站
 */

public class RestRouteShowActivity extends Activity
        implements AMapNaviListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Gets each Activity lifecycle call below (create, resume, pause, save state, destroy), as the
     * AMap SDK requires of a MapView.
     */
    private MapView mapView;
    private AMap aMap;

    /**
     * Views of the three route options: index n belongs to strategyn. highlightOption and
     * updateRouteInfo pick one by comparing a strategy code with strategy1..3.
     */
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;

    private TextView time1View;
    private TextView time2View;
    private TextView time3View;

    private TextView distance1View;
    private TextView distance2View;
    private TextView distance3View;

    private LinearLayout option1Layout;
    private LinearLayout option2Layout;
    private LinearLayout option3Layout;


    /**
     * These markers are moved, not recreated, when the start or end changes. The click listeners
     * compare against startPoint and endPoint to tell them apart from station markers.
     */
    private Marker startMarker;
    private Marker endMarker;


    /**
     * Replaced in onCreate by the "poiend" and "poistart" extras before the map or the engine
     * reads them.
     */
    private NaviLatLng endPoint = new NaviLatLng(39.955846, 116.352765);
    private NaviLatLng startPoint = new NaviLatLng(39.925041, 116.437901);
    /**
     * Each list holds one point and is passed to calculateDriveRoute. viaPoints is never filled in
     * this class, so routes have no waypoints.
     */
    private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> viaPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

    private AMapNavi naviEngine;
    /**
     * Route overlays keyed by the strategy code as a string. drawRoute replaces the entry for its
     * key; clearRouteOverlays takes every overlay off the map and empties the map.
     */
    private HashMap<String, RouteOverLay> routeOverlays = new HashMap<String, RouteOverLay>();

    private boolean calculating = false;
    /**
     * Strategy codes from computeStrategy: 1 avoids congestion, 2 avoids tolls, 3 prefers
     * highways. A value of 0 means no code could be derived, and calculateRoute then does nothing.
     */
    private int strategy1;
    private int strategy2;
    private int strategy3;
    /**
     * selectedStrategy is the option the user picked and the only one drawn. currentStrategy is
     * the one last passed to calculateRoute; onCalculateRouteSuccess reads it to decide which
     * option a result fills.
     */
    private int selectedStrategy;
    private int currentStrategy;
    private boolean pendingFlag = false;

    // 驾车路线规划策略
    private boolean avoidCongestion;
    private boolean avoidToll;
    private boolean highwayPriority;
    /**
     * Never set in this class, so every strategy is derived with avoidHighway false.
     */
    private boolean avoidHighway;

    /**
     * Uses the same lookup as markerClickListener: start and end markers are ignored, and a
     * station marker opens RefuelDetailActivity with its stationId as a string extra.
     */
    private AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            LatLng latLng = marker.getPosition();
            if (isSamePosition(latLng, startPoint) || isSamePosition(latLng, endPoint)) {
                return;
            }

            RefuelPoi station = findStationAt(latLng);
            if (station != null) {
                RestRouteShowActivity.this.startActivity(new Intent(RestRouteShowActivity.this, RefuelDetailActivity.class).putExtra("stationdataid", station.stationId + ""));
            }
        }
    };

    /**
     * Uses exact double equality, so a match needs the marker's coordinates to be identical to the
     * point's, not merely close.
     */
    private boolean isSamePosition(LatLng latLng, NaviLatLng poi) {
        return latLng.latitude == poi.getLatitude() && latLng.longitude == poi.getLongitude();
    }

    /**
     * Returning false for the start and end markers leaves the click to the map's default
     * handling. Returning true for any other marker consumes the click, whether or not a station
     * matched.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LatLng latLng = marker.getPosition();
            if (isSamePosition(latLng, startPoint) || isSamePosition(latLng, endPoint)) {
                return false;
            }

            RefuelPoi station = findStationAt(latLng);
            if (station != null) {
                RestRouteShowActivity.this.startActivity(new Intent(RestRouteShowActivity.this, RefuelDetailActivity.class).putExtra("stationdataid", station.stationId + ""));
            }
            return true;
        }
    };


    /**
     * 86400 and 3600 seconds; updateRouteInfo uses them to split a route time into days and hours.
     */
    int secondsPerDay = 24 * 60 * 60;
    int secondsPerHour = 60 * 60;


    /**
     * The stations currently shown. findStationAt searches this list, and showStations replaces
     * its contents with each non-empty server response.
     */
    private List<RefuelPoi> stations = new ArrayList<>();

    /**
     * Scans the list in order with exact coordinate equality and returns the first station at that
     * position, or null when none matches.
     */
    public RefuelPoi findStationAt(LatLng latLng) {
        for (RefuelPoi p : stations) {
            if (p.lat == latLng.latitude && p.lng == latLng.longitude) {
                return p;
            }
        }
        return null;
    }

    /**
     * Old station markers are removed before new ones are added, so markers of an earlier response
     * do not stay on the map. stationMarkers keeps the added markers for the next clear.
     */
    private void showStations(List<RefuelPoi> refuelPois) {
        stations.clear();
        stations.addAll(refuelPois);
        clearStationMarkers();
        ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        for (RefuelPoi station : stations) {
            markerOptions.add(createMarkerOptions(station));
        }

        ArrayList<Marker> maks = aMap.addMarkers(markerOptions, true);
        stationMarkers.addAll(maks);
    }

    /**
     * From the "skuname" extra; sent with every station request.
     */
    private String skuName;

    /**
     * Acts only when the result carries a "poi" extra. Request code 100 replaces the start and 200
     * replaces the end; any other code only clears the route overlays. Each point list is emptied
     * and given the one new point, so the next calculateRoute uses it, and the matching marker is
     * moved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Parcelable p = data.getParcelableExtra("poi");
            if (null != p) {
                clearRouteOverlays();
                Poi poi = data.getParcelableExtra("poi");
                if (requestCode == 100) {
                    startPoint = new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
                    startMarker.setPosition(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
                    startPoints.clear();
                    startPoints.add(startPoint);
                }

                if (requestCode == 200) {
                    endPoint = new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
                    endMarker.setPosition(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
                    endPoints.clear();
                    endPoints.add(endPoint);
                }
            }
        }


    }

    /**
     * Each marker is removed from the map before the list is emptied, since clearing the list
     * alone would leave the markers drawn.
     */
    private void clearStationMarkers() {
        for (Marker maker : stationMarkers) {
            maker.remove();
        }
        stationMarkers.clear();
    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Clears the calculating flag and shows the error code. No next strategy is started here, so
     * options not yet calculated keep their old text.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult errorInfo) {
        this.calculating = false;
        Toast.makeText(getApplicationContext(), "计算路线失败，errorcode＝" + errorInfo.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        int[] ids = result.getRouteid();
        // An empty id array returns early, and that also ends the chain of strategy calculations.
        if (ids.length == 0) {
            return;
        }

        if (naviEngine == null) {
            return;
        }

        // Only the first route id is used; getNaviPaths maps route ids to paths.
        AMapNaviPath path = naviEngine.getNaviPaths().get(ids[0]);
        // Draw-and-fetch runs only for the selected strategy, so calculations of the other options
        // update their text without changing the map.
        if (selectedStrategy == currentStrategy) {
            // Station markers of the earlier route are removed before the new request, so an empty
            // or failed response leaves no stations shown.
            clearStationMarkers();
            drawRoute("" + selectedStrategy, path);

            List<NaviLatLng> list = path.getCoordList();
            if (list != null) {
                requestStations(list);
            }
        }

        if (path != null) {
            updateRouteInfo(currentStrategy, path);
        }

        // Chains strategy 1 to 2 to 3 and stops after 3. A click on option 2 therefore runs 2 and
        // then 3, and a click on option 1 runs all three again.
        if (currentStrategy == strategy1) {
            calculateRoute(strategy2);
        } else if (currentStrategy == strategy2) {
            calculateRoute(strategy3);
        }
    }

    /**
     * Thins the coordinates in place, serialises them as a JSON array of {lng, lat} objects, and
     * sends them with skuName. A null or empty result changes nothing, and an error message is
     * shown as a toast.
     */
    private void requestStations(List<NaviLatLng> list) {
        thinPoints(list);

        JSONArray points = new JSONArray();
        for (NaviLatLng latLng : list) {
            JSONObject pt = new JSONObject();
            pt.put("lng", latLng.getLongitude());
            pt.put("lat", latLng.getLatitude());
            points.add(pt);
        }

        final String data = points.toJSONString();

        OrderApi.getRouteStations(data, skuName, new OrderApi.ApiCallback<List<RefuelPoi>>() {
            @Override
            public void onSuccess(List<RefuelPoi> result) {
                if (null != result && result.size() > 0) {
                    showStations(result);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(MyApplication.getContext(), msg);
            }
        });

    }


    /**
     * Upper bound on the number of route points sent in one station request.
     */
    private int maxPointCount = 1200;

    /**
     * Removes points from the given list until at most maxPointCount remain; lists of 1200 or
     * fewer are left alone. step = size / (size - max): for 1500 points it is 5, so the point
     * reached when the counter hits 4 is removed. After a removal the next point shifts onto index
     * i, which the loop then passes over, so about one point in six goes and 1250 remain. The
     * method then recurses with step 25, 601 and 1201, through 1202 and 1201 down to 1200.
     */
    private void thinPoints(List<NaviLatLng> points) {
        int step = 0;
        if (points.size() > maxPointCount) {
            step = points.size() / (points.size() - maxPointCount);
        }

        int from = 0;
        for (int i = 0; i < points.size(); ++i) {
            if (step != 0 && from == step - 1) {
                points.remove(i);
                from = 0;
                continue;
            }
            from++;
        }

        if (points.size() > maxPointCount) {
            thinPoints(points);
        }

    }

    /**
     * Markers added by showStations, kept so that clearStationMarkers can take them off the map.
     */
    private ArrayList<Marker> stationMarkers = new ArrayList<>();

    /**
     * 按给定策略计算驾车路线
     */
    private void calculateRoute(int strategy) {
        // Set even when nothing is calculated, because onCalculateRouteSuccess reads it to route a
        // result. A strategy of 0, from a failed computeStrategy, starts no calculation.
        currentStrategy = strategy;
        if (strategy > 0 && naviEngine != null) {
            naviEngine.calculateDriveRoute(startPoints, endPoints, viaPoints, strategy);
        }
    }

    /**
     * These AMapNaviListener navigation callbacks are empty. This screen only calculates routes
     * and never starts navigation in the shown code.
     */
    @Override
    public void onGetNavigationText(int arg0, String arg1) {
    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onStartNavi(int arg0) {
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] publicBusAMapNaviTrafficFacilityInfos) {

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
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * The int[] and int overloads are left empty; only the AMapCalcRouteResult versions act.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapCameraInfo,
                                         AMapNaviCameraInfo aMapCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreas) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo arg0) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
    }


    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    /**
     * The option is highlighted and made the selected one before the calculation starts. When the
     * callback runs, selectedStrategy equals currentStrategy, so the result is drawn and stations
     * are fetched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.typell1:
                highlightOption(strategy1);
                selectedStrategy = strategy1;
                calculateRoute(selectedStrategy);
                break;
            case R.id.typell2:
                highlightOption(strategy2);
                selectedStrategy = strategy2;
                calculateRoute(selectedStrategy);
                break;
            case R.id.typell3:
                highlightOption(strategy3);
                selectedStrategy = strategy3;
                calculateRoute(selectedStrategy);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * The Intent must carry "poistart" and "poiend" as NaviLatLng extras, because both are
     * dereferenced below to place the markers and the camera.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPoint = getIntent().getParcelableExtra("poistart");
        endPoint = getIntent().getParcelableExtra("poiend");
        skuName = getIntent().getStringExtra("skuname");
        startPoints.add(startPoint);
        endPoints.add(endPoint);

        setContentView(R.layout.activity_rest_calculate);
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        option1Layout = (LinearLayout) findViewById(R.id.typell1);
        title1View = (TextView) findViewById(R.id.typetitle1);
        time1View = (TextView) findViewById(R.id.typetime1);
        distance1View = (TextView) findViewById(R.id.typedisance1);

        option2Layout = (LinearLayout) findViewById(R.id.typell2);
        title2View = (TextView) findViewById(R.id.typetitle2);
        time2View = (TextView) findViewById(R.id.typetime2);
        distance2View = (TextView) findViewById(R.id.typedisance2);


        option3Layout = (LinearLayout) findViewById(R.id.typell3);
        title3View = (TextView) findViewById(R.id.typetitle3);
        time3View = (TextView) findViewById(R.id.typetime3);
        distance3View = (TextView) findViewById(R.id.typedisance3);

        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);


        mapView = (MapView) findViewById(R.id.navi_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        startMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start))));

        endMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end))));


        startMarker.setPosition(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        endMarker.setPosition(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(startPoint.getLatitude(), startPoint.getLongitude())));

        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);

        // If getInstance throws, naviEngine stays null, every strategy computes to 0 and no route
        // is requested.
        try {
            naviEngine = AMapNavi.getInstance(getApplicationContext());
            naviEngine.addAMapNaviListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        calculateAllRoutes();
    }

    /**
     * 算路
     */
    private void calculateAllRoutes() {
        // The flags are switched one at a time so that each strategy sets one preference. The
        // order matters because computeStrategy reads the fields: avoidToll must be false again
        // before highwayPriority is set, or computeStrategy shows its conflict toast.
        clearRouteOverlays();

        avoidCongestion = true;
        strategy1 = computeStrategy();

        avoidCongestion = false;
        avoidToll = true;
        strategy2 = computeStrategy();

        avoidToll = false;
        highwayPriority = true;
        strategy3 = computeStrategy();


        // Only strategy1 is started here; the success callback chains strategies 2 and 3.
        selectedStrategy = strategy1;
        calculateRoute(strategy1);
        highlightOption(strategy1);
    }

    private void clearRouteOverlays() {
        for (String name : routeOverlays.keySet()) {
            RouteOverLay overLay = routeOverlays.get(name);
            overLay.removeFromMap();
        }
        routeOverlays.clear();
    }

    /**
     * Sets all three options to black, then colours the one whose code equals strategy blue. A
     * code that matches none leaves all three black, and if two strategies share a code the
     * earlier option is the one coloured.
     */
    private void highlightOption(int strategy) {
        title1View.setTextColor(Color.BLACK);
        time1View.setTextColor(Color.BLACK);
        distance1View.setTextColor(Color.BLACK);

        title2View.setTextColor(Color.BLACK);
        time2View.setTextColor(Color.BLACK);
        distance2View.setTextColor(Color.BLACK);

        title3View.setTextColor(Color.BLACK);
        time3View.setTextColor(Color.BLACK);
        distance3View.setTextColor(Color.BLACK);


        if (strategy == strategy1) {
            title1View.setTextColor(Color.BLUE);
            time1View.setTextColor(Color.BLUE);
            distance1View.setTextColor(Color.BLUE);
        } else if (strategy == strategy2) {
            title2View.setTextColor(Color.BLUE);
            time2View.setTextColor(Color.BLUE);
            distance2View.setTextColor(Color.BLUE);
        } else if (strategy == strategy3) {
            title3View.setTextColor(Color.BLUE);
            time3View.setTextColor(Color.BLUE);
            distance3View.setTextColor(Color.BLUE);
        }
    }


    /**
     * Formats the time as days, hours and minutes and the distance as whole kilometres, with
     * truncation. For example, 90061 s gives 1 day with 3661 s left, then 1 hour with 61 s left,
     * then 1 minute: 1天1小时1分钟. 12999 m shows as 12公里. A remainder under 60 s prints 0分钟, and
     * exactly 0 s prints no time. The option is picked from currentStrategy, not from the strategy
     * argument.
     */
    private void updateRouteInfo(int strategy, AMapNaviPath path) {
        int seconds = path.getAllTime();
        int km = path.getAllLength() / 1000;
        StringBuffer sb = new StringBuffer();
        int t = 0;

        t = seconds / secondsPerDay;
        if (t > 0) {
            seconds -= t * secondsPerDay;
            sb.append(t);
            sb.append("天");
        }

        // t is reset so that the hour subtraction below happens only when an hour part was
        // appended.
        t = 0;
        if (seconds >= secondsPerHour) {
            t = seconds / secondsPerHour;
            sb.append(t);
            sb.append("小时");
        }

        if (t > 0) {
            seconds -= t * secondsPerHour;
        }

        if (seconds > 0) {
            sb.append(seconds / 60);
            sb.append("分钟");
        }

        if (currentStrategy == strategy1) {
            time1View.setText(sb.toString());
            distance1View.setText(km + "公里");
        } else if (currentStrategy == strategy2) {
            time2View.setText(sb.toString());
            distance2View.setText(km + "公里");
        } else if (currentStrategy == strategy3) {
            time3View.setText(sb.toString());
            distance3View.setText(km + "公里");
        }
    }


    /**
     * The price label is used as the icon; if fromView returns null, the step drawable is used
     * instead. Title and snippet carry the name and price for the info window.
     */
    private MarkerOptions createMarkerOptions(RefuelPoi station) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(station.lat, station.lng));
        options.title(station.stationName);
        options.snippet(station.lvPrice);
        BitmapDescriptor des = BitmapDescriptorFactory.fromView(createPriceView(station.lvPrice));
        if (des != null) {
            options.icon(des);
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.step)));

        }
        return options;
    }

    /**
     * Renders the view through its drawing cache.
     */
    private Bitmap viewToBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * Builds the same ￥-prefixed label as createPriceView but returns it as a bitmap.
     */
    private Bitmap createPriceBitmap(String price) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_mark, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("￥" + price);
        return viewToBitmap(view);
    }

    /**
     * Inflated without a parent; BitmapDescriptorFactory.fromView draws it when the marker icon is
     * made.
     */
    private View createPriceView(String price) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_mark, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("￥" + price);
        return view;
    }

    /**
     * 画路径
     */
    private void drawRoute(String routeKey, AMapNaviPath path) {
        // Takes every stored overlay off the map but leaves it in routeOverlays until its key is
        // overwritten, so only the new route is drawn. Tilt is reset to 0 for a flat view, and
        // traffic colouring is turned off.
        calculating = true;
        RouteOverLay mRouteOverLay = null;
        for (String key : routeOverlays.keySet()) {
            mRouteOverLay = routeOverlays.get(key);
            if (mRouteOverLay != null) {
                mRouteOverLay.removeFromMap();
            }
        }

        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        mRouteOverLay = new RouteOverLay(aMap, path, this);
        mRouteOverLay.setTrafficLine(false);
        mRouteOverLay.addToMap();

        routeOverlays.put(routeKey, mRouteOverLay);
    }


    /**
     * Warns when highwayPriority and avoidToll are both set but still converts the flags. Returns
     * 0 when naviEngine is null or strategyConvert throws, which calculateRoute treats as having
     * no strategy.
     */
    private int computeStrategy() {
        if (highwayPriority && avoidToll) {
            Toast.makeText(this.getApplicationContext(), "高速优先与避免收费不能同时为true.", Toast.LENGTH_LONG).show();
        }

        int strategy = 0;
        try {
            // 最后一个参数为true时代表多策略算路
            if (naviEngine != null) {
                strategy = naviEngine.strategyConvert(avoidCongestion, avoidHighway, highwayPriority, avoidToll, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strategy;
    }


    /**
     * Clears the point lists and overlays, unregisters this listener, then calls AMapNavi.destroy;
     * naviEngine is not used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        startPoints.clear();
        viaPoints.clear();
        endPoints.clear();
        routeOverlays.clear();
        mapView.onDestroy();

        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(this);
        }
        AMapNavi.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    public void emptyHook() {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {

    }

    @Override
    public void onPlayRing(int i) {

    }
}
