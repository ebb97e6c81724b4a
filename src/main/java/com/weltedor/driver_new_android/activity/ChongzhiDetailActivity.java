/*
 * Shows the captain's recharge bills as a paged list inside a pull-to-refresh layout. A refresh
 * sets page to 1 and a load-more raises it by one; both then call loadBills, which sends the
 * captainId, the page and a limit of 10, and replaces or extends the shared bills list with the
 * result. When a load fails, page is stepped back so that the next load-more asks for the same
 * page again. onCreate starts a refresh itself, so the first page loads as soon as the screen
 * opens.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ChongzhiNewYingbeiAdapter;
import com.weltedor.driver_new_android.bean.AccountData;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ChongzhiDetailActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshLayout;
    private ChongzhiNewYingbeiAdapter adapter;
    /**
     * 1-based index of the last page requested. onLoadMore raises it before the request is sent,
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Holds every page loaded since the last refresh. After each successful load the whole list is
     * passed to the adapter.
     */
    private final List<AccountData.AccountItem> bills = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_chongzhi_detail;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "充值记录";
    }

    private void loadBills() {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tBankPlat/captainBill") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResource(mContext, R.string.wangluoyichang);
                // This undoes the increment from onLoadMore. For example, if loading page 3 fails,
                // page goes back to 2 and the next pull asks for page 3 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page -= 1;
                }
                // Both finish calls run whichever gesture started the load, so the spinner stops
                // in either case.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        AccountData accountData = new Gson().fromJson(response, AccountData.class);
                        // A refresh replaces the list, and later pages are appended to it.
                        if (page == 1) {
                            bills.clear();
                        }
                        bills.addAll(accountData.getData());
                        adapter.setNewData(bills);
                    }else {
                        // A non-zero server code rolls the page back in the same way as a network
                        // error, and then shows the server message.
                        if (page > 1) {
                            page -= 1;
                        }
                        String text = "";
                        text = text + jsonObject.getString("message");
                        ToastUtil.showText(mContext, text);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };

        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("page", "" + page);
        request.addParam("limit", "10");
        request.clicent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refresh_chongzhi);
        RecyclerView rvChongzhi = findViewById(R.id.rv_chongzhi);
        rvChongzhi.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new ChongzhiNewYingbeiAdapter();
        rvChongzhi.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page += 1;
                loadBills();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadBills();
            }
        });

        // This fires onRefresh, which loads page 1.
        refreshLayout.startRefresh();
    }
}
