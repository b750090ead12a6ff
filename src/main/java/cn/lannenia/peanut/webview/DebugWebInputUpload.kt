package cn.lannenia.peanut.webview

import android.net.Uri
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.util.Logger2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the file behind [uri] to a local file and uploads it via [uploadLocalFile].
 * The copy is deleted again if the delegate is no longer usable.
 */
internal suspend fun WebViewDelegate.debugWebInputUpload(uri: Uri) {
    val copiedFile: File? = withContext(Dispatchers.IO) {
        copyUriToTempFile(context, uri)
    }
    // The delegate may be destroyed or lose its renderer during the copy, so the copy is deleted
    // and nothing is uploaded.
    if (isDestroyed || rendererGone) {
        withContext(Dispatchers.IO) {
            copiedFile?.delete()
        }
        return
    }
    // A failed copy is reported both as a toast and to the page.
    if (copiedFile == null) {
        Logger2.logVerbose("web_view_trace", "debug web input upload copy failed, uri=$uri")
        val msg = activity.getString(R.string.file_invalid)
        UiUtils.showToast(msg)
        sendWebInputUploadFailed(msg)
        return
    }
    Logger2.logVerbose("web_view_trace", "debug web input upload copied, uri=$uri, localPath=${copiedFile.absolutePath}")
    val requestId = "web_input_upload"
    // The fixed request id marks this as a web input upload.
    uploadLocalFile(copiedFile.absolutePath, requestId, 0)
}
