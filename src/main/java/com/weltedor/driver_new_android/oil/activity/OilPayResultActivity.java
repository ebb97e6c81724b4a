/*
 * Shows a fuel payment's outcome with the station, fuel, quantity and amount passed in extras.
 * Success or failure is decided only by whether the four order extras (station id, order number,
 * fuel code, price) are all empty. The success button closes the page. The failure button fetches
 * refuel info again, checks it the same way the QR page does, opens OilPayQrCodeActivity with the
 * new data and closes this page.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * @Describe 支付结果页
 */
public class OilPayResultActivity extends NormalActivity {
    private ImageView mIvTag;
    private TextView mTvPayStatus;
    private TextView mTvInfo;
    private TextView mTvOilAmount;
    private TextView mTvOilName;
    private TextView mTvOilInfo;
    private TextView mTvOilQuantity;
    private String mStationId;
    private String mOrderNum;
    private String mFuelNo;
    private String mPrice;

    /**
     * 支付成功时打开结果页
     */
    public static void start(BaseActivity activity, String fuelName, String gasCount, String amount, String stationName) {
        // Null order fields make initCreate show the success state.
        OilPayResultActivity.start(activity, null, null, null, null, fuelName, gasCount, amount, stationName);
    }

    /**
     * 核销成功：按支付结果显示油品、数量、金额和站名
     */
    public static void start(BaseActivity activity, OilGasPayInfoDataBean payInfo) {
        // Shows the stored pay result as a success, since no order fields are passed.
        PayResultDataBean.ResultBean result = payInfo.getPayResultData();
        start(activity, result.getFuelName(), result.getOilCount(), result.getAmount(), result.getStationName());
    }

    /**
     * 打开结果页，带上订单参数时按支付失败显示并可重新核销
     */
    public static void start(BaseActivity activity, String stationId, String orderNum, String fuelNo, String price, String fuelName, String gasCount, String amount, String stationName) {
        Intent intent = new Intent(activity, OilPayResultActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("fuelNo", fuelNo);
        intent.putExtra("price", price);
        intent.putExtra("fuelName", fuelName);
        intent.putExtra("gasCount", gasCount);
        intent.putExtra("amount", amount);
        intent.putExtra("stationName", stationName);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_pay_result;
    }

    @Override
    protected void initView() {
        setPageTitle("支付结果");

        mIvTag = findViewById(R.id.iv_tag);
        mTvPayStatus = findViewById(R.id.tv_pay_status);
        mTvInfo = findViewById(R.id.tv_info);
        mTvOilAmount = findViewById(R.id.tv_oil_amount);
        mTvOilName = findViewById(R.id.tv_oil_name);
        mTvOilInfo = findViewById(R.id.tv_oil_info);
        mTvOilQuantity = findViewById(R.id.tv_oil_quantity);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        this.mStationId = getString("stationId");
        this.mOrderNum = getString("orderNum");
        this.mFuelNo = getString("fuelNo");
        this.mPrice = getString("price");
        String amount = getString("amount");
        // Without an amount only a tip is shown; the status views and button are never set up.
        if (DataUtils.isNullString(amount)) {
            showRootTips("参数异常", null);
            return;
        }

        SpannableString spannableString = new SpannableString("¥" + amount);
        // The span starts at 1 to skip "¥". Example: amount "25.00" gives a 29dp span over
        // characters 1 to 6.
        spannableString.setSpan(new AbsoluteSizeSpan(29, true), 1, amount.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOilAmount.setText(spannableString);
        mTvOilName.setText("油站名称: " + getString("stationName"));
        mTvOilInfo.setText("油品信息: " + getString("fuelName"));
        mTvOilQuantity.setText("数量: " + getString("gasCount"));
        // True only when all four order extras are empty; any one present yields the failure state
        // with a retry.
        setStatusTag(DataUtils.isNullString(mStationId)
                && DataUtils.isNullString(mOrderNum)
                && DataUtils.isNullString(mFuelNo)
                && DataUtils.isNullString(mPrice));
    }

    private void setStatusTag(boolean payStatus) {
        mIvTag.setImageResource(payStatus ? R.mipmap.icon_oil_pay_success : R.mipmap.icon_oil_pay_failure);
        mTvPayStatus.setText(payStatus ? "支付成功" : "支付失败");
        mTvInfo.setText(payStatus ? "感谢您的购买" : "请重新发起支付");
        ShapeButton btnEventClick = findViewById(R.id.btn_event_click);
        btnEventClick.setText(payStatus ? "完成" : "重试");
        btnEventClick.setOnClickListener(v -> {
            if (payStatus) {
                OilPayResultActivity.this.finish();
            } else {
                // 再次核销
                NetUtils.<RefuelInfoDataBean>getInstance().startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mOrderNum, mFuelNo), getLoadingDialog(), bean -> {
                    RefuelInfoDataBean gasStationInfo = GsonUtils.format(bean, RefuelInfoDataBean.class);
                    RefuelInfoDataBean.DataBean data = gasStationInfo.getData();
                    if ("0.00".equals(data.getFeeAmount())) {
                        ToastUtils.show(Mode.ERROR, "当前油卡可用余额不足，请更换一张油卡");
                        finish();
                        return;
                    }
                    String uniqueStr = data.getUniqueStr();
                    if (DataUtils.isNullString(uniqueStr)) {
                        ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转0"));
                        finish();
                        return;
                    }
                    int oilType = data.getOilType();
                    String foreignUniqueId;
                    if (oilType == 3) {
                        foreignUniqueId = data.getForeignUniqueId();
                        if (DataUtils.isNullString(foreignUniqueId)) {
                            ToastUtils.show(Mode.ERROR, getString(R.string.str_not_get_foreign_unique_id_tips, "400-0000000转0"));
                            finish();
                            return;
                        }
                    } else {
                        foreignUniqueId = data.getRefuelImgUrl();
                    }
                    // Forwards the returned oil type as the page type, so type 3 builds its QR
                    // code locally.
                    OilPayQrCodeActivity.start(getCurrentActivity(), oilType, mStationId, mOrderNum, mFuelNo, mPrice, data.getFeeAmount(), data.getStationAmount(), data.getOilCount(), data.getCarPlateNum(), data.getOilText(), foreignUniqueId, data.getAudioUrl(), uniqueStr, data.getLimitTimes());
                    // 关闭当前页面
                    finish();
                });
            }
        });

    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }
}
