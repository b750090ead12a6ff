/*
 * Starts a single file upload by local path, passing results straight to the given listener.
 */
package app.upload;

import android.content.Context;

import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader;

public class UploadHelper {
    public static void uploadFile(Context context, String str, UploadListener uploadListener) {
        HuaweiCloudUploader.uploadByPath(context, str, uploadListener);
    }
}
