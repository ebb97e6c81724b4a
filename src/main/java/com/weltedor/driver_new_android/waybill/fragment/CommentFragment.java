/*
 * Lists evaluations of one of three kinds (waiting to evaluate, published, received), chosen by an
 * argument that initData reads. Page 1 loads from the resume hooks only while mIsForceRefresh is
 * set, or on a fragment's first load, and a successful load clears the flag. Every request carries
 * the year filter (the current year by default, replaced through setFilterYear) and, once a
 * non-zero tab is chosen, the selected rank tab. Pull and load-more page through the results. A
 * long press on a published evaluation stores its id and row, then shows a one-item dialog that
 * deletes it and removes that row.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.CommentActivity;
import com.weltedor.driver_new_android.waybill.activity.CommentListActivity;
import com.weltedor.driver_new_android.waybill.adapter.CommentListAdapter;
import com.weltedor.driver_new_android.waybill.bean.CommentListDataBean;
import com.weltedor.driver_new_android.waybill.request.DelEvaluateRequest;
import com.weltedor.driver_new_android.waybill.request.GetEvaluateListRequest;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.CommentItemDataBean;
import com.weltedor.tools.bean.CommentTabDataBean;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.List;

/**
 * @description:评价fragment
 */

public class CommentFragment extends BaseFragment<CommentListActivity> implements
        OnTabSelectListener {

    private static final String KEY_TYPE = "type";

    /**
     * Default read when the arguments hold no type; initData then shows an error tip and hides the
     * list.
     */
    private static final int TYPE_ERROR = -1;
    public static final int TYPE_WAIT_EVALUATE = 0;
    public static final int TYPE_PUBLISHED_EVALUATION = 1;
    public static final int TYPE_RECEIVE_EVALUATE = 2;
    /**
     * Read from the arguments in initView's companion initData; getData sends it and tags every
     * loaded item with it.
     */
    private @TypeCheck
    int mType;

    private RecyclerView mRvCommentList;
    private DrawableTextView mDtvNoDataTip;
    private SmartRefreshLayout mSrlRefreshLayout;
    private CommonTabLayout mCtbContentIndicator;

    private CommentListAdapter mAdapter;

    /**
     * Starts true so the first activity resume loads data, and stays set after a failed load so a
     * later resume retries.
     */
    private boolean mIsForceRefresh = true;
    /**
     * Taken from the response's current page rather than the requested page; load-more asks for
     * mPage + 1.
     */
    private int mPage;
    /**
     * Index of the selected rank tab; 0 sends no rank, any other index is sent as is.
     */
    private int mFilterEvaluateRank;
    private String mFilterYear;
    /**
     * 删除评价的按钮
     */
    private Dialog mDeleteEvaluateBtnDialog;
    //当前选中的评价ID
    private String mEvaluateId;
    //当前需要删除的item ; 只有当type == TYPE_PUBLISHED_EVALUATION 时有效
    private int mNowDelPosition;

    /**
     * @param type ：评价类型
     * @return Fragment实例
     */
    public static CommentFragment newInstance(@TypeCheck int type) {

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView() {

        mCtbContentIndicator = findViewById(R.id.ctb_content_indicator);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvCommentList = findViewById(R.id.rv_comment_list);

        initList();

        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        mFilterYear = String.valueOf(curYear);

        // The dialog is built once and reused; its single row deletes whatever mEvaluateId and
        // mNowDelPosition the last long press stored.
        mDeleteEvaluateBtnDialog = new Dialog(getContext(), R.style.dialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_config_item_dialog, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setText("删除该条评价");
        dialogView.findViewById(R.id.ll_layout).setOnClickListener(v -> {
            // The dialog closes before the delete request starts.
            mDeleteEvaluateBtnDialog.dismiss();
            deleteEvaluate(mEvaluateId, mNowDelPosition);
        });
        mDeleteEvaluateBtnDialog.setContentView(dialogView);
    }

    @Override
    protected void initData() {

        mType = getInt(KEY_TYPE, TYPE_ERROR);
        if (mType == TYPE_ERROR) {

            mDtvNoDataTip.setText("参数异常");
            mDtvNoDataTip.setVisibility(View.VISIBLE);
            mSrlRefreshLayout.setVisibility(View.GONE);
        } else {

            // The waiting kind has no rank tabs; the other two kinds show the tabs from
            // CommentTabDataBean and route selection to onTabSelect.
            if (mType == TYPE_WAIT_EVALUATE) {

                mCtbContentIndicator.setVisibility(View.GONE);
            } else {

                mCtbContentIndicator.setVisibility(View.VISIBLE);
                CommentTabDataBean commentTabDataBean = new CommentTabDataBean();
                mCtbContentIndicator.setTabData(commentTabDataBean.getCustomTabEntities());
                mCtbContentIndicator.setOnTabSelectListener(this);
            }
        }
    }

    /**
     * 切换Activity时的回调
     */
    @Override
    protected void onActivityResume() {

        // Reloads page 1 on activity resume only while a refresh is pending.
        if (mIsForceRefresh) {

            getData(1, false);
        }
    }

    /**
     * 切换Fragment时的回调
     *
     * @param isFirstLoad 是否为首次加载
     */
    @Override
    protected void onFragmentResume(boolean isFirstLoad) {

        // A fragment switch loads on its first showing or when a refresh is pending.
        if (isFirstLoad || mIsForceRefresh) {

            getData(1, false);
        }
    }

    /**
     * @param filterYear ：过滤的年份
     */
    public void setFilterYear(String filterYear) {

        // No request is made here; the new year is used by the next resume, which the forced flag
        // makes reload.
        mFilterYear = filterYear;
        setForceRefresh(true);
    }

    /**
     * 设置再次显示时是否需要重新刷新数据
     *
     * @param forceRefresh ：是否强制刷新
     */
    public void setForceRefresh(boolean forceRefresh) {

        mIsForceRefresh = forceRefresh;
    }

    public void getData(int page, boolean isManualRefresh) {

        // Example: with rank tab 2 selected, the request carries the year, page, type and rank 2;
        // with tab 0 the rank is left out.
        GetEvaluateListRequest request = new GetEvaluateListRequest(getContext(), mFilterYear,
                page, mType);
        if (mFilterEvaluateRank != 0) {

            request.setEvaluateRank(mFilterEvaluateRank);
        }
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {

            @Override
            public void onSuccess(String result) {

                CommentListDataBean commentListDataBean = GsonUtils.format(result, CommentListDataBean.class);
                mPage = commentListDataBean.getCurrent();
                List<CommentItemDataBean> data = commentListDataBean.getData();
                // Each item is tagged with this fragment's type before it reaches the adapter.
                for (int i = 0; i < data.size(); i++) {

                    data.get(i).setType(mType);
                }

                if (page == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }

                mDtvNoDataTip.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                // 返回条数少于每页条数(20)时表示没有更多数据
                if (isManualRefresh) {
                    // Same 20-row rule as the other lists: a shorter page ends with no-more-data,
                    // a full page leaves more to load.
                    if (page == 1) {

                        if (data.size() < 20) {

                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {

                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.size() < 20) {

                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {

                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {

                    // The initial load shows no refresh animation. A short page sets no-more-data
                    // and a full page clears it.
                    if (data.size() < 20) {

                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    } else {

                        mSrlRefreshLayout.setNoMoreData(false);
                    }
                }

                // Cleared only on success, so a failed load is retried at the next resume.
                mIsForceRefresh = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                if (mAdapter.getData().size() <= 0) {
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                // Automatic loads started no animation, so only manual ones are ended, marked as
                // failed.
                if (isManualRefresh) {
                    if (page == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void initList() {

        mRvCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommentListAdapter();
        mRvCommentList.setAdapter(mAdapter);

        // The evaluate button opens CommentActivity for the row's order; the three image views
        // open the picture viewer at index 0, 1 or 2 of that row's picture list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommentItemDataBean item = mAdapter.getData().get(position);
            if (id == R.id.bt_pjlist) {//去评价
                CommentActivity.start(getAttachActivity(), item.getOrderNum());
            } else {

                List<String> urlList = item.getEvaluatePicList();
                if (id == R.id.imgv_one) {//点击第一个图片

                    UploadImageFileUtils.showBigImage(getAttachActivity(), 0, true,
                            urlList, true);
                } else if (id == R.id.imgv_two) {//点击第二个图片

                    UploadImageFileUtils.showBigImage(getAttachActivity(), 1, true,
                            urlList, true);
                } else if (id == R.id.imgv_three) {//点击第三个图片
                    UploadImageFileUtils.showBigImage(getAttachActivity(), 2, true,
                            urlList, true);
                }
            }
        });
        // Only published evaluations can be deleted; the row and id are kept for the dialog, and
        // the long press is consumed for every row.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(mType==TYPE_PUBLISHED_EVALUATION){
                mEvaluateId = mAdapter.getData().get(position).getEvaluateId();
                mNowDelPosition = position;
                mDeleteEvaluateBtnDialog.show();//是自己的评价，才允许删除
            }
            return true;
        });
        // Pull refreshes page 1; load-more asks for the page after the one the server last
        // reported.
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getData(1, true));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(mPage + 1, true));
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * Runs with a loading dialog; on success it toasts the server message and removes the row
     * stored at long-press time, showing the empty tip once the last row is gone.
     */
    private void deleteEvaluate(String evaluateId, int position) {
        DelEvaluateRequest request = new DelEvaluateRequest(getContext(), evaluateId);
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            mAdapter.remove(position);
            if (mAdapter.getData().size() <= 0) {
                mDtvNoDataTip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // The tab index itself becomes the rank filter, and the list reloads from page 1 without a
        // manual refresh animation.
        mFilterEvaluateRank = position;
        getData(1, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Lint-time check that newInstance and mType take only the three kind constants; the
     * annotation exists only in source.
     */
    @IntDef({
            TYPE_WAIT_EVALUATE, TYPE_PUBLISHED_EVALUATION, TYPE_RECEIVE_EVALUATE
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }
}
