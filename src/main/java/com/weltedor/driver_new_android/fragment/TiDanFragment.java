/*
 * Lists freight bills in a pull-to-refresh RecyclerView, 20 per page, and opens TiXianActivity to
 * withdraw an item's payout. Arguments pick the mode: xinxi_ti 1 is the info-department page,
 * whose endpoint and id field depend on the stored tokenType, and any other value is the driver
 * page; type picks which withdrawal state is listed. Refresh, load-more, the first display and
 * SuccessTiXianEvent all reload through getcode, which shares the page counter and the list with
 * the adapter.
 */
package com.weltedor.driver_new_android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.weltedor.driver_new_android.activity.TiXianActivity;
import com.weltedor.driver_new_android.adapter.TiDanAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MyYnDanListBean;
import com.weltedor.driver_new_android.event.SuccessTiXianEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TiDanFragment extends Fragment {
    /**
     * Shared with TiDanAdapter; getcode replaces or appends to it and then notifies the adapter.
     */
    private List<MyYnDanListBean.DataBean.RecordsBean> list = new ArrayList<>();
    private RecyclerView mRvTi;
    private TwinklingRefreshLayout mRefreshTi;
    private TiDanAdapter adapter;
    private String type = "0";
    private String type_xinxi = "0";
    /**
     * 1-based index sent as pageIndex: refresh sets 1, load-more adds 1, and a failed load-more
     * takes it back.
     */
    private int page = 1;
    /**
     * Filled only on the info-department page with tokenType 1; otherwise it keeps its previous
     * value, which starts empty.
     */
    private String number = "";
    private int xinxi_ti = 0;//0是当前位置， 1是信息位置；
    private String url = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ti_dan, container, false);
        EventBus.getDefault().register(this);
        mRefreshTi = view.findViewById(R.id.refresh_ti);
        mRvTi = view.findViewById(R.id.rv_ti);
        // getArguments() is dereferenced directly, so this fragment must be created with
        // arguments.
        xinxi_ti = getArguments().getInt("xinxi_ti", 0);//用来判断是信息部还是当前位置；
        type_xinxi = getArguments().getString("type");//区分二到账；
        // The raw argument stays in type_xinxi and type holds it swapped: 1 becomes 2, 2 becomes
        // 1, anything else passes through. The info-department page sends type_xinxi and the
        // driver page sends type, and yunfei_two and yunfei_one check the matching field, so
        // argument 1 means withdrawal in progress and 2 means already withdrawn in both modes.
        if ("1".equals(type_xinxi)) {
            type = "2";
        } else if ("2".equals(type_xinxi)) {
            type = "1";
        } else {
            type = type_xinxi;
        }
        mRvTi.setLayoutManager(new LinearLayoutManager(getActivity()));

        // tokenType 1 picks the fleet endpoint here and the captainId field in getcode; this
        // page's adapter gets the raw type_xinxi and true, the driver page's gets the swapped type
        // and false.
        if (1 == xinxi_ti) {//信息部到账页面；
            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                url = "https://api.example:8181/fr-rest/tFleetOrder/getBillToCard";
            } else {
                url = "https://api.example:8181/fr-rest/tOrder/getInfoBillToCard";
            }
            adapter = new TiDanAdapter(getActivity(), list, type_xinxi, true);
            mRvTi.setAdapter(adapter);
        } else {
            url = "https://api.example:8181/fr-rest/tOrder/getBillToCard";
            adapter = new TiDanAdapter(getActivity(), list, type, false);
            mRvTi.setAdapter(adapter);
        }
        mRefreshTi.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getcode();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page += 1;
                getcode();
            }
        });
        getcode();
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_ti_dan:
                    case R.id.bt_tixian_item:
                        // Taps that ClickUtil.isFastClick reports as fast are ignored; otherwise
                        // the mode picks the withdrawal flow.
                        if (!ClickUtil.isFastClick()) {
                            if (1 == xinxi_ti) {
                                yunfei_two(position);
                            } else {
                                yunfei_one(position);
                            }
                        }
                        break;
                    case R.id.imgv_phone_item:
                        // With location services off, only LocationUtils.ShowLoaction runs and
                        // nothing is dialed.
                        if (LocationUtils.isLocServiceEnable(getActivity())) {
                            if (1 == xinxi_ti && "1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                                number = "";
                                number += list.get(position).getDriverPhone();
                            }
                            callPhone();
                        } else {
                            LocationUtils.ShowLoaction(getActivity());
                        }
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tixian(SuccessTiXianEvent event) {
        page = 1;
        getcode();
    }


    private void yunfei_one(int position) {
        // Both known states only show a toast; any other type opens TiXianActivity with the item's
        // amount and order id.
        if ("2".equals(type)) {
            ToastUtils.showShortToast(getActivity(), "提现中，请耐心等待运费到账！");
            return;
        } else if ("1".equals(type)) {
            ToastUtils.showShortToast(getActivity(), "您已成功提现该单运费！");
            return;
        }
        Intent intent = new Intent(getActivity(), TiXianActivity.class);
        intent.putExtra("amount", "" + list.get(position).getToCardMoney());
        intent.putExtra("danId", "" + list.get(position).getOrderId());
        intent.putExtra("xinxi", "false");
        // The fee is concatenated into text, so empty, 0 and 0.0 leave hetong empty; any other
        // value, for example 12.5, gives ,(已扣除合同费12.5元).
        String hetong = "" + list.get(position).getContractFee();
        if ("".equals(hetong) || "0".equals(hetong) || "0.0".equals(hetong)) {
            intent.putExtra("hetong", "");
        } else {
            intent.putExtra("hetong", ",(已扣除合同费" + hetong + "元)");
        }
        startActivity(intent);
    }


    private void yunfei_two(int position) {
        if ("1".equals(type_xinxi)) {
            ToastUtils.showShortToast(getActivity(), "提现中，请耐心等待运费二到账！");
            return;
        } else if ("2".equals(type_xinxi)) {
            ToastUtils.showShortToast(getActivity(), "您已成功提现该单运费二！");
            return;
        }
        // Unlike yunfei_one, this sends the bill id as danId, xinxi true, and no hetong extra.
        Intent intent = new Intent(getActivity(), TiXianActivity.class);
        intent.putExtra("amount", "" + list.get(position).getToCardMoney());
        intent.putExtra("danId", "" + list.get(position).getBillId());
        intent.putExtra("xinxi", "true");
        startActivity(intent);
    }


    private void getcode() {
        HttpUtils httpUtils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                // Rolls back a failed load-more so the next pull asks for the same page; page 1 is
                // never decremented.
                if (page > 1) {
                    page -= 1;
                }
                // getString throws when the fragment is no longer attached, and the catch drops
                // that exception.
                try {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.network_error));
                    if (mRefreshTi != null) {
                        mRefreshTi.finishLoadmore();
                        mRefreshTi.finishRefreshing();
                    }
                } catch (Exception e1) {

                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefreshTi != null) {
                    mRefreshTi.finishLoadmore();
                    mRefreshTi.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as success; any other code shows the server's message,
                    // and a parse failure is printed and leaves the list unchanged.
                    if (jsonObject.getInt("code") == 0) {
                        MyYnDanListBean data = new Gson().fromJson(response, MyYnDanListBean.class);
                        // Page 1 replaces the list and later pages append, so a refresh does not
                        // duplicate loaded items.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        String aa = "";
                        aa += jsonObject.getString("message");
                        ToastUtils.showShortToast(getActivity(), aa);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Info-department page: tokenType 1 sends the stored id as captainId, otherwise as
        // driverId, with the raw type_xinxi; the driver page sends driverId with the swapped type.
        if (1 == xinxi_ti) {
            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
            } else {
                httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
            }
            httpUtils.addParam("type", type_xinxi);
        } else {
            httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));//司机id
            httpUtils.addParam("type", type);
        }
        httpUtils.addParam("pageIndex", "" + page);
        httpUtils.addParam("limit", "20");
        httpUtils.clicent();
    }

    private void callPhone() {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortToast(getActivity(), "号码不能为空！");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }
}
