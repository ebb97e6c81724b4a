/*
 * Shows a paged list of the user's income and expense bills. Pull-to-refresh resets to page 1 and
 * auto load-more moves to the next page, and both call loadBills. loadBills posts the user id,
 * user type, page index and a page size of 20. A response for page 1 replaces the shared bills
 * list and later pages are appended to it. The adapter renders that same list, so
 * notifyDataSetChanged is all it needs. On any failure the page index is stepped back, so the next
 * load-more asks for the same page again.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ShouzhiAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ShouzhiEntity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 收支明细列表页面
 */

public class ShouzhiListActivity extends BaseActivity {

  private TwinklingRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private TextView emptyView;
  private ShouzhiAdapter adapter;
  /**
   * Handed by reference to the adapter; loadBills changes it in place and never replaces it, so
   * the adapter always sees the current rows.
   */
  private final List<ShouzhiEntity.ResultBean> bills = new ArrayList<>();
  /**
   * Page number of the latest request, starting at 1; it is changed before a load and rolled back
   * if that load fails.
   */
  private int pageIndex = 1;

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
    return "收支明细";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_chongzhi);
    recyclerView = (RecyclerView) findViewById(R.id.rv_chongzhi);
    emptyView = (TextView) findViewById(R.id.tv_nodata_shouzhi);

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new ShouzhiAdapter(bills, mContext);
    recyclerView.setAdapter(adapter);

    refreshLayout.setAutoLoadMore(true);
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        // Example: after page 2 has loaded this requests page 3; if that request fails pageIndex
        // returns to 2, so the next scroll asks for page 3 again.
        pageIndex++;
        loadBills();
      }

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        pageIndex = 1;
        loadBills();
      }
    });
    // Triggers onRefresh straight away, so the first page loads without any user action.
    refreshLayout.startRefresh();
  }

  private void loadBills() {
    ApiRequest getBillRequest = new ApiRequest("https://api.example:8181/fr-rest/tBank/getAllBills") {
      @Override
      public void onResponse(String response, int id) {
        // Both indicators are stopped whichever one started the request, and before parsing, so
        // they also stop when the body cannot be parsed.
        if (refreshLayout != null) {
          refreshLayout.finishLoadmore();
          refreshLayout.finishRefreshing();
        }
        MyApplication.dismissLoading();
        try {
          JSONObject object = new JSONObject(response);
          if (object.getInt("code") == 0) {
            ShouzhiEntity billListResponse = new Gson().fromJson(response, ShouzhiEntity.class);
            // Only the first page drops old rows; without this a refresh would append page 1 again
            // after the existing rows.
            if (pageIndex == 1) {
              bills.clear();
            }
            bills.addAll(billListResponse.getResult());
            // The empty state is judged on the accumulated list, so an empty later page leaves the
            // rows already shown visible.
            if (bills.size() == 0) {
              recyclerView.setVisibility(View.GONE);
              emptyView.setVisibility(View.VISIBLE);
            } else {
              recyclerView.setVisibility(View.VISIBLE);
              emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
          } else {
            String message = "" + object.getString("message");
            ToastUtil.showText(mContext, message);
            // A non-zero code rolls the page back so the failed page is retried; page 1 is never
            // lowered below 1.
            if (pageIndex > 1) {
              pageIndex--;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        MyApplication.dismissLoading();
        ToastUtil.showStringRes(mContext, R.string.wangluoyichang);
        // Same rollback as for a non-zero code, so the failed page is requested again on the next
        // load-more.
        if (pageIndex > 1) {
          pageIndex--;
        }
        if (refreshLayout != null) {
          refreshLayout.finishLoadmore();
          refreshLayout.finishRefreshing();
        }
      }
    };
    getBillRequest.addParam("userId", SpUtils.getString("id"));
    getBillRequest.addParam("userType", SpUtils.getString("tokenType"));
    getBillRequest.addParam("pageIndex", pageIndex + "");
    getBillRequest.addParam("limit", "20");
    getBillRequest.clicent();
  }

}
