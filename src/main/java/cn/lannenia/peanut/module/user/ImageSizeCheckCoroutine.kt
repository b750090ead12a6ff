/*
 * Checks a picked avatar file before handing the picker result to the loading dialog. The GIF test
 * and size read run on the caller's dispatcher, and the decision and toasts run on the main
 * thread.
 */
package cn.lannenia.peanut.module.user

import android.content.Intent
import app.chat.safe.AccountManager
import app.file.gif.GifFileChecker
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditUserInfoActivity.checkImageSize(filed: String, requestCode: Int, resultCode: Int, data: Intent?) {
    var isGif = false
    // A failing GIF check is swallowed and treated as not a GIF, so the file is forwarded like any
    // image.
    try {
        isGif = GifFileChecker.isGifFile(filed)
    } catch (e: Exception) {
    }
    // GIF avatars larger than 2 MB are rejected
    val isGifSize = isGif && File(filed).length() > (1024 * 1024 * 2).toLong()
    withContext(Dispatchers.Main) {
        if (isGif) {
            // A GIF is accepted only when the account's gif_avatar_switch is 1.
            if (AccountManager.getOrCreateUserInfo().gif_avatar_switch == 1) {
                if (isGifSize) {
                    UiUtils.showToast(getString(R.string.txt_upload_img_hint))
                } else {
                    getLoadingDialog().onActivityResult(requestCode, resultCode, data)
                }
            } else {
                UiUtils.showToast(getString(R.string.upload_avatar_tip))
            }
        } else {
            getLoadingDialog().onActivityResult(requestCode, resultCode, data)
        }
    }
}
