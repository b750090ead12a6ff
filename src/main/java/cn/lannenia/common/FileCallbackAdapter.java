/*
 * Forwards FileListener events to an optional ResultCallback: success passes the File through,
 * errors become onFail with the Throwable dropped, and start is ignored. A null callback turns
 * every event into a no-op.
 */
package cn.lannenia.common;

import app.util.ResultCallback;

import java.io.File;

import listener.FileListener;

/**
 * Adapts a {@link ResultCallback} to the {@link FileListener} interface.
 */
public class FileCallbackAdapter implements FileListener {
    public final ResultCallback callback;

    public FileCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(File file) {
        if (callback != null) {
            callback.onSuccess(file);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onStart() {
        // no-op
    }
}
