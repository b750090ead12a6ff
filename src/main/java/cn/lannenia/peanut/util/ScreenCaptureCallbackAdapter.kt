/*
 * Reacts to Android's screen-capture callback for one activity, and offers two standalone helpers:
 * one grabs the window as a bitmap and one saves a bitmap as a JPEG in the gallery.
 * onScreenCaptured goes ahead only when the init info flag is 1, the activity is alive and the
 * account is usable. It drops captures within 500 ms of the last accepted one, then either shows a
 * save-or-publish dialog or routes straight to trend publishing. The open dialog and the debounce
 * time live in the companion object, so every adapter instance in the process shares them.
 */
package cn.lannenia.peanut.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.Gravity
import android.view.PixelCopy
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.route.RouteScheme
import cn.lannenia.im.ui.chatemoji.ReportParams

import cn.lannenia.peanut.R
import cn.lannenia.peanut.SplashActivity
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.LoginMainActivity
import cn.lannenia.peanut.module.login.RegisterProfileActivity
import cn.lannenia.peanut.module.register.UserProfileCompleteActivity
import cn.lannenia.peanut.module.register.UserRegisterActivity
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureCallbackAdapter(val activity: Activity):
    Activity.ScreenCaptureCallback {

    /**
     * Results arrive on the main looper. onResult gets the PixelCopy bitmap on success, otherwise
     * a software redraw from captureView, or null when the window has no decor view or has zero
     * size.
     */
    fun captureWindow(activity: Activity, onResult: (bitmap: Bitmap?) -> Unit) {
        val decorView = activity.window?.decorView ?: run { onResult(null); return }
        val width = decorView.width
        val height = decorView.height
        // Size is read at call time, so the bitmap matches the layout at that moment; a 1080x2400
        // ARGB_8888 bitmap takes about 10.4 MB.
        if (width <= 0 || height <= 0) { onResult(null); return }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decorView.post {
            try {
                // An exception thrown by the request itself gets the same fallback as a failed
                // copy result code.
                PixelCopy.request(
                    activity.window,
                    bitmap,
                    { result ->
                        if (result == PixelCopy.SUCCESS) {
                            onResult(bitmap)
                        } else {
                            onResult(captureView(decorView))
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } catch (_: Throwable) {
                onResult(captureView(decorView))
            }
        }
    }

    private fun captureView(view: View): Bitmap? {
        val w = view.width
        val h = view.height
        if (w <= 0 || h <= 0) return null
        // Any throwable during allocation or drawing, including an out-of-memory error, yields
        // null instead of propagating.
        return try {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            view.draw(canvas)
            bmp
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * 保存 Bitmap 到相册（Pictures/Screenshots）。
     * - Android 10+ 使用 MediaStore；
     * - Android 9- 使用外部存储写入并触发媒体扫描。
     *
     * @param context Context
     * @param bitmap 要保存的位图
     * @param filename 文件名
     * @param relativePath 目标相册相对路径（Android 10+）
     * @param quality 压缩质量 [0-100]，JPEG 使用 92 较均衡
     * @return 成功返回 Uri，失败返回 null
     */
    suspend fun saveBitmapToAlbum(
        context: Context,
        bitmap: Bitmap,
            // 文件名
        filename: String = "screenshot_${System.currentTimeMillis()}" + ".jpg",
            // Android 10+ 使用
        relativePath: String = "Pictures/Screenshots",
        quality: Int = 92
    ): Uri? {
        // All file work runs on the IO dispatcher, and any throwable inside, including one
        // rethrown after cleanup, turns into a null result.
        return withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 使用 MediaStore
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                        // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes
                        // are written and the flag is reset below.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    }
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ?: return@withContext null
                    try {
                        context.contentResolver.openOutputStream(uri)?.use { os ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)
                        }
                        // values is reused, so clearing it first means the update changes only
                        // IS_PENDING rather than rewriting name, type and path.
                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)
                    } catch (e: Throwable) {
                        // Deleting the half-written row avoids leaving a pending entry behind; the
                        // rethrow sends control to the outer catch.
                        context.contentResolver.delete(uri, null, null)
                        throw e
                    }
                    uri
                } else {
                    // 旧设备写到 Pictures/Screenshots 并触发扫描
                    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    // relativePath is not used on this branch. Files always go to
                    // Pictures/Screenshots, and an existing file with the same name is truncated
                    // and overwritten.
                    val screenshotsDir = File(picturesDir, "Screenshots")
                    if (!screenshotsDir.exists()) screenshotsDir.mkdirs()
                    val outFile = File(screenshotsDir, filename)
                    FileOutputStream(outFile).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                    }
                    // Without the scan the gallery would not index a file written directly. The
                    // completion callback is null, so the method returns before scanning finishes.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(outFile.absolutePath),
                        arrayOf("image/jpeg"),
                        null
                    )
                    Uri.fromFile(outFile)
                }
            } catch (_: Throwable) {
                null
            }
        }
    }

    override fun onScreenCaptured() {
        val info = InitInfoHolder.loadInitInfo()
        // A missing init info makes the flag check false, so nothing happens.
        if (info?.screen_shot == 1 && !activity.isFinishing && !activity.isDestroyed && AccountManager.isAccountUsable()) {
            val now = SystemClock.elapsedRealtime()
            // Debounce uses elapsedRealtime, measured from the last accepted capture: after one at
            // 1000 ms, a callback at 1300 ms is dropped and one at 1600 ms is handled.
            if (now - lastCaptureTime < 500) return

            lastCaptureTime = now
            if (KeyValueManager.isScreenCaptureTipExpired()) {
                // The shared reference stops a second dialog from stacking while one is open, in
                // this or any other activity, until the dismiss listener clears it.
                if (currentDialog == null) {
                    currentDialog = CommonDialog(activity).apply {
                        setOnDismissListener(::resetDialogReference)
                        titleStyle.text = activity.getString(R.string.screen_capture)
                        messageStyle.text = activity.getString(R.string.screen_capture_trend)
                        notHintStyle.text = activity.getString(R.string.txt_day_not_hint)
                        setNotHintWithGravity(
                                true,
                                false,
                                Gravity.START,
                        )
                        showBottom = true
                        // 确认按钮文字
                        positiveText = activity.getString(R.string.screen_capture_save)
                        // 取消按钮文字
                        negativeText = activity.getString(R.string.trend_publish)
                        // 设置取消按钮颜色
                        negativeTextColor = ContextCompat.getColor(activity, R.color.theme_color)
                        listener =
                            object : DefaultConfirmDialogCallback() {
                                // The negative button shows the trend_publish string. Cancel
                                // therefore opens the trend publish route and stores true for the
                                // choice read in the else branch below.
                                override fun onCancelClick() {
                                    RouteScheme.navigate(
                                        "wlpeanut://trend/publish", bundleOf("to_trend_list" to false)
                                    )
                                    KeyValueManager.setScreenCaptureTrend(true)
                                    AnalyticsReporter.reportClickWithExtra(
                                        activity,
                                        -166,
                                        30,
                                        ReportParams.createParams(
                                            "button",
                                            "post updates"
                                        ).json.toString()
                                    )
                                }

                                // Saving stores false, so later captures that skip the dialog do
                                // not open publishing automatically.
                                override fun onConfirmClick() {
                                    KeyValueManager.setScreenCaptureTrend(false)
                                    AnalyticsReporter.reportClickWithExtra(
                                        activity,
                                        -166,
                                        30,
                                        ReportParams.createParams(
                                            "button",
                                            "save"
                                        ).json.toString()
                                    )
                                }

                                override fun onLoadingChanged(isLoading: Boolean) {
                                    KeyValueManager.setScreenCaptureTip(isLoading)
                                }
                            }
                        // The view report is sent after the dialog is shown, with the same two
                        // codes as the click reports.
                        showAndReturn()
                        AnalyticsReporter.reportView(
                            activity,
                            -166,
                            30
                        )
                    }
                }
            } else {
                // When the dialog is not due, a stored publish choice routes directly to trend
                // publishing without asking.
                if (KeyValueManager.isScreenCaptureTrend()) {
                    RouteScheme.navigate(
                        "wlpeanut://trend/publish", bundleOf("to_trend_list" to false)
                    )
                }
            }
        }
    }

    companion object {
        private var currentDialog: CommonDialog? = null

        /**
         * The signature matches DialogInterface.OnDismissListener, so it can be passed as a method
         * reference; the dialog argument is ignored.
         */
        @JvmStatic
        fun resetDialogReference(di: DialogInterface) {
            currentDialog = null
        }
        private var lastCaptureTime = 0L // last screen-cap time

        /**
         * Holds simple class names, not full names, and stays mutable so the init block can append
         * SDK login activities.
         */
        @JvmStatic
        val excludedActivityNames =
            arrayListOf<String>(
                SplashActivity::class.java.simpleName,
                LoginMainActivity::class.java.simpleName,
                TrendPostActivity::class.java.simpleName,
                RegisterProfileActivity::class.java.simpleName,
                UserRegisterActivity::class.java.simpleName,
                UserProfileCompleteActivity::class.java.simpleName,
            )

        init {
            try {
                excludedActivityNames.add(ShanYanOneKeyActivity::class.java.simpleName)
            } catch (_: Exception) {
            }

            // Looking the class up by string means an absent class throws a caught exception, and
            // the list keeps its other entries.
            try {
                excludedActivityNames.add(
                    Class.forName("com.chuanglan.shanyan_sdk.view.CmccLoginAuthActivity").simpleName
                )
            } catch (_: Exception) {
            }
        }
    }

}
