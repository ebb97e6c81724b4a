/*
 * Shows one fleet's details, loaded by fleet id. From this screen a user can open the fleet QR
 * code, browse the fleet's goods, and then either edit the introduction and add members (as
 * captain) or leave the fleet (as member). getData fills the cached fields (captain id, name,
 * photo, introduction). The QR dialog, the introduction editor and the goods entry then read those
 * fields. Callers open the screen through start, which puts the fleet id into the intent that
 * initCreate reads back.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.FleetInfoDataBean;
import com.weltedor.driver_new_android.fleet.dialog.FleetQrCodeDialog;
import com.weltedor.driver_new_android.fleet.dialog.SetFleetIntroductionDialog;
import com.weltedor.driver_new_android.fleet.request.GetFleetInfoRequest;
import com.weltedor.driver_new_android.fleet.request.QuitFleetRequest;
import com.weltedor.driver_new_android.fleet.request.UpdateFleetRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.SettingItemsListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.SettingItemsListDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class FleetInfoActivity extends NormalActivity implements SettingItemsListAdapter.OnSettingItemClickListener {

    /**
     * The intent extra key that both start and initCreate use for the fleet id.
     */
    private static final String KEY_FLEET_ID = "fleetId";

    /**
     * Launches this screen from any BaseActivity, passing the fleet id through the intent.
     */
    public static void start(BaseActivity activity, String fleetId) {
        Intent intent = new Intent(activity, FleetInfoActivity.class);
        intent.putExtra(KEY_FLEET_ID, fleetId);
        activity.startActivity(intent);
    }

    private ImageView mIvFleetImage;
    private TextView mTvFleetName;
    private TextView mTvFleetIntroduction;
    private ShapeRecyclerView mRvFleetFunctionItemsList;


    /**
     * Filled from the fleet-info response. Until that succeeds these fields are null, so the
     * dialogs would get null name, photo or introduction.
     */
    private String mFleetId;
    private String mCaptainId;
    private String mFleetName;
    private String mFleetPhoto;
    private String mFleetIntroduction;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_fleet_info;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("车队信息");
        mIvFleetImage = findViewById(R.id.iv_fleet_image);
        mTvFleetName = findViewById(R.id.tv_fleet_name);
        mTvFleetIntroduction = findViewById(R.id.tv_fleet_introduction);
        mRvFleetFunctionItemsList = findViewById(R.id.rv_fleet_function_items_list);
        DrawableTextView mTvSetFleetIntroduction = findViewById(R.id.tv_fleet_set_introduction);
        ShapeButton mBtnQuitFleet = findViewById(R.id.btn_quit_fleet);
        // The user type decides which single action is shown. Captains can edit the introduction
        // but not leave. Other users can leave but not edit.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            mTvSetFleetIntroduction.setVisibility(View.VISIBLE);
            mBtnQuitFleet.setVisibility(View.GONE);
        } else {
            mTvSetFleetIntroduction.setVisibility(View.GONE);
            mBtnQuitFleet.setVisibility(View.VISIBLE);
        }
        initFleetFunctionList();
        setOnClickListener(R.id.iv_show_fleet_qr_code, R.id.tv_fleet_set_introduction, R.id.btn_quit_fleet);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the fleet id under the same key that start writes. It must be set before getData,
        // because the request is built from it.
        mFleetId = getString(KEY_FLEET_ID);
        getData();
    }

    private void initFleetFunctionList() {
        // Vertical scrolling is turned off and nested scrolling disabled, so the short function
        // list does not scroll by itself.
        mRvFleetFunctionItemsList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvFleetFunctionItemsList.setNestedScrollingEnabled(false);
        List<SettingItemsListDataBean> data = new ArrayList<>();
        data.add(new SettingItemsListDataBean(FUNCTION_FLEET_GOODS, "车队货源"));
        // Only captains get the add-member entry. Other users see only the fleet goods item.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            data.add(new SettingItemsListDataBean(FUNCTION_ADD_DRIVER_MEMBER, "添加司机成员"));
        }
        mRvFleetFunctionItemsList.setAdapter(new SettingItemsListAdapter(data, this));
    }

    /**
     * 获取车队信息
     */
    private void getData() {
        // Covers the page with a loading state. Success clears it, and both failure paths replace
        // it with a retry tip that calls getData again.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetFleetInfoRequest(getActivity(), mFleetId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                FleetInfoDataBean dataBean = GsonUtils.format(json, FleetInfoDataBean.class);
                // The response counts as successful only when its success field is the string "0".
                // Any other value shows the server message with a retry.
                if ("0".equals(dataBean.getSuccess())) {
                    showRootComplete();
                    FleetInfoDataBean.ResultMapBean resultMap = dataBean.getResultMap();
                    mCaptainId = resultMap.getCaptainId();
                    mFleetName = resultMap.getFleetName();
                    mTvFleetName.setText(mFleetName);
                    mFleetPhoto = resultMap.getFleetPhoto();
                    GlideUtils.glideShowCircleImage(mIvFleetImage, mFleetPhoto, R.mipmap.ic_default_driver_circle);
                    mFleetIntroduction = resultMap.getFleetIntroduce();
                    mTvFleetIntroduction.setText("车队简介: " + mFleetIntroduction);
                } else {
                    showRootTips(dataBean.getMessage(), layout -> getData());
                }
            }

            @Override
            public void onFailure(int code, String json) {
                showRootTips(json, layout -> getData());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_show_fleet_qr_code) {
            // The QR content is the fleet id followed by the literal suffix "-3". The dialog also
            // gets the cached name and photo URL.
            new FleetQrCodeDialog
                    .Builder(getCurrentActivity())
                    .setFleetQrCode(mFleetId + "-3")
                    .setFleetName(mFleetName)
                    .setFleetImageUrl(mFleetPhoto)
                    .show();
        } else if (id == R.id.tv_fleet_set_introduction) {
            new SetFleetIntroductionDialog
                    .Builder(getContext())
                    .setFleetIntroductionInfo(mFleetIntroduction)
                    .setOnUpdateFleetIntroductionListener(content -> {
                        // The new introduction is shown locally only after the update request
                        // succeeds, so a failed request leaves the old text and the cached value
                        // unchanged.
                        NetUtils.getInstance().startRequest(new UpdateFleetRequest(getActivity(), mFleetId, content), getLoadingDialog(), (result, bean) -> {
                            ToastUtils.show(Mode.SUCCESS, result);
                            mFleetIntroduction = content;
                            mTvFleetIntroduction.setText("车队简介: " + mFleetIntroduction);
                        });
                    }).show();
        } else if (id == R.id.btn_quit_fleet) {
            new CommonDialog.Builder(getContext())
                    .setTitle("退出车队")
                    .setContent("确定要退出该车队吗?")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(() -> {
                        // After leaving the fleet, FleetMemberListActivity is closed as well as
                        // this screen, so neither one shows the old fleet after the user goes
                        // back.
                        NetUtils.getInstance().startRequest(new QuitFleetRequest(getActivity(), UserInfoData.getUserId(), mFleetId), getLoadingDialog(), (result, bean) -> {
                            ToastUtils.show(Mode.SUCCESS, result);
                            ActivityManager.getInstance().finishActivity(FleetMemberListActivity.class);
                            finish();
                        });
                    }).show();
        }
    }

    @Override
    public void normalItemClick(int position) {
        if (position == FUNCTION_FLEET_GOODS) {
            // Ignores the tap until getData has stored a captain id. The goods list is looked up
            // by captain, not by fleet id.
            if (!DataUtils.isNullString(mCaptainId)) {
                FleetSupplyListActivity.start(getCurrentActivity(), mCaptainId);
            }
        } else if (position == FUNCTION_FLEET_STATISTICS) {

        } else if (position == FUNCTION_ADD_DRIVER_MEMBER) {
            FleetSearchDriverActivity.start(getCurrentActivity(), mFleetId);
        }
    }

    @Override
    public void switchItemClick(int position, boolean enabled) {

    }




    /**
     * Function identifiers passed to SettingItemsListDataBean and compared in normalItemClick.
     */
    private static final int FUNCTION_FLEET_GOODS = 0;
    private static final int FUNCTION_FLEET_STATISTICS = 1;
    private static final int FUNCTION_ADD_DRIVER_MEMBER = 2;

}
