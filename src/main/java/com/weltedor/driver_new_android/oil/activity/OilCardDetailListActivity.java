/*
 * Shows a paged list of one vehicle's card orders for a given card type and platform, opened
 * through start with the type, platform ID and plate number as extras. initCreate reads those
 * extras, sets the title and makes the first load. Pull-to-refresh and load-more call getListData
 * again with a mode that picks the page to request and how the refresh widget is finished. mPage
 * holds the page number the server last reported, so each load-more asks for the page after it.
 * Tapping a row's control area opens either the charging-order screen or the order detail screen.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.OilCardListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetGasOrderMxListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

/**
 *    desc   : 油卡明细-列表
 */
public class OilCardDetailListActivity extends NormalActivity {
    private RecyclerView mRvOilCardDetailList;
    private OilCardListAdapter mOilCardListAdapter;
    private int mOilType;
    private String mCarPlateNum;
    /**
     * Last page number returned by the server; it starts at 1 and is overwritten on every
     * successful response.
     */
    private int mPage = 1;
    private int mPlatformId;

    /**
     * The extra keys must match the ones initCreate reads; the plate number is required, because
     * an empty one stops the screen at an error tip.
     */
    public static void start(BaseActivity activity , int oilType , int platformId , String carPlateNum){
        Intent intent = new Intent(activity , OilCardDetailListActivity.class);
        intent.putExtra("oilType" , oilType);
        intent.putExtra("platformId" , platformId);
        intent.putExtra("carPlateNumber" , carPlateNum);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_card_detail_list;
    }

    @Override
    protected void initView() {
        mRvOilCardDetailList = (RecyclerView) findViewById(R.id.rv_oil_card_detail_list);
        mRvOilCardDetailList.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));
        mOilCardListAdapter = new OilCardListAdapter();
        mRvOilCardDetailList.setAdapter(mOilCardListAdapter);
        mOilCardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            OilCardDataBean dataBean = mOilCardListAdapter.getSelectedData(position);
            if (id == R.id.ll_oil_card_control_area){//选中某个item
                int oilType = dataBean.getOilType();
                // Type 3 rows open the charging-order screen with no order passed; every other
                // type opens the detail screen, flagged true for any type other than 0.
                if (oilType == 3){//充电
                    ChargingOrderActivity.start(getCurrentActivity() , null);
                    return;
                }
                OilCardDetailActivity.start(getCurrentActivity() , dataBean.getOrderNum() , oilType != 0);
            }
        });
        // Load-more runs only on an explicit pull, not automatically when the list end is reached.
        setEnableAutoLoadMore(false);
        setOnRefreshListener(layout -> getListData(1));
        setOnLoadMoreListener(layout -> getListData(2));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mOilType = getInt("oilType" , 0);
        // The title prefix follows the type: 0 is oil, 3 is charging, -1 is combined
        // oil/gas/electric, and any other value is gas.
        setPageTitle((mOilType == 0 ? "油" : mOilType == 3 ? "充电" : mOilType ==-1?"油气电" :"气") + "卡明细");
        mPlatformId = getInt("platformId");
        mCarPlateNum = getString("carPlateNumber");
        if (DataUtils.isNullString(mCarPlateNum)) {
            showRootTips("参数异常", null);
        }else{
            getListData(0);
        }
    }

    /**
     * type is the load mode: 0 is the first load with the full-screen loader, 1 is
     * pull-to-refresh, 2 is load more. Modes 0 and 1 request page 1, so a refresh always restarts
     * the list; mode 2 requests mPage + 1, e.g. page 3 after page 2 was shown.
     */
    private void getListData(int type) {
        if (type == 0){
            showRootLoading();
        }
        GetGasOrderMxListRequest request = new GetGasOrderMxListRequest(getActivity() , type > 1 ? mPage + 1 : 1 , mOilType , mCarPlateNum , mPlatformId);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                GetGasOrderListDataBean dataBean = GsonUtils.format(response , GetGasOrderListDataBean.class);
                List<OilCardDataBean> list = dataBean.getData();
                // The server's page number decides between replacing and appending: page 1
                // replaces the rows, scrolls to the top and clears any earlier no-more-data state,
                // while later pages append.
                mPage = dataBean.getCurrent();
                if (mPage == 1){
                    mOilCardListAdapter.setNewData(list);
                    mRvOilCardDetailList.scrollToPosition(0);
                    resetNoMoreData();
                }else {
                    mOilCardListAdapter.addData(list);
                }
                // 返回条数少于每页条数(20)时表示没有更多数据
                if (mOilCardListAdapter.getData().size() > 0){
                    // On the first load the full-screen loader is dismissed here; the refresh and
                    // load-more modes instead finish their own widget state.
                    if (type == 0){
                        if (list.size() < 20){
                            finishRefreshWithNoMoreData();
                        }
                        showRootComplete();
                    }else if (type == 1){
                        if (list.size() < 20) {
                            finishRefreshWithNoMoreData();
                        }else{
                            finishRefreshSuccess();
                        }
                    }else {
                        if (list.size() < 20) {
                            finishLoadMoreWithNoMoreData();
                        }else {
                            finishLoadMoreSuccess();
                        }
                    }
                }else{
                    // An empty list after any mode replaces the screen with a tip whose button
                    // reruns the first load.
                    finishRefreshSuccess();
                    String oilType = mOilType == 0 ? "油" : mOilType == 3 ? "充电" : mOilType ==-1?"油气电":"气";
                    showRootTips("一张" + oilType + "卡也没有呢~" , "刷新列表" , layout -> getListData(0));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed first load has no list behind it, so the error takes the whole screen.
                // Later failures end the pending refresh or load-more and fall back to the same
                // full-screen tip only when nothing is loaded.
                if (type == 0){
                    showRootTips(message , "重试" , layout -> getListData(0));
                }else {
                    if (type > 1) {
                        finishLoadMoreFailure();
                    }else{
                        finishRefreshFailure();
                    }
                    if (mOilCardListAdapter.getData().size() <= 0){
                        showRootTips(message , "重试" , layout -> getListData(0));
                    }
                }
            }
        });
    }
}
