/*
 * Shows one refuelling station's details and offers sharing, paying, navigating and calling it.
 * initData reads the station id from the "stationdataid" extra, fetches the details through
 * OrderApi.getStationDetail, stores them in stationData and fills the title texts, banner, gun
 * list and tag grid. The share board, pay, navigation and call actions all read stationData and
 * return early while it is still null. A MapManager, created only when an id is present, is
 * started in onResume, stopped in onPause and released in onDestroy, and its listener keeps the
 * last good coordinates that navigation uses as the start point. Share results come back through
 * onActivityResult, which forwards them to UMShareAPI.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.customViews.dialog.CommonDialog;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.map.MapRouteUtils;
import com.weltedor.driver_new_android.model.refule.FuelGun;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.driver_new_android.common.OrderApi;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.BiaoqianAdapter;
import com.weltedor.driver_new_android.shops.adapter.RefuelDetailGunAdapter;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate; data and listeners are set up through the base
 * class's initData and initView hooks.
 */
public class RefuelDetailActivity extends BaseActivity {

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
    @BindView(R.id.refuel_banner)
    Banner mBanner;
    @BindView(R.id.ll_tese)
    ConstraintLayout ll_tese;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView refuel_list_recycler_view;
    @BindView(R.id.refuel_list_recycler_view_type)
    RecyclerView refuel_list_recycler_view_type;
    @BindView(R.id.refuel_pay)
    TextView refuel_pay;

    /**
     * Null until getStationDetail succeeds; each user action checks it before use.
     */
    private RefuleListBean stationData;

    /**
     * Created only when a station id was passed; while null every location call below is skipped,
     * so navigation always reports that location is off.
     */
    private MapManager locationHelper;
    /**
     * Coordinates of the last successful fix as strings; they stay null until the first fix
     * arrives.
     */
    private String latitude;
    private String longitude;

    /**
     * A null list leaves the banner unstarted, showing nothing.
     */
    private void loadBanner(List<String> picBean) {
        mBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP));
        if (picBean != null) {
            mBanner.setImages(picBean);
            mBanner.start();
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // AMap reports success as error code 0; on any other result the previous coordinates
            // are kept.
            if (location != null && location.getErrorCode() == 0) {
                latitude = "" + location.getLatitude();
                longitude = "" + location.getLongitude();
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_refuel_detail;
    }

    @Override
    protected void initData() {

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        Intent dataintent = getIntent();
        // With no id nothing is fetched and no location helper is made, so the screen stays at its
        // layout defaults.
        String stationid = dataintent.getStringExtra("stationdataid");

        if (stationid != null) {
            if (locationHelper == null) {
                locationHelper = MapManager.getNewInstance();
            }
            // The callbacks below fill the views and set stationData, which enables the actions.
            OrderApi.getStationDetail(stationid, new OrderApi.ApiCallback<RefuleListBean>() {
                @Override
                public void onSuccess(RefuleListBean data) {
                    stationData = data;
                    mTvTitle.setText(stationData.stationName);
                    mTvNo.setText("油站编号 " + stationData.stationId);
                    mTvOpenTime.setText("营业时间  " + stationData.opentime);
                    mTvAddress.setText(stationData.address);
                    mTvDistance.setText(stationData.showDistance());
                    loadBanner(stationData.pictures);
                    // Each fuel gun becomes one row in a vertical list.
                    List<FuelGun> guns = data.guns;
                    BaseQuickAdapter adapter = new RefuelDetailGunAdapter();
                    refuel_list_recycler_view_type.setLayoutManager(new LinearLayoutManager(mActivity));
                    refuel_list_recycler_view_type.setAdapter(adapter);
                    adapter.setNewData(guns);

                    String tags = stationData.tags;
                    if (!TextUtils.isEmpty(tags)) {
                        ll_tese.setVisibility(View.VISIBLE);

                        // Tags are comma separated, e.g. "a,b,c" gives three cells in a two-column
                        // staggered grid; String.split drops trailing empty pieces, so "a,b,"
                        // gives two.
                        String[] taga = tags.split(",");
                        List<String> listTag = new ArrayList<>();
                        for (int j = 0; j < taga.length; j++) {

                            listTag.add(taga[j]);
                        }
                        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                        refuel_list_recycler_view.setLayoutManager(mLayoutManager);
                        BaseQuickAdapter tagadapter = new BiaoqianAdapter();

                        refuel_list_recycler_view.setAdapter(tagadapter);
                        tagadapter.setNewData(listTag);
                    }else {
                        // An empty or null tag string hides the whole feature section.
                        ll_tese.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onError(String msg) {
                    // Toasted through the application context.
                    ToastUtil.showToast(MyApplication.getAppContext(), msg);
                }
            });
        }
    }

    /**
     * Uses the first gun's product name and price before the address, e.g. skuName "X", lvPrice
     * "4.5", address "Y" give "X:4.5元/升,Y"; with no guns it is just the address, and with no
     * station data an empty string.
     */
    private String buildShareDescription() {
        if (stationData != null && stationData.guns != null && !stationData.guns.isEmpty()) {
            FuelGun gun = stationData.guns.get(0);
            return gun.skuName + ":" + gun.lvPrice + "元/升," + stationData.address;
        }
        return stationData == null ? "" : stationData.address;
    }

    private UMShareListener shareListener;
    private ShareAction shareAction;

    /**
     * Builds a fresh listener and share board on each tap, offering four platforms. Picking one
     * starts a second ShareAction for that platform only, carrying a web link with the station id,
     * the station name as title and text, the description from buildShareDescription and a scaled
     * thumbnail.
     */
    private void share() {
        shareListener = new ShareResultListener(this);
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board can be opened before details load; picking a platform then
                        // does nothing.
                        if (stationData == null) {
                            return;
                        }
                        // The station id travels as a query parameter of the shared link.
                        String url = "https://service.example/market/share/#/share" + "?stationId=" + stationData.stationId;
                        UMImage web = new UMImage(RefuelDetailActivity.this, R.drawable.share_icon);
                        web.compressStyle = UMImage.CompressStyle.SCALE;
                        UMWeb umWeb = new UMWeb(url);
                        umWeb.setTitle(stationData.stationName + "");
                        umWeb.setDescription(RefuelDetailActivity.this.buildShareDescription());
                        umWeb.setThumb(web);
                        new ShareAction(RefuelDetailActivity.this)
                                .withMedia(umWeb)
                                .withText(stationData.stationName + "")
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
        shareAction.open();
    }

    @Override
    protected void initView() {
        setFullScreen();

        // The pay button is hidden when the stored phone value equals this exact number.
        if ("13000000000".equals(SpUtils.getString("phone"))) {
            refuel_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result to learn the outcome after a platform app returns here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.refuel_call_service_phone, R.id.refuel_navigation, R.id.refuel_pay})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuel_pay:
                if (stationData == null) {
                    return;
                }
                // The whole station goes to the order screen as JSON in the "stationdata" extra,
                // with an empty "from".
                startActivity(new Intent(RefuelDetailActivity.this, LngOrderActivity.class)
                        .putExtra("stationdata", GsonUtils.toJson(stationData))
                        .putExtra("from", "")

                );
                break;

            case R.id.refuel_navigation:
                // Location arrives asynchronously, so the check below sees coordinates from an
                // earlier fix, such as one started in onResume; a request started here helps only
                // a later tap.
                startLocating();
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtil.showToast(MyApplication.getAppContext(), "请打开定位");
                    return;
                }
                NaviLatLng start = new NaviLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                if (stationData == null) {
                    return;
                }
                // The station's lat and lng are strings parsed here; the user's own position is
                // checked first, so a missing fix shows the toast even before details load.
                NaviLatLng end = new NaviLatLng(Double.parseDouble(stationData.lat), Double.parseDouble(stationData.lng));
                MapRouteUtils.startSingleRoute(mContext, start, end);
                break;
            case R.id.refuel_call_service_phone:
                // Shows a confirm dialog; cancel just closes it, submit goes to dialCallPhone.
                CommonDialog callDialog = new CommonDialog(mContext, R.style.dialog,
                        R.layout.layout_tips_dialog_call_phone, R.style.dialog_anim_style, Gravity.CENTER);
                callDialog.show();
                View contentView = callDialog.getMyLayout();

                contentView.findViewById(R.id.dialog_cancel_tv).setOnClickListener((v) -> {
                    callDialog.dismiss();
                });
                contentView.findViewById(R.id.dialog_submit_tv).setOnClickListener((v) -> {
                    dialCallPhone(callDialog, v);
                });
                break;

        }
    }


    /*
     * 打电话
     * */
    private void dialCallPhone(CommonDialog dialog, View view) {
        // The dialog closes before the null check, so a tap before details load just dismisses it.
        dialog.dismiss();
        if (stationData == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the station's number filled in and leaves placing the
        // call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stationData.tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationHelper != null) {
            // Paired with onPause so location updates only run while the screen is in front.
            locationHelper.startLocation(locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationHelper != null) {
            locationHelper.stopLocation(locationListener);
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        if (locationHelper != null) {
            locationHelper.startLocation(locationListener);
        }
    }

    @Override
    public void onDestroy() {
        // Location is released and Umeng's share resources freed before the base class finishes
        // destruction.
        releaseLocating();
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * 销毁定位
     */
    private void releaseLocating() {
        if (locationHelper != null) {
            locationHelper.stopLocation(locationListener);
            locationHelper.onDestroy();
            // Clearing the reference makes later onResume or startLocating calls skip location.
            locationHelper = null;
        }
    }

    /**
     * Reports each share outcome as a toast through the application context; the start event shows
     * nothing.
     */
    private class ShareResultListener implements UMShareListener {

        private WeakReference<RefuelDetailActivity> activityRef;

        public ShareResultListener(RefuelDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(MyApplication.getAppContext(), "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(MyApplication.getAppContext(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(MyApplication.getAppContext(), "分享已取消");

        }
    }

}
