/*
 * Replaces a view's background with a blurred bitmap copy of it. blurViewBackground checks that
 * the view has a size and a background, renders that drawable into a bitmap of the view's size
 * through drawableToBitmap, passes it to BlurBitmapUtil.blurBitmapSync, recycles the source bitmap
 * and installs the result as a BitmapDrawable. Each failure up to that final assignment is logged
 * and returns false, leaving the old background in place. It needs a view that has been laid out,
 * since width and height are zero before that.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.util.Logger3

/**
 * View模糊工具类
 * 用于对View进行模糊处理
 */
object ViewBlurUtils {

    /**
     * Tag passed to every Logger3 call here.
     */
    const val TAG = "ViewBlurUtil"

    /**
     * 对View进行模糊处理
     * 该方法会生成一个新的模糊bitmap并设置到View的background上
     * 
     * @param view 要模糊的View
     * @param context 上下文
     * @param blurRadius 模糊半径，默认25
     * @return 是否模糊成功
     */
    fun blurViewBackground(view: View, context: Context, blurRadius: Float = 25f): Boolean {
        // The catch covers the whole pipeline, so any exception turns into a false return.
        try {
            // 检查View是否有效
            if (view.width <= 0 || view.height <= 0) {
                // Bitmap.createBitmap throws for non-positive dimensions, so an unmeasured view is
                // rejected here first.
                Logger3.v(TAG, "blurViewBackground: view size is invalid, width=${view.width}, height=${view.height}")
                return false
            }

            // 获取View的背景
            val background = view.background
            if (background == null) {
                Logger3.v(TAG, "blurViewBackground: view background is null")
                return false
            }

            Logger3.d(TAG, "blurViewBackground: start, viewSize=${view.width}x${view.height}, blurRadius=$blurRadius")

            // 将背景转换为bitmap
            val bitmap = drawableToBitmap(background, view.width, view.height)
            // Null only when drawableToBitmap caught an exception.
            if (bitmap == null) {
                Logger3.error(TAG, "blurViewBackground: failed to convert drawable to bitmap")
                return false
            }
            Logger3.log(3, TAG, "blurViewBackground: drawable converted to bitmap, size=${bitmap.width}x${bitmap.height}")

            // 进行模糊处理
            val blurredBitmap = BlurBitmapUtil.blurBitmapSync(bitmap, context, blurRadius)

            // 回收原始bitmap
            bitmap.recycle()

            // If blurBitmapSync returned the input bitmap itself, the recycle call above has
            // already recycled it, and isRecycled catches that case.
            if (blurredBitmap == null || blurredBitmap.isRecycled) {
                Logger3.error(TAG, "blurViewBackground: blur failed or bitmap is recycled")
                return false
            }

            Logger3.log(3, TAG, "blurViewBackground: blur completed, blurredSize=${blurredBitmap.width}x${blurredBitmap.height}")

            // 使用BitmapDrawable直接设置，确保背景正确显示
            val blurredDrawable = BitmapDrawable(view.resources, blurredBitmap)
            // The blurred image is now the background, so calling this again blurs the already
            // blurred image.
            view.background = blurredDrawable
            Logger3.log(3, TAG, "blurViewBackground: success")
            return true

        } catch (e: Exception) {
            Logger3.error(TAG, "blurViewBackground: exception occurred: ${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 将Drawable转换为Bitmap
     * 
     * @param drawable 要转换的Drawable
     * @param width 目标宽度
     * @param height 目标高度
     * @return Bitmap或null
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        // setBounds changes the passed drawable in place, stretching it to width by height before
        // it is drawn.
        return try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 view needs 8,294,400 bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            Logger3.d(TAG, "drawableToBitmap: success, bitmapSize=${bitmap.width}x${bitmap.height}")
            bitmap
        } catch (e: Exception) {
            Logger3.error(TAG, "drawableToBitmap: exception occurred: ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
