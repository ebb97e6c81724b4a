/*
 * Shows the signed-in user's profile and account settings, and handles real-name and qualification
 * certification, WeChat binding and avatar changes. getUserInfo fetches the profile, caches it in
 * UserInfoData and copies identity data and status codes into fields. updateFunctionData then
 * rebuilds the function list from that response. The list click handler reads those fields to
 * choose which screen or dialog to open, so it depends on a fetch having completed. Each local
 * change (bind, unbind, avatar) updates UserInfoData and posts a RefreshDataEvent with
 * isUpdateMyFragment set to true, and updateData skips events carrying that flag. The avatar flow
 * runs from the option dialog to a permission request, the picture picker, an OSS upload and
 * finally the server submit.
 */
package com.weltedor.driver_new_android.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationShowActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.adapter.UserInfoFunctionListAdapter;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.bean.UserInfoFunctionListDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.user.request.UploadUserHeadRequest;
import com.weltedor.driver_new_android.user.sso.SsoBindWeChat;
import com.weltedor.driver_new_android.user.sso.SsoUnbindWeChat;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.activity.CertificationShowActivity;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmLogin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 用户信息和账户设置界面
public class UserInfoActivity
        extends BaseActivity {

    /**
     * These codes tag both function-list items (read with getMode) and avatar dialog options (read
     * with getInfoId), and the two switch statements dispatch on them, so every value must stay
     * distinct.
     */
    private static final int MODE_CERTIFICATE = 14000; // 实名认证
    private static final int MODE_DRIVING_CERTIFICATE = 14001; // 资格认证
    private static final int MODE_VEHICLE_MANAGES = 14002; // 车辆管理
    private static final int MODE_BIND_WE_CHAT = 14003; // 绑定微信
    private static final int MODE_MODIFY_PHONE_NUM = 14004; // 修改手机号码
    private static final int MODE_MODIFY_PWD = 14005; // 修改登录密码
    private static final int MODE_CANCEL_AN_ACCOUNT = 14006; // 申请注销账号
    private static final int MODE_PARTY_BUILDING = 14007; // 党建
    private static final int MODE_SHOW_HEAD_PIC = 14008; // 查看用户头像
    private static final int MODE_UPLOAD_HEAD_PIC = 14009; // 拍摄或选择一张照片作为头像

    /**
     * Identity fields are filled by getUserInfo from either the captain or the driver fields of
     * the response. They stay null until the first response arrives, and the certification screens
     * receive them as arguments.
     */
    private String mName;
    /**
     * The phone number is read inside the bind and unbind callbacks to build the masked number
     * shown in toasts, and it is also passed to the password reset page.
     */
    String mPhone;
    private String mIdCard;
    private String mIdFzJg;
    /**
     * Holds the ID start date and the end date joined by "-", with "长期" in place of the end date
     * for long-term IDs, for example "20200101-长期".
     */
    private String mIdValidityRange;
    private String mIdPic, mBackIdPic;

    /**
     * Filled from UserInfoData after each fetch and replaced after an upload. Whether it is empty
     * decides which avatar options onClick offers.
     */
    private String mUserHead;

    /**
     * This is the server's real-name code, except that setCertificateStatus turns a code of 2 into
     * 4 when the ID has expired or expires within 90 days.
     */
    private int mCertificateStatus;
    /**
     * This is the server's licence code, except that checkDrivingCertificateStatus turns a code of
     * 2 into 4 when the licence has expired or expires within 90 days.
     */
    private int mDrivingCertificateStatus;
    private int mDriverCertificateState;
    /**
     * A value of 1 means bound. It is set from getStart and overwritten only by a successful bind
     * (1) or unbind (0).
     */
    int mBindWeChatStatus;

    private ShapeImageView mIvUserHead;
    private TextView mTvNameInfo;
    private TextView mTvDays, mTvCount;

    /**
     * Built once in initView. onClick replaces its option list before every show.
     */
    private InfoOptionDialog<DefaultOptionDataBean> mUploadHeadPicTipsDialog;

    /**
     * Shared by initView, updateFunctionData and the WeChat callbacks. Its backing list is cleared
     * and refilled on every fetch.
     */
    UserInfoFunctionListAdapter mListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // ImmersionBar sizes this placeholder view to the status bar height, so the content starts
        // below the bar.
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mIvUserHead = findViewById(R.id.iv_user_head);
        mTvNameInfo = findViewById(R.id.tv_name_info);
        mTvDays = findViewById(R.id.tv_days);
        mTvCount = findViewById(R.id.tv_count);

        // The avatar image and its tag icon share one branch in onClick, so both open the same
        // option dialog.
        setOnClickListener(R.id.iv_back, R.id.iv_user_head, R.id.iv_user_head_tag);

        // 上传头像提示对话框
        mUploadHeadPicTipsDialog = new InfoOptionDialog.Builder<DefaultOptionDataBean>(getContext())
                .setDialogTitle("操作")
                .setCancelTextAndListener("取消", null)
                .setOnItemSelectedClickListener((position, itemData) -> {
                    // infoId is one of the two avatar codes that onClick puts into the option
                    // list. Any other id falls through and does nothing.
                    switch (itemData.getInfoId()) {
                        case MODE_SHOW_HEAD_PIC : {
                            // This option appears only when mUserHead is non-empty, so the viewer
                            // always receives a stored avatar address.
                            ShowBigPicActivity.start(getCurrentActivity(), "查看头像", mUserHead, false, false);
                            break;
                        }
                        case MODE_UPLOAD_HEAD_PIC: {
                            startUploadUserHead(); // 打开相册及相机
                            break;
                        }
                    }
                }).create();

        RecyclerView recyclerView = findViewById(R.id.rv_user_info_function_list);
        // The adapter is stored in the field in the same expression, so the later list rebuilds
        // and button updates act on the adapter this RecyclerView shows.
        recyclerView.setAdapter(mListAdapter = new UserInfoFunctionListAdapter());
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data. updateFunctionData rebuilds that data,
            // so the same position can map to a different mode after a refresh.
            UserInfoFunctionListDataBean itemData = mListAdapter.getData().get(position);
            switch (itemData.getMode()) {
                case MODE_CERTIFICATE: { // 实名认证
                    // Status 4 never comes from the server directly. It is set locally for an
                    // expired or soon-to-expire ID and opens certification in mode 1 with the
                    // current ID number.
                    if (mCertificateStatus == 4) { // 重新认证
                        CertificationActivity.start(getActivity(),
                                1,
                                mIdCard);
                    } else if (mCertificateStatus == 3) { // 已认证，未通过
                        // A rejected attempt reopens certification in mode 2, again passing the ID
                        // number.
                        CertificationActivity.start(getActivity(),
                                2,
                                mIdCard);
                    } else if (mCertificateStatus == 0 ||
                            mCertificateStatus == 1) { // 未认证或正在认证
                        // Statuses 0 and 1 open certification in mode 0 without an ID number.
                        CertificationActivity.start(getActivity(),
                                0);
                    } else { // 展示认证结果
                        // Every remaining status, including 2 with an ID valid for 90 days or
                        // more, shows the stored result using the fields from the last fetch.
                        CertificationShowActivity.start(getCurrentActivity(),
                                mIdPic, mBackIdPic, mName, mIdCard, mIdFzJg, mIdValidityRange);
                    }
                    break;
                }
                case MODE_DRIVING_CERTIFICATE: {  // 资格认证

                    // 先进行实名认证，再进行驾驶证认证
                    if (mCertificateStatus == 0) {
                        // Only status 0 blocks this path. Statuses 1, 3 and 4 continue to the
                        // licence screens.
                        ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                        CertificationActivity.start(getActivity(),
                                0);
                        return;
                    }

                    // The read-only result page opens only for a licence status of 2 with state 1.
                    // A licence within 90 days of expiry has status 4 here, so it goes to the edit
                    // page instead.
                    if (mDrivingCertificateStatus == 2 && mDriverCertificateState == 1) { // 查看驾驶证认证结果
                        startActivity(DriverCertificationShowActivity.class);
                    } else { // 驾驶证认证
                        // The edit page receives both licence codes and the ID number so it can
                        // choose its own mode.
                        DriverCertificationActivity.showPage(getActivity(),
                                mDrivingCertificateStatus, mDriverCertificateState, mIdCard);
                    }
                    break;
                }
                case MODE_VEHICLE_MANAGES: { // 车辆管理
                    // This entry exists only for the DRIVER user type, because only that branch of
                    // updateFunctionData adds it.
                    CarShowActivity.start(getCurrentActivity());
                    break;
                }
                case MODE_BIND_WE_CHAT: { // 绑定微信
                    String title;
                    String content;
                    String btnText;
                    // The dialog text reflects the status when the item is tapped. The confirm
                    // listener reads mBindWeChatStatus again when pressed to choose between unbind
                    // and bind.
                    if (mBindWeChatStatus == 1) {
                        title = "解绑微信";
                        content = "继续此操作将会解除当前账号与微信账号的绑定关系，您将无法再使用当前微信号快速登录本账号，是否继续操作?";
                        btnText = "确认解绑";
                    } else {
                        title = "绑定微信";
                        content = "进行此操作可将您的微信号与本应用当前登录的账号相关联，绑定完成后，您将能使用微信快速登录功能，是否继续操作?";
                        btnText = "立即绑定";
                    }
                    new CommonDialog.Builder(getContext())
                            .setTitle(title)
                            .setContent(content)
                            .setCancelBtnText(R.string.str_cancel_text)
                            .setConfirmBtnText(btnText)
                            .setListener(() -> {
                                if (mBindWeChatStatus == 1) { // 解绑微信
                                    showLoading();
                                    // For unbinding, a result code of 0 counts as success. Any
                                    // other code leaves the local state unchanged.
                                    SsoUnbindWeChat.get(getContext(), new NetStatusCallBack<Integer>() {
                                        @Override
                                        public void onSuccess(Integer code) {
                                            dismissLoading();
                                            // The phone number is masked before it goes into
                                            // either toast.
                                            String phoneNumber = OtherUtils.replacePhoneX(mPhone);
                                            if (code == 0) {
                                                // Resetting the field means the next tap offers
                                                // binding instead of unbinding.
                                                mBindWeChatStatus = 0;
                                                ToastUtils.show(Mode.SUCCESS, "账号 " + phoneNumber + " 解绑微信成功");

                                                // 更新用户信息
                                                UserInfoData.updateWeChatBindStatus(0);

                                                // 发送广播：更新我的界面
                                                Bundle bundle = new Bundle();
                                                // The flag is set to true so that this activity's
                                                // own updateData ignores the event and does not
                                                // fetch again.
                                                bundle.putBoolean("isUpdateMyFragment", true);
                                                RefreshDataEvent event = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                                                EventBus.getDefault().post(event);

                                                // 修改 UI
                                                mListAdapter.modifyBtnStatus(MODE_BIND_WE_CHAT, "未绑定");
                                            } else {
                                                // On a non-zero code the field, the cache and the
                                                // button text all keep their bound values.
                                                ToastUtils.show(Mode.ERROR, "账号 " + phoneNumber + " 解绑微信失败");
                                            }
                                        }
                                        @Override
                                        public void onFailure(int errorCode, String errorMsg) {
                                            // The loading dialog opened before the request is
                                            // closed on the failure path as well as on success.
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, errorMsg);
                                        }
                                    });
                                } else { // 绑定微信
                                    // Binding first needs WeChat authorisation, so it goes through
                                    // UmLogin before reaching the server.
                                    bindWeChat();
                                }
                            }).show();
                    break;
                }
                case MODE_MODIFY_PHONE_NUM: { // 修改手机号码
                    ModifyMobilePhoneNumberActivity.start(getCurrentActivity());
                    break;
                }
                case MODE_MODIFY_PWD: { // 修改登录密码
                    ResetPasswordActivity.showPage(getCurrentActivity(), mPhone);
                    break;
                }
                case MODE_CANCEL_AN_ACCOUNT: { // 申请注销账号
                    startActivity(CancelAccountActivity.class);
                    break;
                }
                case MODE_PARTY_BUILDING://党建
                    PartyBuildingH5PageActivity.start(getCurrentActivity(), null);
                    break;

            }
        });
    }

    @Override
    protected void initCreate(Bundle bundle) {
        // The first fetch shows the loading dialog. Refetches triggered by events pass false and
        // load silently.
        getUserInfo(true); // 请求用户信息
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The UmLogin resources tied to this context are released on destroy, after the base class
        // cleanup.
        UmLogin.release(getContext());
    }

    /// 请求用户信息接口
    private void getUserInfo(boolean isShowLoading) {
        // The loading dialog is passed only when isShowLoading is true. Otherwise null is passed
        // and no dialog is shown.
        NetUtils.getInstance()
                .startRequest(new GetUserInfoRequest(getActivity()),
                        isShowLoading ? getLoadingDialog() : null,
                        (json) -> {
                            // The response's data object is used directly. The cache, the event
                            // and the fields below all come from it.
                            UserInfoDataBean.DataBean dataBean = GsonUtils.format(json, UserInfoDataBean.class).getData();

                            // 更新用户信息
                            UserInfoData.updateUserInfo(dataBean);

                            // 发送广播：更新我的界面
                            Bundle bundle = new Bundle();
                            // The flag is set to true so that updateData does not answer this
                            // broadcast with another fetch.
                            bundle.putBoolean("isUpdateMyFragment", true);
                            RefreshDataEvent event = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                            EventBus.getDefault().post(event);

                            // Captain accounts read the captain fields and all other user types
                            // read the driver fields. Both branches share the ID date fields.
                            if (dataBean.getUserType() == UserType.CAPTAIN) {// 车队长
                                mName = dataBean.getCaptainName();
                                mPhone = dataBean.getCaptainPhone();
                                mIdCard = dataBean.getCaptainIdNumber();
                                mIdFzJg = dataBean.getCaptainIdFzjg();
                                StringBuilder builder = new StringBuilder();
                                builder.append(dataBean.getIdStartDate());
                                builder.append("-");
                                // When idIsLong is positive the end date is replaced by "长期".
                                // Otherwise it reads start, then "-", then end, such as
                                // "20200101-20300101".
                                if (dataBean.getIdIsLong() > 0) {
                                    builder.append("长期");
                                } else {
                                    builder.append(dataBean.getIdEndDate());
                                }
                                mIdValidityRange = builder.toString();

                                mIdPic = dataBean.getCaptainIdPic();
                                mBackIdPic = dataBean.getCaptainBackIdPic();
                            } else { // 司机
                                mName = dataBean.getDriverName();
                                mPhone = dataBean.getDriverPhone();
                                mIdCard = dataBean.getDriverIdNumber();
                                mIdFzJg = dataBean.getDriverIdFzjg();
                                StringBuilder builder = new StringBuilder();
                                builder.append(dataBean.getIdStartDate());
                                builder.append("-");
                                if (dataBean.getIdIsLong() > 0) {
                                    builder.append("长期");
                                } else {
                                    builder.append(dataBean.getIdEndDate());
                                }
                                mIdValidityRange = builder.toString();

                                mIdPic = dataBean.getDriverIdPic();
                                mBackIdPic = dataBean.getDriverBackIdPic();
                            }

                            // 显示用户头像和信息
                            mUserHead = UserInfoData.getUserHead();
                            // The avatar is read back from the cache just updated rather than from
                            // the response. The default circle image appears when it is empty.
                            GlideUtils.glideShowCircleImage(mIvUserHead, mUserHead, R.mipmap.ic_default_driver_circle);
                            // An empty name shows "未实名用户". The phone number follows after two
                            // spaces in either case.
                            mTvNameInfo.setText((DataUtils.isNullString(mName) ? "未实名用户" : mName) + "  " + mPhone);
                            mTvCount.setText(dataBean.getOrderCount());
                            mTvDays.setText(dataBean.getRegisterDays());

                            // 更新功能列表数据
                            updateFunctionData(dataBean);
                        });
    }

    // 更新功能列表数据
    @SuppressLint("NotifyDataSetChanged")
    private void updateFunctionData(UserInfoDataBean.DataBean dataBean) {
        // The list is cleared first so that a refetch does not duplicate entries. Items are added
        // in a fixed order: real-name, then licence and vehicles, then WeChat, party building,
        // phone, password and account cancellation.
        mListAdapter.getData().clear();
        // 显示用户身份信息、证件信息（实名认证和资格认证）
        if (dataBean.getUserType() == UserType.CAPTAIN) {
            // 实名认证
            String validEndDate = dataBean.getIdIsLong() > 0 ? "" : dataBean.getIdEndDate();
            // An empty end date tells setCertificateStatus that the ID never expires.
            setCertificateStatus(dataBean.getCaptainRealnameAuth(), validEndDate);
        } else {
            // 实名认证
            String validEndDate = dataBean.getIdIsLong() > 0 ? "" : dataBean.getIdEndDate();
            // This branch covers every non-captain type, but only DRIVER adds the licence and
            // vehicle entries.
            setCertificateStatus(dataBean.getDriverRealnameAuth(), validEndDate);

            // 资格认证（驾驶证认证）只有司机身份才有
            if (dataBean.getUserType() == UserType.DRIVER) {
                // 驾驶证认证
                String endDate = dataBean.getJsIsLong() > 0 ? "" : dataBean.getJsEndDate();
                setDriverCertificateStatus(dataBean.getDriverJiashizhengAuth(), dataBean.getDriverCertificateState(),
                        endDate);

                // 车辆管理
                mListAdapter.addData(new UserInfoFunctionListDataBean(MODE_VEHICLE_MANAGES,
                        R.mipmap.ic_fr_my_vehicle_management_tag, "车辆管理"));
            }
        }

        // 绑定微信
        setBindWeChatStatus(dataBean.getStart());

        // 红运党建 -- 只有司机身份才能使用
        if (UserInfoData.getUserType() == UserType.DRIVER){
            // These entries go straight into the backing list rather than through addData, so they
            // become visible only through the notifyDataSetChanged call at the end.
            mListAdapter.getData().add(new UserInfoFunctionListDataBean(MODE_PARTY_BUILDING, R.mipmap.ic_mode_party_member_tag
                    , "红运党建"));
        }

        // 修改手机号码
        mListAdapter.getData().add(new UserInfoFunctionListDataBean(MODE_MODIFY_PHONE_NUM, R.mipmap.ic_change_phone_num, "修改手机号"));

        // 修改登录密码
        mListAdapter.getData().add(new UserInfoFunctionListDataBean(MODE_MODIFY_PWD, R.mipmap.ic_mode_modify_pwd_tag, "修改登录密码"));

        // 申请注销账号
        mListAdapter.getData().add(new UserInfoFunctionListDataBean(MODE_CANCEL_AN_ACCOUNT, R.mipmap.ic_mode_cancel_an_account_tag, "申请注销账号"));

        // A full refresh is needed because several items were added to the backing list without
        // notifying the adapter.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the real-name code to button text and an optional tip, stores the effective status, and
     * appends the item.
     */
    private void setCertificateStatus(int authStatus, String validEndDate) {
        String btnText;
        // The tip stays empty unless the ID has expired or is within 90 days of expiry.
        String tipsText = "";
        if (authStatus == 0) { // 未认证
            mCertificateStatus = authStatus;
            btnText = "未认证";
        } else if (authStatus == 2) { // 已认证
            // 判断身份证是否在有效期，若不在有效期内，对认证状态进行过滤
            if (DataUtils.isNullString(validEndDate)) { // 长期有效
                mCertificateStatus = authStatus;
                btnText = "已认证";
            } else {
                // A negative value means the date has passed. For example, -5 gives "过期5天，更新认证",
                // 30 gives "30天到期，更新认证", and 120 gives no tip with status 2 kept.
                long days = OtherUtils.differenceDays(validEndDate, "yyyyMMdd");
                if (days < 0) { // 已过期
                    // The button still reads "已认证", but status 4 makes the list click open
                    // re-certification.
                    mCertificateStatus = 4; // 重新认证
                    btnText = "已认证";
                    tipsText = "过期" + -days + "天，更新认证";
                } else if (days < 90) {
                    mCertificateStatus = 4; // 重新认证
                    btnText = "已认证";
                    if (days == 0) {
                        tipsText = "今天到期，更新认证";
                    } else {
                        tipsText = days + "天到期，更新认证";
                    }
                } else { // 证件在有效期内
                    mCertificateStatus = authStatus;
                    btnText = "已认证";
                }
            }
        } else if (authStatus == 3) { // 已认证，未通过
            mCertificateStatus = authStatus;
            btnText = "未认证通过";
        } else { // 认证中
            // Any code other than 0, 2 and 3, such as 1, is shown as in progress.
            mCertificateStatus = authStatus;
            btnText = "认证中";
        }
        mListAdapter.addData(new UserInfoFunctionListDataBean(MODE_CERTIFICATE, R.mipmap.ic_name_authentication, "实名认证", btnText, tipsText));
    }

    /**
     * Maps the licence code and state to button text and an optional tip, stores both effective
     * codes, and appends the qualification item.
     */
    private void setDriverCertificateStatus(int authStatus, int certificateState, String endDate) {
        String btnText;
        String tipsText = "";

        // In the two branches for code 2, mDrivingCertificateStatus is set inside
        // checkDrivingCertificateStatus, which can change it to 4.
        if (authStatus == 2 && certificateState == 1) { // 已认证
            mDriverCertificateState = certificateState;
            tipsText = checkDrivingCertificateStatus(authStatus, endDate);
            btnText = "已认证";
        } else if (authStatus == 2) {  // 可完善
            mDriverCertificateState = certificateState;
            tipsText = checkDrivingCertificateStatus(authStatus, endDate);
            btnText = "可完善";
        } else if (authStatus == 0) { // 未认证
            mDrivingCertificateStatus = authStatus;
            // For an unverified licence the state is forced to 0, whatever value the server sent.
            mDriverCertificateState = 0;
            btnText = "未认证";
        } else if (authStatus == 3) { // 已认证，未通过
            mDrivingCertificateStatus = authStatus;
            mDriverCertificateState = certificateState;
            btnText = "未认证通过";
        } else {
            mDrivingCertificateStatus = authStatus;
            mDriverCertificateState = certificateState;
            btnText = "认证中";
        }
        mListAdapter.addData(new UserInfoFunctionListDataBean(MODE_DRIVING_CERTIFICATE, R.mipmap.ic_qualification, "资格认证", btnText, tipsText));
    }

    /**
     * Returns the expiry tip and, as a side effect, stores either the given code or 4 in
     * mDrivingCertificateStatus, using the same 90-day rule as the real-name check.
     */
    private String checkDrivingCertificateStatus(int authStatus, String endDate) {
        String tipsText = "";

        if (DataUtils.isNullString(endDate)) { // 长期有效
            mDrivingCertificateStatus = authStatus;
        } else {
            // For example, -3 gives status 4 with "过期3天，更新认证", 0 gives status 4 with "今天到期，更新认证",
            // and 200 keeps the given code with no tip.
            long days = OtherUtils.differenceDays(endDate, "yyyyMMdd");
            if (days < 0) { // 已过期
                mDrivingCertificateStatus = 4; // 重新认证
                tipsText = "过期" + -days + "天，更新认证";
            } else if (days < 90) {
                mDrivingCertificateStatus = 4; // 重新认证
                if (days == 0) {
                    tipsText = "今天到期，更新认证";
                } else {
                    tipsText = days + "天到期，更新认证";
                }
            } else { // 证件在有效期内
                mDrivingCertificateStatus = authStatus;
            }
        }

        return tipsText;
    }

    private void setBindWeChatStatus(int startId) {
        // The raw code is stored for the list click and for later callbacks. Only 1 is labelled as
        // bound.
        mBindWeChatStatus = startId;
        mListAdapter.addData(new UserInfoFunctionListDataBean(MODE_BIND_WE_CHAT, R.mipmap.ic_bind_we_chat, "绑定微信", startId == 1 ? "已绑定" : "未绑定"));
    }

    // 微信授权并绑定
    private void bindWeChat() {
        // The loading dialog appears only after WeChat authorisation returns a token, and that
        // token is then sent to the server.
        UmLogin.start(getCurrentActivity(), token -> {
            showLoading();
            SsoBindWeChat.get(getContext(), token, new NetStatusCallBack<Integer>() {
                @Override
                public void onSuccess(Integer code) {
                    dismissLoading();
                    String phoneNumber = OtherUtils.replacePhoneX(mPhone);
                    // Binding treats a code of 1 as success, whereas unbinding treats 0 as
                    // success.
                    if (code == 1) {
                        mBindWeChatStatus = 1;
                        ToastUtils.show(Mode.SUCCESS, "账号 " + phoneNumber + " 绑定微信成功");

                        // 更新用户信息
                        UserInfoData.updateWeChatBindStatus(1);

                        // 发送广播：更新我的界面
                        Bundle bundle = new Bundle();
                        // The same self-flag as elsewhere prevents this activity from refetching
                        // in response to its own update.
                        bundle.putBoolean("isUpdateMyFragment", true);
                        RefreshDataEvent event = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                        EventBus.getDefault().post(event);

                        // 修改 UI
                        mListAdapter.modifyBtnStatus(MODE_BIND_WE_CHAT, "已绑定");
                    } else {
                        // On failure the field and the button text keep their unbound values.
                        ToastUtils.show(Mode.ERROR, "账号 " + phoneNumber + " 绑定微信失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, errorMsg);
                }
            });
        });
    }

    /// 拍摄或选择一张照片作为头像
    private void startUploadUserHead() {
        // The picker opens only from the callback that runs once the permission is granted.
        PermissionUtils.requestPermission(getCurrentActivity(),
                1201,
                () -> PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isCompress(true)// 是否压缩
                        .isGif(false)// 是否显示gif图片
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 上传头像到OSS
                                showLoading();
                                // The object key is generated by OSSUrlConfig, and the same value
                                // is later sent to the server and used to build mUserHead.
                                String savePath = OSSUrlConfig.createUserHeadPicPath("release");
                                // Only one image can be selected, so index 0 is the chosen photo.
                                // The compressed file is uploaded because compression is enabled.
                                String headPic = result.get(0).getCompressPath();
                                // The upload first obtains credentials through GetOssTokenRequest,
                                // then reports back through success or error.
                                OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), savePath, headPic, new OSSStatusCallBack() {
                                    @Override
                                    public void success(String message) {
                                        // The loading dialog is closed, and the submit started,
                                        // inside post rather than directly in the upload callback.
                                        post(() -> {
                                            dismissLoading();
                                            // 提交用户头像地址
                                            submitUserHead(message);
                                        });
                                    }
                                    @Override
                                    public void error(String message) {
                                        post(() -> dismissLoading());
                                        // A fallback message is shown when the upload error
                                        // carries no text.
                                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(message) ? "头像上传失败，请稍后再试" : message);
                                    }
                                });
                            }

                            // Cancelling the picker needs no cleanup, because the loading dialog
                            // opens only once an image has been chosen.
                            @Override
                            public void onCancel() {
                            }
                        }));
    }

    /// 提交用户头像地址
    final void submitUserHead(String headPath) {
        // Sends the uploaded object path to the server. The success callback shows the server's
        // message and then updates the avatar locally.
        NetUtils.getInstance().startRequest(new UploadUserHeadRequest(getActivity(), headPath), getLoadingDialog(),
                (s, jsonObj) -> {
                    ToastUtils.show(Mode.SUCCESS, s);
                    // The stored avatar becomes a fixed host prefix followed by the uploaded path,
                    // so the cache holds a full address rather than just the path.
                    mUserHead = "https://bucket.app-assets.example/" + headPath;
                    GlideUtils.glideShowCircleImage(mIvUserHead, mUserHead, R.mipmap.ic_default_driver_circle);

                    // 更新用户信息
                    UserInfoData.updateUserHead(mUserHead);

                    // 发送广播：更新我的界面
                    Bundle bundle = new Bundle();
                    // The flag keeps this activity from refetching when it receives its own
                    // broadcast.
                    bundle.putBoolean("isUpdateMyFragment", true);
                    RefreshDataEvent event = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                    EventBus.getDefault().post(event);
                });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only UPDATE_USER_INFO events whose isUpdateMyFragment flag is false or absent trigger a
        // reload. Every event this activity posts sets the flag to true, which prevents a fetch
        // loop.
        if (event.getEventType() == EventConfig.UPDATE_USER_INFO &&
                !event.getBundle().getBoolean("isUpdateMyFragment")) { // 非本界面发出的用户信息更新
            // The reload runs without a loading dialog and rebuilds the fields and the list.
            getUserInfo(false); // 重新获取信息
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_user_head || id == R.id.iv_user_head_tag) {
            List<DefaultOptionDataBean> list = new ArrayList<>();
            // With no avatar only the upload option is offered. Otherwise both view and change are
            // offered, and both reuse the same dialog instance.
            if (DataUtils.isNullString(mUserHead)) {
                list.add(new DefaultOptionDataBean(MODE_UPLOAD_HEAD_PIC, "上传头像"));
            } else {
                list.add(new DefaultOptionDataBean(MODE_SHOW_HEAD_PIC, "查看头像"));
                list.add(new DefaultOptionDataBean(MODE_UPLOAD_HEAD_PIC, "修改头像"));
            }
            mUploadHeadPicTipsDialog.setListData(list);
            mUploadHeadPicTipsDialog.show();
        }
    }
}
