/*
 * Opens a navigation screen for one driving route between two points passed in the launching
 * intent. startSingleRoute packs the start and end coordinates as extras, and onCreate reads them
 * back into the inherited start and end lists and sets up the map view. When the navigation engine
 * reports it is ready, onInitNaviSuccess requests a drive route from those lists. When the route
 * succeeds, onCalculateRouteSuccess starts GPS navigation on it.
 */
package com.weltedor.driver_new_android.views.activitys;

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
     * The extra keys poistart and poiend must match the keys read back in onCreate.
     */
    public static void startSingleRoute(Context context, NaviLatLng poistart, NaviLatLng poiend) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("poistart", poistart);
        intent.putExtra("poiend", poiend);
        context.startActivity(intent);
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
        mAMapNaviView = (AMapNaviView)findViewById(R.id.navi_view);
        // The navigation view receives the saved state so it follows the activity lifecycle.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        //获取传递过来的起始点
        mStartLatlng = getIntent().getParcelableExtra("poistart");
        mEndLatlng = getIntent().getParcelableExtra("poiend");
        // Adds the two points to the inherited lists that calculateDriveRoute reads later.
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        // A tilt of 0 keeps the navigation map flat.
        viewOptions.setTilt(0);
        mAMapNaviView.setViewOptions(viewOptions);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // If strategyConvert throws, strategy stays 0 and the route is still requested with that
        // value.
        int strategy=0;
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
         super.onCalculateRouteSuccess(aMapCalcRouteResult);
        // NaviType.GPS guides by the device's real position.
        mAMapNavi.startNavi(NaviType.GPS);
    }
}
