/*
 * Runs a foreground service with a notification built by KeepAliveNotificationHelper.
 * startKeepAlive starts it unless it is already running. When the app is in the foreground,
 * updateForegroundState sends it ACTION_STOP_KEEP_ALIVE; otherwise it stops the service directly.
 * The static running flag reads true only between a successful start in onCreate and onDestroy.
 */
package cn.lannenia.peanut.module.main;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.util.UiUtils;

import app.util.Logger3;
import app.util.SystemUtils;

import notification.KeepAliveNotificationHelper;

/**
 * 保活（保持进程存活）
 */
public class KeepAliveService extends Service {

    public static final String stopAction = "ACTION_STOP_KEEP_ALIVE";
    /**
     * The helper and startForeground both use this id, so they refer to the same notification.
     */
    public final static int notificationId = 1024;

    /**
     * volatile, so a read from another thread sees the latest value.
     */
    public static volatile boolean running = false;

    public static void setRunning(boolean value) {
        running = value;
    }

    public static void startKeepAlive(Context context) {
        try {
            // Returns early when SystemUtils finds a service with this class name already running.
            // Any exception from the start is logged and swallowed.
            if (SystemUtils.isServiceRunning(context, KeepAliveService.class.getName())) {
                return;
            }
            context.startService(new Intent(context, KeepAliveService.class));
        } catch (Exception e) {
            Logger3.i("KeepAliveService", "start exception: " + e.getMessage());
        }
    }

    public static void updateForegroundState(Context context) {
        boolean isForeground = UiUtils.isForeground(context);
        try {
            if (isForeground) {
                Intent intent = new Intent(context, KeepAliveService.class);
                intent.setAction(stopAction);
                // If the service is not yet created, onCreate still calls startForeground before
                // onStartCommand handles the stop action, as the platform requires for services
                // started with startForegroundService.
                context.startForegroundService(intent);
            } else {
                context.stopService(new Intent(context, KeepAliveService.class));
            }
        } catch (Exception ignored) {
        }
    }


    public KeepAliveNotificationHelper notificationHelper;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new KeepAliveNotificationHelper(this, notificationId);
        Notification notification = notificationHelper.buildNotification();
        try {
            // On Android R and later, the media playback and microphone foreground types are
            // declared; earlier versions use the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(notificationId, notification);
            }
            notificationHelper.start();
            // Reached only when neither startForeground nor the helper's start throws; after an
            // exception, running keeps its previous value.
            setRunning(true);
        } catch (Exception e) {
            Logger3.error("KeepAliveService", "exception: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && stopAction.equals(intent.getAction())) {
            stopKeepAlive();
            // START_NOT_STICKY keeps the system from recreating the service after it stops.
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void stopKeepAlive() {
        if (notificationHelper != null) {
            notificationHelper.release();
        }
        try {
            // Passing true also removes the notification. Errors here are ignored, so stopSelf
            // still runs.
            stopForeground(true);
        } catch (Exception ignored) {
        }
        stopSelf();
    }


    @Override
    public void onDestroy() {
        if (notificationHelper != null) {
            // stopSelf leads here too, so after a stop action release is called from both
            // stopKeepAlive and onDestroy.
            notificationHelper.release();
        }
        super.onDestroy();
        setRunning(false);
    }
}
