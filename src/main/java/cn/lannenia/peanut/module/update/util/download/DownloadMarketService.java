/*
 * Runs queued file downloads as a foreground service, shows one shared progress notification and
 * installs finished APKs. The static startDownload and enqueueDownloadTask register a DownloadInfo
 * in DownloadRegistry and start the service. onStart puts the service in the foreground, then
 * calls startPendingDownloads, which starts a DownloadThread for each waiting task while
 * DownloadRegistry.maxRetry stays positive. Thread callbacks become arg1-coded messages on
 * mainHandler, so completion, failure and removal are handled on the main thread, and after each
 * one pending tasks are scanned again. TickHandler refreshes the notification periodically until
 * no task is active.
 */
package cn.lannenia.peanut.module.update.util.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.lannenia.peanut.R;

import app.util.CacheKeyUtils;
import app.util.PathUtil;
import app.util.SystemUtils;

import java.io.File;

import toast.ToastUtils;

import app.download.DownloadInfo;
import app.download.DownloadRegistry;

/**
 * 文件下载之服务
 */
public class DownloadMarketService extends Service {

    /**
     * Action the receiver listens for; a broadcast with this action and a netUrl extra calls
     * retryDownload for that task.
     */
    public static final String ACTION_NOTIFICATION_DIALOG = "action_notification_dialog";
    /**
     * Action set on each task notification's content intent; onCreate registers the same literal.
     */
    public final String clickAction = "action_notification_click";
    public final String defaultValue = "";
    /**
     * Scan position and name of the task last visited by startPendingDownloads; each call resets
     * currentIndex to 0.
     */
    public int currentIndex = 0;
    public String currentAppName = defaultValue;

    /**
     * Static, so listeners set before the service is created are seen by it; every use checks them
     * for null first.
     */
    public static InstallListener installListener;
    public static ProgressListener progressListener;
    /**
     * tickEnabled is set true in onCreate and false when a tick finds no active task;
     * startPendingDownloads reschedules the tick while it is false.
     */
    public TickHandler tickHandler;
    public boolean tickEnabled = false;
    /**
     * When true, startPendingDownloads ends by sending the stop message (arg1 80) instead of
     * checking whether the registry is empty.
     */
    public boolean stopRequested = false;
    public NotificationReceiver notificationReceiver;

    /**
     * 回调接口
     */
    public interface DownloadCallback {
        void onWait(final String key);

        void onComplete(final String localPath, final String netUrl);

        void onFailed(int taskId, final String url);

        void onRemove(final String url);

        void onPause(String url);

        void onUpdate(final int progress, final int id, final String url);
    }


    /**
     * Called from DownloadThread; results are forwarded to mainHandler rather than handled on the
     * calling thread.
     */
    public DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onWait(String key) {

        }

        @Override
        public void onComplete(String localPath, String netUrl) {
            // This message is queued before the post below on the same main-looper queue, so the
            // completion is handled before pending downloads are scanned again.
            Message message = new Message();
            message.arg1 = 82;
            Bundle data = new Bundle();
            data.putString("netUrl", netUrl);
            data.putString("localPath", localPath);
            message.setData(data);
            mainHandler.sendMessage(message);
            // Scans the registry again for waiting tasks once this result has been handled.
            mainHandler.post(() -> startPendingDownloads(DownloadMarketService.this));
            return;
        }

        @Override
        public void onFailed(int taskId, String netUrl) {
            Message message = new Message();
            // A failure also carries taskId, which case 83 passes to cancelTaskNotification.
            message.arg1 = 83;
            Bundle data = new Bundle();
            data.putInt("taskId", taskId);
            data.putString("netUrl", netUrl);
            message.setData(data);
            mainHandler.sendMessage(message);
            mainHandler.post(() -> startPendingDownloads(DownloadMarketService.this));
        }

        @Override
        public void onRemove(String url) {
            Message message = new Message();
            // A removal carries only the URL; case 84 redraws that task's notification and informs
            // the progress listener.
            message.arg1 = 84;
            Bundle data = new Bundle();
            data.putString("netUrl", url);
            message.setData(data);
            mainHandler.sendMessage(message);
            mainHandler.post(() -> startPendingDownloads(DownloadMarketService.this));
            return;
        }

        @Override
        public void onPause(final String url) {

        }

        @Override
        public void onUpdate(int pos, int percent, final String url) {

        }
    };


    /**
     * Maps its parameters onto DownloadInfo as key to name, fileurl to key, status to visible,
     * updatelabel to title, silencedload to hidden, nextdownload to enabled, title to summary and
     * dialogtotal to sortOrder. When an .apk finishes, title and visible decide whether the file
     * is checked with verifyChecksum.
     */
    public static void startDownload(Context context, final String key, final String fileurl, final boolean status, final String updatelabel, boolean silencedload, boolean nextdownload, int flags, String title, int dialogtotal) {
        DownloadInfo dataInfo = new DownloadInfo();
        dataInfo.type = 1;
        // Each registration takes a fresh priority. It later serves as the task's id for
        // DownloadThread and as the request code of its notification PendingIntents.
        dataInfo.priority = DownloadRegistry.nextPriority();
        dataInfo.name = key;
        dataInfo.key = fileurl;
        dataInfo.visible = status;
        dataInfo.title = updatelabel;
        dataInfo.hidden = silencedload;
        dataInfo.enabled = nextdownload;
        dataInfo.flags = flags;
        dataInfo.summary = title;
        dataInfo.sortOrder = dialogtotal;
        DownloadRegistry.register(dataInfo);
        try {
            Intent intent = new Intent(context, DownloadMarketService.class);
            // A service started this way must call startForeground soon afterwards, which onStart
            // does through startForegroundNotification; a failure to start is only printed.
            context.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shorthand for enqueueDownloadTask with hidden set to false.
     */
    public static void enqueueDownload(Context context, final String key, final boolean status, String fileurl, final String label, String title) {
        enqueueDownloadTask(context, key, status, fileurl, label, title, false);
    }


    /**
     * Maps its parameters differently from startDownload: key to name, label to key, status to
     * finished, fileurl to filePath, title to label and enabled to hidden. visible, title and
     * enabled are not set here.
     */
    public static void enqueueDownloadTask(Context context, final String key, final boolean status, final String fileurl, String label, String title, boolean enabled) {
        DownloadInfo infoData = new DownloadInfo();
        infoData.type = 1;
        infoData.priority = DownloadRegistry.nextPriority();
        infoData.name = key;
        infoData.key = label;
        infoData.finished = status;
        infoData.filePath = fileurl;
        infoData.label = title;
        infoData.hidden = enabled;
        DownloadRegistry.register(infoData);
        try {
            Intent intent = new Intent(context, DownloadMarketService.class);
            context.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mainHandler is built in the constructor, before onCreate, and runs on the main looper, so
     * callbacks from download threads are processed on the main thread.
     */
    public DownloadMarketService() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.arg1) {
                    // Completion (arg1 82): the DownloadInfo is fetched before removal because its
                    // title, visible and hidden fields are still needed below.
                    case 82: {
                        Bundle data = msg.getData();
                        String key = data.getString("netUrl");
                        DownloadInfo downloadInfo = DownloadRegistry.find(key);
                        cancelTaskNotification(DownloadMarketService.this, downloadInfo.priority);
                        DownloadRegistry.remove(key);
                        String downloadInfoPath = data.getString("localPath");
                        if (progressListener != null) {
                            progressListener.onFileReady(downloadInfoPath, key);
                        }
                        if (!TextUtils.isEmpty(downloadInfoPath) && downloadInfoPath.toLowerCase().endsWith(".apk")) {
                            // An .apk is deleted when title is non-empty and either visible is
                            // false or verifyChecksum fails. For example, a set title, visible
                            // true and a matching checksum lead to install, while an empty title
                            // skips the check and installs. A hidden task gets neither the error
                            // toast nor the install.
                            if (!TextUtils.isEmpty(downloadInfo.title)
                                    && (!downloadInfo.visible || !CacheKeyUtils.verifyChecksum(downloadInfoPath, downloadInfo.title))) {
                                if (!downloadInfo.hidden) {
                                    Context context = DownloadMarketService.this;
                                    ToastUtils.showTextToast(context, context.getResources().getString(R.string.apk_error));
                                }
                                new File(downloadInfoPath).delete();
                            } else if (!downloadInfo.hidden) {
                                //安装应用
                                SystemUtils.installApk(DownloadMarketService.this.getApplicationContext(), downloadInfoPath);
                            }
                        }
                        break;
                    }
                    // Failure (arg1 83): removes the task, cancels the notification and reports
                    // the URL to onTaskCancelled.
                    case 83: {
                        Bundle data = msg.getData();
                        String key = data.getString("netUrl");
                        int taskId = data.getInt("taskId");
                        DownloadInfo downloadInfo = DownloadRegistry.find(key);
                        DownloadRegistry.remove(key);
                        cancelTaskNotification(DownloadMarketService.this, taskId);
                        if (installListener != null) {
                            String label = downloadInfo.label;
                        }
                        if (progressListener != null) {
                            progressListener.onTaskCancelled(key);
                        }
                        break;
                    }
                    // Tick (arg1 81): a task is active when its status is 1 or 3, or when it is
                    // the only task and has status 0; that single waiting task also triggers
                    // startPendingDownloads. For example, one task at status 0 is drawn and
                    // started, while two tasks both at status 0 count as inactive.
                    case 81: {
                        boolean hasActiveTasks = false;
                        for (DownloadInfo downloadInfo : DownloadRegistry.tasks) {
                            if (DownloadRegistry.tasks.size() == 1 && downloadInfo.statusCode == 0) {
                                hasActiveTasks = true;
                                updateNotification(DownloadMarketService.this, downloadInfo);
                                startPendingDownloads(DownloadMarketService.this);
                            } else if (downloadInfo.statusCode == 1 || downloadInfo.statusCode == 3) {
                                hasActiveTasks = true;
                                updateNotification(DownloadMarketService.this, downloadInfo);
                            }
                        }
                        // While any task is active the refresh repeats every 500 ms; otherwise the
                        // tick flag is cleared and the shared notification 999 is cancelled.
                        if (hasActiveTasks) {
                            tickHandler.scheduleTick(500);
                            break;
                        } else {
                            setTickEnabled(DownloadMarketService.this, false);
                            //取消通知
                            NotificationManager movementManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (movementManager != null) {
                                movementManager.cancel(999);
                            }
                            break;
                        }
                    }
                    // Stop (arg1 80), sent by startPendingDownloads when it decides the service
                    // should end.
                    case 80: {
                        DownloadMarketService.this.stopForeground(true); // 移除前台通知
                        DownloadMarketService.this.stopSelf();
                        break;
                    }
                    // Removal (arg1 84): the task is looked up but not removed here, and its
                    // notification is redrawn.
                    case 84: {
                        Bundle dataRemove = msg.getData();
                        String netUrl = dataRemove.getString("netUrl");
                        DownloadInfo infoData = DownloadRegistry.find(netUrl);
                        updateNotification(DownloadMarketService.this, infoData);
                        if (progressListener != null) {
                            progressListener.onTaskRemoved(netUrl);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

        };
    }


    /**
     * 获取进度监听器
     */
    public static ProgressListener getProgressListener() {
        return progressListener;
    }


    /**
     * 获取安装监听器
     */
    public static InstallListener getInstallListener() {
        return installListener;
    }


    /**
     * 进度更新监听接口
     */
    public interface ProgressListener {


        void onTaskUpdated(DownloadInfo DownloadInfo);


        void onFileReady(String fileurl, String key);


        void onTaskRemoved(String netUrl);


        void onTaskCancelled(String netUrl);
    }


    /**
     * 安装监听接口
     */
    public interface InstallListener {
        void onPrepare(final String w);

        void onInstallSuccess(String s, String s2, String netUrl);

        void onInstallFailed(String t, String t2, String t3);
    }


    /**
     * 设置进度监听器
     */
    public static void setProgressListener(ProgressListener metapackage) {
        progressListener = metapackage;
    }


    public Handler mainHandler;


    public static void setInstallListener(InstallListener accessListener) {
        installListener = accessListener;
    }


    /**
     * Scans every registered task from index 0 and starts a DownloadThread for each waiting one
     * while maxRetry stays positive, then decides whether the service should stop.
     */
    public void startPendingDownloads(Context context) {
        currentIndex = 0;

        while (currentIndex < DownloadRegistry.tasks.size()) {
            DownloadInfo task = DownloadRegistry.tasks.get(currentIndex);
            currentAppName = task.name;

            // cancelled is set the first time a waiting task is seen, so its first notification
            // and onTaskUpdated call happen once per task, not on every scan.
            if (task.statusCode == 0 && !task.cancelled) {
                task.cancelled = true;
                showProgressNotification(task);
            }

            // A task is skipped when progress has reached retryCount, when its status is not 0, or
            // when maxRetry is 0 or below. For example, with maxRetry 2 and three waiting tasks,
            // only the first two start in this pass.
            if (task.progress >= task.retryCount || DownloadRegistry.tasks.get(currentIndex).statusCode != 0 || DownloadRegistry.maxRetry <= 0) {
                currentIndex++;
                continue;
            }

            // Restarts the refresh tick if an earlier tick found nothing active and switched it
            // off.
            if (!tickEnabled) {
                tickHandler.scheduleTick(1000L);
            }

            // Files go into the download folder under the cache path, which is created if absent.
            File downloadDir = new File(PathUtil.getCachePath(context) + "/download/");
            PathUtil.ensureDirectory(downloadDir);
            String downloadPath = downloadDir.getAbsolutePath();

            DownloadThread download = new DownloadThread(context, task.priority, task.finished, task.filePath, task.key, downloadCallback, downloadPath);
            // maxRetry drops by one for each started thread, which limits how many threads this
            // method starts.
            DownloadRegistry.maxRetry--;
            download.start();

            currentIndex++;

        }


        if (stopRequested) {
            Message msg = new Message();
            msg.arg1 = 80;
            mainHandler.sendMessage(msg);
            return;
        }


        // Without an explicit stop request, the service stops only when no task is registered and
        // maxRetry equals maxConcurrent.
        if (DownloadRegistry.maxRetry == DownloadRegistry.maxConcurrent && DownloadRegistry.tasks.size() == 0) {
            Message msg = new Message();
            msg.arg1 = 80;
            mainHandler.sendMessage(msg);
            Log.e("DownloadMarketService", ">>>> STOP >>>>>>>>");
        }
    }


    /**
     * Every notification here is posted under id 999, and that id is what gets cancelled; the
     * listener is then told with a null URL.
     */
    public final void cancelNotification(int downloadId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(999);
        }
        if (progressListener != null) {
            progressListener.onTaskCancelled(null);
        }
    }


    /**
     * Does nothing for a null or empty id. A task whose status is not 404 is only removed and its
     * notification cancelled. A 404 task is removed and enqueued again with the same name,
     * finished, filePath, key and label, a new priority and hidden false.
     */
    public void retryDownload(String downloadId) {
        if (!TextUtils.isEmpty(downloadId)) {
            DownloadInfo task = DownloadRegistry.find(downloadId);

            if (task.statusCode != 404) {
                DownloadRegistry.remove(task.key);
                cancelNotification(task.priority);
                return;
            }

            DownloadRegistry.remove(task.key);
            cancelNotification(task.priority);

            enqueueDownloadTask(this, task.name, task.finished, task.filePath, task.key, task.label, false);
        }
    }

    /**
     * onTaskUpdated runs before the hidden and enabled checks, so listeners hear about every task
     * even when no notification is shown.
     */
    public final void showProgressNotification(DownloadInfo task) {
        if (progressListener != null) {
            progressListener.onTaskUpdated(task);
        }

        if (task.hidden) {
            return;
        }

        if (!task.enabled) {
            return;
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        // The channel, builder, intents and RemoteViews are created once per task and cached in
        // task.notification; later calls only update the progress bar and texts.
        if (task.notification == null) {
            NotificationChannel notificationChannel = new NotificationChannel("wl_peanut_down_apk", getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            notificationChannel.setBypassDnd(true);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "wl_peanut_down_apk");
            manager.createNotificationChannel(notificationChannel);
            builder.setDefaults(0);
            builder.setSound(null);
            builder.setVibrate(null);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker(getString(R.string.txt_start_download));
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            task.notification = builder.build();
            task.notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;

            Intent clickIntent = new Intent(clickAction);
            clickIntent.putExtra("netUrl", task.key);
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there.
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;

            if (Build.VERSION.SDK_INT >= 31) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // task.priority is the request code, so each task gets its own PendingIntent and
            // FLAG_UPDATE_CURRENT only refreshes that task's extras.
            task.notification.contentIntent = PendingIntent.getBroadcast(this, task.priority, clickIntent, pendingFlags);

            // Dismissing the notification sends this broadcast, and the receiver then drops tasks
            // at status 404.
            Intent clearIntent = new Intent("action_notification_clear");
            task.notification.deleteIntent = PendingIntent.getBroadcast(this, task.priority, clearIntent, pendingFlags);

            task.notification.contentView = new RemoteViews(getPackageName(), R.layout.market_notification_layout);
        }

        // Percent of progress over retryCount; for example, progress 30 and retryCount 120 give
        // 25. Float division means a retryCount of 0 does not throw here.
        float progressValue = (float) task.progress / task.retryCount * 100;
        int progressValue2 = (int) progressValue;

        task.notification.contentView.setProgressBar(R.id.progressbar_notification, 100, progressValue2, false);

        // Status 0 shows the name with the waiting text, 1 and 2 the bare name, 404 the name with
        // the failure text, and 3 the decompress text. Any other status keeps the previous text.
        int appStatus = task.statusCode;
        if (appStatus == 0) {
            String sb2 = task.name + getString(R.string.txt_wait_download);
            task.notification.contentView.setTextViewText(R.id.tv_notification_appName, sb2);
        } else if (appStatus == 1 || appStatus == 2) {
            task.notification.contentView.setTextViewText(R.id.tv_notification_appName, task.name);
        } else if (appStatus == 404) {
            String sb3 = task.name + getString(R.string.txt_download_fail);
            task.notification.contentView.setTextViewText(R.id.tv_notification_appName, sb3);
        } else if (appStatus == 3) {
            task.notification.contentView.setTextViewText(R.id.tv_notification_appName, getString(R.string.txt_decompress));
        }

        // The text percent uses long division, so it is skipped when retryCount is 0 to avoid
        // dividing by zero.
        if (task.retryCount != 0) {
            long currentPercent = task.progress * 100;
            long currentPercent2 = currentPercent / task.retryCount;

            task.notification.contentView.setTextViewText(R.id.tv_notification_progressValue, currentPercent2 + "");
        }

        // All tasks share id 999 with the foreground notification, so the task drawn last replaces
        // the content shown.
        manager.notify(999, task.notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registered in onCreate for the click, clear and dialog actions.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), clickAction)) {
                Message message = new Message();
                String netUrl = intent.getStringExtra("netUrl");
                message.arg1 = 90;
                message.obj = netUrl;
                mainHandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "action_notification_clear")) {
                // Walks from the end so that removing a 404 task does not shift entries still to
                // be visited; the remaining tasks are then redrawn.
                for (int i = DownloadRegistry.tasks.size() - 1; i >= 0; i--) {
                    DownloadInfo task = DownloadRegistry.tasks.get(i);
                    if (task.statusCode == 404) {
                        DownloadRegistry.remove(task.key);
                        cancelTaskNotification(DownloadMarketService.this, task.priority);
                    }
                }
                for (int j = 0; j < DownloadRegistry.tasks.size(); j++) {
                    updateNotification(DownloadMarketService.this, DownloadRegistry.tasks.get(j));
                }
            } else if (TextUtils.equals(intent.getAction(), ACTION_NOTIFICATION_DIALOG)) {
                String netUrl = intent.getStringExtra("netUrl");
                retryDownload(netUrl);
            }
        }
    }

    /**
     * Built with no looper argument in onCreate, so it runs on the main thread; each tick only
     * posts arg1 81 to mainHandler.
     */
    public class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Message update = new Message();
            update.arg1 = 81;
            mainHandler.sendMessage(update);
        }

        public void scheduleTick(long delayMs) {
            // Drops any pending tick first, so at most one tick is queued however often this is
            // called.
            removeMessages(0);

            Message tick = obtainMessage(0);
            sendMessageDelayed(tick, delayMs);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tickHandler = new TickHandler();
        // The first tick fires one second after creation.
        tickHandler.scheduleTick(1000L);
        tickEnabled = true;

        notificationReceiver = new NotificationReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notification_clear");
        filter.addAction("action_notification_click");
        filter.addAction("action_notification_dialog");
        // Not exported: only broadcasts from this app, including the notification PendingIntents,
        // reach the receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        // Clears queued results and ticks so none is handled after the service is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static wrappers that forward to members of the given service instance.
     */
    public static TickHandler getTickHandler(DownloadMarketService downloadService) {
        return downloadService.tickHandler;
    }

    public static void setTickEnabled(DownloadMarketService downloadService, boolean z) {
        downloadService.tickEnabled = z;
    }

    public static void cancelTaskNotification(DownloadMarketService downloadService, int i) {
        downloadService.cancelNotification(i);
    }

    public static void updateNotification(DownloadMarketService downloadService, DownloadInfo waves) {
        downloadService.showProgressNotification(waves);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // startForeground must follow startForegroundService promptly, so it runs before any
        // download work; the default onStartCommand is what calls onStart.
        startForegroundNotification();
        // The scan is posted 100 ms later on the main looper, so it runs after this start call
        // returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startPendingDownloads(DownloadMarketService.this);
            }
        }, 100);

        super.onStart(intent, startId);
    }

    /**
     * Creates the same silent low-importance channel as showProgressNotification, then enters the
     * foreground with a generic waiting notification under id 999.
     */
    public final void startForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("wl_peanut_down_apk", getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            notificationChannel.setBypassDnd(true);
            manager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, "wl_peanut_down_apk")
                .setDefaults(0)
                .setSound(null)
                .setVibrate(null)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(getString(R.string.txt_start_download))
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentTitle(getString(R.string.txt_start_download))
                .setContentText(getString(R.string.txt_wait_download))
                .build();

        startForeground(999, notification);
    }

}
