/*
 * Lists stores near the user that can serve the parts in the cart and hands the chosen one back to
 * the caller. loadNearStores joins the size, skuId and itemId of every cart item into three
 * comma-separated strings and sends them with coordinates to OrderApi.getNearStores, filling
 * PartNearAdapter with the reply. initData loads at once, from LocationHelper's stored position or
 * a fixed fallback, and also registers a listener that reloads on the first good fix and then
 * removes itself. The listener is added on resume and removed on pause, and releaseLocation
 * destroys the helper on finish or destroy.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.map.LocationHelper;
import com.weltedor.driver_new_android.model.part.CartItem;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.o0.OrderApi;
import com.weltedor.driver_new_android.shops.activitys.base.BaseStatusActivity;
import com.weltedor.driver_new_android.shops.adapter.PartNearAdapter;

import java.util.List;

public class PartNearStoreActivity extends BaseStatusActivity {
    /**
     * Result code set when a store is picked; callers compare against it.
     */
    public static final int RESULT_CODE_STORE = 203;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private LocationHelper locationHelper;
    /**
     * An error code of 0 marks a good fix. After one reload the listener removes itself, so later
     * fixes do not refetch the list.
     */
    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                loadNearStores(latitude, longitude);
                locationHelper.removeLocationListener(locationListener);
            }
        }
    };
    PartNearAdapter adapter;

    /**
     * Nulling the field makes later calls do nothing, so finish followed by onDestroy releases the
     * helper only once.
     */
    private void releaseLocation() {
        if (locationHelper != null) {
            locationHelper.removeLocationListener(locationListener);
            locationHelper.destroy();
            locationHelper = null;
        }
    }

    /**
     * For a cart of two items with sizes A and B, skuIds 11 and 12 and itemIds 7 and 8, the
     * request gets "A,B", "11,12" and "7,8". Coordinates are sent in their Java string form.
     */
    private void loadNearStores(double latitude, double longitude) {
        List<CartItem> items = MyApplication.getInstance().getCartItems();
        StringBuffer size = new StringBuffer();
        StringBuffer sku = new StringBuffer();
        StringBuffer id = new StringBuffer();
        for (CartItem item : items) {
            size.append(item.size);
            size.append(",");
            sku.append(item.skuId);
            sku.append(",");
            id.append(item.itemId);
            id.append(",");
        }
        // Trims the trailing comma; an empty cart skips this and sends three empty strings.
        if (items.size() > 0) {
            size = size.replace(size.length() - 1, size.length(), "");
            sku = sku.replace(sku.length() - 1, sku.length(), "");
            id = id.replace(id.length() - 1, id.length(), "");
        }
        OrderApi.getNearStores(latitude + "", longitude + "",
                size.toString(), sku.toString(), id.toString(), new OrderApi.ApiCallback<List<PartNearBean>>() {
                    @Override
                    public void onSuccess(List<PartNearBean> list) {
                        // Both outcomes stop the pull-to-refresh spinner.
                        stopRefresh();
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onError(String msg) {
                        stopRefresh();
                        ToastUtil.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    /**
     * Needs locationHelper to be set; initData assigns it first.
     */
    private void startLocationUpdates() {
        locationHelper.addLocationListener(locationListener);
    }

    @Override
    public void finish() {
        releaseLocation();
        super.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance();
        }
        startLocationUpdates();
        // A latitude of 0 is taken to mean no stored fix, and a fixed fallback position is used
        // instead.
        if (LocationHelper.getLatitude() != 0) {
            loadNearStores(LocationHelper.getLatitude(), LocationHelper.getLongitude());
        } else {
            loadNearStores(36.908659, 114.490445);
        }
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
        adapter = new PartNearAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PartNearBean item = PartNearStoreActivity.this.adapter.getData().get(position);
                Intent data = new Intent();
                // The tapped bean travels as an intent extra with result code RESULT_CODE_STORE,
                // so PartNearBean must be Parcelable or Serializable.
                data.putExtra("store", item);
                setResult(RESULT_CODE_STORE, data);
                finish();
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_near_store;
    }

    @Override
    public void onDestroy() {
        releaseLocation();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationHelper != null) {
            locationHelper.removeLocationListener(locationListener);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Unlike initData, refresh has no fallback position: without a stored fix it stops the
        // spinner and asks the user to turn on location.
        if (LocationHelper.getLatitude() != 0) {
            loadNearStores(LocationHelper.getLatitude(), LocationHelper.getLongitude());
        } else {
            stopRefresh();
            ToastUtil.show(MyApplication.getInstance(), "请打开定位");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After releaseLocation the helper stays null and the listener is not added again.
        if (locationHelper != null) {
            locationHelper.addLocationListener(locationListener);
        }
    }
}
