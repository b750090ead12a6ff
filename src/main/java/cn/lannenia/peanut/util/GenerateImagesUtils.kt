/*
 * Turns views into bitmaps and saves bitmaps as PNG images in the shared Pictures/CU folder. The
 * capture functions size a bitmap from a view's children, fill a background and draw the view into
 * it. captureNestedScrollView also paints an optional center-cropped drawable and, through
 * drawViewWithOverlays, temporarily adds snapshot overlays over PAG content and drops hardware
 * layers on rounded images, undoing both after drawing. saveScreenshot picks the storage path by
 * API level: MediaStore from Android Q on, otherwise a storage permission request whose callback
 * writes the file directly. Those save paths report success or failure with a toast rather than
 * throwing.
 */
package cn.lannenia.peanut.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity

import app.util.ActivityStack
import app.util.PermissionUtils
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.CommonNetImageView
import app.log.LoggerUtil
import app.callback.PermissionCallback
import app.dialog.support.ScreenUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object GenerateImagesUtils {
    /**
     * Tag for the error logged when no FragmentActivity is on top of the stack.
     */
    const val TAG = "GenerateImagesUtils"
    /**
     * MIME type recorded with MediaStore inserts, matching the PNG compression used by every save.
     */
    const val MIME_TYPE_PNG = "image/png"
    /**
     * Appended to the timestamped screenshot name built in saveScreenshot.
     */
    const val EXTENSION_PNG = ".png"

    /**
     * Overlay child that paints a captured PAG frame bitmap, positioned by the PAG view's matrix,
     * over the content during a capture.
     */
    private class PagSnapshotOverlayView(
        context: Context,
        private val snapshotBitmap: Bitmap,
        private val matrix: Matrix?
    ) : View(context) {
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Any exception from drawing is swallowed, so a bad snapshot leaves this overlay blank
            // instead of aborting the whole capture.
            runCatching {
                // save and restore in finally keep the matrix from affecting whatever the parent
                // draws after this child, even if drawBitmap throws.
                canvas.save()
                try {
                    matrix?.let { canvas.concat(it) }
                    canvas.drawBitmap(snapshotBitmap, 0f, 0f, null)
                } finally {
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Adds an overlay child sized to this view that shows the PAG view's current or first frame.
     * It returns the overlay so the caller can remove it, or null when there is no PAG view, it is
     * hidden or has zero size, or no snapshot can be taken.
     */
    private fun CommonNetImageView.addPagSnapshotOverlay(): View? {
        val pagView = getPAGView() ?: return null
        if (pagView.visibility != View.VISIBLE || pagView.width <= 0 || pagView.height <= 0) return null

        val bitmap = pagView.pagSnapshot() ?: return null

        // The PAG view's matrix is copied through Matrix(src), so later changes to it do not move
        // the overlay.
        return PagSnapshotOverlayView(
            context = context,
            snapshotBitmap = bitmap,
            matrix = pagView.matrix()?.let(::Matrix)
        ).also { overlayView ->
            overlayView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // addView only requests a layout and the capture draws at once, so the overlay is
            // measured and laid out by hand to this view's width and height first.
            overlayView.layout(0, 0, width, height)
            addView(
                overlayView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Children are visited before this view, so an overlay just added to a CommonNetImageView is
     * never visited itself; a failing or null overlay is skipped.
     */
    private fun View.collectPagSnapshots(overlayViews: MutableList<View>) {
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                getChildAt(index).collectPagSnapshots(overlayViews)
            }
        }
        if (this is CommonNetImageView) {
            runCatching { addPagSnapshotOverlay() }.getOrNull()?.let(overlayViews::add)
        }
    }

    /**
     * Records each RoundedImageView's current layer type. The recursion stops at a
     * RoundedImageView, so views nested inside one are not recorded.
     */
    private fun View.saveRoundedLayerTypes(layerTypes: MutableMap<RoundedImageView, Int>) {
        when (this) {
            is RoundedImageView -> layerTypes[this] = layerType
            is ViewGroup -> for (index in 0 until childCount) {
                getChildAt(index).saveRoundedLayerTypes(layerTypes)
            }
        }
    }

    /**
     * Draws v at its current laid-out size; a view with zero width or height makes createBitmap
     * throw.
     */
    fun drawViewToBitmap(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Order matters: state is recorded and overlays are added before drawing. Then in finally
     * every recorded layer type is reapplied and every overlay detached, so the live UI is
     * restored even if draw throws.
     */
    private fun View.drawViewWithOverlays(canvas: Canvas) {
        val roundedLayerTypes = mutableMapOf<RoundedImageView, Int>()
        val overlayViews = mutableListOf<View>()
        saveRoundedLayerTypes(roundedLayerTypes)
        collectPagSnapshots(overlayViews)

        // Only views on a hardware layer are switched to no layer for the draw into the
        // bitmap-backed canvas; the others keep their type.
        roundedLayerTypes.forEach { (view, layerType) ->
            if (layerType == View.LAYER_TYPE_HARDWARE) {
                view.setSpecificLayerType(View.LAYER_TYPE_NONE)
            }
        }
        try {
            draw(canvas)
        } finally {
            roundedLayerTypes.forEach { (view, layerType) -> view.setSpecificLayerType(layerType) }
            overlayViews.forEach { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
    }

    /**
     * Paints the drawable center-cropped into an area whose height is the smaller of the view
     * height and contentHeight; a missing drawable or an empty area draws nothing.
     */
    private fun NestedScrollView.drawBackgroundDrawable(
        canvas: Canvas,
        @DrawableRes backgroundRes: Int,
        contentHeight: Int
    ) {
        val drawable = AppCompatResources.getDrawable(context, backgroundRes) ?: return
        val targetWidth = this.width
        val targetHeight = if (this.height > contentHeight) contentHeight else this.height
        if (targetWidth <= 0 || targetHeight <= 0) {
            return
        }

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // Drawables with no intrinsic size, such as plain colors, are stretched to fill the area.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            drawable.setBounds(0, 0, targetWidth, targetHeight)
            drawable.draw(canvas)
            return
        }

        // The larger ratio makes the drawable cover both sides. E.g. an area of 1080x1920 and a
        // drawable of 540x720 give scale max(2.0, 2.667) = 2.667, size 1440x1920, left
        // (1080-1440)/2 = -180 and top 0, so 180 px are cut from each side.
        val scale = maxOf(
            targetWidth.toFloat() / intrinsicWidth.toFloat(),
            targetHeight.toFloat() / intrinsicHeight.toFloat()
        )
        val drawWidth = (intrinsicWidth * scale).toInt()
        val drawHeight = (intrinsicHeight * scale).toInt()
        val left = (targetWidth - drawWidth) / 2
        val top = (targetHeight - drawHeight) / 2
        drawable.setBounds(left, top, left + drawWidth, top + drawHeight)
        drawable.draw(canvas)
    }

    /**
     * Width comes from the screen rather than the view, and height is the sum of the children's
     * current heights. The fixed color is painted first, so transparent parts of the view show it.
     */
    fun captureScrollView(scrollView: ScrollView): Bitmap {
        var h = 0
        val bitmap: Bitmap
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            ScreenUtils.getScreenWidth(scrollView.context),
            h,
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#f2f7fa"))
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * Rebuilds the root view's drawing cache and returns an immutable ARGB_8888 copy, which stays
     * usable after caching is turned off below. Caching is left off afterwards even if it was on
     * before.
     */
    fun getRootDrawingCache(view: View): Bitmap {
        val root = view.rootView
        if (root.isDrawingCacheEnabled.not()) {
            root.isDrawingCacheEnabled = true
        }
        root.destroyDrawingCache()
        root.buildDrawingCache()
        val cache = root.drawingCache?.copy(Bitmap.Config.ARGB_8888, false)
        root.isDrawingCacheEnabled = false
        return cache!!
    }

    /**
     * Prefers the image the view already holds and only flushes and reads again if that is missing
     * or recycled. Any exception yields null, and the return inside the inline runCatching lambda
     * leaves the whole function.
     */
    private fun RendaLorImageView.currentImageSnapshot(): Bitmap? = runCatching {
        val currentBitmap = currentImage()
        if (currentBitmap != null && currentBitmap.isRecycled.not()) {
            return currentBitmap.copyHardwareBitmap()
        }
        flush()
        val refreshedBitmap = currentImage()
        if (refreshedBitmap == null || refreshedBitmap.isRecycled) return null
        refreshedBitmap.copyHardwareBitmap()
    }.getOrNull()

    /**
     * Fallback that calls pause() and setCurrentFrame(0) and never resumes the view. No frames or
     * any failure give null.
     */
    private fun RendaLorImageView.firstFrameSnapshot(): Bitmap? = runCatching {
        if (numFrames() <= 0) return null
        pause()
        setCurrentFrame(0)
        flush()
        val bitmap = currentImage() ?: return null
        if (bitmap.isRecycled) return null
        bitmap.copyHardwareBitmap()
    }.getOrNull()

    /**
     * The current frame is tried first, and the first frame only when that yields null.
     */
    private fun RendaLorImageView.pagSnapshot(): Bitmap? {
        return currentImageSnapshot() ?: firstFrameSnapshot()
    }

    /**
     * Path used below Android Q once storage permission is granted. It writes Pictures/CU/fileName
     * directly and asks the media scanner to index it; any failure, including a directory that
     * cannot be created, shows the failure toast.
     */
    private fun saveToExternalPictures(context: Context, bitmap: Bitmap, fileName: String) {
        runCatching {
            val picturesDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CU"
            )
            if (picturesDir.exists().not() && picturesDir.mkdirs().not()) {
                throw IOException("create pictures directory failed")
            }
            val file = File(picturesDir, fileName)
            val outputStream = FileOutputStream(file)
            val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            if (compressed.not()) {
                throw IOException("bitmap compress failed")
            }
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            UiUtils.showToast(R.string.save_to_photo_success)
        }.onFailure {
            UiUtils.showToast(R.string.save_to_photo_fail)
        }
    }

    /**
     * Path used on Android Q and later, which needs no storage permission. It inserts a pending
     * row under Pictures/CU, writes the PNG through it, then clears IS_PENDING.
     */
    private fun saveToMediaStore(context: Context, bitmap: Bitmap, fileName: String) {
        // Declared outside runCatching so the failure handler can delete a row that was inserted
        // before a later step failed.
        var imageUri: Uri? = null
        runCatching {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, MIME_TYPE_PNG)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "CU"
                )
                // Keeps the entry hidden from other apps until the write finishes and the flag is
                // cleared below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            imageUri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw IOException("insert media store uri failed")
            // A null output stream counts as a failed compression.
            val compressed = context.contentResolver.openOutputStream(imageUri!!)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            } ?: false
            if (compressed.not()) {
                throw IOException("bitmap compress failed")
            }
            context.contentResolver.update(
                imageUri!!,
                ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) },
                null,
                null
            )
            UiUtils.showToast(R.string.save_to_photo_success)
        }.onFailure {
            // Deleting the half-written row keeps an empty entry out of the gallery; a failing
            // delete is ignored, so the failure toast still shows.
            imageUri?.let { uri ->
                runCatching { context.contentResolver.delete(uri, null, null) }
            }
            UiUtils.showToast(R.string.save_to_photo_fail)
        }
    }

    /**
     * Saves the bitmap as a PNG into the public pictures folder.
     */
    fun saveScreenshot(context: Context, bitmap: Bitmap) {
        // The name looks like cu_screenshot_<millis>.png. Because runCatching is inline, the
        // return in the Q branch leaves saveScreenshot.
        runCatching {
            val fileName = "cu_screenshot_${System.currentTimeMillis()}$EXTENSION_PNG"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, fileName)
                return
            }
            // The permission request needs a FragmentActivity, which is taken from the top of the
            // activity stack rather than from context. Without one, the save fails with a toast.
            val lastActivity = ActivityStack.getInstance().topActivity as? FragmentActivity
            if (lastActivity == null) {
                LoggerUtil.error(TAG, "saveImgToPicture lastActivity is null")
                UiUtils.showContextToast(context, R.string.save_to_photo_fail)
            } else {
                val listener = StoragePermissionCallback(context, bitmap, fileName)
                PermissionUtils.requestPermissions(
                    lastActivity,
                    null,
                    listener,
                    *PermissionUtils.getStoragePermissions()
                )
            }
        }.onFailure {
            UiUtils.showContextToast(context, R.string.save_to_photo_fail)
        }
    }

    /**
     * Holds the bitmap and name until the permission result arrives, then saves the file or
     * reports failure.
     */
    private class StoragePermissionCallback(
        private val context: Context,
        private val bitmap: Bitmap,
        private val fileName: String
    ) : PermissionCallback(0) {
        override fun onPermissionResult(granted: Boolean) {
            if (granted) {
                saveToExternalPictures(context, bitmap, fileName)
            } else {
                UiUtils.showContextToast(context, R.string.save_to_photo_fail)
            }
        }
    }

    /**
     * Measures every child to find the full content height, including children cut off on screen.
     */
    fun captureLinearLayout(linearLayout: LinearLayout): Bitmap {
        var h = 0
        var bitmap: Bitmap
        val childWidthSpec = if (linearLayout.width > 0) {
            View.MeasureSpec.makeMeasureSpec(
                linearLayout.width - linearLayout.paddingLeft - linearLayout.paddingRight,
                View.MeasureSpec.AT_MOST
            )
        } else {
            View.MeasureSpec.UNSPECIFIED
        }
        for (i in 0 until linearLayout.childCount) {
            // Children are measured within the layout's width with unbounded height, so their
            // natural height is summed, not their laid-out height. Margins are not counted.
            linearLayout.getChildAt(i).measure(
                childWidthSpec,
                View.MeasureSpec.UNSPECIFIED
            )
            h += linearLayout.getChildAt(i).measuredHeight
        }
        // This unbounded measure supplies the bitmap width; drawing still uses the layout's
        // current child positions.
        linearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        bitmap = Bitmap.createBitmap(
            linearLayout.measuredWidth,
            h,
            Bitmap.Config.RGB_565
        )
        // RGB_565 has no alpha channel, so the white fill decides what uncovered areas look like.
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        linearLayout.draw(canvas)
        return bitmap
    }

    /**
     * Sums each child's measuredHeight from the last measure pass. It then remeasures at the
     * current width and lays the view out at 0,0 with that height, which also moves it to its
     * parent's origin until the next layout pass.
     */
    fun captureConstraintLayout(view: ConstraintLayout): Bitmap {
        var h = 0
        for (i in 0 until view.childCount) {
            h += view.getChildAt(i).measuredHeight
        }
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(
            0,
            0,
            view.measuredWidth,
            h
        )
        val b =
            Bitmap.createBitmap(
                view.measuredWidth,
                h,
                Bitmap.Config.ARGB_8888
            )
        val c = Canvas(b)
        c.drawColor(Color.TRANSPARENT)
        view.draw(c)
        return b
    }

    /**
     * Only rows currently attached to the list are counted and drawn, so the image covers the
     * visible rows, not the whole adapter. The PNG goes to fileName when it can be opened; open
     * and write errors are swallowed, and the bitmap is returned either way.
     */
    fun saveListViewToFile(listView: ListView, fileName: String?): Bitmap {
        var h = 0
        var bitmap: Bitmap
        for (i in 0 until listView.childCount) {
            h += listView.getChildAt(i).height
        }
        bitmap = Bitmap.createBitmap(
            listView.width,
            h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        listView.height
        listView.draw(canvas)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(fileName)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (fileOutputStream != null) {
            try {
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100, fileOutputStream
                )
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (ignored: IOException) {
            }
        }
        return bitmap
    }

    /**
     * Layers from bottom to top are the solid color, the optional drawable over the visible part,
     * then the view with PAG overlays. E.g. a 1920 px tall view with 5000 px of content gets the
     * drawable only over the top 1920 px.
     */
    fun captureNestedScrollView(
        scrollView: NestedScrollView,
        screenshotBgColor: Int,
        @DrawableRes backgroundRes: Int? = null
    ): Bitmap {
        var h = 0
        var bitmap: Bitmap?
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }
        bitmap = Bitmap.createBitmap(
            scrollView.width,
            h,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(screenshotBgColor)
        if (backgroundRes != null) {
            scrollView.drawBackgroundDrawable(canvas, backgroundRes, h)
        }
        scrollView.drawViewWithOverlays(canvas)
        return bitmap
    }

    fun saveNestedScrollViewScreenshot(
        context: Context,
        scrollView: NestedScrollView,
        screenshotBgColor: Int,
        @DrawableRes backgroundRes: Int? = null
    ) {
        // Wraps the capture as well, so a failure while building the bitmap also ends in the
        // failure toast instead of an exception.
        runCatching {
            saveScreenshot(context, captureNestedScrollView(scrollView, screenshotBgColor, backgroundRes))
        }.onFailure {
            UiUtils.showContextToast(context, R.string.save_to_photo_fail)
        }
    }

    /**
     * Hardware bitmaps cannot be drawn into a software canvas, so they are copied to an immutable
     * ARGB_8888 bitmap. Other configs are returned as they are, without a copy.
     */
    private fun Bitmap.copyHardwareBitmap(): Bitmap {
        return if (config == Bitmap.Config.HARDWARE) {
            copy(Bitmap.Config.ARGB_8888, false)!!
        } else {
            this
        }
    }
}
