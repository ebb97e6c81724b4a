/*
 * Shows the driver's certification steps with a progress figure and a notice line, and opens the
 * matching screen when a document group in a step is tapped. Steps are drawn from cached data on
 * create and redrawn from cache on an UPDATE_USER_INFO event. They are also redrawn from a fresh
 * user-info request on every resume. A successful request stores the user data, rebuilds the
 * navigation state and starts asynchronous decryption of the phone and ID numbers into fields. A
 * tap reuses those decrypted values when both are present; otherwise it fetches user info again
 * and decrypts both in turn before navigating.
 */
package com.weltedor.driver_new_android.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.MineCarListActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.helper.CertificationBannerTipHelper;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.adapter.CertificationHubStepAdapter;
import com.weltedor.driver_new_android.user.bean.CertificationHubDocGroup;
import com.weltedor.driver_new_android.user.bean.CertificationHubStep;
import com.weltedor.driver_new_android.user.bean.CertificationHubSummary;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.helper.CertificationHubHelper;
import com.weltedor.driver_new_android.user.helper.CertificationHubNavigator;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证中心
 */
public class CertificationHubActivity extends BaseActivity {

    /**
     * Created in initView; onResume and the event handler check it for null so they do nothing
     * before the views exist.
     */
    private CertificationHubStepAdapter mAdapter;
    private TextView mTvProgress;
    private TextView mTvNoticeText;
    private View mLlCompleteTip;
    /**
     * Carries what CertificationHubNavigator needs to open a step. A successful fetch replaces it
     * with a new object, so the decrypted fields are copied onto it again at tap time.
     */
    private CertificationHubNavigator.NavState mNavState = new CertificationHubNavigator.NavState();
    /**
     * 用户信息缓存
     */
    private UserInfoDataBean.DataBean mUserData;

    /**
     * 解密后的手机号
     */
    private String mDecryptPhone;

    /**
     * 解密后的身份证号
     */
    private String mDecryptIdCard;

    /**
     * 是否正在请求用户信息
     */
    private boolean mUserInfoLoading;


    public static void start(BaseActivity baseActivity) {
        baseActivity.startActivity(CertificationHubActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_hub;
    }

    @Override
    protected void initView() {
        // Created before anything else in initView because the null checks elsewhere use this
        // field to tell whether setup has run.
        mAdapter = new CertificationHubStepAdapter();

        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mTvNoticeText = findViewById(R.id.tv_notice_text);
        mLlCompleteTip = findViewById(R.id.ll_complete_tip);

        // 顶部信息区：进度和头像
        View heroInclude = findViewById(R.id.include_cert_hub_hero);
        // The hero block may be missing from the layout, so mTvProgress can stay null; bindSteps
        // checks it before writing.
        if (heroInclude != null) {
            mTvProgress = heroInclude.findViewById(R.id.tv_progress);
            ImageView ivHeroAvatar = heroInclude.findViewById(R.id.iv_hero_avatar);
            if (ivHeroAvatar != null) {
                GlideUtils.glideShowImage(ivHeroAvatar,
                        "https://admin.app.example/images/miniAppDrive/source/car_avatar.png",
                        R.mipmap.car_avatar);
            }
        }

        RecyclerView rvCertSteps = findViewById(R.id.rv_cert_steps);
        rvCertSteps.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCertSteps.setNestedScrollingEnabled(false);
        rvCertSteps.setAdapter(mAdapter);

        // The tapped step is passed on for navigation, which may first need the decrypted phone
        // and ID numbers.
        mAdapter.setOnStepGroupClickListener((
                item, group) -> prepareDecryptAndNavigate(item, group));

        setOnClickListener(R.id.iv_back, R.id.tv_go_add_vehicle);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The cached render fills the screen at once; the network refresh started in onResume then
        // redraws it with fresh data.
        refreshStepsFromCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Passing false keeps the refresh silent, with no loading dialog, each time the page
            // returns to the foreground.
            loadUserInfo(false);
        }
    }

    /**
     * Runs on the main thread because it updates views, and reacts only to UPDATE_USER_INFO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshDataEvent refreshDataEvent){
        if (refreshDataEvent.getEventType() == EventConfig.UPDATE_USER_INFO
                && mAdapter != null){

            refreshStepsFromCache();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_go_add_vehicle) {
            MineCarListActivity.start(getCurrentActivity());
        }
    }

    /**
     * 从缓存刷新步骤列表
     */
    private void refreshStepsFromCache() {
        List<CertificationHubStep> steps = CertificationHubHelper.getStepsFromCache(null);
        // A null user object makes bindSteps take its tips from the last fetched mUserData, or an
        // empty map if none has arrived yet.
        bindSteps(steps, null);
    }

    private void bindSteps(List<CertificationHubStep> steps, UserInfoDataBean.DataBean userData) {
        // Any of these views can be unset before initView, so the whole render is skipped rather
        // than failing halfway.
        if (mAdapter == null || mTvNoticeText == null || mLlCompleteTip == null) {
            return;
        }
        Map<String, String> docGroupTips;
        // Tips come from the data just passed in when there is some, otherwise from the stored
        // mUserData.
        if (userData != null) {
            docGroupTips = CertificationBannerTipHelper.collectDocGroupTips(userData, userData.getRoleType());
        } else {
            docGroupTips = collectDocGroupTipsFromCache();
        }
        mAdapter.setDocGroupTips(docGroupTips);

        CertificationHubSummary summary = CertificationHubHelper.getSummary(steps);
        if (mTvProgress != null) {
            mTvProgress.setText(summary.getProgress());
        }

        boolean allDone = summary.isAllDone();
        // The completion tip shows only when every step is done; otherwise the notice names the
        // first pending step, or shows a general prompt if none is found.
        mLlCompleteTip.setVisibility(allDone ? View.VISIBLE : View.GONE);
        if (allDone) {
            mTvNoticeText.setText("身份认证已全部完成，可前往添加车辆开始接单");
        } else {
            CertificationHubStep pending = CertificationHubHelper.getFirstPendingStep(steps);
            if (pending != null) {
                mTvNoticeText.setText("根据监管合规要求，仍需继续完成" + pending.getTitle());
            } else {
                mTvNoticeText.setText("请完成以下身份认证，以便正常使用平台功能");
            }
        }

        // The steps go to the adapter last, after the tips are set, so rows bind with the current
        // tips.
        mAdapter.setNewData(steps);
    }

    private Map<String, String> collectDocGroupTipsFromCache() {
        if (mUserData != null) {
            return CertificationBannerTipHelper.collectDocGroupTips(mUserData, mUserData.getRoleType());
        }
        return Collections.emptyMap();
    }

    private void loadUserInfo(boolean showLoading) {
        // The loading flag drops a second call while a request is in flight, for example a quick
        // second resume; both callbacks clear it.
        if (mAdapter == null || mUserInfoLoading) {
            return;
        }
        mUserInfoLoading = true;
        if (showLoading) {
            showLoading();
        }
        //获取用户信息
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getCurrentActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                mUserInfoLoading = false;
                if (showLoading) {
                    dismissLoading();
                }
                UserInfoDataBean userInfoDataBean = GsonUtils.format(data, UserInfoDataBean.class);
                if (userInfoDataBean != null && userInfoDataBean.getData() != null) {
                    mUserData = userInfoDataBean.getData();
                    //更新本地用户信息
                    UserInfoData.updateUserInfo(mUserData);
                    // 同时更新导航状态
                    mNavState = CertificationHubNavigator.buildNavState(mUserData);
                    mNavState.signatureHandleState = mUserData.getSignatureHandleState();
                    // 用最新数据渲染UI
                    List<CertificationHubStep> steps = CertificationHubHelper.getSteps(mUserData, null);
                    bindSteps(steps, mUserData);
                    // 解密敏感数据
                    decryptSensitiveData();
                } else {
                    // 数据为空时使用缓存数据
                    refreshStepsFromCache();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mUserInfoLoading = false;
                if (showLoading) {
                    dismissLoading();
                }
                // On failure only a toast is shown and the steps already on screen stay as they
                // are.
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    /**
     * 解密手机号和身份证号
     */
    private void decryptSensitiveData() {
        if (mUserData == null) {
            return;
        }
        String encryptPhone = mUserData.getEncrytionDriverPhone();
        String encryptIdCard = mUserData.getEncrytionDriverIdNumber();

        // A blank encrypted value is skipped, which leaves the matching decrypted field unchanged.
        if (!DataUtils.isNullString(encryptPhone)) {
            HomeUtils.encryptOrDecryptData(
                    getContext(), encryptPhone, false,
                    decryptPhone -> { mDecryptPhone = decryptPhone; });
        }
        if (!DataUtils.isNullString(encryptIdCard)) {
            HomeUtils.encryptOrDecryptData(
                    getContext(), encryptIdCard, false,
                    decryptIdCard -> { mDecryptIdCard = decryptIdCard; });
        }
    }

    private void prepareDecryptAndNavigate(CertificationHubStep item, CertificationHubDocGroup docGroup) {
        // 填充解密字段到导航状态
        mNavState.decryptPhone = mDecryptPhone;
        mNavState.decryptIdCard = mDecryptIdCard;

        // The lambda reads mNavState when it runs, not when it is created, so after a re-fetch it
        // uses the rebuilt state.
        Runnable navigateRunnable = () -> CertificationHubNavigator.navigate(getCurrentActivity(), item, mNavState);

        // 如果已有解密数据，直接跳转
        if (!DataUtils.isNullString(mDecryptPhone) && !DataUtils.isNullString(mDecryptIdCard)) {
            navigateRunnable.run();
            return;
        }

        // 需要重新获取并解密
        showLoading();
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getCurrentActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                UserInfoDataBean userInfoDataBean = GsonUtils.format(data, UserInfoDataBean.class);
                if (userInfoDataBean != null && userInfoDataBean.getData() != null) {
                    mUserData = userInfoDataBean.getData();
                    mNavState = CertificationHubNavigator.buildNavState(mUserData);
                    mNavState.signatureHandleState = mUserData.getSignatureHandleState();

                    // The ID number is decrypted inside the phone callback, so navigation waits
                    // until both values are stored on the fields and on the nav state.
                    HomeUtils.encryptOrDecryptData(
                            getContext(), mUserData.getEncrytionDriverPhone(), false,
                            decryptPhone -> {
                                mDecryptPhone = decryptPhone;
                                mNavState.decryptPhone = decryptPhone;

                                HomeUtils.encryptOrDecryptData(
                                        getContext(), mUserData.getEncrytionDriverIdNumber(), false,
                                        decryptIdCard -> {
                                            dismissLoading();
                                            mDecryptIdCard = decryptIdCard;
                                            mNavState.decryptIdCard = decryptIdCard;
                                            navigateRunnable.run();
                                        });
                            });
                } else {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "用户信息获取失败");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }
}
