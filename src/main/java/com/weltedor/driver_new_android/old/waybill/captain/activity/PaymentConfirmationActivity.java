/*
 * Lets a captain review one or more orders awaiting payment, check the available balance and pay
 * the drivers. showPage packs order ids, a platform id and a parcelable list of rows into the
 * Intent; onCreate unpacks them, lists the rows, posts the total calculation and starts a balance
 * query. mTotalFare and mBalance, both plain decimal strings, link those steps to the confirm
 * handler, which refuses to pay when the total exceeds the balance. Confirm stays disabled while a
 * balance query is in flight, and a successful payment finishes the screen.
 */
package com.weltedor.driver_new_android.old.waybill.captain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.bean.NewYingbeiBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.old.waybill.bean.WaitingForPaymentListDataBean;
import com.weltedor.driver_new_android.old.waybill.captain.adapter.WaitingForPaymentListAdapter;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PaymentConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by showPage when writing the Intent and onCreate when reading it.
     */
    private static final String KEY_ORDER_IDS = "orderIds";
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_DATA = "data";
    private RecyclerView mRvWaitingForPaymentList;

    private TextView mTvBalanceShow;

    private DrawableTextView mDtvRefreshBalanceInfo;

    private TextView mTvTotalFare;

    private ShapeButton mBtnConfirmPayment;

    private String mOrderIds = "";

    /**
     * -1 when the extra is missing; sent as the platformId parameter of the balance query.
     */
    private int mPlatformId;

    /**
     * Balance as a decimal string: the account amount from the query, "0.00" for an empty data
     * list, or "-1" after a failed query; null until the first response.
     */
    private String mBalance;

    /**
     * Two-decimal total written by showTotalFare and parsed on confirm.
     */
    private String mTotalFare;

    /**
     * Wraps a single row in a one-element list so both entry points share the list-based launch.
     */
    public static void showPage(Activity activity, String orderIds, int platformId, WaitingForPaymentListDataBean data) {
        ArrayList<WaitingForPaymentListDataBean> list = new ArrayList<>();
        list.add(data);
        showPage(activity, orderIds, platformId, list);
    }

    public static void showPage(Activity activity, String orderIds, int platformId, ArrayList<WaitingForPaymentListDataBean> data) {
        Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
        intent.putExtra(KEY_ORDER_IDS, orderIds);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putParcelableArrayListExtra(KEY_DATA, data);
        activity.startActivity(intent);
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected int setBaseView() {
        return R.layout.activity_payment_confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("支付确认");

        initControls();

        Intent intent = getIntent();
        mOrderIds = intent.getStringExtra(KEY_ORDER_IDS);
        mPlatformId = intent.getIntExtra(KEY_PLATFORM_ID, -1);
        ArrayList<WaitingForPaymentListDataBean> data = intent.getParcelableArrayListExtra(KEY_DATA);

        // Vertical scrolling and nested scrolling are both off, so the list never scrolls by
        // itself and scrolling is left to the surrounding layout.
        mRvWaitingForPaymentList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvWaitingForPaymentList.setNestedScrollingEnabled(false);
        WaitingForPaymentListAdapter waitingForPaymentListAdapter = new WaitingForPaymentListAdapter(data);
        mRvWaitingForPaymentList.setAdapter(waitingForPaymentListAdapter);
        // Posted to the view's queue, so mTotalFare is filled in after onCreate returns rather
        // than during it.
        mRvWaitingForPaymentList.post(() -> showTotalFare(data));

        getBalance();

    }

    private void initControls() {
        mRvWaitingForPaymentList = findViewById(R.id.rv_waiting_for_payment_list);
        mTvBalanceShow = findViewById(R.id.tv_balance_show);
        mDtvRefreshBalanceInfo = findViewById(R.id.dtv_refresh_balance_info);
        mTvTotalFare = findViewById(R.id.tv_total_fare);
        mBtnConfirmPayment = findViewById(R.id.btn_confirm_payment);

        mDtvRefreshBalanceInfo.setOnClickListener(this);
        mBtnConfirmPayment.setOnClickListener(this);
    }

    /**
     * Sums each row's getTotalFare (fares minus deposit), rounds half up to two places and shows
     * the order count followed by the amount; for example, rows of 90.50 and 40 give mTotalFare
     * "130.50", and an empty list gives "0.00".
     */
    private void showTotalFare(ArrayList<WaitingForPaymentListDataBean> data) {
        int size = data.size();

        BigDecimal totalFare = new BigDecimal("0.00");

        for (int i = 0; i < size; i++) {
            WaitingForPaymentListDataBean bean = data.get(i);
            totalFare = totalFare.add(new BigDecimal(bean.getTotalFare()));
        }

        totalFare = totalFare.setScale(2, BigDecimal.ROUND_HALF_UP);

        String tvTotalFareStr01 = "共" + size + "单";

        mTotalFare = totalFare.toPlainString();

        String tvTotalFareStr
                = tvTotalFareStr01 + " 合计:¥" + mTotalFare;

        SpannableString ss = new SpannableString(tvTotalFareStr);
        // Grey covers the count prefix; red starts at prefix length + 4, which is the currency
        // sign after the space, two-character label and colon, and runs through the amount.
        ForegroundColorSpan redSpanTitle = new ForegroundColorSpan(0xffA6A6A6);
        ss.setSpan(redSpanTitle, 0, tvTotalFareStr01.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfff4343d);
        ss.setSpan(redSpan, tvTotalFareStr01.length() + 4, tvTotalFareStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // enlarge the integer part of the amount (all but the decimal point and two decimals)
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(24, true);
        // Example: for "130.50" at the end of a string of length L, the span covers L-6 up to L-3,
        // enlarging "130" only.
        ss.setSpan(absoluteSizeSpan, tvTotalFareStr.length() - mTotalFare.length(), tvTotalFareStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTotalFare.setText(ss);

    }

    private void getBalance() {
        // Hiding refresh and disabling confirm until a callback restores them keeps a second query
        // or a payment from starting mid-query.
        mTvBalanceShow.setText("正在查询可用余额信息......");
        mDtvRefreshBalanceInfo.setVisibility(View.INVISIBLE);
        mBtnConfirmPayment.setEnabled(false);

        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tBankPlat/userBalQuery") {
            @Override
            public void onError(Call call, Exception e, int id) {
                mBalance = "-1";
                mTvBalanceShow.setText("网点可用余额:查询失败");
                mDtvRefreshBalanceInfo.setVisibility(View.VISIBLE);
                mBtnConfirmPayment.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                NewYingbeiBean yingbeiBean = new Gson().fromJson(response, NewYingbeiBean.class);
                // Code 0 with non-null data counts as success; an empty list shows as a zero
                // balance, and any other code is a failure with mBalance "-1".
                if (yingbeiBean.getCode() == 0 && yingbeiBean.getData() != null) {
                    List<NewYingbeiBean.DataBean> data = yingbeiBean.getData();
                    if (data != null && data.size() > 0) {
                        mBalance = data.get(0).getAccAmount();
                    } else {
                        mBalance = "0.00";
                    }
                    mTvBalanceShow.setText("网点可用余额:¥" + mBalance);
                } else {
                    mBalance = "-1";
                    mTvBalanceShow.setText("网点可用余额:查询失败");
                }
                mDtvRefreshBalanceInfo.setVisibility(View.VISIBLE);

                mBtnConfirmPayment.setEnabled(true);
            }
        };
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("userType", "1");
        httpUtils.addParam("platformId", String.valueOf(mPlatformId));
        httpUtils.clicent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.dtv_refresh_balance_info) {
            if (!ClickUtil.isFastClick(R.id.dtv_refresh_balance_info)) {
                getBalance();
            }
        } else if (id == R.id.btn_confirm_payment) {
            if (!ClickUtil.isFastClick(R.id.btn_confirm_payment)) {
                // With mBalance "-1" after a failed query, any non-negative total compares
                // greater, so the low-balance toast appears and no payment is sent.
                BigDecimal totalFare = new BigDecimal(mTotalFare);
                BigDecimal balance = new BigDecimal(mBalance);

                if (totalFare.compareTo(balance) > 0) {
                    ToastUtil.showShortToast(getContext(), "您当前余额不足，请及时充值");
                    return;
                }

                // The progress HUD opened here is hidden first in both callbacks.
                MyApplication.mSVProgressHUDShow(getContext(), "支付中......");
                HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tOrderPay/captainPayDriver") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtil.showShortToast(PaymentConfirmationActivity.this.getContext(), R.string.str_net_time_out);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 finishes the screen; otherwise the server message is
                            // toasted, and a body that is not valid JSON shows the timeout string.
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtil.showShortToast(PaymentConfirmationActivity.this.getContext(), "支付完成");
                                PaymentConfirmationActivity.this.finish();
                            } else {
                                ToastUtil.showShortToast(PaymentConfirmationActivity.this.getContext(), jsonObject.getString("message") + "");
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast(PaymentConfirmationActivity.this.getContext(), R.string.str_net_time_out);
                            e.printStackTrace();
                        }
                    }
                };
                // Pays for the order ids received in the Intent, with the stored user id sent as
                // captainId.
                httpUtils.addParam("orderIds", mOrderIds);
                httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
                httpUtils.clicent();
            }
        }
    }

}
