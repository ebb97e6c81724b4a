/*
 * Hosts the home screen: a bottom tab bar and a paging container, with pages built from the
 * current user type. On creation it fills the tabs and jumps to the tab named in the launching
 * intent. It then loads the unread-message dot, refreshes the shop user id, registers a network
 * callback and checks for an app update; only when no new version exists does it run a one-shot
 * location and show the first notice. A location result flows through locationResult into
 * getDecodeAddress, which uploads login info and posts a supply-hall refresh, each once per
 * instance. Every resume refetches user info to build certificate tips and possibly open the
 * wallet dialog. The network callback and EventBus subscribers restart or reset the track upload
 * service from the driver's order state, and also switch tabs, speak or show prompts, and check
 * wallet progress.
 */
package com.weltedor.driver_new_android.home.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.hjq.shape.view.ShapeImageView;
import com.huawei.hms.ml.scan.HmsScan;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.weltedor.driver_new_android.IMyAidlInterface;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.request.GetAbnormalOrderCountRequest;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.fleet.activity.RequestJoinFleetInfoActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.bean.NoticeDataBean;
import com.weltedor.driver_new_android.home.bean.UpdateShopUserInfoDataBean;
import com.weltedor.driver_new_android.home.callback.WalletOpenStatusCallBack;
import com.weltedor.driver_new_android.home.constant.IntentData;
import com.weltedor.driver_new_android.home.dialog.PartyMemberInfoTipsDialog;
import com.weltedor.driver_new_android.home.fragment.CaptainWaybillFragment;
import com.weltedor.driver_new_android.home.fragment.DriverWaybillFragment;
import com.weltedor.driver_new_android.home.fragment.HallOfSupplyFragment;
import com.weltedor.driver_new_android.home.fragment.MessageFragment;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.home.request.GetNoticeMessageRequest;
import com.weltedor.driver_new_android.home.request.GetUnreadMessageNumRequest;
import com.weltedor.driver_new_android.home.request.UpdateShopUserInfoRequest;
import com.weltedor.driver_new_android.home.request.UploadPhoneInfoRequest;
import com.weltedor.driver_new_android.location.api.DecodeAddressApi;
import com.weltedor.driver_new_android.location.bean.DecodeAddressDataBean;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.ShopUserInfoData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.bean.LfOpenStateDataBean;
import com.weltedor.driver_new_android.purse.dialog.WalletPerfectInfoTipsDialog;
import com.weltedor.driver_new_android.purse.request.LfOpenStateRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.request.GetUpdateAppInfoRequest;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverTakeOrderRequest;
import com.weltedor.driver_new_android.waybill.request.DriverWaybillListRequest;
import com.weltedor.driver_new_android.waybill.request.GetDriverAccountProgressRequest;
import com.weltedor.location.LocationClient;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.GetUnreadMessageNumDataBean;
import com.weltedor.tools.bean.MainTabDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.dialog.NoticeDialog;
import com.weltedor.tools.eventbus.ChangeMainTabEvent;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.DoubleClickUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.UpdateUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.NoScrollViewPager;
import com.weltedor.umeng.UmClient;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    @desc   : 程序主页
 */
public class MainActivity extends BaseActivity
        implements OnLocationClientListener {

    /**
     * Key under which onSaveInstanceState stores the visible page index and onRestoreInstanceState
     * reads it back.
     */
    private static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * Intent extra holding the fragment class whose tab should be shown; onNewIntent turns it into
     * a tab index.
     */
    private static final String KEY_FRAGMENT_CLASS = "fragmentClass";
    /**
     * Bundle key sent with the supply-hall refresh event: false after a successful address decode,
     * true when location or decoding failed, so the receiver can tell whether coordinates are
     * fresh.
     */
    public static final String KEY_IS_NEED_REPEAT_LOCATION = "isNeedRepeatLocation";
    private CommonTabLayout mCtlBottomTab;
    private NoScrollViewPager mVpContent;
    private RelativeLayout mRlTipsArea;
    private TextView mTvTips;
    /**
     * Collapsed handle that appears after the tips banner slides away; tapping it slides the
     * banner back in (see onClick).
     */
    private ShapeImageView mTvOpenTips;

    /**
     * Created lazily by getLocationData on first use and released in onDestroy; the permission
     * callbacks below assume it is already set.
     */
    LocationClient mLocationClient;
    /**
     * Most recent wallet completion dialog from checkAccountProgress, kept so a later "complete"
     * event can dismiss it.
     */
    WalletPerfectInfoTipsDialog mWalletPerfectInfoTipsDialog;

    /**
     * Pages in tab order; its class-to-index lookup returns -1 for a class with no tab, which
     * switchFragment, setBottomTabPoint and isHasUnreadMes each check.
     */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    /**
     * True until the first location outcome posts the supply-hall refresh; later location results
     * only update the stored coordinates and address.
     */
    private boolean isUpdateHallOfSupplyLatLon = true;

    /**
     * Opens the home page on the tab chosen by user type, without clearing the task.
     */
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * @param isRestart true after the user's role changed: the old page and everything above it
     *                  close, so the tabs are built again for the new user type
     */
    public static void start(Context context, boolean isRestart) {
        // Drivers and captains land on their waybill tab; any other user type lands on the supply
        // hall, because initCreate gives a waybill tab only to those two roles.
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            start(context, DriverWaybillFragment.class, isRestart);
        } else if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            start(context, CaptainWaybillFragment.class, isRestart);
        } else {
            start(context, HallOfSupplyFragment.class, isRestart);
        }
    }

    public static void start(Context context, Class<? extends BaseFragment<?>> cls) {
        start(context, cls, false);
    }

    /**
     * The fragment class travels as a serializable extra and is resolved to a tab index in
     * onNewIntent.
     */
    public static void start(Context context, Class<? extends BaseFragment<?>> cls, boolean isRestart) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, cls);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so a fresh instance builds
        // its tab list again from the current user type.
        if (isRestart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Starting an activity from a non-activity context such as a service or the application
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isAddContactCustomerFloat() {
        return true;
    }

    @Override
    protected void initView() {

        mCtlBottomTab = findViewById(R.id.ctl_bottom_tab);
        mRlTipsArea = findViewById(R.id.rl_tips_area);
        mTvTips = findViewById(R.id.tv_tips);
        mVpContent = findViewById(R.id.vp_content);
        mTvOpenTips = findViewById(R.id.tv_open_tips);

        // Routes clicks on the banner, its close icon and the collapsed handle to onClick below.
        setOnClickListener(R.id.rl_tips_area,
                R.id.iv_close_tips, R.id.tv_open_tips);
    }

    @Override
    protected void initCreate(Bundle state) {

        UmClient.onAppStart(getContext());

        // The tab list is built only here, so a change of user type needs a restart through
        // start(context, true) to take effect.
        mPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
        //添加对应Fragment
        MainTabDataBean mainTabDataBean = new MainTabDataBean();
        // Tab order is supply, messages, waybill (captain or driver only), then mine; for example
        // a driver gets indices 0 to 3, while another user type has "mine" at index 2.
        mainTabDataBean.addFragmentItem("货源",
                HallOfSupplyFragment.newInstance(),
                R.mipmap.ic_supply_of_goods_fragment_tag_s,
                R.mipmap.ic_supply_of_goods_fragment_tag);

        mainTabDataBean.addFragmentItem("消息",
                MessageFragment.newInstance(),
                R.mipmap.ic_message_fragment_tag_s,
                R.mipmap.ic_message_fragment_tag);

        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            mainTabDataBean.addFragmentItem("运单",
                    CaptainWaybillFragment.newInstance(),
                    R.mipmap.ic_waybill_fragment_tag_s,
                    R.mipmap.ic_waybill_fragment_tag);
        } else if (UserInfoData.getUserType() == UserType.DRIVER) {
            mainTabDataBean.addFragmentItem("运单",
                    DriverWaybillFragment.newInstance(),
                    R.mipmap.ic_waybill_fragment_tag_s,
                    R.mipmap.ic_waybill_fragment_tag);
        }

        mainTabDataBean.addFragmentItem("我的",
                MyFragment.newInstance(),
                R.mipmap.ic_my_fragment_tag_s,
                R.mipmap.ic_my_fragment_tag);

        mPagerAdapter.addFragments(mainTabDataBean.getFragments());
        mVpContent.setAdapter(mPagerAdapter);

        // Tab entities and fragments come from the same bean, so tab n matches page n; the select
        // listener relies on this by passing the position straight to the pager.
        mCtlBottomTab.setTabData(mainTabDataBean.getCustomTabEntities());
        mCtlBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The launching intent does not arrive through onNewIntent, so it is applied by hand here,
        // after the adapter is set so the class lookup can find the pages.
        onNewIntent(getIntent());
        // 设置你申请的应用appid
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(false);
        Setting.setLocationEnable(false);

        //获取未读消息
        NetUtils.getInstance().startRequest(new GetUnreadMessageNumRequest(getActivity()),
                response -> {

                    // Any non-empty list in the response counts as unread; the count itself is not
                    // shown, only a dot on the message tab.
                    boolean hasUnread = GsonUtils.format(response, GetUnreadMessageNumDataBean.class)
                            .getDate().size() > 0;
                    setBottomTabPoint(MessageFragment.class, hasUnread);
                });

        //更新商城用户信息
        updateShopUserInfo();
        //注册网络状态监听
        connectivityServiceStatus(true);

        //检查App是否需要更新
        UpdateUtils.getInstance().checkUpdate(new GetUpdateAppInfoRequest(getActivity()), null, false, new UpdateUtils.UpdateStatusCallBack() {
            @Override
            public IRequest getOssTokenRequest() {
                return new GetOssTokenRequest(getActivity());
            }

            @Override
            public void dismissUpdateTips(boolean close, File apkFile) {
                // A downloaded package file, when provided, goes to the installer first; a close
                // request then finishes this page.
                if (apkFile != null) {
                    HomeUtils.installApk(getCurrentActivity(), apkFile);
                }
                if (close) {
                    finish();
                }
            }

            @Override
            public void canUpdate(boolean forceUpdate, boolean hasNewVersion) {

                // A forced update stops the one-time wallet dialog that getUserInfo would
                // otherwise open.
                if (forceUpdate) {
                    isShowOpenWalletDialog = false;
                }

                // Location and the notice dialog run only when no new version exists; while an
                // update is offered, this launch also skips the login-info upload and the
                // supply-hall location refresh.
                if (!hasNewVersion) {
                    getLocationData();
                    //显示重要通知信息
                    showNoticeInfo();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tips banner reflects edits made in the user info page after
        // the user comes back.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the tab listener on destroy lets go of the fragments and of
        // callbacks that capture this activity.
        mVpContent.setAdapter(null);
        mCtlBottomTab.setOnTabSelectListener(null);
        //注销网络状态监听
        connectivityServiceStatus(false);
        if (mLocationClient != null) {
            mLocationClient.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint; a second press inside the DoubleClickUtils
        // window exits.
        if (!DoubleClickUtils.isOnDoubleClick()) {
            ToastUtils.show(Mode.TIPS, getString(R.string.str_exit_hint));
            return;
        }

        // 移到后台
        moveTaskToBack(false);
        // The task goes to the background first and every activity is finished 300 ms later, so
        // the teardown happens off screen.
        postDelayed(() -> {
            // 销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivity();
        }, 300);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the tab for the class carried in the intent; a class with no tab yields -1, which
        // switchFragment ignores.
        switchFragment(mPagerAdapter.getFragmentIndex((Class<? extends BaseFragment<?>>) getSerializable(KEY_FRAGMENT_CLASS)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_INDEX, mVpContent.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the saved page index to both the tab bar and the pager.
        switchFragment(savedInstanceState.getInt(KEY_FRAGMENT_INDEX));
    }

    /**
     * 切换 Fragment
     */
    private void switchFragment(int index) {
        // -1 comes from the adapter lookup for a class without a tab, for example a waybill
        // fragment when the user type has no waybill tab; the current tab stays.
        if (index == -1) {
            return;
        }

        // Tab bar and pager are updated separately so the highlighted tab and the visible page
        // stay in step.
        mCtlBottomTab.setCurrentTab(index);
        mVpContent.setCurrentItem(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scan result. Suffix rules: "-3" joins a fleet using the text
        // before the first hyphen, so "12-34-3" gives "12". "-h" or "-j" opens a company supply
        // list with the last two characters removed and type "1" for j or "0" for h, so "AB-j"
        // gives "AB" and "1". Any other value is used whole as the platform id for taking an
        // order.
        if (requestCode == IntentData.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && null != data) { // 扫码返回

            // 从intent中获取解析结果
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            // A missing scan object and an empty scan value both end in the same parse-failure
            // toast.
            if (hmsScan != null) {
                String scanValue = hmsScan.getOriginalValue();

                if (DataUtils.isNullString(scanValue)) {
                    ToastUtils.show(Mode.ERROR, "扫码数据解析失败");
                } else {

                    if (scanValue.endsWith("-3")) {
                        // Only the text before the first hyphen is passed on as the fleet id.
                        RequestJoinFleetInfoActivity.start(getCurrentActivity(), scanValue.split("-")[0]);

                    } else if (scanValue.endsWith("-h") || scanValue.endsWith("-j")) {

                        String type = scanValue.endsWith("-j") ? "1" : "0";
                        ShowCompanySupplyListActivity.start(getCurrentActivity(), scanValue.substring(0, scanValue.length() - 2), type);
                    } else {
                        // Loading stays up until driverTakeOrder finishes, except when the
                        // pending-order dialog opens: it is dismissed then and shown again if the
                        // user declines.
                        showLoading();

                        //先检查有无待签协议的订单，有则提示是否查看，没有则直接接单
                        NetUtils.getInstance().startRequest(new DriverWaybillListRequest(getActivity()), new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                // Any order in this list counts as awaiting agreement; only the
                                // first order's id is used.
                                List<OrderListDataBean> dataList = GsonUtils.format(response, WaybillListDataBean.class).getResult().getList();

                                if (dataList.size() > 0) {
                                    dismissLoading();
                                    new CommonDialog.Builder(getContext())
                                            .setTitle("温馨提示")
                                            .setContent("您有待签协议订单，是否查看?")
                                            .setCancelBtnText("否")
                                            .setConfirmBtnText("是")
                                            .setListener(new CommonDialog.OnListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // Choosing yes opens the first pending order, and
                                                    // the scanned order is not taken in that case.
                                                    OrderConfirmationActivity.start(getCurrentActivity(), dataList.get(0).getOrderId());
                                                }

                                                @Override
                                                public void onCancel() {
                                                    showLoading();

                                                    // Declining takes the scanned order anyway; loading
                                                    // is shown again because it was dismissed before the
                                                    // dialog.
                                                    driverTakeOrder(scanValue);
                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                                } else {
                                    driverTakeOrder(scanValue);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // A failed list request does not block scanning: the scanned order
                                // is taken directly.
                                driverTakeOrder(scanValue);
                            }
                        });
                    }
                }
            } else {
                ToastUtils.show(Mode.ERROR, "扫码数据解析失败");
            }
        }
    }

    /**
     * Set when the callback is registered and cleared when it is unregistered;
     * changeUploadOrderDataStatus pushes the latest order state into it.
     */
    private NetworkCallbackImpl mNetworkCallback;

    private void connectivityServiceStatus(boolean isRequest) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));

        // 注册网络状态监听器
        if (isRequest) {

            // A request with no extra conditions added, so the callback hears about networks
            // matching the platform defaults.
            NetworkRequest request = new NetworkRequest.Builder()
                    .build();
            // Created before registration so it exists whenever the system first calls
            // onAvailable.
            mNetworkCallback = new NetworkCallbackImpl(getCurrentActivity());
            if (connectivityManager != null) {

                connectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
        } else {
            if (connectivityManager != null) {

                // The null check keeps unregistration to one call; the field is cleared right
                // after.
                if (mNetworkCallback != null) {

                    connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                    mNetworkCallback = null;
                }
            }
        }
    }

    /**
     * Listens to connectivity: each time a network becomes available for a driver, it fetches
     * waybills and either restarts the upload service or tells it no order is in transit; on loss
     * it shows a toast worded from the last known order state.
     */
    static final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        /**
         * Context for requests and service calls; the class is static, so this is the only
         * reference it holds to the activity.
         */
        final Activity ACTIVITY;
        /**
         * Whether the driver has an order in state 2; written by onAvailable's response and by
         * setHasOrder, read by onLost to choose the toast text.
         */
        private boolean mHasOrder;

        public NetworkCallbackImpl(Activity activity) {
            ACTIVITY = activity;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            if (UserInfoData.getUserType() == UserType.DRIVER) {

                NetUtils.getInstance().startRequest(new DriverWaybillListRequest(ACTIVITY, 1, 1), response -> {

                    List<OrderListDataBean> list = GsonUtils.format(response, WaybillListDataBean.class).getResult().getList();
                    // Reset before scanning so a stale true from an earlier network does not
                    // survive a list with no state-2 order.
                    mHasOrder = false;
                    for (int i = 0; i < list.size(); i++) {
                        // State 2 is treated as the in-transit state whose track needs uploading,
                        // matching the wording onLost uses when this flag is true.
                        if (list.get(i).getOrderState() == 2) {
                            mHasOrder = true;
                            break;
                        }
                    }

                    if (mHasOrder) {

                        Intent intent = new Intent(ACTIVITY, UploadOrderDataService.class);
                        // With an order, the service is started with restartStatus 1 in its
                        // intent.
                        intent.putExtra("restartStatus", 1);
                        ACTIVITY.startService(intent);
                    } else {
                        // Without an order, the service is bound just long enough to call
                        // restartStatus(false) over its binder interface and is then unbound from
                        // the callback itself.
                        ACTIVITY.bindService(new Intent(ACTIVITY, UploadOrderDataService.class), new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                IMyAidlInterface imai = IMyAidlInterface.Stub.asInterface(service);
                                try {
                                    imai.restartStatus(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Unbinding inside onServiceConnected makes the binding one-shot;
                                // the service keeps running because it is also started just below.
                                ACTIVITY.unbindService(this);
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {

                                ACTIVITY.unbindService(this);

                            }
                        }, Context.BIND_IMPORTANT);

                        // Started right after the bind request, without waiting for the
                        // connection.
                        ACTIVITY.startService(new Intent(ACTIVITY, UploadOrderDataService.class));
                    }
                });
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);

            // The longer warning about track upload appears only for a driver whose last check
            // found a state-2 order.
            ToastUtils.show(Mode.WARN, UserInfoData.getUserType() == UserType.DRIVER && mHasOrder ? "网络已断开，您有正在运输中的订单，为保证轨迹数据能够正常上传，请连接网络" : "网络已断开，请检查网络设置");
        }

        public void setHasOrder(boolean hasOrder) {
            mHasOrder = hasOrder;
        }
    }

    /**
     * Refreshes the shop user id and stores it in ShopUserInfoData; a failure only shows a debug
     * toast.
     */
    private void updateShopUserInfo() {
        NetUtils.getInstance().startRequest(new UpdateShopUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                UpdateShopUserInfoDataBean dataBean = GsonUtils.format(response, UpdateShopUserInfoDataBean.class);

                ShopUserInfoData.setUserId(dataBean.getUserId());
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showDebug("商城用户更新出错\ncode: " + code + "\nmessage:" + message);
            }
        });
    }

    //获取位置信息
    private void getLocationData() {
        // The same client is reused for later calls, and its listener is this activity
        // (locationResult and the permission callbacks).
        if (mLocationClient == null) {

            mLocationClient = LocationClient.getInstance(getContext(), this);
        }
        mLocationClient.startOnceLocation(true);
    }

    //获取详细地址
    private void getDecodeAddress(boolean isSuccess, double latitude, double longitude) {

        // Every non-captain counts as a driver here, including user types that have no waybill
        // tab.
        boolean isDriver = UserInfoData.getUserType() != UserType.CAPTAIN;
        if (isSuccess) {

            DecodeAddressApi.request(getContext(), latitude, longitude, new DecodeAddressApi.NetCallBack() {
                @Override
                public void success(DecodeAddressDataBean.ResultBean response, String address) {
                    // A successful decode stores the coordinates and address for later use
                    // elsewhere.
                    AppConfigData.updateLocationData(latitude, longitude, address);

                    //上传位置信息
                    if (isDriver && isFirstEnter) {

                        DecodeAddressDataBean.ResultBean.AddressComponentBean addressComponent = response.getAddressComponent();
                        uploadPhoneInfo(longitude + "," + latitude,
                                addressComponent.getProvince() + addressComponent.getCity() + addressComponent.getCounty() + addressComponent.getAddress(), address);

                        // Cleared right after the first upload attempt, whatever its result, so
                        // later location results never upload again.
                        isFirstEnter = false;
                    }

                    // Posts the supply-hall refresh once; false for the repeat-location key means
                    // the receiver gets fresh coordinates.
                    if (isUpdateHallOfSupplyLatLon) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(KEY_IS_NEED_REPEAT_LOCATION, false);

                        EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_HALL_OF_SUPPLY_LIST_DATA, bundle));
                        isUpdateHallOfSupplyLatLon = false;
                    }
                }

                @Override
                public void error(String msg) {
                    if (isDriver && isFirstEnter) {
                        // A failed decode still uploads login info, with empty location fields.
                        uploadPhoneInfo("", "", "");

                        isFirstEnter = false;
                    }

                    if (isUpdateHallOfSupplyLatLon) {
                        Bundle bundle = new Bundle();
                        // True tells the supply hall that location did not succeed and it may need
                        // to locate again.
                        bundle.putBoolean(KEY_IS_NEED_REPEAT_LOCATION, true);

                        EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_HALL_OF_SUPPLY_LIST_DATA, bundle));
                        isUpdateHallOfSupplyLatLon = false;
                    }
                }
            });
        } else {
            // Location itself failed: the same empty upload and repeat-location refresh as a
            // failed decode, without any decode request.
            if (isDriver && isFirstEnter) {
                uploadPhoneInfo("", "", "");

                isFirstEnter = false;
            }

            if (isUpdateHallOfSupplyLatLon) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_IS_NEED_REPEAT_LOCATION, true);

                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_HALL_OF_SUPPLY_LIST_DATA, bundle));
                isUpdateHallOfSupplyLatLon = false;
            }
        }
    }

    /**
     * Read and cleared only by getDecodeAddress; it starts true for each new activity instance.
     */
    private boolean isFirstEnter = true;

    /**
     * 上传用户登录信息
     */
    private void uploadPhoneInfo(String location, String loginPlace, String locationName) {
        // Fire and forget: both success and failure are ignored.
        NetUtils.getInstance().startRequest(new UploadPhoneInfoRequest(
                getActivity(), location, loginPlace, locationName), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 司机接单
     */
    private void driverTakeOrder(String platformId) {
        // On success, UPDATE_ORDER is posted so waybill lists refresh, and the confirmation page
        // opens for the returned order id; the loading dialog closes on both paths.
        NetUtils.getInstance().startRequest(new DriverTakeOrderRequest(getActivity(), platformId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();

                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));

                DriverTakeOrderDataBean.DataBean dataBean = GsonUtils.format(response, DriverTakeOrderDataBean.class).getData();

                OrderConfirmationActivity.start(getCurrentActivity(), dataBean.getOrderId());
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    /**
     * Text currently being spoken: set when speech begins and cleared on completion, so the same
     * prompt arriving during playback is not restarted.
     */
    private String mVoiceMes = "";
    /**
     * At most one synthesizer is kept: a new prompt destroys the old one before creating its own.
     */
    private SpeechSynthesizer tts;
    /**
     * Lets the wallet dialog open at most once per instance; cleared when it is shown, or earlier
     * by a forced update.
     */
    private boolean isShowOpenWalletDialog = true;

    /**
     * Lets the certificate dialog open at most once per instance, even though getUserInfo runs on
     * every resume.
     */
    private boolean isShowAuthenticationTipsDialog = true;

    private void showNoticeInfo() {
        NetUtils.getInstance().startRequest(new GetNoticeMessageRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                List<NoticeDataBean.DataBean> dataBeanList = GsonUtils.format(response, NoticeDataBean.class).getData();
                // Only the first notice is shown; messageMold 1 gives a text dialog with level and
                // title, and any other value gives an image dialog with a jump URL.
                if (dataBeanList.size() > 0) {

                    NoticeDataBean.DataBean dataBean = dataBeanList.get(0);
                    String messageId = dataBean.getServiceMessageId();

                    if (dataBean.getMessageMold() == 1) {

                        NoticeDialog.Builder dialog = new NoticeDialog.Builder(getCurrentActivity(), messageId, NoticeDialog.NOTICE_TYPE_TEXT);
                        dialog.setTextNoticeTitle(dataBean.getServiceMessageLevel(), dataBean.getServiceMessageTitle())
                                .setContent(dataBean.getServiceMessageContent()).show();
                    } else {

                        String jumpUrl = dataBean.getMessageUrl();
                        String imgUrl = dataBean.getMessagePic();

                        NoticeDialog.Builder dialog = new NoticeDialog.Builder(getCurrentActivity(), messageId, NoticeDialog.NOTICE_TYPE_IMAGE);
                        dialog.setContent(imgUrl).setJumpUrl(jumpUrl).show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), response -> {

            UserInfoDataBean.DataBean dataBean = GsonUtils.format(response, UserInfoDataBean.class).getData();

            // isHaveTips records that an ID card message was added, isShowDialogTips asks for the
            // blocking dialog, and indexAction picks the wording: 0 to update, 1 for real-name
            // verification, 2 for qualification.
            boolean isHaveTips = false;
            boolean isShowDialogTips = false;
            int indexAction = 0;

            StringBuilder sb = new StringBuilder();
            // Captains are judged on their captain real-name status, everyone else on the driver
            // status.
            int realnameAuth = dataBean.getUserType() == UserType.CAPTAIN ? dataBean.getCaptainRealnameAuth() : dataBean.getDriverRealnameAuth();
            // Status 2 with a non-long-term ID compares the end date with today; a negative day
            // count is read as expired. For example 45 days past gives the expired text plus a
            // dialog (45 is at least 30), 10 days left gives a banner only, and 90 or more left
            // gives nothing.
            if (realnameAuth == 2) {
                if (dataBean.getIdIsLong() != 1) {
                    long day = OtherUtils.differenceDays(dataBean.getIdEndDate(), "yyyyMMdd");
                    if (day < 0) {
                        day = Math.abs(day);
                        isHaveTips = true;
                        sb.append("身份证已过期").append(day).append("天");
                        if (day >= 30) {
                            isShowDialogTips = true;
                        }
                    } else if (day == 0) {
                        isHaveTips = true;
                        sb.append("身份证今天到期");
                    } else if (day < 90) {
                        isHaveTips = true;
                        sb.append("身份证还有").append(day).append("天到期");
                    }
                }
            } else if (realnameAuth == 3) {
                // Status 3, a rejected ID, always asks for the dialog.
                isShowDialogTips = true;
                isHaveTips = true;
                sb.append("身份证证件被平台驳回");
            } else if (realnameAuth == 0) {
                // Status 0, no real name yet, selects the real-name wording and the dialog.
                indexAction = 1;
                isHaveTips = true;
                sb.append("当前用户尚未实名");
                isShowDialogTips = true;
            }

            if (dataBean.getUserType() == UserType.DRIVER) {

                // Driving licence checks only run once a real-name status exists; an unverified
                // driver gets the real-name prompt alone.
                if (realnameAuth != 0) {

                    int jiashizhengAuth = dataBean.getDriverJiashizhengAuth();
                    if (jiashizhengAuth == 2) {
                        if (dataBean.getJsIsLong() != 1) {
                            long day = OtherUtils.differenceDays(dataBean.getJsEndDate(), "yyyyMMdd");
                            // Licence messages follow the same day rules and are joined to an ID
                            // message with a comma.
                            if (day < 90) {

                                if (isHaveTips) {
                                    sb.append("，");
                                }

                                if (day < 0) {
                                    day = Math.abs(day);
                                    sb.append("驾驶证已过期").append(day).append("天");
                                    // This assigns rather than adds to the earlier flag, so an
                                    // expired licence decides the dialog on its own: for example
                                    // 10 days expired gives false even if the ID part had asked
                                    // for the dialog.
                                    isShowDialogTips = day >= 30;
                                } else if (day == 0) {
                                    sb.append("驾驶证今天到期");
                                } else {
                                    sb.append("驾驶证还有").append(day).append("天到期");
                                }
                            }
                        }
                    } else if (jiashizhengAuth == 3) {

                        if (isHaveTips) {
                            sb.append("，");
                        }

                        isShowDialogTips = true;
                        sb.append("驾驶证证件被平台驳回");
                    } else if (jiashizhengAuth == 0) {
                        // The qualification prompt is used only when no ID message was added, and
                        // it switches the wording to indexAction 2.
                        if (!isHaveTips) {

                            indexAction = 2;
                            sb.append("当前用户尚未完成资格认证");
                            isShowDialogTips = true;
                        }
                    }
                }
            }

            if (sb.length() > 0) {

                // The message is captured before the action suffix is appended, so the dialog
                // shows the bare message plus its own detail text.
                String tipsMessage = sb.toString().trim();
                // The banner stays hidden while the collapsed handle is visible, so a collapse
                // made by the user persists across resumes.
                mRlTipsArea.setVisibility(mTvOpenTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                if (indexAction == 2) {

                    sb.append("，点击这里前往认证");
                } else if (indexAction == 1) {

                    sb.append("，点击这里开始实名认证");
                } else {
                    sb.append("，点击这里前往更新！");
                }
                mTvTips.setText(sb.toString().trim());

                if (isShowDialogTips && isShowAuthenticationTipsDialog) {
                    String operDetail;

                    // Cleared before the delayed post, so a quick second resume cannot queue a
                    // second dialog.
                    isShowAuthenticationTipsDialog = false;
                    int finalIndexAction = indexAction;
                    if (indexAction == 0) {
                        operDetail = "，请您前往用户信息页面更新您的用户信息";
                    } else {
                        operDetail = "，请您前往用户信息页面进行认证";
                    }

                    // Shown after 400 ms; confirming opens the user info page.
                    postDelayed(() -> {
                        new CommonDialog.Builder(getContext())
                                .setCancelable(false)
                                .setTitle("温馨提示")
                                .setContent(tipsMessage + operDetail)
                                .setCancelBtnText(R.string.str_cancel_text)
                                .setConfirmBtnText(finalIndexAction == 0 ? "前往更新" : "前往认证")
                                .setListener(() -> startActivity(UserInfoActivity.class))
                                .show();
                    }, 400);
                }

            } else {
                // With no tips, both the banner and the collapsed handle are hidden.
                mRlTipsArea.setVisibility(View.GONE);
                mTvOpenTips.setVisibility(View.GONE);
            }

            if (dataBean.getUserType() == UserType.DRIVER) {
                //检查司机党员状态
                if (UserInfoData.isNeedPartyMemberTips(dataBean.getIsPartyMember(), realnameAuth)) {

                    new PartyMemberInfoTipsDialog.Builder(getCurrentActivity()).show();
                }
            }

            // The progress value is saved every time, whether or not the wallet dialog opens.
            int progress = dataBean.getAccountProgress();
            // 保存钱包开通流程进度
            UserInfoData.updateAccountProgress(progress);
            //检查钱包状态
            if (isShowOpenWalletDialog && !isShowDialogTips) {
                isShowOpenWalletDialog = false;

                checkWalletOpenStatus(dataBean.getUserType(), progress, null, (openStatus, failedReason) -> {

                    // Status 4 maps to 2 and 5 to -1, 0 and 1 pass through unchanged, and any
                    // other status shows nothing.
                    if (openStatus == 4) {
                        HomeUtils.showOpenWallet(getCurrentActivity(), 2);
                    } else if (openStatus == 5) {
                        HomeUtils.showOpenWallet(getCurrentActivity(), -1);
                    } else if (openStatus == 0 || openStatus == 1) {
                        HomeUtils.showOpenWallet(getCurrentActivity(), openStatus);
                    }
                });
            }
        });
    }

    /**
     * 检查代收人切换审核状态提示弹窗
     *
     * @param status 司机申请状态
     */
    final void checkProxyDriverAuditStateTips(int status) {

        LogUtils.getInstance().showInfoLog("已检查代收人审核状态 当前入参为:" + status);

        // Any status other than 1 shows the audit tip dialog.
        if (status != 1) {

            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent(R.string.str_proxy_driver_audit_state_tips)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .show();
        }
    }

    /**
     * 是否有未读消息：消息标签上的徽标是否显示
     */
    public boolean isHasUnreadMes() {
        int index = mPagerAdapter.getFragmentIndex(MessageFragment.class);
        // True only when the message tab exists and its badge view is visible.
        return index != -1 && mCtlBottomTab.getMsgView(index).getVisibility() == View.VISIBLE;
    }

    private int mAbnormalOrderBadgeNum;

    /**
     * 获取异常订单数量，保存后以事件 1017 通知工作台更新角标
     */
    public void getAbnormalOrder() {
        NetUtils.getInstance().startRequest(new GetAbnormalOrderCountRequest(getActivity()), new OnResponseListener<Double>() {
            @Override
            public void onSuccess(String response, Double num) {
                // A null count becomes 0 and a fractional value is truncated, for example 3.0
                // becomes 3; the value is kept for getAbnormalOrderBadgeNum and sent in event
                // 1017.
                mAbnormalOrderBadgeNum = num == null ? 0 : num.intValue();
                Bundle bundle = new Bundle();
                bundle.putInt("badgeNum", mAbnormalOrderBadgeNum);
                EventBus.getDefault().post(new RefreshDataEvent(1017, bundle));
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 最近一次获取到的异常订单数量
     */
    public int getAbnormalOrderBadgeNum() {
        return mAbnormalOrderBadgeNum;
    }

    /**
     * 设置底部标签栏的徽标
     *
     * @param cls Fragment.
     */
    public void setBottomTabPoint(Class<? extends BaseFragment<?>> cls, boolean isShowDot) {
        // A class with no tab is ignored.
        int index = mPagerAdapter.getFragmentIndex(cls);
        if (index == -1) {
            return;
        }

        // 设置徽标
        if (isShowDot) {

            // The dot sits at offsets -7 and 3, filled with the red colour resource and sized 10
            // dp.
            mCtlBottomTab.showDot(index);
            mCtlBottomTab.setMsgMargin(index, -7, 3);
            MsgView rtv = mCtlBottomTab.getMsgView(index);
            rtv.setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_fe0000));
            UnreadMsgUtils.setSize(rtv, WindowUtils.dp2px(getContext(), 10));
        } else {

            mCtlBottomTab.hideMsg(index);
        }
    }

    /**
     * 检查钱包开通状态
     *
     * @param accountProgress accountProgress
     */
    public void checkWalletOpenStatus(int type, int accountProgress, LoadingDialog loadingDialog, WalletOpenStatusCallBack callBack) {
        // Delegates to HomeUtils with this activity; the loading dialog may be null, as
        // getUserInfo passes.
        HomeUtils.checkWalletOpenStatus(this, type, accountProgress, loadingDialog, callBack);
    }

    /**
     * 切换主页标签
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(ChangeMainTabEvent event) {

        // A class with no tab leaves the current page unchanged.
        switchFragment(mPagerAdapter.getFragmentIndex(event.getCls()));

        // Only the driver waybill tab forwards a bundle "page" value (default 0), as a separate
        // event that selects the waybill inner tab.
        if (DriverWaybillFragment.class.equals(event.getCls())) {
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                EventBus.getDefault().post(new ChangeWaybillTabEvent(bundle.getInt("page", 0)));
            }
        }
    }

    /**
     * 接收到提示消息
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voicePromptAndShowDialog(VoicePromptAndDialogEvent event) {
        if (event == null) {
            return;
        }
        // A non-zero mode shows the text in a dialog after 300 ms; mode 0 speaks it aloud.
        if (event.getMode() != 0) {
            postDelayed(() -> {
                new CommonDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setContent(event.getTipsMessage())
                        .setConfirmBtnText("确定")
                        .show();
            }, 300);
        } else {

            String newMes = event.getTipsMessage();
            // A prompt equal to the one already playing is ignored.
            if (!mVoiceMes.equals(newMes)) {

                // Any previous synthesizer is stopped and destroyed first, so two prompts never
                // play at once.
                if (tts != null) {

                    if (tts.isSpeaking()) {

                        tts.stopSpeaking();
                    }
                    tts.destroy();
                }

                // The result of the init callback is not checked; only a null synthesizer skips
                // speaking.
                tts = SpeechSynthesizer.createSynthesizer(getContext(), code -> {
                });
                if (tts != null) {
                    // Uses the cloud engine; the following parameters set the voice, speed, pitch,
                    // volume and audio focus.
                    tts.setParameter("engine_type", "cloud");
                    // 设置发音人
                    tts.setParameter("voice_name", "xiaoyan");
                    // 设置合成语速
                    tts.setParameter("speed", "50");
                    // 设置合成音调
                    tts.setParameter("pitch", "50");
                    // 设置合成音量
                    tts.setParameter("volume", "50");
                    // 设置不请求音频焦点
                    tts.setParameter("request_audio_focus", "false");

                    // 开始合成
                    tts.startSpeaking(newMes, new SynthesizerListener() {
                        // 开始播放
                        public void onSpeakBegin() {
                            // Recorded only once playback starts, so until then a repeat of the
                            // same text is not yet treated as a duplicate.
                            mVoiceMes = newMes;

                        }

                        // 暂停播放
                        public void onSpeakPaused() {
                        }

                        // 继续播放
                        public void onSpeakResumed() {
                        }

                        // 合成进度
                        public void onBufferProgress(int percent, int beginPos, int endPos,
                                                     String info) {
                        }

                        // 播放进度
                        public void onSpeakProgress(int percent, int beginPos, int endPos) {
                        }

                        @Override
                        public void onCompleted(SpeechError speechError) {
                            // Completion, with or without an error, frees the synthesizer and
                            // clears the text, so the same prompt can be spoken again later.
                            tts.destroy();
                            tts = null;

                            mVoiceMes = "";
                        }

                        @Override
                        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                        }
                    });
                }
            }
        }
    }

    /**
     * 检查运单当前钱包进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkAccountProgress(CheckAccountProgressEvent event) {
        if (event != null) {
            // A delayed event waits 300 ms, otherwise 0.
            int time = event.isDelayed() ? 300 : 0;

            postDelayed(() -> {
                // A completed event only dismisses the wallet dialog if one is held; no request is
                // made.
                if (event.isComplete()) {

                    if (mWalletPerfectInfoTipsDialog != null) {

                        mWalletPerfectInfoTipsDialog.dismiss();
                    }
                } else {
                    boolean isShowLoading = event.isShowLoading();
                    int proxyDriverAuditState = event.getProxyDriverAuditState();
                    // -2 means no proxy audit check; any other value is checked after the wallet
                    // step.
                    boolean isCheckProxyDriverAuditStatus = proxyDriverAuditState != -2;
                    NetUtils.getInstance().startRequest(new GetDriverAccountProgressRequest(getActivity(), event.getOrderId()), isShowLoading ? getLoadingDialog() : null, new OnResponseListener<Double>() {
                        @Override
                        public void onSuccess(String response, Double o) {

                            // Status 3 means the wallet needs nothing, as the success toast says;
                            // any other status opens the completion dialog.
                            int status = o.intValue();
                            if (status != 3) {
                                // The proxy audit tip waits until this dialog is dismissed, so the
                                // two dialogs never stack.
                                mWalletPerfectInfoTipsDialog = new WalletPerfectInfoTipsDialog.Builder(getCurrentActivity(), event.getPlatformId(), event.getAccountType(), status)
                                        .addOnDismissListener(dialog -> {
                                            //检查代收人状态
                                            if (isCheckProxyDriverAuditStatus) {
                                                checkProxyDriverAuditStateTips(proxyDriverAuditState);
                                            }
                                        })
                                        .create();
                                mWalletPerfectInfoTipsDialog.show();
                            } else {
                                // The success toast appears only for a request the user started
                                // with loading shown.
                                if (isShowLoading) {
                                    ToastUtils.show(Mode.SUCCESS, "当前运单钱包功能正常，无需完善");
                                }

                                //检查代收人状态
                                if (isCheckProxyDriverAuditStatus) {
                                    checkProxyDriverAuditStateTips(proxyDriverAuditState);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {

                            // Errors reach the user only when loading was shown; the proxy check
                            // still runs.
                            if (isShowLoading) {

                                ToastUtils.show(Mode.ERROR, message);
                            }

                            //检查代收人状态
                            if (isCheckProxyDriverAuditStatus) {
                                checkProxyDriverAuditStateTips(proxyDriverAuditState);
                            }
                        }
                    });
                }
            }, time);

        }
    }

    /**
     * 是否从服务中接听到有运单状态改变了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUploadOrderDataStatus(ChangeUploadOrderDataStatusEvent event) {
        if (event != null) {

            boolean isHaveOrder = event.hasOrder();
            // Keeps the network callback's order flag in step so a later network loss picks the
            // right toast.
            mNetworkCallback.setHasOrder(isHaveOrder);

            // The same two paths as NetworkCallbackImpl.onAvailable: start with restartStatus 1
            // when there is an order, or bind once to call restartStatus(false) when there is not.
            if (isHaveOrder) {
                Intent intent = new Intent(getContext(), UploadOrderDataService.class);
                intent.putExtra("restartStatus", 1);
                startService(intent);
            } else {
                // Unlike the network callback, this path binds only and does not start the
                // service.
                bindService(new Intent(getContext(), UploadOrderDataService.class), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        IMyAidlInterface imai = IMyAidlInterface.Stub.asInterface(service);
                        try {
                            imai.restartStatus(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MainActivity.this.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        MainActivity.this.unbindService(this);
                    }
                }, Context.BIND_IMPORTANT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the banner opens the user info page; the close icon and handle slide the banner
        // out and back in.
        if (i == R.id.rl_tips_area) {
            startActivity(UserInfoActivity.class);
        } else if (i == R.id.iv_close_tips) {
            Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_to_left);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility is swapped only after the slide-out ends, so the banner stays
                    // visible while it animates.
                    mRlTipsArea.setVisibility(View.GONE);
                    mTvOpenTips.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRlTipsArea.clearAnimation();
            mRlTipsArea.startAnimation(showAnim);
        } else if (i == R.id.tv_open_tips) {
            Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_to_right);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is swapped at the start of the slide-in, so the banner is visible
                    // for the whole animation.
                    mRlTipsArea.setVisibility(View.VISIBLE);
                    mTvOpenTips.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRlTipsArea.clearAnimation();
            mRlTipsArea.startAnimation(showAnim);
        }
    }

    /**
     * 位置获取结果
     *
     * @param isSuccess 定位结果，0 为成功
     * @param latitude  纬度
     * @param longitude 经度
     */
    @Override
    public void locationResult(int isSuccess, double latitude, double longitude) {

        // 0 means success; the stored permission-prompt timing is reset only then.
        if (isSuccess == 0) {
            AppConfigData.resetLocPermissionShowTime();
        }
        getDecodeAddress(isSuccess == 0, latitude, longitude);
    }

    /**
     * 需要显示权限提示弹窗
     */
    @Override
    public void showPermissionTips(LocationClient locationClient) {
        // When the prompt is due it appears after 600 ms; otherwise location starts again
        // directly.
        if (AppConfigData.isShowLocPermissionTips()) {

            //延迟显示
            postDelayed(() -> {
                new CommonDialog.Builder(getContext())
                        .setTitle("位置信息授权")
                        .setContent(R.string.str_open_app_get_location_permission_tips)
                        .setCancelBtnText("稍后")
                        .setConfirmBtnText("前往授权")
                        .setListener(new CommonDialog.OnListener() {

                            @Override
                            public void onConfirm() {
                                // Confirming asks the location client to request permission; the
                                // result comes back through locationPermissionSuccess.
                                mLocationClient.requestLocationPermission(getCurrentActivity());
                            }

                            @Override
                            public void onCancel() {

                                // Cancelling reports a failure with the last stored coordinates,
                                // so getDecodeAddress takes its failure path: an empty upload and
                                // a repeat-location refresh.
                                locationResult(LocationClient.CODE_FAILURE, AppConfigData.getLatitude(), AppConfigData.getLongitude());
                            }
                        })
                        .setCancelable(false)
                        .show();
            }, 600);

        } else {
            mLocationClient.startOnceLocation(false);
        }
    }

    /**
     * 位置权限获取成功
     */
    @Override
    public void locationPermissionSuccess(LocationClient locationClient) {
        // Once permission is granted, one more location fix is started.
        mLocationClient.startOnceLocation(false);
    }
}
