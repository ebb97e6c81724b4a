/*
 * Shows the user's recharge accounts in a pull-to-refresh list and lets the user copy account
 * fields or open a recharge dialog for a row. Opening the screen starts a refresh, and the refresh
 * listener posts the stored user id and user type to the platform-account endpoint. A successful
 * reply replaces the shared accounts list, sets the hint text and hands the list to the adapter.
 * The hint label acts as a dial button while it shows the no-account message.
 */
package com.weltedor.driver_new_android.chedui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhanghuNewYingbeiAdapter;
import com.weltedor.driver_new_android.bean.AccountData;
import com.weltedor.driver_new_android.old.pop.DialogChongzhi;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheChongzhiActivity extends BaseActivity {


    private TwinklingRefreshLayout refreshLayout;

    private TextView contentText;

    private ZhanghuNewYingbeiAdapter adapter;
    /**
     * Filled only by a successful response; the click handler indexes it by adapter position, so
     * it must hold the same rows the adapter shows.
     */
    private List<AccountData.AccountItem> accounts = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_xieyi_che;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "充值账户";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refresh_chongzhi);
        contentText = findViewById(R.id.tv_content_chongzhi);
        RecyclerView recyclerView = findViewById(R.id.rv_zhanghu);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ZhanghuNewYingbeiAdapter();
        recyclerView.setAdapter(adapter);
        // The bank field copies one fixed string whatever the row, the account number and name
        // fields copy that row's values, and any other child view opens DialogChongzhi with the
        // row's platform id, centred on the screen via contentText.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_shoukuan_captain) {
                ClipboardUtils.copy(this, "开户行", "厦门国际银行股份有限公司北京分行");
            } else if (view.getId() == R.id.tv_num_zhanghu_item) {
                ClipboardUtils.copy(this, "账号", accounts.get(position).getAcctSeqNo() + "");
            } else if (view.getId() == R.id.tv_name_zhanghu_item) {
                ClipboardUtils.copy(this, "户名", accounts.get(position).getShortName() + "");
            } else {
                DialogChongzhi popup = new DialogChongzhi(CheChongzhiActivity.this, accounts.get(position).getPlatformId() + "");
                popup.showAtLocation(contentText, Gravity.CENTER, 0, 0);
            }
        });
        // only the "no account" hint ends with the service number and is dialable
        contentText.setOnClickListener(v -> {
            // The check depends on the suffix of the text set in onResponse; if that message
            // changes, tapping stops opening the dialer.
            if (contentText.getText().toString().endsWith("1234")) {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:02000001234"));
                startActivity(intent);
            }

        });
        // Only pull-down refresh is used; the account list is loaded in one request.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadPlatformAccounts();
            }
        });
        // startRefresh fires the refresh listener, so the first load goes through onRefresh;
        // without it the list stays empty until the user pulls down.
        refreshLayout.startRefresh();
    }

    private void loadPlatformAccounts() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tBankPlat/getPlatformAccount") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                // The spinner is stopped on failure too, so the user can pull to retry.
                if(refreshLayout != null){
                    refreshLayout.finishRefreshing();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so a parse failure cannot leave it
                // running.
                if(refreshLayout != null){
                    refreshLayout.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means success; any other code shows the server's message. A
                    // missing code field throws and lands in the catch below.
                    if (jsonObject.getInt("code") == 0) {
                        AccountData accountData = new Gson().fromJson(response, AccountData.class);
                        // Clearing first makes a refresh replace the rows instead of appending; a
                        // null data field leaves the list empty and shows the no-account hint.
                        accounts.clear();
                        if (accountData.getData() != null) {
                            accounts.addAll(accountData.getData());
                        }
                        if(accounts.size() > 0){
                            contentText.setText("为保证钱包金额充足，请及时往该账户充值");
                        } else{
                            contentText.setText("您未开通充值账户，请联系客服开通：02000001234");
                        }
                        adapter.setNewData(accounts);
                    } else {
                        ToastUtil.showToast(CheChongzhiActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON or a Gson failure is reported with the same network-error
                    // toast as a failed request.
                    ToastUtil.showToast(mContext, R.string.wangluoyichang);
                }
            }

        };
        // Parameters must be added before clicent sends the request; both values come from SpUtils
        // keys "id" and "tokenType".
        request.addParam("userId",SpUtils.getString("id"));
        request.addParam("userType",SpUtils.getString("tokenType"));
        request.clicent();
    }
}
