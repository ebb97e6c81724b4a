/*
 * Lists waybills that can go into an invoice application, lets the user pick them one by one,
 * shows the picked count and amount, and submits the picked order ids after confirmation. mPage is
 * shared state: the refresh and load-more gestures set it before calling getData, getData builds
 * its request from it, and onFailure rolls back a failed page advance. initData and refreshData
 * load page 1 with the full-screen loading view, while gestures rely on the refresh header and
 * footer. A page with fewer than 20 rows is treated as the last one. Every page-1 success clears
 * the adapter's selection and resets the total to zero. Submitting posts a refresh event and does
 * not reload this list directly.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.activity.CarrierInputManagementActivity;
import com.weltedor.driver_new_android.carrier.adapter.InvoiceWaybillListAdapter;
import com.weltedor.driver_new_android.carrier.bean.InvoiceWayBillBean;
import com.weltedor.driver_new_android.carrier.request.CarrierTakeInvoiceRequest;
import com.weltedor.driver_new_android.carrier.request.GetInvoiceWaybillRequest;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosted by the input management activity, whose type BaseFragment uses for getAttachActivity.
 */
public class CarrierInputManageWaybillListFragment extends BaseFragment<CarrierInputManagementActivity> {
    public static CarrierInputManageWaybillListFragment newInstance() {
        return new CarrierInputManageWaybillListFragment();
    }

    private StatusLayout mSlStatusLayout;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvCommissionWaybillList;
    private TextView mTvTotalAmount;
    /**
     * Page of the next or current request; it starts at 1 and is changed by the gesture listeners
     * before getData reads it.
     */
    private int mPage = 1;
    private InvoiceWaybillListAdapter mInvoiceWaybillListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_input_manage_waybill_list;
    }

    @Override
    protected void initView() {
        // 状态布局
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        // 刷新布局
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // 灵工运单列表
        mRvCommissionWaybillList = findViewById(R.id.rv_commission_waybill_list);
        // 合计
        mTvTotalAmount = findViewById(R.id.tv_total_amount);
        // Select-all is hidden, so items are picked only by tapping single rows through the
        // adapter's setSelectedItem.
        findViewById(R.id.cb_select_all).setVisibility(View.GONE);
        // 设置点击事件
        setOnClickListener(R.id.btn_start_apply);
        // 初始化灵工运单列表
        initList();
    }

    /**
     * Loads page 1 with the loading view when the fragment starts.
     */
    @Override
    protected void initData() {
        // 页码
        mPage = 1;
        // 获取数据
        getData(false);
    }

    /**
     * Public entry that does the same reset and reload as initData, for callers outside this
     * fragment.
     */
    public void refreshData() {
        // 页码
        mPage = 1;
        // 获取数据
        getData(false);
    }

    /**
     * 初始化灵工运单列表
     */
    private void initList() {
        // 设置上拉、下拉监听
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset before getData so the request is built for page 1 and
                // onSuccess replaces the list instead of appending.
                mPage = 1;
                // 获取数据
                getData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent. If the request fails, onFailure steps it
                // back so the next load-more asks for the same page again.
                mPage++;
                // 获取数据
                getData(true);
            }
        });
        // 设置布局管理器
        mRvCommissionWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        mRvCommissionWaybillList.setAdapter(mInvoiceWaybillListAdapter = new InvoiceWaybillListAdapter());
        // 设置条目某个控件点击事件
        mInvoiceWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Read by position from the adapter's live data, which getData replaces on page 1 and
            // extends on later pages.
            InvoiceWayBillBean.DataBean itemDataBean = mInvoiceWaybillListAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.tv_copy_order) {
                ClipboardUtils.copy(getContext(), "订单号", itemDataBean.getOrderNum());
            } else if (viewId == R.id.tv_show_waybill_detail) {
                // 跳转至运单详情
                WaybillDetailActivity.start(getAttachActivity(), itemDataBean.getOrderId(), false);
            }
        });
        // 设置条目某个控件长按事件（复制司机姓名）
        mInvoiceWaybillListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // Returning true consumes the long press on the driver name; any other view returns
            // false so normal handling continues.
            int viewId = view.getId();
            if (viewId == R.id.tv_driver_name) {
                InvoiceWayBillBean.DataBean itemDataBean = mInvoiceWaybillListAdapter.getData().get(position);
                ClipboardUtils.copy(getContext(), "司机姓名", itemDataBean.getDriverName());
                return true;
            }
            return false;
        });
        // 设置条目点击事件（单条选中）
        mInvoiceWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter toggles the row and returns the running count and amount. A null result
            // leaves the total text unchanged.
            InvoiceWaybillListAdapter.SelectedItemDataBean selectedDataBean = mInvoiceWaybillListAdapter.setSelectedItem(position);
            if (selectedDataBean != null) {
                // 展示合计信息
                showTotalInfo(selectedDataBean.getSelectedNum(), selectedDataBean.getAmount());
            }
        });
    }

    /**
     * 获取普通运单数据
     */
    private void getData(final boolean isManualRefresh) {
        // 判断当前是否展示加载中的 Ui
        if (!isManualRefresh) {
            // The hint and retry listener are cleared first, so a stale empty or error state does
            // not carry over into the loading view.
            mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
        }
        // Only the page varies between calls; the other constructor arguments are fixed constants.
        GetInvoiceWaybillRequest requestBean = new GetInvoiceWaybillRequest(getContext(), mPage, "", "", 0, null);
        // 发起请求
        NetUtils.getInstance().startRequest(requestBean, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                InvoiceWayBillBean invoiceWayBillBean = GsonUtils.format(result, InvoiceWayBillBean.class);
                // Success on page 1 also clears every selection and resets the total to 0 at the
                // end of this method, since the old selected rows are gone. Example: page 1
                // returns 20 rows, so load-more stays open; page 2 returns 7, 7 < 20, and the
                // footer is marked no-more-data. If the last page holds exactly 20, one more load
                // returns 0 rows before paging stops.
                List<InvoiceWayBillBean.DataBean> waybillList = invoiceWayBillBean.getData();
                // 判断是否刷新
                if (mPage == 1) {
                    // 设置新数据
                    mInvoiceWaybillListAdapter.setNewData(waybillList);
                    // 重置加载状态
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    // 添加数据
                    mInvoiceWaybillListAdapter.addData(waybillList);
                }
                // 判断是否手动刷新（每页 20 条）
                if (isManualRefresh) {
                    // 完成刷新
                    if (mPage == 1) {
                        // 判断加载状态
                        if (waybillList.size() < 20) {
                            // 完成刷新并标记没有更多数据
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            // 完成刷新
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        // 判断加载状态
                        if (waybillList.size() < 20) {
                            // 完成加载并标记没有更多数据
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // 完成加载
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                    // 判断数据集合
                    if (mInvoiceWaybillListAdapter.getData().size() == 0) {
                        // 设置提示
                        mSlStatusLayout.setHint("暂无数据")
                                // 设置重试按钮文本
                                .setRetryBtnText("刷新")
                                // 监听重试
                                .setOnRetryListener(v -> {
                                    // Retry always restarts from page 1 with the loading view,
                                    // whatever page failed or came back empty.
                                    mPage = 1;
                                    // 获取数据
                                    getData(false);
                                })
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                } else {
                    // 判断数据集合
                    if (mInvoiceWaybillListAdapter.getData().size() > 0) {
                        // 隐藏布局
                        mSlStatusLayout.hide();
                        // 判断加载状态
                        if (waybillList.size() < 20) {
                            // 完成刷新并标记没有更多数据
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        // 设置提示
                        mSlStatusLayout.setHint("暂无数据")
                                // 设置重试按钮文本
                                .setRetryBtnText("刷新")
                                // 监听重试
                                .setOnRetryListener(v -> {
                                    mPage = 1;
                                    // 获取数据
                                    getData(false);
                                })
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                }
                // 判断是否是第一页
                if (mPage == 1) {
                    // 重置选中状态
                    mInvoiceWaybillListAdapter.resetSelectedStatus();
                    // 展示合计信息
                    showTotalInfo(0, "0.00");
                }
            }

            // After a gesture, existing rows are kept and the error page appears only when the
            // list is empty; otherwise the whole area becomes the error page.
            @Override
            public void onFailure(int responseCode, String responseMessage) {
                // 判断是否手动刷新
                if (isManualRefresh) {
                    // 完成刷新
                    if (mPage == 1) {
                        // 完成刷新
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        // 完成加载
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                    // 判断数据集合
                    if (mInvoiceWaybillListAdapter.getData().size() <= 0) {
                        // 显示异常
                        mSlStatusLayout.setHint(responseMessage)
                                // 设置重试按钮文本
                                .setRetryBtnText("重试")
                                // 监听重试
                                .setOnRetryListener(v -> {
                                    mPage = 1;
                                    // 获取数据
                                    getData(false);
                                })
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                } else {
                    // 显示异常
                    mSlStatusLayout.setHint(responseMessage)
                            // 设置重试按钮文本
                            .setRetryBtnText("重试")
                            // 监听重试
                            .setOnRetryListener(v -> {
                                mPage = 1;
                                // 获取数据
                                getData(false);
                            })
                            // 显示错误视图
                            .show(StatusLayout.NORMAL);
                }
                // Undoes the increment made in onLoadMore. Example: mPage 2, load-more sets 3, the
                // request fails, and mPage returns to 2. At page 1 there is nothing to undo.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * 展示合计信息
     */
    private void showTotalInfo(int selectedNum, String totalAmount) {
        // Example with 3 picked and "12.50": countText "共3单" has 3 characters, amountText "¥12.50"
        // has 6, and the joined text has 14 characters.
        String countText = "共" + selectedNum + "单";
        String amountText = "¥" + totalAmount;
        String text = countText + "\n合计: " + amountText;
        SpannableString spannableString = new SpannableString(text);
        // The gray 12sp spans cover characters 0 to 3, only the count line.
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(requireContext(), R.color.c_b1b1b1)), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span starts at text length minus amountText length, 14 - 6 = 8, so it includes
        // the yen sign.
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(requireContext(), R.color.c_common_color_one)), text.length() - amountText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 22sp span starts at 14 - 5 = 9, the digits only, so the yen sign keeps the default
        // size while sharing the color.
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), text.length() - totalAmount.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalAmount.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the apply button is registered in initView, so it is the only id handled here.
        if (viewId == R.id.btn_start_apply) {
            // 判断是否有选中
            if (mInvoiceWaybillListAdapter.getSelectedNum() == 0) {
                ToastUtils.show(Mode.WARN, "请先选择运单");
                return;
            }
            // 获取选中的数据
            SelectedWaybillDataBean selectedItems = mInvoiceWaybillListAdapter.getSelectedItems();
            // 申请
            String orderIds = selectedItems.getOrderIds();
            // The dialog cannot be dismissed by back or an outside tap; the request is sent only
            // from the confirm listener, with the order ids captured before the dialog opens.
            new CommonDialog.Builder(getAttachActivity())
                    .setTitle("提示")
                    .setContent("是否确认提交申请?")
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setCancelable(false)
                    .setListener(() -> NetUtils.getInstance()
                            .startRequest(new CarrierTakeInvoiceRequest(getAttachActivity(), orderIds), getLoadingDialog(), (msg, data) -> {
                                // 显示提示
                                ToastUtils.show(Mode.SUCCESS, msg);
                                // The list here is not reloaded in this callback; any reload
                                // depends on a subscriber to this event.
                                EventBus.getDefault().post(new RefreshDataEvent(1014, 1));
                            })).show();

        }
    }
}
