/*
 * Shows a waybill's tracking screen: a map with loading and unloading markers and a route line, a
 * list of timed tracking entries, and a title-bar button that shares the waybill's track. start
 * packs the order id, order number, both addresses and both end points into the launch intent.
 * initCreate reads them back, places the markers and sends one tracking request. The response
 * fills the list from the end time down to the start time, draws the intermediate points as a
 * polyline and fits the camera to them. The MapView found in initView must get each lifecycle
 * callback forwarded here, and the share helper is released in onDestroy.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.ShareHostUrlConfig;
import com.weltedor.driver_new_android.waybill.request.WaybillTrackingDataRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.WaybillTrackingListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.WaybillTrackingListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmShare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运单跟踪
 */
public class WaybillTrackingActivity extends NormalActivity {

    /**
     * Intent extra keys: start writes each value and initCreate reads it back under the same name,
     * so both sides must change together.
     */
    private static final String KEY_ORDER_ID = "orderId";

    private static final String KEY_ORDER_NUM = "orderNum";

    private static final String KEY_FROM_ADDRESS = "fromAddress";

    private static final String KEY_TO_ADDRESS = "toAddress";

    private static final String KEY_START_POINT = "startPoint";

    private static final String KEY_END_POINT = "endPoint";

    /**
     * Filled from the intent in initCreate. mOrderId drives the tracking request, mOrderNum the
     * share link, and the two addresses label the end and start rows of the list.
     */
    private String mOrderId;

    private String mOrderNum;

    private String mFromAddress;

    private String mToAddress;

    private RecyclerView mRvWaybillTrackingList;

    private WaybillTrackingListAdapter mAdapter;

    private ShapeImageView mShareButton;

    private MapView mAmpViewMap;

    /**
     * Taken from mAmpViewMap in initCreate and null before then, so markers and polylines can only
     * be added after that call.
     */
    private AMap aMap;

    /**
     * Opens the screen for one order. LatLng is Parcelable, so both points travel as parcelable
     * extras; either may be null, and then its marker is skipped.
     */
    public static void start(BaseActivity activity, String orderId, String orderNum, String fromAddress, String toAddress, LatLng startPoint, LatLng endPoint) {
        Intent intent = new Intent(activity, WaybillTrackingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_NUM, orderNum);
        intent.putExtra(KEY_FROM_ADDRESS, fromAddress);
        intent.putExtra(KEY_TO_ADDRESS, toAddress);
        intent.putExtra(KEY_START_POINT, startPoint);
        intent.putExtra(KEY_END_POINT, endPoint);
        activity.startActivity(intent);
    }

    /**
     * Performs the same launch by delegating to the seven-argument form.
     */
    public static void start(BaseActivity activity, String orderId, String orderNum, String fromAddress, String toAddress, LatLng startPoint, LatLng endPoint, boolean isTransitCheck) {
        start(activity, orderId, orderNum, fromAddress, toAddress, startPoint, endPoint);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_waybill_tracking;
    }

    /**
     * Finds the list and map views and sets up the adapter; initCreate uses mAmpViewMap, so it
     * must already be assigned here.
     */
    @Override
    protected void initView() {
        setPageTitle("运单跟踪");
        setPageBackground(R.color.c_white);
        mRvWaybillTrackingList = findViewById(R.id.rv_waybill_tracking_list);
        mAmpViewMap = findViewById(R.id.amp_view_map);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is used. The onResume,
        // onPause, onSaveInstanceState and onDestroy overrides below complete the lifecycle it
        // needs.
        mAmpViewMap.onCreate(savedInstanceState);
        aMap = mAmpViewMap.getMap();
        // 设置为标准地图
        aMap.setMapType(1);
        // Reads back the values start put under the same keys.
        mOrderId = getString(KEY_ORDER_ID);
        mOrderNum = getString(KEY_ORDER_NUM);
        mFromAddress = getString(KEY_FROM_ADDRESS);
        mToAddress = getString(KEY_TO_ADDRESS);
        LatLng startPoint = (LatLng) getParcelable(KEY_START_POINT);
        // In addTagPoint, index 0 selects the loading icon and 1 the unloading icon.
        if (startPoint != null) {
            addTagPoint(0, startPoint);
        }
        LatLng endPoint = (LatLng) getParcelable(KEY_END_POINT);
        if (endPoint != null) {
            addTagPoint(1, endPoint);
        }
        // Sends the single tracking request; the list and the route are filled in from its
        // callback.
        getWaybillTrackingData();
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
        // Frees the share helper and the map's resources when the page goes away.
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
        // Forwards results to the share helper so a share started from onClick can finish.
        UmShare.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightLayout) {
        // Uses 5 dp of padding converted to pixels. The button's listener is this activity, which
        // handles it in onClick, and -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        int padding = WindowUtils.dp2px(getContext(), 5);
        mShareButton = createImageButton(padding, padding, this);
        mShareButton.setImageResource(R.mipmap.ic_share_white);
        mShareButton.setScaleType(ImageView.ScaleType.CENTER);
        addButton(rightLayout, mShareButton, -2, true);
    }

    private void initList() {
        mRvWaybillTrackingList.setVisibility(View.VISIBLE);
        mRvWaybillTrackingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWaybillTrackingList.setHasFixedSize(true);
        mAdapter = new WaybillTrackingListAdapter();
        mRvWaybillTrackingList.setAdapter(mAdapter);
    }

    private void getWaybillTrackingData() {
        // The callback builds the rows newest first: an end row only when endTime is present, then
        // lineList in server order, then a start row. For example, with endTime set, two line
        // points and startTime set, the list has four rows: end, point, point, start.
        NetUtils.getInstance().startRequest(new WaybillTrackingDataRequest(getActivity(), mOrderId), getLoadingDialog(), response -> {
            WaybillTrackingListDataBean dataBean = GsonUtils.format(response, WaybillTrackingListDataBean.class);
            List<WaybillTrackingListDataBean.LineListBean> list = new ArrayList<>();
            boolean isShowEnd = false;
            String endTime = dataBean.getEndTime();
            if (!DataUtils.isNullString(endTime)) {
                isShowEnd = true;
                WaybillTrackingListDataBean.LineListBean listBean = new WaybillTrackingListDataBean.LineListBean(endTime, mToAddress);
                list.add(listBean);
            }
            List<WaybillTrackingListDataBean.LineListBean> lineList = dataBean.getLineList();
            list.addAll(lineList);
            String startTime = dataBean.getStartTime();
            // With no start time nothing is shown. The toast replaces both the list update and the
            // route, even when lineList had points.
            if (DataUtils.isNullString(startTime)) {
                ToastUtils.show(Mode.ERROR, "暂无轨迹信息");
                return;
            }
            list.add(new WaybillTrackingListDataBean.LineListBean(startTime, mFromAddress));
            mAdapter.setNewData(list);
            // Only the server's intermediate points go to the map; the rows built from the two
            // addresses are not drawn.
            setPoints(lineList, isShowEnd);
        });
    }

    /**
     * Copies before reversing so the caller's lineList keeps its order. The polyline then runs
     * through the points backwards: server order C, B, A is drawn A to B to C. The camera fits all
     * points with 150 px of padding. With an empty list, an empty polyline is still added but the
     * camera stays where it is.
     */
    private void setPoints(List<WaybillTrackingListDataBean.LineListBean> list, boolean isShowEnd) {
        List<WaybillTrackingListDataBean.LineListBean> tempList = new ArrayList<>(list);
        Collections.reverse(tempList);
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            WaybillTrackingListDataBean.LineListBean listBean = tempList.get(i);
            // LatLng takes latitude first, so getOrderLat must stay the first argument.
            LatLng latLng = new LatLng(listBean.getOrderLat(), listBean.getOrderLng());
            latLngList.add(latLng);
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .width(20)
                .geodesic(true)
                .color(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two)));
        if (!latLngList.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(createLatLngBounds(latLngList), 150));
        }
    }

    private void addTagPoint(int index, LatLng latLng) {
        // Index 0 draws the loading icon and any higher index the unloading icon. The marker is
        // set to ignore taps.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), index > 0 ? R.mipmap.ic_map_unload_point : R.mipmap.ic_map_load_point));
        aMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor)).setClickable(false);
    }

    /**
     * Grows a bounds box until it contains every point; setPoints only calls this for a non-empty
     * list.
     */
    private LatLngBounds createLatLngBounds(List<LatLng> latLngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        return builder.build();
    }

    /**
     * Only the title-bar share button is handled here. The share link is built from mOrderNum, so
     * it depends on the intent having carried the order number.
     */
    @Override
    public void onClick(View v) {
        // 分享按钮
        if (v == mShareButton) {
            UmShare.start(getActivity(), "运单轨迹分享", R.drawable.share_icon, getString(R.string.str_waybill_tracking_share_title), getString(R.string.str_waybill_tracking_share_content), ShareHostUrlConfig.shareWaybillTracking(mOrderNum), new UmShare.OnShareListener(true));
        }
    }

}
