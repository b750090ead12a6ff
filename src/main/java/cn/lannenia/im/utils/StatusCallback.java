/*
 * Callback for a task's integer progress, an error message, or its completion.
 */
package cn.lannenia.im.utils;

public interface StatusCallback {
    void onProgress(int progress);

    void onError(String msg);

    void onFinished();
}
