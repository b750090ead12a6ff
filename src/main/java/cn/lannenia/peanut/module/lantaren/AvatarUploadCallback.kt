/*
 * Sends the file returned on success. On failure, falls back to sending the file at the original
 * path.
 */
package cn.lannenia.peanut.module.lantaren

import app.util.ResultCallback
import java.io.File

class AvatarUploadCallback(private val path: String, private val activity: LantaRenActivity) :
    ResultCallback<File> {
    override fun onSuccess(data: File) {
        sendImageFileOf(activity, data)
    }

    override fun onFail() {
        sendImageFileOf(activity, File(path))
    }
}
