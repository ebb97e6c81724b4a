/*
 * The app's main screen. It keeps five tab fragments in a ViewPager kept in step with a bottom
 * navigation bar. Once location permission comes back it starts AMap location updates, opens a
 * WebSocket (only when the stored tokenType is "2") and checks once for an app update. Order-state
 * messages arriving on the socket drive a chain of LocationOpenApi calls (auth, pause, start,
 * send, restart, stop), and each call's outcome is reported back over the same socket. A
 * CountDownTimer keeps re-sending at the interval the SDK returns. Every resume reloads the driver
 * or captain profile to show document-expiry warnings and account prompts, and reads the clipboard
 * for a promo code; scan results come back through onActivityResult and are routed by their
 * suffix.
 */
package com.weltedor.driver_new_android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.activity.BankCodeActivity;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.activity.EditUserInfoActivity;
import com.weltedor.driver_new_android.activity.JiaoYiXieYiActivity;
import com.weltedor.driver_new_android.activity.SanzhuangJiedanActivity;
import com.weltedor.driver_new_android.activity.SelectYuanActivity;
import com.weltedor.driver_new_android.activity.SetPwdActivity;
import com.weltedor.driver_new_android.activity.YingBeiAccountOpenActivity;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ScanQrCodeBean;
import com.weltedor.driver_new_android.bean.SdkReportBean;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.bean.CaptainInfoBean;
import com.weltedor.driver_new_android.bean.OrderStateBean;
import com.weltedor.driver_new_android.bean.FleetGoodsBean;
import com.weltedor.driver_new_android.bean.NoticeMessageBean;
import com.weltedor.driver_new_android.bean.VersionInfoBean;
import com.weltedor.driver_new_android.chedui.ShenqingActivity;
import com.weltedor.driver_new_android.event.LocationReadyEvent;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.old.event.StopEvent;
import com.weltedor.driver_new_android.event.RedPointEvent;
import com.weltedor.driver_new_android.event.ShopRefreshEvent;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.fragment.FourFragment;
import com.weltedor.driver_new_android.fragment.ThreeFragment;
import com.weltedor.driver_new_android.fragment.OneFragment;
import com.weltedor.driver_new_android.fragment.XixoFragment;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.widget.NoticePopup;
import com.weltedor.driver_new_android.widget.PromoPopup;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.tools.util.DeviceUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.util.ScanValidator;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.shop.ShopFragment;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.weltedor.tools.file.StorageDirUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.types.WebSocketOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registers itself on the default EventBus in onCreate and unregisters in onDestroy. Its
 * subscribers handle the message badge, tab switches and a finish request, so any EventBus post of
 * those event types reaches this activity only while it is alive.
 */
@SuppressLint("")
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code checked in onActivityResult; only a result with this code is unpacked as an
     * HmsScan extra and passed to ScanQrCode.
     */
    private final static int SCANNIN_GREQUEST_CODE = 1;

    /**
     * The three dialogs are kept in fields so their button listeners can dismiss them and so
     * onDestroy can dismiss any that are still showing when the activity goes away.
     */
    private Dialog mDownLoadDialog;
    private AlertDialog updateDialog;
    private AlertDialog retryDialog;
    /**
     * Expiry-warning banner. tv_show_youxiaoqi is the small handle shown once the banner has been
     * slid away. The profile refresh checks that handle before making the banner visible again.
     */
    private RelativeLayout rl_youxiaoqi;
    private TextView tv_youxiaoqi;
    private ImageView tv_show_youxiaoqi;
    /**
     * Created anew by every connect call (the previous one is closed first) and closed by
     * stopSocket without being cleared. It is set back to null only when connect throws, which
     * makes the next sendLocationInfos call connect again rather than reconnect.
     */
    private WebSocketConnection webSocketClient;
    private BottomNavigationView mNav;
    private ViewPager mContent;
    /**
     * Badge added to the second navigation item in onCreate and shown or hidden by updateMes.
     */
    private TextView zhongduan_red_point;
    /**
     * Makes sure LocationReadyEvent is posted just once per activity instance, on the first
     * successful location fix.
     */
    private boolean isTongshi = false;

    /**
     * Rebuilt every time a clipboard promo code decodes correctly; showPopu dismisses any popup
     * that is still showing before it replaces this reference.
     */
    private PromoPopup promoPopup;

    /**
     * Created at most once per activity, because showYZ only builds it while the field is null and
     * nothing resets the field, so the account-progress prompt appears once per activity instance.
     */
    private ConfirmPopup confirmPopup;
    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast. onBackPressed
     * compares the next press against it.
     */
    private long lastBackPressTime = 0;

    /**
     * Enum order is the page order: ordinal() is used as the ViewPager index and menuId ties each
     * constant to a navigation item, so reordering constants reorders pages. Each constant caches
     * one fragment in a static slot that outlives the activity, which is why onDestroy clears it.
     */
    private enum TabFragment {
        huoyuan(R.id.navigation_huoyuan, OneFragment.class),
        xiaoxi(R.id.navigation_xiaoxi, XixoFragment.class),
        shop(R.id.navigation_shop, ShopFragment.class),
        yundans(R.id.navigation_yundan, ThreeFragment.class),
        my(R.id.navigation_my, FourFragment.class);

        private final int menuId;
        private final Class<? extends Fragment> clazz;
        /**
         * Lazily created and shared by whichever activity instance asks first, because enum
         * constants are process-wide singletons.
         */
        private Fragment fragment;

        TabFragment(@IdRes int menuId, Class<? extends Fragment> clazz) {
            this.menuId = menuId;
            this.clazz = clazz;
        }

        /**
         * 通过 MenuId 获取 TabFragment 枚举
         */
        public static TabFragment from(int menuId) {
            // Linear search over the constants. An id that matches none falls back to huoyuan, so
            // callers always get a valid page index, 0 in that case.
            for (TabFragment fragment : values()) {
                if (fragment.menuId == menuId) {
                    return fragment;
                }
            }
            return huoyuan;
        }

        /**
         * 当 activity 销毁时，调用，释放资源
         */
        public static void onDestroy() {
            // Drops the cached fragments so that a later activity builds fresh instances instead
            // of reusing fragments that belonged to the destroyed activity's FragmentManager.
            for (TabFragment fragment : values()) {
                fragment.fragment = null;
            }
        }

        /**
         * 获取 fragment
         */
        @NonNull
        public Fragment fragment() {
            // Built through the class's public no-argument constructor. If reflection fails, an
            // empty Fragment is cached instead, so the pager never receives null, in line with the
            // @NonNull contract.
            if (fragment == null) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = new Fragment();
                }
            }
            return fragment;
        }
    }

    /**
     * Filled by updateVersion only after the URL starts with "http" and ends with ".apk";
     * downloadAPk reads it when the download message arrives.
     */
    private String downLoadUrl = "";

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    downloadAPk();
                    break;
            }
        }
    };


    /**
     * Created lazily in startLocation, switched between foreground and background mode in onResume
     * and onStop, and destroyed and nulled in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Concatenated address of the latest fix for tokenType "2". postDeviceInfomation also sends it
     * as currentPosition.
     */
    private String currentAddress = "";
    /**
     * True until the first location callback for tokenType "2". That callback posts device
     * information instead of a socket location, and later fixes go to sendLocationInfos. The
     * success and failure paths share the flag, so whichever runs first uses it up.
     */
    private boolean ifUp = true;
    /**
     * Makes the update check run once per activity even if the permission callback fires again.
     */
    private boolean ifCheckVersion = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        rl_youxiaoqi = (RelativeLayout) findViewById(R.id.rl_youxiaoqi);
        tv_youxiaoqi = (TextView) findViewById(R.id.tv_youxiaoqi);
        tv_show_youxiaoqi = (ImageView) findViewById(R.id.tv_show_youxiaoqi);
        mNav = (BottomNavigationView) findViewById(R.id.navigation);
        mNav.setOnNavigationItemSelectedListener(this);
        mContent = (ViewPager) findViewById(R.id.content);
        // The adapter's count is the number of enum constants (five), and each position returns
        // that constant's cached fragment, so the pager and TabFragment.fragment() always hand out
        // the same instance.
        mContent.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TabFragment.values().length;
            }

            @androidx.annotation.NonNull
            @Override
            public Fragment getItem(int position) {
                return TabFragment.values()[position].fragment();
            }
        });
        // With five pages, a limit of 4 keeps every page alive from any position; for example,
        // from position 0 the pages at 1 to 4 all stay within range, so switching tabs never
        // destroys a fragment.
        mContent.setOffscreenPageLimit(4);
        // A swipe selects the matching navigation item. setSelectedItemId calls back into
        // onNavigationItemSelected, which sets the same page index, so taps and swipes end in the
        // same state.
        mContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mNav.setSelectedItemId(TabFragment.values()[position].menuId);
            }
        });
        // Child 0 of the BottomNavigationView is taken as its menu view, and item index 1 receives
        // the badge. It is inflated with attachToRoot false and then added to the item by hand.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mNav.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);
        View badge = LayoutInflater.from(this).inflate(R.layout.red_xiaoxi, menuView, false);
        zhongduan_red_point = (TextView) badge.findViewById(R.id.tv_red_point);
        itemView.addView(badge);
        // Everything that depends on location (location updates, the socket and the version check)
        // starts from the permission callback, not directly in onCreate.
        requestLocationPermissions();
        // Appending "" turns a null result into the text "null", so the contains call below cannot
        // throw. The notice is fetched when the value contains "1" or equals "0".
        String shops = SpUtils.getString("openShop");
        shops = shops + "";
        if (shops.contains("1") || "0".equals(shops)) {
            getMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMes(RedPointEvent e) {
        String s = e.getValue();
        if ("false".equals(s)) {
            zhongduan_red_point.setVisibility(View.GONE);
        } else if ("true".equals(s)) {
            zhongduan_red_point.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for fine and coarse location together. PermissionX shows a reason dialog after a
     * denial, and a settings dialog when the permission has been permanently denied. The outcome
     * goes to onPermissionResult.
     */
    private void requestLocationPermissions() {
        List<String> a = new ArrayList<>();
        a.add(Manifest.permission.ACCESS_FINE_LOCATION);
        a.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionX.init(this).permissions(a)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(
                                deniedList,
                                "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "",
                                ""))
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(
                                deniedList,
                                "您需要跳转设置页面手动开启禁止的权限", "",
                                ""))
                .request((allGranted, grantedList, deniedList) ->
                        onPermissionResult(allGranted, grantedList, deniedList));

    }

    /**
     * One granted permission is enough, for example coarse only, to request background location,
     * start updates and connect. The version check runs whether or not anything was granted, but
     * only on the first callback.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted || grantedList.size() > 0) {
            requestBackgroundLocation();
            startLocation();
            connect();
        }
        if (ifCheckVersion) {
            ifCheckVersion = false;
            updateVersion();

        }
    }


    /**
     * Looks for a promo code in clipboard text. The text must start with the expected prefix and
     * contain a marker, then an encrypted segment is taken and decrypted with RandomUtils, and a
     * popup is shown only when the decrypted text splits into exactly four dash-separated parts.
     */
    private void showPopu(String n) {
        if (!TextUtils.isEmpty(n) && n.startsWith("")) {
            int start = n.indexOf("");
            int end = n.indexOf("");
            // The marker must come after index 5 because the first five characters are skipped.
            // For example, with the marker at index 12, n.substring(5, 12) gives a 7-character
            // encrypted code.
            if (start > 5) {
                String code = n.substring(5, start);
                // The display text runs from the marker position up to and including the character
                // at the end position, because substring's end bound is exclusive and one is
                // added.
                String text = n.substring(start, end + 1);
                String info = RandomUtils.decrypt(RandomUtils.KEY, RandomUtils.IV, code);
                // 解密后格式为四段，以 "-" 分隔
                if (info.contains("-") && info.split("-").length == 4) {
                    // The "" prefix keeps each part a non-null String. Part 0 is passed on as num
                    // and part 1 as id, and parts 2 and 3 go straight to the popup.
                    String num = "" + info.split("-")[0];
                    String id = "" + info.split("-")[1];
                    String thirdPart = "" + info.split("-")[2];
                    String fourthPart = "" + info.split("-")[3];
                    // Dismisses any popup still on screen before its reference is replaced, so it
                    // cannot be left showing with no field pointing to it.
                    if (promoPopup != null && promoPopup.isShowing()) {
                        promoPopup.dismiss();
                    }
                    this.promoPopup = new PromoPopup(this, text, thirdPart, fourthPart, i -> showNum(id, num, i));
                    // Posting through mNav delays showAtLocation until the navigation view is
                    // attached and laid out, since a PopupWindow needs a window token from its
                    // anchor view.
                    this.mNav.post(this::showPop);
                }
            }
        }
    }

    /**
     * Only button index 2 acts: it opens the car detail with the decoded id and num. It then
     * clears the clipboard so that the next onResume, which reads the clipboard again, does not
     * show the same promo.
     */
    private void showNum(String id, String num, int i) {
        if (2 == i) {
            startActivity(new Intent(this, NewCarDetailActivity.class).putExtra("", id).putExtra("num", num));
            ClipboardUtils.clear(this);
        }
    }

    private void showPop() {
        this.promoPopup.showAtLocation(this.mNav, Gravity.CENTER, 0, 0);
    }


    private void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a successful fix. Longitude and latitude are stored as text,
        // for example 116.4 and 39.9 become "116.4" and "39.9", and other screens can read them
        // through SpUtils.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            double lon = amapLocation.getLongitude();//单位是度
            double lat = amapLocation.getLatitude();//单位是度
            SpUtils.putString("lon", lon + "");
            SpUtils.putString("lat", lat + "");
            if (!isTongshi) {
                EventBus.getDefault().post(new LocationReadyEvent());
                isTongshi = true;
            }

            String huoyuan = SpUtils.getString("tokenType") + "";
            if ("2".equals(huoyuan)) {
                // Only TextUtils.isEmpty guards this address. Java string concatenation turns a
                // null part into the text "null", so the check passes unless every part is empty.
                currentAddress = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                if (!TextUtils.isEmpty(currentAddress)) {
                    String speed = amapLocation.getSpeed() + "";//单位是米/秒
                    String altitude = amapLocation.getAltitude() + "";//单位是米
                    String agl = amapLocation.getBearing() + "";//角度
                    String a = amapLocation.getAdCode();
                    if (ifUp) {
                        // The first reportable fix goes out as device information with "lon,lat"
                        // (for example "116.4,39.9") and the area code. Every later fix is sent
                        // over the socket with speed, altitude and bearing.
                        postDeviceInfomation(lon + "," + lat, a + "");
                        ifUp = false;
                    } else {
                        sendLocationInfos(currentAddress, lat + "", lon + "", speed, altitude, agl);
                    }
                }

            }

        } else {
            // On a failed fix, device information is still posted once with an empty position, so
            // the record is sent even when no fix ever succeeds.
            String huoyuan = SpUtils.getString("tokenType") + "";
            if ("2".equals(huoyuan)) {
                if (ifUp) {
                    postDeviceInfomation("", "");
                    ifUp = false;
                }
            }
        }
    }

    /**
     * The channel flag is per activity instance, so the channel is created at most once per
     * activity on API 26 and above.
     */
    private NotificationManager notificationManager = null;
    boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.stat_sys_third_app_notify)
                .setContentTitle("")
                .setContentText("正在后台运行").setWhen(System.currentTimeMillis());

        notification = builder.build();
        return notification;
    }

    private static final String CHANNEL_NAME = "BackgroundLocation";

    /**
     * The one fully filled shipping record, rewritten by handleShippingOrder for each order
     * message. The start, stop and restart calls use it, while the periodic send uses a smaller
     * record with only the number and serial.
     */
    private final ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
    /**
     * Current order number. Besides the shipping record, it is the id placed in every SDK success
     * or failure report.
     */
    private String orderNum = "";

    /**
     * Sends a LOCATION message only when the socket is open. If the client exists but is
     * disconnected, it reconnects; if the client was never created, it calls connect, which does
     * nothing unless tokenType is "2". In both of those cases the current fix is not sent.
     */
    private void sendLocationInfos(String adress, String lat, String lon, String spd, String hgt, String angle) {

        if (webSocketClient != null) {
            if (webSocketClient.isConnected()) {
                SdkReportBean s = new SdkReportBean();
                s.setDevice("android");
                s.setCMD("LOCATION");
                s.setAdress(adress);
                s.setAgl(angle);
                s.setHgt(hgt);
                String id = SpUtils.getString("") + "";
                s.setId(id);
                s.setLat(lat);
                s.setLon(lon);
                s.setSpd(spd);
                // Gson output uses the setter-filled fields of SdkReportBean; a send failure is
                // printed and the fix is dropped.
                String json = new Gson().toJson(s);
                if (webSocketClient != null && json != null) {
                    try {
                        webSocketClient.sendMessage(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                reconnectSocket();
            }

        } else {
            connect();
        }

    }

    /**
     * Cancels the periodic send timer first, then reconnects on a new thread so the main thread is
     * not blocked. The timer starts again only when a later SDK success or failure callback calls
     * scheduleTaskSendLocation.
     */
    private void reconnectSocket() {
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.reconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * At most one countdown exists at a time, because every scheduling path cancels the previous
     * timer first. It is also cancelled by stopSocket, reconnectSocket and successful or failed
     * stop calls.
     */
    CountDownTimer locationTimer;
    /**
     * Delay in milliseconds before the next SDK send. It starts at 100000 (100 s) and is replaced
     * by the interval the SDK returns from start, send or restart.
     */
    private long time = 100000;

    /**
     * Schedules one SDK send after `time` milliseconds; the ticks are ignored. For example, with
     * time 100000 it fires after 100 s, and if that send's success returns an interval of 60000,
     * the next send follows 60 s later. Each success reschedules, which forms a repeating chain.
     */
    private void scheduleTaskSendLocation() {

        // Cancelling first keeps any earlier countdown from firing as well, which would send
        // twice.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }

        locationTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
                ShippingNoteInfo shippingNoteInfo1 = new ShippingNoteInfo();

                // The periodic send carries only the order number and serial "0000", not the full
                // route; the SDK matches it to the shipment that start registered.
                shippingNoteInfo1.setShippingNoteNumber(orderNum + "");

                shippingNoteInfo1.setSerialNumber("0000");//运单序列号

                shippingNoteInfos[0] = shippingNoteInfo1;
                // The JSON snapshot of the record sent is included in the success or failure
                // report as the SDK parameter.
                String ds = JSON.toJSONString(shippingNoteInfo1);
                LocationOpenApi.send(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), "",
                        shippingNoteInfos, new OnSendResultListener() {
                            @Override
                            public void onSuccess(List<ShippingNoteInfo> successInfos) {

                                // Takes the first returned record's interval as the next delay, so
                                // this relies on the SDK returning a non-empty success list.
                                time = successInfos.get(0).getInterval();
                                MainActivity.this.reportSdkSuccess("Send", ds);
                                scheduleTaskSendLocation();
                            }


                            @Override
                            public void onFailure(String errorCode, String msg, List<ShippingNoteInfo> data) {

                                // For the error code matched here, the socket is rebuilt and the
                                // chain is not rescheduled; any other code is reported, location
                                // updates are restarted and the chain continues.
                                if ("".equals(errorCode)) {
                                    connect();

                                } else {
                                    MainActivity.this.reportSdkFailure(errorCode, msg, "Send", ds);
                                    startLocation();
                                    scheduleTaskSendLocation();
                                }

                            }


                        });
            }
        };
        locationTimer.start();

    }

    /**
     * The first call builds the client in high-accuracy mode with a 5000 ms interval and wires
     * onLocationChanged. Later calls stop the existing client and start it again, which is how SDK
     * send failures restart positioning. Exceptions are only printed.
     */
    private void startLocation() {
        //初始化定位
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(this.getApplicationContext());
                //初始化定位参数
                locationOption = new AMapLocationClientOption();
                //设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔
                locationOption.setInterval(5000);

                //给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
                //设置定位回调监听
                locationClient.setLocationListener(this::onLocationChanged);
            } else {
                locationClient.stopLocation();
            }
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Background location is requested separately, after foreground location, as newer Android
     * versions require. Its result is ignored, so foreground tracking goes ahead either way.
     */
    private void requestBackgroundLocation() {
        PermissionX.init(this)
                .permissions( Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(
                                deniedList,
                                "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "",
                                ""))
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(
                                deniedList,
                                "您需要跳转设置页面手动开启禁止的权限", "",
                                ""))
                .request((allGranted, grantedList, deniedList) -> {
                });
    }


    /**
     * Does nothing unless tokenType is "2". Otherwise it closes any previous client and opens a
     * new connection with 20 s connect and receive timeouts, a 2 * 1024 * 1024 = 2097152 byte
     * frame limit, and a 30000 ms reconnect interval.
     */
    private void connect() {
        if(!"2".equals(SpUtils.getString("tokenType")+"")){
            return;
        }
        if (webSocketClient != null) {
            stopSocket();
        }
        webSocketClient = new WebSocketConnection();
        WebSocketOptions options = new WebSocketOptions();
        options.setSocketReceiveTimeout(20000);
        options.setSocketConnectTimeout(20000);
        options.setMaxFramePayloadSize(2 * 1024 * 1024);
        options.setReconnectInterval(30000);
        String huoyuan = SpUtils.getString("");
        String lei = SpUtils.getString("ticket");
        // The plain query value is "<id>&ticket=<ticket>", for example "42&ticket=abc", and it is
        // encrypted with RandomUtils before being placed in the URL.
        String num = huoyuan + "&ticket=" + lei;
        String pass = RandomUtils.encrypt("", RandomUtils.IV, num);
        try {
            webSocketClient.connect("ws://location.freight-app.example:7397/websocket?paramter=" + pass, new WebSocketConnectionHandler() {
                @Override
                public void onClose(int code, String reason) {
                    // A close from the server cancels the send timer and sends a close frame. The
                    // client is kept, so the next location fix sees it disconnected and
                    // reconnects.
                    stopSocket();
                }

                @Override
                public void onOpen() {

                }

                @Override
                public void onMessage(String s) {
                    // Each message is parsed as an order state. Only androidOpen == 1 starts the
                    // SDK work, using the security code and sender code from the same message;
                    // other messages are ignored.
                    OrderStateBean o = new Gson().fromJson(s, OrderStateBean.class);
                    int open = o.getAndroidOpen();
                    if (1 == open) {

                        String code = o.getAndroidAppSecurity() + "";
                        String name = o.getAndroidEnterpriseSenderCode() + "";
                        String order = o.getOrderNum();
                        LocationOpenApi.auth(getApplicationContext(), "com.weltedor.driver_new_android", code, name, "release", new OnResultListener() {
                            @Override
                            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                reportSdkSuccess("Auth", "");

                                //auth认证成功后，再进行运输管理

                                int i = 0;
                                // Finds the first active shipping note whose number differs from
                                // the current order. For example, with order "A" and notes [A, B,
                                // C], i ends at 1; with [A, A], i reaches 2 and is reset to 0
                                // below.
                                for (i = 0; i < shippingNoteInfos.size(); i++) {
                                    String shippingNoteNumber = shippingNoteInfos.get(i).getShippingNoteNumber();
                                    if (!order.equals(shippingNoteNumber)) {
                                        break;
                                    }
                                }
                                if (i >= shippingNoteInfos.size()) {
                                    i = 0;
                                }
                                // When more than one note is active, the differing note is paused
                                // with a cache-clearing remark before this order is handled.
                                // handleShippingOrder runs after either pause outcome, so a failed
                                // pause does not block the order.
                                if (shippingNoteInfos.size() > 1) {

                                    ShippingNoteInfo shippingNoteInfo1 = new ShippingNoteInfo();
                                    shippingNoteInfo1.setShippingNoteNumber(shippingNoteInfos.get(i).getShippingNoteNumber());
                                    shippingNoteInfo1.setSerialNumber("0000");//运单序列号
                                    shippingNoteInfo1.setStartCountrySubdivisionCode(o.getFromCode());//起始地编码
                                    shippingNoteInfo1.setEndCountrySubdivisionCode(o.getToCode());//目的地编码
                                    shippingNoteInfo1.setStartLatitude(o.getFormLat());//起始地纬度
                                    shippingNoteInfo1.setStartLongitude(o.getFormLng());//起始地经度
                                    shippingNoteInfo1.setEndLatitude(o.getToLat());//目的地纬度
                                    shippingNoteInfo1.setEndLongitude(o.getToLng());//目的地经度
                                    shippingNoteInfo1.setEndLocationText(o.getToAddress());//目的地文字描述
                                    shippingNoteInfo1.setStartLocationText(o.getFormAddress());//起始地文字描述
                                    shippingNoteInfo1.setVehicleNumber(shippingNoteInfos.get(i).getVehicleNumber());//车牌号
                                    shippingNoteInfo1.setInterval(100000L);//发送间隔
                                    shippingNoteInfo1.setSendCount(1);//发送次数
                                    shippingNoteInfo1.setDriverName(shippingNoteInfos.get(i).getDriverName());//司机姓名
                                    ShippingNoteInfo[] shippingAray = new ShippingNoteInfo[1];
                                    shippingAray[0] = shippingNoteInfo1;
                                    LocationOpenApi.pause(MyApplication.getInstance(), shippingNoteInfos.get(i).getVehicleNumber(), shippingNoteInfos.get(i).getDriverName(), "[01]清除手机缓存", shippingAray, new OnResultListener() {
                                        @Override
                                        public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                            reportSdkSuccess("Pause", "");
                                            handleShippingOrder(o);

                                        }

                                        @Override
                                        public void onFailure(String errorCode, String msg) {
                                            reportSdkFailure(errorCode, msg, "Pause", "");
                                            handleShippingOrder(o);

                                        }
                                    });
                                } else {
                                    handleShippingOrder(o);

                                }

                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                reportSdkFailure(errorCode, msg, "Auth", "");
                            }
                        });

                    }

                }
            }, options);
        } catch (Exception e) {
            stopSocket();
            webSocketClient = null;
        }

    }

    //车牌号
    String carNumber = "";

    /**
     * Copies the order message into the shared shipping record, then branches: code "0" with state
     * "1" starts tracking; code "1" with state "1" sends; code "1" with state "2" or "3" stops.
     * Any other combination updates the fields without calling the SDK.
     */
    final void handleShippingOrder(OrderStateBean o) {
        carNumber = o.getCarNumber() + "";
        orderNum = o.getOrderNum() + "";
        shippingNoteInfo.setShippingNoteNumber(orderNum);

        shippingNoteInfo.setSerialNumber("0000");//运单序列号
        shippingNoteInfo.setStartCountrySubdivisionCode(o.getFromCode());//起始地编码
        shippingNoteInfo.setEndCountrySubdivisionCode(o.getToCode());//目的地编码
        shippingNoteInfo.setStartLatitude(o.getFormLat());//起始地纬度
        shippingNoteInfo.setStartLongitude(o.getFormLng());//起始地经度
        shippingNoteInfo.setEndLatitude(o.getToLat());//目的地纬度
        shippingNoteInfo.setEndLongitude(o.getToLng());//目的地经度
        shippingNoteInfo.setEndLocationText(o.getToAddress());//目的地文字描述
        shippingNoteInfo.setStartLocationText(o.getFormAddress());//起始地文字描述
        shippingNoteInfo.setVehicleNumber(carNumber);//车牌号
        shippingNoteInfo.setInterval(100000L);//发送间隔
        shippingNoteInfo.setSendCount(1);//发送次数
        shippingNoteInfo.setDriverName(MyApplication.getInstance().getDriverName());//司机姓名
        // A successful start stores the SDK interval and begins the periodic send chain. A failure
        // is only reported, so no timer runs for that order.
        if ("0".equals(o.getCode()) && "1".equals(o.getOrderCarState())) {
            String d = JSON.toJSONString(shippingNoteInfo);
            LocationOpenApi.start(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), "", new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {

                    reportSdkSuccess("Start", d);
                    MainActivity.this.time = shippingNoteInfos.get(0).getInterval();
                    scheduleTaskSendLocation();
                }

                @Override
                public void onFailure(String errorCode, String msg) {


                    reportSdkFailure(errorCode, msg, "Start", d);
                }
            });
        } else {
            if ("1".equals(o.getCode())) {

                if ("1".equals(o.getOrderCarState())) {
                    ShippingNoteInfo[] array = new ShippingNoteInfo[1];
                    ShippingNoteInfo a = new ShippingNoteInfo();

                    // As in the timer, this send uses a minimal record with only the order number
                    // and serial.
                    a.setShippingNoteNumber(orderNum);

                    a.setSerialNumber("0000");//运单序列号


                    array[0] = a;
                    String json = JSON.toJSONString(a);
                    LocationOpenApi.send(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), "",
                            array, new OnSendResultListener() {

                                @Override
                                public void onSuccess(List<ShippingNoteInfo> successInfos) {

                                    MainActivity.this.time = successInfos.get(0).getInterval();
                                    MainActivity.this.reportSdkSuccess("Send", json);
                                    scheduleTaskSendLocation();
                                }

                                @Override
                                public void onFailure(String errorCode, String msg, List<ShippingNoteInfo> data) {


                                    if ("".equals(errorCode)) {
                                        // For this error code the full shared record is restarted.
                                        // Only a successful restart resumes the timer chain; a
                                        // failed restart is reported and leaves no timer running.
                                        ShippingNoteInfo[] shippingNoteInfos1 = new ShippingNoteInfo[]{shippingNoteInfo};
                                        LocationOpenApi.restart(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), "", shippingNoteInfos1, new OnResultListener() {
                                            @Override
                                            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                                MainActivity.this.reportSdkSuccess("Restart", "");
                                                MainActivity.this.time = shippingNoteInfos.get(0).getInterval();
                                                scheduleTaskSendLocation();
                                            }

                                            @Override
                                            public void onFailure(String errorCode, String msg) {
                                                MainActivity.this.reportSdkFailure(errorCode, msg, "Restart", "");

                                            }
                                        });
                                    } else if ("".equals(errorCode)) {
                                        scheduleTaskSendLocation();
                                        return;
                                    } else {
                                        MainActivity.this.reportSdkFailure(errorCode, msg, "Send", json);
                                        startLocation();
                                        scheduleTaskSendLocation();
                                    }

                                }
                            });
                } else if ("2".equals(o.getOrderCarState()) || "3".equals(o.getOrderCarState())) {
                    // Cleared on every stop so that a cancel remark from an earlier order is not
                    // carried over; state "3" sets the cancel remark, and reportSdkSuccess reads
                    // this field for the "Stop" method.
                    stopRemarks = "";
                    if ("3".equals(o.getOrderCarState())) {
                        stopRemarks = "[00]计划有变取消运单";
                    }
                    ShippingNoteInfo[] array = new ShippingNoteInfo[1];
                    array[0] = shippingNoteInfo;String json = JSON.toJSONString(shippingNoteInfo);

                    LocationOpenApi.stop(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), stopRemarks, array, new OnResultListener() {

                        @Override
                        public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                            MainActivity.this.reportSdkSuccess("Stop", json);
                            if (MainActivity.this.locationTimer != null) {
                                MainActivity.this.locationTimer.cancel();
                                MainActivity.this.locationTimer = null;
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            // For this error code the shipment is restarted and then stopped
                            // again. Only a successful second stop is reported; failures on either
                            // nested call are silent, and the timer is left as it was.
                            if ("".equals(errorCode)) {
                                LocationOpenApi.restart(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), "", array, new OnResultListener() {
                                    @Override
                                    public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                        LocationOpenApi.stop(MyApplication.getInstance(), carNumber, MyApplication.getInstance().getDriverName(), stopRemarks, array, new OnResultListener() {
                                            @Override
                                            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                                reportSdkSuccess("Stop", json);
                                            }

                                            @Override
                                            public void onFailure(String errorCode, String msg) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String msg) {

                                    }
                                });
                            } else {
                                // On any other stop failure, the error is reported and the timer
                                // is cancelled anyway, so no sends continue for a shipment that
                                // was meant to stop.
                                MainActivity.this.reportSdkFailure(errorCode, msg, "Stop", json);
                                if (MainActivity.this.locationTimer != null) {
                                    MainActivity.this.locationTimer.cancel();
                                    MainActivity.this.locationTimer = null;
                                }
                            }

                        }
                    });
                }
            }
        }
    }

    String stopRemarks = "";

    /**
     * Reports a failed SDK call as a CMD "SDK" message. The message field joins code and text with
     * a comma, for example errorCode "5" and msg "x" give "5,x". It checks only that the client
     * exists; sendMessage errors are caught and printed.
     */
    final void reportSdkFailure(String errorCode, String msg, String sdkMedthod, String sdkPara) {

        SdkReportBean s = new SdkReportBean();
        s.setCMD("SDK");
        s.setDevice("android");
        s.setRemarks("");
        s.setSdkMethod(sdkMedthod);
        s.setSdkParameter(sdkPara);
        s.setId(orderNum);
        s.setErrorCode(errorCode);
        s.setMessage(errorCode + ("," + msg));
        String json = new Gson().toJson(s);
        if (webSocketClient != null && json != null) {
            try {
                webSocketClient.sendMessage(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same report shape as reportSdkFailure, but errorCode is fixed to "0" and the message is
     * empty. Only "Stop" reports carry the current stopRemarks.
     */
    final void reportSdkSuccess(String sdkMedthod, String sdkPara) {



        SdkReportBean s = new SdkReportBean();
        s.setCMD("SDK");
        s.setDevice("android");
        if ("Stop".equals(sdkMedthod)) {
            s.setRemarks(stopRemarks);
        } else {
            s.setRemarks("");
        }
        s.setSdkParameter(sdkPara);
        s.setSdkMethod(sdkMedthod);
        s.setId(orderNum);
        s.setErrorCode("0");
        s.setMessage("");
        String json = new Gson().toJson(s);
        if (webSocketClient != null && json != null) {
            try {
                webSocketClient.sendMessage(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shown after a failed APK download. When updateFlag is "1" there is no negative button, so
     * the user's only choice is to retry; otherwise the negative button dismisses the dialog.
     */
    private void showRetryDialog() {
        if ("1".equals(updateFlag)) {
            retryDialog = new AlertDialog.Builder(this)
                    .setMessage("")
                    .setPositiveButton("", null)
                    .create();
        } else {
            retryDialog = new AlertDialog.Builder(this)
                    .setMessage("")
                    .setPositiveButton("", null)
                    .setNegativeButton("", (dialog, which) -> {
                        retryDialog.dismiss();
                    })
                    .create();
        }
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so in the end neither
        // the back key nor an outside touch closes the dialog.
        retryDialog.setCanceledOnTouchOutside(true);
        retryDialog.setCancelable(false);
        retryDialog.show();
        // The positive listener is attached after show(), because getButton returns the button
        // only once the dialog has been shown. Replacing the listener means the dialog is
        // dismissed explicitly after the download message is sent.
        retryDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) -> {
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            mHandler.sendMessage(msg);
            retryDialog.dismiss();
        });
    }

    /**
     * Skipping super leaves the bundle without saved fragment and view state, so after recreation
     * the pager builds its tabs through TabFragment instead of restoring fragments the
     * FragmentManager had saved.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        // 有意不调用 super
    }


    /**
     * Cancels the periodic send timer and sends a close frame, but keeps the client reference.
     * Called from onClose, from connect before it replaces the client, and from onDestroy;
     * exceptions are only printed.
     */
    public void stopSocket() {
        try {
            if (locationTimer != null) {
                locationTimer.cancel();
                locationTimer = null;
            }
            if (webSocketClient != null) {
                webSocketClient.sendClose();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logMain(TabSwitchEvent e) {
        String s = e.getValue();
        if ("message".equals(s)) {
            if (mContent != null) {
                mContent.setCurrentItem(TabFragment.from(R.id.navigation_xiaoxi).ordinal());
            }

        }

        if ("yundan".equals(s)) {
            if (mContent != null) {
                mContent.setCurrentItem(TabFragment.from(R.id.navigation_yundan).ordinal());
            }

        }
        if ("toMyFragment".equals(s)) {
            if (mContent != null) {
                mContent.setCurrentItem(TabFragment.from(R.id.navigation_my).ordinal());
            }

        }
    }

    @Override
    public int setBaseView() {
        // Layout for this screen; showTitle returning false turns off the base title bar, so
        // setTitleText's null is never shown.
        return R.layout.activity_main_other;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }


    //===========================================================update version==========================================

    private String updateFlag = "2";//是否强制更新，1为强制
    /**
     * Set on each notice response that passes the checks, and shown later through a post on
     * main_view.
     */
    private NoticePopup noticePopup = null;

    /**
     * Fetches notices of type 1 and messageType 100 and uses only the first entry. The stored
     * "ggid" and "ggnum" limit how often a notice reappears: a new ggid shows it, and the same
     * ggid shows again while ggnum is "1" or "2". Each click moves ggnum on to "2", then "3",
     * after which it stays hidden.
     */
    private void getMessage() {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tServiceMessage/getNoticeMessage") {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject o = new JSONObject(response);
                    int code = o.getInt("code");
                    if (code == 0) {
                        final NoticeMessageBean noticeMessageBean = new Gson().fromJson(response, NoticeMessageBean.class);
                        if (null != noticeMessageBean.getData()) {
                            if (noticeMessageBean.getData().size() > 0) {
                                // The key for the notice is the day count that DateUtils2 computes
                                // between the notice's end time and today, so an identical count
                                // means the same notice was already seen.
                                String ggid = DateUtils2.getDaysBetween(DateUtils2.formatDate(noticeMessageBean.getData().get(0).getEndTime()), DateUtils2.formatDate(System.currentTimeMillis()));
                                if (!(ggid).equals(SpUtils.getString("ggid"))) {
                                    // Clicking any button stores the key and sets ggnum to "1".
                                    // Only button 2 on a notice of mold 2 follows the link: a URL
                                    // with the car marker opens the car whose id is the part after
                                    // the first dash, and otherwise an http URL opens a web page.
                                    noticePopup = new NoticePopup(mContext, noticeMessageBean.getData().get(0).getMessageMold(), noticeMessageBean.getData().get(0).getMessagePic(), noticeMessageBean.getData().get(0).getServiceMessageLevel(), "" + noticeMessageBean.getData().get(0).getServiceMessageTitle().trim(), "" + noticeMessageBean.getData().get(0).getServiceMessageContent().trim(), clickid -> {
                                        SpUtils.putString("ggid", ggid);
                                        SpUtils.putString("ggnum", "1");
                                        if (2 == clickid) {
                                            if (2 == noticeMessageBean.getData().get(0).getMessageMold()) {
                                                String url = noticeMessageBean.getData().get(0).getMessageUrl();
                                                if (!TextUtils.isEmpty(url)) {
                                                    if (url.contains("")) {
                                                        String carId = "" + url.split("-")[1].trim();
                                                        startActivity(new Intent(MainActivity.this, NewCarDetailActivity.class).putExtra("", carId));
                                                    } else {
                                                        if (url.contains("http")) {
                                                            Intent it = new Intent(MainActivity.this, WebBaoxianActivity.class);
                                                            it.putExtra("url", url);
                                                            startActivity(it);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    });
                                    // Posting delays the popup until main_view is attached,
                                    // because showAtLocation needs the view's window token.
                                    findViewById(R.id.main_view).post(() -> showNoticePopup());

                                } else {
                                    if ("1".equals(SpUtils.getString("ggnum"))) {
                                        // Second showing for the same key; a click raises ggnum to
                                        // "2" and keeps the same link handling.
                                        noticePopup = new NoticePopup(mContext, noticeMessageBean.getData().get(0).getMessageMold(), noticeMessageBean.getData().get(0).getMessagePic(), noticeMessageBean.getData().get(0).getServiceMessageLevel(), "" + noticeMessageBean.getData().get(0).getServiceMessageTitle().trim(), "" + noticeMessageBean.getData().get(0).getServiceMessageContent().trim(), clickid -> {
                                            SpUtils.putString("ggnum", "2");
                                            SpUtils.putString("ggid", ggid);
                                            if (2 == clickid) {
                                                if (2 == noticeMessageBean.getData().get(0).getMessageMold()) {
                                                    String url = noticeMessageBean.getData().get(0).getMessageUrl();
                                                    if (!TextUtils.isEmpty(url)) {
                                                        if (url.contains("")) {
                                                            String carId = "" + url.split("-")[1].trim();
                                                            startActivity(new Intent(MainActivity.this, NewCarDetailActivity.class).putExtra("", carId));
                                                        } else {
                                                            if (url.contains("http")) {
                                                                Intent it = new Intent(MainActivity.this, WebBaoxianActivity.class);
                                                                it.putExtra("url", url);
                                                                startActivity(it);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        });
                                        findViewById(R.id.main_view).post(() -> showNoticePopup());

                                    } else {
                                        if ("2".equals(SpUtils.getString("ggnum"))) {
                                            // Third and last showing; a click sets ggnum to "3",
                                            // which matches none of these branches, so the notice
                                            // is not shown again for that key.
                                            noticePopup = new NoticePopup(mContext, noticeMessageBean.getData().get(0).getMessageMold(), noticeMessageBean.getData().get(0).getMessagePic(), noticeMessageBean.getData().get(0).getServiceMessageLevel(), "" + noticeMessageBean.getData().get(0).getServiceMessageTitle().trim(), "" + noticeMessageBean.getData().get(0).getServiceMessageContent().trim(), clickid -> {
                                                SpUtils.putString("ggid", ggid);
                                                SpUtils.putString("ggnum", "3");
                                                if (2 == clickid) {
                                                    if (2 == noticeMessageBean.getData().get(0).getMessageMold()) {
                                                        String url = noticeMessageBean.getData().get(0).getMessageUrl();
                                                        if (!TextUtils.isEmpty(url)) {
                                                            if (url.contains("")) {
                                                                String carId = "" + url.split("-")[1].trim();
                                                                startActivity(new Intent(MainActivity.this, NewCarDetailActivity.class).putExtra("", carId));
                                                            } else {
                                                                if (url.contains("http")) {
                                                                    Intent it = new Intent(MainActivity.this, WebBaoxianActivity.class);
                                                                    it.putExtra("url", url);
                                                                    startActivity(it);
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            });
                                            findViewById(R.id.main_view).post(() -> showNoticePopup());

                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("type", "1");
        request.addParam("messageType", "100");
        request.clicent();
    }

    private void showNoticePopup() {
        noticePopup.showAtLocation((View) this.findViewById(R.id.main_view), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the installed version name. A dialog appears only when code is 0, a new version is
     * named and the download URL starts with "http" and ends with ".apk". When updateOrNot is "1",
     * the negative button also finishes the activity, so the user must update to keep using this
     * screen.
     */
    private void updateVersion() {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tPhoneUpdate/selectVersion") {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    VersionInfoBean r = new Gson().fromJson(response, VersionInfoBean.class);
                    if (r.getCode() == 0) {
                        if (null != r.getData()) {
                            if (!TextUtils.isEmpty(r.getData().getNewVersion())) {

                                downLoadUrl = r.getData().getApkFileUrl();
                                if (downLoadUrl.startsWith("http") && downLoadUrl.endsWith(".apk")) {

                                    // Kept in the field so that a later retry dialog after a
                                    // failed download uses the same forced or optional behaviour.
                                    updateFlag = r.getData().getUpdateOrNot();
                                    String s = r.getData().getUpdateNotes();

                                    if ("1".equals(updateFlag)) {
                                        updateDialog = new AlertDialog.Builder(MainActivity.this)
                                                .setTitle("")
                                                .setMessage(s)
                                                .setPositiveButton("", null)
                                                .setNegativeButton("", (dialog, which) -> {
                                                    updateDialog.dismiss();
                                                    finish();
                                                })
                                                .create();
                                    } else {
                                        updateDialog = new AlertDialog.Builder(MainActivity.this)
                                                .setTitle("")
                                                .setMessage(s)
                                                .setPositiveButton("", null)
                                                .setNegativeButton("", (dialog, which) -> updateDialog.dismiss())
                                                .create();
                                    }

                                    updateDialog.setCanceledOnTouchOutside(true);
                                    updateDialog.setCancelable(false);
                                    updateDialog.show();
                                    // As in the retry dialog, the positive listener is attached
                                    // after show(); it sends message 2 so mHandler starts
                                    // downloadAPk.
                                    updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) -> {
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = 2;
                                        mHandler.sendMessage(msg);
                                        updateDialog.dismiss();
                                    });

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("phone", "1");
        request.addParam("sort", "1");
        request.addParam("version", AppToolsUtils.getAppVersionName(this));
        request.clicent();

    }


    /**
     * Shows a non-cancelable progress dialog and downloads to the storage download folder under a
     * name such as "1700000000000driver.apk", which is unique per attempt. An error swaps the
     * dialog for the retry dialog, and success hands the file to installApk.
     */
    private void downloadAPk() {
        mDownLoadDialog = new Dialog(MainActivity.this, R.style.dialog);
        mDownLoadDialog.setContentView(R.layout.dialog_xiazai_zuixin_banben);
        mDownLoadDialog.setCancelable(false);

        ProgressBar pb_dialog = (ProgressBar) mDownLoadDialog.findViewById(R.id.pb_xiazai_jindu_dialog);
        TextView tv_yixiazai_jidu_dialog = (TextView) mDownLoadDialog.findViewById(R.id.tv_yixiazai_jindu_dialog);
        TextView tv_totalxiaza_jidu_dialog = (TextView) mDownLoadDialog.findViewById(R.id.tv_totalxiazai_jindu_dialog);

        pb_dialog.setMax(100);
        pb_dialog.setProgress(0);
        tv_yixiazai_jidu_dialog.setText("");
        tv_totalxiaza_jidu_dialog.setText("");

        mDownLoadDialog.show();
        OkHttpUtils
                .get()
                .url(downLoadUrl)
                .build()
                .execute(new FileCallBack(StorageDirUtil.getDownloadDir(MainActivity.this), System.currentTimeMillis() + "driver.apk")
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                            mDownLoadDialog.cancel();
                        }
                        showRetryDialog();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1. For example, total 20000000 bytes at
                        // 0.25 shows 5000000 bytes downloaded and sets the bar to 25 out of 100.
                        super.inProgress(progress, total, id);
                        tv_totalxiaza_jidu_dialog.setText(FileUtils.formatSize(total));
                        tv_yixiazai_jidu_dialog.setText(FileUtils.formatSize((int) (total * progress)));
                        pb_dialog.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        //文件下载完成
                        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                            mDownLoadDialog.cancel();
                        }
                        File file = new File(response.getAbsolutePath());
                        installApk(file);
                    }
                });


    }

    private void installApk(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider authorities
            Uri apkUri = FileProvider.getUriForFile(this, "com.weltedor.driver_new_android.fileprovider", file);
            // Grant temporary read permission to the content URI
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }

        startActivity(install);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The page is switched first, whichever item was tapped. The "my" tab also reloads the
        // profile for the current account type and syncs the shop user, and the shop tab posts a
        // refresh event and syncs too.
        mContent.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
        if (R.id.navigation_my == item.getItemId()) {
            // The "my" tab uses a white status bar; every other tab uses the accent colour.
            initStatusBarColor(R.color.white);
            String flag = SpUtils.getString("tokenType") + "";
            if ("2".equals(flag)) {
                personalDriverMessage();
            } else {
                personalCaptainMessage();
            }
            update();

        } else {
            initStatusBarColor(R.color.colorAccent);
            if (R.id.navigation_shop == item.getItemId()) {
                EventBus.getDefault().post(new ShopRefreshEvent());
                update();
            }
        }
        // Returning true marks the tapped item as selected.
        return true;
    }


    @Override
    protected void onResume() {
        // Reloads the driver or captain profile on every resume, so expiry warnings and stored
        // flags such as openShop stay current; tokenType "2" selects the driver endpoint.
        super.onResume();
        String liuqi = SpUtils.getString("tokenType") + "";
        if ("2".equals(liuqi)) {
            personalDriverMessage();
        } else {
            personalCaptainMessage();
        }

        String shops = SpUtils.getString("openShop");
        shops = shops + "";
        if (shops.contains("1") || "0".equals(shops)) {
            try {
                // Posting to the decor view delays the clipboard read until the window has been
                // set up; any exception while posting is printed.
                getWindow().getDecorView().post(() -> showPopu(ClipboardUtils.getPrimaryClip(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AMapLocationClient c = locationClient;
            if (c != null) {
                // While the activity is visible, the background foreground-service mode that
                // onStop may have turned on is switched off again.
                c.disableBackgroundLocation(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("NewApi")
    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Background mode is turned on only when the whole app is in the background, not when
            // another screen of the app covers this one. Notification id 2001 is used for the
            // foreground service.
            boolean inBackground = ((MyApplication) getApplication()).isInBackground();
            if (inBackground) {
                AMapLocationClient c = locationClient;
                if (c != null) {
                    c.enableBackgroundLocation(2001, buildNotification());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 503 opens the token-expired dialog, and a blacklisted driver gets the same dialog with true.
     * Otherwise the profile fields are cached in SpUtils, and expiry warnings and the account
     * prompt are computed only when the verification flag a equals "1".
     */
    private void personalDriverMessage() {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject o = new JSONObject(response);

                    int code = o.getInt("code");
                    if (503 == code) {

                        TokenDialog.tokenShixiao(MainActivity.this, false);

                    } else if (code == 0) {
                        DriverInfoResponse bean = new Gson().fromJson(response, DriverInfoResponse.class);

                        if (1 == bean.getData().getIsBlacklist()) {
                            TokenDialog.tokenShixiao(MainActivity.this, true);
                        } else {
                            String status = bean.getData().getDriverRealnameAuth() + "";
                            String dr = bean.getData().getDriverJiashizhengAuth() + "";
                            String a = ("");
                            if ("2".equals(status) && "2".equals(dr)) {
                                a = "";
                            } else if ("0".equals(status) && "0".equals(dr)) {
                                a = "";
                            }
                            SpUtils.putString("face", bean.getData().getFaceSecBaidu() + "");
                            SpUtils.putString("openface", bean.getData().getFaceType() + "");
                            SpUtils.putString("openShop", bean.getData().getShopType() + "");
                            SpUtils.putString("openInsurance", bean.getData().getInsuranceType() + "");
                            SpUtils.putString("renzheng", a);
                            SpUtils.putString("idrenzheng", status);
                            SpUtils.putString("agreeSign", bean.getData().getAgreeSign() + "");
                            SpUtils.putString("", bean.getData().getAccountProgress() + "");
                            SpUtils.putString("car_zaizhong", bean.getData().getCarLoad() + "");
                            SpUtils.putString("car_length", bean.getData().getCarLength() + "");
                            SpUtils.putString("name", bean.getData().getDriverName() + "");
                            SpUtils.putString("diver_num", bean.getData().getDriverIdNumber() + "");
                            SpUtils.putString("phone", bean.getData().getDriverPhone() + "");

                            SpUtils.putString("autoVoice", bean.getData().getAutoVoice() + "");
                            // The banner is hidden and the stored day counts are cleared before
                            // being worked out again, so values from an earlier load do not remain
                            // when a date is missing.
                            rl_youxiaoqi.setVisibility(View.GONE);
                            SpUtils.putString("idend", "");
                            SpUtils.putString("jsend", "");
                            if ("1".equals(a)) {
                                String state = bean.getData().getIdEndDate();

                                String state1 = bean.getData().getJsEndDate();
                                String sTime = DateUtils2.formatDate(System.currentTimeMillis());
                                StringBuffer stringBuffer = new StringBuffer();
                                if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(state1)) {

                                    // Each count is the number of days DateUtils2 reports between
                                    // the end date and today. Negative values are read as expired
                                    // by that many days, 0 as due today, 1 to 89 as expiring soon,
                                    // and 90 or more add no text. For example, 30 gives a
                                    // soon-expiring warning.
                                    String t = DateUtils2.getDaysBetween(state, sTime);
                                    String t1 = DateUtils2.getDaysBetween(state1, sTime);

                                    // A non-numeric count makes parseLong throw; the catch below
                                    // then skips the rest of the profile handling, including the
                                    // banner and the account prompt.
                                    long nt = Long.parseLong(t);
                                    long nt1 = Long.parseLong(t1);
                                    if (nt < 0) {
                                        stringBuffer.append("身份证已过期" + (-nt) + "");
                                    } else if (nt >= 0 && nt < 90) {

                                        if (nt == 0) {
                                            stringBuffer.append("身份证今天到期。");
                                        } else {
                                            stringBuffer.append("" + nt + "");
                                        }

                                    } else {
                                        stringBuffer.append("");
                                    }

                                    if (nt1 < 0) {
                                        stringBuffer.append("驾驶证已过期" + (-nt1) + "");

                                    } else if (nt1 >= 0 && nt1 < 90) {
                                        if (nt1 == 0) {
                                            stringBuffer.append("驾驶证今天到期。");
                                        } else {
                                            stringBuffer.append("" + nt1 + "");
                                        }
                                    } else {
                                        stringBuffer.append("");
                                    }


                                    SpUtils.putString("idend", nt + "");

                                    SpUtils.putString("jsend", nt1 + "");

                                } else if (!TextUtils.isEmpty(state) && TextUtils.isEmpty(state1)) {
                                    long nt = Long.parseLong(DateUtils2.getDaysBetween(state, sTime));
                                    if (nt < 0) {
                                        stringBuffer.append("身份证已过期" + (-nt) + "");
                                    } else if (nt >= 0 && nt < 90) {
                                        if (nt == 0) {
                                            stringBuffer.append("身份证今天到期。");
                                        } else {
                                            stringBuffer.append("" + nt + "");
                                        }
                                    } else {
                                        stringBuffer.append("");
                                    }
                                    SpUtils.putString("idend", nt + "");
                                } else if (TextUtils.isEmpty(state) && !TextUtils.isEmpty(state1)) {
                                    long nt1 = Long.parseLong(DateUtils2.getDaysBetween(state1, sTime));
                                    if (nt1 < 0) {
                                        stringBuffer.append("驾驶证已过期" + (-nt1) + "");
                                    } else if (nt1 >= 0 && nt1 < 90) {
                                        if (nt1 == 0) {
                                            stringBuffer.append("驾驶证今天到期。");
                                        } else {
                                            stringBuffer.append("" + nt1 + "");
                                        }
                                    } else {
                                        stringBuffer.append("");
                                    }
                                    SpUtils.putString("jsend", nt1 + "");
                                }


                                // The banner is shown only when some warning text was produced and
                                // the user has not collapsed it, which the visible handle shows.
                                if (!TextUtils.isEmpty(stringBuffer.toString().trim())) {
                                    if (tv_show_youxiaoqi.getVisibility() == View.VISIBLE) {
                                        rl_youxiaoqi.setVisibility(View.GONE);
                                    } else {
                                        rl_youxiaoqi.setVisibility(View.VISIBLE);
                                    }

                                    tv_youxiaoqi.setText(stringBuffer.toString().trim() + "");

                                } else {
                                    rl_youxiaoqi.setVisibility(View.GONE);

                                }


                                // Account-progress prompt, shown once per activity through showYZ.
                                showYZ(bean.getData().getAccountProgress());
                            }

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("userId", SpUtils.getString(""));
        request.clicent();
    }


    /**
     * Progress 0, 1 and 2 each choose a prompt text and a target screen: account opening, password
     * setup and bank code respectively. Any other value leaves t empty, so no popup is built.
     */
    private void showYZ(int p) {
        String t = "";
        String c = "";
        if (0 == p) {
            c = "";
            t = "" + getString(R.string.openAccount);
        } else if (1 == p) {
            c = "";
            t = "" + getString(R.string.bindCard);

        } else if (2 == p) {
            c = "";
            t = "" + getString(R.string.checkSms);
        }
        if (!TextUtils.isEmpty(t) && null == confirmPopup) {
            // Only button 2 navigates; the popup is kept in the field, so the prompt is not
            // rebuilt on later profile loads.
            this.confirmPopup = new ConfirmPopup(mContext, c, t, (v, which) -> {
                if (2 == which) {
                    if (p == 0) {
                        startActivity(new Intent(mContext, YingBeiAccountOpenActivity.class));
                    } else if (1 == p) {
                        startActivity(new Intent(mContext, SetPwdActivity.class));

                    } else if (2 == p) {
                        startActivity(new Intent(mContext, BankCodeActivity.class));

                    }

                }
            });
            findViewById(R.id.main_view).post(() -> showYZC());
        }
    }

    private void showYZC() {
        this.confirmPopup.showAtLocation((View) this.findViewById(R.id.main_view), Gravity.CENTER, 0, 0);
    }

    /**
     * Captain version of the profile load. It caches fewer fields and checks only the ID card end
     * date, using the same day-count rules and banner handling as the driver version.
     */
    private void personalCaptainMessage() {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tCaptain/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject o = new JSONObject(response);

                    int code = o.getInt("code");
                    if (503 == code) {

                        TokenDialog.tokenShixiao(MainActivity.this, false);

                    } else if (code == 0) {
                        CaptainInfoBean bean = new Gson().fromJson(response, CaptainInfoBean.class);

                        String status = bean.getCaptainRealnameAuth() + "";
                        String a = ("");
                        if ("2".equals(status)) {
                            a = "";
                        } else if ("0".equals(status)) {
                            a = "";
                        }
                        SpUtils.putString("renzheng", a);
                        SpUtils.putString("name", bean.getCaptainName() + "");
                        SpUtils.putString("diver_num", bean.getCaptainIdNumber() + "");
                        SpUtils.putString("phone", bean.getCaptainPhone() + "");
                        SpUtils.putString("", bean.getAccountProgress() + "");

                        SpUtils.putString("openShop", bean.getShopType() + "");
                        SpUtils.putString("openInsurance", bean.getInsuranceType() + "");
                        rl_youxiaoqi.setVisibility(View.GONE);
                        SpUtils.putString("idend", "");
                        if ("1".equals(a)) {
                            String stat = bean.getIdEndDate();
                            String sTime = DateUtils2.formatDate(System.currentTimeMillis());
                            StringBuffer stringBuffer = new StringBuffer();
                            if (!TextUtils.isEmpty(stat)) {
                                String t = DateUtils2.getDaysBetween(stat, sTime);
                                long nt = Long.parseLong(t);

                                if (nt < 0) {
                                    stringBuffer.append("身份证已过期" + (-nt) + "");
                                } else if (nt >= 0 && nt < 90) {

                                    if (nt == 0) {
                                        stringBuffer.append("身份证今天到期。");
                                    } else {
                                        stringBuffer.append("" + nt + "");
                                    }

                                } else {
                                    stringBuffer.append("");
                                }
                                SpUtils.putString("idend", nt + "");
                            }
                            if (!TextUtils.isEmpty(stringBuffer.toString().trim())) {
                                if (tv_show_youxiaoqi.getVisibility() == View.VISIBLE) {
                                    rl_youxiaoqi.setVisibility(View.GONE);
                                } else {
                                    rl_youxiaoqi.setVisibility(View.VISIBLE);
                                }

                                tv_youxiaoqi.setText(stringBuffer.toString().trim() + "");

                            } else {
                                rl_youxiaoqi.setVisibility(View.GONE);

                            }


                            showYZ(bean.getAccountProgress());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString(""));
        request.clicent();
    }




    @OnClick({R.id.tv_show_youxiaoqi, R.id.imgv_close_youxiao, R.id.rl_youxiaoqi})
    @SuppressLint("NonConstantResourceId")
    public void OnClick(View v){

        switch (v.getId()){

            case R.id.rl_youxiaoqi:

                startActivity(new Intent(this, EditUserInfoActivity.class));
                break;

            case R.id.imgv_close_youxiao:

                //加载动画资源文件
                Animation mLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_right_to_left);

                mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_youxiaoqi.setVisibility(View.GONE);
                        tv_show_youxiaoqi.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                //给UI控件设置动画效果
                rl_youxiaoqi.clearAnimation();
                // Clearing first stops a running slide so the new animation starts from a clean
                // state.
                rl_youxiaoqi.startAnimation(mLoadAnimation);

                break;

            case R.id.tv_show_youxiaoqi:

                //加载动画资源文件
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_to_right);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        rl_youxiaoqi.setVisibility(View.VISIBLE);
                        tv_show_youxiaoqi.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                //给UI控件设置动画效果
                rl_youxiaoqi.clearAnimation();
                rl_youxiaoqi.startAnimation(animation);

                break;
        }


    }

    /**
     * Syncs the current user to the shop service. tokenType "1" uses captain parameter names and
     * anything else uses driver names. A code-0 response stores the returned userId as
     * "caruserid".
     */
    private void update() {
        String token_flag = SpUtils.getString("tokenType") + "";
        String xinxi_key = "";
        String openid_key = "";
        String name_key = "";
        String phone_key = "";
        if ("1".equals(token_flag)) {
            xinxi_key = "";
            openid_key = "captainId";
            name_key = "captainName";
            phone_key = "captainPhone";
        } else {
            xinxi_key = "";
            openid_key = "driverId";
            name_key = "driverName";
            phone_key = "driverPhone";
        }
        OkHttpUtils.post()
                .url("https://freight-app.example:8183/fr-shopping/customerUser/updateUser")
                .addParams("userType", xinxi_key)
                .addParams(openid_key, SpUtils.getString(""))
                .addParams(name_key, SpUtils.getString("name"))
                .addParams(phone_key, SpUtils.getString("phone"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.showText(mContext, getString(R.string.wangluoyichang) + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        try {
                            JSONObject o = new JSONObject(response);
                            int code = o.getInt("code");
                            if (code == 0) {
                                int a = o.getInt("userId");
                                SpUtils.putString("caruserid", a + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts the device model, OS version, brand, app version and last position for the driver,
     * with "lon,lat" and area code from onLocationChanged; both the response and errors are
     * ignored.
     */
    private void postDeviceInfomation(String weizhi, String code) {
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/deviceInformation/add") {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {


            }
        };
        request.addParam("driverId", SpUtils.getString("") + "");
        request.addParam("currentPosition", currentAddress + "");
        request.addParam("lngLat", weizhi + "");
        request.addParam("code", code + "");
        request.addParam("phoneModel", DeviceUtils.getModel());
        request.addParam("systemVersion", DeviceUtils.getOsVersion());
        request.addParam("brand", DeviceUtils.getBrand());
        request.addParam("appVersion", AppToolsUtils.getAppVersionName(this));
        request.addParam("imei", "");
        request.clicent();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(@NonNull StopEvent event) {

        // Only a StopEvent addressed to MAIN_ACTIVITY finishes this screen; events for other pages
        // are ignored.
        if (event.getPage() == StopEvent.MAIN_ACTIVITY) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed before the rest of teardown so that no fix reaches
        // onLocationChanged while the socket and fields are being cleared.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

        super.onDestroy();
        // Closes the socket, clears the static fragment cache and unregisters from EventBus, then
        // dismisses any dialog or popup still showing so none is left attached to a finished
        // window.
        stopSocket();
        TabFragment.onDestroy();
        EventBus.getDefault().unregister(this);

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
            mDownLoadDialog.dismiss();
        }

        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        if (promoPopup != null && promoPopup.isShowing()) {
            promoPopup.dismiss();
        }

    }

    @Override
    public void onBackPressed() {

        MyApplication.dismissLoading();
        // Exit needs two presses within 2000 ms. For example, presses at 10000 and 11500 exit (a
        // gap of 1500), while a second press at 12500 (a gap of 2500) shows the toast again and
        // resets the timestamp.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showText(MainActivity.this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNIN_GREQUEST_CODE) {

            try {
                // A null Intent or a missing extra throws inside the try and is caught, so a
                // cancelled scan does nothing.
                ScanQrCode(data.getParcelableExtra("SCAN_RESULT"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Routes scan text by its ending, and the order of checks matters. The first check's suffixes
     * go to SelectYuanActivity. "+4" codes go to scanFleetGoods with the 2-character suffix
     * removed, for example "12345+4" becomes "12345". The next suffix removes 3 characters for
     * bulk goods. Any other "+" code goes to scanQrCode. "-3" codes, and codes without "http" that
     * ScanValidator accepts, open the application screen.
     */
    private void ScanQrCode(HmsScan o) {
        if (o != null) {
            String str = o.getOriginalValue();
            if (!TextUtils.isEmpty(str)) {
                if (str.endsWith("") || str.endsWith("")) {
                    Intent it = new Intent(mContext, SelectYuanActivity.class);
                    it.putExtra("", str);
                    startActivity(it);
                    return;
                }
                // This check comes before the general "+" branch so that fleet codes are not sent
                // to the order endpoint.
                if (str.contains("+") && str.endsWith("+4")) {
                    String s = str.substring(0, (str.length() - 2));
                    scanFleetGoods(s, false);
                } else if (str.endsWith("")) {
                    String s = str.substring(0, (str.length() - 3));
                    scanFleetGoods(s, true);
                } else if (str.contains("+")) {
                    scanQrCode(str);
                } else if (str.endsWith("-3")) {
                    Intent it = new Intent(mContext, ShenqingActivity.class);
                    it.putExtra("num_shenqing", str);
                    startActivity(it);
                } else if (!str.contains("http") && ScanValidator.isValid(str)) {
                    Intent it = new Intent(mContext, ShenqingActivity.class);
                    it.putExtra("num_shenqing", str);
                    startActivity(it);
                }

            }

        }

    }

    /**
     * Looks up a fleet goods code for this driver. When code is 0 and a result is returned, it
     * opens the bulk screen (sanzhuang true) or the agreement screen with the order id; a missing
     * result or a non-zero code shows the server's message.
     */
    private void scanFleetGoods(String s, boolean sanzhuang) {
        MyApplication.showLoading(this, "");
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tFleetGoods/scanFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(MainActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject o = new JSONObject(response);
                    int code = o.getInt("code");
                    if (code == 0) {
                        FleetGoodsBean bean = new Gson().fromJson(response, FleetGoodsBean.class);
                        if (bean.getResult() == null) {
                            ToastUtil.showText(MainActivity.this, "" + o.getString("message"));
                        } else {
                            String orderId = "" + bean.getResult().getOrderId();
                            Intent it = null;
                            if (sanzhuang) {
                                it = new Intent(MainActivity.this, SanzhuangJiedanActivity.class);
                                it.putExtra("orderId", orderId);
                                it.putExtra("", true);
                            } else {
                                it = new Intent(MainActivity.this, JiaoYiXieYiActivity.class);
                                it.putExtra("orderId", orderId);
                                it.putExtra("", "true");
                            }

                            startActivity(it);
                        }

                    } else {
                        ToastUtil.showText(MainActivity.this, "" + o.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("driverId", SpUtils.getString(""));
        request.addParam("fleetGoodsId", s);
        request.addParam("source", "android");
        request.clicent();
    }

    /**
     * Sends the full scanned text, suffix included, as orderNum. Codes ending in "+6" or "+7" post
     * RefreshOrderEvent and open the bulk screen; all others open the agreement screen with the
     * flag "false".
     */
    private void scanQrCode(String s) {
        MyApplication.showLoading(this, "");
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/tOrder/scanQrCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(MainActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject o = new JSONObject(response);
                    int code = o.getInt("code");
                    if (code == 0) {
                        ScanQrCodeBean bean = new Gson().fromJson(response, ScanQrCodeBean.class);
                        if (bean.getData() == null) {
                            ToastUtil.showText(MainActivity.this, "" + o.getString("message"));
                        } else {
                            Intent it = null;

                            if (s.endsWith("+6") || s.endsWith("+7")) {
                                EventBus.getDefault().post(new RefreshOrderEvent());
                                it = new Intent(MainActivity.this, SanzhuangJiedanActivity.class);
                                it.putExtra("orderId", "" + bean.getData().getOrderId());
                            } else {
                                it = new Intent(MainActivity.this, JiaoYiXieYiActivity.class);
                                it.putExtra("orderId", "" + bean.getData().getOrderId());
                                it.putExtra("", "false");
                            }

                            startActivity(it);
                        }

                    } else {
                        ToastUtil.showText(MainActivity.this.mContext, "" + o.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("orderNum", s);
        request.addParam("driverId", SpUtils.getString(""));
        request.addParam("source", "android");
        request.clicent();
    }
}
