/*
 * Queues monitor events in a shared static queue. The first non-null submit also starts a
 * background thread named "APM-Monitor". A volatile flag and a class lock make sure submit starts
 * that thread once.
 */
package app.apm;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedTransferQueue;

/**
 * APM 数据监视器
 */
public class ApmMonitor {
    public static List<AudioItem> listeners = new CopyOnWriteArrayList<>();
    public static final BlockingQueue<MonitorEvent> queue = new LinkedTransferQueue<>();
    public static volatile boolean started = false;

    /**
     * 提交事件到队列，首次提交时启动监视线程
     */
    public static void submit(final MonitorEvent event) {
        if (event == null) return;
        queue.offer(event);
        if (started) return;
        synchronized (ApmMonitor.class) {
            // The flag is checked again under the lock, so two first callers racing here start
            // only one thread.
            if (started) return;
            started = true;
            Thread thread = new Thread(new ApmMonitorRunnable(0), "APM-Monitor");
            thread.start();
        }
    }

}
