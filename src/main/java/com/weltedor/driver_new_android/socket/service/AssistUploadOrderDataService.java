/*
 * Companion service that keeps UploadOrderDataService running and bound. Each start command moves
 * this service to the foreground with a custom notification and binds to the upload service with
 * BIND_IMPORTANT. If that binding drops, the connection callback restarts the upload service with
 * a restartStatus extra of 1 and binds again. onDestroy releases the binding.
 */
package com.weltedor.driver_new_android.socket.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.weltedor.driver_new_android.IMyAidlInterface;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.log.LogUtils;

public class AssistUploadOrderDataService extends Service {

    private static final String TAG = "AssistUploadOrderData";

    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind here get a stub whose restartStatus ignores its argument.
        return new IMyAidlInterface.Stub() {
            @Override
            public void restartStatus(boolean isSuccess) {
            }

        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification id 1 is reused on every start, so repeated start commands update one
        // notification instead of adding more.
        startForeground(1, buildNotification());
        Intent intent1 = new Intent(getApplicationContext(), UploadOrderDataService.class);
        bindService(intent1, SERVICE_CONNECTION, BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and so rebuilds the binding. Any null intent on such a restart is
        // never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(SERVICE_CONNECTION);
    }

    /**
     * This is an instance field initializer, so it is set when the service object is built, before
     * any lifecycle method uses it.
     */
    private final ServiceConnection SERVICE_CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "当前已成功与数据上传服务链接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "UploadOrderDataService  正在重启......");
            Intent intent = new Intent(getApplicationContext(), UploadOrderDataService.class);
            // The extra tells the upload service that this start is a restart after a lost
            // connection.
            intent.putExtra("restartStatus", 1);
            startService(intent);
            Intent intent1 = new Intent(getApplicationContext(), UploadOrderDataService.class);
            // The same connection object is reused, so a later disconnect runs this callback
            // again.
            bindService(intent1, SERVICE_CONNECTION, BIND_IMPORTANT);
        }
    };

    private Notification buildNotification() {
        // One RemoteViews layout serves as the collapsed, expanded and custom content views alike.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_in_transit_notification_style);
        // On Android 8.0 and later, a channel with the id "normal_id" must already exist for this
        // notification to be posted.
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "normal_id")
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.icon_notification)
                .setCustomBigContentView(remoteViews)
                .setCustomContentView(remoteViews).build();
        return notification;
    }

}
