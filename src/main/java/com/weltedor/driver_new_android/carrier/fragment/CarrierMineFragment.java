/*
 * Shows the carrier user's "mine" page: profile fields cached in UserInfoData fill the header, the
 * wallet balance is masked each time the page resumes, and header clicks and service-tool taps
 * open other screens. Changing the avatar runs as a chain: an option dialog, then the picture
 * picker, then an OSS upload, then submitUserHead, which updates the view and the cache. Binding
 * or unbinding WeChat runs as a confirmation dialog followed by an SSO request. On success that
 * flow updates the cached bind status and posts an UPDATE_USER_INFO event, which updateData
 * receives to re-read the profile. initView must run before initData and onResume, because both
 * use the view fields it fills.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.MineCarListActivity;
import com.weltedor.driver_new_android.carrier.activity.CarrierInputManagementActivity;
import com.weltedor.driver_new_android.carrier.activity.CarsInMapActivity;
import com.weltedor.driver_new_android.coupon.activity.CouponListActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.adapter.ServiceToolsListAdapter;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.activity.SettingActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.request.GetUpdateAppInfoRequest;
import com.weltedor.driver_new_android.user.activity.ResetPasswordActivity;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.driver_new_android.user.request.UploadUserHeadRequest;
import com.weltedor.driver_new_android.user.sso.SsoBindWeChat;
import com.weltedor.driver_new_android.user.sso.SsoUnbindWeChat;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.driver_new_android.waybill.activity.HistoryWaybillListActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.UpdateUtils;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.umeng.UmLogin;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 承运人端的【我的】页面。
 */
public class CarrierMineFragment extends BaseFragment<MainActivity> implements ServiceToolsListAdapter.OnToolsItemClickListener {

    /* 查看头像 */
    private static final int MODE_SHOW_HEAD_PIC = 14000;
    /* 上传 && 更改头像 */
    private static final int MODE_UPLOAD_HEAD_PIC = 14001;

    /**
     * View references filled by initView; they stay null until then, so every method that touches
     * them relies on initView having run first.
     */
    private ShapeView mViUnreadMessageRedDot;
    private ShapeImageView mIvUserHead;
    private TextView mTvUserName, mTvUserPhone;
    private ImageView mIvBindWeChatStatus;
    private TextView mTvCarrierName;
    private DrawableTextView mTvMoneyShow;
    private TextView mTvPurseMoney;
    private RecyclerView mRvServiceToolsList;
    private TextView mTvAppVersionInfo;

    /**
     * True while the balance is revealed; onResume sets it back to false, and the ll_money_show
     * click flips it.
     */
    private boolean mShowMoneyStatus;

    /**
     * Current avatar URL, read from the cache in getUserInfo and replaced after a successful
     * upload; whether it is empty decides which options the avatar dialog offers.
     */
    private String mUserHead;
    /**
     * Created in initData; updateData calls notifyDataSetChanged on it, so it must exist before an
     * UPDATE_USER_INFO event is handled.
     */
    private ServiceToolsListAdapter mAdapter;

    public static CarrierMineFragment newInstance() {
        return new CarrierMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_mine;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        // Ties the placeholder view vi_status_bar to the status bar so the page content starts
        // below it.
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    protected void initView() {
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        mIvUserHead = findViewById(R.id.iv_user_head);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserPhone = findViewById(R.id.tv_user_phone);
        mIvBindWeChatStatus = findViewById(R.id.iv_bind_we_chat_status);
        mTvCarrierName = findViewById(R.id.tv_carrier_name);

        mTvMoneyShow = findViewById(R.id.tv_money_show);
        mTvPurseMoney = findViewById(R.id.tv_purse_money);

        mRvServiceToolsList = findViewById(R.id.rv_service_tools_list);

        mTvAppVersionInfo = findViewById(R.id.tv_app_version_info);

        // Registers onClick for these six ids only; onClick ignores any other id.
        setOnClickListener(R.id.iv_jump_settings, R.id.iv_jump_message_home, R.id.iv_user_head, R.id.iv_bind_we_chat_status, R.id.btn_show_money_bag, R.id.ll_money_show);
    }

    @Override
    protected void initData() {
        // Builds a two-line label, with the app name on the first line and the version name on the
        // second.
        mTvAppVersionInfo.setText(getString(R.string.app_name) + "\n" + AppToolsUtils.getAppVersionName(getContext()));

        // The tool list is built from the cached user type, and this fragment receives its taps
        // through onToolsItemClick.
        mAdapter = new ServiceToolsListAdapter(UserInfoData.getUserType(), this);
        mRvServiceToolsList.setAdapter(mAdapter);

        // Fills the header from cached data only; no network request is made here.
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Masking on every resume means a balance revealed before leaving the page is hidden again
        // on return.
        resetBalanceShowStatus();
    }

    private void resetBalanceShowStatus() {
        mShowMoneyStatus = false;
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // from its minimum size first; otherwise the icon would have zero size.
        Drawable rightDrawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_driver_money_eye_close);
        if (null != rightDrawable) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mTvMoneyShow.setCompoundDrawables(null, null, rightDrawable, null);
        }
        // Masked placeholder that matches the closed-eye icon; the same text is used when the user
        // hides the balance again.
        mTvPurseMoney.setText("****.**");
    }

    private void showBalanceInfo() {
        // Sets fixed text; no balance value is fetched or read here.
        mTvPurseMoney.setText("0.00");
    }

    /**
     * Re-reads every header field from UserInfoData, so calling it again after the cache changes
     * (as updateData does) refreshes the header.
     */
    private void getUserInfo() {
        mUserHead = UserInfoData.getUserHead();
        GlideUtils.glideShowCircleImage(mIvUserHead, mUserHead, R.mipmap.ic_default_shipper_circle);
        mTvUserName.setText(UserInfoData.getUserName(false));
        mTvUserPhone.setText(UserInfoData.getUserPhone());
        mTvCarrierName.setText(UserInfoData.getCarrierName());

        int weChatBindStatus = UserInfoData.getWeChatBindStatus();
        // Only status 1 counts as bound; any other value shows the unbound icon.
        mIvBindWeChatStatus.setImageResource(weChatBindStatus == 1 ? R.mipmap.ic_bind_we_chat_tag : R.mipmap.ic_unbind_we_chat_tag);
    }

    /**
     * Called with the OSS object path once the upload succeeds; on a successful response the full
     * URL is the host prefix plus that path, and it is shown and written to the cache so a later
     * getUserInfo shows the new avatar.
     */
    final void submitUserHead(String objectUrl) {
        NetUtils.getInstance().startRequest(new UploadUserHeadRequest(getActivity(), objectUrl), getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            mUserHead = "https://oss.example/" + objectUrl;
            GlideUtils.glideShowCircleImage(mIvUserHead, mUserHead, R.mipmap.ic_default_shipper_circle);

            UserInfoData.updateUserHead(mUserHead);
        });
    }

    private void startBindWeChat() {
        String formatTitle;
        String formatMes;
        String confirmBtnText;
        // The dialog wording is chosen from the status at the time of opening: 1 gives the unbind
        // texts, any other value gives the bind texts.
        int weChatBindStatus = UserInfoData.getWeChatBindStatus();
        if (weChatBindStatus == 1) {
            formatTitle = "解绑微信";
            formatMes = "继续此操作将会解除当前账号与微信账号的绑定关系，您将无法再使用当前微信号快速登录本账号，是否继续操作?";
            confirmBtnText = "确认解绑";
        } else {
            formatTitle = "绑定微信";
            formatMes = "进行此操作可将您的微信号与本应用当前登录的账号相关联，绑定完成后，您将能使用微信快速登录功能，是否继续操作?";
            confirmBtnText = "立即绑定";
        }

        new CommonDialog.Builder(getContext())
                .setTitle(formatTitle)
                .setContent(formatMes)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(confirmBtnText)
                .setListener(() -> {
                    // The status is read again when confirm is tapped instead of reusing the
                    // earlier value, so the action follows the cached status at that moment.
                    if (UserInfoData.getWeChatBindStatus() == 1) {
                        showLoading();
                        SsoUnbindWeChat.get(getContext(), new NetStatusCallBack<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                dismissLoading();
                                // The phone number is masked before it goes into the toast text.
                                String userPhone = OtherUtils.replacePhoneX(UserInfoData.getUserPhone());
                                // A server result of 0 means unbound; any other value is reported
                                // as failure and leaves the cached status unchanged.
                                if (data == 0) {
                                    ToastUtils.show(Mode.SUCCESS, String.format("账号 %s 解绑微信成功", userPhone));
                                    UserInfoData.updateWeChatBindStatus(0);

                                    // The event carries isUpdateMyFragment=true, so updateData
                                    // here re-reads the profile and the WeChat icon changes
                                    // through that round trip.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isUpdateMyFragment", true);
                                    RefreshDataEvent eventBusBean = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                                    EventBus.getDefault().post(eventBusBean);
                                } else {
                                    ToastUtils.show(Mode.ERROR, String.format("账号 %s 解绑微信失败", userPhone));
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                dismissLoading();
                                ToastUtils.show(Mode.ERROR, message);
                            }
                        });
                    } else {
                        bindWeChat();
                    }
                })
                .show();
    }

    private void bindWeChat() {
        // The bind request starts only after UmLogin returns a uuid from WeChat authorization; the
        // loading dialog appears at that point, not before.
        UmLogin.start(getAttachActivity(), uuid -> {
            showLoading();
            SsoBindWeChat.get(getContext(), uuid, new NetStatusCallBack<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    dismissLoading();
                    String userPhone = OtherUtils.replacePhoneX(UserInfoData.getUserPhone());
                    // A result of 1 means bound, which matches the status value that getUserInfo
                    // and startBindWeChat test.
                    if (data == 1) {
                        ToastUtils.show(Mode.SUCCESS, String.format("账号 %s 绑定微信成功", userPhone));
                        UserInfoData.updateWeChatBindStatus(1);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isUpdateMyFragment", true);
                        RefreshDataEvent eventBusBean = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                        EventBus.getDefault().post(eventBusBean);
                    } else {
                        ToastUtils.show(Mode.ERROR, String.format("账号 %s 绑定微信失败", userPhone));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, message);
                }
            });
        });
    }

    @Override
    public void updateData(RefreshDataEvent eventBusBean) {
        // Event types other than the two handled below are ignored.
        int eventType = eventBusBean.getEventType();
        if (eventType == EventConfig.UPDATE_USER_INFO) {
            // The header is refreshed only when the bundle flag is true and isLoading() also
            // returns true; the adapter is then redrawn with the same user type it was built with.
            if (eventBusBean.getBundle().getBoolean("isUpdateMyFragment") && isLoading()) {
                getUserInfo();
                mAdapter.notifyDataSetChanged();
            }
        } else if (eventType == 1004) {
            if (null != mViUnreadMessageRedDot && null != getAttachActivity()) {
                mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_jump_settings) {
            startActivity(SettingActivity.class);
        } else if (viewId == R.id.iv_jump_message_home) {
            // requireLogin returning false keeps the user on this page.
            if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            startActivity(MessageHomeActivity.class);
        } else if (viewId == R.id.iv_user_head) {
            // With an avatar present the dialog offers two entries, view and change; with none it
            // offers only upload. The MODE_ ids tell them apart in the listener.
            List<DefaultOptionDataBean> listData = new ArrayList<>();
            if (!DataUtils.isNullString(mUserHead)) {
                listData.add(new DefaultOptionDataBean(MODE_SHOW_HEAD_PIC, "查看头像"));
                listData.add(new DefaultOptionDataBean(MODE_UPLOAD_HEAD_PIC, "修改头像"));
            } else {
                listData.add(new DefaultOptionDataBean(MODE_UPLOAD_HEAD_PIC, "上传头像"));
            }

            new InfoOptionDialog.Builder<DefaultOptionDataBean>(getContext())
                    .setTitle("操作")
                    .setCancelText(R.string.str_cancel_text)
                    .setListData(listData)
                    .setOnItemSelectedClickListener((dialog, data) -> {
                        int infoId = data.getInfoId();
                        if (infoId == MODE_SHOW_HEAD_PIC) {
                            ShowImageUtils.showBigImageSimple(getAttachActivity(), "查看头像", mUserHead, false, false);
                        } else if (infoId == MODE_UPLOAD_HEAD_PIC) {
                            // Opens the picker for a single picture; the callback receives the
                            // chosen file path.
                            ShowSelectedPicUtils.startSelectedPic(getAttachActivity(), false, 1, selectedFilePath -> {
                                showLoading();
                                // Object path for the head picture, built with the "release"
                                // argument; the same path ends up in currentUrl passed to
                                // submitUserHead.
                                String objectUrl = OSSUrlConfig.createUserHeadPicPath("release");
                                OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), objectUrl, selectedFilePath, false, new OSSStatusCallBack() {
                                    @Override
                                    public void success(String currentUrl) {
                                        // Success work goes through post(), so dismissing the
                                        // loading dialog and starting submitUserHead run as a
                                        // later queued step and not directly inside the upload
                                        // callback.
                                        post(() -> {
                                            dismissLoading();
                                            submitUserHead(currentUrl);
                                        });
                                    }

                                    @Override
                                    public void error(String errorInfo) {
                                        post(() -> dismissLoading());
                                        // An empty or null error text is replaced by a generic
                                        // upload-failed message.
                                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(errorInfo) ? "头像上传失败，请稍后再试" : errorInfo);
                                    }
                                });
                            });
                        }
                    })
                    .show();
        } else if (viewId == R.id.iv_bind_we_chat_status) {
            startBindWeChat();
        } else if (viewId == R.id.btn_show_money_bag) {
            startActivity(MoneyBagActivity.class);
        } else if (viewId == R.id.ll_money_show) {
            // Toggles the display: when hidden, it shows the open-eye icon and calls
            // showBalanceInfo; when shown, it shows the closed-eye icon and the masked text again.
            Drawable rightDrawable = null;
            if (!mShowMoneyStatus) {
                mShowMoneyStatus = true;
                rightDrawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_driver_money_eye_open);
                mTvPurseMoney.setText("--");
                showBalanceInfo();
            } else {
                mShowMoneyStatus = false;
                rightDrawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_driver_money_eye_close);
                mTvPurseMoney.setText("****.**");
            }
            if (null != rightDrawable) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mTvMoneyShow.setCompoundDrawables(null, null, rightDrawable, null);
            }
        }
    }

    @Override
    public void onToolsItemClick(int type) {
        // Type codes come from ServiceToolsListAdapter; codes not listed fall to default and do
        // nothing.
        switch (type) {
            case 1 -> MineCarListActivity.start(getAttachActivity());
            case 6 -> HomeUtils.jumpAppLegalPage(getAttachActivity());
            case 15 -> WebActivity.start(getAttachActivity(), "https://admin.example/driverManual/driver-register-guide/index.html?v=202608102");
            case 19 -> CouponListActivity.start(getAttachActivity());
            case 5 -> {
                LogUtils.getInstance().showInfoLog("开始检查更新......");
                // The version check shows this fragment's loading dialog, and the callback below
                // supplies the OSS token request used for the download.
                UpdateUtils.getInstance().checkUpdate(new GetUpdateAppInfoRequest(getAttachActivity()), getLoadingDialog(), true, new UpdateUtils.UpdateStatusCallBack() {
                    @Override
                    public IRequest getOssTokenRequest() {
                        return new GetOssTokenRequest(getActivity());
                    }

                    @Override
                    public void dismissUpdateTips(boolean isForceUpdate, File currentDownloadApkFile) {
                    // The file is null when nothing was downloaded; install starts only when a
                    // file is present.
                    if (null != currentDownloadApkFile) {
                        HomeUtils.installApk(requireActivity(), currentDownloadApkFile);
                    }

                    // finish() is called only for a forced update; an optional update leaves the
                    // page open.
                    if (isForceUpdate) {
                        finish();
                    }
                    }
                });
            }
            // Types 12 and 13 both open the same dialog, and the cached bind status decides
            // whether it binds or unbinds.
            case 12 -> startBindWeChat();
            case 13 -> startBindWeChat();
            // Opens the password reset page with the cached phone number already filled in.
            case 10 -> ResetPasswordActivity.showPage(getAttachActivity(), UserInfoData.getUserPhone());
            case 11 ->
                    startActivity(HistoryWaybillListActivity.class);
            case 9 -> CarsInMapActivity.start(getActivity());
            case 8 ->
                    startActivity(CarrierInputManagementActivity.class);
            default -> {
            }
        }
    }
}
