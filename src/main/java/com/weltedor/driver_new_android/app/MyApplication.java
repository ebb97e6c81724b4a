/*
 * Application object that runs app-wide startup and logout. initCreate stores the singleton and
 * screen size, installs the shared HTTP client, creates the default notification channel, sets the
 * refresh-layout defaults and pre-initialises the push client. If the privacy agreement is already
 * stored, it then calls initAfterAgreement, which starts the map, location and push SDKs. After
 * push registration, success() binds the stored phone as an alias and adds a role tag. logOut
 * undoes that binding, stops the driver upload service, clears the stored user and returns to the
 * login screen.
 */
package com.weltedor.driver_new_android.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.hdgq.locationlib.LocationOpenApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.weltedor.driver_new_android.IMyAidlInterface;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.base.BaseApplication;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmAppConfig;
import com.weltedor.umeng.UmClient;
import com.weltedor.umeng.callback.UmRegisterCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Implements UmRegisterCallBack because initAfterAgreement passes this object to UmClient.init,
 * and registration is then reported through success().
 */
public class MyApplication extends BaseApplication implements UmRegisterCallBack {
    /**
     * Assigned at the start of initCreate and never cleared. Before that it is null, so
     * getInstance and all its aliases return null too.
     */
    public static MyApplication instance;
    //屏幕宽高
    public static int width, height;
    // The same size under the names the other-version screens read.
    public static int screenWidth, screenHeight;

    @Override
    protected void initCreate() {
        // Assigned before anything else so that any code started below that calls getInstance
        // already finds the object.
        instance = this;
        //初始化屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The pixel size is read only here. Later rotation or window changes do not update these
        // static fields or their copies.
        width = dm.widthPixels;
        height = dm.heightPixels;
        screenWidth = width;
        screenHeight = height;
        //网络模块初始化
        try {
            // Connect, read and write each time out after 25 seconds. The client is installed as
            // OkHttpUtils' shared client; if building it throws, the trace is printed and startup
            // goes on.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //安卓8.0的通知需要设置通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel only exists from API 26, so the channel is created only on those
            // versions.
            createNotificationChannel();
        }
        //设置TwinklingRefreshLayout全局刷新头和加载脚
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        // The header and footer are given as class names, so the refresh layout creates them
        // itself wherever it is used.
        TwinklingRefreshLayout.setDefaultFooter(LoadingView.class.getName());
        //预初始化友盟
        UmClient.preInit(this, UmAppConfig.DEIVER);
        //只有当用户同意隐私政策后 再调用
        if (AppAgreementStatus.getAgreementStatus() == 1) {
            // Any stored value other than 1 leaves the map, location and push SDKs unstarted at
            // launch.
            initAfterAgreement();
        }
    }

    /**
     * SDKs that may start only once the privacy agreement is stored: at startup when it was stored
     * earlier, and from SplashLoginActivity right after the user agrees.
     */
    public void initAfterAgreement() {
            //高德地图的SDK
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            // Each of the three map parts (location client, map view and search services) is given
            // both the privacy-shown flag and the agreed flag. This happens before the location
            // and push SDKs start below.
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
            ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
            // 已经确认获取隐私的授权

            //定位上报SDK初始化
            LocationOpenApi.init(this);
            //友盟初始化
            UmClient.init(getApplicationContext(), UmAppConfig.DEIVER, this);
            //初始化第三方推送服务
            UmClient.initThirdPushPlatform(getApplicationContext(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
            //通知栏消息通知设置
            UmClient.setMessageHandler(getApplicationContext(), new UmengMessageHandler() {
                // Delegates to the default notification unchanged; this is the place to restyle
                // pushed notifications.
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    return super.getNotification(context, msg);
                }
            });
            //通知栏点击回调
            UmClient.setNotificationClickHandler(getApplicationContext(), new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    // A custom action shows the message's custom text as a short toast, then
                    // continues with the library's default handling.
                    ToastUtils.show(Toast.LENGTH_SHORT, msg.custom);
                    super.dealWithCustomAction(context, msg);
                }

                @Override
                public void launchApp(Context context, UMessage msg) {
                    super.launchApp(context, msg);
                }
            });
    }

    @Override
    public boolean debugStatus() {
        // Always false; BaseApplication reads this as its debug switch.
        return false;
    }

    /**
     * 已废弃，空实现
     */
    @Deprecated
    public static void mSVProgressHUDShow(Context context, String str) {
    }

    /**
     * 已废弃，空实现
     */
    @Deprecated
    public static void mSVProgressHUDHide() {
    }

    //退出登录
    @Override
    public void logOut(Context context) {
        // The phone is read before clearUserInfo runs below, because alias removal still needs it
        // after the stored user is gone.
        final String userPhone = UserInfoData.getUserPhone();
        // Only drivers run the upload service. Binding is asynchronous, so the user data is
        // cleared, tags are removed and the login screen opens before onServiceConnected runs.
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            Intent serviceIntent = new Intent(context, UploadOrderDataService.class);
            bindService(serviceIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // restartStatus(false) is sent over the binder before the service is stopped.
                    // If either call throws, the trace is printed, stopService may be skipped, and
                    // the connection is still unbound.
                    IMyAidlInterface imai = IMyAidlInterface.Stub.asInterface(service);
                    try {
                        imai.restartStatus(false);
                        stopService(new Intent(context, UploadOrderDataService.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // The connection is also unbound when the service process drops, so this
                    // one-off binding does not stay registered.
                    unbindService(this);
                }
            }, Context.BIND_IMPORTANT);
        }
        //移除用户信息
        UserInfoData.clearUserInfo();
        //移除Alias
        UmClient.deleteAlias(context, "id", userPhone, () -> {

        });
        //移除Tag
        UmClient.deleteTags(context, () -> {

        }, "driver", "captain", "car");
        //跳转回登录界面
        SplashLoginActivity.start(context);
    }

    /** Whether no screen of the app is in the foreground (the process is not of foreground importance). */
    public boolean isInBackground() {
        // getMyMemoryState fills in this process's importance. Any level other than
        // IMPORTANCE_FOREGROUND, including foreground-service importance, counts as background.
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    //获取Application对象
    public static MyApplication getInstance() {
        return instance;
    }

    @Deprecated
    public static MyApplication getApp() {
        return getInstance();
    }

    // The other-version screens' names for getInstance and for the (empty) progress calls above.
    public static MyApplication getAppContext() {
        return getInstance();
    }

    public static MyApplication getContext() {
        return getInstance();
    }

    /**
     * All seven loading aliases forward to mSVProgressHUDShow or mSVProgressHUDHide, whose bodies
     * are empty, so calling them shows and hides nothing.
     */
    public static void showLoading(Context context, String str) {
        mSVProgressHUDShow(context, str);
    }

    public static void showLoadingDialog(Context context, String str) {
        mSVProgressHUDShow(context, str);
    }

    public static void showProgress(Context context, String str) {
        mSVProgressHUDShow(context, str);
    }

    public static void dismissLoading() {
        mSVProgressHUDHide();
    }

    public static void hideLoading() {
        mSVProgressHUDHide();
    }

    public static void dismissLoadingDialog() {
        mSVProgressHUDHide();
    }

    public static void hideProgress() {
        mSVProgressHUDHide();
    }

    public static void dismissProgress() {
        mSVProgressHUDHide();
    }

    // The signed-in driver's name, as the other-version track upload reports it.
    public String getDriverName() {
        return UserInfoData.getUserName(false);
    }

    // The signed-in user's id and type as the old request helpers (HttpUtilImp) send them.
    public String getUserId_2() {
        return UserInfoData.getUserId();
    }

    // The signed-in user's phone, the login name the inspector's listing form sends.
    public String getUserPhone() {
        return UserInfoData.getUserPhone();
    }

    public String getUserType() {
        // The numeric user-type constant is returned as a decimal string, for example "2" rather
        // than a name.
        return String.valueOf(UserInfoData.getUserType());
    }

    /**
     * 旧版本地存储（ticket、tokenType、id 等），UserInfoData 读取时兼容的同一文件
     */
    public SharedPreferences getSP() {
        // Opened by name in private mode on each call; Android hands back the same cached instance
        // for a given name within the process.
        return getSharedPreferences("GYTPreference", Context.MODE_PRIVATE);
    }

    /**
     * 创建通知渠道
     */
    protected void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        String id = "normal_id";
        // Notifications must use the id normal_id to land in this channel. The name is what the
        // user sees in system settings.
        String name = "默认通知";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        //锁屏时不显示此渠道的通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        // Lets the launcher show a badge count for notifications in this channel.
        channel.setShowBadge(true);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The manager is null-checked before use; on a null manager the channel is simply not
        // created.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override//友盟注册成功回调
    public void success() {
        // The alias is bound only when a phone is stored. On a fresh install before login, nothing
        // is bound until a later registration happens with a user present.
        final String userPhone = UserInfoData.getUserPhone();
        if (!DataUtils.isNullString(userPhone)) {
            // The alias type id with the phone as value is the same pair that logOut deletes.
            UmClient.setAlias(getApplicationContext(), "id", userPhone, () -> {
                //绑定alias成功
            });
            String tag;
            // CAPTAIN gets the captain tag; every other user type, not only DRIVER, gets driver.
            // logOut removes driver, captain and car together, so the role tag is removed either
            // way.
            if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                tag = "captain";//车主
            } else {
                tag = "driver";//司机
            }
            UmClient.addTags(getApplicationContext(), () -> {

            }, tag);
        }
    }

}
