/*
 * Adapts PhotoPicker's single PhotoPickerListener to two listener interfaces. Each setListener
 * overload wraps the given listener in a Relay whose four lambdas map picker events onto that
 * interface. The Relay keeps the path of the latest capture, crop or selection, so a failure can
 * be reported against it.
 */
package cn.lannenia.peanut.module.user

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * The photo picker under the name the AI song pages use, with their two listener shapes: the
 * picked path starts its upload, and an empty url from the picker means the upload failed.
 */
class UploadManager(
    activity: FragmentActivity,
    maxCount: Int,
    directCrop: Boolean,
    cropX: Int,
    cropY: Int,
    cropEnabled: Boolean,
) : PhotoPicker(activity, maxCount, directCrop, cropX, cropY, cropEnabled) {

    interface OnUploadListener {
        fun onUploadFailed(path: String)
        fun onUploadStart(path: String)
        fun onUploadSuccess(url: String, contentMd5: String)
        fun onMultiUploadSuccess(paths: List<String>)
    }

    interface UploadListener {
        fun onPathSelected(path: String)
        fun onPathsSelected(paths: List<String>)
        fun onUploadStart(path: String)
        fun onUploadSuccess(url: String, contentMd5: String)
    }

    fun setListener(listener: OnUploadListener) {
        // The selected list goes to onMultiUploadSuccess as it is, and an empty url gives
        // onUploadFailed with the remembered path.
        setListener(Relay(onPaths = listener::onMultiUploadSuccess, onStart = listener::onUploadStart,
            onFailed = listener::onUploadFailed, onSuccess = listener::onUploadSuccess))
    }

    fun setListener(listener: UploadListener) {
        // UploadListener has no failure callback, so a failed upload reaches it as nothing; a
        // captured or cropped image is reported as selected and then as started, in that order.
        setListener(Relay(onPaths = listener::onPathsSelected, onStart = {
            listener.onPathSelected(it)
            listener.onUploadStart(it)
        }, onFailed = {}, onSuccess = listener::onUploadSuccess))
    }

    /** Opens the picker's source choice. */
    fun selectImage(primary: Boolean, secondary: Boolean) = configure(primary, secondary)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        onActivityResult(requestCode, resultCode, data)

    private class Relay(
        val onPaths: (List<String>) -> Unit,
        val onStart: (String) -> Unit,
        val onFailed: (String) -> Unit,
        val onSuccess: (String, String) -> Unit,
    ) : PhotoPicker.PhotoPickerListener {
        // Empty until a capture, crop or selection arrives, so a failure before that reports an
        // empty path.
        private var path = ""

        override fun onImageCaptured(path: String) = start(path)

        override fun onImageCropped(path: String) = start(path)

        override fun onImagesSelected(paths: List<String>) {
            // Only the first path is kept, and an empty list keeps the previous one. E.g. [a, b]
            // sets path to a, so a later failure reports a.
            paths.firstOrNull()?.let { path = it }
            onPaths(paths)
        }

        override fun onUploadComplete(url: String, md5: String) {
            if (url.isEmpty()) onFailed(path) else onSuccess(url, md5)
        }

        private fun start(path: String) {
            // Stored before onStart, so a failure reported during or after the start names this
            // path.
            this.path = path
            onStart(path)
        }
    }
}
