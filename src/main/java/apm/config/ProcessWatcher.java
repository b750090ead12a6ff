package apm.config;

/**
 * Hears that the process that announced itself for the monitoring is not this process.
 */
public interface ProcessWatcher {
    void onProcessMismatch();
}
