/*
 * Lists the captain's award orders for withdrawal, filtered by a platform that the user picks in a
 * drop-down popup, and lets the user select orders. Changing the platform or refreshing reloads
 * page 1 and clears the selection, and load-more appends the next server page. Each selection
 * returns a running total that is shown on the next-step button, and the button is enabled only
 * when that total is above 200.00. The next step passes the selected order ids and platform id on
 * to RequestWithdrawUploadInfoActivity. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy so that a LoginEvent of type "requestWithdraw" can close it.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.LoginEvent;
import com.weltedor.driver_new_android.old.pop.SelectedPlatformCompanyPop;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawOrderListDataBean;
import com.weltedor.driver_new_android.old.purse.captain.adapter.WithdrawOrderListAdapter;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequestWithdrawActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Page size sent as limit; a page with fewer rows is treated as the last one.
     */
    private static final int LIMIT = 20;

    private LinearLayout mLlTopView;
    private ShapeTextView mTvSelectedPlatformInfo;
    private RecyclerView mRvRequestWithdrawList;
    private ShapeButton mBtnNextStep;

    private SelectedPlatformCompanyPop mSelectedPlatformCompanyPop;
    private WithdrawOrderListAdapter mWithdrawOrderListAdapter;
    private SmartRefreshLayout mSrlRefreshLayout;

    /**
     * Platform filter sent with every request; it starts as an empty string for the first load.
     */
    private String mPlatformId;
    /**
     * Current page as reported by the server; load-more requests the page after it.
     */
    private int mNowPage;

    @Override
    protected int setBaseView() {
        return R.layout.activity_request_withdraw_list;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        
        setPageTitle("运单选择");

        initModule();
        initList();

        // Triggers the first load with an empty platform filter; it needs initList to have created
        // the refresh layout and the adapter first.
        updatePlatformId("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initModule() {
        mLlTopView = findViewById(R.id.ll_top_view);
        mLlTopView.setOnClickListener(this);
        
        mTvSelectedPlatformInfo = findViewById(R.id.tv_selected_platform_info);
        mTvSelectedPlatformInfo.setOnClickListener(this);
        
        mBtnNextStep = findViewById(R.id.btn_next_step);
        mBtnNextStep.setOnClickListener(this);
        
        // The popup callback gives a platform code and display text: the text is shown, and the
        // code becomes the filter and triggers a reload.
        mSelectedPlatformCompanyPop = new SelectedPlatformCompanyPop(getContext(), (code, info) -> {
            //更新
            mTvSelectedPlatformInfo.setText(info);

            updatePlatformId(code);
        });
        // Restores the down arrow when the popup closes; setCompoundDrawables draws with the
        // drawable's own bounds, so the bounds are set first.
        mSelectedPlatformCompanyPop.setOnDismissListener(() -> {
            Drawable downDrawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_bottom);
            if (downDrawable != null) {
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                mTvSelectedPlatformInfo.setCompoundDrawables(null, null, downDrawable, null);
            }
        });
    }

    private void initList() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvRequestWithdrawList = findViewById(R.id.rv_request_withdraw_list);

        // The argument is a flag and not a page number: 0 reloads page 1 and any value above 0
        // asks for mNowPage + 1.
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getListData(0));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getListData(1));
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mRvRequestWithdrawList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvRequestWithdrawList.setAdapter(mWithdrawOrderListAdapter = new WithdrawOrderListAdapter(true));

        // setSelectedItem returns the new selected total, or null, in which case the button keeps
        // its current state.
        mWithdrawOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BigDecimal totalMoneyData = mWithdrawOrderListAdapter.setSelectedItem(position);
            if (totalMoneyData != null) {
                updateTotalBonusInfo(totalMoneyData);
            }
        });
    }

    private void getListData(int pageKey) {
        // A refresh clears any earlier no-more-data state before it sends the request.
        if (pageKey <= 0) {
            mSrlRefreshLayout.resetNoMoreData();
        }

        HttpUtils httpUtils = new HttpUtils("https://api.server.example:8181/fr-rest/tOrder/selectAwardList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(RequestWithdrawActivity.this.getContext(), R.string.str_net_time_out);

                if (pageKey > 0) {
                    mSrlRefreshLayout.finishLoadMore(false);
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Gson gson = new Gson();
                WithdrawOrderListDataBean dataBean = gson.fromJson(response, WithdrawOrderListDataBean.class);
                int code = dataBean.getCode();
                
                if (code == 0) {
                    mNowPage = dataBean.getCurrent();
                    List<WithdrawOrderListDataBean.DataBean> dataList = dataBean.getData();

                    // Branches on the page the server reports rather than on pageKey; a first page
                    // replaces the list, clears the selection and resets the total to 0.00, which
                    // disables the button.
                    if (mNowPage == 1) {
                        mWithdrawOrderListAdapter.setNewData(dataList);

                        //清空被选中的项目
                        mWithdrawOrderListAdapter.resetSelectedPlatformId();
                        mRvRequestWithdrawList.scrollToPosition(0);

                        updateTotalBonusInfo(new BigDecimal("0.00"));
                    } else {
                        mWithdrawOrderListAdapter.addData(dataList);
                    }

                    // Here pageKey decides which refresh-layout action to finish; for example, a
                    // load-more that returns 5 rows against a limit of 20 ends paging.
                    if (pageKey > 0) {
                        if (dataList.size() < LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mSrlRefreshLayout.finishRefresh();

                        if (dataList.size() < LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(RequestWithdrawActivity.this.getContext(), dataBean.getMessage());
                    if (pageKey > 0) {
                        mSrlRefreshLayout.finishLoadMore(false);
                    } else {
                        mSrlRefreshLayout.finishRefresh(false);
                    }
                }
            }
        };
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("platformId", mPlatformId);
        // For example, with mNowPage 2, load-more sends page 3, while a refresh always sends page
        // 1.
        httpUtils.addParam("page", String.valueOf(pageKey > 0 ? mNowPage + 1 : 1));
        httpUtils.addParam("limit", String.valueOf(LIMIT));
        httpUtils.clicent();
    }

    private void updatePlatformId(String platformId) {
        mPlatformId = platformId;
        //刷新数据
        MyApplication.mSVProgressHUDShow(getContext(), "请稍候...");
        getListData(0);
    }

    private void updateTotalBonusInfo(BigDecimal totalMoneyData) {
        // compareTo must be strictly greater than 0, so exactly 200.00 leaves the button disabled
        // while 200.01 enables it; compareTo ignores scale, so 200 and 200.00 compare as equal.
        mBtnNextStep.setEnabled(totalMoneyData.compareTo(new BigDecimal("200.00")) > 0);
        mBtnNextStep.setText("合计 " + totalMoneyData.toPlainString() + " 元  下一步");
    }
    
    /**
     * Runs on the main thread and finishes the page only for the "requestWithdraw" type; other
     * LoginEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(LoginEvent loginEvent) {
        String type = loginEvent.getType();
        if ("requestWithdraw".equals(type)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the top bar only closes an open popup and never opens it.
        if (viewId == R.id.ll_top_view) {
            if (mSelectedPlatformCompanyPop.isShowing()) {
                mSelectedPlatformCompanyPop.dismiss();
            }
        } else if (viewId == R.id.tv_selected_platform_info) {
            if (mSelectedPlatformCompanyPop.isShowing()) {
                mSelectedPlatformCompanyPop.dismiss();
            } else {
                // Switches to the up arrow while the popup is open; the dismiss listener switches
                // it back.
                Drawable upDrawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_top);
                if (upDrawable != null) {
                    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                    mTvSelectedPlatformInfo.setCompoundDrawables(null, null, upDrawable, null);
                }
                mSelectedPlatformCompanyPop.showAsDropDown(mLlTopView);
            }
        } else if (viewId == R.id.btn_next_step) {
            // This is reached only while the button is enabled, that is, when the selected total
            // is above 200.00.
            RequestWithdrawUploadInfoActivity.showPage(getCurrentActivity(),
                    mWithdrawOrderListAdapter.getSelectedOrderIds(),
                    mWithdrawOrderListAdapter.getSelectedPlatformId());
        }
    }
}
