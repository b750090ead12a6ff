package cn.lannenia.peanut.webview

import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import app.upload.UploadListener

/**
 * Callback for UCloud file upload that forwards success and failure to the delegate.
 */
class UCloudUploadCallback(
    private val delegate: WebViewDelegate,
    private val localPath: String,
    private val uploadTag: String
) : UploadListener {

    override fun onSuccess(result: UploadResult) {
        // The local path and tag are passed back with the result so it can be tied to its upload.
        delegate.postUcloudResultBridge(localPath, uploadTag, result)
    }

    override fun onError(e: Exception) {
        // Receives the same path and tag as the success case.
        delegate.onUploadFailedBridge(localPath, uploadTag, e)
    }
}
