/*
 * Lists the fleets of the signed-in user, reloading on every resume and on pull-to-refresh.
 * getdata posts the stored user id as captainId with a type derived from the stored tokenType. On
 * success it replaces the shared fleets list, then sets the header "创建车队" button and the
 * empty-state views according to user type, and creates or refreshes the adapter, whose rows open
 * DriverListActivity. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, closing itself on LogoutEvent. The header button opens AddCheduiActivity through the
 * ButterKnife binding.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CheduiListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CheduiListEntity;
import com.weltedor.driver_new_android.event.LogoutEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 车队事务
 */
public class CheduiListActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private TextView noDataText;

    private CheduiListAdapter adapter;
    /**
     * Passed to the adapter by reference when it is built, so later in-place clear/addAll plus
     * notifyDataSetChanged is enough to update the list.
     */
    private List<CheduiListEntity.FleetListBean> fleets = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_chedui_list;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "我的车队";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        refreshLayout = findViewById(R.id.refresh_chedui_list);
        recyclerView = findViewById(R.id.rv_chedui_list);
        noDataText = findViewById(R.id.tv_no_data_chedui);
        // Wires onViewClicked to the base activity's more-text view through the generated binding
        // class.
        ButterKnife.bind(this);
        // The header button stays hidden until the first response decides whether it is shown.
        setMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getdata();
            }
        });
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the initial load, and it reloads the
        // list when returning from AddCheduiActivity or DriverListActivity.
        getdata();
    }

    private void getdata() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleet/selectFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The app-wide progress indicator is hidden on both the error and response paths.
                MyApplication.hideProgress();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                if(refreshLayout != null){
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if(refreshLayout != null){
                    refreshLayout.finishRefreshing();
                }
                MyApplication.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CheduiListEntity fleetListResponse = new Gson().fromJson(response, CheduiListEntity.class);
                        // A null fleet list returns early, keeping the previous rows and view
                        // states; an empty list still goes through the branches below.
                        if (fleetListResponse.getFleetList() == null) {
                            return;
                        }
                        fleets.clear();
                        fleets.addAll(fleetListResponse.getFleetList());
                        // For tokenType "2" the create button is never shown; an empty list hides
                        // the list and refresh layout and shows noDataText instead. With the
                        // refresh layout gone, only a resume reloads the data.
                        if("2".equals(SpUtils.getString("tokenType"))){
                            setMore(false);
                            if(fleets.size() == 0){
                                noDataText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                            } else{
                                noDataText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For any other user type the create button appears only when there
                            // are no fleets, e.g. 0 fleets shows "创建车队", 1 or more hides it.
                            if (fleets.size() > 0) {
                                setMore(false);
                            } else {
                                setMore(true);
                                setMoreText("创建车队");
                            }
                        }
                        // The adapter is built once on the first success; later loads only notify
                        // it, because it already holds the same fleets list.
                        if (adapter == null) {
                            adapter = new CheduiListAdapter(fleets, mContext);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Reset on every success; the click reads fleets at click time and passes
                        // the fleet id as a string under "cheId" and the fleet type under
                        // "cheType".
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(CheduiListActivity.this, DriverListActivity.class);
                                intent.putExtra("cheId", fleets.get(position).getFleetId() + "");
                                intent.putExtra("cheType", fleets.get(position).getFleetType());
                                startActivity(intent);
                            }
                        });
                    } else {
                        String msg = jsonObject.getString("message") + "";
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, with no toast, and the current rows stay on
                    // screen.
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        // "2" is sent as type "2"; any other tokenType, including a missing one, is sent as "1".
        if("2".equals(SpUtils.getString("tokenType"))){
            request.addParam("type", "2");
        } else{
            request.addParam("type", "1");
        }
        request.clicent();
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread when a logout event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tuichu(LogoutEvent event) {
        finish();
    }

    @OnClick({R.id.base_activity_moretext})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.base_activity_moretext) {
            startActivity(new Intent(this, AddCheduiActivity.class));
        }
    }
}
