/*
 * Shows a paged list of statistics records in a pull-to-refresh RecyclerView, choosing both the
 * data source and the adapter from the "type" argument. Types "1" and "2" go through getcode2 into
 * list2 and adapter2, and every other type goes through getcode into list and adapter1. Both
 * loaders share the page counter. Refresh resets it to 1 and load-more raises it by one. A failed
 * request rolls it back, and a page-1 response replaces the shown list while later pages are
 * appended.
 */
package com.weltedor.driver_new_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.TongjiCaptainAdapter;
import com.weltedor.driver_new_android.adapter.TongjidaishouAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.TongjiCaptainEntity;
import com.weltedor.driver_new_android.bean.TongjiEntity;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TongjiDaishouFragment extends Fragment {
    private RecyclerView rvTongjiDaishou;
    private TwinklingRefreshLayout refreshTongji;
    private TongjidaishouAdapter adapter2;
    /**
     * Backing list for adapter2, filled only when type is "1" or "2"; the adapter is given this
     * same instance, so it is mutated in place and never reassigned.
     */
    private List<TongjiEntity.DataBean.RecordsBean> list2 = new ArrayList<>();

    /**
     * Backing list for adapter1, used for every other type; like list2, it is shared with its
     * adapter by reference.
     */
    private List<TongjiCaptainEntity.ResultBean.DataBean> list = new ArrayList<>();
    private TongjiCaptainAdapter adapter1;
    /**
     * One-based page index sent as "pageIndex". It is changed before a request is sent and undone
     * on failure, so it always names the last page asked for.
     */
    private int page = 1;
    private String type = "";

    public TongjiDaishouFragment() {
        // Required empty public constructor

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tongji_daishou, container, false);
        // Requires the fragment to have been created with arguments holding a "type" string; that
        // value decides which branch below and in the refresh listener runs.
        type = getArguments().getString("type");
        refreshTongji = view.findViewById(R.id.refresh_tongji);
        rvTongjiDaishou = (RecyclerView) view.findViewById(R.id.rv_tongji_daishou);
        rvTongjiDaishou.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshTongji.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts from page 1, which makes the response handler clear the list
                // before adding rows.
                page = 1;
                if ("1".equals(type)||"2".equals(type)) {
                    getcode2();
                } else {
                    getcode();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example from 2 to 3. If that call fails,
                // onError puts it back to 2, so a retry fetches page 3 again.
                page += 1;
                if ("1".equals(type)||"2".equals(type)) {
                    getcode2();
                } else {
                    getcode();
                }
            }
        });
        // Only one adapter is created per fragment. The other stays null, which is safe because
        // each loader only touches its own adapter, and the same type test selects the loader.
        if("1".equals(type)||"2".equals(type)) {
            adapter2 = new TongjidaishouAdapter(getActivity(),list2,type);
            rvTongjiDaishou.setAdapter(adapter2);
            getcode2();
        }else {
            adapter1 = new TongjiCaptainAdapter(getActivity(),list,type);
            rvTongjiDaishou.setAdapter(adapter1);
            getcode();
        }
        return view;
    }

    private void getcode2() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/driver/searcherCollection") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                // Undoes the load-more increment. Page 1 is never lowered, so a failed refresh
                // still leaves page at 1.
                if (page > 1) {
                    page -= 1;
                }
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
                if (refreshTongji != null) {
                    refreshTongji.finishLoadmore();
                    refreshTongji.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                // The refresh layout is stopped before parsing, so the spinner ends even when the
                // body is not valid JSON and the catch below swallows the error.
                if (refreshTongji != null) {
                    refreshTongji.finishLoadmore();
                    refreshTongji.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A "code" of 0 means success. Any other value shows the server's "message"
                    // and leaves the current rows untouched.
                    if (jsonObject.getInt("code") == 0) {
                        TongjiEntity tongjiEntity = new Gson().fromJson(response, TongjiEntity.class);

                        // Example: after a refresh, page is 1, so the old rows are dropped and up
                        // to 20 new records replace them. On page 2 the records are appended after
                        // the first 20.
                        if (page == 1) {
                            list2.clear();
                        }
                        list2.addAll(tongjiEntity.getData().getRecords());
                        adapter2.notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtils.showShortToast(getActivity(), "" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The driver id comes from stored preferences. "type" is passed through unchanged, and the
        // page size of 20 must match the "limit" sent by getcode for consistent paging.
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("type", type);
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("limit",  "20");
        httpUtils.clicent();
    }

    /**
     * Loads captain records. Type "6" and type "7" each select their own endpoint, while the
     * parameters and the list handling stay the same.
     */
    private void getcode() {
        String code = "";
        if ("6".equals(type)) {
            code = "https://api.example:8181/fr-rest/tCaptain/getMyMoneyOrdersOne";
        } else if ("7".equals(type)) {
            code = "https://api.example:8181/fr-rest/tCaptain/getMyMoneyOrders";
        }
        HttpUtils httpUtils = new HttpUtils(code) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                if (page > 1) {
                    page -= 1;
                }
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
                if (refreshTongji != null) {
                    refreshTongji.finishLoadmore();
                    refreshTongji.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                if (refreshTongji != null) {
                    refreshTongji.finishLoadmore();
                    refreshTongji.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        TongjiCaptainEntity tongjiCaptainEntity = new Gson().fromJson(response, TongjiCaptainEntity.class);
                        if (page == 1) {
                            list.clear();
                        }
                        // Appends the page's rows one by one after the optional clear, which is
                        // the same effect as the addAll used in getcode2.
                        for (int i = 0; i < tongjiCaptainEntity.getResult().getData().size(); i++) {
                            list.add(tongjiCaptainEntity.getResult().getData().get(i));
                        }
                        adapter1.notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtils.showShortToast(getActivity(), "" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Same paging parameters as getcode2, but the stored id is sent as "captainId" and "state"
        // is fixed to "0".
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("state", "0");
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("limit",  "20");
        httpUtils.clicent();
    }
}
