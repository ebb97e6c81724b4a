/*
 * Shows the members of one fleet and lets the user search, jump by initial letter and call them.
 * The fleet id comes in through the launch intent, and a request for that id returns the captain
 * and driver lists. The first captain entry fills a header group and the drivers fill the adapter.
 * Typing filters the adapter's loaded data without a request, and clearing the box fetches the
 * data again. Only captain users can tap a driver to open a dialog whose refresh callback reloads
 * the list. onResume and the dialog callback read the search field, so they rely on
 * initContentTopLayout having created it.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.adapter.FleetMemberListAdapter;
import com.weltedor.driver_new_android.fleet.bean.DriverListDataBean;
import com.weltedor.driver_new_android.fleet.bean.FleetMemberListDataBean;
import com.weltedor.driver_new_android.fleet.dialog.FleetMemberInfoDialog;
import com.weltedor.driver_new_android.fleet.request.GetFleetMemberListRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.ClearEditText;
import com.weltedor.tools.widget.view.SideBar;

import java.util.List;

/**
 * 车队成员列表界面
 */
public class FleetMemberListActivity extends NormalActivity implements SideBar.ISideBarSelectCallBack {

    /**
     * Opens the list for one fleet and stores the id under KEY_FLEET_ID, the same key that
     * initCreate reads back.
     */
    public static void start(BaseActivity activity, String fleetId) {
        Intent intent = new Intent(activity, FleetMemberListActivity.class);
        intent.putExtra(KEY_FLEET_ID, fleetId);
        activity.startActivity(intent);
    }

    private static final String KEY_FLEET_ID = "fleetId";

    /**
     * 车队ID
     */
    private String mFleetId;


    private ImageView mIvCaptainImage;
    private TextView mTvCaptainName;
    private Group mGrCaptainArea;
    private RecyclerView mRvFleetMemberList;
    private FleetMemberListAdapter mFleetMemberListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ShapeImageView mShowFleetInfoBtn;
    private ClearEditText mEtSearchInfo;
    /**
     * Captain number from the latest response, dialed by the call icon. It is null before the
     * first response and an empty string when the response has no fleet entry.
     */
    private String mCaptainPhone;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_fleet_member_list;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("成员列表");
        setPageBackground(R.color.c_white);

        mIvCaptainImage = (ImageView) findViewById(R.id.iv_captain_image);
        mTvCaptainName = (TextView) findViewById(R.id.tv_captain_name);
        mGrCaptainArea = (Group) findViewById(R.id.gr_captain_area);
        mRvFleetMemberList = (RecyclerView) findViewById(R.id.rv_fleet_member_list);
        setOnClickListener(R.id.iv_call_captain);
        SideBar mSideBar = (SideBar) findViewById(R.id.sib_side_bar);
        mSideBar.setOnStrSelectCallBack(this);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the value that start stored, and every member request and every dialog use it.
        mFleetId = getString(KEY_FLEET_ID);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the loading dialog only when the search box is empty, so coming back to the
        // page does not throw away a filter the user has typed.
        if (DataUtils.isNullString(mEtSearchInfo.getText()))
            getData(true);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        View searchLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_control_top_area, topLayout);
        searchLayout.findViewById(R.id.vi_split_line).setVisibility(View.GONE);
        mEtSearchInfo = searchLayout.findViewById(R.id.et_search_info);
        mEtSearchInfo.setHint("搜索");
        mEtSearchInfo.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the captain header and filters the drivers already loaded,
                // passing trimmed text, so "  li " searches "li". Empty text reloads silently
                // instead, which shows the header again if the response has a fleet entry.
                if (s.length() > 0) {
                    mGrCaptainArea.setVisibility(View.GONE);
                    mFleetMemberListAdapter.searchDriverInfo(s.toString().trim());
                } else {
                    getData(false);
                }
            }
        });
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightButtonLayout) {
        int space = WindowUtils.dp2px(getContext(), 3);
        mShowFleetInfoBtn = createImageButton(space, space, this);
        mShowFleetInfoBtn.setImageResource(R.mipmap.ic_settings_black);
        mShowFleetInfoBtn.setScaleType(ImageView.ScaleType.CENTER);
        addButton(rightButtonLayout, mShowFleetInfoBtn, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void initList() {
        SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        bindRefreshLayout(mRefreshLayout);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRvFleetMemberList.setLayoutManager(mLinearLayoutManager);

        mFleetMemberListAdapter = new FleetMemberListAdapter();
        mRvFleetMemberList.setAdapter(mFleetMemberListAdapter);

        mFleetMemberListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the call icon in a row responds here, and position indexes getData(), the same
            // list that onSelectStr scans.
            if (view.getId() == R.id.iv_call_driver) {
                DriverListDataBean data = mFleetMemberListAdapter.getData().get(position);
                CallPhoneUtils.callPhone(getActivity(), data.getDriverPhone());
            }
        });


        // The user type is checked once while the list is set up, so only captain users get the
        // member dialog and the others can only call drivers.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            mFleetMemberListAdapter.setOnItemClickListener((adapter, view, position) -> {
                DriverListDataBean data = mFleetMemberListAdapter.getData().get(position);
                new FleetMemberInfoDialog.Builder(getCurrentActivity(), mFleetId)
                        .setDriverData(data)
                        .setOnRefreshDataListener(() -> {
                            // If a search is active, clearing the text makes the watcher run
                            // getData(false) by itself. Calling getData here as well would send a
                            // second request.
                            if (!DataUtils.isNullString(mEtSearchInfo.getText())) {
                                mEtSearchInfo.setText("");
                            } else {
                                getData(false);
                            }
                        })
                        .show();
            });
        }
    }

    private void getData(boolean showLoading) {
        // Passing null instead of the loading dialog lets the text watcher and the dialog refresh
        // reload without a blocking indicator.
        NetUtils.getInstance().startRequest(new GetFleetMemberListRequest(getActivity(), mFleetId), showLoading ? getLoadingDialog() : null, response -> {
            FleetMemberListDataBean dataBean = GsonUtils.format(response, FleetMemberListDataBean.class);
            List<FleetMemberListDataBean.FleetListBean> fleetList = dataBean.getFleetList();
            // Only the first fleet entry feeds the header. An empty list hides the header and
            // blanks the phone, so the call icon then dials an empty number.
            if (fleetList.size() > 0) {
                FleetMemberListDataBean.FleetListBean fleetListBean = fleetList.get(0);
                mGrCaptainArea.setVisibility(View.VISIBLE);
                mTvCaptainName.setText(fleetListBean.getCaptainName());
                GlideUtils.glideShowCircleImage(mIvCaptainImage, fleetListBean.getCaptainPhoto(), R.mipmap.ic_default_shipper_circle);
                mCaptainPhone = fleetListBean.getCaptainPhone();
            } else {
                mGrCaptainArea.setVisibility(View.GONE);
                mCaptainPhone = "";
            }
            // The driver list replaces the adapter data whether or not a captain entry came back.
            mFleetMemberListAdapter.updateData(dataBean.getDriverList());
        });
    }

    @Override
    public void onClick(View v) {
        // The settings button is built in code, so it is matched by reference, while the call icon
        // from the layout is matched by id.
        if (v == mShowFleetInfoBtn) {
            FleetInfoActivity.start(getCurrentActivity(), mFleetId);
        } else if (v.getId() == R.id.iv_call_captain) {
            CallPhoneUtils.callPhone(getActivity(), mCaptainPhone);
        }
    }

    /**
     * Scans the adapter data in order and ignores case, then scrolls the first match to the top.
     * For example, with a driver whose first letter is "B" at index 4, selecting "b" puts row 4 at
     * the top. When nothing matches, the list stays where it is.
     */
    @Override
    public void onSelectStr(int index, String selectStr) {
        List<DriverListDataBean> data = mFleetMemberListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (selectStr.equalsIgnoreCase(data.get(i).getFirstLetter())) {
                mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }

    }
}
