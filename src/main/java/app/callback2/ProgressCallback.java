/*
 * Receives progress reports as three integers: progress, total and max.
 */
package app.callback2;

public interface ProgressCallback {
    void onProgress(int progress, int total, int max);
}
