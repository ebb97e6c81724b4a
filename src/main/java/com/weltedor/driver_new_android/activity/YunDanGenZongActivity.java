/*
 * Shows a shipment's tracking. It fetches the recorded locations for orderId, then draws start,
 * through and end markers and a polyline on an AMap MapView. It also lists a timeline in a
 * RecyclerView: arrival on top, then the recorded points as received, then the departure entry.
 * routePoints feeds the map and trackPoints feeds the adapter. The MapView lifecycle is forwarded
 * from each activity callback. The title-bar text opens a share board for a web link built from
 * orderNum, and share results pass through onActivityResult.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.YunDanGenZongAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.TrackBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class YunDanGenZongActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.genzong_rv)
    RecyclerView genzongRv;
    MapView mapView;
    AMap map;
    YunDanGenZongAdapter routeAdapter;
    String orderId = "", orderNum = "";

    /**
     * The same list instance is given to the adapter in onCreate and refilled in place with clear
     * and add, followed by notifyDataSetChanged.
     */
    List<TrackBean.TrackItem> trackPoints = new ArrayList<>();
    /**
     * Filled only by loadTrackData, which onCreate calls once. After reversal it runs oldest point
     * first.
     */
    private final List<LatLng> routePoints = new ArrayList<>();

    // 运单轨迹需要用到参数
    private double toLatitude, toLongitude;
    private String createTimeText = "";
    private String fromAddress = "";
    private String toAddress = "";
    private String arriveTimeText = "";

    // 在地图上圈出所有经点需要使用到
    private LatLngBounds buildBounds(List<LatLng> trackPoints){
        // Grows a box to include every point. Its only caller passes it a list already checked to
        // be non-empty.
        LatLngBounds.Builder latlngBounds = LatLngBounds.builder();
        for (int i = 0; i < trackPoints.size(); i++) {
            latlngBounds.include(trackPoints.get(i));
        }
        return latlngBounds.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map);
        // MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);

        routeAdapter = new YunDanGenZongAdapter(mContext, trackPoints);
        genzongRv.setLayoutManager(new LinearLayoutManager(mContext));
        genzongRv.setAdapter(routeAdapter);

        // 获取传进来的参数
        Intent intent = getIntent();
        // Missing extras leave the strings null and both coordinates at 0. The destination
        // coordinates are read only in the single-point, already-arrived case.
        if (null != intent) {
            orderId = intent.getStringExtra("orderId");
            orderNum = intent.getStringExtra("orderNum");
            toLatitude = intent.getDoubleExtra("toLatitude", 0);
            toLongitude = intent.getDoubleExtra("toLongitude", 0);
            fromAddress = intent.getStringExtra("from");
            toAddress = intent.getStringExtra("to");
        }

        // 展示运单轨迹
        loadTrackData();

        // 分享轨迹
        setMoreText("轨迹分享");
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "运单跟踪";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_yun_dan_gen_zong;
    }

    @OnClick(R.id.base_activity_moretext)
    public void onViewClicked(View view) {
            // Only the title-bar text is handled, and it opens the share board.
            switch (view.getId()) {
                case R.id.base_activity_moretext:
                    share();
                    break;
            }
    }

    private UMShareListener shareListener;

    /**
     * Builds a web share for the chosen platform: title, description and a thumbnail scaled for
     * compression, with results reported to shareListener.
     */
    private void shareWebLink(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // 拼接轨迹分享的web地址
        String web = "https://freight.example/admin/indexMap.html?orderNum=" + orderNum;
        UMWeb umWeb = new UMWeb(web);
        UMImage umImage = new UMImage(this, R.drawable.share_icon);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        umWeb.setTitle("示例通提醒您，运输状态已更新！");
        umWeb.setDescription("点击查看运输详情");
        umWeb.setThumb(umImage);
        new ShareAction(this).withMedia(umWeb).setPlatform(share_media).setCallback(shareListener)
                .share();
    }

    private void share() {
        // shareListener must be assigned before the board opens, because shareWebLink reads this
        // field when a platform is picked.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showMessage(YunDanGenZongActivity.this, "分享成功！");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showMessage(YunDanGenZongActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showMessage(YunDanGenZongActivity.this, "分享已取消");
            }
        };
        // The board offers three platforms. Picking one calls shareWebLink with that platform's
        // SHARE_MEDIA.
        new ShareAction(YunDanGenZongActivity.this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) ->
                        shareWebLink(snsPlatform, share_media)
                ).open();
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
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can deliver results back from the
        // platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the share SDK's hold on this activity after the map has been destroyed.
        UMShareAPI.get(this).release();
    }

    private void loadTrackData() {
        // The order id is the only parameter. The success path builds both the map overlays and
        // the timeline list from a single response.
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/tOrderRealtimeLocation/getlist") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is parsed into TrackBean with Gson. Other codes toast the server
                    // message.
                    if (0 == jsonObject.getInt("code")) {

                        TrackBean trackBean = new Gson().fromJson(response, TrackBean.class);
                        // 订单到达目的地时间
                        long arriveTime = trackBean.getOrderArriveTime();
                        // 订单创建时间
                        long orderCreateTime = trackBean.getOrderCreateTime();
                        createTimeText = DateUtils2.formatTime(orderCreateTime);
                        // 订单在途运输经点列表
                        List<TrackBean.TrackItem> lineList = trackBean.getLineList();
                        // 表中有车辆实时信息
                        if (lineList.size() > 0) {
                            for (int l = 0; l < lineList.size(); l++) {
                                // Each recorded item becomes a LatLng. The list arrives newest
                                // first, which is why it is reversed just below.
                                routePoints.add(new LatLng(lineList.get(l).getOrderLat(), lineList.get(l).getOrderLng()));
                            }
                            // 因为根据时间倒序显示的，要让路径画的正确，就要地点的位置做倒序
                            Collections.reverse(routePoints);

                            // 准备在地图上的图钉
                            MarkerOptions markerOption = new MarkerOptions();
                            // 添加起点图钉
                            markerOption.icon(BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_start)));

                            // 将地址倒序以后，数组中的第一个地址就是起点
                            markerOption.position(routePoints.get(0)).snippet("起点");
                            // The start marker always goes on routePoints[0], the oldest point
                            // once reversed.
                            map.addMarker(markerOption);

                            // 多于一个经纬度时再添加其余图钉
                            if (routePoints.size() > 1) {
                                // 超过两个经纬度时，在中间位置添加经点图钉
                                if (routePoints.size() > 2) {
                                    // 取中间的经纬度为经点
                                    int throughIndex = routePoints.size() / 2;
                                    // 给中间的经纬度添加一个经点标记
                                    markerOption.icon(BitmapDescriptorFactory.
                                            fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_through)));
                                    // The through marker sits at index size/2. For example, 5
                                    // points give index 2 (the third point), and 4 points also
                                    // give index 2.
                                    markerOption.position(routePoints.get(throughIndex)).snippet("经点");
                                    map.addMarker(markerOption);
                                }
                                // 判断运单有没有到达目的地，根据订单到达时间
                                if (0 == arriveTime) {
                                    // 修改轨迹点标记
                                    markerOption.icon(BitmapDescriptorFactory.
                                            fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_through)));
                                    // 将地址倒序以后，数组中最后一个地址则是运单最新到达的经点，要把标记钉加在运单最新到达的经点
                                    markerOption.position(routePoints.get(routePoints.size() - 1)).snippet("经点");
                                } else {
                                    // 订单到达目的地了，添加终点标记
                                    markerOption.icon(BitmapDescriptorFactory.
                                            fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_end)));
                                    // 将地址倒序以后，数组中最后一个地址就是终点
                                    markerOption.position(routePoints.get(routePoints.size() - 1)).snippet("终点");
                                }
                                // With two or more points, the last point gets a through icon when
                                // arriveTime is 0, or an end icon once the order has arrived.
                                map.addMarker(markerOption);
                            } else {
                                // 只有一个经纬度
                                if (0 != arriveTime) {
                                    // 运单到达目的地了，添加终点标记，并将目的地加入到数组中
                                    markerOption.icon(BitmapDescriptorFactory.
                                            fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_end)));
                                    // With one point and an arrival, the end marker uses the
                                    // destination coordinates from the intent. That coordinate is
                                    // also appended, so the polyline runs from the single point to
                                    // the destination. With one point and no arrival, only the
                                    // start marker appears.
                                    markerOption.position(new LatLng(toLatitude, toLongitude)).snippet("终点");
                                    map.addMarker(markerOption);
                                    routePoints.add(new LatLng(toLatitude, toLongitude));
                                }
                            }
                        }

                        // Cleared before rebuilding, so only the newest response's entries remain
                        // in the list.
                        trackPoints.clear();
                        // 运单轨迹页面，运单轨迹应该是倒序的
                        // 到达时间项显示在最上面，有到达时间就增加到达时间项，没有时间不显示
                        if (0 != arriveTime) {
                            // 订单到达目的地时间，需要把时间戳转成具体日期，然后放到订单到达对象里
                            arriveTimeText = DateUtils2.formatTime(arriveTime);
                            // The arrival entry pairs the formatted arrival time with toAddress
                            // from the intent. It is added only when arriveTime is non-zero, so it
                            // heads the list.
                            TrackBean.TrackItem arrive = new TrackBean.TrackItem();
                            arrive.setOrderLocationTime(arriveTimeText);
                            arrive.setOrderLocation(toAddress);
                            trackPoints.add(arrive);
                        }
                        // 加入在途经点
                        trackPoints.addAll(lineList);
                        // 运单开始运输项显示在最下面
                        TrackBean.TrackItem order = new TrackBean.TrackItem();
                        // The departure entry always comes last, pairing the formatted creation
                        // time with fromAddress.
                        order.setOrderLocationTime(createTimeText);
                        order.setOrderLocation(fromAddress);
                        trackPoints.add(order);

                        if (null != routeAdapter) {
                            routeAdapter.notifyDataSetChanged();
                        }

                        Polyline polyline = map.addPolyline(
                                new PolylineOptions().addAll(routePoints)
                                .width(8).geodesic(true)
                                .color(Color.parseColor("#17a0f7"))
                        );
                        polyline.setVisible(true);

                        // The camera fits every point with 50 pixels of padding, and only when
                        // points exist, since buildBounds needs at least one.
                        if (!routePoints.isEmpty()) {
                            LatLngBounds bounds = buildBounds(routePoints);
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                        }
                    } else {
                        ToastUtil.showHint(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during parsing or drawing is logged and shown as the
                    // network-error toast.
                    ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
                }
            }
        };

        // orderId comes from the intent and is null if the extra was missing.
        apiRequest.addParam("orderId", orderId);
        apiRequest.clicent();
    }

}
