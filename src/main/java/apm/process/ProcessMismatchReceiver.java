/*
 * Receives a broadcast that carries a process name in the PROCESS_NAME extra, and calls the
 * ProcessWatcher's onProcessMismatch() when that name differs from the name of the process running
 * this code.
 */
package apm.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.ToolUtils;

import apm.app.AppHolder;
import apm.config.ProcessWatcher;

public class ProcessMismatchReceiver extends BroadcastReceiver {

    public final ProcessWatcher callback;

    public ProcessMismatchReceiver(ProcessWatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 广播中的进程名与当前进程名不一致时通知回调
        if (intent == null) {
            return;
        }
        try {
            String apmProcess = intent.getStringExtra("PROCESS_NAME");
            Context appContext = AppHolder.context;
            String realProcess = ToolUtils.getCurrentProcessName();
            // Both names must be non-empty, so a missing extra or an unknown current name never
            // fires the callback, and any exception is swallowed.
            if (!TextUtils.isEmpty(apmProcess) && !TextUtils.isEmpty(realProcess) && !apmProcess.equals(realProcess)) {
                callback.onProcessMismatch();
            }
        } catch (Exception exception) {
            // ignore
        }
    }
}
