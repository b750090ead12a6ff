/*
 * Copies an image file into the app's save directory once storage permission is granted, then asks
 * the media scanner to index the copy and can show a success toast. saveFileWithPermission checks
 * its inputs and requests the storage permissions. When they are granted it calls saveFileAsync,
 * which runs the copy in a GlobalScope coroutine on the default dispatcher, off the caller's
 * thread.
 */
@file:JvmName("FileSaveKt")

package cn.lannenia.peanut.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.Logger3
import app.util.PathUtil
import app.util.PermissionUtils
import cn.lannenia.peanut.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.PermissionCallback
import java.io.File

/**
 * 图片保存
 */
fun saveFileAsync(context: Context, file: String, showSucceed: Boolean) {
    GlobalScope.launch {
        Logger3.d("Dispatchers", "${Looper.getMainLooper() == Looper.myLooper()}")
        // The copy is named by the current epoch milliseconds with a .png suffix, whatever the
        // source file's type.
        val newFile = PathUtil.getSaveDir(context) + System.currentTimeMillis() + ".png"
        if (PathUtil.copyFile(file, newFile)) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(newFile)))
            context.sendBroadcast(intent)
            if (showSucceed) {
                // Toasts must run on the main thread, while GlobalScope.launch runs on
                // Dispatchers.Default, so the call switches context here.
                withContext(Dispatchers.Main) {
                    UiUtils.showToastMessage(context, context.getString(R.string.save_succeed))
                }
            }
        }
    }
}

fun saveFileWithPermission(activity: FragmentActivity?, file: String, showSucceed: Boolean) {
    // An empty path or a missing activity returns silently, without requesting permission.
    if (file.isEmpty()) return
    activity ?: return
    PermissionUtils.requestPermissions(
        activity,
        null,
        object : PermissionCallback() {
            override fun onPermissionResult(allGranted: Boolean) {
                if (allGranted) {
                    // The application context is passed so that the background coroutine does not
                    // keep the activity.
                    saveFileAsync(activity.applicationContext, file, showSucceed)
                } else {
                    UiUtils.showToast(activity, R.string.txt_need_storage_permission)
                }
            }
        },
        *PermissionUtils.getStoragePermissions()
    )
}
