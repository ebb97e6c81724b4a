/*
 * Screen listing in-transit vehicle counts per province as tags in a flow layout. initView
 * attaches a CarInTransitListAdapter, and initCreate shows a loading state and fires
 * GetCarListInMapRequest. On success the JSON is parsed into CarsInMapDataBean and its list goes
 * to mAdapter, or, if empty, to a tips state. On failure a retry tip reruns the request. mAdapter
 * must exist before a success arrives.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.CarInTransitListAdapter;
import com.weltedor.driver_new_android.carrier.request.GetCarListInMapRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 承运商：在途车辆分布（每个省份一个标签，如 "山东: 12辆"）
 */
public class CarsInMapActivity extends NormalActivity {

    private CarInTransitListAdapter mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CarsInMapActivity.class));
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_cars_in_map;
    }

    @Override
    protected void initView() {
        setPageTitle("在途车辆");
        TagFlowLayout<FBBean> tflCarInTransit = findViewById(R.id.tfl_car_in_transit);
        mAdapter = new CarInTransitListAdapter(getContext());
        tflCarInTransit.setAdapter(mAdapter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetCarListInMapRequest(getContext()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                // data is private in CarsInMapDataBean, but this code can read it because a nested
                // class's private members are accessible within its enclosing class.
                List<FBBean> data = GsonUtils.format(json, CarsInMapDataBean.class).data;
                // A response without a data key gives null. Null and empty both lead to the same
                // no-vehicles tip, so the adapter is never handed an empty list.
                if (data == null || data.isEmpty()) {
                    showRootTips("暂无在途车辆", null);
                } else {
                    showRootComplete();
                    mAdapter.updateData(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Retry reruns initCreate with a null bundle. The method never reads the bundle,
                // so this just restarts the loading state and the request.
                showRootTips(msg, "重试", layout -> initCreate(null));
            }
        });
    }

    public static class CarsInMapDataBean extends HostDataBean {
        private List<FBBean> data;
    }

    /**
     * 省份在途车辆数
     */
    public static class FBBean {
        private String province;
        /**
         * An absent num key reads as 0.
         */
        private int num;

        public String getProvince() {
            // A missing province becomes an empty string, so callers building label text never get
            // null.
            return province == null ? "" : province;
        }

        public int getNum() {
            return num;
        }
    }
}
