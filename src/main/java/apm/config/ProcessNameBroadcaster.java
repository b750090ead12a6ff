/*
 * When run, sends a broadcast that carries the current process name under the extra PROCESS_NAME.
 * The broadcast's action is "apmplus." followed by the application's package name.
 */
package apm.config;

import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.common.utility.ToolUtils;

import apm.app.AppHolder;

public class ProcessNameBroadcaster implements Runnable {
    @Override
    public void run() {
        try {
            String action = AppHolder.context != null ?
                    "apmplus." + AppHolder.context.getApplicationContext().getPackageName() :
                    "apmplus.";
            Intent intent = new Intent(action);
            Context context = AppHolder.context;
            intent.putExtra("PROCESS_NAME", ToolUtils.getCurrentProcessName());
            // Any exception is caught and ignored, including the one thrown here when
            // AppHolder.context is null, so in that case nothing is sent.
            AppHolder.context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }
}
