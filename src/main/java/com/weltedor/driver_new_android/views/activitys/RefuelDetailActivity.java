/*
 * Shows one fuel station's details and offers paying, navigating, calling and sharing for it.
 * oilType from the launching intent picks the data source: 1 fetches the station by the
 * "stationdataid" extra through HttpUtilImp, and any other value uses a RefuleListBean passed as
 * the "bean" extra. Either path stores the station in listBean. The share, pay, navigation and
 * call actions read listBean and do nothing while it is null. A MapManager created in initData
 * writes the current position into lat and lng; it is started in onResume, stopped in onPause and
 * torn down in onDestroy.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.customViews.dialog.CommonDialog;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.map.MapRouteUtils;
import com.weltedor.driver_new_android.model.refule.GunBean;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.JsonUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.RefuelDetailGunAdapter;
import com.weltedor.driver_new_android.views.adapter.RefuelList2Adapter;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//加油详情
public class RefuelDetailActivity extends BaseActivity {
    /**
     * Sets oilType, and for type 2 the passed-in bean that the non-network branch of initData
     * reads, so this must run before initData for that branch to have a station. A missing extra
     * leaves oilType at 1.
     */
    @Override
    protected void initView() {
        setFullScreen();
        oilType =getIntent().getIntExtra("oilType",1);
        if (2==oilType){
            bean= (RefuleListBean) getIntent().getSerializableExtra("bean");
            // Only type 2 gets the first hint; every other value falls to the second one.
            tvHintQi.setText("请提醒加油员使用万金油进行加油");
        }else {
            tvHintQi.setText("请提醒加油员使用老吕油卡进行加油");
        }
    }

    /**
     * Builds a new listener and share board on each tap. Picking a platform on the board triggers
     * the actual share.
     */
    private void share() {
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A platform picked before the station has loaded shares nothing.
                        if (listBean == null) {
                            return;
                        }
                        // The shared link identifies the station only by its stationId query
                        // parameter.
                        UMWeb web = new UMWeb("https://station-share.example/market/share/#/share?stationId=" + listBean.stationId);
                        UMImage thumb = new UMImage(RefuelDetailActivity.this, R.drawable.share_icon);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE; //大小压缩
                        web.setTitle(listBean.stationName + "");//标题
                        web.setDescription(getDescriptionT());//描述
                        web.setThumb(thumb);  //缩略图

                        // A second ShareAction sends to the one platform picked on the board, and
                        // its outcome reaches mShareListener.
                        new ShareAction(RefuelDetailActivity.this).withMedia(web)
                                .withText(listBean.stationName + "")//分享内容
                                .setPlatform(share_media).setCallback(mShareListener).share();

                    }
                });

        mShareAction.open();
    }

    /**
     * Uses the first gun's sku and price when there are guns, for example skuName "LNG", lvPrice
     * "4.5" and address "A" give "LNG:4.5元/升,A". With no guns it is the address alone, and with no
     * station it is an empty string.
     */
    private String getDescriptionT() {

        if (listBean == null) {
            return "";
        }
        List<GunBean> guns = listBean.guns;
        if (guns != null && !guns.isEmpty()) {
            GunBean bean = guns.get(0);
            return bean.skuName + ":" + bean.lvPrice + "元/升," + listBean.address;
        } else {
            return listBean.address;
        }
    }

    /**
     * Reports each share outcome as a toast and ignores the start. It holds the activity only
     * through a WeakReference.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<RefuelDetailActivity> mActivity;

        public CustomShareListener(RefuelDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享已取消");
        }
    }
    /**
     * These views are assigned by RefuelDetailActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are nulled again on unbind.
     */
    @BindView(R.id.refuel_banner)
    Banner mBanner;
    @BindView(R.id.tv_hint_qi)
    TextView tvHintQi;
    @BindView(R.id.refuel_title)
    TextView mTvTitle;
    @BindView(R.id.refuel_no)
    TextView mTvNo;
    @BindView(R.id.refuel_open_time)
    TextView mTvOpenTime;
    @BindView(R.id.refuel_address)
    TextView mTvAddress;
    @BindView(R.id.refuel_distance)
    TextView mTvDistance;
    @BindView(R.id.refuel_list_recycler_view_type)
    RecyclerView refuel_list_recycler_view_type;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView refuel_list_recycler_view;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * 1 selects the server-fetched station, and any other value selects the bean passed in the
     * intent.
     */
    private int oilType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's window, so the layout from initLayout must
        // already be in place here.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refuel_detail;
    }

    /**
     * Wires the back and share buttons, then loads the station from one of two sources chosen by
     * oilType.
     */
    @Override
    protected void initData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        Intent intent = getIntent();
        String stationdataid = intent.getStringExtra("stationdataid");
        // Without a station id neither branch runs. Nothing is shown, mapManager stays null and
        // location is never started.
        if (stationdataid != null) {
            // Keeps an existing manager instead of replacing it if initData runs again.
            if (mapManager==null){
                mapManager = MapManager.getNewInstance();
            }
            if (1==oilType){
                // The success callback fills the header views, the banner, the gun list and the
                // tag grid from the fetched bean, and stores that bean as listBean.
                HttpUtilImp.zhaoYouDetail(stationdataid, new HttpUtilImp.CallBack<RefuleListBean>() {
                    @Override
                    public void onSuccess(RefuleListBean data) {
                        listBean=data;
                        RefuelDetailActivity.this.mTvTitle.setText(listBean.stationName);
                        RefuelDetailActivity.this.mTvNo.setText("油站编号 "+ (listBean.stationId));
                        RefuelDetailActivity.this.mTvOpenTime.setText("营业时间  " + listBean.opentime );
                        RefuelDetailActivity.this.mTvAddress.setText(listBean.address );
                        RefuelDetailActivity.this.mTvDistance.setText(listBean.showDistance());
                        initBanner(listBean.pictures);
                        List<GunBean> guns = listBean.guns;

                        RefuelDetailGunAdapter refuelDetailGunAdapter = new RefuelDetailGunAdapter();
                        refuel_list_recycler_view_type.setLayoutManager(new LinearLayoutManager(mActivity));
                        refuel_list_recycler_view_type.setAdapter(refuelDetailGunAdapter);
                        refuelDetailGunAdapter.setNewData(guns);

                        // tags arrives as a JSON array string, and each element's "tag_title"
                        // becomes one chip. For example, [{"tag_title":"a"},{"tag_title":"b"}]
                        // gives ["a","b"]. An empty tags value leaves the tag grid without an
                        // adapter.
                        String tags = listBean.tags;
                        if (!TextUtils.isEmpty(tags)) {

                            JSONArray array = JsonUtils.getArray(tags);
                            List<String>list=new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject object=array.getJSONObject(i);
                                list.add(object.getString("tag_title"));
                            }

                            RefuelList2Adapter refuelListAdapterT = new RefuelList2Adapter(list);
                            // Lays the tag chips out in three vertical columns.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

                            refuel_list_recycler_view.setLayoutManager(layoutManager);
                            refuel_list_recycler_view.setAdapter(refuelListAdapterT);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text is shown unchanged, and listBean stays null, so the pay,
                        // navigation, call and share actions do nothing.
                        ToastUtils.show(msg);
                    }
                });
            }else {
                // listBean and bean now refer to the same object.
                listBean=bean;
                initBanner(bean.pictures);
                mTvTitle.setText(bean.stationName);
                mTvNo.setText("油站编号 " + bean.stationId);
                mTvOpenTime.setText("营业时间  " + bean.opentime);
                mTvAddress.setText(bean.address);
                mTvDistance.setText(bean.showDistance());

                List<String>list=new ArrayList<>();
                // The whole tags string becomes a single chip here; it is not parsed as JSON as on
                // the network path.
                list.add(bean.tags);
                RefuelList2Adapter refuelListAdapterT = new RefuelList2Adapter(list);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                refuel_list_recycler_view.setLayoutManager(layoutManager);
                refuel_list_recycler_view.setAdapter(refuelListAdapterT);

                List<GunBean>gunBeans=new ArrayList<>();
                // An empty price string counts as 0. A non-numeric string makes parseDouble throw
                // NumberFormatException.
                double lvPrice=TextUtils.isEmpty(bean.lvPrice)?0:Double.parseDouble(bean.lvPrice);
                double basePrice=TextUtils.isEmpty(bean.basePrice)?0:Double.parseDouble(bean.basePrice);
                // Builds one gun row labelled "LNG" from DoubleUtils.subTwo of basePrice and
                // lvPrice, along with the raw basePrice string.
                GunBean gunBean=new GunBean("LNG",DoubleUtils.subTwo(basePrice,lvPrice)+"",bean.basePrice);
                gunBeans.add(gunBean);
                RefuelDetailGunAdapter refuelDetailGunAdapter = new RefuelDetailGunAdapter();
                refuel_list_recycler_view_type.setLayoutManager(new LinearLayoutManager(mActivity));
                refuel_list_recycler_view_type.setAdapter(refuelDetailGunAdapter);
                refuelDetailGunAdapter.setNewData(gunBeans);
            }

        }

    }

    /**
     * Holds the station passed in the intent for a non-1 oilType; it is only read by initData.
     */
    private RefuleListBean bean;

    /**
     * Holds the station on screen, which every action reads. It is null until the fetch succeeds
     * or the bean is copied in.
     */
    private RefuleListBean listBean;

    /**
     * Created only in initData when a station id exists, and set back to null by exitMap.
     */
    private MapManager mapManager;

    private void startLocation() {
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束定位
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    /**
     * Restarts location updates each time the activity returns, pairing with the stop in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
    }

    /**
     * Only fixes with error code 0 overwrite lat and lng. A failed fix keeps the previous values.
     */
    private AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                //解析定位结果
                if (aMapLocation.getErrorCode() == 0) {
                    lat = aMapLocation.getLatitude() + "";
                    lng = aMapLocation.getLongitude() + "";
                }
            }
        }

    };
    /**
     * Both stay null until the first successful fix arrives.
     */
    private String lat;
    private String lng;

    /**
     * Setting mapManager to null makes any later onPause, onResume or startLocation call skip the
     * map.
     */
    private void exitMap() {
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
            mapManager.onDestroy();
            mapManager = null;
        }
    }

    @Override
    public void onDestroy() {
        exitMap();
        // Releases the share SDK's hold on this activity before the base class finishes destroying
        // it.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that platform callbacks reach mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the image loader on every call. Null pictures leave the banner without images and never
     * started.
     */
    private void initBanner(List<String> pictures) {

        mBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP));
        if (pictures != null) {
            mBanner.setImages(pictures);
            mBanner.start();
        }
    }

    @SingleClick
    @OnClick({R.id.refuel_call_service_phone, R.id.refuel_navigation,R.id.refuel_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the station on as JSON, and passes oilType as a string such as "1" or "2".
            case R.id.refuel_pay:
                if (listBean == null) {
                    return;
                }
                startActivity(new Intent(this,LngOrderActivity.class)
                        .putExtra("stationdata",JsonUtils.toJson(listBean))
                        .putExtra("from","")
                        .putExtra("oilType",""+oilType));
                break;
            case R.id.refuel_navigation:
                // startLocation only requests updates, and lat and lng hold the last fix the
                // listener received. A tap before any fix shows the prompt instead of routing.
                startLocation();
                if (TextUtils.isEmpty(lat)|| TextUtils.isEmpty(lng)){
                    ToastUtils.show("请打开定位");
                    return;
                }
                NaviLatLng start = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                if (listBean == null) {
                    return;
                }
                // The destination comes from the station's lat and lng strings. A non-numeric
                // value makes parseDouble throw.
                NaviLatLng end = new NaviLatLng(Double.parseDouble(listBean.lat),Double.parseDouble(listBean.lng));
                MapRouteUtils.startSingleRoute(mContext,start,end);
                break;
            case R.id.refuel_call_service_phone:

                final CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, R.layout.layout_tips_dialog_call_phone,
                        R.style.dialog_anim_style, Gravity.CENTER);
                dialog.show();
                dialog.getMyLayout().findViewById(R.id.dialog_cancel_tv).setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                // Confirming closes the dialog first and then opens the dialer, but only if a
                // station is loaded.
                dialog.getMyLayout().findViewById(R.id.dialog_submit_tv).setOnClickListener(view1 -> {
                    dialog.dismiss();
                    if (listBean == null) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.tel));
                    intentPhone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                });
                break;
        }
    }
}
