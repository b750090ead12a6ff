/*
 * Callback for a batch upload's start, progress, completion with URLs, and failure.
 */
package app.upload;

import java.util.List;

public interface BatchUploadListener {
    void onAllUploaded(List<String> list);

    void onFail();

    void onStart();

    void onUploaded(List<String> list);
}
