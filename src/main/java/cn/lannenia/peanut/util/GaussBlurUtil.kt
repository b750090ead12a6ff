/*
 * Blurs views and bitmaps for the UI. On Android S and above a view is blurred directly with a
 * RenderEffect. Below that, a snapshot is drawn on the main thread, blurred with RenderScript on
 * Dispatchers.Default, and then passed through blurChain, where each pass blurs the previous
 * pass's output. Results reach views or callbacks on the main thread, and a failed pass gives
 * null, which every later pass in the chain passes on.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import androidx.annotation.IntRange
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last

object GaussBlurUtil {

    private const val TAG = "GaussBlurUtil"

    /**
     * Blurs [targetView]: on Android S and above through a [RenderEffect], below that by
     * repeatedly applying [blurBitmap] to a snapshot of [targetView] and setting the result
     * as the background of [view].
     *
     * @param view the view that receives the blurred snapshot as its background
     * @param targetView the view to be blurred
     * @param applyRadius the blur radius for the blur operation
     * @param coroutineScope the scope the blur runs in
     * @param repeatTime the number of times to repeat the blur operation
     */
    fun blur(
        view: View,
        targetView: View,
        applyRadius: Float,
        coroutineScope: CoroutineScope,
        @IntRange(from = 1, to = 100) repeatTime: Int = 1,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only the radius is used on this path: the blur is drawn live on targetView, and
            // CLAMP extends the edge pixels past its bounds.
            val blurEffect = RenderEffect.createBlurEffect(applyRadius, applyRadius, Shader.TileMode.CLAMP)
            targetView.setRenderEffect(blurEffect)
        } else {
            // Posting waits until the messages already queued on the view's thread have run before
            // the snapshot is taken.
            view.post {
                launchBlur(coroutineScope, targetView, applyRadius, repeatTime, view)
            }
        }
    }

    // 截取 view 内容并模糊，截图在模糊后回收
    private suspend fun obtainBlurViewBitmap(bitmapGetterView: View, applyRadius: Float): Bitmap? {
        // A zero-sized view cannot be drawn to a bitmap, so the blur is skipped.
        if (bitmapGetterView.width == 0 || bitmapGetterView.height == 0) {
            Log.e(TAG, "obtainBlurBitmap view.width == 0 || view.height == 0")
            return null
        }
        try {
            // Drawing must happen on the main thread, while the caller runs on
            // Dispatchers.Default.
            val bitmap = withContext(Dispatchers.Main) { bitmapGetterView.drawToBitmap() }
            return blurBitmap(bitmap, bitmapGetterView.context, applyRadius).apply {
                // The snapshot can be recycled because blurBitmap writes into a new output bitmap.
                bitmap.recycle()
            }
        } catch (e: Exception) {
            Log.e(TAG, "obtainBlurBitmap", e)
            return null
        }
    }


    private fun launchBlur(
        coroutineScope: CoroutineScope,
        bitmapGetterView: View,
        applyRadius: Float,
        applyRepeatTime: Int,
        applyTarget: View
    ) {
        // This first pass blurs once, and blurChain then adds applyRepeatTime more passes, so
        // repeatTime 2 gives three passes and two background updates.
        coroutineScope.async(Dispatchers.Default) {
            obtainBlurViewBitmap(bitmapGetterView, applyRadius)
        }.let {
            coroutineScope.launch(Dispatchers.Main) {
                it.await()?.let { bitmap ->
                    blurChain(bitmap, bitmapGetterView.context, applyRadius, applyRepeatTime).collect { blurBitmap ->
                        blurBitmap ?: return@collect
                        // Each pass replaces the background, so the view gets blurrier step by
                        // step.
                        applyTarget.background = BitmapDrawable(applyTarget.resources, blurBitmap)
                    }
                }
            }
        }
    }


    /**
     * 异步模糊 [srcBitmap]，在主线程回调结果
     */
    fun blurBitmapAsync(
        srcBitmap: Bitmap?,
        context: Context,
        radius: Float,
        @IntRange(from = 1, to = 100) repeat: Int,
        callback: (Bitmap?) -> Unit
    ): Job = CoroutineScope(Dispatchers.Default).launch {
        // A null source ends the job without calling callback.
        srcBitmap ?: return@launch

        // Only the final pass is delivered, and repeat must be at least 1, because last() on an
        // empty flow throws.
        val blurBitmap = blurChain(srcBitmap, context, radius, repeat).last()

        withContext(Dispatchers.Main) {
            callback(blurBitmap)
        }

    }

    fun blurChain(srcBitmap: Bitmap?, ctx: Context, radius: Float, repeat: Int): Flow<Bitmap?> {
        // flowOn runs the blurring on Dispatchers.Default, whatever thread collects the flow.
        return flow {
            var bmp = srcBitmap
            // Every intermediate bitmap is emitted and is not recycled.
            repeat(repeat) {
                bmp = blurBitmap(
                    bmp,
                    ctx,
                    radius

                )
                emit(bmp)

            }
        }.flowOn(Dispatchers.Default)
    }


    /**
     * 确保输入 Bitmap 为 ARGB_8888。
     * 若原始 Bitmap 不是 ARGB_8888，则 convert 失败时保留原 Bitmap，其余情况不改动。
     */
    private fun Bitmap.toArgb8888(): Bitmap =
        if (config != Bitmap.Config.ARGB_8888) {
            copy(Bitmap.Config.ARGB_8888, true) ?: this
        } else {
            this
        }

    /**
     * 挂起版本的模糊处理。
     */
    private suspend fun blurBitmap(
        srcBitmap: Bitmap?,
        ctx: Context,
        radius: Float,
    ): Bitmap? {
        srcBitmap ?: return null

        if (srcBitmap.isRecycled) {
            return null
        }

        var rs: RenderScript? = null
        return try {
            // ScriptIntrinsicBlur with U8_4 expects four 8-bit channels, which ARGB_8888 provides.
            val input = srcBitmap.toArgb8888()

            val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
            rs = RenderScript.create(ctx)

            val tmpIn  = Allocation.createFromBitmap(rs, input)
            val tmpOut = Allocation.createFromBitmap(rs, output)

            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // RenderScript accepts radii above 0 and up to 25. Any other radius throws, falls into
            // the catch and gives null.
            blur.setRadius(radius)
            blur.setInput(tmpIn)
            blur.forEach(tmpOut)

            tmpOut.copyTo(output)

            rs.finish()

            output
        } catch (e: Exception) {
            Log.e(TAG, "obtainBlurBitmap", e)
            null
        } finally {
            // A new RenderScript context is created and destroyed on every pass, even when an
            // exception occurs.
            rs?.destroy()
        }
    }

}
