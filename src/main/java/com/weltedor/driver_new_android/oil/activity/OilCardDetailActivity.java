/*
 * Shows the consumption records of one order. start puts the order number and a gas flag into the
 * Intent, and initCreate reads them back, builds the adapter with the flag and makes the first
 * load. Pull-to-refresh calls loadData again without the full-screen loading layout. Each response
 * is parsed into beans that replace the adapter's data. The page then shows the list, an
 * empty-list tip or an error tip, depending on whether records arrived and how the load was
 * started.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.OilCardDetailListAdapter;
import com.weltedor.driver_new_android.oil.bean.OilCardDetailListDataBean;
import com.weltedor.driver_new_android.oil.request.GetOrderListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

/**
 * desc   : 消费记录页
 */
public class OilCardDetailActivity extends NormalActivity {

    private static final String KEY_IS_GAS = "isGas";
    private static final String KEY_ORDER_NUM = "orderNum";

    public static void start(BaseActivity activity, String orderNum, boolean isGas) {
        Intent intent = new Intent(activity, OilCardDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUM, orderNum);
        intent.putExtra(KEY_IS_GAS, isGas);
        activity.startActivity(intent);
    }

    private String orderNum;
    private OilCardDetailListAdapter mOilCardDetailListAdapter;
    private RecyclerView mRvOilCardList;//消费记录列表

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_card_detail;
    }

    @Override
    protected void initView() {
        setPageTitle("消费记录");
        setPageBackground(R.color.c_white);

        mRvOilCardList = (RecyclerView) findViewById(R.id.rv_oil_card_list);

        mRvOilCardList.setLayoutManager(new LinearLayoutManager(getContext()));

        // A refresh reloads without the full-screen loading layout, so the list stays visible
        // while the user pulls.
        setOnRefreshListener(refreshLayout -> loadData(false));

        // The request takes no page argument, so the whole list arrives in one response and
        // load-more stays off.
        setEnableLoadMore(false);

        setEnableOverScrollDrag(true);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        orderNum = getString(KEY_ORDER_NUM);
        boolean isGas = getBoolean(KEY_IS_GAS, false);

        // Without an order number nothing is requested, and the page shows a parameter-error tip
        // instead of the list.
        if (!DataUtils.isNullString(orderNum)) {
            mOilCardDetailListAdapter = new OilCardDetailListAdapter(isGas);
            mRvOilCardList.setAdapter(mOilCardDetailListAdapter);

            loadData(true);
        } else {
            showRootTips("参数异常", null);
        }
    }

    /**
     * 加载数据
     *
     * @param showLoadingLayout 加载该方法是否需要显示加载中布局
     */
    private void loadData(boolean showLoadingLayout) {
        // The flag is true for the first load and for the tip buttons, and false for
        // pull-to-refresh.
        if (showLoadingLayout) {
            showRootLoading();
        }

        NetUtils.getInstance().startRequest(new GetOrderListRequest(getActivity(), orderNum),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String responseBody) {
                        List<OilCardDetailListDataBean.DataBean> data = GsonUtils
                                .format(responseBody, OilCardDetailListDataBean.class).getData();
                        // setNewData replaces rather than appends, so each load shows the full
                        // list afresh.
                        mOilCardDetailListAdapter.setNewData(data);
                        if (mOilCardDetailListAdapter.getData().size() > 0) {
                            // A full-screen load ends by revealing the content, while a
                            // pull-to-refresh only needs its header closed.
                            if (showLoadingLayout) {
                                showRootComplete();
                            } else {
                                finishRefreshSuccess();
                            }
                        } else {
                            // On an empty result the refresh header is closed first, then a tip
                            // covers the page; its button reloads with the loading layout.
                            finishRefreshSuccess();
                            showRootTips("没有任何消费记录~", "刷新列表", layout -> loadData(true));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // A failed first load, or any failure while the list is empty, covers the
                        // page with the error message and a retry button. A failed refresh over
                        // existing records keeps them visible and only ends the refresh as failed.
                        if (showLoadingLayout || mOilCardDetailListAdapter.getData().size() <= 0) {
                            showRootTips(errorMessage, "重试", layout -> loadData(true));
                        } else {
                            finishRefreshFailure();
                        }
                    }
                });
    }
}
