/*
 * Keeps the latest battery temperature, charge percentage and status in public fields, which a
 * receiver for the battery-changed broadcast fills in. The single instance builds that receiver
 * and its filter in its constructor, and register() attaches them to AppHolder.context at most
 * once. The fields hold their defaults until the first broadcast arrives.
 */
package apm.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import apm.app.AppHolder;

import apm.log.DebugLog;

public class BatteryMonitor {

    public float temperature;
    public float percent;
    public int status;

    public BroadcastReceiver receiver;
    public IntentFilter filter;

    public BatteryMonitor() {
        initReceiver();
    }

    public static class Holder {
        /**
         * Created when Holder is first touched, that is on the first getInstance() call, and JVM
         * class initialisation makes that creation thread-safe.
         */
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }

    public static BatteryMonitor getInstance(){
        return BatteryMonitor.Holder.INSTANCE;
    }

    public boolean registered = false;

    public final void initReceiver(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // The extra is in tenths of a degree, so 315 becomes 31.5f.
                temperature = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                status = intent.getIntExtra("status", 1);
                int plugged = intent.getIntExtra("plugged", -1);
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // The product is cast to float before dividing, so level 45 and scale 200 give
                // 4500f / 200 = 22.5.
                percent =(float) (level * 100)/scale;
                DebugLog.log(new String[]{"percent:" + percent + " level:" + level + " scale:" + scale});
            }
        };
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }
    //注册
    public synchronized void register(){
        if(registered){
            return;
        }
        try {
            // Set before registering so that repeated calls return early, while synchronized keeps
            // two threads from both getting past the check.
            registered = true;
            AppHolder.context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // ignore
        }

    }


}
