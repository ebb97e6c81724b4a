/*
 * Runs the driver app's workbench tab: a banner, a grid of tool entries with red-dot badges,
 * credit and registration-day figures, and a service hotline. Each resume hook checks
 * LoginBrowseGuard first. Guests get placeholder text and zeroed badges through
 * clearGuestWorkbenchState, and logged-in users trigger the abnormal-order badge sync, an
 * order-count request for the invoice badge and a user-info request. getFirstData fills the credit
 * views from that response, or from the cached UserInfoData when it fails, and runs the status
 * setters, which store certification codes in fields and set the matching badges. The tool click
 * handler in initFunctionList later reads those fields and the decrypted ID card, name and phone
 * to pick a page, or posts ChangeMainTabEvent to switch tabs.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.activity.AbnormalOrderListActivity;
import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.CertificationShowActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationShowActivity;
import com.weltedor.driver_new_android.authentication.activity.MineCarListActivity;
import com.weltedor.driver_new_android.authentication.activity.ShowBusinessInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadBusinessCertificateInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadBusinessLicenseInfoActivity;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.adapter.WorkbenchToolsListAdapter;
import com.weltedor.driver_new_android.home.banner.BannerImageLoader;
import com.weltedor.driver_new_android.home.banner.LoadBannerData;
import com.weltedor.driver_new_android.home.banner.OnBannerListenerImpl;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.constant.WorkbenchConstantConfig;
import com.weltedor.driver_new_android.home.dialog.ChooseOilTypeDialog;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.activity.DriverDeliveryCodeActivity;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.user.activity.ShowSignatureHandleActivity;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.ChangeMainTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.DriverBottomTabBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台首页 Fragment
 */
public class WorkbenchFragment extends BaseFragment<MainActivity> {

    /**
     * Bundle key read in updateData to get the abnormal-order count carried by a type-1017
     * RefreshDataEvent.
     */
    public static final String KEY_BADGE_NUM = "badgeNum";
    public static final String KEY_TOOLS_ID = "toolsId";

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    private OkHttpClient mOkHttpClient;

    /**
     * Dot beside the message icon, shown or hidden on each type-1004 event according to
     * MainActivity.isHasUnreadMes().
     */
    private ShapeView mViUnreadMessageRedDot;

    private Banner mBannerWorkbenchHomeHeader;
    private RecyclerView mRvWorkbenchToolsList;
    private TextView mTvDaysNum, mTvEvaluateScore,
            mTvEvaluateLevel, mTvDescribe;
    private TextView mTvServicePhoneInfo;

    /**
     * Created in initFunctionList. Every badge path checks it for null and does nothing while it
     * is unset, so badge updates that run before initData are dropped rather than queued.
     */
    private WorkbenchToolsListAdapter mAdapter;

    /**
     * Codes read by the tool click handler. mCertificateStatus 0 forces first-time real-name
     * upload before most tools, 2 clears its badge, and 4 is written here when an approved
     * certificate's end date falls inside the warning window. mSignatureHandleState keeps the raw
     * server value.
     */
    private int mCertificateStatus, mDrivingCertificateStatus, mSignatureHandleState;
    /**
     * mBusinessCertificateAuth and mDriverLicenseAuth follow the same 2 and 4 convention.
     * mDriverCertificateState pairs with mDrivingCertificateStatus, and only the pair 2 and 1
     * opens the read-only driver certification page.
     */
    private int mBusinessCertificateAuth, mDriverLicenseAuth,
            mDriverCertificateState;
    /**
     * Written by the decryption callbacks in getFirstData. The signature tool needs the phone and
     * both business tools need the ID card; an empty value opens a retry dialog that runs
     * getFirstData again.
     */
    private String mDecryptIdCard, mDecryptUserName, mDecryptPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView() {
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        mBannerWorkbenchHomeHeader = findViewById(R.id.banner_workbench_home_header);
        mRvWorkbenchToolsList = findViewById(R.id.rv_workbench_tools_list);
        mTvDaysNum = findViewById(R.id.tv_days_num);
        mTvEvaluateScore = findViewById(R.id.tv_evaluate_score);
        mTvEvaluateLevel = findViewById(R.id.tv_evaluate_level);
        mTvDescribe = findViewById(R.id.tv_describe);
        mTvServicePhoneInfo = findViewById(R.id.tv_service_phone_info);
        // When requireLogin returns false the click is dropped, so MessageHomeActivity only opens
        // once it returns true.
        setOnClickListener(v -> {
            if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            startActivity(MessageHomeActivity.class);
        }, R.id.iv_jump_message_home);
        DriverBottomTabBarLayout.applyListBottomInset(findViewById(R.id.srl_refresh_layout));
    }

    @Override
    protected void initData() {
        // 初始化 Banner
        initBanner();
        // 初始化功能列表
        initFunctionList();
        // 初始化服务电话
        if (mTvServicePhoneInfo != null) {
            // Set once during initData; the resume hooks never change it.
            mTvServicePhoneInfo.setText("24小时客服热线: 400-0000000转0");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play starts here and stops in onStop, so the banner only scrolls while the fragment
        // is started.
        if (mBannerWorkbenchHomeHeader != null) {
            mBannerWorkbenchHomeHeader.startAutoPlay();
        }
    }

    @Override
    protected void onActivityResume() {
        // Guests are reset and return before any personal request. Otherwise the abnormal-order
        // count is refreshed through MainActivity, the count MainActivity holds is applied, and
        // the invoice badge and user info are requested again on every call.
        if (LoginBrowseGuard.isGuest(getContext())) {
            clearGuestWorkbenchState();
            return;
        }
        MainActivity tMainActivity = getAttachActivity();
        if (tMainActivity != null) {
            tMainActivity.getAbnormalOrder();
        }
        applyAbnormalOrderBadge();
        fetchInvoiceApplyBadge();
        getFirstData();
    }

    @Override
    protected void onFragmentResume(boolean first) {
        if (LoginBrowseGuard.isGuest(getContext())) {
            clearGuestWorkbenchState();
            return;
        }
        // Unlike onActivityResume, MainActivity.getAbnormalOrder runs only on the first resume
        // here. The badge and user-info refreshes below run on every call.
        if (first) {
            MainActivity tMainActivity = getAttachActivity();
            if (tMainActivity != null) {
                tMainActivity.getAbnormalOrder();
            }
        }
        applyAbnormalOrderBadge();
        fetchInvoiceApplyBadge();
        getFirstData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerWorkbenchHomeHeader != null) {
            mBannerWorkbenchHomeHeader.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerWorkbenchHomeHeader != null) {
            mBannerWorkbenchHomeHeader.releaseBanner();
        }
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    @Override
    protected void setTitleBarImmersion() {
        // 设置状态栏背景
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    private void initBanner() {
        // With no banner view in the layout, LoadBannerData is not called at all.
        if (mBannerWorkbenchHomeHeader == null) return;
        LoadBannerData.get(getAttachActivity(), list -> {
            // The field is checked again inside the callback before the chained setup. start()
            // comes last, after the loader, images, animation, indicator and click listener are
            // set, and OnBannerListenerImpl receives the same list passed to setImages.
            if (mBannerWorkbenchHomeHeader == null) return;
            mBannerWorkbenchHomeHeader.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader())
                    .setImages(list)
                    .setBannerAnimation(Transformer.Default)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListenerImpl(getAttachActivity(), list))
                    .start();
        });
    }

    private void initFunctionList() {
        // The adapter reports a tool type. The handler applies the login gate first, then
        // dispatches on type, and most certification tools send the driver to first-time real-name
        // upload with a tip toast while mCertificateStatus is 0.
        mAdapter = new WorkbenchToolsListAdapter(type -> {
            // 7、9、10、11 游客可直接浏览，其余功能需先登录
            boolean mustLogin = type != WorkbenchConstantConfig.TOOLS_SEARCH_GOODS && type != WorkbenchConstantConfig.TOOLS_TAKE_ORDER && type != WorkbenchConstantConfig.TOOLS_COMPLETE_ORDER && type != WorkbenchConstantConfig.TOOLS_UPLOAD_WEIGHT_LIST;
            if (mustLogin && !LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            switch (type) {
                case WorkbenchConstantConfig.TOOLS_CERTIFICATE: //实名认证
                    // Example: an approved certificate close to expiry was rewritten to 4 by
                    // setCertificateStatus and opens update mode with the decrypted ID card. 3
                    // opens modify mode, 0 or 1 opens first upload, and any other code, including
                    // 2, opens the read-only page.
                    if (mCertificateStatus == 4) {
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_UPDATE_UPLOAD, mDecryptIdCard);
                    } else if (mCertificateStatus == 3) {
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_MODIFY_UPLOAD, mDecryptIdCard);
                    } else if (mCertificateStatus == 0 || mCertificateStatus == 1) {
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                    } else {
                        startActivity(CertificationShowActivity.class);
                    }
                    break;
                case WorkbenchConstantConfig.TOOLS_SIGNATURE_HANDLE_STATE: //签章
                    // With no decrypted phone the signing pages cannot be started. The dialog's
                    // confirm button reruns getFirstData to fetch and decrypt the user info again.
                    if (DataUtils.isNullString(mDecryptPhone)) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("个人信息数据处理失败，请重试")
                                .setConfirmBtnText("重新加载")
                                .setListener(() -> {
                                    getFirstData();
                                })
                                .show();
                        return;
                    }
                    if (mCertificateStatus == 0) {
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                        return;
                    }
                    // Only state 0 opens the signing page. Every other state, including 2, shows
                    // the existing signature.
                    if (mSignatureHandleState == 0) {
                        SignPageActivity.start(getAttachActivity(), mDecryptPhone);
                    } else {
                        ShowSignatureHandleActivity.start(getAttachActivity(), mDecryptPhone);
                    }
                    break;
                case WorkbenchConstantConfig.TOOLS_DRIVING_CERTIFICATE: //司机认证
                    if (mCertificateStatus == 0) {
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                        return;
                    }
                    // Only an approved licence (2) together with an approved certificate (1) opens
                    // the read-only page. A 4 written by setDriverCertificateStatus for a document
                    // close to expiry falls through to the editable page.
                    if (mDrivingCertificateStatus == 2 && mDriverCertificateState == 1) {
                        DriverCertificationShowActivity.showPage(getActivity(),
                                mDrivingCertificateStatus, mDriverCertificateState, mDecryptIdCard);
                    } else {
                        DriverCertificationActivity.showPage(getActivity(),
                                mDrivingCertificateStatus, mDriverCertificateState, mDecryptIdCard);
                    }
                    break;
                case WorkbenchConstantConfig.TOOLS_VEHICLE_MANAGES: //车辆认证
                    if (mCertificateStatus == 0) {
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                        return;
                    }
                    MineCarListActivity.start(getAttachActivity());
                    break;
                case WorkbenchConstantConfig.TOOLS_BUSINESS_CERTIFICATE: //工商认证
                    // Same retry dialog as the signature tool, but it checks the ID card, which
                    // every page reached from this branch receives.
                    if (DataUtils.isNullString(mDecryptIdCard)) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("个人信息数据处理失败，请重试")
                                .setConfirmBtnText("重新加载")
                                .setListener(() -> {
                                    getFirstData();
                                })
                                .show();
                        return;
                    }
                    if (mCertificateStatus == 0) {
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                    } else {
                        // 4 (approved but near expiry) opens edit upload, 2 shows the stored info
                        // with index 0, and any other code starts a fresh upload.
                        if (mBusinessCertificateAuth == 4) {
                            UploadBusinessCertificateInfoActivity.start(getAttachActivity(),
                                    mDecryptIdCard, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
                        } else if (mBusinessCertificateAuth == 2) {
                            ShowBusinessInfoActivity.start(getAttachActivity(), mDecryptIdCard, 0);
                        } else {
                            UploadBusinessCertificateInfoActivity.start(getAttachActivity(),
                                    mDecryptIdCard, UploadBusinessCertificateInfoActivity.MODE_UPLOAD);
                        }
                    }
                    break;
                case WorkbenchConstantConfig.TOOLS_BUSINESS_LICENSE: //营业执照
                    if (DataUtils.isNullString(mDecryptIdCard)) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("个人信息数据处理失败，请重试")
                                .setConfirmBtnText("重新加载")
                                .setListener(() -> {
                                    getFirstData();
                                })
                                .show();
                        return;
                    }
                    if (mCertificateStatus == 0) {
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(), CertificationActivity.MODE_FIRST_UPLOAD);
                    } else {
                        // Mirrors the business-certificate branch with mDriverLicenseAuth and
                        // index 1 for ShowBusinessInfoActivity.
                        if (mDriverLicenseAuth == 4) {
                            UploadBusinessLicenseInfoActivity.start(getAttachActivity(),
                                    mDecryptIdCard, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
                        } else if (mDriverLicenseAuth == 2) {
                            ShowBusinessInfoActivity.start(getAttachActivity(), mDecryptIdCard, 1);
                        } else {
                            UploadBusinessLicenseInfoActivity.start(getAttachActivity(),
                                    mDecryptIdCard, UploadBusinessCertificateInfoActivity.MODE_UPLOAD);
                        }
                    }
                    break;
                case WorkbenchConstantConfig.TOOLS_SEARCH_GOODS: //货源大厅
                    // Posts a ChangeMainTabEvent naming HallOfSupplyFragment instead of starting
                    // an activity.
                    EventBus.getDefault().post(new ChangeMainTabEvent(HallOfSupplyFragment.class));
                    break;
                case WorkbenchConstantConfig.TOOLS_SCAN_CODE: //扫码
                    HomeUtils.jumpScanQrCodePage(getAttachActivity(), true);
                    break;
                case WorkbenchConstantConfig.TOOLS_TAKE_ORDER:
                case WorkbenchConstantConfig.TOOLS_COMPLETE_ORDER:
                case WorkbenchConstantConfig.TOOLS_UPLOAD_WEIGHT_LIST:
                    // All three order tools post the same WaybillFragment tab change with "page"
                    // 0. The invoice tool below uses page 3.
                    Bundle tabBundle = new Bundle();
                    tabBundle.putInt("page", 0);
                    EventBus.getDefault().post(new ChangeMainTabEvent(WaybillFragment.class, tabBundle));
                    break;
                case WorkbenchConstantConfig.TOOLS_DRIVER_DELIVERY://司机交付码
                    startActivity(DriverDeliveryCodeActivity.class);
                    break;
                case WorkbenchConstantConfig.TOOLS_WATERMARK_CAMERA://水印相机
                    WatermarkCameraActivity.start(getAttachActivity());
                    break;
                case WorkbenchConstantConfig.TOOLS_ABNORMAL_ORDER://异常订单
                    startActivity(AbnormalOrderListActivity.class);
                    break;
                case WorkbenchConstantConfig.TOOLS_DRIVER_OLD_CAR://商城选车
                    // Passes the decrypted name and phone as the fields hold them when the click
                    // happens. Unlike the signature and business tools, this branch has no
                    // empty-value check.
                    WebActivity.start(getAttachActivity(),
                            H5UrlConfig.getShopUsedCarHostPage(mDecryptUserName, mDecryptPhone),
                            "", false);
                    break;
                case WorkbenchConstantConfig.TOOLS_DRIVER_GAS_OIL://油品类型选择
                    new ChooseOilTypeDialog.Builder(getAttachActivity())
                            .show();
                    break;
                case WorkbenchConstantConfig.TOOLS_COMMON_QUESTIONS://常见问题
                    HomeUtils.jumpQuestionPage(getAttachActivity());
                    break;
                case WorkbenchConstantConfig.TOOLS_INVOICE_APPLY://开票申请
                    Bundle applyBundle = new Bundle();
                    applyBundle.putInt("page", 3);
                    EventBus.getDefault().post(new ChangeMainTabEvent(WaybillFragment.class, applyBundle));
                    break;
                default:
            }
        });
        if (mRvWorkbenchToolsList != null) {
            mRvWorkbenchToolsList.setAdapter(mAdapter);
        }
        // At first setup a guest gets every badge zeroed, and a logged-in user gets the
        // abnormal-order count MainActivity already holds.
        if (LoginBrowseGuard.isGuest(getContext())) {
            clearGuestWorkbenchState();
        } else {
            applyAbnormalOrderBadge();
        }
    }

    /**
     * 同步异常订单角标到功能全览
     */
    private void applyAbnormalOrderBadge() {
        // Reads the count kept by MainActivity instead of requesting it, so the badge can only be
        // as fresh as that value.
        if (getAttachActivity() == null) {
            return;
        }
        if (LoginBrowseGuard.isGuest(getContext())) {
            updateAbnormalOrderBadge(0);
            return;
        }
        updateAbnormalOrderBadge(getAttachActivity().getAbnormalOrderBadgeNum());
    }

    /**
     * 更新异常订单角标
     *
     * @param badgeNum 异常订单数量
     */
    public void updateAbnormalOrderBadge(int badgeNum) {
        if (mAdapter == null) {
            return;
        }
        // The guest check is repeated here because this public method is also reached from
        // type-1017 events. An event that arrives while browsing as a guest still shows 0.
        int showBadgeNum = LoginBrowseGuard.isGuest(getContext()) ? 0 : badgeNum;
        mAdapter.updateBadgeNum(WorkbenchConstantConfig.TOOLS_ABNORMAL_ORDER, showBadgeNum);
    }

    /**
     * 用户可见时刷新开票申请角标（type=6）
     */
    private void fetchInvoiceApplyBadge() {
        // Without the adapter or the host activity, neither the guest reset nor the request
        // happens.
        if (mAdapter == null || getAttachActivity() == null) {
            return;
        }
        if (LoginBrowseGuard.isGuest(getContext())) {
            updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_INVOICE_APPLY, 0);
            return;
        }
        NetUtils.getInstance().startRequest(new OrderListCountRequest(getAttachActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is dropped if the fragment is no longer added or its view
                        // is gone, so the adapter is not touched after the view is destroyed.
                        if (!isAdded() || getView() == null || mAdapter == null) {
                            return;
                        }
                        List<OrderListCountDataBean.DataBean> countList =
                                GsonUtils.format(response, OrderListCountDataBean.class).getData();
                        // Takes num from the first entry whose type is 6 and stops there. A null
                        // list or no matching entry leaves the count at 0.
                        int invoiceApplyCount = 0;
                        if (countList != null) {
                            for (int i = 0; i < countList.size(); i++) {
                                OrderListCountDataBean.DataBean item = countList.get(i);
                                if (item.getType() == 6) {
                                    invoiceApplyCount = item.getNum();
                                    break;
                                }
                            }
                        }
                        // The invoice badge is a flag, not a count. A num of 5 becomes 1, and 0 or
                        // a negative num becomes 0.
                        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_INVOICE_APPLY, invoiceApplyCount > 0 ? 1 : 0);
                    }

                    @Override
                    public void onFailure(int errorType, String errorInfo) {
                        // A failed request clears the invoice dot instead of keeping its last
                        // value.
                        if (mAdapter != null) {
                            updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_INVOICE_APPLY, 0);
                        }
                    }
                });
    }

    /**
     * 游客：将功能全览与工作台角标恢复默认，不发起个人相关网络请求
     */
    private void clearGuestWorkbenchState() {
        // These are the codes the setters treat as needing no badge (2, plus driver state 1). The
        // text views get "-" placeholders and the description is hidden, all without any network
        // request.
        mCertificateStatus = 2;
        mDrivingCertificateStatus = 2;
        mDriverCertificateState = 1;
        mSignatureHandleState = 2;
        mBusinessCertificateAuth = 2;
        mDriverLicenseAuth = 2;
        if (mTvDaysNum != null) {
            mTvDaysNum.setText("-");
        }
        if (mTvEvaluateScore != null) {
            mTvEvaluateScore.setText("-");
        }
        if (mTvEvaluateLevel != null) {
            mTvEvaluateLevel.setText("-");
        }
        if (mTvDescribe != null) {
            mTvDescribe.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            return;
        }
        // Zeroes each of the eight tool badges this class ever sets, including the abnormal-order
        // and invoice ones.
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_CERTIFICATE, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_SIGNATURE_HANDLE_STATE, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_DRIVING_CERTIFICATE, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_VEHICLE_MANAGES, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_BUSINESS_CERTIFICATE, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_BUSINESS_LICENSE, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_ABNORMAL_ORDER, 0);
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_INVOICE_APPLY, 0);
    }

    /**
     * A guest returns right after the reset, so no user-info request is made.
     */
    private void getFirstData() {
        if (LoginBrowseGuard.isGuest(getContext())) {
            clearGuestWorkbenchState();
            return;
        }
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Same detach guard as the invoice request. Later view writes assume the
                        // text views were found in initView.
                        if (!isAdded() || getView() == null) return;
                        UserInfoDataBean.DataBean dataBean =
                                GsonUtils.format(response, UserInfoDataBean.class).getData();
                        // A response without data leaves all views and status fields as they were.
                        if (dataBean == null) return;
                        // 解密
                        HomeUtils.encryptOrDecryptData(getContext(),
                                dataBean.getEncrytionDriverIdNumber(), false, iDCard -> {
                                    mDecryptIdCard = iDCard;
                                });
                        HomeUtils.encryptOrDecryptData(getContext(),
                                dataBean.getEncrytionDriverName(), false, userName -> {
                                    mDecryptUserName = userName;
                                });
                        HomeUtils.encryptOrDecryptData(getContext(),
                                dataBean.getEncrytionDriverPhone(), false, phone -> {
                                    mDecryptPhone = phone;
                                });
                        mTvDaysNum.setText(dataBean.getRegisterDays());
                        // A null or empty getDriverCredit() is read as 0. Any other value must be
                        // a numeric string, because Double.parseDouble throws on non-numeric text
                        // and nothing catches it.
                        double creditLevel = DataUtils.isNullString(dataBean.getDriverCredit())
                                ? 0 : Double.parseDouble(dataBean.getDriverCredit());
                        // A credit of 0, which includes a missing value, shows "-" for score and
                        // level. The description below is still made visible.
                        if (creditLevel == 0) {
                            mTvEvaluateScore.setText("-");
                            mTvEvaluateLevel.setText("-");
                        } else {
                            mTvEvaluateScore.setText(dataBean.getDriverCredit());
                            mTvEvaluateLevel.setText(dataBean.getDriverCreditLevel());
                        }
                        mTvDescribe.setVisibility(View.VISIBLE);
                        // Example: a credit of 75 shows the guidance text, 80 or more shows the
                        // praise text, and 0 counts as below 80.
                        if (creditLevel < 80) {
                            mTvDescribe.setText(" 保证在正确装卸车地点接单、送达;\n 保持运输期间车辆北斗设备正常运转;\n 保持货物完好率,减少货主差评。");
                        } else {
                            mTvDescribe.setText(" 您的信用评分良好!\n 能够保证每一趟货物运输准时送达,\n 同时也保证了货物完好率!");
                        }

                        // Warning window for every expiry check below. The server supplies it
                        // here, and the failure path uses a fixed 90.
                        int lastNum = dataBean.getDateSystemSetting();

                        // When getIdIsLong() or getJsIsLong() is above 0, an empty string is
                        // passed in place of the real end date.
                        setCertificateStatus(dataBean.getDriverRealnameAuth(),
                                dataBean.getIdIsLong() > 0 ? "" : dataBean.getIdEndDate(), lastNum);
                        setDriverCertificateStatus(dataBean.getDriverJiashizhengAuth(),
                                dataBean.getDriverCertificateState(),
                                dataBean.getJsIsLong() > 0 ? "" : dataBean.getJsEndDate(),
                                dataBean.getDriverCertificateEnddate(), lastNum);
                        // Role-specific checks follow. For other roles the business fields keep
                        // their earlier values and their badges are not touched.
                        setSignatureHandleStatus(dataBean.getSignatureHandleState());
                        // 角色类型为 3 时才更新工商认证与营业执照状态
                        if (dataBean.getRoleType() == 3) {
                            setBusinessCertificateStatus(dataBean.getBusinessCertificateAuth(),
                                    dataBean.getBusinessCertificateEndDate(), lastNum);
                            setDriverLicenseStatus(dataBean.getDriverLicenseAuth(),
                                    dataBean.getDriverLicenseEndDate(), lastNum);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, String errorInfo) {
                        // Same rendering as the success path, but fed from the local UserInfoData
                        // cache. The ID, name and phone fields are not refreshed here.
                        if (!isAdded() || getView() == null) return;
                        //请求失败时使用本地缓存的用户信息
                        mTvDaysNum.setText(UserInfoData.getRegisterDays());
                        double creditLevel =
                                Double.parseDouble(UserInfoData.getDriverCredit());
                        if (creditLevel == 0) {
                            mTvEvaluateScore.setText("-");
                            mTvEvaluateLevel.setText("-");
                        } else {
                            mTvEvaluateScore.setText(UserInfoData.getDriverCredit());
                            mTvEvaluateLevel.setText(UserInfoData.getCreditLevel());
                        }
                        mTvDescribe.setVisibility(View.VISIBLE);
                        if (creditLevel < 80) {
                            mTvDescribe.setText(" 保证在正确装卸车地点接单、送达;\n 保持运输期间车辆北斗设备正常运转;\n 保持货物完好率,减少货主差评。");
                        } else {
                            mTvDescribe.setText(" 您的信用评分良好!\n 能够保证每一趟货物运输准时送达,\n 同时也保证了货物完好率!");
                        }

                        // Fixed window used because the server setting is unavailable without a
                        // response.
                        int lastNum = 90;

                        // Long-term flags are booleans in the cache. true swaps in an empty end
                        // date, as the numeric > 0 test does on the success path.
                        setCertificateStatus(UserInfoData.getRealNameAuth(),
                                UserInfoData.getIdIsLong() ? "" : UserInfoData.getIdEndDate(),
                                lastNum);
                        setDriverCertificateStatus(UserInfoData.getDriverCertificationAuth(),
                                UserInfoData.getDriverCertificationState(),
                                UserInfoData.getJsIsLong() ? "" : UserInfoData.getJsEndDate(),
                                UserInfoData.getDriverCertificateEndDate(), lastNum);
                        setSignatureHandleStatus(UserInfoData.getSignatureHandleState());
                        // 角色类型为 3 时才更新工商认证与营业执照状态
                        if (UserInfoData.getUserRoleType() == UserRoleType.BUSINESS) {
                            setBusinessCertificateStatus(UserInfoData.getBusinessCertificateAuth(),
                                    UserInfoData.getBusinessCertificateEndDate(), lastNum);
                            setDriverLicenseStatus(UserInfoData.getDriverLicenseAuth(),
                                    UserInfoData.getDriverLicenseEndDate(), lastNum);

                        }
                    }
                });
    }

    //实名认证
    private void setCertificateStatus(int status, String endDate, int lastNum) {
        // isEnd needs a non-zero status, a non-empty end date and a differenceDaysHighPrecision
        // result no greater than lastNum. Only status 2 is then promoted to 4. Example: status 2,
        // result 30, lastNum 90 gives 4 and badge 1, while a result of 120 keeps 2 and badge 0.
        // Codes 0, 1 and 3 always show the badge.
        boolean isEnd = status != 0 && !DataUtils.isNullString(endDate) && OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(endDate)) <= lastNum;
        if (status == 2 && isEnd) {
            //即将过期
            status = 4;
        }
        mCertificateStatus = status;
        int num = status == 2 ? 0 : 1;
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_CERTIFICATE, num);
    }

    //司机认证
    private void setDriverCertificateStatus(int status, int status1, String endDate, String endDate1, int lastNum) {
        // Unlike the other setters, this one sets no badge. It stores both codes, then promotes
        // each to 4 on its own.
        mDrivingCertificateStatus = status;
        mDriverCertificateState = status1;
        // The licence counts as approved at 2, and the certificate below at 1. Each is compared
        // with its own end date against the same window.
        boolean isEnd = status == 2 && !DataUtils.isNullString(endDate) && OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(endDate)) <= lastNum;
        if (isEnd) {
            //即将过期
            mDrivingCertificateStatus = 4;
        }
        boolean isEnd1 = status1 == 1 && !DataUtils.isNullString(endDate1) && OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(endDate1)) <= lastNum;
        if (isEnd1) {
            //即将过期
            mDriverCertificateState = 4;
        }
    }

    //更新小红点状态
    private void updateToolsBadgeNum(int toolsId, int status) {
        // The value becomes the tool's badge number. Callers pass 0 or 1, except
        // updateAbnormalOrderBadge, which passes the actual count.
        if (mAdapter != null) {
            mAdapter.updateBadgeNum(toolsId, status);
        }
    }

    //工商认证
    private void setBusinessCertificateStatus(int status, String endDate, int lastNum) {
        // Same rule as setCertificateStatus: only an approved code 2 inside the window becomes 4,
        // and every code except 2 shows the business-certificate dot.
        boolean isEnd = status != 0 && !DataUtils.isNullString(endDate) && OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(endDate)) <= lastNum;
        if (status == 2 && isEnd) {
            //即将过期
            status = 4;
        }
        mBusinessCertificateAuth = status;
        int num = status == 2 ? 0 : 1;
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_BUSINESS_CERTIFICATE, num);
    }

    private void setDriverLicenseStatus(int status, String endDate, int lastNum) {
        // Same rule as the other setters, except that an end date equal to "长期" is excluded before
        // any date conversion is attempted.
        boolean isEnd = status != 0 && !DataUtils.isNullString(endDate) && !"长期".equals(endDate) && OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(endDate)) <= lastNum;
        if (status == 2 && isEnd) {
            //即将过期
            status = 4;
        }
        mDriverLicenseAuth = status;
        int num = status == 2 ? 0 : 1;
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_BUSINESS_LICENSE, num);
    }

    private void setSignatureHandleStatus(int status) {
        mSignatureHandleState = status;
        // Any state other than 2 shows the dot, while the click handler only treats 0 differently.
        updateToolsBadgeNum(WorkbenchConstantConfig.TOOLS_SIGNATURE_HANDLE_STATE, status == 2 ? 0 : 1);
    }

    /**
     * Delivered on the main thread, so the view changes here run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void updateData(RefreshDataEvent event) {
        int type = event.getEventType();
        // Type 1004 only syncs the message dot with MainActivity's unread flag. It returns early,
        // so the 1017 branch is never reached for it.
        if (type == 1004) {//新消息事件
            if (mViUnreadMessageRedDot != null
                    && getAttachActivity() != null) {
                mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);
            }
            return;
        }
        if (type == 1017) {
            if (mAdapter == null) {
                return;
            }
            Bundle bundle = event.getBundle();
            // If the key is absent, Bundle.getInt returns 0, which clears the abnormal-order
            // badge.
            int badgeNum = bundle.getInt(KEY_BADGE_NUM);
            updateAbnormalOrderBadge(badgeNum);
        }
    }


}
