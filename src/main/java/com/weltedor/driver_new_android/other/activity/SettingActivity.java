/*
 * Builds the system settings screen: a non-scrolling list of setting rows, each tagged with one of
 * the SETTING_* type codes, plus a log-out button. Row taps come back through normalItemClick and
 * toggle changes through switchItemClick, each carrying that type code. The code picks the page to
 * open, the hotline call, the cache clean, the stored toggle value or the share. The share helper
 * is released in onDestroy and is fed every activity result through onActivityResult.
 */
package com.weltedor.driver_new_android.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.SettingItemsListAdapter;
import com.weltedor.tools.bean.SettingItemsListDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmShare;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 设置
 */
public class SettingActivity extends NormalActivity implements SettingItemsListAdapter.OnSettingItemClickListener {

    /**
     * 设置项说明
     * 0 轨迹权限设置
     * 1 货源推荐
     * 2 关于
     * 3 意见反馈
     * 4 投诉热线
     * 5 清除缓存
     * 6 分享
     */
    private static final int SETTING_TRACK_AUTHORITY = 0;
    /**
     * Each constant is the type code stored in a list row and passed back to the click callbacks.
     * It is not the row's position in the list.
     */
    private static final int SETTING_SOURCE_RECOMMENDATION = 1;
    private static final int SETTING_ABOUT = 2;
    private static final int SETTING_FEEDBACK = 3;
    private static final int SETTING_HOTLINE = 4;
    private static final int SETTING_CLEAR_CACHE = 5;
    private static final int SETTING_SHARE = 6;

    /**
     * Kept as a field so the clear-cache callback can update a row's description after the list is
     * built.
     */
    private SettingItemsListAdapter mSettingItemsListAdapter;

    private ShapeRecyclerView mRvSettingItemsList;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setPageTitle("系统设置");
        mRvSettingItemsList = findViewById(R.id.rv_setting_items_list);

        setOnClickListener(R.id.btn_log_out);

        initSettingList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 回收分享的引用
        UmShare.release(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟分享的回调
        UmShare.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    /**
     * 初始化设置列表
     */
    private void initSettingList() {
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // list itself never scrolls and takes no part in nested scroll handling.
        mRvSettingItemsList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvSettingItemsList.setNestedScrollingEnabled(false);
        List<SettingItemsListDataBean> settingItemsListData = new ArrayList<>();
        // The track permission row is added only for drivers, so for other users every later
        // row sits one position earlier.
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            settingItemsListData.add(new SettingItemsListDataBean(SETTING_TRACK_AUTHORITY, "轨迹权限设置"));
        }
        // The toggle's starting state is read from the stored source recommendation status;
        // switchItemClick writes it back as 1 or 0.
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_SOURCE_RECOMMENDATION, "货源推荐", AppConfigData.getSourceRecommendStatus()));
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_ABOUT, "关于我们"));
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_FEEDBACK, "意见建议"));
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_HOTLINE, "投诉热线","400-0000000转0"));
        // The cache size is measured once when the list is built and is only measured again after
        // a clean whose callback gets a true result.
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_CLEAR_CACHE, "清除缓存", FileUtils.getAppCacheSize(getContext())));
        settingItemsListData.add(new SettingItemsListDataBean(SETTING_SHARE, "分享"));
        // The activity itself is the listener, so row taps arrive at normalItemClick and toggle
        // changes at switchItemClick.
        mSettingItemsListAdapter = new SettingItemsListAdapter(settingItemsListData,this);
        mRvSettingItemsList.setAdapter(mSettingItemsListAdapter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_log_out:
                // Log-out is not done directly: a dialog with confirm and cancel buttons is shown,
                // and the lambda given to setListener calls logOut on the application object held
                // by ActivityManager.
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent("是否退出登录?")
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setListener(() -> ActivityManager.getInstance().getApplication().logOut(getContext()))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void normalItemClick(int itemType) {
        switch (itemType) {
            case SETTING_TRACK_AUTHORITY:
                startActivity(WhiteActivity.class);
                break;
            case SETTING_ABOUT:
                startActivity(AboutActivity.class);
                break;
            case SETTING_FEEDBACK:
                startActivity(OpinionsAndSuggestionsActivity.class);
                break;
            case SETTING_HOTLINE:
                // The hotline row dials through CallPhoneUtils, which is not handed the number
                // shown as the row's description.
                CallPhoneUtils.callCustomerServicePhone(getActivity());
                break;
            case SETTING_CLEAR_CACHE:
                // Loading is shown before cleanAllCache and dismissed first in its callback for
                // either result. On false nothing else happens, so the row keeps its old size.
                showLoading();
                FileUtils.cleanAllCache(getCurrentActivity(), result -> {
                    dismissLoading();
                    if (result) {
                        ToastUtils.show(Mode.SUCCESS, "清除成功");
                        mSettingItemsListAdapter.setItemDesc(5, FileUtils.getAppCacheSize(getContext()));
                    }
                });
                break;
            case SETTING_SHARE:
            // SETTING_SHARE shares its branch with default, so any type code not matched above
            // also starts the share.
            default:
                UmShare.start(getActivity(),null,R.drawable.share_icon,getString(R.string.str_app_share_title),getString(R.string.str_app_share_content),"https://app.example/down/",new UmShare.OnShareListener(true));
                break;
        }
    }

    @Override
    public void switchItemClick(int itemType, boolean checked) {
        switch (itemType) {
            // Checked stores 1 and unchecked stores 0, each with a matching tip toast; other type
            // codes are ignored.
            case SETTING_SOURCE_RECOMMENDATION:
                if (checked) {
                    ToastUtils.show(Mode.TIPS, "您已开启货源推荐功能");
                    AppConfigData.updateSourceRecommendStatus(1);
                } else {
                    ToastUtils.show(Mode.TIPS, "您已关闭货源推荐功能");
                    AppConfigData.updateSourceRecommendStatus(0);
                }
                break;
            default:
                break;
        }
    }

}
