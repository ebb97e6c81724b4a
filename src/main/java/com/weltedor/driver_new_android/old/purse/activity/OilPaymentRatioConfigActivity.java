/*
 * Lists the user's orders for one platform and lets the user set each order's oil-payment split,
 * which submits a withdrawal. Tapping a row's set area stores its order id and asks the server for
 * the split. The result opens a selection dialog, whose choice opens a DialogPw3 confirmation,
 * whose confirm calls setOilOrder with the stored order id. After a successful submit the list
 * reloads silently, and the activity finishes once no orders remain. Oil and gas bonus values are
 * fetched separately and handed to the list adapter.
 */
package com.weltedor.driver_new_android.old.purse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.pop.DialogPw3;
import com.weltedor.driver_new_android.old.purse.adapter.OilPaymentRatioListAdapter;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioDataBean;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioListDataBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.old.view.SelectedOilPaymentRatioDialog;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设置油付比例
 */
public class OilPaymentRatioConfigActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both as the intent extra key and as the request parameter name, so changing it renames
     * both.
     */
    private static final String KEY_PLATFORM_ID = "platformId";

    private OilPaymentRatioListAdapter mOilPaymentRatioListAdapter;
    private SelectedOilPaymentRatioDialog mSelectedOilPaymentRatioDialog;
    /**
     * Order id of the last tapped row; it is read only when the confirmation is confirmed, so it
     * refers to whichever row was tapped most recently.
     */
    private String mNowOrderId;
    private String platformId;

    private SmartRefreshLayout mSrlTopView;
    private DrawableTextView mDtvNoDataTip;

    @Override
    public int setBaseView() {
        return R.layout.activity_oil_payment_ratio_config;
    }

    @Override
    public String setTitleText() {
        return "设置订单油付比例";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Entry point; the platform id passed here is required, or the page shows a toast and loads
     * nothing.
     */
    public static void openPage(Activity activity, String platformId) {
        Intent intent = new Intent(activity, OilPaymentRatioConfigActivity.class);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSrlTopView = findViewById(R.id.srl_top_view);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);

        mDtvNoDataTip.setOnClickListener(this);

        initRecyclerView();

        // Built once and reused: a chosen ratio bean opens a withdrawal confirmation, and
        // confirming it submits that bean's oil money and bonus for mNowOrderId.
        mSelectedOilPaymentRatioDialog = new SelectedOilPaymentRatioDialog(getContext(),
                bean -> new DialogPw3(getContext(), bean, (v, bean1)
                -> setOilOrder(mNowOrderId, String.valueOf(bean1.getOilMoney()), String.valueOf(bean1.getOilBonus())))
                        .showAsDropDown(mSrlTopView, Gravity.CENTER, 0, 0));

        platformId = getIntent().getStringExtra(KEY_PLATFORM_ID);
        // A missing or empty platform id stops before any request, leaving the list empty.
        if (TextUtils.isEmpty(platformId)) {
            ToastUtil.showShortToast(getContext(), "参数异常");
            return;
        }

        getData(true, null);
        getSysBonusRatio();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_oil_payment_ratio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOilPaymentRatioListAdapter = new OilPaymentRatioListAdapter();
        recyclerView.setAdapter(mOilPaymentRatioListAdapter);

        mOilPaymentRatioListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the set-ratio child view reacts; it records the order id before the request so
            // the later confirmation knows which order to submit.
            if (view.getId() == R.id.rl_set_oil_payment_ratio) {
                OilPaymentRatioListDataBean.ResultBean bean = mOilPaymentRatioListAdapter.getData().get(position);
                mNowOrderId = bean.getOrderId();
                getDriverAmountToOilCard(bean.getOrderId(), String.valueOf(bean.getAmount()), String.valueOf(bean.getOilType()));
            }
        });
    }

    /**
     * isFirstLoad picks between two modes. The initial or retry load shows a progress indicator
     * and switches to the empty view on failure. The silent reload after a submit uses tips to
     * carry the server message to toast.
     */
    private void getData(boolean isFirstLoad, String tips) {
        if (isFirstLoad) {
            MyApplication.mSVProgressHUDShow(getContext(), "正在加载......");
        }
        HttpUtils httpUtils = new HttpUtils("https://cargo-api.example:8181/fr-rest/tBank/getOilOrder") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Also hides the indicator left showing by setOilOrder, since the reload after a
                // submit doesn't show its own.
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(getContext(), TextUtils.isEmpty(tips) ? getString(R.string.str_net_time_out) : tips);
                if (isFirstLoad) {
                    setNoDataStyle(true, "点击屏幕即可重新加载");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                OilPaymentRatioListDataBean oilPaymentRatioListDataBean = new Gson().fromJson(response, OilPaymentRatioListDataBean.class);
                if (oilPaymentRatioListDataBean.getCode() == 0) {
                    List<OilPaymentRatioListDataBean.ResultBean> result = oilPaymentRatioListDataBean.getResult();
                    // isEmpty is true when at least one row came back; only then is the adapter's
                    // data replaced, so an empty reply leaves any old rows in place.
                    boolean isEmpty = result.size() > 0;
                    if (isEmpty) {
                        mOilPaymentRatioListAdapter.setNewData(result);
                    }

                    if (isFirstLoad) {
                        // On first load, zero rows switches to the empty-view style with its
                        // default text.
                        setNoDataStyle(!isEmpty, null);
                    } else {
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtil.showShortToast(getContext(), tips);
                        }
                        // After a submit, zero remaining rows closes the page; e.g. setting the
                        // last listed order returns an empty result, so isEmpty is false and
                        // finish() runs.
                        if (!isEmpty) {
                            finish();
                        }
                    }
                } else {
                    // The submit message, when present, is shown in place of the server's error
                    // message.
                    ToastUtil.showShortToast(getContext(), TextUtils.isEmpty(tips) ? oilPaymentRatioListDataBean.getMessage() : tips);

                    if (isFirstLoad) {
                        setNoDataStyle(true, "点击屏幕即可重新加载");
                    }
                }
            }
        };
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam(KEY_PLATFORM_ID, platformId);
        httpUtils.clicent();
    }

    /**
     * 获取配置的系统油费比例
     */
    private void getSysBonusRatio() {
        // Network failures are ignored and parse failures only logged, so on either the adapter
        // gets no bonus values from this call.
        HttpUtils httpUtils = new HttpUtils("https://cargo-api.example:8181/fr-rest/tBank/getOilBonus") {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        String oilBonus = jsonObject.getString("oilBonus");
                        String gasBonus = jsonObject.getString("gasBonus");
                        // Both bonuses are passed as strings, exactly as the server returned them.
                        mOilPaymentRatioListAdapter.setBonus(oilBonus, gasBonus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.clicent();
    }

    /**
     * 获取油费比例、司机需要的油费金额
     */
    private void getDriverAmountToOilCard(String orderId, String driverAmount, String oilType) {
        // The three values come from the tapped row; on code 0 the returned data opens the ratio
        // selection dialog, otherwise the server message is toasted.
        HttpUtils httpUtils = new HttpUtils("https://cargo-api.example:8181/fr-rest/tBank/driverAmountToOilCard") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(getContext(), getString(R.string.str_net_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                OilPaymentRatioDataBean oilPaymentRatioDataBean = new Gson().fromJson(response, OilPaymentRatioDataBean.class);
                if (oilPaymentRatioDataBean.getCode() == 0) {
                    mSelectedOilPaymentRatioDialog.showDialog(oilPaymentRatioDataBean.getData());
                } else {
                    ToastUtil.showShortToast(getContext(), oilPaymentRatioDataBean.getMessage());
                }
            }
        };
        httpUtils.addParam("orderId", orderId);
        httpUtils.addParam("driverAmount", driverAmount);
        httpUtils.addParam("oilType", oilType);
        httpUtils.clicent();
    }

    /**
     * 设置油付比例
     */
    private void setOilOrder(String orderId, String oilMoney, String oilBonus) {
        // The progress indicator shown here is hidden by each branch below, or by getData's
        // callbacks on success.
        MyApplication.mSVProgressHUDShow(getContext(), "提现中，请稍等");
        HttpUtils httpUtils = new HttpUtils("https://cargo-api.example:8181/fr-rest/tBank/setOilOrder") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(getContext(), getString(R.string.str_net_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 reloads the list without a first-load indicator, passing the server
                    // message to toast; 503 hands control to TokenDialog.tokenShixiao.
                    if (code == 0) {
                        //设置油付比例 成功
                        getData(false, "" + jsonObject.getString("message"));
                    } else if (code == 503) {
                        MyApplication.mSVProgressHUDHide();
                        TokenDialog.tokenShixiao(getContext(), false);
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtil.showShortToast(getContext(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing code field, hides the indicator and
                    // shows a support message.
                    MyApplication.mSVProgressHUDHide();
                    ToastUtil.showShortToast(getContext(), "处理数据发生异常，请联系平台客服400-1234567转0处理解决");
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("orderId", orderId);
        httpUtils.addParam("oilMoney", oilMoney);
        httpUtils.addParam("oilBonus", oilBonus);
        httpUtils.clicent();
    }

    private void setNoDataStyle(boolean isNoDataStyle, String tip) {
        // Exactly one of the refresh layout and the tip is visible; a null or empty tip falls back
        // to the default empty text.
        mSrlTopView.setVisibility(isNoDataStyle ? View.GONE : View.VISIBLE);
        mDtvNoDataTip.setVisibility(isNoDataStyle ? View.VISIBLE : View.GONE);
        mDtvNoDataTip.setText(TextUtils.isEmpty(tip) ? "这里什么也没有呢" : tip);
    }

    @Override
    public void onClick(View v) {
        // The tip doubles as a retry button, reloading as a first load with the indicator.
        if (v.getId() == R.id.dtv_no_data_tip) {
            getData(true, null);
        }
    }
}
