/*
 * Shows one month of charging orders (type 3) with pull to refresh, load more, a month picker and
 * a refresh button. initView writes into mTvTimeItem, which initContentTopLayout assigns, and
 * initCreate uses mRvOilCardList, which initView finds, so the base class must call them in that
 * order. Every list change goes through loadData, which reads mBeginDate, the chosen month as
 * year-MM, and writes mPage, the last page the server reported. Unsettled orders trigger charge
 * status and order queries whose replies are ignored; stopping a charge chains those queries and
 * then reloads the first page.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.ChargingOrderListAdapter;
import com.weltedor.driver_new_android.oil.bean.CardDetailListDataBean;
import com.weltedor.driver_new_android.oil.bean.CardDetailListItemDataBean;
import com.weltedor.driver_new_android.oil.dialog.ChangingOrderDetailsDialog;
import com.weltedor.driver_new_android.oil.request.GetOrderListRequest;
import com.weltedor.driver_new_android.oil.request.QueryChargeStatusRequest;
import com.weltedor.driver_new_android.oil.request.QueryOrderListRequest;
import com.weltedor.driver_new_android.oil.request.StopChargeRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.Calendar;
import java.util.List;

/**
 * 充电消费记录页面
 */
public class ChargingOrderActivity extends NormalActivity {

    /**
     * 时间筛选按钮
     */
    private DrawableTextView mTvTimeItem;

    /**
     * 流水列表控件
     */
    private RecyclerView mRvOilCardList;

    /**
     * 流水列表适配器
     */
    private ChargingOrderListAdapter mChargingOrderListAdapter;

    /**
     * 加载流水列表的时间范围
     */
    private TimePickerView mTimePickerView;

    /**
     * 选择的时间
     */
    private long mTopUserTime;

    /**
     * 请求时间的参数
     */
    private String mBeginDate;

    /**
     * With a non-empty uniqueStr it fires a charge status query and an order query for that order,
     * ignores both replies and opens the page without waiting for them; an empty value opens the
     * page directly.
     */
    public static void start(BaseActivity activity,String uniqueStr) {
        if (!DataUtils.isNullString(uniqueStr)){
            //查询充电状态
            NetUtils.getInstance().startRequest(new QueryChargeStatusRequest(activity, uniqueStr), new OnResponseListener<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
            NetUtils.getInstance().startRequest(new QueryOrderListRequest(activity, uniqueStr), new OnResponseListener<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        }
        activity.startActivity(ChargingOrderActivity.class);

    }

    @Override
    protected void initView() {
        setPageTitle("消费记录");
        setPageBackground(R.color.c_f5f5f5);
        mRvOilCardList = findViewById(R.id.rv_oil_card_list);
        mRvOilCardList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull to refresh reloads page 1 without the full-page loading view; load more asks for
        // the page after the one the server last reported.
        setOnRefreshListener(layout -> loadData(1, false, false));
        setOnLoadMoreListener(layout -> loadData(mPage + 1, false, false));

        setEnableAutoLoadMore(false);
        // The picker range runs from a fixed earliest day up to now, so months later than the
        // current one cannot be picked.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2000, 0, 1);

        Calendar topCalendar = Calendar.getInstance();
        final int year = topCalendar.get(Calendar.YEAR);
        final int month = topCalendar.get(Calendar.MONTH) + 1;
        // The request month is zero-padded, e.g. month 3 becomes 03, while the label shows it
        // unpadded.
        mBeginDate = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
        mTvTimeItem.setText(year + "年" + month + "月");
        mTopUserTime = topCalendar.getTimeInMillis();
        initTimePickerView(startCalendar, topCalendar);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The adapter is created here because mRvOilCardList must already be found by initView.
        mChargingOrderListAdapter = new ChargingOrderListAdapter();
        mRvOilCardList.setAdapter(mChargingOrderListAdapter);
        mChargingOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The row is read by position from the adapter's current data, which includes every
            // page appended so far.
            CardDetailListItemDataBean dataBean = mChargingOrderListAdapter.getData().get(position);

            if (id == R.id.btn_stop_change) {
                String uniqueStr = dataBean.getUniqueStr();
                new CommonDialog.Builder(getContext())
                        .setTitle("确认停止充电")
                        .setContent("确定要停止当前充电吗?\n停止后将按实际充电量结算费用。")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(() -> {
                            // After confirmation the stop request runs under the shared loading
                            // dialog; on success the page switches to full-page loading and, 1500
                            // ms later, the charge status query runs, then the order query, and
                            // only then is page 1 reloaded.
                            NetUtils.getInstance().startRequest(new StopChargeRequest(getActivity(), dataBean.getUniqueStr()), getLoadingDialog(), (message, data) -> {
                                ToastUtils.show(Mode.SUCCESS, message);
                                showRootLoading();
                                //查询充电状态
                                postDelayed(() -> NetUtils.getInstance().startRequest(new QueryChargeStatusRequest(getActivity(), uniqueStr), new OnResponseListener<Object>() {
                                    @Override
                                    public void onSuccess(String message, Object data) {
                                        // Whatever the order query returns, page 1 is reloaded as
                                        // a reset without showing loading again, which moves the
                                        // page out of the loading state set above.
                                        NetUtils.getInstance().startRequest(new QueryOrderListRequest(getActivity(), uniqueStr), new OnResponseListener<Object>() {
                                            @Override
                                            public void onSuccess(String message, Object data) {
                                                mPage = 1;
                                                loadData(mPage, true, false);
                                            }

                                            @Override
                                            public void onFailure(int code, String message) {
                                                mPage = 1;
                                                loadData(mPage, true, false);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        // The status failure path runs the same order query and
                                        // reload, so the list is refreshed even when the status
                                        // query fails.
                                        NetUtils.getInstance().startRequest(new QueryOrderListRequest(getActivity(), uniqueStr), new OnResponseListener<Object>() {
                                            @Override
                                            public void onSuccess(String message, Object data) {
                                                mPage = 1;
                                                loadData(mPage, true, false);
                                            }

                                            @Override
                                            public void onFailure(int code, String message) {
                                                mPage = 1;
                                                loadData(mPage, true, false);
                                            }
                                        });
                                    }
                                }), 1500);


                            });
                        })
                        .show();

            } else if (id == R.id.ll_show_change_details) {
                // Both detail links open the same dialog type: this one is fed the array parsed
                // from chargeDetail in loadData, the other one the sublist.
                new ChangingOrderDetailsDialog.Builder(getCurrentActivity())
                        .setChargeDetailListData(dataBean.getChargeDetailArray())
                        .show();
            } else if (id == R.id.ll_show_consumption_details) {
                new ChangingOrderDetailsDialog.Builder(getCurrentActivity())
                        .setSubListData(dataBean.getSublist())
                        .show();
            }
        });

        // The first load replaces the list and shows the full-page loading view.
        loadData(mPage, true, true);
    }

    @Override
    protected void initContentTopLayout(FrameLayout contentTopLayout) {
        // The header is inflated straight into contentTopLayout, and its views are taken from it
        // here.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_transaction_details_time_filter_include, contentTopLayout);

        mTvTimeItem = headerView.findViewById(R.id.tv_time_item);
        // Each time the picker opens it is set to the month chosen last.
        setOnClickListener(v -> {
            Calendar topCalendar = Calendar.getInstance();
            topCalendar.setTimeInMillis(mTopUserTime);
            mTimePickerView.setDate(topCalendar);
            mTimePickerView.show();
        }, mTvTimeItem);

        DrawableTextView tvRefreshData = headerView.findViewById(R.id.tv_refresh_data);
        tvRefreshData.setVisibility(View.VISIBLE);

        // Manual refresh acts like the first load: page 1, a full reset with the loading view.
        setOnClickListener(v -> {
            mPage = 1;
            loadData(1, true, true);
        }, tvRefreshData);
    }

    private void initTimePickerView(Calendar startCalendar, Calendar endCalendar) {
        // On a pick the request month, label and stored millis are updated together, then page 1
        // is reloaded with the loading view.
        mTimePickerView = new TimePickerViewBuilder(getContext(), 1003, (date, v) -> {
            Calendar topDate = Calendar.getInstance();
            topDate.setTime(date);
            final int year = topDate.get(Calendar.YEAR);
            final int month = topDate.get(Calendar.MONTH) + 1;
            mBeginDate = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
            mTvTimeItem.setText(year + "年" + month + "月");
            mTopUserTime = topDate.getTimeInMillis();

            mPage = 1;
            loadData(1, true, true);
        }).setRangDate(startCalendar, endCalendar)
                .setTitleText("选择年月")
                .isDialog(false)
                .build();
    }

    /**
     * 当前已加载的页码
     */
    int mPage = 1;

    /**
     * A null showLoading falls back to isReset; the loading view appears only when both are true,
     * e.g. the refresh button passes true and true and shows it, pull to refresh passes false and
     * false and does not.
     */
    final void loadData(int page, boolean isReset, Boolean showLoading) {
        if (showLoading == null) {
            showLoading = isReset;
        }
        if (isReset && showLoading) {
            showRootLoading();
        }

        // mBeginDate is read when the request is built, so picking a new month affects only later
        // loads.
        NetUtils.getInstance().startRequest(new GetOrderListRequest(getActivity(), page, mBeginDate, 3), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                CardDetailListDataBean bean = GsonUtils.format(response, CardDetailListDataBean.class);
                final CardDetailListDataBean.ResultBean result = bean.getResult();
                // mPage takes the page number the server reports, not the requested one, so load
                // more continues from the server's value.
                mPage = result.getCurrent();

                List<CardDetailListItemDataBean> dataList = result.getList();
                //请求充电数据
                for (int i = 0; i < dataList.size(); i++) {
                    CardDetailListItemDataBean dataBean = dataList.get(i);
                    String uniqueStr = dataBean.getUniqueStr();
                    int orderStatus = dataBean.getOrderStatus();
                    // Orders whose payState is not 1 and whose orderStatus is not 5 get a status
                    // query and an order query; their replies are ignored, so the rows shown come
                    // from this response alone.
                    if (dataBean.getPayState() != 1 && orderStatus != 5) {
                        //充电中
                        //查询充电状态
                        NetUtils.getInstance().startRequest(new QueryChargeStatusRequest(getActivity(), uniqueStr), (message, data) -> {

                        });
                        //查询订单
                        NetUtils.getInstance().startRequest(new QueryOrderListRequest(getActivity(), uniqueStr), (message, data) -> {

                        });
                    }
                    // chargeDetail arrives as a JSON string and is parsed into chargeDetailArray
                    // for the details dialog; an empty string leaves the array unset.
                    String chargeDetailStr = dataBean.getChargeDetail();
                    if (!DataUtils.isNullString(chargeDetailStr)) {
                        List<CardDetailListItemDataBean.ChargeDetailBean> chargeDetailBeans = GsonUtils.format(chargeDetailStr, new TypeToken<List<CardDetailListItemDataBean.ChargeDetailBean>>() {
                        });
                        dataBean.setChargeDetailArray(chargeDetailBeans);
                    }
                }

                // Page 1 replaces the data and clears the no-more-data state; later pages are
                // appended.
                if (page == 1) {
                    mChargingOrderListAdapter.setNewData(dataList);
                    resetNoMoreData();
                } else {
                    mChargingOrderListAdapter.addData(dataList);
                }
                // A reset shows the content when rows exist and marks no more data once the
                // adapter holds at least total rows, e.g. 20 rows of a total of 20; with no rows
                // it shows an empty tip whose button reloads with loading.
                if (isReset) {
                    if (mChargingOrderListAdapter.getData().size() > 0) {
                        showRootComplete();
                        if (mChargingOrderListAdapter.getData().size() >= result.getTotal()) {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        showRootTips("没有任何消费记录~", "刷新列表", layout -> {
                            loadData(1, true, true);
                        });
                    }
                } else {
                    // A gesture load only ends the refresh or load-more gesture, choosing the
                    // no-more-data variant once the row count reaches total.
                    if (page == 1) {
                        if (mChargingOrderListAdapter.getData().size() >= result.getTotal()) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                    } else {
                        if (mChargingOrderListAdapter.getData().size() >= result.getTotal()) {
                            finishLoadMoreWithNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    }
                    // An empty list after a refresh still switches the page to the empty tip.
                    if (mChargingOrderListAdapter.getData().size() == 0) {
                        showRootTips("没有任何消费记录~", "刷新列表", layout -> {
                            loadData(1, true, true);
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed reset replaces the page with the error message and a retry button; a
                // failed gesture only ends the gesture, and shows the error page when no rows are
                // loaded.
                if (isReset) {
                    showRootTips(message, "重试", layout -> loadData(1, true, true));
                } else {
                    if (page == 1) {
                        finishRefreshFailure();
                    } else {
                        finishLoadMoreFailure();
                    }
                    if (mChargingOrderListAdapter.getData().size() <= 0) {
                        showRootTips(message, "重试", layout -> loadData(1, true, true));
                    }
                }
            }
        });
    }

    @Override
    protected int rootLayoutId() {
        // This layout must contain rv_oil_card_list, which initView looks up.
        return R.layout.activity_oil_card_detail;
    }
}
