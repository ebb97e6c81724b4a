/*
 * Order confirmation screen for the parts cart: it shows the cart items, total, phone and name
 * held by the application object, lets the user pick a service store, and submits the order before
 * running WeChat payment. Setup starts location updates. The first fix with error code 0 stores
 * latitude and longitude and stops updates, and submitOrder refuses to continue until latitude is
 * nonzero and a store is chosen. A created order opens a pay-confirm dialog, and confirming it
 * fetches pay parameters and sends a PayReq to WeChat. Updates pause and resume with the activity,
 * and the helper is released on finish and on destroy.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.dialog.PayConfirmDialog;
import com.weltedor.driver_new_android.map.LocationHelper;
import com.weltedor.driver_new_android.model.part.CartItem;
import com.weltedor.driver_new_android.model.part.OrderBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.PartCarOrderAdapter;
import com.weltedor.driver_new_android.util.OrderApi;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.driver_new_android.wxapi.WxPayResultEvent;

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
   * Store returned by PartNearStoreActivity; it stays null until a matching result arrives, and
   * submitOrder blocks while it is null.
   */
  private PartNearBean selectedStore;
  /**
   * Created and registered in initData; invokeWxPay calls it without a null check, so initData
   * must have run first.
   */
  private IWXAPI wxApi;

  // 高德定位
  private LocationHelper locator;
  /**
   * Both stay 0 until a successful fix; submitOrder treats latitude 0 as having no location yet.
   */
  private double latitude = 0;
  private double longitude = 0;


  /**
   * Fetches the helper only when none is held, so a call after releaseLocator would fetch a new
   * one; it then starts updates.
   */
  private void initLocator() {
    if (locator == null) {
      locator = LocationHelper.getInstance();
    }
    startLocating();
  }

  /*-----------微信支付-------------*/
  private void requestWxPay(String sn) {
    // Asks the server for the WeChat pay parameters of order sn; a response without an appid key
    // is shown as a failure instead of being passed to WeChat.
    OrderApi.getWxPayParams(sn, new OrderApi.ApiCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject result) {
        if (result.containsKey("appid")) {
          invokeWxPay(result);
        } else {
          ToastUtil.show(MyApplication.getInstance(), "支付失败");
        }
      }

      @Override
      public void onError(String msg) {
        // Falls back to a generic failure toast when the error carries no message.
        if (TextUtils.isEmpty(msg)) {
          ToastUtil.show(MyApplication.getInstance(), "支付失败");
        } else {
          ToastUtil.show(MyApplication.getInstance(), msg);
        }
      }
    });
  }

  private void invokeWxPay(JSONObject item) {
    // 支持微信支付所需的最低 API 版本
    if (!(wxApi.getWXAppSupportAPI() >= 570425345)) {
      ToastUtil.show(MyApplication.getInstance(), "当前不支持微信支付!");
      return;
    }
    // Each PayReq field is read from the server key named on its line, for example nonceStr from
    // nocestr; a missing key yields null for that field.
    PayReq req = new PayReq();
    req.appId = item.getString("appid");
    req.partnerId = item.getString("partnerid");
    req.prepayId = item.getString("prepay_id");
    req.nonceStr = item.getString("nocestr");
    req.timeStamp = item.getString("timestamp");
    req.packageValue = item.getString("package");
    req.sign = item.getString("sign");
    // The payment result is not returned here; this screen reacts only to a later
    // WxPayResultEvent.
    wxApi.sendReq(req);
  }

  private void startLocating() {
    locator.startLocation(locationListener);
  }

  /**
   * Only a non-null update with error code 0 is kept, and updates stop after it. Failed updates
   * leave the old coordinates and keep updates running.
   */
  private final AMapLocationListener locationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
      if (aMapLocation != null) {
        if (aMapLocation.getErrorCode() == 0) {
          latitude = aMapLocation.getLatitude();
          longitude = aMapLocation.getLongitude();
          locator.stopLocation(locationListener);
        }
      }
    }
  };

  private void submitOrder() {
    // Without a fix, location restarts and the submit aborts; the user must tap commit again after
    // a fix arrives.
    if (latitude == 0) {
      ToastUtil.show(MyApplication.getInstance(), "请打开定位");
      startLocating();
      return;
    }
    if (selectedStore == null) {
      ToastUtil.show(MyApplication.getInstance(), "请选择服务商");
      return;
    }
    String persions = persion.getText().toString();
    String phone = MyApplication.getInstance().getPhone();
    List<CartItem> items = MyApplication.getInstance().getCartItems();
    // Six parallel strings: position i in each one describes the same cart item, so two items with
    // skuIds 7 and 9 give skuIds "7,9".
    StringBuffer sizes = new StringBuffer();
    StringBuffer skuIds = new StringBuffer();
    StringBuffer itemIds = new StringBuffer();
    StringBuffer images = new StringBuffer();
    StringBuffer titles = new StringBuffer();
    StringBuffer platformPrices = new StringBuffer();

    // A comma follows every value, so the loop leaves exactly one trailing comma on each non-empty
    // string.
    for (CartItem item : items) {
      sizes.append(item.size);
      sizes.append(",");
      skuIds.append(item.skuId);
      skuIds.append(",");
      itemIds.append(item.itemId);
      itemIds.append(",");
      images.append(item.image);
      images.append(",");
      titles.append(item.title);
      titles.append(",");
      platformPrices.append(item.platformPrice);
      platformPrices.append(",");
    }
    // Strips that trailing comma. The guard matters for an empty cart: the buffers are empty,
    // length()-1 is -1, and replace would throw.
    if (items.size() > 0) {
      sizes.replace(sizes.length() - 1, sizes.length(), "");
      skuIds.replace(skuIds.length() - 1, skuIds.length(), "");
      itemIds.replace(itemIds.length() - 1, itemIds.length(), "");
      images.replace(images.length() - 1, images.length(), "");
      titles.replace(titles.length() - 1, titles.length(), "");
      platformPrices.replace(platformPrices.length() - 1, platformPrices.length(), "");
    }
    // The total is taken from the application, not summed here, and is sent in its double string
    // form, so 12.5 becomes "12.5".
    double money = MyApplication.getInstance().getTotalPrice();

    OrderApi.createOrder(persions, phone, selectedStore.id + "", latitude + "", longitude + "", sizes.toString(), skuIds.toString(), itemIds.toString(), images.toString(), titles.toString(), platformPrices.toString(), money + "", new OrderApi.ApiCallback<OrderBean>() {
      @Override
      public void onSuccess(OrderBean result) {
        // The dialog shows the order amount from the server, and payment starts only if the user
        // confirms.
        PayConfirmDialog dialog = new PayConfirmDialog(mActivity, result.orderAmout);
        dialog.setOnPayConfirmListener(new PayConfirmDialog.OnPayConfirmListener() {
          @Override
          public void onConfirm() {
            requestWxPay(result.sn);
          }
        });
        dialog.show();
      }

      @Override
      public void onError(String msg) {
        ToastUtil.show(MyApplication.getInstance(), msg);
      }
    });
  }

  /**
   * Stops updates, destroys the helper and nulls it; the null check makes any later call do
   * nothing.
   */
  private void releaseLocator() {
    if (locator != null) {
      locator.stopLocation(locationListener);
      locator.destroy();
      locator = null;
    }
  }

  @Override
  public void finish() {
    // Released here as well as in onDestroy; the second release finds locator null and skips.
    releaseLocator();
    super.finish();
  }

  @Override
  protected void initData() {
    super.initData();
    // The app id is registered with WeChat here, before any pay request can be sent through wxApi.
    wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
    wxApi.registerApp("WECHAT_APP_ID");
    // Starts locating during setup so coordinates can arrive before commit is tapped.
    initLocator();
  }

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
    // The list and total are set once from the application's cart; nothing here refreshes them
    // later.
    adapter.setNewData(MyApplication.getInstance().getCartItems());
    money.setText("￥" + MyApplication.getInstance().getTotalPrice());
    ((TextView) findViewById(R.id.phone)).setText(MyApplication.getInstance().getPhone());
    persion.setText(MyApplication.getInstance().getPersonName());
    // 选择服务商
    findViewById(R.id.selectnear).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Request code 101 is matched in onActivityResult to receive the chosen store.
        startActivityForResult(new Intent(mActivity, PartNearStoreActivity.class), 101);
      }
    });
    // 提交订单
    findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitOrder();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_CODE_STORE replaces the store; any other result code leaves the previous choice
    // in place.
    if (requestCode == 101) {
      if (resultCode == PartNearStoreActivity.RESULT_CODE_STORE) {
        // The store arrives as a serializable extra under the key "store", and its title fills the
        // label.
        selectedStore = (PartNearBean) data.getSerializableExtra("store");
        near_store.setText(selectedStore.title);
      }
    }
  }

  @Override
  protected int initLayout() {
    return R.layout.activity_order_sure;
  }

  @Override
  public void onDestroy() {
    releaseLocator();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(WxPayResultEvent result) {
    // The event's contents are not inspected: every delivered pay result clears the cart, opens
    // PartOrderActivity and closes this screen.
    MyApplication.getInstance().clearCart();
    Intent intent = new Intent(this, PartOrderActivity.class);
    startActivity(intent);
    finish();
  }

  /*----------生命周期管理--------------------*/
  @Override
  public void onPause() {
    super.onPause();
    // Updates stop while paused, and onResume restarts them whenever the helper exists, even after
    // a fix. They run again until the next successful fix stops them.
    if (locator != null) {
      locator.stopLocation(locationListener);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (locator != null) {
      locator.startLocation(locationListener);
    }
  }
}
