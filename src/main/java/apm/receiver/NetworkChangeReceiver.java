/*
 * Reacts to a broadcast by checking connectivity and, when a network is available, notifying the
 * ConnectionManager singleton; the intent's contents are never read.
 */
package apm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apm.net.ConnectionManager;

import app.ranking.ConnectionUtils;

import apm.thread.BackgroundExecutor;

/**
 * 收到广播后在后台线程检查网络，可用时通知 ConnectionManager。
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The check runs on BackgroundExecutor so that onReceive returns at once instead of
        // blocking the thread the broadcast is delivered on.
        BackgroundExecutor.instance.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectionUtils.isNetworkAvailable(context)){
                            ConnectionManager.getInstance().onNetworkAvailable();
                        }
                    }
                }
        );
    }
}
