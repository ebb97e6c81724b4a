/*
 * Lists nearby stores for the cart's selected parts and returns the tapped store to the caller.
 * initData creates the location manager, starts location and loads at once, using the last known
 * position or fixed fallback coordinates. The first good location fix reloads the list and stops
 * updates. Pull-to-refresh reloads only when a last latitude is known. Location is stopped on
 * pause and restarted on resume, and the manager is torn down through exitMap from both finish and
 * onDestroy.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.views.activitys.base.BaseStatusActivity;
import com.weltedor.driver_new_android.views.adapter.PartNearAdapter;

import java.util.List;

public class PartNearStoreActivity extends BaseStatusActivity {
    /**
     * Result code set with the returned intent; callers compare the resultCode they receive
     * against it.
     */
    public final static int RESULT_CODE =203;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    PartNearAdapter adapter;

    private MapManager mapManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_near_store;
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
        // Tapping a store returns it under the "store" extra and closes the screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PartNearBean bean = PartNearStoreActivity.this.adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("store",bean);
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
        recycler_view.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A last latitude of exactly 0 counts as no fix yet: the refresh indicator is stopped and
        // the user is asked to turn location on.
        if(MapManager.getLastLat() != 0){
            loadData(MapManager.getLastLat(),MapManager.getLastLng());
        }else{
            onRefEnd();
            ToastUtils.show("请打开定位");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only when absent; exitMap sets it back to null.
        if(mapManager==null){
            mapManager = MapManager.getNewInstance();
        }
        startLocation();
        // Loads at once instead of waiting for a fix, using the last known position if any or else
        // fixed coordinates; the location listener reloads later with a fresh fix.
        if(MapManager.getLastLat() != 0){
            loadData(MapManager.getLastLat(),MapManager.getLastLng());
        }else{
            loadData(36.908659,114.490445);
        }
    }

    private void loadData(double lat, double lng){
        // Selected cart items are flattened into three parallel comma-joined strings, e.g. two
        // items with sizes 205 and 215 give size "205,215". With no selected items, all three stay
        // empty.
        List<PartDetailBean> selectDatas = MyApplication.getApp().getSelectDatas();

        StringBuffer size= new StringBuffer();
        StringBuffer skuId= new StringBuffer();
        StringBuffer itemId= new StringBuffer();
        for(PartDetailBean bean:selectDatas){
            size.append(bean.size);
            size.append(",");
            skuId.append(bean.skuId);
            skuId.append(",");
            itemId.append(bean.itemId);
            itemId.append(",");
        }
        // Cut the trailing comma; the guard keeps an empty buffer from being cut at index -1.
        if(selectDatas.size()>0){
            size.replace(size.length()-1,size.length(),"");
            skuId.replace(skuId.length()-1,skuId.length(),"");
            itemId.replace(itemId.length()-1,itemId.length(),"");
        }

        // Coordinates are sent in their default string form, e.g. 36.9 becomes "36.9".
        HttpUtilImp.nearStore(lat+"", lng+"", size.toString(), skuId.toString(), itemId.toString(), new HttpUtilImp.CallBack<List<PartNearBean>>() {
            @Override
            public void onSuccess(List<PartNearBean> list) {
                // Both outcomes end the refresh indicator, so it stops once the request returns.
                onRefEnd();
                adapter.setNewData(list);
            }

            @Override
            public void onError(String message) {
                onRefEnd();
                ToastUtils.show(message);
            }
        });

    }


    private void startLocation() {
        mapManager.startLocation(mapLocationListener);
    }

    private final AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // An error code of 0 means a usable fix; null or failed results are ignored and
            // location keeps running.
            if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                double lat = amapLocation.getLatitude();
                double lng = amapLocation.getLongitude();
                loadData(lat,lng);
                // Stop after the first good fix so the list loads once per location run.
                mapManager.stopLocation(mapLocationListener);
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        if (null != mapManager) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    /**
     * Restarting on resume means that returning to this screen triggers another fix and reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mapManager) {
            mapManager.startLocation(mapLocationListener);
        }
    }

    /**
     * The null check plus clearing the field means that calling this from both finish and
     * onDestroy runs the teardown once.
     */
    private void exitMap() {
        if (null != mapManager) {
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
}
