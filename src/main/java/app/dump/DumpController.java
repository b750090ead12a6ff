/*
 * Decides whether a heap dump may start. shouldSkipDump returns true when analysis can already
 * run, in which case it also cancels a pending check future and sets analysed. It also returns
 * true when a dump has started or is pending, or, unless the dump interval is ignored, when the
 * stored last dump time is under eight hours old. reachedThreshold compares memory usage with the
 * configured threshold, and DumpTask calls the two in that order before setting dumpStarted.
 */
package app.dump;

import analysis.AnalysisManager;

import dumpconfig.DumpConfig;

import java.util.concurrent.ScheduledFuture;

import leak.DumpCallback;
import leak.LeakLog;
import leak.MemoryMonitor;

import leakmonitor.LeakMonitor;

import storage.DumpStorage;

public class DumpController {

    public volatile static DumpController instance;

    public static DumpController getInstance() {
        if (instance == null) {
            synchronized (DumpController.class) {
                if (instance == null) {
                    instance = new DumpController();
                }
            }
        }
        return instance;
    }

    public volatile boolean analysed = false;
    public volatile boolean dumpPending = false;
    public volatile boolean dumpStarted = false;
    public ScheduledFuture<?> checkFuture;
    public DumpCallback listener;

    public static boolean setDumpStarted(DumpController dumpController, boolean started) {
        dumpController.dumpStarted = started;
        return started;
    }

    public static boolean shouldSkipDump(DumpController controller) {
        boolean canAnalyse = AnalysisManager.getInstance().canAnalyse();
        if (canAnalyse) {
            // cancel(false) lets a check that is already running finish instead of interrupting
            // it.
            if (controller.checkFuture != null && !controller.checkFuture.isCancelled()) {
                LeakLog.log("canAnalyse, so cancel check");
                controller.checkFuture.cancel(false);
                controller.analysed = true;
            }
        }

        if (canAnalyse || controller.dumpStarted || controller.dumpPending) {
            return true;
        }

        if (!LeakMonitor.getInstance().ignoreDumpInterval()) {
            long lastUploadTime = DumpStorage.getInstance()
                    .getPreferences()
                    .getLong("lastDumpTime", 0);
            // 28800000 ms is 8 hours; the default of 0 when nothing is stored lets the first dump
            // through.
            if (System.currentTimeMillis() - lastUploadTime < 28800000) {
                //Dump过于频繁
                return true;
            }
        }
        return false;
    }

    public static boolean reachedThreshold(DumpController controller, DumpConfig config) {
        return MemoryMonitor.getMemoryUsage() >= config.threshold;
    }
}
