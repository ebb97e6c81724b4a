/*
 * Shows the driver's card wallet. On every resume it requests the gas-amount endpoint, sums the
 * returned amounts and writes two labelled balances and their total into the header views. The
 * first load uses the full-page loading and error-with-retry states. Later loads, including those
 * started by the spinning reload icon, report through toasts instead. The isLoaded flag picks
 * between these two modes, and mObjectAnimator also acts as the guard that keeps a second manual
 * refresh from starting until the first one answers.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.GetGasAmountDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetGasAmountRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * describe：油气电卡钱包
 */
public class OilMoneyBagActivity extends NormalActivity {

    /**
     * 刷新油气电卡钱包数据按钮
     */
    private ShapeImageView mIvReloadOilMoneyInfo;
    /**
     * 刷新按钮动画
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * 累计加油气电款
     */
    private TextView mTvTotalOilGasAmount;
    /**
     * 可充值金额
     */
    private TextView mTvOilGasRechargeableMoney;
    /**
     * 油气电款
     */
    private TextView mTvOilGasMoney;
    /**
     * Secondary lines under the two balance panels; each gets the plain ¥ amount without the
     * enlarged bold span styling.
     */
    private AppCompatTextView mTvOilGasRechargeableMoneyDesc;
    private AppCompatTextView mTvOilGasMoneyDesc;

    /**
     * 界面是否获取到数据
     */
    private boolean isLoaded;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_money_bag;
    }

    @Override
    protected void initView() {
        setPageTitle("油气电卡钱包");
        mIvReloadOilMoneyInfo = findViewById(R.id.iv_reload_oil_money_info);
        mTvTotalOilGasAmount = findViewById(R.id.tv_total_oil_gas_amount);
        mTvOilGasRechargeableMoney = findViewById(R.id.tv_oil_gas_rechargeable_money);
        mTvOilGasMoney = findViewById(R.id.tv_oil_gas_money);
        mTvOilGasRechargeableMoneyDesc = findViewById(R.id.tv_oil_gas_rechargeable_money_desc);
        mTvOilGasMoneyDesc = findViewById(R.id.tv_oil_gas_money_desc);
        // All three click targets route to onClick below; the reload icon is both a click target
        // and the view the animator rotates.
        setOnClickListener(R.id.cl_show_oil_gas_rechargeable_money_info,
                R.id.cl_show_oil_gas_money_info, R.id.iv_reload_oil_money_info);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLoaded turns true only after a successful response, so every resume uses the full-page
        // loading path until one arrives; after that, resumes refresh quietly and end with the
        // success toast.
        getBalance(isLoaded ? 1 : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh animation repeats without end, so it is cancelled here to keep it from
        // running past the screen's lifetime.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }
    }

    /**
     * 获取余额
     * @param type              0-表示初次获取数据，1-表示手动刷新数据
     */
    private void getBalance(int type) {
        // Only the initial mode covers the page with a loading state; mode 1 keeps the current
        // numbers visible while the icon spins.
        if (type <= 0) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(new GetGasAmountRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                GetGasAmountDataBean mGetGasAmountDataBean = GsonUtils.format(data, GetGasAmountDataBean.class);
                // The answer is a list of per-type card amounts: usable is their sum.
                double oilFeeAmount = 0, oilMoney = 0;
                // Each entry's amount is added into the usable balance; an empty list leaves it at
                // 0, which displays as 0.00.
                for (GetGasAmountDataBean.DataBean mData : mGetGasAmountDataBean.getData()) oilMoney += mData.getAmount();
                mTvOilGasRechargeableMoney.setText(formatAmountPrice(oilFeeAmount, "可充额度"));
                mTvOilGasRechargeableMoneyDesc.setText("¥" + formatAmountPrice(oilFeeAmount));
                mTvOilGasMoney.setText(formatAmountPrice(oilMoney, "可用额度"));
                mTvOilGasMoneyDesc.setText("¥" + formatAmountPrice(oilMoney));
                // The total goes through BigDecimal, rounded half-up to two places, rather than
                // formatting a raw double sum; for example, 0 plus 12.5 becomes 12.50 after
                // setScale.
                BigDecimal total = BigDecimal.valueOf(oilFeeAmount).add(BigDecimal.valueOf(oilMoney)).setScale(2, RoundingMode.HALF_UP);
                mTvTotalOilGasAmount.setText("¥" + total.toPlainString());
                // In refresh mode the spinner is stopped and the rotation reset to 0, because
                // cancel leaves the icon at whatever angle it reached; clearing the field lets the
                // next reload tap start a new cycle.
                if (type > 0) {
                    ToastUtils.show(Mode.SUCCESS, "数据刷新成功");
                    if (mObjectAnimator != null) {
                        mObjectAnimator.cancel();
                        mObjectAnimator = null;
                        mIvReloadOilMoneyInfo.setRotation(0);
                    }
                } else {
                    showRootComplete();
                }
                // Set only after the views are filled, so the next onResume takes the refresh
                // path.
                isLoaded = true;
            }

            @Override
            public void onFailure(int errCode, String message) {
                // A failed refresh keeps the old figures and only shows the message; a failed
                // first load replaces the page with a tip whose retry runs the first-load path
                // again.
                if (type > 0) {
                    ToastUtils.show(Mode.ERROR, message);
                    if (mObjectAnimator != null) {
                        mObjectAnimator.cancel();
                        mObjectAnimator = null;
                        mIvReloadOilMoneyInfo.setRotation(0);
                    }
                } else {
                    showRootTips(message, rootViewBean -> getBalance(0));
                }
            }
        });
    }

    /**
     * 格式化  0.00
     */
    private String formatAmountPrice(double amount) {
        // Always two decimals with half-up rounding: 3 becomes 3.00 and 0.5 becomes 0.50.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(amount);
    }

    /**
     * 格式化显示的金额格式
     * @param originAmount      初始金额
     */
    private SpannableString formatAmountPrice(double originAmount, String startText) {
        String amountPrice = formatAmountPrice(originAmount);
        String txt = startText + "\n¥" + amountPrice;
        SpannableString resultTxt = new SpannableString(txt);
        int txtLength = txt.length();
        int rangeLength = amountPrice.length();
        // start points at the ¥ sign, so the size, bold and colour spans cover the symbol and
        // digits but not the label. With label 可用额度 and amount 12.50, the text is 11 characters
        // long and start is 11 - 5 - 1 = 5, the index of ¥.
        int start = txtLength - rangeLength - 1;
        //绝对大小
        resultTxt.setSpan(new AbsoluteSizeSpan(18, true),
                start, txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体
        resultTxt.setSpan(new StyleSpan(Typeface.BOLD),
                start, txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        resultTxt.setSpan(new ForegroundColorSpan(
                        OtherUtils.formatColorRes(getContext(), R.color.c_white)),
                start, txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return resultTxt;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_show_oil_gas_rechargeable_money_info) {
            //可充值金额
            startActivity(OilCardRechargeActivity.class);
        } else if (id == R.id.cl_show_oil_gas_money_info) {
            //可用油气电卡金额
            OilCardManagerActivity.start(getCurrentActivity(), (resultCode, data) -> {
                // The chosen card comes back through this callback; a cancelled selection or a
                // null intent leaves the user on this screen.
                if (resultCode == RESULT_OK && data != null) {
                    OilCardDataBean mSelectedOilCardBean = data.getParcelableExtra("selectedOilCardInfo");
                    PetrolStationsListActivity.start(getCurrentActivity(), mSelectedOilCardBean);
                }
            });
        } else if (id == R.id.iv_reload_oil_money_info) {
            //刷新
            if (mObjectAnimator == null) {
                // The animator exists only while a manual refresh is in flight, so taps during
                // that time are ignored; each full turn takes 1000 ms and restarts until
                // getBalance cancels it.
                mObjectAnimator = ObjectAnimator
                        .ofFloat(mIvReloadOilMoneyInfo, "rotation", 0, 360)
                        .setDuration(1000);
                mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                mObjectAnimator.start();
                // The request starts 500 ms after the spin begins, so the icon turns for at least
                // that long before any response can stop it.
                postDelayed(() -> {
                    getBalance(1);
                }, 500);
            }
        }
    }
}
