/*
 * Page that lists the platform's recharge accounts for the current user. It sends the stored "id"
 * and "tokenType" preferences to the platform account endpoint. Refreshing is the only way to
 * load, since load-more is off and a refresh is started in onCreate. Tapping the bank name,
 * account number or account name copies that value. Tapping any other clickable part of a row
 * opens DialogChongzhi with that row's platform id. The hint text below the list changes when
 * there are no accounts, and tapping it then calls customer service.
 */
package com.weltedor.driver_new_android.old.chedui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.ZhanghuNewYingbeiAdapter;
import com.weltedor.driver_new_android.old.bean.NewYingbeiBean;
import com.weltedor.driver_new_android.old.pop.DialogChongzhi;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheChongzhiActivity extends BaseActivity {
    private TwinklingRefreshLayout refreshChongzhi;
    private TextView tvContentChongzhi;
    /**
     * The adapter receives this same list through setNewData, so adapter positions match its
     * indexes.
     */
    private final List<NewYingbeiBean.DataBean> list_zhanghu_new = new ArrayList<>();
    private ZhanghuNewYingbeiAdapter zhanghuNewAdapter;

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("充值账户");
        refreshChongzhi = findViewById(R.id.refresh_chongzhi);
        tvContentChongzhi = findViewById(R.id.tv_content_chongzhi);

        RecyclerView rvZhanghu = findViewById(R.id.rv_zhanghu);
        rvZhanghu.setLayoutManager(new LinearLayoutManager(getContext()));
        zhanghuNewAdapter = new ZhanghuNewYingbeiAdapter();
        rvZhanghu.setAdapter(zhanghuNewAdapter);
        zhanghuNewAdapter.setOnItemChildClickListener((adapter, view, position)->{
            NewYingbeiBean.DataBean dataBean = list_zhanghu_new.get(position);
            if (view.getId() == R.id.tv_shoukuan_captain) {
                ClipboardUtils.copy(getContext(), "收款银行", dataBean.getBankName());
            } else if (view.getId() == R.id.tv_num_zhanghu_item) {
                ClipboardUtils.copy(getContext(), "收款账号", dataBean.getAcctSeqNo());
            } else if (view.getId() == R.id.tv_name_zhanghu_item) {
                ClipboardUtils.copy(getContext(), "收款户名", dataBean.getShortName());
            } else {
                new DialogChongzhi(getContext(),dataBean.getPlatformId()).showAtLocation(tvContentChongzhi, Gravity.CENTER, 0, 0);
            }
        });
        tvContentChongzhi.setOnClickListener(view -> {
            String s = tvContentChongzhi.getText().toString().trim();
            // The number only appears in the text set for the empty-list case, so the call is made
            // only when the user has no account.
            if (s.contains("400-0000000转0")) {
                CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
            }
        });
        // The endpoint returns every account at once, so only pull-to-refresh is enabled.
        refreshChongzhi.setEnableLoadmore(false);
        refreshChongzhi.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                doNet();
            }
        });
        // Starts the first load through the onRefresh callback, which calls doNet.
        refreshChongzhi.startRefresh();
    }

    private void doNet() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tBankPlat/getPlatformAccount") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(getContext(), R.string.wangluoyichang);
                if (refreshChongzhi != null) {
                    refreshChongzhi.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshChongzhi != null) {
                    refreshChongzhi.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        NewYingbeiBean newYingbeiBean = new Gson().fromJson(response, NewYingbeiBean.class);
                        // A null body or a missing "data" key both leave the list empty, and the
                        // empty-account text is shown.
                        List<NewYingbeiBean.DataBean> data = newYingbeiBean == null ? null : newYingbeiBean.getData();
                        // Cleared before filling so that each refresh replaces the rows instead of
                        // adding to them.
                        list_zhanghu_new.clear();
                        if (data != null) {
                            list_zhanghu_new.addAll(data);
                        }
                        if (list_zhanghu_new.size() > 0) {
                            tvContentChongzhi.setText("为保证钱包金额充足，请及时往该账户充值");
                        } else {
                            tvContentChongzhi.setText("您未开通充值账户，请联系客服热线400-0000000转0开通账户");
                        }
                        zhanghuNewAdapter.setNewData(list_zhanghu_new);
                    } else {
                        // A non-zero code shows the server's "message" and leaves the current rows
                        // in place.
                        ToastUtil.showShortToast(getContext(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any parse failure is reported as a network error.
                    e.printStackTrace();
                    ToastUtil.showShortToast(getContext(), R.string.wangluoyichang);
                }
            }
        };
        // Both values are read from preferences on every request, so a change of user is picked up
        // on the next refresh.
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("userType", SharedPreferenceUtils.getString("tokenType"));
        httpUtils.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_xieyi_che;
    }
}
