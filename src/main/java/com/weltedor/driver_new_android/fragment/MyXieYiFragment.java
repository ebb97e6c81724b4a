/*
 * Shows a paged, pull-to-refresh list of AgreementBean.Agreement entries for the stored captain id
 * and opens a chosen entry in WebActivity. initView reads the state passed through newInstance,
 * wires the adapter and the refresh layout, and starts the first load. After that, onRefresh,
 * onLoadMore and any XieYiUpdateEvent each adjust pageIndex and call getlist. getlist posts
 * captainId, pageIndex, a limit of 20 and agreeState, then merges the returned page into the
 * shared agreements list, which the click handlers also index by position.
 */
package com.weltedor.driver_new_android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.MyXieYiAdapter;
import com.weltedor.driver_new_android.bean.AgreementBean;
import com.weltedor.driver_new_android.event.XieYiUpdateEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.fragments.BaseFragment2;
import com.weltedor.tools.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协议类
 */
@SuppressLint("NonConstantResourceId")
public class MyXieYiFragment extends BaseFragment2 {
    @BindView(R.id.rv_shopfrag)
    RecyclerView rvXieYi;
    @BindView(R.id.tv_nodata_dan)
    TextView tvnodata;
    @BindView(R.id.refresh_shopfrag)
    TwinklingRefreshLayout refreshXieYi;
    /**
     * One-based page to request next; load-more increments it before the request, and the failure
     * paths roll it back.
     */
    private int pageIndex = 1;
    private MyXieYiAdapter adapter;
    /**
     * 1是合作协议
     */
    private int agreeState;
    /**
     * Backing list for the adapter and for position lookups in the click handlers; page 1 replaces
     * its contents and later pages append to it.
     */
    private final List<AgreementBean.Agreement> agreements = new ArrayList<>();

    /**
     * Captures the page at call time so the callbacks can tell whether a reply still matches
     * pageIndex. Example: load-more sets pageIndex to 2, then a refresh resets it to 1; when the
     * page-2 reply arrives, page (2) differs from pageIndex (1) and the reply is dropped, so it is
     * not appended after the fresh page 1.
     */
    private void getlist() {
        final int page = pageIndex;
        ApiRequest apiRequest = new ApiRequest("https://driver.logistics.example:8181/fr-rest/tCaptain/getSendAgreement") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back only a failed load-more that is still current: if page 3 fails while
                // pageIndex is 3, pageIndex becomes 2, so the next load-more asks for page 3
                // again. Page 1 is never lowered.
                if (page > 1 && page == pageIndex) {
                    pageIndex = page - 1;
                }
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
                // The views may already be gone when the callback runs, hence the null check.
                if (refreshXieYi != null) {
                    refreshXieYi.finishLoadmore();
                    refreshXieYi.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Spinners stop before the staleness check, so even a dropped reply ends the
                // loading indicator.
                if (refreshXieYi != null) {
                    refreshXieYi.finishLoadmore();
                    refreshXieYi.finishRefreshing();
                }
                if (page != pageIndex) {
                    return;
                }
                try {
                    AgreementBean bean = new Gson().fromJson(response, AgreementBean.class);
                    if (bean.getCode() == 0) {
                        // Copies the page into a new list so that later changes to the bean's list
                        // cannot alter agreements.
                        List<AgreementBean.Agreement> data = new ArrayList<>(bean.getData());
                        if (page == 1) {
                            agreements.clear();
                        }
                        agreements.addAll(data);
                        // The empty message depends on the whole list, so an empty later page
                        // leaves the existing rows visible.
                        if (agreements.size() == 0) {
                            rvXieYi.setVisibility(View.GONE);
                            tvnodata.setVisibility(View.VISIBLE);
                            tvnodata.setText("暂无协议信息");
                        } else {
                            rvXieYi.setVisibility(View.VISIBLE);
                            tvnodata.setVisibility(View.GONE);
                        }
                        // Passes the same list instance every time; the adapter shows agreements
                        // as it stands after the merge.
                        adapter.setNewData(agreements);
                    } else {
                        // A non-zero code undoes a load-more increment like onError does, but
                        // without checking that the request is still current.
                        if (page > 1) {
                            pageIndex = page - 1;
                        }
                        ToastUtil.showToast(mContext, bean.getMessage() + "");
                    }
                } catch (Exception e) {
                    // A parse failure, such as a non-JSON body, is only logged; pageIndex keeps
                    // its incremented value.
                    e.printStackTrace();
                }
            }
        };

        apiRequest.addParam("captainId", SpUtils.getString("id"));
        apiRequest.addParam("pageIndex", pageIndex + "");
        apiRequest.addParam("limit", 20 + "");
        apiRequest.addParam("agreeState", agreeState + "");
        apiRequest.clicent();

    }

    /**
     * The state becomes agreeState in initView; passing 1 makes the click handlers build the URL
     * from the entry's fields.
     */
    public static MyXieYiFragment newInstance(int state) {
        MyXieYiFragment myXieYiFragment = new MyXieYiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("xieyi_state", state);
        myXieYiFragment.setArguments(bundle);
        return myXieYiFragment;
    }

    /**
     * When agreeState is 1, builds the URL by appending five encoded fields of the entry at
     * position as query parameters to a fixed page; otherwise it uses the entry's own URL. The
     * entry's platform id and state go along as string extras. openAgreement, which handles
     * whole-item clicks, builds the same intent.
     */
    private void openAgreementChild(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String url = 1 == agreeState ? "https://logistics.example/agreement/cooperation-agreement.html?credit_code=" + encodeParam(agreements.get(position).getCreditCode()) + "&first_name=" + encodeParam(agreements.get(position).getFirstName()) + "&second_name=" + encodeParam(agreements.get(position).getSecond_name()) + "&second_id=" + encodeParam(agreements.get(position).getSecond_id()) + "&second_phone=" + encodeParam(agreements.get(position).getSecond_phone()) : "" + agreements.get(position).getAgreeUrl();
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("platformId", "" + agreements.get(position).getPlatformId());
        intent.putExtra("agreeState", "" + agreements.get(position).getAgreeState());
        startActivity(intent);
    }

    private void openAgreement(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String url = 1 == agreeState ? "https://logistics.example/agreement/cooperation-agreement.html?credit_code=" + encodeParam(agreements.get(position).getCreditCode()) + "&first_name=" + encodeParam(agreements.get(position).getFirstName()) + "&second_name=" + encodeParam(agreements.get(position).getSecond_name()) + "&second_id=" + encodeParam(agreements.get(position).getSecond_id()) + "&second_phone=" + encodeParam(agreements.get(position).getSecond_phone()) : "" + agreements.get(position).getAgreeUrl();
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("platformId", "" + agreements.get(position).getPlatformId());
        intent.putExtra("agreeState", "" + agreements.get(position).getAgreeState());
        startActivity(intent);
    }

    /**
     * String.valueOf turns null into the text null; Uri.encode then percent-escapes reserved
     * characters (a space becomes %20), so a value cannot split the query string.
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    @Override
    protected void initLazyData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Pairs with the unregister call in onDestroy, which is what lets updateXieyi receive
        // events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            agreeState = getArguments().getInt("xieyi_state");
        }
        // The adapter takes agreeState, so the arguments must be read first.
        adapter = new MyXieYiAdapter(agreeState);
        rvXieYi.setLayoutManager(new LinearLayoutManager(mContext));
        rvXieYi.setAdapter(adapter);

        // With auto load-more on, reaching the end of the list fires onLoadMore without a pull.
        refreshXieYi.setAutoLoadMore(true);
        refreshXieYi.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pageIndex++;
                getlist();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageIndex = 1;
                getlist();
            }
        });
        getlist();
        // Handlers read agreements by position, and that list stays empty until the first reply is
        // merged.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> openAgreementChild(baseQuickAdapter, view, position));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> openAgreement(baseQuickAdapter, view, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shoplist;
    }

    /**
     * Delivered on the main thread, so getlist and the later view updates start there; any event
     * restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateXieyi(XieYiUpdateEvent messageEvent) {
        pageIndex = 1;
        getlist();
    }
}
