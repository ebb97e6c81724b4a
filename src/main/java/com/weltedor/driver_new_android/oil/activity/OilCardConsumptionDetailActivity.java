/*
 * Shows the detail of one fuel payment. start puts the record id in the "id" extra, initCreate
 * reads it, and getData fetches the record while the page shows a loading state. On success the
 * JSON is parsed into the bean, a status icon and text are chosen, and the views bound in initView
 * are filled before loading completes. On failure a tips view shows the error and retries the same
 * fetch when tapped.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.OilConsumptionDataBean;
import com.weltedor.driver_new_android.oil.request.GetOrderOliPayRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

/**
 * @Description: 加油消费明细页面
 */
public class OilCardConsumptionDetailActivity extends NormalActivity {
    private TextView mTvAmount;
    private TextView mTvStationName;
    private TextView mTvOrderNum;
    private TextView mTvFuelName;
    private TextView mTvOilCount;
    private TextView mTvPrice;
    private TextView mCarPlateNumber;
    private TextView mTvCreateTime;
    private ImageView ivOilState;
    private TextView tvOilState;
    private String id;
    /**
     * A pay number equal to this value selects the error icon and puts the bean's oil count text,
     * not its pay state, in the status line.
     */
    private static final String EVENT_LOG_TAG = "000000";

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_card_consumption_detail;
    }

    @Override
    protected void initView() {
        setPageTitle("消费明细");
        this.mTvAmount = findViewById(R.id.tv_oil_amount);
        this.ivOilState = findViewById(R.id.iv_oil_state);
        this.tvOilState = findViewById(R.id.tv_oil_state);
        this.mTvStationName = findViewById(R.id.tv_station_name);
        this.mTvOrderNum = findViewById(R.id.tv_order_num);
        this.mTvFuelName = findViewById(R.id.tv_fuel_name);
        this.mTvOilCount = findViewById(R.id.tv_oil_count);
        this.mTvPrice = findViewById(R.id.tv_oil_price);
        this.mCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        this.mTvCreateTime = findViewById(R.id.tv_create_time);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        // The "id" key matches the extra that start writes.
        this.id = getString("id");
        getData();
    }

    private void getData() {
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetOrderOliPayRequest(getActivity(), this.id), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                OilConsumptionDataBean.DataBean dataBean = GsonUtils.<OilConsumptionDataBean>format(result, OilConsumptionDataBean.class).getData();
                // Success needs both state 1 and a pay number other than the constant. For
                // example, state 1 with pay number "000000" gets the error icon, and so does state
                // 2 with any pay number; only the first of these shows the oil count text.
                if (dataBean.getState() == 1 && !EVENT_LOG_TAG.equals(dataBean.getPayNum())) {
                    OilCardConsumptionDetailActivity.this.ivOilState.setBackgroundResource(R.mipmap.ic_toast_success);
                    OilCardConsumptionDetailActivity.this.tvOilState.setText(dataBean.getPayState());
                } else {
                    OilCardConsumptionDetailActivity.this.ivOilState.setBackgroundResource(R.mipmap.ic_toast_error);
                    if (EVENT_LOG_TAG.equals(dataBean.getPayNum())) {
                        // Status text uses getOilCount(false), while the count field below uses
                        // getOilCount(true).
                        OilCardConsumptionDetailActivity.this.tvOilState.setText(dataBean.getOilCount(false));
                    } else {
                        OilCardConsumptionDetailActivity.this.tvOilState.setText(dataBean.getPayState());
                    }
                }
                OilCardConsumptionDetailActivity.this.mTvAmount.setText(dataBean.getAmount());
                OilCardConsumptionDetailActivity.this.mTvStationName.setText(dataBean.getStationName());
                OilCardConsumptionDetailActivity.this.mTvOrderNum.setText(dataBean.getPayNum());
                OilCardConsumptionDetailActivity.this.mTvFuelName.setText(dataBean.getFuelName());
                OilCardConsumptionDetailActivity.this.mTvOilCount.setText(dataBean.getOilCount(true));
                OilCardConsumptionDetailActivity.this.mTvPrice.setText(dataBean.getPrice());
                OilCardConsumptionDetailActivity.this.mCarPlateNumber.setText(dataBean.getCarPlateNumber());
                OilCardConsumptionDetailActivity.this.mTvCreateTime.setText(dataBean.getCreateTime());
                OilCardConsumptionDetailActivity.this.showRootComplete();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The retry calls getData again, which shows the loading state again and reissues
                // the request with the same id.
                OilCardConsumptionDetailActivity.this.showRootTips(errorMessage, layout -> OilCardConsumptionDetailActivity.this.getData());
            }
        });
    }

    /**
     * Writes the id under "id", the key initCreate reads back.
     */
    public static void start(BaseActivity baseActivity, String id) {
        Intent intent = new Intent(baseActivity, OilCardConsumptionDetailActivity.class);
        intent.putExtra("id", id);
        baseActivity.startActivity(intent);
    }
}
