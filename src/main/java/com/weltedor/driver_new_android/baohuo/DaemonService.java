/*
 * Keeps the app running as a foreground service that shows an ongoing location notification, and
 * starts itself again when destroyed. onCreate builds the notification and calls startForeground
 * with NOTICE_ID. On API 26+ the notification goes through a channel that is created once per
 * instance. onDestroy cancels the same ID and, unless the "tui" preference reads "yes", starts the
 * service again. onStartCommand returns START_STICKY, so the system recreates the service after it
 * is killed.
 */
package com.weltedor.driver_new_android.baohuo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

public class DaemonService extends Service {
    /**
     * Shared by startForeground and nm.cancel; both must use the same ID so that onDestroy removes
     * this notification.
     */
    public static final int NOTICE_ID = 110;
    private NotificationManager notificationManager = null;
    /**
     * Instance field, so the channel is created at most once per service instance; a later
     * instance calls createNotificationChannel again with the same channel ID.
     */
    boolean isCreateChannel = false;
    @Override
    public void onCreate() {
        super.onCreate();

        // Tapping the notification opens LoginActivity; request code 11 tells this PendingIntent
        // apart from others for the same activity.
        PendingIntent pendingIntent2 = PendingIntent.getActivity(this, 11,
                new Intent(this, LoginActivity.class),
                0);

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The builder below must use the ID the channel was registered with, or on API 26+ the
            // notification has no channel.
            String channelId = "com.weltedor.driver_new_android";
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        "BackgroundLocation", NotificationManager
                        .IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                notificationChannel.enableVibration(false);//是否应该有规定vibrationPatter，那么是否应该振动。
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(this, channelId);

        } else {
            builder = new Notification.Builder(this);
        }
        builder.setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("运单轨迹")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent2)
                .setContentText("正在获取您的实时位置，请不要关闭应用");
        notification = builder.build();

        // Must run soon after a startForegroundService call on API 26+, and onDestroy uses that
        // call to start this service again.
        startForeground(NOTICE_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除后台定位服务取消Notification
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(NOTICE_ID);
            }
            // Only "yes" lets the service stay stopped; any other value, including a missing one,
            // starts it again below.
            if("yes".equals(SharedPreferenceUtils.getString("tui"))){
                stopSelf();
            }else {
                Intent intent = new Intent(getApplicationContext(), DaemonService.class);
                // startForegroundService exists only from API 26 on.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }catch (Exception e){

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // intent may then be null, which is harmless because it is never read.
        return START_STICKY;
    }
}
