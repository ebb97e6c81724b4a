/*
 * Opens AMap's built-in driving route page for a start and end point passed in the launch intent.
 * showRouteActivity packs both Poi objects as parcelable extras, and initView reads them back.
 * initView then hands them to AmapNaviPage with no waypoints and the SDK's own voice prompts. The
 * activity registers itself as the navigation callback but ignores every event and supplies no
 * custom views. Its own layout offers a back button that finishes it.
 */
package com.weltedor.driver_new_android.views.activitys;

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
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;

public class MapNaviActivity extends BaseActivity implements INaviInfoCallback {

    /**
     * 启动页面
     */
    public static void showRouteActivity(Context context, Poi poi, Poi poiEnd) {
        // The keys "poistart" and "poiend" must match the ones initView reads.
        Intent intent = new Intent(context, MapNaviActivity.class);
        intent.putExtra("poistart", poi);
        intent.putExtra("poiend", poiEnd);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields null here, and that null is handed to the SDK as it is.
        Poi start = getIntent().getParcelableExtra("poistart");
        Poi end = getIntent().getParcelableExtra("poiend");
        //第一个参数表示路径规划的起点信息，第二个参数表示路径规划的途经点信息，第三个参数表示路径规划的终点信息，第四个参数表示使用的导航类型
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
        //设置使用内置tts
        params.setUseInnerVoice(true);

        // The route page is started with the application context and this activity as
        // INaviInfoCallback, so navigation events arrive in the empty methods below.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, this);

    }

    /**
     * Navigation events are received but not acted on.
     */
    @Override
    public void onArriveDestination(boolean arrive) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public View getCustomMiddleView() {
        // Returning null from the three view hooks adds no custom views to the navigation page.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_map_navi;
    }


    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }
    @Override
    public void onStopSpeaking() {

    }
    @Override
    public void onReCalculateRoute(int i) {

    }

    /**
     * MapNaviActivity_ViewBinding binds this through a debounced click listener.
     */
    @OnClick(R.id.refuel_pay_go_back)
    public void back(){
        finish();
    }

}
