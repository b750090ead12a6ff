/*
 * Runs a started service in the foreground with a notification that opens the app's launch
 * activity. startService does nothing when ScreenUtils reports the service already running. On
 * Android O and newer it uses startForegroundService, which requires the service to call
 * startForeground soon after starting. onCreate meets that rule with notification id 1024 and the
 * notification built by createNotification. Binding is not offered, since onBind returns null.
 */
package cn.lannenia.peanut.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import b.h.a.h_2;

import cn.lannenia.sweet.R;

import app.dialog.support.ScreenUtils;

/**
 * 保活服务
 */
public class KeepAliveService extends Service {

    public static void startService(Context context) {
        if (ScreenUtils.isServiceRunning(context, KeepAliveService.class.getName())) {
            return;
        }
        Intent intent = new Intent(context, KeepAliveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called in onCreate, so it runs once per service instance; the id must be non-zero for
        // startForeground.
        startForeground(1024, createNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Must match the channel id given to the notification builder below; creating a
            // channel that already exists does not duplicate it.
            String channelId = "notification_channel_id1";
            String channelName = "星河直播间";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            //添加通道
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Uses the same channel id on every version; the channel is only created on O and newer.
        h_2.c_2 builder = new h_2.c_2(this, "notification_channel_id1");
        builder.b(R.mipmap.ic_launcher);
        builder.b(getString(R.string.app_name));
        builder.a("正在运行中");
        builder.a(System.currentTimeMillis());

        // 获取启动Intent
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (null != notificationIntent) {
            // Request code 1025 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
            // updates its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1025, notificationIntent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            builder.a(contentIntent);
        }
        return builder.a();
    }
}
