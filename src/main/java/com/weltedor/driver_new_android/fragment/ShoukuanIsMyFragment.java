/*
 * Lists the driver's collection records in pages of 20, with pull-to-refresh and load-more. The
 * page field is the shared cursor: refresh resets it to 1, load-more increments it, and getcode2
 * sends it with the driver id and type 5. A page-1 response replaces the list, while later pages
 * append to it. A failed request steps page back, so the next load-more asks for the same page
 * again. Both refresh indicators close whenever a response or an error arrives.
 */
package com.weltedor.driver_new_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ShoukuanIsMyAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DriverListData;
import com.weltedor.driver_new_android.bean.ShoukuanIsMyEbtity;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的收款单
 */

public class ShoukuanIsMyFragment extends Fragment {

    /**
     * Created by this fragment and passed to adapter2 once. It is changed in place, so the adapter
     * sees each change after notifyDataSetChanged.
     */
    private List<DriverListData.DriverData.DriverItem> list2 = new ArrayList<>();
    private ShoukuanIsMyAdapter adapter2;

    private RecyclerView daishouRenRv;
    private TwinklingRefreshLayout mRefreshShoukuan;

    /**
     * One-based index of the page being requested. It is changed before the request goes out, not
     * after the response.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_daishou_list, container, false);
        daishouRenRv = (RecyclerView) inflate.findViewById(R.id.rv_daishou);
        mRefreshShoukuan = (TwinklingRefreshLayout) inflate.findViewById(R.id.refresh_daishou_list);

        adapter2 = new ShoukuanIsMyAdapter(getActivity(), list2);
        daishouRenRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        daishouRenRv.setAdapter(adapter2);

        mRefreshShoukuan.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response clear the list instead of appending.
                page = 1;
                getcode2();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, pulling up sets page to 2 and requests the
                // second page of 20. If that request fails, onError sets page back to 1.
                page++;
                getcode2();
            }
        });
        getcode2();
        return inflate;
    }


    private void getcode2() {
        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/driver/searcherCollection") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
                // Stepping back returns the cursor to the last page that loaded. Page 1 is never
                // lowered, so a failed refresh still requests page 1 next time.
                if (page > 1) {
                    page--;
                }

                if (mRefreshShoukuan != null) {
                    // Both finish calls run because this callback does not record whether a
                    // refresh or a load-more started it.
                    mRefreshShoukuan.finishLoadmore();
                    mRefreshShoukuan.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                // The indicators close before parsing, so they stop even when the body fails to
                // parse or carries a non-zero code.
                if (mRefreshShoukuan != null) {
                    mRefreshShoukuan.finishLoadmore();
                    mRefreshShoukuan.finishRefreshing();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ShoukuanIsMyEbtity shoukuanEbtity = new Gson().fromJson(response, ShoukuanIsMyEbtity.class);
                        // Only page 1 clears, so a refresh replaces old rows while later pages are
                        // added after the existing ones in response order.
                        if (page == 1) {
                            list2.clear();
                        }
                        list2.addAll(shoukuanEbtity.getData().getRecords());

                        adapter2.notifyDataSetChanged();

                    } else {
                        // A non-zero code shows the server's message and leaves the list
                        // unchanged.
                        ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged and leave the list as it was.
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        // pageIndex carries the current page field, and limit fixes the page size at 20 to match
        // the page-by-page stepping of page++.
        httpUtils.addParam("pageIndex", "" + page);
        httpUtils.addParam("limit", "20");

        httpUtils.addParam("type", "5");
        httpUtils.clicent();
    }


}
