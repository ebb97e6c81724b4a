/*
 * Shows the driver's live position on an AMap map beside a shaded circle around the order's
 * destination, and lets arrival be confirmed only from inside that circle. The destination, radius
 * in kilometres, order id and cargo type come from the intent. onMyLocationChange stores the
 * latest coordinates in fields and reverse-geocodes them into the address text. The arrive button
 * asks for location permission, then handleLocationPermission tests the stored position against
 * the circle. For cargo type "5" it opens the unloading screen; otherwise it posts the arrival to
 * the server. A successful arrival posts a refresh event and closes the page, and any
 * OrderListRefreshEvent on the bus also closes it.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.event.OrderListRefreshEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.GpsHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SongdaDetailActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

  @SuppressLint("SetTextI18n")
  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    // Only rCode 1000 with a non-null formatted address updates the text; any other result leaves
    // the previous address shown.
    if (rCode == 1000) {
      if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
        String addressNowName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        addressText.setText("" + addressNowName);
      }
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  @Override
  public int setBaseView() {
    return R.layout.activity_songda_detail;
  }

  @Override
  public boolean showTitle() {
    return true;
  }

  @Override
  public String setTitleText() {
    return "我的位置";
  }

  private MapView mapView;
  private AMap aMap;
  private TextView addressText;
  private MyLocationStyle myLocationStyle;
  private String orderId = "";
  /**
   * Allowed arrival radius in kilometres; the circle uses it times 1000 as metres.
   */
  private double rangeKm = 1.0d;

  private Circle rangeCircle;
  private String huoyuanType = "";

  // 当前定位的经纬度
  private double currentLongitude;
  /**
   * Stays 0 until the first location callback; handleLocationPermission treats a zero coordinate
   * as no fix yet.
   */
  private double currentLatitude;

  /**
   * Destination centre read from the intent; without extras it stays at 0,0 and the circle is
   * drawn there.
   */
  private double targetLongitude = 0.0d;
  private double targetLatitude = 0.0d;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so songevent only runs while the page exists.
    EventBus.getDefault().register(this);
    mapView = (MapView) findViewById(R.id.map_songda);
    // MapView needs every lifecycle call forwarded: onCreate here, then onResume, onPause,
    // onSaveInstanceState and onDestroy below.
    mapView.onCreate(savedInstanceState);
    if (aMap == null) {
      aMap = mapView.getMap();
    }

    aMap.setMapType(AMap.MAP_TYPE_NORMAL);


    addressText = (TextView) findViewById(R.id.tv_adress_songda);
    Button arriveBtn = (Button) findViewById(R.id.bt_songda_detail);

    if (getIntent().getExtras() != null) {
      orderId = getIntent().getStringExtra("orderId");
      huoyuanType = getIntent().getStringExtra("huoyuan");
      // Example: a range of 0.5 gives a 500 m circle; a missing extra defaults to 1, and a range
      // of 0 or below is reset to 1.0, giving 1000 m.
      rangeKm = getIntent().getDoubleExtra("range", 1);
      targetLatitude = getIntent().getDoubleExtra("lat", 0);
      // Longitude is read from the "lot" key, not "lng".
      targetLongitude = getIntent().getDoubleExtra("lot", 0);
      if (rangeKm <= 0){
        rangeKm = 1.0d;
      }
      // Cargo type "5" relabels the button, because for that type a successful check opens the
      // unloading screen instead of posting arrival.
      if ("5".equals(huoyuanType)) {
        arriveBtn.setText("下一步");
      }
    }

    myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationType(5);
    // Updates arrive every 2000 ms and reach onMyLocationChange through the listener set below,
    // which keeps the current coordinates fresh.
    myLocationStyle.interval(2000);
    aMap.setMyLocationStyle(myLocationStyle);

    aMap.getUiSettings().setMyLocationButtonEnabled(true);
    aMap.setMyLocationEnabled(true);

    aMap.setOnMyLocationChangeListener(this);

    // The circle is added only once and is the same shape later used for the inside test in
    // handleLocationPermission.
    LatLng latLng = new LatLng(targetLatitude, targetLongitude);
    rangeCircle = aMap.addCircle(new CircleOptions()
      .center(latLng)
      .radius(rangeKm*1000) //单位米
      .strokeWidth(1)
      .strokeColor(Color.parseColor("#00000000"))
      .fillColor(Color.parseColor("#556ca4ff")));//设置 圆形的 边框颜色和 填充颜色

    //设置中心点和缩放比例
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));

    // When GPS is off the settings screen is opened, but setup continues either way.
    if (!GpsHelper.isGpsOpen(mContext)) {
      GpsHelper.openGpsSettings(mContext);
    }
    arriveBtn.setOnClickListener(v -> onArriveClick(v));
  }

  private void onArriveClick(View v) {
    // Rapid repeat taps on the arrive button are ignored.
    if (ClickUtil.isFastClick(R.id.bt_songda_detail)) return;
    requestLocationPermission();
  }

  private void requestLocationPermission() {
    List<String> permissions = new ArrayList<>();
    permissions.add("android.permission.ACCESS_FINE_LOCATION");
    permissions.add("android.permission.ACCESS_COARSE_LOCATION");
    PermissionX.init(this).permissions(permissions)
      .onExplainRequestReason((deniedScope, deniedList) -> deniedScope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
      .onForwardToSettings((forwardScope, forwardList) -> forwardScope.showForwardToSettingsDialog(forwardList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
      .request((allGranted, grantedList, deniedList) -> {
        handleLocationPermission(allGranted, grantedList, deniedList);
      });
  }

  private void handleLocationPermission(boolean allGranted, List<String> grantedList, List<String> deniedList) {
    // A partial grant is enough: either fine or coarse location lets the check go ahead.
    if (allGranted || grantedList.size() > 0) {
      if (aMap != null) {
        // Location display is applied again now that permission exists, so updates can start even
        // if they could not start in onCreate.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(this);
      }

      // If no fix has arrived yet, the tap does nothing; the driver has to wait for a location
      // update and tap again.
      if (currentLatitude != 0 && currentLongitude != 0) {
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        // Example: with a 1 km range, a point 800 m from the destination is inside and proceeds;
        // at 1.2 km the toast quotes 1000.0 metres, because rangeKm*1000 is a double.
        boolean isInside = rangeCircle.contains(latLng);
        if (isInside) {
          if ("5".equals(huoyuanType)) {
            startActivity(new Intent(mContext, UpXiecheActivity.class)
              .putExtra("orderId", orderId)
            );
          } else {
            arriveOrder();
          }
        } else {
          ToastUtil.showText(this, "您当前位置未在终到地" + rangeKm*1000 + "米范围内，请前往终到地送达！");
        }
      }

    } else {
      ToastUtil.showText(this, "开启定位权限才能送达成功");
    }
  }

  private void arriveOrder() {
    MyApplication.showLoading(mContext, "确认中");
    ApiRequest arriveRequest = new ApiRequest("https://api.example:8181/fr-rest/tOrder/arriveOrder") {
      @Override
      public void onResponse(String response, int id) {
        MyApplication.dismissLoading();
        try {
          JSONObject jsonObject = new JSONObject(response);
          // Code 503 hands off to TokenDialog.tokenShixiao and stops, so none of the success or
          // error handling below runs.
          if (503 == jsonObject.getInt("code")) {
            TokenDialog.tokenShixiao(mContext, false);
            return;
          }
          if (jsonObject.getInt("code") == 0) {
            // On success the stored "driverDan" value is emptied, order listeners are told to
            // refresh, and the page closes.
            SpUtils.putString("driverDan", "");
            ToastUtil.showSuccess(SongdaDetailActivity.this, "送达成功！请耐心等待运费到账。");
            EventBus.getDefault().post(new RefreshOrderEvent());

            finish();
          } else {
            ToastUtil.showText(SongdaDetailActivity.this, "" + jsonObject.getString("message"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        MyApplication.dismissLoading();
        ToastUtil.showStringRes(SongdaDetailActivity.this, R.string.wangluoyichang);
      }
    };
    arriveRequest.addParam("orderId", orderId);
    arriveRequest.clicent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
    // Matches the register call in onCreate.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onMyLocationChange(Location location) {
    // 定位回调监听
    if(location != null) {
      // The fix is stored before the address lookup, so the arrival check still works when
      // geocoding fails.
      currentLatitude = location.getLatitude();
      currentLongitude = location.getLongitude();

      GeocodeSearch geocoderSearch = null;
      try {
        // A new GeocodeSearch is built for each update; if building it throws, the coordinates are
        // kept but the address text is not refreshed.
        geocoderSearch = new GeocodeSearch(this);
      } catch (AMapException e) {
        e.printStackTrace();
        return;
      }
      geocoderSearch.setOnGeocodeSearchListener(this);

      // 获取地址信息
      RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currentLatitude, currentLongitude), 200, GeocodeSearch.AMAP);
      // 异步查询
      geocoderSearch.getFromLocationAsyn(query);

    }
  }

  /**
   * 收到事件后关闭当前页面
   * */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void songevent(OrderListRefreshEvent event) {
    // Closes the page whenever an OrderListRefreshEvent is posted; it is delivered on the main
    // thread.
    finish();
  }
}
