/*
 * Plans driving routes between a start and an end point and lists the fuel stations along the
 * chosen route, filtered by one fuel name. The start comes from the launching waybill or, when it
 * is absent, from a one-shot device location. The end comes from the intent or from the location
 * search screen. Each of these sources sets mFrom or mTo and then calls planRoute, which does
 * nothing until both are set. planRoute fetches the routes, hands them to the route popup and
 * shows the first one; showRoute then lists that route's stations.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.DrivingRoutePlanDataBean;
import com.weltedor.driver_new_android.oil.bean.DrivingRoutePlanPathDataBean;
import com.weltedor.driver_new_android.oil.bean.DrivingRoutePlanResultDataBean;
import com.weltedor.driver_new_android.oil.bean.GetGeoListDataBean;
import com.weltedor.driver_new_android.oil.pop.SelectDrivingRoutePlanResultPop;
import com.weltedor.driver_new_android.oil.request.GetDrivingRequest;
import com.weltedor.driver_new_android.oil.request.GetStationListByPathRequest;
import com.weltedor.location.LocationClient;
import com.weltedor.location.LocationUtils;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 沿途油站：规划起点到终点的驾车路线，列出所选路线沿途的加油/加气站
 */
public class PetrolStationRoutePlanActivity extends NormalActivity implements OnLocationClientListener {

    /**
     * Intent extra keys shared by the start methods and initCreate; the two LatLng extras go in as
     * Parcelables.
     */
    private static final String KEY_FROM_ADDRESS = "fromAddress";
    private static final String KEY_FROM = "from";
    private static final String KEY_TO_ADDRESS = "toAddress";
    private static final String KEY_TO = "to";
    private static final String KEY_SKU_NAME = "skuName";

    /**
     * From a waybill: its loading and unloading places.
     */
    public static void start(BaseActivity activity, String fromAddress, LatLng from, String toAddress, LatLng to) {
        // Passes no fuel name, so initCreate falls back to "0#" for the station search.
        start(activity, fromAddress, from, toAddress, to, null, null, 0);
    }

    /**
     * From a waybill with its fuel: the stations along the route are those of that fuel.
     *
     * @param oilCode fuel code (2001 0#柴油, 4001 LNG, 4002 CNG, empty for charging)
     * @param oilType 0 diesel, 1 LNG, 3 charging, other CNG
     */
    public static void start(BaseActivity activity, String fromAddress, LatLng from, String toAddress, LatLng to,
                             String oilCode, String oilName, int oilType) {
        Intent intent = new Intent(activity, PetrolStationRoutePlanActivity.class);
        intent.putExtra(KEY_FROM_ADDRESS, fromAddress);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_TO_ADDRESS, toAddress);
        intent.putExtra(KEY_TO, to);
        intent.putExtra(KEY_SKU_NAME, oilName);
        activity.startActivity(intent);
    }

    /**
     * From the station list: the route starts here and the driver picks where it ends.
     *
     * @param proCode  province code of the list's region
     * @param oilName  the fuel the list is filtered by (its stations' sku name)
     * @param isGas    gas stations rather than petrol stations
     */
    public static void start(BaseActivity activity, String proCode, String oilName, boolean isGas) {
        // No start or end point is put in, so the screen locates the device for the start and
        // shows "请选择终点" until the driver picks an end.
        Intent intent = new Intent(activity, PetrolStationRoutePlanActivity.class);
        intent.putExtra(KEY_SKU_NAME, oilName);
        activity.startActivity(intent);
    }

    private TextView mTvStartAddress;
    private TextView mTvEndAddress;
    private TextView mTvRoutePlanInfo;
    private SelectDrivingRoutePlanResultPop mRoutePlanPop;
    private BaseQuickAdapter<GetGeoListDataBean.DataBean, BaseViewHolder> mStationsAdapter;
    /**
     * Created only when no start point came in, and released in onDestroy.
     */
    private LocationClient mLocationClient;

    /**
     * Route endpoints. Either one stays null until it arrives from the intent, the location fix or
     * the end-point search, and planRoute waits for both.
     */
    private LatLng mFrom;
    private LatLng mTo;
    private String mSkuName;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_petrol_station_route_plan;
    }

    @Override
    protected void initView() {
        setPageTitle("沿途油站");
        mTvStartAddress = findViewById(R.id.tv_start_address);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        mTvRoutePlanInfo = findViewById(R.id.tv_route_plan_info);
        RecyclerView rvStations = findViewById(R.id.rv_petrol_stations_list);
        rvStations.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the station name, then its sku name and price joined as "<sku> ¥<price>".
        rvStations.setAdapter(mStationsAdapter = new BaseQuickAdapter<GetGeoListDataBean.DataBean, BaseViewHolder>(R.layout.layout_route_petrol_station_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetGeoListDataBean.DataBean item) {
                helper.setText(R.id.tv_station_name, item.getStationName())
                        .setText(R.id.tv_station_price, item.getSkuName() + " ¥" + item.getLvPrice());
            }
        });
        mStationsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetGeoListDataBean.DataBean station = mStationsAdapter.getData().get(position);
            LocationUtils.jumpMapApp(getActivity(), station.getLat(), station.getLng());
        });
        // Picking a route in the popup goes straight to showRoute, the same path planRoute takes
        // for the first route.
        mRoutePlanPop = new SelectDrivingRoutePlanResultPop(getContext(), this::showRoute);
        setOnClickListener(R.id.tv_end_address, R.id.tv_route_plan_info);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mFrom = getIntent().getParcelableExtra(KEY_FROM);
        mTo = getIntent().getParcelableExtra(KEY_TO);
        mSkuName = getString(KEY_SKU_NAME);
        // A missing fuel name defaults to "0#", so every station request carries a sku name.
        if (mSkuName == null) {
            mSkuName = "0#";
        }
        // The end label comes from the intent only when an end point came with it; otherwise it
        // prompts the driver to choose one.
        mTvEndAddress.setText(mTo != null ? getString(KEY_TO_ADDRESS) : "请选择终点");
        // With a start point the route is planned at once. Without one, the start is the device's
        // position, fixed once and delivered to locationResult.
        if (mFrom != null) {
            mTvStartAddress.setText(getString(KEY_FROM_ADDRESS));
            planRoute();
        } else {
            mTvStartAddress.setText("我的位置");
            mLocationClient = LocationClient.getInstance(getContext(), this);
            mLocationClient.startOnceLocation(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.release();
        }
    }

    @Override
    public void locationResult(int state, double latitude, double longitude) {
        // Any state other than 0 is a failed fix, so mFrom stays null and nothing is planned.
        // Picking an end point later asks for a new fix through planRoute.
        if (state != 0) {
            ToastUtils.show(Mode.ERROR, "定位失败，请开启定位后重试");
            return;
        }
        mFrom = new LatLng(latitude, longitude);
        planRoute();
    }

    /**
     * 规划驾车路线（默认选中第一条）
     */
    private void planRoute() {
        // Returns until both ends are known. If only the start is missing and the screen uses the
        // device location, an earlier fix failed or is still pending, so a new one-shot fix is
        // started. Its result re-enters here through locationResult.
        if (mFrom == null || mTo == null) {
            if (mFrom == null && mTo != null && mLocationClient != null) {
                mLocationClient.startOnceLocation(true);
            }
            return;
        }
        NetUtils.getInstance().startRequest(new GetDrivingRequest(getActivity(), mFrom, mTo), getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                List<DrivingRoutePlanPathDataBean> paths = GsonUtils.format(result, DrivingRoutePlanDataBean.class).getData().getPaths();
                List<DrivingRoutePlanResultDataBean> routes = new ArrayList<>();
                // Each returned path becomes a route whose planId is its index, so the first path
                // is plan 0.
                for (int i = 0; i < paths.size(); i++) {
                    routes.add(new DrivingRoutePlanResultDataBean(i, paths.get(i)));
                }
                // The popup gets the list before the empty check, so an empty answer also replaces
                // the routes of an earlier plan; the station list is left as it was.
                mRoutePlanPop.setData(routes);
                if (routes.isEmpty()) {
                    mTvRoutePlanInfo.setText("未规划出路线");
                    return;
                }
                // The first route is marked selected and its stations are fetched at once.
                routes.get(0).setSelected(true);
                showRoute(routes.get(0));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.show(Mode.ERROR, errorMsg);
            }
        });
    }

    /**
     * 显示路线信息并获取沿途油站
     */
    private void showRoute(DrivingRoutePlanResultDataBean route) {
        // Plan numbers are shown one-based: planId 0 reads "方案1：<distance> · <duration>".
        mTvRoutePlanInfo.setText("方案" + (route.getPlanId() + 1) + "：" + route.getDistance() + " · " + route.getDuration());
        // The request carries the fuel name and the route's polyline points, with all steps'
        // points in order.
        GetStationListByPathRequest request = new GetStationListByPathRequest(getActivity(), mSkuName).setRouteData(route.getPoints());
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                // setNewData replaces the rows, so the list shows only the stations of the route
                // just chosen.
                mStationsAdapter.setNewData(GsonUtils.format(result, GetGeoListDataBean.class).getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.show(Mode.ERROR, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_route_plan_info) {
            mRoutePlanPop.showAsDropDown(view);
        } else if (id == R.id.tv_end_address) {
            PetrolStationLocationSearchActivity.start(getCurrentActivity(), 1, (resultCode, data) -> {
                // The end point changes only on RESULT_OK with a "pointInfo" extra; a cancelled
                // search keeps the current end and route.
                if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("pointInfo") != null) {
                    mTo = data.getParcelableExtra("pointInfo");
                    mTvEndAddress.setText(data.getStringExtra("address"));
                    // Replans with the new end. If the start is still unknown, planRoute asks for
                    // a location fix instead.
                    planRoute();
                }
            });
        }
    }
}
