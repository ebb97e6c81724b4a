/*
 * Shows one waybill's vehicle track on a map, given an order number and optional start and end
 * points from the launching Intent. initCreate reads the extras, drops start and end markers and
 * requests GPS data for the order. On success, showGpsTrack converts each fix into the map's
 * coordinate system and draws a solid line through the fixes. In monitoring mode (mode > 0) it
 * then puts a rotated car marker at the last fix, with time and speed in its info window;
 * otherwise it fits the camera to the whole line. On request failure or empty data it frames
 * whichever endpoints are known. Every MapView lifecycle call is forwarded from the matching
 * activity callback.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.GetOrderGpsDataBean;
import com.weltedor.driver_new_android.carrier.request.CarrierWaybillTrackingDataRequest;
import com.weltedor.driver_new_android.config.ShareHostUrlConfig;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单轨迹界面
 */
public class NewWaybillTrackingActivity extends NormalActivity {
    /**
     * Zoom used when centering on the car marker in startRoutePlanning.
     */
    private static final float ZOOM_LEVEL = 16f;

    private MapView mAmpViewMap;
    private AMap aMap;

    private static final String KEY_MODE = "mode";
    /**
     * Above 0 selects monitoring: a different title, a car marker at the last fix and a close zoom
     * instead of framing the whole track.
     */
    private int mMode;
    private static final String KEY_ORDER_NUM = "orderNum";
    /**
     * Replaced by the Intent extra in initCreate; when that is null or empty, no markers are drawn
     * and no request is made.
     */
    private String mOrderNum = "";
    private static final String KEY_START_POINT = "startPoint";
    /**
     * Null when the extra was not supplied; every use checks for null first.
     */
    private LatLng mStartPoint;
    private static final String KEY_END_POINT = "endPoint";
    private LatLng mEndPoint;

    /**
     * Time, speed and heading of the last located fix. Only set in monitoring mode, just before
     * startRoutePlanning reads it.
     */
    private CarInfoDataBean mCarInfo;
    /**
     * Stays null when startRoutePlanning gets no point, which turns showCarInfo into a no-op.
     */
    private Marker mCarMarker;
    //title按钮
    private ShapeImageView mShareButton;

    /**
     * LatLng is Parcelable, so the points travel as extras and are read back with getParcelable in
     * initCreate.
     */
    public static void showPage(Activity activity, int mode, String orderNum, LatLng startPoint, LatLng endPoint) {
        Intent intent = new Intent(activity, NewWaybillTrackingActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_ORDER_NUM, orderNum);
        intent.putExtra(KEY_START_POINT, startPoint);
        intent.putExtra(KEY_END_POINT, endPoint);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_waybill_tracking;
    }

    @Override
    protected void initView() {
        setPageBackground(R.color.c_white);
        mAmpViewMap = findViewById(R.id.amp_view_map);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is called; the
        // other lifecycle overrides forward the remaining calls.
        mAmpViewMap.onCreate(savedInstanceState);
        aMap = mAmpViewMap.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // A missing extra gives 0, which means plain track mode.
        mMode = getInt(KEY_MODE, 0);
        setPageTitle(mMode > 0 ? "在途监测" : "车辆轨迹");
        mOrderNum = getString(KEY_ORDER_NUM);
        // The order number is required. Without it the page only shows a warning toast.
        if (!DataUtils.isNullString(mOrderNum)) {
            mStartPoint = (LatLng) getParcelable(KEY_START_POINT);
            if (mStartPoint != null) {
                //添加起点图标
                addTagPoint(0, mStartPoint);
            }
            mEndPoint = (LatLng) getParcelable(KEY_END_POINT);
            if (mEndPoint != null) {
                //添加终点图标
                addTagPoint(1, mEndPoint);
            }
            initRouteSearch();
            getOrderGps();
        } else {
            ToastUtils.show(Mode.WARN, "参数异常");
        }
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAmpViewMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAmpViewMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share helper's hold on this context before the map is torn down.
        UmShare.release(getContext());
        mAmpViewMap.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAmpViewMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UmShare so it can handle results from share screens
        // it started.
        UmShare.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout titleButtonLayout) {
        // 5dp of padding on each side of the share icon.
        int padding = WindowUtils.dp2px(getContext(), 5f);
        mShareButton = createImageButton(padding, padding, this);
        mShareButton.setImageResource(R.mipmap.ic_share_black);
        mShareButton.setScaleType(ImageView.ScaleType.CENTER);
        addButton(titleButtonLayout, mShareButton, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShareButton.setVisibility(View.GONE);
    }

    private void getOrderGps() {
        // Runs the GPS query with the loading dialog. On success the JSON is parsed and its list
        // goes to showGpsTrack; on failure an error toast is shown and the camera frames the
        // endpoints.
        NetUtils.getInstance().startRequest(new CarrierWaybillTrackingDataRequest(getActivity()).queryGpsWaybillTracking(mOrderNum), getLoadingDialog(),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String data) {
                        GetOrderGpsDataBean bean = GsonUtils.format(data, GetOrderGpsDataBean.class);
                        showGpsTrack(bean.getData());
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ToastUtils.show(Mode.ERROR, message);
                        // Collects whichever of the start and end points exist and fits the camera
                        // to them with 150px padding. With neither point, the camera is left
                        // unchanged.
                        List<LatLng> points = new ArrayList<>();
                        if (mStartPoint != null) {
                            points.add(mStartPoint);
                        }
                        if (mEndPoint != null) {
                            points.add(mEndPoint);
                        }
                        if (points.size() > 0) {
                            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(createLatLngBounds(points), 150));
                        }
                    }
                });
    }

    /**
     * 添加标记图标
     *
     * @param type 标记类型
     */
    private void addTagPoint(int type, LatLng point) {
        // A type above 0 picks the unload icon (end point); anything else picks the load icon
        // (start point). initCreate passes 0 and 1.
        BitmapDescriptor tag = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), type > 0 ?
                R.mipmap.ic_map_unload_point : R.mipmap.ic_map_load_point));
        // Markers are made non-clickable so a tap does nothing.
        aMap.addMarker(new MarkerOptions().position(point).icon(tag)).setClickable(false);
    }

    /**
     * 添加线条
     *
     * @param types 线路样式，0实线，1虚线
     */
    private void addPolyline(int types, List<LatLng> points) {
        // Draws a 20px geodesic line in the common theme color. It is dotted only when types > 0;
        // showGpsTrack passes 0, so the track is solid.
        aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(20f)
                .geodesic(true)
                .setDottedLine(types > 0)
                .color(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two))
        );
    }

    private void initRouteSearch() {
    }

    /**
     * Walks the fixes in order and skips any without a location. Time, speed and angle are
     * overwritten on every located fix, so the last one wins. Example: three fixes where the third
     * has no location give a two-point line, and the car info comes from the second fix.
     */
    private void showGpsTrack(List<GetOrderGpsDataBean.DataBean> dataList) {
        int dataSize = dataList.size();
        List<LatLng> points = new ArrayList<>();
        if (dataSize > 0) {
            String locationTime = null;
            String speed = null;
            String rotate = null;
            for (int i = 0; i < dataSize; i++) {
                GetOrderGpsDataBean.DataBean bean = dataList.get(i);
                LatLng point = bean.getNowLocation();
                if (point != null) {
                    locationTime = bean.getNowTime();
                    speed = bean.getSpd();
                    rotate = bean.getAgl();
                    //GPS 坐标转换为高德坐标
                    CoordinateConverter converter = new CoordinateConverter(getContext());
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(point);
                    points.add(converter.convert());
                }
            }
            // The line is added even when no fix had a location.
            addPolyline(0, points);
            if (mMode > 0) {
                mCarInfo = new CarInfoDataBean(locationTime, speed, rotate);
                //进行路线规划
                startRoutePlanning(points.isEmpty() ? mStartPoint : points.get(points.size() - 1));
                return;
            }
            // Track mode frames every converted point with 150px padding.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(createLatLngBounds(points), 150));
            return;
        }
        if (mMode > 0) {
            // No data in monitoring mode: the empty bean makes the info window read unknown time
            // and speed, with rotation 0.
            mCarInfo = new CarInfoDataBean();
            //进行路线规划
            startRoutePlanning(mStartPoint);
        } else {
            ToastUtils.show(Mode.ERROR, "暂无轨迹信息");
            List<LatLng> points2 = new ArrayList<>();
            if (mStartPoint != null) {
                points2.add(mStartPoint);
            }
            if (mEndPoint != null) {
                points2.add(mEndPoint);
            }
            if (points2.size() > 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(createLatLngBounds(points2), 150));
            }
        }
    }

    /**
     * The car icon is anchored at its center so the rotation from getAgl turns it in place. The
     * info window is shifted by 25dp, and the camera centers on the car at ZOOM_LEVEL. A null
     * point adds no marker.
     */
    private void startRoutePlanning(LatLng startPoint) {
        BitmapDescriptor car = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_car_point));
        if (startPoint != null) {
            mCarMarker = aMap.addMarker(new MarkerOptions()
                    .position(startPoint)
                    .anchor(0.5f, 0.5f)
                    .title("车辆实时信息")
                    .rotateAngle(mCarInfo.getAgl())
                    .icon(car)
                    .setInfoWindowOffset(0, WindowUtils.dp2px(getContext(), 25f)));
            mCarMarker.setClickable(false);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, ZOOM_LEVEL));
        }
        // The info text is always built, but it is only shown when a car marker exists.
        showCarInfo(mCarInfo.getInfo());
    }

    /**
     * 显示车辆信息
     *
     * @param carInfo 车辆信息
     */
    private void showCarInfo(String carInfo) {
        // The snippet is set before showInfoWindow so the window opens with the current text.
        if (mCarMarker != null) {
            mCarMarker.setSnippet(carInfo);
            mCarMarker.showInfoWindow();
        }
    }

    /**
     * Holds the raw strings of the last fix; each getter formats one of them for display.
     */
    private static class CarInfoDataBean {
        private final String TIME;
        private final String SPEED;
        private final String ROTATE;

        public CarInfoDataBean() {
            this.TIME = "";
            this.SPEED = "";
            this.ROTATE = "";
        }

        public CarInfoDataBean(String nowTime, String spd, String agl) {
            this.TIME = nowTime;
            this.SPEED = spd;
            this.ROTATE = agl;
        }

        public String getNowTime() {
            // A null or empty time shows the unknown placeholder; otherwise the value is trimmed.
            return DataUtils.isNullString(TIME) ? "未知" : TIME.trim();
        }

        public String getSpd() {
            // Example: " 45 " becomes "45km/h"; an empty value shows the unknown placeholder.
            return DataUtils.isNullString(SPEED) ? "未知" : (SPEED.trim() + "km/h");
        }

        public String getInfo() {
            // Two lines, time first and then speed, for example "时间: 10:00\n速度: 45km/h".
            return "时间: " + getNowTime() + "\n" + "速度: " + getSpd();
        }

        public float getAgl() {
            // The marker rotation is 360 minus the reported angle, so "90" becomes 270. A null or
            // empty angle gives 0.
            return DataUtils.isNullString(ROTATE) ? 0 : 360 - Float.parseFloat(ROTATE);
        }
    }

    /**
     * Builds the smallest bounds that contain every point in the list.
     */
    private LatLngBounds createLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        // The share title and text come from string resources; the link is built from the order
        // number.
        if (v == mShareButton) {
            UmShare.start(getActivity(), "运单轨迹分享", R.drawable.share_icon
                    , getString(R.string.str_waybill_tracking_share_title)
                    , getString(R.string.str_waybill_tracking_share_content)
                    , ShareHostUrlConfig.shareWaybillTracking(mOrderNum), new UmShare.OnShareListener(true));
        }
    }
}
