package cn.lannenia.common.utils;

import android.util.Log;

/**
 * A task posted to a thread whose failure is logged rather than thrown on that thread.
 */
public abstract class SafeTask implements Runnable {

    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Exception e) {
            Log.e("SafeTask", "task failed", e);
        }
    }
}
