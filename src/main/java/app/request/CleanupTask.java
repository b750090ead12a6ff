package app.request;

import app.task2.DisposeCallback;

public final class CleanupTask implements DisposeCallback {
    public CleanupTask() {
    }

    /**
     * Forwards disposal to DeviceEnvironmentReportManager.onComplete(); holds no state, so
     * instances are interchangeable.
     */
    @Override
    public final void run() {
        DeviceEnvironmentReportManager.onComplete();
    }

    public CleanupTask(int i) {
    }
}
