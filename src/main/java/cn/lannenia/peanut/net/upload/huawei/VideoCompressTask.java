/*
 * Wraps an UploadListener so that files made for an upload are deleted when the upload ends, and
 * then passes the outcome on. The constructor records the given files that do not exist yet and
 * are not the target file. Whichever of onError or onSuccess runs first deletes those files and
 * notifies the delegate, and any later callback is dropped. The finished flag makes the cleanup
 * and forwarding happen at most once, even across threads.
 */
package cn.lannenia.peanut.net.upload.huawei;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.upload.UploadListener;

import cn.lannenia.peanut.net.upload.ucloud.UploadResult;

public final class VideoCompressTask implements UploadListener {

    public final List<File> files = new ArrayList<>();

    public final AtomicBoolean finished = new AtomicBoolean();

    public final File targetFile;

    public final UploadListener delegate;

    public VideoCompressTask(File targetFile, UploadListener delegate, File... newFiles) {
        this.targetFile = targetFile;
        this.delegate = delegate;
        // Track files that do not exist yet, so they can be removed once the upload finishes
        for (File file : newFiles) {
            try {
                // If the existence check throws SecurityException, the file is skipped, so it is
                // never recorded or deleted.
                if (!file.exists() && !isSameFile(targetFile, file)) {
                    files.add(file);
                }
            } catch (SecurityException ignored) {

            }
        }
    }

    public static boolean isSameFile(File target, File source) {
        try {
            return target.getCanonicalFile().equals(source.getCanonicalFile());
        } catch (IOException | SecurityException e) {
            // When canonical paths cannot be resolved, the files count as the same, so the file is
            // kept rather than deleted.
            return true;
        }
    }

    @Override
    public void onError(Exception ex) {
        if (deleteTempFiles()) {
            if (delegate != null) {
                delegate.onError(ex);
            }
        }
    }

    @Override
    public void onSuccess(UploadResult result) {
        if (deleteTempFiles()) {
            if (delegate != null) {
                delegate.onSuccess(result);
            }
        }
    }

    public final boolean deleteTempFiles() {
        // compareAndSet lets only the first caller through; for example, onError after onSuccess
        // returns false here, so the delegate is not called twice.
        if (!finished.compareAndSet(false, true)) return false;
        for (File file : files) {
            try {
                // Each file is checked against the target again before deletion, and the result of
                // delete is ignored.
                if (!isSameFile(targetFile, file)) {
                    file.delete();
                }
            } catch (SecurityException ignored) {

            }
        }
        return true;
    }

}
