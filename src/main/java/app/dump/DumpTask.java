/*
 * Runs one dump attempt. It returns early if DumpController says to skip; otherwise, when memory
 * usage meets the configured threshold, it sets dumpStarted, records the current time and logs the
 * start, and below the threshold it does nothing.
 */
package app.dump;

import analysis.DumpRecorder;

import dumpconfig.DumpConfig;

import leak.LeakLog;

public class DumpTask implements Runnable {

    public final DumpController controller;
    public final DumpConfig config;

    public DumpTask(DumpController controller, DumpConfig config) {
        this.controller = controller;
        this.config = config;
    }

    @Override
    public void run() {
        if (DumpController.shouldSkipDump(controller)) {
            return;
        }
        if (DumpController.reachedThreshold(controller, config)) {
            // Once set, later runs stop at shouldSkipDump.
            DumpController.setDumpStarted(controller, true);
            DumpRecorder.getInstance().recordDumpTime(System.currentTimeMillis());
            LeakLog.log("begin dumpHeap");
        }
    }
}
