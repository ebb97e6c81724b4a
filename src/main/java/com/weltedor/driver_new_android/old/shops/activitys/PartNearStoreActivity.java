/*
 * Lists stores near the device and returns the one the user taps to the caller. A location
 * callback passes latitude and longitude to loadData. loadData joins size, sku and item ids into
 * comma-separated strings and sends them with the coordinates to HttpUtilImp.nearStore. A reply
 * replaces the adapter's data, and onRefEnd runs on both success and error. A row tap puts that
 * PartNearBean in the "store" extra and finishes with result code RESULT_CODE. finish and
 * onDestroy both call exitMap before their superclass.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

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
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseStatusActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartNearAdapter;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

import java.util.ArrayList;
import java.util.List;

public class PartNearStoreActivity extends BaseStatusActivity {

    /**
     * Passed to setResult instead of RESULT_OK, so a caller must compare the result code against
     * 203 to pick up the chosen store.
     */
    public static final int RESULT_CODE = 203;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

        PartNearAdapter adapter;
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
        adapter=new PartNearAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean goes into the intent as an extra, which compiles only because
                // PartNearBean is Serializable or Parcelable.
                PartNearBean item = PartNearStoreActivity.this.adapter.getData().get(position);
                Intent intent=new Intent();
                intent.putExtra("store",item);
                // The result is set before finish so that it is delivered with the closing
                // activity.
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
        recycler_view.setAdapter(adapter);

    }
    @Override
    public void onRefresh(){
        super.onRefresh();


    }
    @Override
    protected void initData() {
        super.initData();
    }

    private final AMapLocationListener mapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // Only a non-null fix with error code 0 starts a request; any failed fix is dropped
            // without a message.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                double lat = amapLocation.getLatitude();
                double lon = amapLocation.getLongitude();
                loadData(lat,lon);
            }
        }


    };

    private void loadData(double lat, double lon) {
        StringBuffer itemids = new StringBuffer();
        StringBuffer skuids = new StringBuffer();
        StringBuffer sizes = new StringBuffer();
        List<PartDetailBean> data =new ArrayList<>();
        // Each item adds its value and a comma, so sizes 2 and 3 build "2,3," before trimming.
        for (PartDetailBean item:data) {
            sizes.append(item.size).append(",");
            skuids.append(item.skuId).append(",");
            itemids.append(item.itemId).append(",");
        }
        // drop the trailing separator
        if(data.size()>0){
            // Removes the last character; the size check above is needed because on an empty
            // buffer the start index would be -1 and replace would throw
            // StringIndexOutOfBoundsException.
            sizes.replace(sizes.length() -1, sizes.length(), "");
            skuids.replace(skuids.length() -1, skuids.length(), "");
            itemids.replace(itemids.length() -1, itemids.length(), "");
        }

        // Coordinates are sent as strings made by concatenation, which keeps the full double text,
        // e.g. 31.2 becomes "31.2".
        HttpUtilImp.nearStore(lat + "",lon + "",sizes.toString(),skuids.toString(),itemids.toString(), new HttpUtilImp.CallBack<List<PartNearBean>>() {
            @Override
            public void onSuccess(List<PartNearBean> bean) {
                // Called on both paths so the refresh state ends whether the request succeeds or
                // fails.
                onRefEnd();
                // setNewData replaces the whole list rather than appending to it.
                adapter.setNewData(bean);
            }

            @Override
            public void onError(String info) {
                onRefEnd();

                ToastUtils.showShortToast(MyApplication.getApp(),info);

            }
        });
    }




    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * exitMap also runs here on the path a row tap takes; a normal close then calls it again from
     * onDestroy, so it must cope with repeated calls.
     */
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

    private void exitMap() {
    }

    private void startLocation() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_near_store;
    }
}
