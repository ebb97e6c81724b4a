/*
 * Confirms a card-paid refuelling at one station: it reads the station, SKU and card passed in by
 * start, loads the card balance and consumption limit, and then lets the user enter either a money
 * amount (mKeepAccounts == 1) or a quantity. Each edit is debounced and sent to the server, which
 * returns the quantity and the station and Lly totals. A successful calculation fetches coupons
 * and auto-selects the largest usable one, and a coupon raises the limit by its value, which can
 * clamp the entered amount and trigger one more calculation with the coupon kept. Confirming
 * re-fetches refuel info, submits the order, queries the pay result once and opens the result
 * screen. Limits, totals, the selected coupon and a request token are shared across these
 * callbacks.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.bean.UserCouponListDataBean;
import com.weltedor.driver_new_android.coupon.request.GetUseCouponListRequest;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.GetOilCountDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.PayQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.google.gson.reflect.TypeToken;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.driver_new_android.oil.request.FuelCardsRequest;
import com.weltedor.driver_new_android.oil.request.GetOilCountByScanTypeRequest;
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
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmWriteOffLlyOilStationActivity extends NormalActivity {
    /**
     * Delay in milliseconds between the last keystroke and the count request, so typing "300"
     * sends one request rather than three.
     */
    private static final long AMOUNT_INPUT_DEBOUNCE_MS = 800L;

    String mStationId;
    /**
     * 1 means the user enters money in yuan, any other value means a quantity in mUnit, and -1
     * marks a missing extra (see initCreate).
     */
    private int mKeepAccounts;
    double mLatitude;
    double mLongitude;
    SkuListDataBean.DataBean mSelectedSkuData;
    OilCardDataBean mSelectedOilCardData;
    CouponItemDataBean mSelectedCoupon;
    private TextView mTvStationName;
    private TextView mTvSkuName;
    private TextView mTvSkuPrice;
    private TextView mTvAmountTips;
    private ShapeEditText mEtAmount;
    private LinearLayout mLlSelectCoupon;
    private TextView mTvCouponTip;
    private TextView mTvOilCardRemainAmount;
    private ShapeTextView mTvCanOilCountTips;
    private TextView mTvOilCount;
    private TextView mTvLlyTotalAmount;
    private TextView mTvStationTotalLabel;
    private TextView mTvStationTotalAmount;
    private TextView mTvPriceDiscountLabel;
    private TextView mTvPriceDiscountSub;
    private TextView mTvPreferentialPrice;
    private LinearLayout mLlOilDiscountRow;
    private TextView mTvCouponAmountValue;
    private TextView mTvSummaryDiscount;
    private TextView mTvSummaryDiscountDivider;
    private TextView mTvSummaryTotal;
    private ShapeButton mBtnSubmitInfo;
    /**
     * True when the SKU's oil type is non-zero; it switches the labels and the unit between the
     * oil and gas wording.
     */
    private boolean mIsGas;
    /**
     * mMaxCount and mBalance are the current limits, equal to the server base (mBaseMaxCount and
     * mBaseBalance) plus whatever the selected coupon adds; only the one matching mKeepAccounts is
     * used.
     */
    private String mMaxCount;
    private String mBalance;
    private String mBaseMaxCount;
    private String mBaseBalance;
    /**
     * Taken from the refuel info response and passed to coupon list requests and the coupon
     * picker.
     */
    private String mUniqueStr;
    /**
     * Lly total from the last successful count response; 0 means no valid calculation, which
     * blocks the coupon picker and shows "¥--" as the payable total.
     */
    private double mLlyTotalAmount;
    /**
     * Formatted station total that is sent with the order; null whenever the totals are reset.
     */
    private String mStationTotalAmount;
    /**
     * Station total minus Lly total, rounded to 2 places; never set below 0 on display because the
     * row is hidden unless it is positive.
     */
    private double mOilDiscountAmount;
    private String mUnit;
    /**
     * Incremented by every coupon fetch and by clearCouponState; a coupon response whose captured
     * token differs is ignored, so only the newest fetch can change the selection.
     */
    private int mCouponFetchToken;
    private boolean mHasOilCoupon;
    /**
     * Raised around programmatic setText calls so the text watcher does not reset the totals or
     * schedule another debounce.
     */
    private boolean mIgnoreAmountTextChange;
    private int mUsableCouponCount;
    /**
     * Set when the user returns from the picker with no coupon chosen, so later fetches stop
     * auto-selecting until the user picks one again; clearCouponState leaves it unchanged.
     */
    private boolean mCouponManualCancelled;
    private double mMaxAvailableCouponAmount;
    /**
     * Reads the field's text when it fires, not when it was posted, and passes keepCoupon false so
     * coupons are fetched again for the new total.
     */
    private final Runnable mAmountInputDebounceRunnable = () -> {
        if (mEtAmount == null || mEtAmount.getText() == null) {
            return;
        }
        String s = mEtAmount.getText().toString().trim();
        if (DataUtils.isNullString(s)) {
            return;
        }
        requestOilCountByScanType(s, false);
    };

    /**
     * The extra keys here must match the ones read in initCreate; the SKU and the card travel as
     * Parcelables.
     */
    public static void start(BaseActivity activity, String stationId, String stationName, int keepAccounts, SkuListDataBean.DataBean selectedSkuData, OilCardDataBean selectedOilCardInfo, double latitude, double longitude) {
        Intent intent = new Intent(activity, ConfirmWriteOffLlyOilStationActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationName", stationName);
        intent.putExtra("keepAccounts", keepAccounts);
        intent.putExtra("selectedSkuData", selectedSkuData);
        intent.putExtra("selectedOilCardInfo", selectedOilCardInfo);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setPageTitle("下单确认");
        mTvStationName = findViewById(R.id.tv_station_name);
        mTvSkuName = findViewById(R.id.tv_sku_name);
        mTvSkuPrice = findViewById(R.id.tv_sku_price);
        mTvAmountTips = findViewById(R.id.tv_amount_tips);
        mEtAmount = findViewById(R.id.et_amount);
        mTvOilCardRemainAmount = findViewById(R.id.tv_oil_card_remain_amount);
        mTvCanOilCountTips = findViewById(R.id.tv_can_oil_count_tips);
        mTvOilCount = findViewById(R.id.tv_oil_count);
        mTvLlyTotalAmount = findViewById(R.id.tv_lly_total_amount);
        mTvStationTotalLabel = findViewById(R.id.tv_station_total_label);
        mTvStationTotalAmount = findViewById(R.id.tv_station_total_amount);
        mTvPriceDiscountLabel = findViewById(R.id.tv_price_discount_label);
        mTvPriceDiscountSub = findViewById(R.id.tv_price_discount_sub);
        mTvPreferentialPrice = findViewById(R.id.tv_preferential_price);
        mLlOilDiscountRow = findViewById(R.id.ll_oil_discount_row);
        mLlSelectCoupon = findViewById(R.id.ll_select_coupon);
        mTvCouponTip = findViewById(R.id.tv_coupon_tip);
        mTvCouponAmountValue = findViewById(R.id.tv_coupon_amount_value);
        mTvSummaryDiscount = findViewById(R.id.tv_summary_discount);
        mTvSummaryDiscountDivider = findViewById(R.id.tv_summary_discount_divider);
        mTvSummaryTotal = findViewById(R.id.tv_summary_total);
        mBtnSubmitInfo = findViewById(R.id.btn_submit_info);
        // The submit button only opens a confirmation dialog, and only its confirm button runs
        // confirmWriteOff; the button itself is enabled only after a successful count response.
        setOnClickListener(view -> {
            String str = mIsGas ? "气卡" : "油卡";
            new CommonDialog.Builder(getContext())
                    .setTitle("请再次确认")
                    .setContent("下单后将消费" + str + "金额，请确认所填信息是否正确?\n无误后再进行下单操作。")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setCancelable(false)
                    .setListener(this::confirmWriteOff)
                    .show();
        }, mBtnSubmitInfo);
        setOnClickListener(view -> openSelectCouponPage(), mLlSelectCoupon);
        // Draws the initial coupon row; with no coupon data it shows the none-available tip, and
        // the limit refresh returns early because no base limit is loaded yet.
        refreshCouponTipUi();
        mEtAmount.addTextChangedListener(new NumberLimitTextWatcher(0, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                // The base watcher's handling runs first, before this class reacts to the edit.
                super.afterTextChanged(s);
                if (mIgnoreAmountTextChange) {
                    return;
                }
                // Any edit makes the old totals stale, so they are reset and submit is disabled
                // until a new calculation succeeds.
                setCalculatePlaceholderInfo(false);
                // Pending requests for this activity are cancelled and the pending debounce is
                // removed, so only the last edit in a burst reaches the server.
                NetUtils.getInstance().cancelRequest(getActivity());
                removeCallbacks(mAmountInputDebounceRunnable);
                // An empty field has no total to check coupon thresholds against, so the coupon
                // selection is dropped and the tip hidden.
                if (s.length() <= 0) {
                    mTvCanOilCountTips.setVisibility(View.INVISIBLE);
                    clearCouponState();
                    return;
                }
                postDelayed(mAmountInputDebounceRunnable, AMOUNT_INPUT_DEBOUNCE_MS);
            }
        });
    }

    /**
     * Checks the amount locally first: unparsable text returns silently, zero or negative shows
     * the not-zero tip, and a value above the current limit shows the cannot-exceed tip (for
     * example limit "300.00" and input 350). keepCoupon is true only when the call comes from a
     * coupon-driven clamp, so the coupon list is not fetched again in a loop.
     */
    private void requestOilCountByScanType(String amountStr, boolean keepCoupon) {
        if (DataUtils.isNullString(amountStr)) {
            return;
        }
        final BigDecimal amount;
        try {
            amount = new BigDecimal(amountStr.trim());
        } catch (Exception ignored) {
            return;
        }
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            if (mKeepAccounts == 1) {
                mTvCanOilCountTips.setVisibility(View.VISIBLE);
                mTvCanOilCountTips.setText("交易金额不能为0元");
                return;
            }
            mTvCanOilCountTips.setVisibility(View.VISIBLE);
            mTvCanOilCountTips.setText("交易数量不能为0" + mUnit);
            return;
        }
        if (mKeepAccounts == 1) {
            // mBalance already includes the selected coupon's value, so the check allows base
            // balance plus coupon.
            if (!DataUtils.isNullString(mBalance) && amount.compareTo(new BigDecimal(mBalance)) > 0) {
                mTvCanOilCountTips.setVisibility(View.VISIBLE);
                mTvCanOilCountTips.setText("交易金额不能超过" + mBalance + "元");
                return;
            }
        } else {
            if (!DataUtils.isNullString(mMaxCount) && amount.compareTo(new BigDecimal(mMaxCount)) > 0) {
                mTvCanOilCountTips.setVisibility(View.VISIBLE);
                mTvCanOilCountTips.setText("交易数量不能超过" + mMaxCount + mUnit);
                return;
            }
        }
        mTvCanOilCountTips.setVisibility(View.INVISIBLE);
        // Shows the "calculating" text; submit stays disabled because the edit or the clamp
        // already reset it.
        setCalculatePlaceholderInfo(true);
        NetUtils.getInstance().startRequest(new GetOilCountByScanTypeRequest(getActivity(), mSelectedSkuData.getOilGasId(), mKeepAccounts, amountStr.trim()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                GetOilCountDataBean bean = GsonUtils.format(json, GetOilCountDataBean.class);
                GetOilCountDataBean.DataBean data = bean.getData();
                String oilCount = CalculateOilPriceUtils.formatOilAmount(String.valueOf(data.getOilCount()));
                mTvOilCount.setText("共" + oilCount + " " + mUnit);
                double llyTotalAmount = data.getLlyTotalAmount();
                double stationTotalAmount = data.getStationTotalAmount();
                mLlyTotalAmount = llyTotalAmount;
                mStationTotalAmount = CalculateOilPriceUtils.formatOilAmount(String.valueOf(stationTotalAmount));
                // Derived discount, for example station 305.50 minus Lly 290.20 gives 15.30 after
                // HALF_UP rounding to 2 places.
                mOilDiscountAmount = BigDecimal.valueOf(stationTotalAmount)
                        .subtract(BigDecimal.valueOf(llyTotalAmount))
                        .setScale(2, RoundingMode.HALF_UP)
                        .doubleValue();

                mTvLlyTotalAmount.setText("¥" + CalculateOilPriceUtils.formatOilAmount(String.valueOf(llyTotalAmount)));
                mTvStationTotalAmount.setText("¥" + mStationTotalAmount);
                if (mOilDiscountAmount > 0) {
                    mLlOilDiscountRow.setVisibility(View.VISIBLE);
                    mTvPreferentialPrice.setText("-¥" + CalculateOilPriceUtils.formatOilAmount(String.valueOf(mOilDiscountAmount)));
                } else {
                    mLlOilDiscountRow.setVisibility(View.GONE);
                }
                // Submit becomes possible only here, after both totals are stored.
                mBtnSubmitInfo.setEnabled(true);
                refreshSummaryUi();
                // Coupons are matched against the Lly total, which is the amount the coupon is
                // deducted from in refreshSummaryUi.
                if (!keepCoupon) {
                    fetchAndSelectCoupon(llyTotalAmount);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A server rejection resets the totals and disables submit; the coupon stays when
                // this was a clamp recalculation.
                mTvCanOilCountTips.setText(message);
                mTvCanOilCountTips.setVisibility(View.VISIBLE);
                setCalculatePlaceholderInfo(false);
                if (!keepCoupon) {
                    clearCouponState();
                }
            }
        });
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_confirm_write_off_lly_oil_station;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the extras written by start; -1 as the default for keepAccounts detects a missing
        // value.
        mStationId = getString("stationId");
        String stationName = getString("stationName");
        mKeepAccounts = getInt("keepAccounts", -1);
        mSelectedSkuData = (SkuListDataBean.DataBean) getParcelable("selectedSkuData");
        mSelectedOilCardData = (OilCardDataBean) getParcelable("selectedOilCardInfo");
        mLatitude = getDouble("latitude");
        mLongitude = getDouble("longitude");
        // Without the station, the mode, the SKU or the card, a page-level tip is shown and none
        // of the setup or loading below runs.
        if (DataUtils.isNullString(mStationId) || mKeepAccounts == -1 || mSelectedSkuData == null || mSelectedOilCardData == null) {
            showRootTips("参数异常", null);
            return;
        }
        // Oil type 0 selects oil and litres; any other value selects gas and kilograms.
        mIsGas = mSelectedSkuData.getOilType() != 0;
        mUnit = mIsGas ? "kg" : "L";
        if (mKeepAccounts == 1) {
            // In money mode only mBalance limits the input, so the quantity limit is cleared.
            mMaxCount = null;
            String str = mIsGas ? "请输入气站金额" : "请输入油站金额";
            mTvAmountTips.setText(str);
            mEtAmount.setHint(str + " (单位: 元)");
        } else {
            String str = mIsGas ? "请输入气站数量" : "请输入油站数量";
            mTvAmountTips.setText(str);
            mEtAmount.setHint(str + " (单位: " + mUnit + ")");
        }
        // Input stays disabled until loadRefuelLimitInfo has stored a limit; initCreate uses views
        // bound in initView, so initView has to run first.
        mEtAmount.setEnabled(false);
        setCalculatePlaceholderInfo(false);
        mTvStationName.setText(stationName);
        mTvSkuName.setText(mSelectedSkuData.getProName());
        mTvSkuPrice.setText(CalculateOilPriceUtils.formatOilPrice(mSelectedSkuData.getPrice()) + " " + "元/" + mUnit);
        mBtnSubmitInfo.setText(mIsGas ? "确认加气" : "确认加油");
        mTvStationTotalLabel.setText(mIsGas ? "气站总金额" : "油站总金额");
        mTvPriceDiscountLabel.setText(mIsGas ? "气价优惠" : "油价优惠");
        mTvPriceDiscountSub.setText(mIsGas ? "气站价与路路盈价差额" : "油站价与路路盈价差额");
        loadRefuelLimitInfo();
    }

    /**
     * Fetches the card's remaining amount and the consumption limit. Every early return leaves the
     * input disabled, because enabling it is the last step. In quantity mode the server count is
     * rounded, so 123.456 becomes "123.46"; in money mode the station amount is formatted. The
     * base and current limits start equal, and a coupon adds to them later.
     */
    private void loadRefuelLimitInfo() {
        showLoading();
        NetUtils.getInstance().startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mSelectedOilCardData.getPlatformId(), mSelectedOilCardData.getCarPlateNum(), mSelectedSkuData.getOilType(), mSelectedSkuData.getProCode(), mLatitude, mLongitude), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean> data = GsonUtils.format(json, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                });
                PayQrCodeDataBean payQrCodeDataBean = data.getData();
                String feeAmount = payQrCodeDataBean.getFeeAmount();
                // A fee amount of exactly "0.00" means the card cannot pay, so the page stops with
                // a tip.
                if ("0.00".equals(feeAmount)) {
                    showRootTips("当前结算卡可用余额不足，请更换一张", null);
                    return;
                }
                mUniqueStr = payQrCodeDataBean.getUniqueStr();
                mTvOilCardRemainAmount.setText((mIsGas ? "气卡剩余金额：" : "油卡剩余金额：") + CalculateOilPriceUtils.formatOilAmount(feeAmount) + " 元");
                String stationAmount = payQrCodeDataBean.getStationAmount();
                if (mKeepAccounts == 1) {
                    if ("0.00".equals(stationAmount)) {
                        showRootTips("当前最多可消费金额异常，请稍后重试", null);
                        return;
                    }
                    mBaseBalance = CalculateOilPriceUtils.formatOilAmount(stationAmount);
                    mBalance = mBaseBalance;
                    refreshConsumeLimitTips();
                } else {
                    BigDecimal baseMax = BigDecimal.valueOf(payQrCodeDataBean.getOilCount()).setScale(2, RoundingMode.HALF_UP);
                    if (baseMax.compareTo(BigDecimal.ZERO) <= 0) {
                        showRootTips("当前最多可加注数量异常，请稍后重试", null);
                        return;
                    }
                    mBaseMaxCount = baseMax.toPlainString();
                    mMaxCount = mBaseMaxCount;
                    refreshConsumeLimitTips();
                }
                mEtAmount.setEnabled(true);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // Error code 33 additionally opens a dialog that can call customer service; every
                // failure ends with a page-level tip.
                if (code == 33) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(message)
                            .setCancelBtnText("知道了")
                            .setConfirmBtnText("联系客服")
                            .setCancelable(false)
                            .setListener(() -> CallPhoneUtils.callCustomerServicePhone(getCurrentActivity()))
                            .show();
                    showRootTips(message, null);
                    return;
                }
                showRootTips(message, null);
            }
        });
    }

    /**
     * With true, only the displayed values change, and the stored totals and the button state are
     * kept. With false, the stored totals are zeroed or nulled and submit is disabled, so a stale
     * total can never be submitted.
     */
    private void setCalculatePlaceholderInfo(boolean calculating) {
        if (calculating) {
            mTvOilCount.setText("计算中...");
            mTvLlyTotalAmount.setText("计算中...");
            mTvStationTotalAmount.setText("计算中...");
            mLlOilDiscountRow.setVisibility(View.GONE);
            mTvSummaryDiscount.setVisibility(View.GONE);
            if (mTvSummaryDiscountDivider != null) {
                mTvSummaryDiscountDivider.setVisibility(View.GONE);
            }
            mTvSummaryTotal.setText("¥--");
            return;
        }
        mTvOilCount.setText("共**** " + mUnit);
        mTvLlyTotalAmount.setText("¥--");
        mTvStationTotalAmount.setText("¥--");
        mLlOilDiscountRow.setVisibility(View.GONE);
        mBtnSubmitInfo.setEnabled(false);
        mLlyTotalAmount = 0;
        mOilDiscountAmount = 0;
        mStationTotalAmount = null;
        mTvSummaryDiscount.setVisibility(View.GONE);
        if (mTvSummaryDiscountDivider != null) {
            mTvSummaryDiscountDivider.setVisibility(View.GONE);
        }
        mTvSummaryTotal.setText("¥--");
    }

    /**
     * Bumping the token drops any coupon response still in flight; the refresh then recomputes the
     * limits back to the base values.
     */
    private void clearCouponState() {
        mCouponFetchToken++;
        mHasOilCoupon = false;
        mUsableCouponCount = 0;
        mMaxAvailableCouponAmount = 0;
        mSelectedCoupon = null;
        refreshCouponTipUi();
    }

    /**
     * Recomputes the current limit as base plus coupon. In money mode 300.00 plus a coupon of 20
     * gives 320.00. In quantity mode the coupon becomes extra quantity at the SKU price, for
     * example 20 / 7.85 = 2.55, so base 40.00 becomes 42.55. Negative coupon amounts count as 0,
     * and a bad price leaves the extra at 0. It returns early while the base is not loaded yet.
     */
    private void refreshConsumeLimitByCoupon() {
        // The limit before the change is kept so the amount sync can tell whether the user had
        // entered the old maximum.
        String oldLimit = mKeepAccounts == 1 ? mBalance : mMaxCount;
        double couponAmount = mSelectedCoupon == null ? 0 : Math.max(0, mSelectedCoupon.getCouponAmount());
        if (mKeepAccounts == 1) {
            if (DataUtils.isNullString(mBaseBalance)) {
                return;
            }
            BigDecimal limit = new BigDecimal(mBaseBalance).add(BigDecimal.valueOf(couponAmount)).setScale(2, RoundingMode.HALF_UP);
            mBalance = CalculateOilPriceUtils.formatOilAmount(limit.toPlainString());
        } else {
            if (DataUtils.isNullString(mBaseMaxCount)) {
                return;
            }
            BigDecimal extraCount = BigDecimal.ZERO;
            try {
                if (mSelectedSkuData != null && !DataUtils.isNullString(mSelectedSkuData.getPrice()) && couponAmount > 0) {
                    BigDecimal unitPrice = new BigDecimal(mSelectedSkuData.getPrice());
                    if (unitPrice.compareTo(BigDecimal.ZERO) > 0) {
                        extraCount = BigDecimal.valueOf(couponAmount).divide(unitPrice, 2, RoundingMode.HALF_UP);
                    }
                }
            } catch (Exception ignored) {
            }
            BigDecimal mergedMaxCount = new BigDecimal(mBaseMaxCount).add(extraCount).setScale(2, RoundingMode.HALF_UP);
            mMaxCount = mergedMaxCount.toPlainString();
        }
        refreshConsumeLimitTips();
        syncAmountAfterCouponLimitChange(oldLimit);
    }

    /**
     * Rewrites the input tip with the current limit, plus a suffix naming the coupon amount
     * included when a positive coupon is selected.
     */
    private void refreshConsumeLimitTips() {
        if (mKeepAccounts == 1) {
            if (DataUtils.isNullString(mBalance)) {
                return;
            }
            double couponAmount = mSelectedCoupon == null ? 0 : Math.max(0, mSelectedCoupon.getCouponAmount());
            String couponHint = couponAmount > 0 ? ("（含优惠券" + formatCouponAmount(couponAmount) + "元）") : "";
            String amountStr = mIsGas ? "请输入气站金额" : "请输入油站金额";
            mTvAmountTips.setText(amountStr + " (最多可消费" + mBalance + "元" + couponHint + ")");
            return;
        }
        if (DataUtils.isNullString(mMaxCount)) {
            return;
        }
        double couponAmount = mSelectedCoupon == null ? 0 : Math.max(0, mSelectedCoupon.getCouponAmount());
        String couponHint = couponAmount > 0 ? ("（含优惠券" + formatCouponAmount(couponAmount) + "元）") : "";
        String countStr = mIsGas ? "请输入气站数量" : "请输入油站数量";
        mTvAmountTips.setText(countStr + " (最多可加注" + mMaxCount + mUnit + couponHint + ")");
    }

    /**
     * Clamps the entered amount after the limit moves. An input within 0.005 of the old limit
     * counts as "entered the maximum" and follows the new limit up or down, for example old 300.00
     * and input 300 with a 20 coupon becomes 320.00. Otherwise the input changes only when it
     * exceeds the new limit, for example 250 against 240 becomes 240, while 250 against 320 stays.
     */
    private void syncAmountAfterCouponLimitChange(String oldLimit) {
        String inputStr = mEtAmount.getText() == null ? "" : mEtAmount.getText().toString().trim();
        if (DataUtils.isNullString(inputStr)) {
            return;
        }
        String newLimit = mKeepAccounts == 1 ? mBalance : mMaxCount;
        if (DataUtils.isNullString(newLimit)) {
            return;
        }
        try {
            BigDecimal input = new BigDecimal(inputStr);
            BigDecimal newLimitValue = new BigDecimal(newLimit);
            BigDecimal oldLimitValue = DataUtils.isNullString(oldLimit) ? null : new BigDecimal(oldLimit);
            boolean autoMaxInput = oldLimitValue != null
                    && oldLimitValue.compareTo(BigDecimal.ZERO) > 0
                    && input.subtract(oldLimitValue).abs().compareTo(new BigDecimal("0.005")) <= 0;
            boolean shouldClamp = false;
            if ((autoMaxInput && input.compareTo(newLimitValue) != 0) || input.compareTo(newLimitValue) > 0) {
                input = newLimitValue;
                shouldClamp = true;
            }
            if (!shouldClamp) {
                return;
            }
            String formatted = CalculateOilPriceUtils.formatOilAmount(input.toPlainString());
            removeCallbacks(mAmountInputDebounceRunnable);
            // The old totals no longer match the new amount, so they are cleared and submit is
            // disabled until the recalculation succeeds.
            setCalculatePlaceholderInfo(false);
            // Without this flag the setText would reach the watcher, reset the totals again and
            // schedule a second debounced request.
            mIgnoreAmountTextChange = true;
            mEtAmount.setText(formatted);
            // Puts the cursor at the end of the replaced text.
            if (mEtAmount.getText() != null) {
                mEtAmount.setSelection(mEtAmount.getText().length());
            }
            mIgnoreAmountTextChange = false;
            // keepCoupon true recalculates the totals for the clamped amount without fetching
            // coupons again, which would otherwise lead back here.
            requestOilCountByScanType(formatted, true);
        } catch (Exception ignored) {
            // A parse failure leaves the input as typed; the flag is lowered so the watcher keeps
            // working.
            mIgnoreAmountTextChange = false;
        }
    }

    /**
     * Null entries and coupons whose canUse is false are not counted; a null or empty list gives
     * 0.
     */
    private int countUsableCoupons(List<CouponItemDataBean> couponList) {
        if (couponList == null || couponList.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (CouponItemDataBean coupon : couponList) {
            if (coupon != null && coupon.canUse()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rounds HALF_UP to 2 places as a plain string, for example 5 gives "5.00" and 2.345 gives
     * "2.35".
     */
    private String formatCouponAmount(double amount) {
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        return value.toPlainString();
    }

    /**
     * Zero or negative means no minimum spend; 100 gives the spend-100.00-to-use label.
     */
    private String formatCouponMinAmount(double amount) {
        if (amount <= 0) {
            return "无门槛";
        }
        return "满" + formatCouponAmount(amount) + "元可用";
    }

    /**
     * Single refresh point after any coupon state change. It redraws the coupon row, then
     * recomputes the limit (which may clamp the amount and recalculate) and then the summary. With
     * a selection it shows the deduction and the name, falling back to a generic label. Without
     * one it shows none-available or the count of usable coupons.
     */
    private void refreshCouponTipUi() {
        int normalColor = OtherUtils.formatColorRes(getContext(), R.color.c_hint_text_color);
        int successColor = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        int grayColor = OtherUtils.formatColorRes(getContext(), R.color.c_hint_text_color);
        if (mSelectedCoupon != null) {
            String couponAmountStr = formatCouponAmount(mSelectedCoupon.getCouponAmount());
            String couponName = DataUtils.isNullString(mSelectedCoupon.getCouponName())
                    ? "已选优惠券"
                    : mSelectedCoupon.getCouponName();
            mTvCouponAmountValue.setVisibility(View.VISIBLE);
            mTvCouponAmountValue.setText("-¥" + couponAmountStr);
            mTvCouponTip.setText(couponName);
            mTvCouponTip.setTextColor(normalColor);
            refreshConsumeLimitByCoupon();
            refreshSummaryUi();
            return;
        }
        mTvCouponAmountValue.setVisibility(View.GONE);
        mTvCouponAmountValue.setText("");
        if (mUsableCouponCount <= 0 && !mHasOilCoupon) {
            mTvCouponTip.setText("暂无可用");
            mTvCouponTip.setTextColor(grayColor);
        } else {
            // At least 1 is shown, because mHasOilCoupon can be true while the count is 0.
            int count = Math.max(mUsableCouponCount, 1);
            if (mMaxAvailableCouponAmount > 0) {
                mTvCouponTip.setText("有" + count + "张券可用，最高可省"
                        + formatCouponAmount(mMaxAvailableCouponAmount) + "元");
            } else {
                mTvCouponTip.setText("有" + count + "张券可用，建议选择");
            }
            mTvCouponTip.setTextColor(successColor);
        }
        refreshConsumeLimitByCoupon();
        refreshSummaryUi();
    }

    /**
     * Total discount is the oil discount plus the coupon, and payable is the Lly total minus the
     * coupon, floored at 0. For example Lly 290.20, coupon 20 and discount 15.30 give 35.30 off
     * and 270.20 payable; a coupon above the total gives 0.00.
     */
    private void refreshSummaryUi() {
        double couponAmount = mSelectedCoupon == null ? 0 : mSelectedCoupon.getCouponAmount();
        BigDecimal totalDiscount = BigDecimal.valueOf(mOilDiscountAmount)
                .add(BigDecimal.valueOf(couponAmount))
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal payableAmount = BigDecimal.valueOf(mLlyTotalAmount)
                .subtract(BigDecimal.valueOf(couponAmount))
                .max(BigDecimal.ZERO)
                .setScale(2, RoundingMode.HALF_UP);
        double totalDiscountValue = totalDiscount.doubleValue();
        if (totalDiscountValue > 0) {
            mTvSummaryDiscount.setVisibility(View.VISIBLE);
            mTvSummaryDiscount.setText("优惠共减 ¥" + formatCouponAmount(totalDiscountValue));
            if (mTvSummaryDiscountDivider != null) {
                mTvSummaryDiscountDivider.setVisibility(View.VISIBLE);
            }
        } else {
            mTvSummaryDiscount.setVisibility(View.GONE);
            if (mTvSummaryDiscountDivider != null) {
                mTvSummaryDiscountDivider.setVisibility(View.GONE);
            }
        }
        // A zero total means no valid calculation, so a placeholder is shown instead of a
        // coupon-only figure.
        if (mLlyTotalAmount > 0) {
            mTvSummaryTotal.setText("¥" + formatCouponAmount(payableAmount.doubleValue()));
        } else {
            mTvSummaryTotal.setText("¥--");
        }
    }

    /**
     * Strict greater-than keeps the first of several equally large coupons; returns null when none
     * is usable.
     */
    private CouponItemDataBean pickMaxUsableCoupon(List<CouponItemDataBean> couponList) {
        if (couponList == null || couponList.isEmpty()) {
            return null;
        }
        CouponItemDataBean maxCoupon = null;
        for (CouponItemDataBean coupon : couponList) {
            if (coupon == null || !coupon.canUse()) {
                continue;
            }
            if (maxCoupon == null || coupon.getCouponAmount() > maxCoupon.getCouponAmount()) {
                maxCoupon = coupon;
            }
        }
        return maxCoupon;
    }

    /**
     * Fetches the coupons valid for the given total and chooses one in priority order: none if the
     * user cancelled manually, the previous coupon if it is still usable, otherwise the largest
     * usable one, otherwise none. A non-positive total clears the coupon state without a request.
     * The previous id is captured before the token is bumped.
     */
    private void fetchAndSelectCoupon(double totalAmount) {
        if (totalAmount <= 0) {
            clearCouponState();
            return;
        }
        long oldSelectedId = mSelectedCoupon == null ? 0 : mSelectedCoupon.getId();
        final int requestToken = ++mCouponFetchToken;
        NetUtils.getInstance().startRequest(
                new GetUseCouponListRequest(getActivity(), totalAmount, 1, 1, 50).setUniqueStr(mUniqueStr),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Responses of outdated coupon requests are ignored
                        if (requestToken != mCouponFetchToken) {
                            return;
                        }
                        UserCouponListDataBean response = GsonUtils.format(json, UserCouponListDataBean.class);
                        List<CouponItemDataBean> couponList = response.getData();
                        mUsableCouponCount = countUsableCoupons(couponList);
                        mHasOilCoupon = mUsableCouponCount > 0;
                        CouponItemDataBean maxCoupon = pickMaxUsableCoupon(couponList);
                        // The availability fields are updated before the manual-cancel check, so
                        // the row still advertises the usable coupons.
                        mMaxAvailableCouponAmount = maxCoupon == null ? 0 : Math.max(0, maxCoupon.getCouponAmount());
                        boolean isAutoSelected = false;
                        if (mCouponManualCancelled) {
                            mSelectedCoupon = null;
                            refreshCouponTipUi();
                            return;
                        }
                        // Keeps the user's current coupon when the new list still contains it as
                        // usable, even if a larger one appeared.
                        if (oldSelectedId > 0 && couponList != null) {
                            for (CouponItemDataBean item : couponList) {
                                if (item == null || item.getId() != oldSelectedId || !item.canUse()) {
                                    continue;
                                }
                                mSelectedCoupon = item;
                                mHasOilCoupon = true;
                                refreshCouponTipUi();
                                return;
                            }
                        }
                        if (maxCoupon != null) {
                            // The toast appears only when nothing was selected before; a previous
                            // coupon that disappeared is replaced silently.
                            isAutoSelected = oldSelectedId <= 0;
                            mSelectedCoupon = maxCoupon;
                            mHasOilCoupon = true;
                            refreshCouponTipUi();
                            if (isAutoSelected) {
                                ToastUtils.show(Mode.SUCCESS, "您有优惠券可使用，已为您默认选择最大优惠");
                            }
                            return;
                        }
                        // No usable coupon for this total, so all coupon state is reset.
                        mSelectedCoupon = null;
                        mHasOilCoupon = false;
                        mUsableCouponCount = 0;
                        mMaxAvailableCouponAmount = 0;
                        refreshCouponTipUi();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A stale failure is ignored; a current one drops the selection so no
                        // unchecked coupon is submitted.
                        if (requestToken != mCouponFetchToken) {
                            return;
                        }
                        mSelectedCoupon = null;
                        mHasOilCoupon = false;
                        mUsableCouponCount = 0;
                        mMaxAvailableCouponAmount = 0;
                        refreshCouponTipUi();
                    }
                });
    }

    /**
     * Opens the picker only when some coupon is known and a total exists; the Lly total is passed
     * as the price so the picker can check minimum spends, and 0 marks no current selection.
     */
    private void openSelectCouponPage() {
        if (!mHasOilCoupon && mSelectedCoupon == null && mUsableCouponCount <= 0) {
            ToastUtils.show(Mode.WARN, "暂无可用优惠券");
            return;
        }
        if (mLlyTotalAmount <= 0) {
            ToastUtils.show(Mode.WARN, "请先输入消费金额");
            return;
        }
        long selectedId = mSelectedCoupon == null ? 0 : mSelectedCoupon.getId();
        Intent intent = new Intent(getActivity(), SelectUseCouponActivity.class);
        intent.putExtra("productPrice", mLlyTotalAmount);
        intent.putExtra("scopeType", 1);
        intent.putExtra("selectedId", selectedId);
        if (!DataUtils.isNullString(mUniqueStr)) {
            intent.putExtra("uniqueStr", mUniqueStr);
        }
        startActivityForResult(intent, (resultCode, data) -> {
            // Backing out of the picker, or returning no data, leaves the selection unchanged.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            String couponJson = data.getStringExtra("couponJson");
            // An empty couponJson means the user explicitly chose no coupon, which blocks
            // auto-selection in later fetches.
            if (DataUtils.isNullString(couponJson)) {
                mSelectedCoupon = null;
                mCouponManualCancelled = true;
            } else {
                mSelectedCoupon = GsonUtils.format(couponJson, CouponItemDataBean.class);
                mCouponManualCancelled = false;
                mHasOilCoupon = true;
                // The count is raised to 1 so the row does not claim that no coupon is available
                // while one is selected.
                if (mUsableCouponCount <= 0) {
                    mUsableCouponCount = 1;
                }
            }
            refreshCouponTipUi();
        });
    }

    /**
     * Runs three chained requests: fresh refuel info for the order identifiers, the order
     * submission with the station total and optional coupon, then one pay-result query. The
     * loading indicator stays up through the chain, and every ending branch dismisses it.
     */
    @SingleClick
    private void confirmWriteOff() {
        showLoading();
        NetUtils.getInstance().startRequest(new GetRefuelInfoRequest(getActivity(), mStationId, mSelectedOilCardData.getPlatformId(), mSelectedOilCardData.getCarPlateNum(), mSelectedSkuData.getOilType(), mSelectedSkuData.getProCode(), mLatitude, mLongitude), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean> data = GsonUtils.format(json, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                });
                PayQrCodeDataBean payQrCodeDataBean = data.getData();
                String feeAmount = payQrCodeDataBean.getFeeAmount();
                // The balance is checked again here, since it may have changed since the page
                // loaded.
                if ("0.00".equals(feeAmount)) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "当前结算卡可用余额不足，请更换一张");
                    return;
                }
                String uniqueStr = payQrCodeDataBean.getUniqueStr();
                String foreignUniqueId = payQrCodeDataBean.getForeignUniqueId();
                // Both identifiers from the fresh response are required by the order and the
                // pay-result query.
                if (DataUtils.isNullString(uniqueStr) || DataUtils.isNullString(foreignUniqueId)) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转1"));
                    return;
                }
                // A boxed Long stays null when no coupon is selected.
                Long couponId = mSelectedCoupon == null ? null : mSelectedCoupon.getId();
                NetUtils.getInstance().startRequest(new FuelCardsRequest(getActivity(), mStationId, mSelectedSkuData.getOilGasId(), foreignUniqueId, uniqueStr, mSelectedSkuData.getProCode(), mSelectedSkuData.getProName(), mStationTotalAmount).setCouponId(couponId), new OnResponseListener<Object>() {
                    @Override
                    public void onSuccess(String json, Object response) {
                        // Collects what the result screen needs, including the refuel info fetched
                        // just before.
                        OilGasPayInfoDataBean bean = new OilGasPayInfoDataBean();
                        bean.setStationId(mStationId);
                        bean.setPlatformId(mSelectedOilCardData.getPlatformId());
                        bean.setLatitude(mLatitude);
                        bean.setLongitude(mLongitude);
                        bean.setSkuData(mSelectedSkuData);
                        bean.setQrCodeData(payQrCodeDataBean);
                        // Only a positive coupon id is put on the result data.
                        if (couponId != null && couponId > 0) {
                            bean.setCouponId(couponId);
                        }
                        NetUtils.getInstance().startRequest(new GetPayResultRequest(getActivity(), uniqueStr), new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String json) {
                                dismissLoading();
                                PayResultDataBean dataBean = GsonUtils.format(json, PayResultDataBean.class);
                                PayResultDataBean.ResultBean resultBean = dataBean.getResult();
                                // Pay state 1 maps to result status 1 and anything else to status
                                // 3; both open the result screen, post the refresh event with the
                                // matching payStatus flag and close this page.
                                if (resultBean.getPayState() == 1) {
                                    bean.setOilGasPayStatus(1);
                                    bean.setPayResultData(resultBean);
                                    OilPayResultActivity.start(getCurrentActivity(), bean);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("payStatus", true);
                                    EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                                    finish();
                                } else {
                                    bean.setOilGasPayStatus(3);
                                    bean.setPayResultData(resultBean);
                                    OilPayResultActivity.start(getCurrentActivity(), bean);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("payStatus", false);
                                    EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                dismissLoading();
                                ToastUtils.show(Mode.ERROR, message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        ToastUtils.show(Mode.ERROR, message);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // Error code 33 gets the same customer-service dialog as during loading, but
                // without the page-level tip, so the form stays usable.
                if (code == 33) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(message)
                            .setCancelBtnText("知道了")
                            .setConfirmBtnText("联系客服")
                            .setCancelable(false)
                            .setListener(() -> CallPhoneUtils.callCustomerServicePhone(getCurrentActivity()))
                            .show();
                    return;
                }
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }
}
