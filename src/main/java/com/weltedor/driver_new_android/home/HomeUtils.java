/*
 * Static helpers that screens call to open agreement pages, gate the QR scanner behind
 * certification, document-expiry and e-signature checks, take an order from a goods-source code,
 * check the wallet opening state, and exchange login tickets and role data with the server. Most
 * methods start a NetUtils request and react in its callback by showing a CommonDialog, a toast or
 * a new activity, so results arrive asynchronously. The checks read cached user state from
 * UserInfoData, and some callbacks write it back, such as the login data and the e-signature flag.
 * The order-taking helpers share one loading dialog: the public entry shows it and the take-order
 * callbacks dismiss it.
 */
package com.weltedor.driver_new_android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.hjq.shape.view.ShapeTextView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.WxPageConfig;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.callback.EncryptOrDecryptResultCallBack;
import com.weltedor.driver_new_android.home.callback.RealAuthRoleTypeResultCallBack;
import com.weltedor.driver_new_android.home.callback.WalletOpenStatusCallBack;
import com.weltedor.driver_new_android.home.constant.IntentData;
import com.weltedor.driver_new_android.home.request.DriverAgreeSignRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.activity.CommonQuestionsActivity;
import com.weltedor.driver_new_android.purse.activity.LfBindCardActivity;
import com.weltedor.driver_new_android.purse.activity.LfWalletOpenActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.activity.SetPaymentPasswordActivity;
import com.weltedor.driver_new_android.purse.activity.WalletOpenActivity;
import com.weltedor.driver_new_android.purse.bean.LfOpenStateDataBean;
import com.weltedor.driver_new_android.purse.request.LfOpenStateRequest;
import com.weltedor.driver_new_android.request.EncryptOrDecryptRequest;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.event.CheckLoginEvent;
import com.weltedor.driver_new_android.user.request.RealAuthRoleTypeRequest;
import com.weltedor.driver_new_android.user.request.CheckTicketRequest;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverTakeOrderRequest;
import com.weltedor.driver_new_android.waybill.request.DriverWaybillListRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmAppConfig;
import com.weltedor.umeng.UmClient;
import com.weltedor.umeng.mmkv.UmAliasConfigData;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state; every method is static and works only on the activity or context it is given
 * plus UserInfoData.
 */
public class HomeUtils {

    /**
     * 跳转到用户协议页面
     */
    public static void jumpUserAgreementPage(Activity activity) {
        WebActivity.start(activity, "https://agreement.example/weixin/agreement/U-S-A.html");
    }

    /**
     * 跳转到隐私政策页面
     */
    public static void jumpPrivacyPolicyPage(Activity activity) {
        WebActivity.start(activity, "https://agreement.example/weixin/agreement/privacy.html");
    }

    /**
     * 跳转到钱包协议页面
     */
    public static void jumpWalletAgreementPage(Activity activity) {
        WebActivity.start(activity, "https://agreement.example/agreement/wallet-agreement.html");
    }

    /**
     * 显示实名认证提示弹窗
     */
    public static void showCertificationNoticeDialog(BaseActivity activity) {
        // The three certification dialogs differ only in their text; confirming any of them opens
        // UserInfoActivity, and cancelling just closes the dialog.
        new CommonDialog.Builder(activity)
                .setTitle("认证通知")
                .setContent("您尚未完成认证，要进行当前操作，请先完成实名认证。")
                .setCancelBtnText("暂不认证")
                .setConfirmBtnText("现在去认证")
                .setListener(() -> activity.startActivity(UserInfoActivity.class))
                .show();
    }

    /**
     * 显示资格认证提示弹窗
     */
    public static void showDriverCertificationNoticeDialog(BaseActivity activity) {
        new CommonDialog.Builder(activity)
                .setTitle("认证通知")
                .setContent("您尚未完成认证，要进行当前操作，请先完成资格认证。")
                .setCancelBtnText("暂不认证")
                .setConfirmBtnText("现在去认证")
                .setListener(() -> activity.startActivity(UserInfoActivity.class))
                .show();
    }

    /**
     * 显示实名认证、资格认证提示弹窗
     */
    public static void showUnfinishedCertificationNoticeDialog(BaseActivity activity) {
        new CommonDialog.Builder(activity)
                .setTitle("认证通知")
                .setContent("您尚未完成认证，要进行当前操作，请先完成实名认证和资格认证。")
                .setCancelBtnText("暂不认证")
                .setConfirmBtnText("现在去认证")
                .setListener(() -> activity.startActivity(UserInfoActivity.class))
                .show();
    }

    /**
     * 身份证是否可用
     */
    public static boolean canIdCardUse() {
        // A long-term ID skips the date check. An empty end date also counts as usable, so only a
        // stored date can block scanning.
        if (UserInfoData.getIdIsLong()) {
            return true;
        }
        String idEndDate = UserInfoData.getIdEndDate();
        if (!DataUtils.isNullString(idEndDate)) {
            // Usable unless differenceDays is below -30, so a result of -31 gives false while -30
            // still gives true.
            return !(OtherUtils.differenceDays(idEndDate, "yyyyMMdd") < -30L);
        }
        return true;
    }

    /**
     * 驾驶证是否可用
     */
    public static boolean canDriversLicenseUse() {
        // Same rule as canIdCardUse, applied to the driver's licence fields.
        if (UserInfoData.getJsIsLong()) {
            return true;
        }
        String jsEndDate = UserInfoData.getJsEndDate();
        if (!DataUtils.isNullString(jsEndDate)) {
            return !(OtherUtils.differenceDays(jsEndDate, "yyyyMMdd") < -30L);
        }
        return true;
    }

    /**
     * 跳转到扫码页面，前提是身份已认证
     */
    public static void jumpScanQrCodePage(BaseActivity activity) {
        // The checks run in a fixed order and stop at the first one that fails, so the user sees
        // one prompt at a time: real-name status, then driver certification (both must equal 2),
        // then ID expiry, then licence expiry, then e-signature.
        if (UserInfoData.getRealNameAuth() != 2) {
            showCertificationNoticeDialog(activity);
            return;
        }

        if (UserInfoData.getDriverCertificationAuth() != 2) {
            showDriverCertificationNoticeDialog(activity);
            return;
        }

        if (!canIdCardUse()) {
            ToastUtils.show(Mode.WARN, "身份证已到期，请先更新证件！");
            return;
        }

        if (!canDriversLicenseUse()) {
            ToastUtils.show(Mode.WARN, "驾驶证已到期，请先更新证件！");
            return;
        }

        // The e-signature check applies only to DRIVER users. Captains with any agreeSign value go
        // straight to the scanner.
        if (UserInfoData.getUserType() == UserType.DRIVER && UserInfoData.getAgreeSign() != 1) {
            showAgreeSignDialog(activity);
            return;
        }

        startScan(activity);
    }

    /**
     * 跳转到扫码页面
     *
     * @param isCheckAuth true 先检查认证状态（同 {@link #jumpScanQrCodePage(BaseActivity)}）；false 直接扫码
     */
    public static void jumpScanQrCodePage(BaseActivity activity, boolean isCheckAuth) {
        // Passing false skips every certification, expiry and signature check above.
        if (isCheckAuth) {
            jumpScanQrCodePage(activity);
        } else {
            startScan(activity);
        }
    }

    private static void startScan(BaseActivity activity) {
        // The scanner is started only after the SCAN_CODE permission is granted. The scan result
        // comes back to the activity under IntentData.REQUEST_CODE_SCAN, so the caller must handle
        // that request code.
        PermissionUtils.requestPermission(
                activity,
                PermissionType.SCAN_CODE,
                () ->
                        ScanUtil.startScan(
                                activity,
                                IntentData.REQUEST_CODE_SCAN,
                                new HmsScanAnalyzerOptions.Creator().create()));
    }

    /**
     * 显示开通钱包弹窗
     */
    public static void showOpenWallet(BaseActivity activity, final int walletStatus) {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                .setCancelBtnText("稍后");
        // A positive status leads to card binding. Captains first set a payment password, while
        // others open LfBindCardActivity with a flag that is true unless the status is 2 (1 →
        // true, 2 → false).
        if (walletStatus > 0) {
            builder.setTitle("绑定银行卡")
                    .setConfirmBtnText("前往绑定")
                    .setContent("您的钱包已开通成功，请绑定银行卡。")
                    .setListener(() -> {
                        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                            SetPaymentPasswordActivity.start(activity, 0);
                        } else {
                            LfBindCardActivity.start(activity, walletStatus != 2);
                        }
                    })
                    .show();
        } else if (walletStatus == 0) { // 钱包尚未开通，需要去开通钱包
            // Captains and other users open different wallet-opening screens.
            builder.setTitle("开通钱包")
                    .setConfirmBtnText("前往开通")
                    .setContent(R.string.str_wallet_open_tips)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                                activity.startActivity(WalletOpenActivity.class);
                            } else {
                                LfWalletOpenActivity.start(activity, true);
                            }
                        }
                    }).show();
        } else {
            // A negative status (checkWalletOpenStatus passes -1) always opens
            // LfWalletOpenActivity, whatever the user type.
            builder.setTitle("提示")
                    .setConfirmBtnText("前往完善")
                    .setContent(R.string.str_wallet_update_tips)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            LfWalletOpenActivity.start(activity, true);
                        }
                    }).show();
        }
    }

    /**
     * 显示电子签名授权书
     */
    public static void showAgreeSignDialog(BaseActivity activity) {
        // Confirming sends DriverAgreeSignRequest with the activity's loading dialog. Cancelling
        // sends nothing, so the dialog comes back on the next scan attempt.
        new CommonDialog.Builder(activity)
                .setTitle("电子签名申请授权")
                .setContent(R.string.str_agree_sign_tips)
                .setCancelBtnText("不同意")
                .setConfirmBtnText("同意")
                .setListener(() -> NetUtils.getInstance().startRequest(new DriverAgreeSignRequest(activity), activity.getLoadingDialog(), (response, o) -> {
                    ToastUtils.show(Mode.SUCCESS, "签名成功");
                    // Storing 1 locally lets the next jumpScanQrCodePage call pass its signature
                    // check without asking the server again.
                    UserInfoData.updateAgreeSign(1);
                }))
                .show();
    }

    /**
     * 设置箭头的方向
     */
    public static void setArrowsOrientation(int downOrUp, ShapeTextView tv) {
        // A positive downOrUp picks the upward icon; zero or a negative value picks the downward
        // one.
        Drawable drawable = OtherUtils.formatDrawable(
                        tv.getContext(),
                        downOrUp > 0 ? R.mipmap.ic_small_option_top : R.mipmap.ic_small_option_bottom);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 安装apk
     */
    public static void installApk(FragmentActivity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the package installer start as a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 给目标应用一个临时授权
            Uri contentUri = FileProvider.getUriForFile(activity, "com.weltedor.driver_new_android.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before N the raw file URI is accepted.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    /**
     * Exchanges a login ticket for user data. Success stores both and posts
     * CheckLoginEvent(finalJumpType, true, message); failure posts the same event with false and
     * the server message, so subscribers learn the outcome only through EventBus.
     */
    public static void checkTicket(Context context, String ticket, int finalJumpType) {
        NetUtils.getInstance().startRequest(new CheckTicketRequest(context, ticket), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                LoginDataBean dataBean = GsonUtils.format(response, LoginDataBean.class);
                // Login data is stored before the event is posted, so subscribers that read
                // UserInfoData see the new user.
                UserInfoData.setUserInfo(ticket, dataBean);
                String alias;
                // The alias is the captain's phone for captain accounts and the driver's phone for
                // all others, based on the type in the response.
                if (dataBean.getUserType() == UserType.CAPTAIN) {
                    alias = dataBean.getCaptainPhone();
                } else {
                    alias = dataBean.getDriverPhone();
                }
                EventBus.getDefault().post(new CheckLoginEvent(finalJumpType, true, dataBean.getMessage()));
                // Alias and tag registration run on a separate single thread, off the response
                // callback. The tag is chosen from UserInfoData after setUserInfo has written it.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> {
                    UmClient.setAlias(context, "id", alias, () -> {
                    });
                    String tag;
                    if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                        tag = "captain";
                    } else {
                        tag = "driver";
                    }
                    UmClient.addTags(context, () -> {
                    }, tag);
                });
                // shutdown only stops new tasks; the alias/tag task already submitted still runs,
                // after which the thread ends.
                executorService.shutdown();
            }

            @Override
            public void onFailure(int code, String msg) {
                EventBus.getDefault().post(new CheckLoginEvent(finalJumpType, false, msg));
            }
        });
    }

    /**
     * 以货源码接单：先查询有无待签协议的运单，有则询问是否先查看，否则直接接单，成功后打开运单确认页面
     *
     * @param isFinish 打开运单确认页面后是否关闭当前页面
     */
    public static void takeOrderByScanCode(BaseActivity activity, String goodsSourceCode, boolean isFinish) {
        // Loading stays visible through the waybill query and the take-order request; every path
        // ends in driverTakeOrder, which dismisses it, or in the dismiss before the dialog.
        activity.showLoading();
        NetUtils.getInstance().startRequest(new DriverWaybillListRequest(activity), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                List<OrderListDataBean> list = GsonUtils.format(response, WaybillListDataBean.class).getResult().getList();
                // No waybill awaiting signature: take the order at once without prompting.
                if (list.isEmpty()) {
                    driverTakeOrder(activity, goodsSourceCode, isFinish);
                    return;
                }
                // Loading is hidden while the user decides. The dialog can't be cancelled, so the
                // user must pick one of the two buttons.
                activity.dismissLoading();
                new CommonDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setContent("您有待签协议订单，是否查看?")
                        .setCancelBtnText("否")
                        .setConfirmBtnText("是")
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                                // "Yes" opens only the first waybill in the list and does not take
                                // the new order.
                                openOrderConfirmation(activity, list.get(0).getOrderId(), isFinish);
                            }

                            @Override
                            public void onCancel() {
                                // "No" shows loading again, because driverTakeOrder dismisses it
                                // when its request finishes.
                                activity.showLoading();
                                driverTakeOrder(activity, goodsSourceCode, isFinish);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed waybill query does not block order taking; it behaves like an empty
                // list.
                driverTakeOrder(activity, goodsSourceCode, isFinish);
            }
        });
    }

    /**
     * Callers must have shown the loading dialog, since both outcomes dismiss it.
     */
    private static void driverTakeOrder(BaseActivity activity, String goodsSourceCode, boolean isFinish) {
        NetUtils.getInstance().startRequest(new DriverTakeOrderRequest(activity, goodsSourceCode), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                activity.dismissLoading();
                // Order lists are told to refresh before the confirmation page opens for the new
                // order ID.
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                openOrderConfirmation(activity, GsonUtils.format(response, DriverTakeOrderDataBean.class).getData().getOrderId(), isFinish);
            }

            @Override
            public void onFailure(int code, String message) {
                activity.dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    private static void openOrderConfirmation(BaseActivity activity, String orderId, boolean isFinish) {
        // The confirmation page is started before the current activity is finished, so the caller
        // is closed only when isFinish is true.
        OrderConfirmationActivity.start(activity, orderId);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 由服务器加密或解密一段文字，结果交给回调
     *
     * @param isEncrypt true 加密；false 解密
     */
    public static void encryptOrDecryptData(Context context, String text, boolean isEncrypt, EncryptOrDecryptResultCallBack callBack) {
        // The callback receives the data field of a successful response.
        NetUtils.getInstance().startRequest(new EncryptOrDecryptRequest(context, text, isEncrypt), new OnResponseListener<String>() {
            @Override
            public void onSuccess(String message, String data) {
                callBack.result(data);
            }
        });
    }

    /**
     * 以货源码接单（不查询待签协议运单），成功后打开运单确认页面
     *
     * @param isFinish 打开运单确认页面后是否关闭当前页面
     */
    public static void openTakeOrderConfirmation(BaseActivity activity, String goodsSourceCode, boolean isFinish) {
        // Shows loading first to keep the contract of driverTakeOrder, which dismisses it.
        activity.showLoading();
        driverTakeOrder(activity, goodsSourceCode, isFinish);
    }

    /**
     * 未完成认证（注册流程中途）时返回主页面，关闭注册流程的页面
     */
    public static void backToPrimaryFromIncompleteAuth(Context context) {
        MainActivity.start(context, true);
    }

    /**
     * 检查钱包开通状态，按结果提示开通/绑卡/完善信息
     *
     * @param isOpenWalletPage 钱包已开通时是否打开钱包页面
     */
    public static void checkWalletOpenStatus(BaseActivity activity, int accountProgress, LoadingDialog loadingDialog, boolean isOpenWalletPage) {
        // Maps the status code from the overload below to a UI action. 3 opens the wallet only
        // when requested. 4 becomes bind-card with status 2, so LfBindCardActivity gets false. 5
        // becomes the "complete info" prompt. 0 and 1 pass through. Anything else, such as -1
        // after a failed request, shows an error toast.
        checkWalletOpenStatus(activity, UserInfoData.getUserType(), accountProgress, loadingDialog, (openStatus, msg) -> {
            if (openStatus == 3) {
                if (isOpenWalletPage) {
                    activity.startActivity(MoneyBagActivity.class);
                }
            } else if (openStatus == 4) {
                showOpenWallet(activity, 2);
            } else if (openStatus == 5) {
                showOpenWallet(activity, -1);
            } else if (openStatus == 0 || openStatus == 1) {
                showOpenWallet(activity, openStatus);
            } else {
                ToastUtils.show(Mode.ERROR, "钱包开通状态获取失败，请稍后再试");
            }
        });
    }

    /**
     * 检查钱包开通状态
     *
     * @param accountProgress accountProgress
     */
    public static void checkWalletOpenStatus(BaseActivity activity, int type, int accountProgress, LoadingDialog loadingDialog, WalletOpenStatusCallBack callBack) {
        // With no callback the result can't be delivered, so nothing is requested.
        if (callBack == null) {
            return;
        }

        // For type 2 the stored accountProgress is returned unchanged without a request; a value
        // such as 2 then falls into the caller's error branch.
        if (type == 2) {
            callBack.walletOpenStatus(accountProgress, null);
        } else {

            // accountProgress 3 is reported as already open without asking the server.
            if (accountProgress == 3) {
                callBack.walletOpenStatus(3, null);
                return;
            }

            NetUtils.getInstance().startRequest(new LfOpenStateRequest(activity), loadingDialog, new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {

                    LfOpenStateDataBean.DataBean dataBean = GsonUtils.format(response, LfOpenStateDataBean.class).getData();

                    int openingStatus = dataBean.getState();
                    String failedReason = dataBean.getFailReason();

                    // accountProgress 4 marks a re-open, which changes how the server state below
                    // is translated.
                    boolean isReOpen = accountProgress == 4;
                    // Server state 0 or 3 reports 0 (not opened), or 5 when re-opening. For
                    // example, accountProgress 4 with state 0 gives 5 and then the "complete info"
                    // dialog.
                    if (openingStatus == 0 || openingStatus == 3) {
                        callBack.walletOpenStatus(isReOpen ? 5 : 0, failedReason);
                    } else {
                        // Any other state reports 1, unless this is a re-open and the server's own
                        // accountProgress is 1. Example: local 4, state 2, server progress 1 gives
                        // 4, and the caller then shows bind-card with status 2.
                        if (isReOpen && dataBean.getAccountProgress() == 1) {

                            callBack.walletOpenStatus(4, failedReason);
                        } else {
                            callBack.walletOpenStatus(1, failedReason);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // Failure always reports -1 with no reason.
                    callBack.walletOpenStatus(-1, null);
                }
            });
        }
    }

    /**
     * 更新身份角色（新增司机身份或挂靠车主身份），成功后以新身份重新打开主页面
     */
    public static void updateRoleType(BaseActivity activity, int roleType) {
        // On success the main page is opened again with true after the server message is shown.
        NetUtils.getInstance().startRequest(new RealAuthRoleTypeRequest(activity, roleType, false), activity.getLoadingDialog(), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                ToastUtils.show(Mode.SUCCESS, message);
                MainActivity.start(activity, true);
            }
        });
    }

    /**
     * 将已缓存的身份角色（UserInfoData.setCacheUserData）提交给后台，结果交给回调
     */
    public static void realAuthRoleType(BaseActivity activity, RealAuthRoleTypeResultCallBack callBack) {
        // Sends the role type and the cached isDriver flag as they are now in UserInfoData, so the
        // cache must be filled before calling. Both outcomes go to the callback with the server
        // message.
        NetUtils.getInstance().startRequest(new RealAuthRoleTypeRequest(activity, UserInfoData.getUserRoleType(), UserInfoData.getCacheIsDriver()), activity.getLoadingDialog(), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                callBack.status(true, message);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.status(false, msg);
            }
        });
    }

    /**
     * 注册流程中打开手写签章页面（签章前缀为登录时保存的推送别名，即手机号）
     */
    public static void startRegisterSignPage(BaseActivity activity) {
        SignPageActivity.startForRegister(activity, UmAliasConfigData.get(), null);
    }

    /**
     * 跳转到常见问题页面
     */
    public static void jumpQuestionPage(BaseActivity activity) {
        CommonQuestionsActivity.start(activity);
    }

    /**
     * 跳转到法律公告页面
     */
    public static void jumpAppLegalPage(BaseActivity activity) {
        WebActivity.start(activity, "https://app.example/weixin/agreement");
    }

    /**
     * 打开微信小程序的行车评分首页
     */
    public static void jumpDrivingScoreModule(BaseActivity activity) {
        if (!OtherUtils.isWeiXinAvailable(activity)) {
            ToastUtils.show(Mode.WARN, "请先安装微信");
            return;
        }
        // The app ID comes from the DEIVER config; WXAPIFactory builds an API object for it on
        // each call.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, UmAppConfig.DEIVER.getWxId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WxPageConfig.USER_NAME;
        req.path = WxPageConfig.getDrivingScoreHomePage();
        //非正式环境打开体验版小程序
        req.miniprogramType = OtherUtils.isProductionHost("release") ? 0 : 2;
        // sendReq hands the request to WeChat; the WeChat check above stops the call when WeChat
        // is unavailable.
        iwxapi.sendReq(req);
    }

    /**
     * 开通二级账户（兴业）页面
     */
    public static void jumpOpenSecondAccount(BaseActivity activity) {
        com.weltedor.driver_new_android.purse.activity.XyWalletOpenActivity.start(activity);
    }
}
