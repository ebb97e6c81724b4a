/*
 * Opens AMap's built-in driving route page between two Poi points and acts as its
 * INaviInfoCallback. start() packs the points as "poistart" and "poiend" extras. initView reads
 * them back and passes them to AmapNaviPage with voice on. Every navigation callback is empty, and
 * each custom-view getter returns null, so no custom views are supplied. This activity stays
 * underneath with only a back button.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;

public class MapNaviActivity extends BaseActivity implements INaviInfoCallback {
    /**
     *
     * @param mCon
     * @param poiStart  起始点
     * @param poiEnd   结束点
     */
    public static void start(Context mCon, Poi poiStart, Poi poiEnd) {
        Intent intent = new Intent(mCon, MapNaviActivity.class);
        intent.putExtra("poistart", poiStart);
        intent.putExtra("poiend", poiEnd);
        mCon.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_map_navi;
    }

    @Override
    protected void initView() {
        super.initView();
        Poi poistart = getIntent().getParcelableExtra("poistart");
        Poi poiend = getIntent().getParcelableExtra("poiend");
        // The second constructor argument is null, and the route is calculated for driving.
        AmapNaviParams params = new AmapNaviParams(poistart, null, poiend, AmapNaviType.DRIVER);
        params.setUseInnerVoice(true);
        // The route page is launched with the application context, and this activity receives its
        // callbacks.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, this);
    }

    /**
     * Bound to the click listener by MapNaviActivity_ViewBinding.
     */
    @OnClick(R.id.refuel_pay_go_back)
    public void back() {
        finish();
    }

    /**
     * Every callback below is left empty, so navigation events have no effect here.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * Returning null supplies no custom navigation view; the two getters below do the same.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onStopSpeaking() {

    }
}
