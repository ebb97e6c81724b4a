/*
 * Shows an account amount and five actions on one screen. The amount is fetched again on each
 * onResume, rounded to two decimals, and displayed without trailing zeros. One action fetches bank
 * deposit details and shows them in a full-screen popup. The account number in that popup can be
 * copied to the clipboard. popupWindow is shared state: a new fetch replaces it, back closes it
 * before leaving, and onDestroy dismisses it. Both requests post userId from the preference key
 * "caruserid" and count as successful only when both the top-level code and the result code are 0.
 */
package com.weltedor.driver_new_android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ChongzhiBean;
import com.weltedor.driver_new_android.bean.YingMoneyTixianEntity;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.aop.SingleClick;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Views are found by hand and the activity itself is the click listener for all five action texts.
 */
public class XiaofeiActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvXiaofeiMoney;
    private TextView tvChongzhiXiaofei;
    private TextView tvZhuanzhangXiaofei;
    private TextView tvShouzhiXiaofei;
    private TextView tvTixianXiaofei;
    private TextView tvDingdanXiaofei;
    /**
     * Null until the first successful deposit lookup, then replaced by each later one.
     */
    private PopupWindow popupWindow;

    @Override
    public int setBaseView() {
        return R.layout.activity_xiaofei;
    }

    @Override
    public String setTitleText() {
        return "消费通";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups follow super.onCreate, which has to put the layout in place for findViewById to
        // return these views.
        tvXiaofeiMoney = (TextView) findViewById(R.id.tv_xiaofei_money);
        tvChongzhiXiaofei = (TextView) findViewById(R.id.tv_chongzhi_xiaofei);
        tvZhuanzhangXiaofei = (TextView) findViewById(R.id.tv_zhuanzhang_xiaofei);
        tvShouzhiXiaofei = (TextView) findViewById(R.id.tv_shouzhi_xiaofei);
        tvTixianXiaofei = (TextView) findViewById(R.id.tv_tixian_xiaofei);
        tvDingdanXiaofei = (TextView) findViewById(R.id.tv_dingdan_xiaofei);

        tvTixianXiaofei.setOnClickListener(this);
        tvChongzhiXiaofei.setOnClickListener(this);
        tvZhuanzhangXiaofei.setOnClickListener(this);
        tvShouzhiXiaofei.setOnClickListener(this);
        tvDingdanXiaofei.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume updates the amount when the user returns from the detail or order
        // screens.
        getMoney();
    }

    private void getMoney() {
        // Posts userId and checks the outer code, then the result code. Only when both are 0 is
        // the label updated; otherwise a message is toasted.
        OkHttpUtils
                .post()
                .url("https://shopping.freight.example:8183/fr-shopping/sOilPay/getPayAmount")
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(XiaofeiActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                YingMoneyTixianEntity moneyTixianEntity = gson.fromJson(response, YingMoneyTixianEntity.class);
                                if (moneyTixianEntity.getResult().getCode() == 0) {

                                    //保留两位小数
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                    //保留两位小数的时候，0.00均显示0.00。
                                    //0.00默认用0代替，#默认不显示
                                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                                    // Formatting with US symbols keeps the decimal separator a
                                    // point, so the BigDecimal constructor can parse the text in
                                    // any device locale. Trailing zeros are then stripped and
                                    // toPlainString avoids exponent form. For example, 12.345
                                    // becomes "12.35", 12.5 becomes "12.50" and then "12.5", and
                                    // 100 becomes "100.00", then 1E+2, shown as "100".
                                    BigDecimal bd = new BigDecimal(decimalFormat.format(moneyTixianEntity.getResult().getPayAmount()));
                                    BigDecimal bd1 = bd.stripTrailingZeros();
                                    tvXiaofeiMoney.setText("" + bd1.toPlainString());
                                } else {
                                    ToastUtils.showLongToast(XiaofeiActivity.this, "" + moneyTixianEntity.getResult().getMessage());
                                }
                            } else {
                                ToastUtils.showShortToast(XiaofeiActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Withdraw and transfer only show a toast. The other actions open a screen or fetch
            // the deposit details.
            case R.id.tv_tixian_xiaofei:
                ToastUtils.showShortToast(this, "请联系客服处理");
                break;

            case R.id.tv_chongzhi_xiaofei:
                getChongzhi();
                break;

            case R.id.tv_zhuanzhang_xiaofei:
                ToastUtils.showShortToast(this, "该功能只对特定用户开放");
                break;

            case R.id.tv_shouzhi_xiaofei:
                startActivity(new Intent(this, XiaofeiMingxiActivity.class));
                break;

            case R.id.tv_dingdan_xiaofei:
                startActivity(new Intent(this, MyDanActivity.class));
                break;
        }
    }

    /**
     * Fetches the deposit bank details and, on a double-zero code, shows them in a new full-screen
     * popup.
     */
    private void getChongzhi() {
        OkHttpUtils
                .post()
                .url("https://shopping.freight.example:8183/fr-shopping/sOilPay/getTradeDeposit")
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(XiaofeiActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                ChongzhiBean chongzhiBean = gson.fromJson(response, ChongzhiBean.class);
                                if (chongzhiBean.getResult().getCode() == 0) {
                                    // Dismisses the earlier popup before the reference is
                                    // overwritten. Otherwise it would stay on screen with nothing
                                    // able to close it.
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    popupWindow = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                    View inflate = getLayoutInflater().inflate(R.layout.pop_chongzhi, null);
                                    popupWindow.setContentView(inflate);

                                    RelativeLayout rlCzPop = inflate.findViewById(R.id.rl_cz_pop);
                                    TextView tvZhanghuCz = inflate.findViewById(R.id.tv_zhanghu_cz);
                                    TextView tvNameCz = inflate.findViewById(R.id.tv_name_cz);
                                    TextView tvNameHang = inflate.findViewById(R.id.tv_name_hang);
                                    TextView tvHanghaoCz = inflate.findViewById(R.id.tv_hanghao_cz);

                                    tvZhanghuCz.setText("" + chongzhiBean.getResult().getBankCardNo());
                                    tvNameCz.setText("" + chongzhiBean.getResult().getBankCertName());
                                    tvHanghaoCz.setText("" + chongzhiBean.getResult().getBranchNo());
                                    tvNameHang.setText("" + chongzhiBean.getResult().getBranchName());


                                    // The anchor view only supplies the window. Gravity.BOTTOM
                                    // with zero offsets places the popup at the bottom of the
                                    // window, and since it is full-screen it covers the whole
                                    // window.
                                    popupWindow.showAtLocation(tvChongzhiXiaofei, Gravity.BOTTOM, 0, 0);

                                    // Only the account number is copyable. The copied text is
                                    // whatever the label shows.
                                    tvZhanghuCz.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            copy(tvZhanghuCz.getText().toString());
                                            ToastUtils.showLongToast(XiaofeiActivity.this, "复制成功");
                                        }
                                    });

                                    // A tap on the popup's root layout closes it. The
                                    // account-number text has its own listener, so it handles its
                                    // own taps.
                                    rlCzPop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow.dismiss();
                                        }
                                    });


                                } else {
                                    ToastUtils.showLongToast(XiaofeiActivity.this, "" + chongzhiBean.getResult().getMessage());
                                }
                            } else {
                                ToastUtils.showShortToast(XiaofeiActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Puts memo on the system clipboard as plain text with no label.
     */
    private void copy(String memo) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, memo));

    }

    /**
     * If a popup is showing, the first back press only closes it; the next press leaves the
     * screen. When no popup was ever created, back leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing popup before the activity goes away, so its window does not outlive
        // the activity.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        super.onDestroy();
    }
}
