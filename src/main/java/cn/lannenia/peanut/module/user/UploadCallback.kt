/*
 * Finishes a video card upload. On success it saves the earlier clientUrl and MD5 together with
 * this upload's result URL and the picked item. On error it shows a toast and hides the loading
 * view.
 */
package cn.lannenia.peanut.module.user

import app.upload.UploadListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.ypx.imagepicker.bean.ImageItem

class UploadCallback(
    private val myActivity: EditUserInfoActivity,
    private val clientUrl: String,
    private val contentMd5: String,
    private val item: ImageItem,
) : UploadListener {
    override fun onSuccess(result: UploadResult) {
        myActivity.saveVideoCardUrl(UploadResult(clientUrl, contentMd5), result.clientUrl, item)
    }

    override fun onError(e: java.lang.Exception) {
        UiUtils.showToast(myActivity, R.string.toast_upload_error)
        myActivity.binding.loadingView.hide()
    }
}
