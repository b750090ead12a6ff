/*
 * Gives each of the three upload callbacks an empty body, so a subclass can override only those it
 * needs.
 */
package trend.adapter

import app.trend3.MediaUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult

open class UploadCallbackAdapter : MediaUploader.UploadListener {
    override fun onUploadSuccess(imgsUrl: UploadResult?) {
    }

    override fun onVideoUploaded(result: UploadResult, videoTime: Long, videoCover: String) {
    }

    override fun onUploadError(error: Exception?) {
    }
}
