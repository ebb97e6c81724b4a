/*
 * Shows the user's orders in a paged list, filtered by an isUsed value of "0", "1" or "2" that
 * three header tabs choose, and lets the user act on each row. Pull-to-refresh and auto load-more
 * both go through getdan, which reads the shared page, isUsed and list fields. Tapping a row's
 * number copies it. The cancel view asks for confirmation before cancle runs. Any other child view
 * starts a two-step payment: pay, then the chongzhi password dialog, then gopay, then a reload
 * from page 1. Only rows whose isUsed is 0 can be cancelled or paid.
 */
package com.weltedor.driver_new_android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MyDanBean;
import com.weltedor.driver_new_android.bean.YingMoneyTixianEntity;
import com.weltedor.driver_new_android.pop.TanChuPw;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.views.adapter.MyDanAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

public class MyDanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three filter tabs; onClick recolours them so that only the selected one shows the
     * highlight colour.
     */
    private TextView tvDaifuMydan, tvYifuMydan, tvQuxiaoMydan;
    private TwinklingRefreshLayout refreshMydan;
    private SwipeRecyclerView rvMydan;
    private MyDanAdapter myDanAdapter;
    /**
     * 1-based page index sent with each list request. It is raised before a load-more and rolled
     * back on any failure, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Filter value sent with every list request. It starts at "0", the same value the
     * tv_daifu_mydan tab sets.
     */
    private String isUsed = "0";
    /**
     * Rows accumulated across all loaded pages. The item click handler indexes this list by
     * adapter position, so it must stay the same data the adapter shows, which getdan keeps by
     * passing it to setNewData.
     */
    private List<MyDanBean.ResultBean.DataBean> list = new ArrayList<>();

    /**
     * Password dialog built by the latest chongzhi call; gopay dismisses it on success if it is
     * still showing.
     */
    private Dialog dialog_code;
    /**
     * Blocking spinner shown while gopay's request is pending; each gopay callback branch cancels
     * it if it is showing.
     */
    private ProgressDialog progressBar;

    @Override
    public int setBaseView() {
        return R.layout.activity_my_dan;
    }

    @Override
    public String setTitleText() {
        return "我的订单";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvDaifuMydan = findViewById(R.id.tv_daifu_mydan);
        tvYifuMydan = findViewById(R.id.tv_yifu_mydan);
        tvQuxiaoMydan = findViewById(R.id.tv_quxiao_mydan);
        refreshMydan = findViewById(R.id.refresh_mydan);
        rvMydan = findViewById(R.id.rv_mydan);

        tvDaifuMydan.setOnClickListener(this);
        tvYifuMydan.setOnClickListener(this);
        tvQuxiaoMydan.setOnClickListener(this);

        rvMydan.setLayoutManager(new LinearLayoutManager(this));
        myDanAdapter = new MyDanAdapter();
        rvMydan.setAdapter(myDanAdapter);
        // A refresh resets page to 1 so that getdan's response replaces the list. A load-more
        // advances page so that the response is appended instead.
        refreshMydan.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getdan();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getdan();
            }
        });
        refreshMydan.setAutoLoadMore(true);
        // Starting a refresh runs onRefresh, which performs the first load; the tabs and a
        // successful cancel reload the same way.
        refreshMydan.startRefresh();


        // Child clicks are dispatched by view id. Any child view other than the number and cancel
        // views falls through to the payment branch.
        myDanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_number_dan) {
                    copy("" + list.get(position).getOrderNo());
                    ToastUtils.showLongToast(MyDanActivity.this, "复制成功");
                } else if (view.getId() == R.id.tv_cancle_dan) {
                    // Only rows with isUsed 0 can be cancelled; for any other row a toast is shown
                    // and no request is sent.
                    if (list.get(position).getIsUsed() == 0) {
                        // The confirmation popup's callback cancels by the row's getId value, not
                        // by its orderId, which is what payment uses.
                        new TanChuPw(mContext, "确定将本次订单删除吗?", new TanChuPw.setOnDialogClickListener() {
                            @Override
                            public void onClick(View bindCardPw, int postion) {
                                try {
                                    //取消订单
                                    cancle("" + list.get(position).getId());
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        ToastUtils.showLongToast(MyDanActivity.this, "订单已取消");
                    }

                } else {
                    // Rows whose isUsed is not 0 ignore this click silently. The amount is sent as
                    // the string form of getOilAmount.
                    if (list.get(position).getIsUsed() == 0) {
                        pay("" + list.get(position).getOrderId(), "" + list.get(position).getOilAmount());
                    }
                }

            }
        });

    }

    /**
     * First payment step: posts the stored user id, the order id and the amount. A result status
     * of "S" opens the password dialog with the returned bkPayBillId. Any other status with inner
     * code 0 shows resultMsg and reloads from page 1.
     */
    private void pay(String orderId, String amount) {
        // Both callbacks hide this indicator first, before any branching, so it is closed on every
        // outcome.
        MyApplication.mSVProgressHUDShow(this, "请求中");
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/applyPayFuelCard")
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .addParams("orderId", orderId)
                .addParams("amount", amount)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(MyDanActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is checked at two levels: the top-level code is read from
                            // the raw JSON, and the inner result code from the Gson-parsed entity.
                            // A non-zero top-level code shows the top-level message.
                            if (jsonObject.getInt("code") == 0) {
                                YingMoneyTixianEntity tixianEntity = new Gson().fromJson(response, YingMoneyTixianEntity.class);
                                if (tixianEntity.getResult().getCode() == 0) {
                                    // Only status "S" moves on to the password step; otherwise the
                                    // list is reloaded from page 1 so that it shows the server's
                                    // current state.
                                    if ("S".equals(tixianEntity.getResult().getStatus())) {
                                        chongzhi("" + tixianEntity.getResult().getBkPayBillId(), orderId);
                                    } else {
                                        ToastUtils.showLongToast(MyDanActivity.this, "" + tixianEntity.getResult().getResultMsg());
                                        page = 1;
                                        getdan();
                                    }
                                } else {
                                    ToastUtils.showShortToast(MyDanActivity.this, "" + tixianEntity.getResult().getMessage());
                                }
                            } else {
                                ToastUtils.showShortToast(MyDanActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(MyDanActivity.this, "数据解析异常，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Builds and shows the payment password dialog. It can be left in three ways: the close icon,
     * the reset link that opens ModifyPayCodeActivity, or finishing input in PasswordInputEdt.
     * Only finishing input continues to gopay, carrying the bkPayBillId and orderId passed in.
     */
    private void chongzhi(String bkPayBillId, String orderId) {
        dialog_code = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View view_code = inflater.inflate(R.layout.dialog_code, null);
        dialog_code.setContentView(view_code);
        // Touches outside the dialog do not dismiss it, so the user must leave through one of its
        // own controls.
        dialog_code.setCanceledOnTouchOutside(false);
        ImageView imgv_close_code = view_code.findViewById(R.id.imgv_close_code);
        TextView tv_title_tixian = view_code.findViewById(R.id.tv_title_tixian);
        TextView tv_chongzhi_pay_code = view_code.findViewById(R.id.tv_chongzhi_pay_code);
        tv_title_tixian.setText("请输入支付密码");
        tv_chongzhi_pay_code.setText("忘了支付密码？点击重置（与提现密码一致）");
        PasswordInputEdt edt_code_dialog = view_code.findViewById(R.id.edt_code_dialog);
        imgv_close_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each exit clears focus and closes the keyboard before dismissing, so the soft
                // keyboard does not stay up over the activity.
                edt_code_dialog.clearFocus();
                edt_code_dialog.closeKeybord();
                dialog_code.dismiss();
            }
        });
        tv_chongzhi_pay_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_code_dialog.clearFocus();
                edt_code_dialog.closeKeybord();
                dialog_code.dismiss();
                // Payment is not resumed after the reset screen; the user has to tap the row again
                // to start over from pay.
                startActivity(new Intent(MyDanActivity.this, ModifyPayCodeActivity.class));
            }
        });
        edt_code_dialog.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String password) {
                edt_code_dialog.clearFocus();
                edt_code_dialog.closeKeybord();
                dialog_code.dismiss();
                // The spinner is indeterminate, and setCancelable(false) stops the back key from
                // dismissing it while the confirm request is pending.
                progressBar = ProgressDialog.show(MyDanActivity.this, "", "支付中，请稍候...", true);
                progressBar.setCancelable(false);
                progressBar.setCanceledOnTouchOutside(false);
                gopay(password, bkPayBillId, orderId);
            }
        });

        dialog_code.show();
    }

    /**
     * Second payment step: posts the entered password with the bill id and order id. With inner
     * code 0 the list is reloaded from page 1 whatever the status. A parse failure also reloads,
     * because the request may already have been processed by the server.
     */
    private void gopay(String password, String bkPayBillId, String orderId) {
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/confirmPayFuelCard")
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .addParams("bkPayBillId", bkPayBillId)
                .addParams("passWord", password)
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        ToastUtils.showShortToast(MyDanActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // The spinner is cancelled separately in each branch, because the
                                // network-error callback and the exception path each need their
                                // own cancel.
                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                                YingMoneyTixianEntity tixianEntity = new Gson().fromJson(response, YingMoneyTixianEntity.class);
                                // With inner code 0 the order may have changed state even without
                                // "S", so both outcomes fall through to the reload below.
                                if (tixianEntity.getResult().getCode() == 0) {
                                    if ("S".equals(tixianEntity.getResult().getStatus())) {
                                        if (dialog_code != null && dialog_code.isShowing()) {
                                            dialog_code.dismiss();
                                        }
                                        ToastUtils.showLongToast(MyDanActivity.this, "支付成功");
                                    } else {
                                        ToastUtils.showLongToast(MyDanActivity.this, "" + tixianEntity.getResult().getResultMsg());
                                    }
                                    page = 1;
                                    getdan();
                                } else {
                                    // Uses message when it has text and falls back to resultMsg
                                    // otherwise; TextUtils.isEmpty treats null as empty.
                                    ToastUtils.showShortToast(MyDanActivity.this, "" + (TextUtils.isEmpty(tixianEntity.getResult().getMessage()) ? tixianEntity.getResult().getResultMsg() : tixianEntity.getResult().getMessage()));
                                }
                            } else {
                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                                ToastUtils.showShortToast(MyDanActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            if (progressBar != null && progressBar.isShowing()) {
                                progressBar.cancel();
                            }
                            // An unreadable reply does not prove the payment failed, so the user
                            // is told the result is unknown and the list is reloaded for the
                            // actual state.
                            ToastUtils.showLongToast(MyDanActivity.this, "支付结果未知，请刷新订单查看");
                            page = 1;
                            getdan();
                        }
                    }
                });
    }

    /**
     * Posts only the row id as selectId. On success it starts a refresh, which reloads page 1 of
     * the current tab. Server errors are shown as toasts, while parse errors are only printed.
     */
    private void cancle(String selectId) {
        MyApplication.mSVProgressHUDShow(this, "取消中");
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/cancelOrder")
                .addParams("selectId", selectId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(MyDanActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                YingMoneyTixianEntity tixianEntity = new Gson().fromJson(response, YingMoneyTixianEntity.class);
                                if (tixianEntity.getResult().getCode() == 0) {
                                    ToastUtils.showLongToast(MyDanActivity.this, "取消成功");
                                    refreshMydan.startRefresh();
                                } else {
                                    ToastUtils.showShortToast(MyDanActivity.this, "" + tixianEntity.getResult().getMessage());
                                }
                            } else {
                                ToastUtils.showShortToast(MyDanActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void copy(String string) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Puts the text on the primary clip as plain text with a null label.
        ClipData clip = ClipData.newPlainText(null, string);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Loads one page of 10 rows for the current isUsed and page. Both callbacks finish the refresh
     * and load-more indicators together, because the call does not record which one started it. On
     * code 0, page 1 replaces the list and later pages append to it.
     */
    private void getdan() {
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/getUserOilOrder")
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .addParams("page", "" + page)
                .addParams("limit", "10")
                .addParams("isUsed", isUsed)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyDanActivity.this, getString(R.string.wangluoyichang));
                        // Rolls the page back without going below 1. For example, if loading page
                        // 3 fails, page returns to 2, and the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshMydan != null) {
                            refreshMydan.finishRefreshing();
                            refreshMydan.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshMydan != null) {
                            refreshMydan.finishRefreshing();
                            refreshMydan.finishLoadmore();
                        }
                        try {
                            // A null result or data field throws here and is caught below, which
                            // also rolls the page back.
                            MyDanBean danBean = new Gson().fromJson(response, MyDanBean.class);
                            if (danBean.getCode() == 0) {
                                if (page == 1) {
                                    // Clearing only on page 1 is what makes refresh replace the
                                    // rows and load-more append them.
                                    list.clear();
                                }
                                list.addAll(danBean.getResult().getData());
                                // The same list instance is passed every time, so the adapter's
                                // rows and the positions used by the click handler stay in step.
                                myDanAdapter.setNewData(list);
                            } else {
                                ToastUtils.showShortToast(MyDanActivity.this, "" + danBean.getMessage());
                                if (page > 1) {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                            }
                        }

                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Tab mapping: tv_daifu_mydan sets "0", tv_yifu_mydan "1" and tv_quxiao_mydan "2". Each
        // tab highlights itself, greys the other two and starts a refresh, so results always begin
        // again at page 1 for the new filter.
        switch (v.getId()) {
            case R.id.tv_daifu_mydan:
                isUsed = "0";
                tvDaifuMydan.setTextColor(Color.parseColor("#ee9200"));
                tvQuxiaoMydan.setTextColor(Color.parseColor("#666666"));
                tvYifuMydan.setTextColor(Color.parseColor("#666666"));
                refreshMydan.startRefresh();
                break;
            case R.id.tv_quxiao_mydan:
                isUsed = "2";
                tvDaifuMydan.setTextColor(Color.parseColor("#666666"));
                tvQuxiaoMydan.setTextColor(Color.parseColor("#ee9200"));
                tvYifuMydan.setTextColor(Color.parseColor("#666666"));
                refreshMydan.startRefresh();
                break;
            case R.id.tv_yifu_mydan:
                isUsed = "1";
                tvDaifuMydan.setTextColor(Color.parseColor("#666666"));
                tvQuxiaoMydan.setTextColor(Color.parseColor("#666666"));
                tvYifuMydan.setTextColor(Color.parseColor("#ee9200"));
                refreshMydan.startRefresh();
                break;
        }
    }
}
