/*
 * Lists the current user's fleets and opens a fleet's member list when one is tapped. getData
 * handles both the first load and pull-to-refresh, and its boolean argument decides which feedback
 * is shown: a full-page loading/tip state or the refresh indicator. An empty list shows a tip:
 * captains are offered to create a fleet, and other users are offered a reload.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.adapter.FleetListAdapter;
import com.weltedor.driver_new_android.fleet.bean.FleetDataBean;
import com.weltedor.driver_new_android.fleet.request.GetFleetListRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

public class FleetListActivity extends NormalActivity {

    private RecyclerView mRvFleetList;
    private FleetListAdapter mFleetListAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_fleet_list;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("我的车队");
        setPageBackground(R.color.c_white);
        mRvFleetList = findViewById(R.id.rv_fleet_list);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    /**
     * Reloads with full-page loading on every resume, so a fleet created on CreateFleetActivity
     * appears on return without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }

    private void initList() {
        mRvFleetList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFleetListAdapter = new FleetListAdapter();
        mRvFleetList.setAdapter(mFleetListAdapter);
        // Looks up the tapped position in the adapter's current data and passes that fleet's id to
        // the member list screen.
        mFleetListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FleetDataBean.FleetListBean item = mFleetListAdapter.getData().get(position);
            FleetMemberListActivity.start(getCurrentActivity(), item.getFleetId());
        });
        // A pull refresh uses the false path, so the list stays visible and only the refresh
        // indicator reports the result.
        setOnRefreshListener(refreshLayout -> getData(false));
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);
    }

    /**
     * The flag picks the feedback style. true means a root loading/complete/tip state. false means
     * finishing the pull refresh, with a root tip only if there is nothing to show.
     */
    private void getData(boolean showRootLoading) {
        if (showRootLoading) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(new GetFleetListRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                List<FleetDataBean.FleetListBean> fleetList = GsonUtils.format(json, FleetDataBean.class).getFleetList();
                // Replaces the whole list with the response. Paging is off, so a single request
                // returns every fleet.
                mFleetListAdapter.setNewData(fleetList);
                if (!showRootLoading) {finishRefreshSuccess();}
                // An empty result overrides both loading styles with a tip. For example, a captain
                // with zero fleets gets a "创建车队" action that opens CreateFleetActivity.
                if (fleetList.size() == 0) {
                    if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                        showRootTips("您当前没有车队", "创建车队", layout -> {
                            startActivity(CreateFleetActivity.class);
                        });
                    } else {
                        showRootTips("您当前没有车队", "刷新", layout -> getData(true));
                    }
                } else {
                    if (showRootLoading) {showRootComplete();}
                }
            }

            @Override
            public void onFailure(int code, String json) {
                // On a full load, failure always shows a retry tip. On a pull refresh, it ends the
                // refresh as failed and covers the page only when the adapter holds no rows, so a
                // list loaded earlier stays on screen.
                if (showRootLoading) {
                    showRootTips(json, layout -> getData(true));
                } else {
                    finishRefreshFailure();
                    if (mFleetListAdapter.getData().size() == 0) {
                        showRootTips(json, layout -> getData(true));
                    }
                }
            }
        });
    }


}
