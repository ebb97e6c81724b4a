/*
 * Shows one withdrawal-progress tab as a paged list with pull-to-refresh and manual load-more.
 * onViewCreated restores the type and loading flag from the arguments, builds the list, then
 * starts the first refresh through updatePlatformId; later platform changes from the pager arrive
 * the same way. getListData sends the captain id, type, platform id and page, and its callbacks
 * fill or extend the adapter and close the running animation. Row clicks open the detail screen,
 * and the invoice icon opens an image preview.
 */
package com.weltedor.driver_new_android.old.purse.captain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawProgressListDataBean;
import com.weltedor.driver_new_android.old.purse.captain.activity.WithdrawProgressDetailActivity;
import com.weltedor.driver_new_android.old.purse.captain.adapter.WithdrawProgressListAdapter;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提现进度Fragment
 */
public class WithdrawProgressFragment extends Fragment {
    /**
     * Page size sent to the server, and also the threshold for deciding that the last page has
     * been reached.
     */
    private final static int LIMIT = 20;
    private static final String KEY_TYPE = "type";
    private static final String KEY_IS_LOADING = "isLoading";

    private String TYPE;
    /**
     * Whether the first load, started from onViewCreated, shows the progress dialog. Like TYPE it
     * travels in the arguments bundle, so a fragment the system re-creates keeps it.
     */
    private boolean IS_LOADING;

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvWithdrawProgressList;
    private WithdrawProgressListAdapter mWithdrawProgressListAdapter;

    /**
     * Page number last reported by the server; load-more asks for the page after it.
     */
    private int mNowPage;
    private String mPlatformId;//网点id

    /**
     * No-argument constructor the system uses when it re-creates the fragment; the values then
     * come from the arguments bundle.
     */
    public WithdrawProgressFragment() {
    }

    /**
     * Stores the values in the arguments rather than in fields, so a re-created fragment reads
     * them the same way in onViewCreated.
     */
    public WithdrawProgressFragment(String type, boolean isLoading) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putBoolean(KEY_IS_LOADING, isLoading);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_progress, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TYPE = requireArguments().getString(KEY_TYPE);
        IS_LOADING = requireArguments().getBoolean(KEY_IS_LOADING);
        mSrlRefreshLayout = view.findViewById(R.id.srl_refresh_layout);
        mRvWithdrawProgressList = view.findViewById(R.id.rv_withdraw_progress_list);
        // initList must run before the first load, since getListData uses the refresh layout and
        // the adapter that initList creates.
        initList();
        // The first load uses an empty platform id, and shows the dialog only if the arguments
        // asked for it.
        updatePlatformId("", IS_LOADING);
    }

    private void initList() {
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getListData(0));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getListData(1));
        // Load-more fires only on an explicit pull, not when the list is scrolled to its end.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);

        mRvWithdrawProgressList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mWithdrawProgressListAdapter = new WithdrawProgressListAdapter(TYPE);
        mRvWithdrawProgressList.setAdapter(mWithdrawProgressListAdapter);

        //展示明细
        mWithdrawProgressListAdapter.setOnItemClickListener((adapter, view, position) ->
                WithdrawProgressDetailActivity.showDetailInfo(getActivity(), TYPE, mWithdrawProgressListAdapter.getItemData(position)));

        //展示发票图片
        mWithdrawProgressListAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.iv_show_ticket) {
                List<LocalMedia> selectList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                // The invoice URL is passed as the media path, and the one-item list is previewed
                // from index 0.
                media.setPath(mWithdrawProgressListAdapter.getItemPicUrl(position));
                selectList.add(media);
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.pic_preview)
                        .openExternalPreview(0, selectList);
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param status 0：代表刷新数据  1：代表加载更多数据
     */
    private void getListData(final int status) {
        // A refresh clears the no-more-data flag, so load-more works again after an earlier end of
        // list.
        if (status <= 0) mSrlRefreshLayout.resetNoMoreData();
        final HttpUtils requestData = new HttpUtils("https://driver-api.example:8181/fr-rest/tOrder/getOrderReward") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(getContext(), R.string.str_net_time_out);
                // Both failure paths close whichever animation status started, and leave the list
                // as it was.
                if (status > 0) mSrlRefreshLayout.finishLoadMore(false);
                else mSrlRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                WithdrawProgressListDataBean dataBean = new Gson().fromJson(response, WithdrawProgressListDataBean.class);
                if (dataBean.getCode() == 0) {
                    mNowPage = dataBean.getCurrent();
                    final List<WithdrawProgressListDataBean.DataBean> listData = dataBean.getData();
                    // The server's current page, not status, decides the outcome: page 1 replaces
                    // the list and scrolls to the top, and later pages append.
                    if (mNowPage == 1) {
                        mWithdrawProgressListAdapter.setNewData(listData);
                        mRvWithdrawProgressList.scrollToPosition(0);
                    } else {
                        mWithdrawProgressListAdapter.addData(listData);
                    }
                    if (status > 0) {
                        // A page shorter than LIMIT marks the end. With 35 records, page 1 returns
                        // 20 and allows more, while page 2 returns 15 and stops load-more.
                        if (listData.size() < LIMIT)
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        else
                            mSrlRefreshLayout.finishLoadMore();
                    } else {
                        mSrlRefreshLayout.finishRefresh();
                        // A short first page disables load-more at once.
                        if (listData.size() < LIMIT) mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showShortToast(getContext(), dataBean.getMessage());
                    if (status > 0) mSrlRefreshLayout.finishLoadMore(false);
                    else mSrlRefreshLayout.finishRefresh(false);
                }
            }
        };
        requestData.addParam("captainId", SharedPreferenceUtils.getString("id"));
        requestData.addParam("type", TYPE);
        requestData.addParam("platformId", mPlatformId);
        // mNowPage changes only on a successful response, so a failed load-more retries the same
        // page.
        requestData.addParam("page", String.valueOf(status > 0 ? mNowPage + 1 : 1));
        requestData.addParam("limit", String.valueOf(LIMIT));
        requestData.clicent();
    }

    /**
     * 更新网点id
     *
     * @param platformId 网点id
     */
    public void updatePlatformId(String platformId, boolean isActivityUp) {
        // Call this only once the view exists, because getListData uses the refresh layout. The
        // new id applies to this refresh and to every later request.
        mPlatformId = platformId;
        if (isActivityUp) MyApplication.mSVProgressHUDShow(getContext(), "请稍候...");
        getListData(0);
    }
}
