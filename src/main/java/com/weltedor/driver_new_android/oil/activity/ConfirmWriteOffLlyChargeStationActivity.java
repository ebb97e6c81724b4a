/*
 * Confirms a charging-station write-off against a card picked earlier, and displays per-kWh prices
 * and the card's usable balance from the launching intent. What submit does depends on scanType.
 * In mode 2 the driver enters an amount, an optional charging capacity and a start time. Submit
 * then chains GetRefuelInfoRequest, LlyChargeFuelCardsRequest and GetPayResultRequest, and ends
 * with a success dialog and a RefreshDataEvent. In any other mode submit fetches a QR payload and
 * hands it to LlyChargeStationQrCodeActivity. The selected coupon is shared state: the coupon tip,
 * all three request builders and the result dialog read it.
 */
package com.weltedor.driver_new_android.oil.activity;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.bean.UserCouponListDataBean;
import com.weltedor.driver_new_android.coupon.request.GetUseCouponListRequest;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.PayQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.dialog.WriteOffSuccessDialog;
import com.weltedor.driver_new_android.oil.request.ChargeStationCalculateRealAmountRequest;
import com.weltedor.driver_new_android.oil.request.GetPayResultRequest;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.driver_new_android.oil.request.LlyChargeFuelCardsRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen state is filled in two steps. initView binds views and the start-time picker, then
 * initCreate reads extras and fires the async balance and coupon lookups.
 */
public class ConfirmWriteOffLlyChargeStationActivity extends NormalActivity {

    /**
     * Launches with scanType 2, so callers of this overload always get the driver-fill flow with
     * manual amount entry.
     */
    public static void start(BaseActivity activity, String stationId, String stationName, OilCardDataBean selectedOilCardInfo, String electricityFee, String serviceFee, String totalFee, String finalTotalFee) {
        start(activity, stationId, stationName, selectedOilCardInfo, electricityFee, serviceFee, totalFee, finalTotalFee, 2);
    }

    /**
     * All fees travel as strings and are shown verbatim; initCreate compares finalTotalFee and
     * totalFee as text to decide whether to show a struck-through price.
     */
    public static void start(BaseActivity activity, String stationId, String stationName, OilCardDataBean selectedOilCardInfo, String electricityFee, String serviceFee, String totalFee, String finalTotalFee, int scanType) {
        Intent intent = new Intent(activity, ConfirmWriteOffLlyChargeStationActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationName", stationName);
        intent.putExtra("selectedOilCardInfo", selectedOilCardInfo);
        intent.putExtra("electricityFee", electricityFee);
        intent.putExtra("serviceFee", serviceFee);
        intent.putExtra("totalFee", totalFee);
        intent.putExtra("finalTotalFee", finalTotalFee);
        intent.putExtra("scanType", scanType);
        activity.startActivity(intent);
    }

    //---------------------------------------------------------------------------------------------
    private static final double OIL_COUPON_QUERY_PRICE = 999999d;

    private TextView mTvStationName;
    private TextView mTvFinalTotalFee;
    private TextView mTvTotalFee;
    private TextView mTvElectricityFee;
    private TextView mTvServiceFee;
    private LinearLayout mLlPriceInputArea;
    /**
     * Package-private, unlike most views here. checkWriteOffInfo validates its text, and
     * showWriteOffSuccessDialog reads it again as a fallback order amount.
     */
    ShapeEditText mEtAmount;
    ShapeEditText mEtChargingCapacity;
    private ShapeTextView mTvCanWriteOffTips;
    private DrawableTextView mTvStartChargingTime;
    private ShapeButton mBtnSubmitInfo;
    private TextView mTvWriteOffLlyChargeStationTips;
    private LinearLayout mLlSelectCoupon;
    private TextView mTvCouponTip;
    private TextView mTvUseAmount;

    /**
     * Required extra; initCreate stops with a tip when it is null or empty, and every request in
     * the submit flow sends it.
     */
    String mStationId;
    /**
     * Required parcelable; its amount and getDongJie(false) give the balance, and its platform id
     * and plate number go into GetRefuelInfoRequest.
     */
    OilCardDataBean mSelectedOilCardData;

    /**
     * Stays null until the usable amount is known. In driver-fill mode it comes from the server,
     * so checkWriteOffInfo blocks submit and shows a waiting tip until the response arrives.
     */
    private String mUseBalance;
    /**
     * Never null after initView, because initChargingTimeDialog seeds it with the current time;
     * onClick relies on that when presetting the picker and checking the time.
     */
    private Date mStartChargingTime;
    private TimePickerView mStartChargingTimeDialog;
    /*2 车主自填模式*/
    private int mScanType = 2;
    /**
     * Set by queryOilCouponAvailable, and also forced true once a coupon is picked, so the tip and
     * the picker entry stay usable afterwards.
     */
    private boolean mHasOilCoupon;
    /**
     * Null means no coupon. getSelectedCouponId, refreshCouponTipUi, fillCouponAmountIfMissing and
     * showWriteOffSuccessDialog all read it.
     */
    private CouponItemDataBean mSelectedCoupon;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_confirm_write_off_lly_charge_station;
    }

    @Override
    protected void initView() {

        setPageTitle("核销确认");
        mTvStationName = findViewById(R.id.tv_station_name);
        mTvFinalTotalFee = findViewById(R.id.tv_final_total_fee);
        mTvTotalFee = findViewById(R.id.tv_total_fee);
        mTvElectricityFee = findViewById(R.id.tv_electricity_fee);
        mTvServiceFee = findViewById(R.id.tv_service_fee);
        mTvUseAmount = findViewById(R.id.tv_use_amount);
        mEtAmount = findViewById(R.id.et_amount);
        mEtChargingCapacity = findViewById(R.id.et_charging_capacity);
        mTvCanWriteOffTips = findViewById(R.id.tv_can_write_off_tips);
        mTvStartChargingTime = findViewById(R.id.tv_start_charging_time);
        mBtnSubmitInfo = findViewById(R.id.btn_submit_info);
        mTvWriteOffLlyChargeStationTips = findViewById(R.id.tv_write_off_lly_charge_station_tips);
        mLlPriceInputArea = findViewById(R.id.ll_price_input_area);
        mLlSelectCoupon = findViewById(R.id.ll_select_coupon);
        mTvCouponTip = findViewById(R.id.tv_coupon_tip);

        setOnClickListener(R.id.tv_start_charging_time, R.id.btn_submit_info, R.id.ll_select_coupon);

        // Each edit of the amount reruns refreshSubmitEnabled, so the submit button and the limit
        // tip follow the typed value as it changes.
        mEtAmount.addTextChangedListener(new NumberLimitTextWatcher(0, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshSubmitEnabled();
            }
        });

        // The capacity field does not affect the button; it is optional and is only checked when
        // submit is pressed.
        mEtChargingCapacity.addTextChangedListener(new NumberLimitTextWatcher(0, 2));

        // Must run here so mStartChargingTime and the picker exist before any click reaches
        // onClick.
        initChargingTimeDialog();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        // On a missing station id or card the page shows a root tip and returns early, leaving
        // prices, balance and coupon state untouched.
        mStationId = getString("stationId");
        mSelectedOilCardData = (OilCardDataBean) getParcelable("selectedOilCardInfo");
        mScanType = getInt("scanType", 2);
        if (DataUtils.isNullString(mStationId) || mSelectedOilCardData == null) {
            showRootTips("参数异常", null);
            return;
        }

        // Driver-fill mode starts with submit disabled; only refreshSubmitEnabled turns it on,
        // once the amount and start time are valid.
        if (isDriverFillMode()) {
            mLlPriceInputArea.setVisibility(View.VISIBLE);
            mBtnSubmitInfo.setEnabled(false);
        } else {
            mLlPriceInputArea.setVisibility(View.GONE);
            mBtnSubmitInfo.setEnabled(true);
        }

        // The usable balance is getAmount() minus getDongJie(false), done in BigDecimal to avoid
        // float error; for example "100" and "30" give 70.
        BigDecimal balanceDecimal = new BigDecimal(mSelectedOilCardData.getAmount()).subtract(new BigDecimal(mSelectedOilCardData.getDongJie(false)));
        String balance = balanceDecimal.toPlainString();

        // A balance of zero or less ends setup here, so no balance request or coupon query is made
        // for such a card.
        if (balanceDecimal.compareTo(BigDecimal.ZERO) <= 0) {
            showRootTips("充电卡可用金额必须大于0元\n请重新选择充电卡", null);
            return;
        }

        // Driver-fill mode asks the server for the usable amount based on this balance; the other
        // mode uses the local balance as is.
        if (isDriverFillMode()) {
            getUseBalanceInfo(balance);
        } else {
            mUseBalance = balance;
            mTvUseAmount.setText(balance + " 元");
        }

        mTvStationName.setText(getString("stationName"));

        String finalTotalFee = getString("finalTotalFee");
        String totalFee = getString("totalFee");

        // The fee number inside the label is enlarged and bolded. For "1.20" the text is "¥ 1.20
        // /度"; indexOf gives 2 and the end is 6, so only "1.20" gets the 28dip bold spans.
        String wholePrice = "¥ " + finalTotalFee + " /度";
        int defaultPriceStart = wholePrice.indexOf(finalTotalFee);
        int defaultPriceEnd = defaultPriceStart + finalTotalFee.length();
        SpannableString spannableString = new SpannableString(wholePrice);
        spannableString.setSpan(new AbsoluteSizeSpan(28, true), defaultPriceStart, defaultPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), defaultPriceStart, defaultPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFinalTotalFee.setText(spannableString);


        // The comparison is textual, so values such as "1.2" and "1.20" count as different and the
        // struck-through price is shown.
        if (finalTotalFee.equals(totalFee)) {
            mTvTotalFee.setVisibility(View.GONE);
        } else {
            mTvTotalFee.setVisibility(View.VISIBLE);
            // Strike-through is added to the existing paint flags.
            mTvTotalFee.getPaint().setFlags(mTvTotalFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvTotalFee.setText("原价¥" + totalFee + "/度");
        }

        mTvElectricityFee.setText("¥" + getString("electricityFee") + "/度");
        mTvServiceFee.setText("¥" + getString("serviceFee") + "/度");

        mTvWriteOffLlyChargeStationTips.setText(getString(R.string.str_write_off_lly_charge_station_tips, "400-0000000转1"));

        // The query is async; the refresh right after it shows the no-coupon state until the reply
        // replaces it.
        queryOilCouponAvailable();
        refreshCouponTipUi();
    }

    /**
     * 是否为车主自填模式（需要司机手动输入充电信息）
     */
    private boolean isDriverFillMode() {
        // Only value 2 is driver-fill mode; any other scanType is treated as the QR-code mode.
        return mScanType == 2;
    }

    /**
     * 刷新提交按钮可用状态
     */
    private void refreshSubmitEnabled() {
        // In QR mode there is nothing to validate, so the button is always on.
        if (!isDriverFillMode()) {
            mBtnSubmitInfo.setEnabled(true);
            return;
        }
        Editable amount = mEtAmount.getText();
        // Needs a valid amount and non-empty start-time text. The text is empty until the driver
        // picks a time once, even though mStartChargingTime already holds the current time.
        // checkWriteOffInfo also updates the tip view as a side effect.
        boolean enable = amount != null && checkWriteOffInfo(amount) && !DataUtils.isNullString(mTvStartChargingTime.getText());
        mBtnSubmitInfo.setEnabled(enable);
    }

    private void initChargingTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        // The picker callback stores the date, shows it formatted, and rechecks the button; the
        // upper bound of the range is the moment the dialog was built.
        mStartChargingTimeDialog = new TimePickerViewBuilder(getContext(), 1011, (date, v) -> {
            mStartChargingTime = date;
            mTvStartChargingTime.setText(TimeUtils.date2String(date));
            refreshSubmitEnabled();
        }).setTitleText("开始充电时间")
                .setContentSize(18)
                .setRangDate(null, calendar)
                .build();
        // Seeds the default so onClick can always build a Calendar from it, whether or not the
        // picker was used.
        mStartChargingTime = calendar.getTime();
    }

    /**
     * Async. On success the Double is stored via String.valueOf, so 70 becomes "70.0", and the
     * button is rechecked in case an amount was typed first. On failure a non-cancelable dialog
     * offers retry or a call to customer service, which also closes the page.
     */
    private void getUseBalanceInfo(String balance) {
        NetUtils.getInstance()
                .startRequest(new ChargeStationCalculateRealAmountRequest(getActivity(), mStationId, balance), new OnResponseListener<Double>() {
                    @Override
                    public void onSuccess(String message, Double money) {
                        mUseBalance = String.valueOf(money);
                        mTvUseAmount.setText(money + " 元");
                        refreshSubmitEnabled();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        mTvUseAmount.setText("计算失败");
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("可使用金额计算失败，请重试\n若问题仍然存在，请联系平台客服400-0000000转1处理")
                                .setCancelable(false)
                                .setConfirmBtnText("重新计算")
                                .setCancelBtnText("联系客服")
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Retries with the same local balance, so the dialog can
                                        // reappear as often as the request fails.
                                        getUseBalanceInfo(balance);
                                    }

                                    @Override
                                    public void onCancel() {
                                        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Queries with OIL_COUPON_QUERY_PRICE, the same price openSelectCouponPage passes to the
     * selection page, so both look up coupons with one value.
     */
    private void queryOilCouponAvailable() {
        NetUtils.getInstance()
                .startRequest(new GetUseCouponListRequest(getActivity(), OIL_COUPON_QUERY_PRICE, 1, 1), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        UserCouponListDataBean listData = GsonUtils.format(message, UserCouponListDataBean.class);
                        List<CouponItemDataBean> list = listData.getData();
                        // Only the presence of at least one item matters; the coupons themselves
                        // are not kept.
                        mHasOilCoupon = list != null && !list.isEmpty();
                        refreshCouponTipUi();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // A failed query counts as no coupons, and the tip shows the grey
                        // no-coupon text.
                        mHasOilCoupon = false;
                        refreshCouponTipUi();
                    }
                });
    }

    /**
     * 刷新优惠券栏UI
     */
    private void refreshCouponTipUi() {
        // A chosen coupon takes precedence: the tip shows its amount and name, such as "-¥5 name",
        // whatever mHasOilCoupon holds.
        if (mSelectedCoupon != null) {
            String amount = formatCouponAmount(mSelectedCoupon.getCouponAmount());
            String name = DataUtils.isNullString(mSelectedCoupon.getCouponName())
                    ? "已选优惠券"
                    : mSelectedCoupon.getCouponName();
            mTvCouponTip.setText("-¥" + amount + " " + name);
            mTvCouponTip.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
            return;
        }

        if (mHasOilCoupon) {
            mTvCouponTip.setText("您有未使用的优惠券，点击此处查看");
            mTvCouponTip.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        } else {
            mTvCouponTip.setText("暂无可用优惠券");
            mTvCouponTip.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_hint_text_color));
        }
    }

    /**
     * Whole values lose their decimals: 5.0 gives "5". Other values are formatted to two places
     * and trailing zeros and a bare dot are stripped: 5.5 gives "5.5" and 5.001 gives "5".
     * Locale.CHINA keeps '.' as the separator.
     */
    private String formatCouponAmount(double money) {
        long longMoney = (long) money;
        if (money == longMoney) {
            return String.valueOf(longMoney);
        }
        return String.format(Locale.CHINA, "%.2f", money)
                .replaceAll("0+$", "")
                .replaceAll("\\.$", "");
    }

    /**
     * 服务端回包里没有优惠金额时，用选中券的面额兜底
     */
    final void fillCouponAmountIfMissing(PayQrCodeDataBean queryQrcodeDataBean) {
        // A server amount above zero is kept. Otherwise, if a coupon with a positive face value is
        // selected, that value is written as two decimals, so 10 becomes "10.00".
        if (queryQrcodeDataBean == null || queryQrcodeDataBean.getCouponAmountValue() > 0) {
            return;
        }
        if (mSelectedCoupon == null || mSelectedCoupon.getCouponAmount() <= 0) {
            return;
        }
        queryQrcodeDataBean.setCouponAmount(
                String.format(Locale.CHINA, "%.2f", mSelectedCoupon.getCouponAmount()));
    }

    private void openSelectCouponPage() {
        // The page opens when coupons exist or one is already selected, so a selection can still
        // be changed or cleared after the availability flag turned false.
        if (!mHasOilCoupon && mSelectedCoupon == null) {
            ToastUtils.show(Mode.WARN, "暂无可用优惠券");
            return;
        }

        // 0 marks no current selection for the picker page.
        long selectedCouponId = mSelectedCoupon != null ? mSelectedCoupon.getId() : 0;
        Intent intent = new Intent(this, SelectUseCouponActivity.class);
        intent.putExtra("productPrice", OIL_COUPON_QUERY_PRICE);
        intent.putExtra("scopeType", 1);
        intent.putExtra("selectedId", selectedCouponId);
        // Only an OK result with data changes state. An empty couponJson clears the selection; any
        // other value replaces it and marks coupons as available. Cancel leaves everything as it
        // was.
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String couponJson = data.getStringExtra("couponJson");
                if (DataUtils.isNullString(couponJson)) {
                    mSelectedCoupon = null;
                } else {
                    mSelectedCoupon = GsonUtils.format(couponJson, CouponItemDataBean.class);
                    mHasOilCoupon = true;
                }
                refreshCouponTipUi();
            }
        });
    }

    /**
     * 申请二维码/支付接口要传的可抵扣优惠券ID
     */
    final Long getSelectedCouponId() {
        // Non-positive ids become null, so the request builders receive null instead of a
        // meaningless id.
        return mSelectedCoupon != null && mSelectedCoupon.getId() > 0 ? mSelectedCoupon.getId() : null;
    }

    /**
     * 按支付结果里的核销状态弹出成功弹窗
     * couponStatus：1=已抵扣 2=已退还 3=未达到使用门槛；其他=无优惠券信息
     */
    final void showWriteOffSuccessDialog(PayResultDataBean.ResultBean resultBean) {
        // realAmount is the paid amount at two decimals; it is shown in every branch below.
        String realAmount = formatMoneyText(resultBean.getAmount());
        int couponStatus = resultBean.getCouponStatus();
        double couponDeduct = resultBean.getCouponAmountValue();

        String amountText;
        String couponAmountText = null;
        String couponNameText = null;
        String couponResultTip = null;

        // Only a deducted coupon with a positive amount shows the coupon lines. The order amount
        // is the paid amount plus the deduction, so 45.5 and 5 give "50.50". If the paid amount
        // does not parse, the typed amount is used.
        if (couponStatus == 1 && couponDeduct > 0) {
            // 优惠券已抵扣：原交易金额 = 实付 + 优惠金额
            String orderAmount;
            try {
                orderAmount = formatMoneyText(new BigDecimal(resultBean.getAmount())
                        .add(BigDecimal.valueOf(couponDeduct))
                        .toPlainString());
            } catch (Exception e) {
                Editable amount = mEtAmount.getText();
                orderAmount = formatMoneyText(amount.toString().trim());
            }
            amountText = orderAmount;
            couponAmountText = formatCouponAmount(couponDeduct);
            // The name comes from the coupon selected on this page, or a generic label when none
            // is selected or it has no name.
            couponNameText = mSelectedCoupon != null && !DataUtils.isNullString(mSelectedCoupon.getCouponName())
                    ? mSelectedCoupon.getCouponName()
                    : "优惠券";
        } else {
            // 优惠券未抵扣：原交易金额优先取输入金额，否则取实付
            Editable amount = mEtAmount.getText();
            // Without a deduction, the typed amount is preferred as the order amount and the paid
            // amount is the fallback when the field is empty.
            String copAmt = amount.toString().trim();
            amountText = !DataUtils.isNullString(copAmt)
                    ? formatMoneyText(copAmt)
                    : realAmount;

            // Status 2 or 3 with a positive amount yields an explanatory tip; any other status, or
            // a zero amount, shows no coupon information.
            if (couponStatus == 2 && couponDeduct > 0) {
                // 优惠券已退还
                couponResultTip = "优惠券已退还，未产生抵扣（优惠券金额¥" + formatCouponAmount(couponDeduct) + "）";
            } else if (couponStatus == 3 && couponDeduct > 0) {
                // 未达到优惠券使用门槛
                couponResultTip = "未达到优惠券使用门槛，未产生抵扣（优惠券金额¥" + formatCouponAmount(couponDeduct) + "）";
            }
        }

        // Both dialog actions close this page; viewing the order also opens the charging order
        // list.
        new WriteOffSuccessDialog.Builder(getContext())
                .setAmountInfo(amountText, realAmount, couponAmountText, couponNameText, couponResultTip)
                .setActionCallBack(new WriteOffSuccessDialog.ActionCallBack() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onViewOrder() {
                        finish();

                        // 点击查看按钮后，打开订单列表
                        ChargingOrderActivity.start(getCurrentActivity(), null);
                    }
                })
                .show();
    }

    /**
     * Rounds half-up to two places: "12.345" gives "12.35" and "7" gives "7.00". Text that fails
     * to parse is returned unchanged, so callers never see an exception.
     */
    private String formatMoneyText(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return money;
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; each handled id returns, so at most one branch runs
        // per click.
        int id = v.getId();
        if (id == R.id.ll_select_coupon) {
            openSelectCouponPage();
            return;
        }

        if (id == R.id.tv_start_charging_time) {
            // Presets the picker to the last chosen time (or the seeded default) before showing
            // it.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mStartChargingTime);
            mStartChargingTimeDialog.setDate(calendar);
            mStartChargingTimeDialog.show();
            return;
        }

        if (id == R.id.btn_submit_info) {
            // In QR mode a second confirmation leads to confirmShowQrCode, with no field checks.
            if (!isDriverFillMode()) {
                // 非车主自填模式，确认后生成核销二维码
                new CommonDialog.Builder(getContext())
                        .setTitle("请再次确认")
                        .setContent("确认后将生成核销二维码，请出示给工作人员核销。")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setCancelable(false)
                        .setListener(this::confirmShowQrCode)
                        .show();
                return;
            }

            // Capacity is optional; when entered it must be above zero, so "0" or "0.00" is
            // rejected with a toast.
            Editable chargeCapacityEditText = mEtChargingCapacity.getText();
            if (!DataUtils.isNullString(chargeCapacityEditText)) {
                String chargeCapacity = chargeCapacityEditText.toString().trim();
                if (new BigDecimal(chargeCapacity).compareTo(BigDecimal.ZERO) <= 0) {
                    ToastUtils.show(Mode.WARN,"充电量不可为0度");
                    return;
                }
            }

            // Rejects a start time later than now, compared against a fresh Calendar at click
            // time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mStartChargingTime);
            if (calendar.compareTo(Calendar.getInstance()) > 0) {
                ToastUtils.show(Mode.WARN,"开始充电时间不可晚于当前时间");
                return;
            }

            // After a second confirmation, the chosen time is formatted with TimeUtils.date2String
            // and passed to confirmWriteOff.
            new CommonDialog.Builder(getContext())
                    .setTitle("请再次确认")
                    .setContent("请确认所填信息是否正确?\n无误后再进行核销操作。")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setCancelable(false)
                    .setListener(() -> {
                        confirmWriteOff(TimeUtils.date2String(mStartChargingTime));
                    })
                    .show();
        }
    }

    /**
     * Checks run in order: empty hides the tip, a pending balance shows a waiting tip, then zero
     * or less, then above the balance. With a balance of "70.0", typing "80" gives a "cannot
     * exceed 70.0" tip. BigDecimal compareTo treats "70" and "70.0" as equal.
     */
    private boolean checkWriteOffInfo(Editable s) {
        boolean can = true;

        if (s.length() <= 0) {
            can = false;
            mTvCanWriteOffTips.setVisibility(View.GONE);
        } else if (DataUtils.isNullString(mUseBalance)) {
            can = false;
            mTvCanWriteOffTips.setVisibility(View.VISIBLE);
            mTvCanWriteOffTips.setText("可使用金额计算中，请稍候");
        } else {
            BigDecimal amount = new BigDecimal(s.toString().trim());

            if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                can = false;
                mTvCanWriteOffTips.setVisibility(View.VISIBLE);
                mTvCanWriteOffTips.setText("交易金额不能为0元");
            } else if (amount.compareTo(new BigDecimal(mUseBalance)) > 0) {
                can = false;
                mTvCanWriteOffTips.setVisibility(View.VISIBLE);
                mTvCanWriteOffTips.setText("交易金额不能超过" + mUseBalance + "元");
            } else {
                mTvCanWriteOffTips.setVisibility(View.GONE);
            }
        }

        return can;
    }

    /**
     * 确认显示二维码
     */
    @SingleClick
    private void confirmShowQrCode() {
        // The loading indicator is dismissed on each path that leaves the callbacks, success or
        // failure.
        showLoading();
        NetUtils.getInstance()
                .startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mSelectedOilCardData.getPlatformId(), mSelectedOilCardData.getCarPlateNum())
                        .setCouponId(getSelectedCouponId()), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        dismissLoading();
                        PayQrCodeDataBean queryQrCodeDataBean = GsonUtils.format(message, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                        }).getData();
                        // A fee amount of exactly "0.00" is read as an empty card balance; the
                        // test is a string match, so "0" or "0.0" would not trigger it.
                        if ("0.00".equals(queryQrCodeDataBean.getFeeAmount())) {
                            ToastUtils.show(Mode.ERROR, "当前结算卡可用余额不足，请更换一张");
                            return;
                        }

                        // The QR page needs both identifiers, so a reply missing either stops here
                        // with an error toast giving the service number.
                        if (DataUtils.isNullString(queryQrCodeDataBean.getUniqueStr()) || DataUtils.isNullString(queryQrCodeDataBean.getForeignUniqueId())) {
                            ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转1"));
                            return;
                        }

                        // 服务端回包里没带优惠金额时，用选中券的面额兜底
                        fillCouponAmountIfMissing(queryQrCodeDataBean);

                        // Packs the station, the platform id, status 0 and the QR payload; the
                        // coupon id is set only when a valid one is selected. This page then
                        // closes, leaving the QR page on top.
                        OilGasPayInfoDataBean oilGasPayInfo = new OilGasPayInfoDataBean();
                        oilGasPayInfo.setStationId(mStationId);
                        oilGasPayInfo.setPlatformId(mSelectedOilCardData.getPlatformId());
                        oilGasPayInfo.setOilGasPayStatus(0);
                        oilGasPayInfo.setQrCodeData(queryQrCodeDataBean);
                        Long couponId = getSelectedCouponId();
                        if (couponId != null) {
                            oilGasPayInfo.setCouponId(couponId);
                        }
                        LlyChargeStationQrCodeActivity.start(getCurrentActivity(), oilGasPayInfo);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        dismissLoading();
                        // Error code 33 gets a non-cancelable dialog showing the server message
                        // and offering a call to customer service; other codes just toast the
                        // message.
                        if (errorCode == 33) {
                            new CommonDialog.Builder(getContext())
                                    .setTitle("温馨提示")
                                    .setContent(message)
                                    .setCancelBtnText("知道了")
                                    .setConfirmBtnText("联系客服")
                                    .setCancelable(false)
                                    .setListener(() -> {
                                        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                    })
                                    .show();
                        } else {
                            ToastUtils.show(Mode.ERROR, message);
                        }
                    }
                });
    }


    /**
     * 确认核销充电桩订单
     *
     * @param startTime 充电开始时间
     */
    @SingleClick
    private void confirmWriteOff(String startTime) {
        // Runs three requests in sequence: GetRefuelInfoRequest yields uniqueStr,
        // LlyChargeFuelCardsRequest submits the entered data, and GetPayResultRequest reads the
        // outcome. Loading stays visible throughout and is dismissed at each point where the chain
        // stops.
        showLoading();
        NetUtils.getInstance()
                .startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mSelectedOilCardData.getPlatformId(), mSelectedOilCardData.getCarPlateNum())
                        .setCouponId(getSelectedCouponId()), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        PayQrCodeDataBean queryQrCodeDataBean = GsonUtils.format(message, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                        }).getData();
                        // Same insufficient-balance and missing-identifier checks as the QR flow,
                        // made before anything is submitted.
                        if ("0.00".equals(queryQrCodeDataBean.getFeeAmount())) {
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, "当前结算卡可用余额不足，请更换一张");
                            return;
                        }

                        String uniqueStr = queryQrCodeDataBean.getUniqueStr();
                        if (DataUtils.isNullString(uniqueStr) || DataUtils.isNullString(queryQrCodeDataBean.getForeignUniqueId())) {
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转1"));
                            return;
                        }

                        // Sends uniqueStr, the start time, the typed amount and the trimmed
                        // capacity, which may be an empty string since capacity is optional. The
                        // coupon id is set again so the submit carries the same selection.
                        NetUtils.getInstance()
                                .startRequest(new LlyChargeFuelCardsRequest(getActivity(), uniqueStr, startTime, mEtAmount.getText().toString().trim(), mEtChargingCapacity.getText().toString().trim())
                                        .setCouponId(getSelectedCouponId()), new OnCompatibleResponseListener() {
                                    @Override
                                    public void onSuccess(String message) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(message);
                                            // The uniqueStr returned by the submit, not the
                                            // earlier one, keys the result query. Bad JSON or a
                                            // missing key falls into the catch below.
                                            String uniqueStr = jsonObject.getString("uniqueStr");

                                            NetUtils.getInstance()
                                                    .startRequest(new GetPayResultRequest(getActivity(), uniqueStr), new OnCompatibleResponseListener() {
                                                        @Override
                                                        public void onSuccess(String message) {
                                                            dismissLoading();
                                                            PayResultDataBean.ResultBean resultBean = GsonUtils.format(message, PayResultDataBean.class).getResult();
                                                            // Pay state 1 means success: the result dialog is
                                                            // shown and RefreshDataEvent 1010 is posted with
                                                            // payStatus true. Any other state asks the driver to
                                                            // retry.
                                                            if (resultBean.getPayState() == 1) {
                                                                // 核销成功：弹出结果弹窗并通知刷新支付状态
                                                                showWriteOffSuccessDialog(resultBean);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("payStatus", true);
                                                                EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                                                            } else {
                                                                dismissLoading();
                                                                ToastUtils.show(Mode.ERROR, "核销失败，请重新发起核销操作");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int errorCode, String message) {
                                                            dismissLoading();
                                                            ToastUtils.show(Mode.ERROR, message);
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            // A parse failure ends the chain with the same
                                            // unique-string error toast used for missing
                                            // identifiers.
                                            e.printStackTrace();
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转1"));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String message) {
                                        dismissLoading();
                                        ToastUtils.show(Mode.ERROR, message);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        dismissLoading();
                        // Same code-33 handling as confirmShowQrCode: the server message in a
                        // dialog with a customer-service call option.
                        if (errorCode == 33) {
                            new CommonDialog.Builder(getContext())
                                    .setTitle("温馨提示")
                                    .setContent(message)
                                    .setCancelBtnText("知道了")
                                    .setConfirmBtnText("联系客服")
                                    .setCancelable(false)
                                    .setListener(() -> {
                                        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                    })
                                    .show();
                        } else {
                            ToastUtils.show(Mode.ERROR, message);
                        }
                    }
                });
    }

}
