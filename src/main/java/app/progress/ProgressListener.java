/*
 * Receives the bytes so far, the expected total and an end-of-transfer flag.
 */
package app.progress;

public interface ProgressListener {
    void onProgress(long bytesRead, long totalBytes, boolean done);
}
