/*
 * Confirms a parts order. It lists the parts and total held in MyApplication, prefills the contact
 * name and phone, takes a location fix, and lets the user pick a nearby store through
 * PartNearStoreActivity. On commit, createOder checks location and store, joins per-item fields
 * into comma lists and posts the order. On success a PayDialog's pay action fetches WeChat
 * parameters with WxPay, and pay() sends them as a PayReq. An EventPaySuccess clears the selection
 * and opens the order list. Location updates follow onPause/onResume and stop in finish/onDestroy.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.dialog.PayDialog;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.model.part.CreateOrderBean;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.PartCarOrderAdapter;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartOrderSureActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.near_store)
    TextView near_store;

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.persion)
    EditText persion;

    private PartCarOrderAdapter adapter;

    /**
     * These stay 0.0 until a successful fix, and createOder treats a latitude of 0.0 as no
     * location yet.
     */
    private double lat, lng;
    private MapManager mapManager;
    /**
     * Set only by onActivityResult from the store picker; while it is null, order creation is
     * blocked.
     */
    private PartNearBean partNearBean;
    private IWXAPI api;

    /**
     * Stops updates after the first fix with error code 0, so lat/lng hold that position. Null
     * locations and errors keep the listener running.
     */
    private final AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //获取纬度
                    lat = aMapLocation.getLatitude();
                    //获取经度
                    lng = aMapLocation.getLongitude();

                    mapManager.stopLocation(mapLocationListener);
                }
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(PartOrderSureActivity.this));
        adapter = new PartCarOrderAdapter();
        recycler_view.setAdapter(adapter);
        // Both the list and the total come from shared selection state in MyApplication, which
        // onEvent clears after payment.
        adapter.setNewData(MyApplication.getApp().getSelectDatas());
        money.setText("￥" + MyApplication.getApp().getAll());

        TextView phone = findViewById(R.id.phone);
        phone.setText(MyApplication.getApp().getUserPhone());
        persion.setText(MyApplication.getApp().getUserName());

        findViewById(R.id.selectnear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is the one onActivityResult matches.
                startActivityForResult(new Intent(mActivity, PartNearStoreActivity.class), 101);
            }
        });

        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOder();
            }
        });

    }

    /**
     * Delivered on the main thread, so it can start the order list and finish this screen
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPaySuccess event) {
        MyApplication.getApp().cleanALlSelect();
        startActivity(new Intent(this, PartOrderActivity.class));
        finish();
    }

    private void createOder() {
        // With no fix yet, this restarts location and aborts; the user has to tap commit again
        // once a fix arrives.
        if (lat == 0.0) {
            ToastUtils.show("请打开定位");
            startLocation();
            return;
        }
        if (partNearBean == null) {
            ToastUtils.show("请选择服务商");
            return;
        }
        String name = persion.getText().toString();
        String phone = MyApplication.getApp().getUserPhone();
        List<PartDetailBean> selectDatas = MyApplication.getApp().getSelectDatas();
        // Six parallel comma-separated lists, one entry per selected item in the same order, so
        // position i in each list describes the same part.
        StringBuffer slots = new StringBuffer();
        StringBuffer skuIds = new StringBuffer();
        StringBuffer itemIds = new StringBuffer();
        StringBuffer image = new StringBuffer();
        StringBuffer title = new StringBuffer();
        StringBuffer platformPrice = new StringBuffer();
        for (PartDetailBean bean : selectDatas) {
            slots.append(bean.size);
            slots.append(",");
            skuIds.append(bean.skuId);
            skuIds.append(",");
            itemIds.append(bean.itemId);
            itemIds.append(",");
            image.append(bean.image);
            image.append(",");
            title.append(bean.title);
            title.append(",");
            platformPrice.append(bean.platformPrice);
            platformPrice.append(",");
        }
        // Trims the trailing comma from each list; for example, sizes 1 and 2 give "1,2," then
        // "1,2". The guard matters because an empty list has nothing to trim and length() - 1
        // would be -1.
        if (selectDatas.size() > 0) {
            slots.replace(slots.length() - 1, slots.length(), "");
            skuIds.replace(skuIds.length() - 1, skuIds.length(), "");
            itemIds.replace(itemIds.length() - 1, itemIds.length(), "");
            image.replace(image.length() - 1, image.length(), "");
            title.replace(title.length() - 1, title.length(), "");
            platformPrice.replace(platformPrice.length() - 1, platformPrice.length(), "");
        }

        double sumPrice = MyApplication.getApp().getAll();

        HttpUtilImp.createOrder(name, phone, partNearBean.id + "", lat + "", lng + "", slots.toString(), skuIds.toString()
                , itemIds.toString(), image.toString(), title.toString(), platformPrice.toString(), sumPrice + "", new HttpUtilImp.CallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        // The order exists once this callback runs. Payment starts only when the
                        // user confirms in the dialog, using the order's sn.
                        PayDialog dialog = new PayDialog(mActivity, bean.orderAmout);
                        dialog.setCall(new PayDialog.PayCall() {
                            @Override
                            public void pay() {
                                loadPayData(bean.sn);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    private void loadPayData(String sn) {
        HttpUtilImp.WxPay(sn, new HttpUtilImp.CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                Log.e("=========pay", "===" + json.toJSONString());
                // The presence of "appid" is taken to mean the response holds payment parameters;
                // otherwise a failure toast is shown.
                if (json.containsKey("appid")) {
                    Log.e("==========pay", "---支付");
                    pay(json);
                } else {
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onError(String message) {
                // An empty error message falls back to the generic failure text.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show("支付失败");
                } else {
                    ToastUtils.show(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the store picker with its RESULT_CODE is accepted; the chosen store
        // is read from the "store" extra.
        if (requestCode == 101 && resultCode == PartNearStoreActivity.RESULT_CODE) {
            PartNearBean bean = (PartNearBean) data.getSerializableExtra("store");
            partNearBean = bean;
            near_store.setText(bean.title);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // api is created here in initData, and pay() depends on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        initMap();
    }

    private void pay(JSONObject json) {
        // minimum WeChat SDK version that supports payment
        boolean pay = api.getWXAppSupportAPI() >= 570425345;
        if (!pay) {
            ToastUtils.show("当前不支持微信支付!");
        } else {
            PayReq req = new PayReq();
            // Each PayReq field is copied from a key in the server JSON, then sendReq hands the
            // request to the WeChat app.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepay_id");
            req.nonceStr = json.getString("nocestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            api.sendReq(req);
        }
    }

    private void initMap() {
        // The manager is created only once and reused after that; initMap then starts location.
        if (mapManager == null) {
            mapManager = MapManager.getNewInstance();
        }
        startLocation();
    }

    private void startLocation() {
        mapManager.startLocation(mapLocationListener);
    }

    /**
     * Stops location while the screen is hidden. onResume restarts it even after a fix, so the
     * next successful fix overwrites lat/lng.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
    }

    /**
     * Nulling mapManager makes a second call a no-op, since finish and onDestroy both call this.
     * It also stops onPause/onResume from touching a destroyed manager.
     */
    private void exitMap() {
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
            mapManager.onDestroy();
            mapManager = null;
        }
    }

    @Override
    public void finish() {
        exitMap();
        super.finish();
    }

    @Override
    public void onDestroy() {
        exitMap();
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_sure;
    }
}
