/*
 * Blurs a bitmap by trying three techniques in turn and returning the first non-null result: the
 * FastBlur routine, a RenderScript ScriptIntrinsicBlur, then a shrink-and-enlarge pass. blurBitmap
 * only moves blurBitmapSync onto the IO dispatcher. blurBitmapSync checks the bitmap, clamps the
 * radius once and hands it to each technique. Each technique catches its own failures and returns
 * null, so the next one can run.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import app.util.FastBlur
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步模糊Bitmap工具类
 * 采用多级fallback策略：快速模糊算法 -> RenderScript -> Canvas方式
 * 确保在所有 Android 版本上都能找到可用的模糊方式
 */
object BlurBitmapUtil {
    /**
     * blurBitmapSync clamps every requested radius to this range, so FastBlur and RenderScript are
     * never given more than 25.
     */
    const val MIN_RADIUS = 0F
    const val MAX_RADIUS = 25f
    /**
     * Every log call in this object uses this tag.
     */
    const val TAG = "BlurRoundedView"

    /**
     * 异步模糊处理Bitmap
     * @param bitmap 原始Bitmap
     * @param context Context
     * @param radius 模糊半径
     * @return 模糊后的Bitmap，失败返回null
     */
    suspend fun blurBitmap(bitmap: Bitmap?, context: Context, radius: Float): Bitmap? {
        // The synchronous chain runs on Dispatchers.IO so the caller's thread is not blocked while
        // it works; the blurred bitmap, or null, is returned when the coroutine resumes.
        return withContext(Dispatchers.IO) {
            blurBitmapSync(bitmap, context, radius)
        }
    }

    /**
     * 同步模糊处理Bitmap
     * 采用多级fallback策略确保在所有版本工作
     */
    fun blurBitmapSync(bitmap: Bitmap?, context: Context, radius: Float): Bitmap? {
        try {
            // 1. 验证输入参数
            if (bitmap == null || bitmap.isRecycled) {
                Log.e(TAG, "blurBitmapSync: bitmap is null or recycled")
                return null
            }

            // 2. 限制模糊半径
            val clampedRadius = radius.coerceIn(MIN_RADIUS, MAX_RADIUS)
            // A radius of zero or less skips blurring and returns Bitmap.createBitmap(bitmap)
            // unblurred; negative inputs clamp to 0 and end here.
            if (clampedRadius <= 0) {
                return Bitmap.createBitmap(bitmap)
            }

            val originalWidth = bitmap.width
            val originalHeight = bitmap.height

            // 3. 方案1: 快速模糊算法
            val fastBlurResult = blurWithFastBlur(bitmap, clampedRadius.toInt())
            // FastBlur gets the truncated radius, so 12.7 becomes 12. A radius above 0 and below
            // 1, such as 0.5, truncates to 0; blurWithFastBlur then returns an unblurred bitmap
            // and the chain stops here.
            if (fastBlurResult != null) {
                return fastBlurResult
            }

            // 4. 降级方案: RenderScript
            val renderScriptResult = blurWithRenderScript(bitmap, context, clampedRadius)
            // This is reached only when FastBlur returned null or failed; RenderScript gets the
            // clamped float radius without rounding.
            if (renderScriptResult != null) {
                return renderScriptResult
            }

            // 5. 最后降级: Canvas 方式
            val canvasResult = blurWithCanvas(bitmap, clampedRadius)
            if (canvasResult != null) {
                return canvasResult
            }

            // This is reached only when all three techniques returned null.
            Log.e(TAG, "blurBitmapSync: all blur methods failed")
            return null

        } catch (e: Exception) {
            // Any Exception thrown outside the per-technique handlers ends the chain with null
            // instead of reaching the caller.
            Log.e(TAG, "blurBitmapSync: exception occurred: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 方案2: RenderScript 方式
     */
    fun blurWithRenderScript(bitmap: Bitmap, context: Context, radius: Float): Bitmap? {
        // These are declared outside the try so that finally can destroy whichever of them were
        // created before a failure.
        var renderScript: android.renderscript.RenderScript? = null
        var blurScript: android.renderscript.ScriptIntrinsicBlur? = null
        var inputAllocation: android.renderscript.Allocation? = null
        var outputAllocation: android.renderscript.Allocation? = null
        var outputBitmap: Bitmap? = null

        try {
            // 创建 RenderScript
            renderScript = RenderScript.create(context)
            if (renderScript == null) {
                Log.e(TAG, "blurWithRenderScript: failed to create RenderScript")
                return null
            }

            // 创建输出 Bitmap
            try {
                outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "blurWithRenderScript: OutOfMemoryError creating bitmap: ${e.message}")
                return null
            } catch (e: Exception) {
                Log.e(TAG, "blurWithRenderScript: error creating bitmap: ${e.message}")
                return null
            }

            // This is a guard on the freshly created bitmap before any allocation is bound to it.
            if (outputBitmap == null || outputBitmap.isRecycled) {
                Log.e(TAG, "blurWithRenderScript: failed to create blurred bitmap")
                return null
            }

            // 创建输入分配
            try {
                inputAllocation = Allocation.createFromBitmap(renderScript, bitmap)
            } catch (e: Exception) {
                Log.e(TAG, "blurWithRenderScript: error creating input allocation: ${e.message}")
                // The output bitmap is recycled on every failure path because it is never returned
                // there; the RenderScript objects are released in finally.
                outputBitmap.recycle()
                return null
            }

            // 创建输出分配
            try {
                outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
            } catch (e: Exception) {
                Log.e(TAG, "blurWithRenderScript: error creating output allocation: ${e.message}")
                outputBitmap.recycle()
                return null
            }

            // 尝试创建 ScriptIntrinsicBlur (不同的 Element 支持)
            try {
                // The first attempt uses the element of the input allocation, which follows the
                // source bitmap's format; U8_4 and then RGBA_8888 are tried only if creation
                // throws.
                blurScript = ScriptIntrinsicBlur.create(renderScript, inputAllocation?.type?.element)
            } catch (e: Exception) {
                // 回退到 Element.U8_4
                try {
                    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                } catch (e2: Exception) {
                    // 最后回退到 Element.RGBA_8888
                    try {
                        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.RGBA_8888(renderScript))
                    } catch (e3: Exception) {
                        Log.e(TAG, "blurWithRenderScript: all Element types failed: ${e3.message}")
                        outputBitmap.recycle()
                        return null
                    }
                }
            }

            if (blurScript == null) {
                Log.e(TAG, "blurWithRenderScript: failed to create ScriptIntrinsicBlur")
                outputBitmap.recycle()
                return null
            }

            // 设置模糊半径并执行
            blurScript.setRadius(radius)
            // The radius is set before forEach, which blurs inputAllocation into outputAllocation
            // in a single pass; copyTo then moves the pixels into outputBitmap.
            blurScript.setInput(inputAllocation)
            blurScript.forEach(outputAllocation)

            // 将结果复制到输出 Bitmap
            outputAllocation?.copyTo(outputBitmap)

            // Only the success path returns outputBitmap; finally still runs afterwards and
            // destroys the script, both allocations and the context.
            return outputBitmap

        } catch (e: OutOfMemoryError) {
            Log.e(TAG, "blurWithRenderScript: OutOfMemoryError: ${e.message}")
            e.printStackTrace()
            outputBitmap?.recycle()
            return null
        } catch (e: Exception) {
            Log.e(TAG, "blurWithRenderScript: exception occurred: ${e.message}")
            e.printStackTrace()
            outputBitmap?.recycle()
            return null
        } catch (e: Throwable) {
            // 捕获所有其他异常
            Log.e(TAG, "blurWithRenderScript: unexpected error: ${e.message}")
            e.printStackTrace()
            outputBitmap?.recycle()
            return null
        } finally {
            // 确保所有资源都被释放
            try {
                blurScript?.destroy()
                inputAllocation?.destroy()
                outputAllocation?.destroy()
                // finish waits for queued RenderScript work before destroy releases the context; a
                // cleanup error is only logged and does not change the returned value.
                renderScript?.finish()
                renderScript?.destroy()
            } catch (e: Exception) {
                Log.w(TAG, "blurWithRenderScript: error cleaning up resources: ${e.message}")
            }
        }
    }

    /**
     * 方案1: 快速模糊算法 (通用方式，适合所有 Android 版本)
     */
    fun blurWithFastBlur(bitmap: Bitmap, radius: Int): Bitmap? {
        return try {
            // This guard covers direct callers: a radius of 0 or less returns
            // Bitmap.createBitmap(bitmap) without blurring.
            if (radius <= 0) {
                return Bitmap.createBitmap(bitmap)
            }

            // The radius is clamped to 1..25 again because this method is public and can be called
            // without blurBitmapSync's clamp; for example, 40 becomes 25.
            val clampedRadius = radius.coerceIn(1, 25)
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            // 使用快速模糊算法
            val result = FastBlur.fastBlur(bitmap, clampedRadius, false)

            // A null result is logged and returned as is, which makes blurBitmapSync move on to
            // RenderScript.
            if (result == null) {
                Log.e(TAG, "blurWithFastBlur: returned null")
            }

            result
        } catch (e: OutOfMemoryError) {
            Log.e(TAG, "blurWithFastBlur: OutOfMemoryError: ${e.message}")
            e.printStackTrace()
            null
        } catch (e: Exception) {
            Log.e(TAG, "blurWithFastBlur: exception occurred: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 方案3: Canvas 方式 (最后降级方案，使用缩放模拟模糊)
     * 通过多次缩小和放大来模拟模糊效果
     */
    fun blurWithCanvas(bitmap: Bitmap, radius: Float): Bitmap? {
        return try {
            val width = bitmap.width
            val height = bitmap.height

            // 根据模糊半径计算缩小比例
            val scale = 1.0f / (1.0f + radius / 10.0f)
            // With scale = 1 / (1 + radius/10), radius 25 gives about 0.286, so a 1000-pixel side
            // shrinks to 285; radius 5 gives about 0.667. No side drops below 1.
            val scaledWidth = (width * scale).toInt().coerceAtLeast(1)
            val scaledHeight = (height * scale).toInt().coerceAtLeast(1)

            // 第一次缩小
            val scaledBitmap1 = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

            // 放大
            val blurredBitmap = Bitmap.createScaledBitmap(scaledBitmap1, width, height, true)
            // createScaledBitmap returns its source when the size already matches, so the small
            // copy is recycled only when it is a separate object.
            if (scaledBitmap1 != blurredBitmap) {
                scaledBitmap1.recycle()
            }

            // 多次模糊以增强效果
            var currentBitmap = blurredBitmap
            // There is one pass per 5 units of radius, limited to 1..3: radius 4 gives 1 (the loop
            // does not run), 12 gives 2 and 25 gives 3. The first pass is done above, so the loop
            // adds iterations minus one.
            var iterations = (radius / 5).toInt().coerceAtLeast(1).coerceAtMost(3)

            for (i in 1 until iterations) {
                val tempScaled = Bitmap.createScaledBitmap(currentBitmap, scaledWidth, scaledHeight, true)
                // Each extra pass shrinks the previous result to the same reduced size and
                // enlarges it again, recycling both the previous result and the temporary bitmap.
                currentBitmap.recycle()
                currentBitmap = Bitmap.createScaledBitmap(tempScaled, width, height, true)
                tempScaled.recycle()
            }

            currentBitmap

        } catch (e: Exception) {
            Log.e(TAG, "blurWithCanvas: exception occurred: ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
