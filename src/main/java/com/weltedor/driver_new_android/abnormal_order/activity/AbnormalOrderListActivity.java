/*
 * Shows a paged list of abnormal waybills, with a header that reports how many wait to be handled.
 * View setup runs first; then the first load runs in mode 0. Each load sends a page request
 * through NetUtils, and the reply is parsed with Gson. Each reply updates the header count, the
 * adapter's data and the page's loading, refresh or load-more state. Pull-to-refresh, load-more
 * and a matching event bus event all lead back to getListData, and they share the page counter
 * mPage.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.adapter.AbnormalOrderListAdapter;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListDataBean;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListItemDataBean;
import com.weltedor.driver_new_android.abnormal_order.request.GetAbnormalOrderListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

/**
 * 异常运单信息
 */
public class AbnormalOrderListActivity extends NormalActivity {

    /**
     * Header container that is hidden whenever the reported total is zero or less.
     */
    private ShapeLinearLayout mLlAbnormalOrderTipsArea;
    private TextView mTvAbnormalOrderNumberTips;
    private RecyclerView mTvAbnormalOrderList;

    /**
     * Holds every loaded row; comparing its size with the server total decides whether more pages
     * remain.
     */
    private AbnormalOrderListAdapter mAbnormalOrderListAdapter;

    @Override
    protected void initView() {
        setPageTitle("异常运单信息");

        mTvAbnormalOrderList = findViewById(R.id.tv_abnormal_order_list);

        initList();
    }

    @Override
    protected void initCreate(Bundle bundle) {
        // Mode 0 covers the whole page with the loading state until the first reply arrives.
        getListData(0);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_abnormal_order_list;
    }

    @Override
    protected void initContentTopLayout(FrameLayout frameLayout) {
        // Because a root is passed, the layout is attached to frameLayout and that container is
        // returned, so the lookups below search inside it.
        View abnormalOrderTopAreaLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_abnormal_order_list_page_top, frameLayout);
        mLlAbnormalOrderTipsArea = abnormalOrderTopAreaLayout.findViewById(R.id.ll_abnormal_order_tips_area);
        mTvAbnormalOrderNumberTips = abnormalOrderTopAreaLayout.findViewById(R.id.tv_abnormal_order_number_tips);
        TextView tvAbnormalOrderHotlineTips = abnormalOrderTopAreaLayout.findViewById(R.id.tv_abnormal_order_tips);
        // The hotline number is inserted into the formatted string resource.
        tvAbnormalOrderHotlineTips.setText(getString(R.string.str_abnormal_order_tips, "400-0000000转0"));
    }

    private void initList() {
        mTvAbnormalOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAbnormalOrderListAdapter = new AbnormalOrderListAdapter();
        mTvAbnormalOrderList.setAdapter(mAbnormalOrderListAdapter);

        // Only the start-handle button reacts; it opens the handling page with the row's item.
        mAbnormalOrderListAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            if (childView.getId() == R.id.btn_start_handle) {
                HandleAbnormalOrderActivity.start(getCurrentActivity(), mAbnormalOrderListAdapter.getItem(position));
            }
        });

        setOnRefreshListener(refreshLayout -> getListData(1));

        setOnLoadMoreListener(refreshLayout -> getListData(2));

        // Load-more runs only on an explicit pull, never on its own when the list end scrolls into
        // view.
        setEnableAutoLoadMore(false);
    }

    /**
     * Last page loaded with success. It changes only in onSuccess, so a failed load-more asks for
     * the same page again.
     */
    private int mPage;

    /**
     * @param mode 0首次加载或者通过eventbus通知页面重新加载，<br>1，下拉刷新，2，上拉加载更多
     */
    private void getListData(final int mode) {
        // Modes 0 and 1 always request page 1; mode 2 requests mPage + 1. For example, after page
        // 2 has loaded, load-more asks for page 3.
        int page = 1;

        if (mode > 1) {
            page += mPage;
        }

        if (mode == 0) {
            showRootLoading();
        }

        final int finalPage = page;
        GetAbnormalOrderListRequest request = new GetAbnormalOrderListRequest(getActivity(), page);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String message) {
                AbnormalOrderListDataBean dataBean = GsonUtils.format(message, AbnormalOrderListDataBean.class);
                AbnormalOrderListDataBean.ResultBean result = dataBean.getResult();
                int total = result.getTotal();
                showAbnormalOrderInfo(total);
                // The counter moves forward only once the reply has been parsed.
                mPage = finalPage;
                List<AbnormalOrderListItemDataBean> pageList = result.getList();
                if (mode > 1) {
                    // Load-more appends, and the footer closes as "no more data" once the loaded
                    // rows reach total. For example, 20 loaded rows with total 20 close it.
                    mAbnormalOrderListAdapter.addData(pageList);

                    if (mAbnormalOrderListAdapter.getData().size() >= total) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }

                } else {
                    // Modes 0 and 1 replace all rows with page 1.
                    mAbnormalOrderListAdapter.setNewData(pageList);

                    // On first load an empty list shows the empty tip in place of the content; a
                    // refresh keeps the content state and shows the tip only when no rows came
                    // back.
                    if (mode == 0) {
                        if (mAbnormalOrderListAdapter.getData().size() > 0) {
                            showRootComplete();
                        } else {
                            showRootTips("暂无异常运单需要处理", null);
                        }
                        if (mAbnormalOrderListAdapter.getData().size() >= total) {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        if (mAbnormalOrderListAdapter.getData().size() >= total) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }

                        if (mAbnormalOrderListAdapter.getData().size() <= 0) {
                            showRootTips("暂无异常运单需要处理", null);
                        }
                    }
                }


            }

            @Override
            public void onFailure(int code, String failureMessage) {
                // Failure handling follows the mode: mode 0 shows the message with a retry that
                // reloads in mode 0, while the other modes close their refresh or load-more
                // indicator as failed.
                if (mode == 0) {
                    showRootTips(failureMessage, layout -> getListData(0));
                } else if (mode > 1) {
                    finishLoadMoreFailure();
                } else {
                    finishRefreshFailure();
                }
            }
        });
    }

    /**
     * 更新异常运单提示信息
     */
    private void showAbnormalOrderInfo(int total) {
        // Zero or a negative total hides the whole tip area instead of showing a zero count.
        if (total <= 0) {
            mLlAbnormalOrderTipsArea.setVisibility(View.GONE);
            return;
        }

        mLlAbnormalOrderTipsArea.setVisibility(View.VISIBLE);

        final String totalText = String.valueOf(total);
        final String tipsText = "您有 " + totalText + " 个异常运单待处理，请及时处理";

        // The number is found by its first match in the text, and the literal prefix holds no
        // digits. For total 5 the match is index 3, so the span covers 3 to 4 and is drawn at 26
        // dip in bold.
        int index = tipsText.indexOf(totalText);
        int endIndex = index + totalText.length();
        SpannableString spannableString = new SpannableString(tipsText);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(26, true);
        spannableString.setSpan(sizeSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvAbnormalOrderNumberTips.setText(spannableString);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Event type 1016 first clears the header, then reloads the list in mode 0.
        if (event.getEventType() == 1016) {
            showAbnormalOrderInfo(0);
            getListData(0);
        }
    }
}
