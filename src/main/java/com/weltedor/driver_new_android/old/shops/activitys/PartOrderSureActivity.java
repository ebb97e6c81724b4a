/*
 * Confirms a spare-part order before payment. The user picks a store in PartNearStoreActivity, and
 * its result fills partNearBean and the store label. The commit button runs createOder, which
 * stops early until a latitude is known and a store is chosen, and otherwise joins the item fields
 * into comma-separated strings. loadPayData asks the server for WeChat pay parameters, and if they
 * contain an appid, pay hands them to the WeChat app through the api registered in initData.
 * Latitude and longitude are written only by the location listener.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartCarOrderAdapter;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;

import java.util.ArrayList;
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
    NoCopyCutShareEditText persion;
    private PartCarOrderAdapter adapter;
    /**
     * Created and registered in initData; pay uses it, so pay must not run before initData.
     */
    private IWXAPI api;
    /**
     * Store returned by the picker; createOder stops while it is null.
     */
    private PartNearBean partNearBean;
    /**
     * Zero until the location listener receives a fix with error code 0; createOder treats a zero
     * latitude as no location yet.
     */
    private double lat;
    private double lng;


    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartCarOrderAdapter();
        recycler_view.setAdapter(adapter);
        findViewById(R.id.selectnear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x65 is the request code that onActivityResult matches to recognise the picker's
                // answer.
                startActivityForResult(new Intent(mActivity, PartNearStoreActivity.class), 0x65);
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOder();
            }
        });
    }

    private void createOder() {
        // Without a location the user is told to turn on positioning, and a new location attempt
        // starts before returning.
        if (lat == 0) {
            ToastUtils.showShortToast(MyApplication.getApp(), "请打开定位");
            startLocation();
            return;
        }
        if (partNearBean == null) {
            ToastUtils.showShortToast(MyApplication.getApp(), "请选择服务商");
            return;
        }
        persion.getText().toString();

        List<PartDetailBean> datas = new ArrayList<>();


        // One buffer per field; each item appends its value and then a comma, so all buffers stay
        // in step item by item.
        StringBuffer size = new StringBuffer();
        StringBuffer skuId = new StringBuffer();
        StringBuffer itemId = new StringBuffer();
        StringBuffer image = new StringBuffer();
        StringBuffer title = new StringBuffer();
        StringBuffer price = new StringBuffer();

        for (PartDetailBean data : datas) {
            size.append(data.size);
            size.append(",");
            skuId.append(data.skuId);
            skuId.append(",");
            itemId.append(data.itemId);
            itemId.append(",");
            image.append(data.image);
            image.append(",");
            title.append(data.title);
            title.append(",");
            price.append(data.platformPrice);
            price.append(",");
        }
        // The trailing comma is cut only when something was appended, e.g. sizes 1 and 2 build
        // "1,2," and become "1,2"; with no items the guard avoids a replace at index -1, which
        // would throw.
        if (datas.size() > 0) {
            size.replace(size.length() - 1, size.length(), "");
            skuId.replace(skuId.length() - 1, skuId.length(), "");
            itemId.replace(itemId.length() - 1, itemId.length(), "");
            image.replace(image.length() - 1, image.length(), "");
            title.replace(title.length() - 1, title.length(), "");
            price.replace(price.length() - 1, price.length(), "");
        }

    }

    private void loadPayData(String sn) {
        HttpUtilImp.WxPay(sn, new HttpUtilImp.CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The answer counts as pay parameters only if it has an "appid" key; otherwise the
                // generic failure message is shown.
                if (object.containsKey("appid")) {
                    pay(object);
                } else {
                    ToastUtils.showShortToast(MyApplication.getApp(), "支付失败");
                }
            }

            @Override
            public void onError(String error) {
                // An empty error message falls back to the generic payment-failure text.
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.showShortToast(MyApplication.getApp(), "支付失败");
                } else {
                    ToastUtils.showShortToast(MyApplication.getApp(), error);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPaySuccess event) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 203 from the store picker is accepted; any other result keeps
        // the earlier selection. The returned intent must carry a Serializable PartNearBean under
        // "store".
        if (requestCode == 0x65 && resultCode == PartNearStoreActivity.RESULT_CODE) {
            partNearBean = (PartNearBean) data.getSerializableExtra("store");
            near_store.setText(partNearBean.title);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The WeChat handle is registered with the app id here, before pay can call sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        initMap();
    }

    private void pay(JSONObject data) {
        // Compares the installed WeChat's supported API level with the level payment needs; an
        // older client gets a message and no request.
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            ToastUtils.showShortToast(MyApplication.getApp(), "当前不支持微信支付!");
            return;
        }
        PayReq request = new PayReq();
        // Each PayReq field is copied from the JSON under its own key; getString gives null for an
        // absent key, and the request is sent as built.
        request.appId = data.getString("appid");
        request.partnerId = data.getString("partnerid");
        request.prepayId = data.getString("prepay_id");
        request.nonceStr = data.getString("nocestr");
        request.timeStamp = data.getString("timestamp");
        request.packageValue = data.getString("package");
        request.sign = data.getString("sign");
        api.sendReq(request);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_sure;
    }



    /**
     * 定位的监听
     */
    private final AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a non-null location with error code 0 updates the coordinates; failed fixes
            // keep the last good values, or zero if none arrived.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                }
            }
        }
    };

    private void initMap() {
        startLocation();
    }

    private void startLocation() {
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void finish() {
        // exitMap runs from both finish and onDestroy, so for one screen it can be called twice
        // and must tolerate that.
        exitMap();
        super.finish();
    }

    @Override
    public void onDestroy() {
        exitMap();
        super.onDestroy();
    }

    private void exitMap() {
    }
}
