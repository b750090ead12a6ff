/*
 * Extends DragHelper, passing the context and spec through unchanged, and looks up the
 * PowerManager system service once at construction for later use.
 */
package app.power;

import android.content.Context;
import android.os.PowerManager;

import app.config4.ConfigSpec;

import app.monitor.DragHelper;

/**
 * Holds the system {@link PowerManager}.
 */
public class WakeLockHolder extends DragHelper {

    public PowerManager powerManager;

    public WakeLockHolder(Context context, ConfigSpec spec) {
        super(context, spec);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }
}
