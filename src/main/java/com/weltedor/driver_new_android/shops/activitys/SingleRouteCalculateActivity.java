/*
 * Opens a navigation screen for a start and end passed in by launch and calculates one
 * congestion-avoiding driving route once onInitNaviSuccess fires. As soon as that route succeeds,
 * it starts real GPS navigation. The engine, the view and the point lists are inherited; this
 * class fills the lists in onCreate and drives the sequence onInitNaviSuccess, then
 * calculateDriveRoute, then onCalculateRouteSuccess.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.map.BaseActivity;

public class SingleRouteCalculateActivity extends BaseActivity {
    /**
     * Uses the same "poistart" and "poiend" extra keys that RestRouteShowActivity reads.
     */
    public static void launch(Context context, NaviLatLng p1, NaviLatLng p2) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("poistart", p1);
        intent.putExtra("poiend", p2);
        context.startActivity(intent);
    }


    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);

        if (null != navi) {
            navi.startNavi(NaviType.GPS);  // 开始实时导航
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navi);
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (AMapNaviView) findViewById(R.id.navi_view);
        mapView.onCreate(savedInstanceState);
        mapView.setAMapNaviViewListener(this);
        // The "poistart" point is stored in endPoint and added to wayPoints, which is passed as
        // the start list below. The "poiend" point goes through startPoint into avoidPoints, which
        // is passed as the end list.
        endPoint = getIntent().getParcelableExtra("poistart");
        startPoint = getIntent().getParcelableExtra("poiend");
        wayPoints.add(endPoint);
        avoidPoints.add(startPoint);
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setTilt(0);
        mapView.setViewOptions(options);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if (navi != null) {

            int strategy = 0;
            try {
                // Flags: avoid congestion only, with the last argument false for a single route.
                // The strategy stays 0 if the conversion throws.
                strategy = navi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            navi.calculateDriveRoute(wayPoints, avoidPoints, routePoints, strategy);
        }
    }
}
