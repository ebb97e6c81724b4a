/*
 * Collects a gun number and a transaction amount for one fuel product, checks the amount against
 * the card balance, and sends a write-off request. The static start method packs the caller's data
 * into intent extras. initCreate reads those extras back and fills the views, so it relies on
 * initView having bound them first. While the user types, a text watcher validates the amount and
 * asks the server how much fuel it buys. After a second confirmation, confirmWriteOff requests
 * payment data and then opens either the pay result page or the QR code page before finishing.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.adapter.SelectGunNumberAdapter;
import com.weltedor.driver_new_android.oil.bean.GetOilCountDataBean;
import com.weltedor.driver_new_android.oil.bean.GunNumberDataBean;
import com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.PayQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.google.gson.reflect.TypeToken;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.driver_new_android.oil.request.GetOilCountRequest;
import com.weltedor.driver_new_android.oil.request.GetPayResultRequest;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 确认发起核销页面
 */
public class ConfirmWriteOffActivity extends NormalActivity {

    //***********************************************************传输参数***********************************************************
    SkuListDataBean.DataBean mSelectedSkuData;
    String mSellType;
    String mStationId;
    /**
     * A value of 1 makes confirmWriteOff query the pay result at once; any other value sends the
     * user to the QR code page instead.
     */
    int mConfirmMode;
    int mPlatformId;
    /**
     * Device position from the caller, sent with the refuel request only when the production host
     * check passes.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Station position, sent in place of the device position when the host is not the production
     * one.
     */
    private double mStationLatitude;
    private double mStationLongitude;
    /**
     * Card balance as decimal text, trimmed and defaulted to "0" in initCreate; both amount checks
     * parse it with BigDecimal and use it as the inclusive upper bound.
     */
    private String mBalance;
    //***********************************************************页面布局控件***********************************************************
    private TextView mTvStationName;
    private TextView mTvSkuInfo;
    private TagFlowLayout<GunNumberDataBean> mTflGunNumber;
    private ShapeEditText mEtAmount;
    private ShapeTextView mTvCanOilCountTips;
    private TextView mTvConfirmMode;
    //***********************************************************页面数据***********************************************************
    private SelectGunNumberAdapter mGunNumberAdapter;
    private String mCarPlateNumber;

    /**
     * Each argument goes under the key that initCreate reads back, so a renamed key here must be
     * renamed there too; selectedSkuData travels as a parcelable extra.
     */
    public static void start(BaseActivity activity, String stationId, String stationName, int platformId,
                             int confirmMode, String sellType, SkuListDataBean.DataBean selectedSkuData,
                             String carPlateNumber, double latitude, double longitude,
                             double stationLatitude, double stationLongitude, String balance) {
        Intent intent = new Intent(activity, ConfirmWriteOffActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationName", stationName);
        intent.putExtra("platformId", platformId);
        intent.putExtra("confirmMode", confirmMode);
        intent.putExtra("sellType", sellType);
        intent.putExtra("selectedSkuData", selectedSkuData);
        intent.putExtra("carPlateNumber", carPlateNumber);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("stationLatitude", stationLatitude);
        intent.putExtra("stationLongitude", stationLongitude);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_confirm_write_off;
    }

    @Override
    protected void initView() {
        setPageTitle("确认发起核销");
        mTvStationName = findViewById(R.id.tv_station_name);
        mTvSkuInfo = findViewById(R.id.tv_sku_info);
        mTflGunNumber = findViewById(R.id.tfl_gun_number);
        mEtAmount = findViewById(R.id.et_amount);
        mTvCanOilCountTips = findViewById(R.id.tv_can_oil_count_tips);
        mTvConfirmMode = findViewById(R.id.tv_confirm_mode);
        // Checks run in a fixed order: gun selected, amount present, amount parseable, amount
        // above zero, amount not above the balance; only then does the non-cancelable confirmation
        // dialog call confirmWriteOff with the gun and the raw trimmed text.
        setOnClickListener(v -> {
            GunNumberDataBean gunNumberData = mGunNumberAdapter.getSelectedItem();
            if (gunNumberData == null) {
                ToastUtils.show(Mode.WARN, "请选择枪号");
                return;
            }
            String oilGunNo = gunNumberData.getGunNumber();
            // requireNonNull throws if the field ever returns null text instead of an empty
            // string.
            String amount = Objects.requireNonNull(mEtAmount.getText()).toString().trim();
            if (DataUtils.isNullString(amount)) {
                ToastUtils.show(Mode.WARN, "请输入交易金额");
                return;
            }
            BigDecimal amountBig;
            try {
                // Text such as "." or "1.2.3" fails to parse and gets the same prompt as empty
                // input.
                amountBig = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                ToastUtils.show(Mode.WARN, "请输入交易金额");
                return;
            }
            if (amountBig.compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.show(Mode.WARN, "交易金额不能为0元");
                return;
            }
            // compareTo ignores scale, so with a balance of "200.50" an amount of "200.5" passes
            // and "200.51" is rejected.
            if (amountBig.compareTo(new BigDecimal(mBalance)) > 0) {
                ToastUtils.show(Mode.WARN, "交易金额不能超过" + mBalance + "元");
                return;
            }
            //二次确认
            new CommonDialog.Builder(getContext())
                    .setTitle("请再次确认")
                    .setContent("枪号: " + oilGunNo + "\n交易金额: " + amount + "元\n请再次确认金额是否正确?" +
                            "\n\n高灯驿能油站下单后，您的油卡将被消费，如您误操作，可联系平台客服退回。")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setCancelable(false)
                    .setListener(() -> confirmWriteOff(oilGunNo, amount)).show();
        }, R.id.btn_confirm_write_off);

        //设置金额变化监听
        mEtAmount.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cancels requests tied to this activity before each new check.
                NetUtils.getInstance().cancelRequest(getActivity());
                // INVISIBLE rather than GONE keeps the tip's space in the layout, so the form does
                // not shift while typing.
                if (s.length() <= 0) {
                    mTvCanOilCountTips.setVisibility(View.INVISIBLE);
                    return;
                }
                mTvCanOilCountTips.setVisibility(View.VISIBLE);
                BigDecimal amountBig;
                try {
                    amountBig = new BigDecimal(s.toString().trim());
                } catch (NumberFormatException e) {
                    // Unparseable text hides the tip instead of showing an error; the confirm
                    // button reports it only on submit.
                    mTvCanOilCountTips.setVisibility(View.INVISIBLE);
                    return;
                }
                // These two checks mirror the submit checks; the selected flag is set for the
                // rejection messages and cleared once the amount is valid.
                if (amountBig.compareTo(BigDecimal.ZERO) <= 0) {
                    mTvCanOilCountTips.setSelected(true);
                    mTvCanOilCountTips.setText("交易金额不能为0元");
                    return;
                }
                if (amountBig.compareTo(new BigDecimal(mBalance)) > 0) {
                    mTvCanOilCountTips.setSelected(true);
                    mTvCanOilCountTips.setText("交易金额不能超过" + mBalance + "元");
                    return;
                }
                mTvCanOilCountTips.setSelected(false);
                mTvCanOilCountTips.setText("正在获取可加油量...");
                // The trimmed text is sent as typed, not the parsed BigDecimal, together with the
                // product's oil gas id, plate number and platform.
                NetUtils.getInstance().startRequest(new GetOilCountRequest(getActivity(),
                        mSelectedSkuData.getOilGasId(), mCarPlateNumber, mPlatformId, s.toString().trim()), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String responseText) {
                        GetOilCountDataBean.DataBean oilCountData = GsonUtils.format(responseText, GetOilCountDataBean.class).getData();
                        String amount = oilCountData.getStationAmount();
                        double oilCount = oilCountData.getOilCount();
                        // Oil type 0 is shown in litres; every other type is shown in kilograms.
                        if (mSelectedSkuData.getOilType() == 0) {
                            mTvCanOilCountTips.setText("预计高灯驿能工作人员可加" + amount + "元(" + oilCount + "L)");
                        } else {
                            mTvCanOilCountTips.setText("预计高灯驿能工作人员可加" + amount + "元(" + oilCount + "kg)");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the server message replaces the tip, so the loading text
                        // never stays on screen.
                        mTvCanOilCountTips.setText(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mSelectedSkuData = getParcelable("selectedSkuData");
        mSellType = getString("sellType");
        mStationId = getString("stationId");
        mConfirmMode = getInt("confirmMode");
        mPlatformId = getInt("platformId");
        mCarPlateNumber = getString("carPlateNumber");
        mBalance = getString("balance");
        // A missing balance becomes "0", which the check below then rejects.
        if (DataUtils.isNullString(mBalance)) {
            mBalance = "0";
        }
        mBalance = mBalance.trim();
        mLatitude = getDouble("latitude");
        mLongitude = getDouble("longitude");
        mStationLatitude = getDouble("stationLatitude");
        mStationLongitude = getDouble("stationLongitude");
        // With a balance of "0" or below, a root tip is shown and setup stops, so the hint,
        // station name, product line and gun tags are never filled.
        if (new BigDecimal(mBalance).compareTo(BigDecimal.ZERO) <= 0) {
            showRootTips("油气卡可用金额必须大于0元\n请重新选择油气卡", null);
            return;
        }
        mEtAmount.setHint("请输入交易金额(最多可消费" + mBalance + "元)");
        mTvStationName.setText("油站名称: " + getString("stationName"));
        // The product line shows the name, the formatted unit price and the same L or kg choice
        // the tip uses.
        mTvSkuInfo.setText("油品信息: " + mSelectedSkuData.getProName() + " ¥" + CalculateOilPriceUtils.formatOilPrice(mSelectedSkuData.getPrice()) + "/" + (mSelectedSkuData.getOilType() == 0 ? "L" : "kg"));
        initGunNumberArea();
        // The confirm mode row stays hidden on every path that reaches this point.
        mTvConfirmMode.setVisibility(View.GONE);
    }

    /**
     * The adapter is built from the product's gun number list, and tapping a tag marks that
     * position as the selected gun.
     */
    private void initGunNumberArea() {
        mGunNumberAdapter = new SelectGunNumberAdapter(mSelectedSkuData.getOilGunNo());
        mTflGunNumber.setAdapter(mGunNumberAdapter);
        mTflGunNumber.setOnTagClickListener((view, position, parent, data) -> mGunNumberAdapter.setSelectedItem(position));
    }

    /**
     * Sends the refuel request with the chosen coordinates, gun and amount, checks the returned
     * payment data, and then branches on mConfirmMode. Every branch of both callbacks, including
     * the nested result query, calls dismissLoading before it returns.
     */
    @SingleClick
    private void confirmWriteOff(String oilGunNo, String amount) {
        double latitude, longitude;
        //非正式环境使用油站坐标
        if (OtherUtils.isProductionHost("release")) {
            latitude = mLatitude;
            longitude = mLongitude;
        } else {
            latitude = mStationLatitude;
            longitude = mStationLongitude;
        }
        showLoading();
        NetUtils.getInstance().startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mPlatformId,
                mCarPlateNumber, mSelectedSkuData.getOilType(), mSelectedSkuData.getProCode(), latitude, longitude)
                .setGaoDengInfo(oilGunNo, amount), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String responseText) {
                // The reply is parsed through a generic DataBean wrapper, so the TypeToken is
                // needed to keep the payload type.
                PayQrCodeDataBean payQrCodeData = GsonUtils.format(responseText, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                }).getData();
                //判断是否有金额可以核销
                if ("0.00".equals(payQrCodeData.getFeeAmount())) {
                    // This is reached only when feeAmount is exactly the text "0.00"; a value such
                    // as "0" or "0.0" is not caught here.
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "当前结算卡可用余额不足，请更换一张");
                    return;
                }
                //判断是否获取到了uniqueStr
                String uniqueStr = payQrCodeData.getUniqueStr();
                // An empty uniqueStr stops the flow, because the pay result query below needs it.
                if (DataUtils.isNullString(uniqueStr)) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err,
                            "400-0000000转1"));
                    return;
                }
                //判断是否获取到了异步付款码
                if (DataUtils.isNullString(payQrCodeData.getPayNum())) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, getString(R.string.str_not_get_foreign_unique_id_tips,
                            "400-0000000转1"));
                    return;
                }
                // The payload for the next page holds the station, the platform, the coordinates
                // actually sent, the sell type, the product and the QR code data.
                OilGasPayInfoDataBean payInfoData = new OilGasPayInfoDataBean();
                payInfoData.setStationId(mStationId);
                payInfoData.setPlatformId(mPlatformId);
                payInfoData.setLatitude(latitude);
                payInfoData.setLongitude(longitude);
                payInfoData.setSellType(mSellType);
                payInfoData.setSkuData(mSelectedSkuData);
                payInfoData.setQrCodeData(payQrCodeData);
                if (mConfirmMode == 1) {
                    // In mode 1 the pay result is queried once, right after the refuel info
                    // arrives.
                    NetUtils.getInstance().startRequest(new GetPayResultRequest(getActivity(), uniqueStr),
                            new OnCompatibleResponseListener() {
                                @Override
                                public void onSuccess(String responseText) {
                                    dismissLoading();
                                    PayResultDataBean.ResultBean payResultData = GsonUtils.format(responseText, PayResultDataBean.class).getResult();
                                    // A payState of 1 gives status 1 and payStatus true; any other
                                    // value gives status 3 and payStatus false. Both paths open
                                    // the result page, post event 1010 and finish.
                                    if (payResultData.getPayState() == 1) {
                                        payInfoData.setOilGasPayStatus(1);
                                        payInfoData.setPayResultData(payResultData);
                                        OilPayResultActivity.start(getCurrentActivity(), payInfoData);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("payStatus", true);
                                        EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                                        finish();
                                        return;
                                    }
                                    payInfoData.setOilGasPayStatus(3);
                                    payInfoData.setPayResultData(payResultData);
                                    OilPayResultActivity.start(getCurrentActivity(), payInfoData);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("payStatus", false);
                                    EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                                    finish();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // A failed result query only shows a toast and leaves this
                                    // page open, so the user can submit again.
                                    dismissLoading();
                                    ToastUtils.show(Mode.ERROR, msg);
                                }
                            });
                    return;
                }
                // In any mode other than 1, status 0 marks the payment as not yet done, and the QR
                // code page takes over.
                payInfoData.setOilGasPayStatus(0);
                dismissLoading();
                OilPayQrCodeActivity.start(getCurrentActivity(), payInfoData);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // Error code 33 gets a non-cancelable dialog whose confirm button calls customer
                // service; any other code only shows the message as a toast.
                if (code == 33) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(msg)
                            .setCancelBtnText("知道了")
                            .setConfirmBtnText("联系客服")
                            .setCancelable(false)
                            .setListener(() -> CallPhoneUtils.callCustomerServicePhone(getCurrentActivity())).show();
                    return;
                }
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }
}
