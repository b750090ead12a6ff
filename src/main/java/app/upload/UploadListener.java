/*
 * Callback for one upload: an error, or the result carrying the file's URL.
 */
package app.upload;

import cn.lannenia.peanut.net.upload.ucloud.UploadResult;

public interface UploadListener {
    void onError(Exception exc);

    void onSuccess(UploadResult uploadResult);
}
