/*
 * Draws a blurred copy of whatever lies behind this view's rectangle, stretched to fill the view.
 * The image comes from one of two sources. applyBlur renders a target view with drawToBitmap and
 * crops it to the area this view covers; it reruns on size and radius changes. setBlurFromBitmap
 * takes a caller-supplied bitmap that is proportional to the screen and crops it by this view's
 * screen position. Both paths pass the crop to BlurBitmapUtil.blurBitmapSync and store the result
 * in blurredBitmap, which onDraw paints. The view owns blurredBitmap: each replacement recycles
 * the old one, and detaching from the window recycles it too.
 */
package cn.lannenia.peanut.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.drawToBitmap
import cn.lannenia.peanut.util.BlurBitmapUtil

/**
 * 简化的模糊视图
 * 原理：在目标视图上方叠加一张经过模糊处理的截图
 *
 * 支持两种使用方式：
 * 1. 设置模糊目标视图（自动截图）：setBlurTarget(view)
 * 2. 从给定的Bitmap中裁剪本视图对应区域并模糊：setBlurFromBitmap(bitmap)
 */
class BlurRoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val TAG = "BlurRoundedView"

    // 需要模糊的目标视图
    private var blurTargetView: View? = null

    // 模糊半径（0-50之间）
    private var blurRadius: Float = 50f

    // 模糊后的Bitmap
    private var blurredBitmap: Bitmap? = null

    // 画笔
    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }

    // 绘制区域
    private val bounds = RectF()
    /**
     * A transparent background together with setWillNotDraw(false) means onDraw runs and only the
     * blurred bitmap is visible.
     */
    init {
        // 设置透明背景
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // 确保视图可以正常绘制
        setWillNotDraw(false)
    }

    /**
     * 设置需要模糊的目标视图
     * @param targetView 要模糊的视图
     */
    fun setBlurTarget(targetView: View) {
        this.blurTargetView = targetView
        // 如果视图已经有尺寸，立即应用模糊
        if (width > 0 && height > 0) {
            // Posted so the blur runs after the current layout pass; if the view has no size yet,
            // onSizeChanged starts the blur instead.
            post {
                applyBlur()
            }
        }
    }

    /**
     * 按本视图在屏幕上的位置从Bitmap中裁剪对应区域并模糊
     * @param bitmap 与屏幕尺寸成比例的原始Bitmap
     */
    fun setBlurFromBitmap(bitmap: Bitmap?) {
        // A recycled bitmap cannot be read, so both cases end here and leave the current blur
        // unchanged.
        if (bitmap == null || bitmap.isRecycled) {
            Log.e(TAG, "setBlurFromBitmap: bitmap is null or recycled")
            return
        }

        // Until the view is laid out and attached, its screen position is not final, so the call
        // retries every 100 ms and keeps a reference to bitmap in the meantime.
        if (width <= 0 || height <= 0 || !isAttachedToWindow) {
            // 延迟处理，等待视图布局完成
            postDelayed({ setBlurFromBitmap(bitmap) }, 100)
            return
        }

        try {
            // 获取屏幕尺寸
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val displayMetrics = DisplayMetrics()
            // getRealMetrics includes the system bars, so its size matches a full-screen capture.
            wm?.defaultDisplay?.getRealMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            // 获取BlurRoundedView在屏幕上的位置
            val blurViewLocation = IntArray(2)
            this.getLocationOnScreen(blurViewLocation)
            val blurViewLeft = blurViewLocation[0]
            val blurViewTop = blurViewLocation[1]
            val blurViewWidth = width
            val blurViewHeight = height

            // 计算bitmap与屏幕的缩放比例
            val scaleX = bitmap.width.toFloat() / screenWidth
            // Example: a 540x1200 bitmap for a 1080x2400 screen gives 0.5 on both axes. A view at
            // (100, 400) sized 200x100 then crops (50, 200, 100, 50), which is scaled up to
            // 200x100 below.
            val scaleY = bitmap.height.toFloat() / screenHeight

            // 根据BlurRoundedView在屏幕上的位置，从bitmap中裁剪对应的区域
            var cropX = (blurViewLeft * scaleX).toInt()
            var cropY = (blurViewTop * scaleY).toInt()
            // 如果位置是负数（视图在屏幕外），则从0开始
            if (cropX < 0) cropX = 0
            if (cropY < 0) cropY = 0
            var cropWidth = (blurViewWidth * scaleX).toInt()
            var cropHeight = (blurViewHeight * scaleY).toInt()
            // 确保裁剪区域不超出bitmap范围
            if (cropX + cropWidth > bitmap.width) {
                cropWidth = bitmap.width - cropX
            }
            if (cropY + cropHeight > bitmap.height) {
                cropHeight = bitmap.height - cropY
            }
            // A view lying wholly outside the bitmap ends up with a zero or negative crop and is
            // rejected.
            if (cropWidth <= 0 || cropHeight <= 0 || cropX >= bitmap.width || cropY >= bitmap.height) {
                Log.e(TAG, "setBlurFromBitmap: invalid crop region")
                return
            }
            var targetBitmap: Bitmap = try {
                // createBitmap may return the source itself when the crop covers the whole
                // immutable bitmap. Copying it in that case keeps the recycle calls below from
                // recycling the caller's bitmap.
                Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight)
                    .let { if (it === bitmap) it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) else it }
            } catch (e: Exception) {
                Log.e(TAG, "setBlurFromBitmap: failed to crop bitmap: ${e.message}")
                return
            }
            // 如果尺寸不匹配，需要缩放到BlurRoundedView的实际大小
            try {
                if (targetBitmap.width != width || targetBitmap.height != height) {
                    val oldTarget = targetBitmap
                    // The bitmap is brought to the view's own pixel size before blurring, so
                    // onDraw later draws it 1:1.
                    targetBitmap = Bitmap.createScaledBitmap(targetBitmap, width, height, true)
                    oldTarget.recycle()
                }
            } catch (e: Exception) {
                Log.e(TAG, "setBlurFromBitmap: failed to create targetBitmap: ${e.message}")
                e.printStackTrace()
                targetBitmap.recycle()
                return
            }

            // 最终验证：确保targetBitmap未被回收
            if (targetBitmap.isRecycled) {
                Log.e(TAG, "setBlurFromBitmap: targetBitmap is null or recycled")
                return
            }

            // 处理模糊效果
            var finalBlurRadius = blurRadius
            // On this path only, a radius of 0 is replaced by the maximum of 50; applyBlur passes
            // blurRadius unchanged.
            if (finalBlurRadius <= 0f) {
                finalBlurRadius = 50f
            }

            var resultBitmap: Bitmap? = null
            // Errors, including OutOfMemoryError, are logged and leave resultBitmap null, so the
            // previous blur stays on screen.
            try {
                // 再次验证targetBitmap尺寸
                if (targetBitmap.width > 0 && targetBitmap.height > 0) {
                    resultBitmap = BlurBitmapUtil.blurBitmapSync(targetBitmap, context, finalBlurRadius)
                } else {
                    Log.e(TAG, "setBlurFromBitmap: targetBitmap has invalid size")
                }
            } catch (e: Exception) {
                Log.e(TAG, "setBlurFromBitmap: blur processing failed: ${e.message}")
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "setBlurFromBitmap: OutOfMemoryError during blur: ${e.message}")
                e.printStackTrace()
            } catch (e: Throwable) {
                Log.e(TAG, "setBlurFromBitmap: unexpected error during blur: ${e.message}")
                e.printStackTrace()
            }

            // 安全地recycle targetBitmap
            try {
                // The crop is only input to the blur, so it is released whether or not blurring
                // succeeded.
                if (!targetBitmap.isRecycled) {
                    targetBitmap.recycle()
                }
            } catch (e: Exception) {
                Log.e(TAG, "setBlurFromBitmap: error recycling targetBitmap: ${e.message}")
            }

            if (resultBitmap != null && !resultBitmap.isRecycled) {
                // The previous blur is recycled only once a new one exists, so a failed call never
                // leaves the view blank.
                blurredBitmap?.recycle()
                blurredBitmap = resultBitmap
                // 使用 post 在主线程执行，并强制重新布局
                post {
                    // invalidate and requestLayout are posted to the view's message queue, so they
                    // run on the UI thread after this method returns.
                    invalidate()
                    // 强制重新布局
                    requestLayout()
                }
            } else {
                Log.e(TAG, "setBlurFromBitmap: blurred bitmap is null or recycled, blurred=${resultBitmap}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "setBlurFromBitmap: exception occurred: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 设置模糊半径（0-50之间）
     * @param radius 模糊半径
     */
    fun setBlurRadius(radius: Float) {
        // Values outside 0..50 are clamped. The blur is redone at once only when a target view is
        // set and this view has a size.
        this.blurRadius = radius.coerceIn(0f, 50f)
        if (width > 0 && height > 0 && blurTargetView != null) {
            applyBlur()
        }
    }

    /**
     * 应用模糊效果
     * 核心思路：对目标视图截图并模糊，然后叠加到当前视图上
     */
    private fun applyBlur() {
        val targetView = blurTargetView
        if (targetView == null) {
            Log.e(TAG, "applyBlur: blurTargetView is null")
            return
        }

        try {
            // drawToBitmap needs a laid-out target, and a zero-sized view has nothing to crop or
            // draw.
            if (targetView.width == 0 || targetView.height == 0 || width == 0 || height == 0) {
                Log.e(TAG, "applyBlur: invalid size, target=${targetView.width}x${targetView.height}, view=${width}x${height}")
                return
            }

            // 计算当前视图在屏幕上的位置
            val viewLocation = IntArray(2)
            this.getLocationOnScreen(viewLocation)

            // 计算目标视图在屏幕上的位置（用于确定裁剪区域）
            val targetLocation = IntArray(2)
            targetView.getLocationOnScreen(targetLocation)

            // 计算当前视图在目标视图中的相对位置
            val relativeLeft = (viewLocation[0] - targetLocation[0]).coerceAtLeast(0)
            val relativeTop = (viewLocation[1] - targetLocation[1]).coerceAtLeast(0)

            // 使用 drawToBitmap 截取目标视图
            val sourceBitmap = try {
                // Renders the whole target into a new bitmap, which this method owns and recycles
                // after cropping.
                targetView.drawToBitmap()
            } catch (e: Exception) {
                Log.e(TAG, "applyBlur: drawToBitmap failed: ${e.message}")
                return
            }

            // 根据源bitmap中实际可用的空间来调整宽度和高度
            val cropWidth = width.coerceAtMost(sourceBitmap.width - relativeLeft)
            val cropHeight = height.coerceAtMost(sourceBitmap.height - relativeTop)

            // 裁剪出当前视图对应的区域，区域无效时直接缩放原始bitmap
            val croppedBitmap = if (cropWidth > 0 && cropHeight > 0 && relativeLeft < sourceBitmap.width && relativeTop < sourceBitmap.height) {
                Bitmap.createBitmap(
                    sourceBitmap,
                    relativeLeft,
                    relativeTop,
                    cropWidth,
                    cropHeight
                )
            } else {
                // When the view lies entirely outside the target, the whole target is squeezed to
                // this view's size instead.
                Bitmap.createScaledBitmap(sourceBitmap, width, height, true)
            }

            // 回收源bitmap
            sourceBitmap.recycle()

            // 使用BlurBitmapUtil进行模糊处理
            var blurred: Bitmap? = null
            try {
                // Uses blurRadius as stored. A failure leaves blurred null and keeps the old blur
                // in place.
                blurred = BlurBitmapUtil.blurBitmapSync(croppedBitmap, context, blurRadius)
            } catch (e: Exception) {
                Log.e(TAG, "applyBlur: blur processing failed: ${e.message}")
            }

            // 检查模糊结果是否有效
            if (blurred != null && !blurred.isRecycled) {
                // 释放之前的bitmap
                blurredBitmap?.recycle()
                blurredBitmap = blurred

                // 回收裁剪后的bitmap
                croppedBitmap.recycle()

                // 重新绘制
                invalidate()
            } else {
                Log.e(TAG, "applyBlur: blurred bitmap is null or recycled, blurred=$blurred")
                croppedBitmap.recycle()
            }
        } catch (e: Exception) {
            Log.e(TAG, "applyBlur: exception occurred: ${e.message}")
            e.printStackTrace()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 绘制模糊后的内容
        val bitmap = blurredBitmap
        // The bitmap is stretched from its own size onto the full view, so crops trimmed at the
        // target's edge still fill the view.
        if (bitmap != null && !bitmap.isRecycled && width > 0 && height > 0) {
            blurPaint.alpha = 255
            val shaderSrc = Rect(0, 0, bitmap.width, bitmap.height)
            val shaderDst = Rect(0, 0, width, height)
            canvas.drawBitmap(bitmap, shaderSrc, shaderDst, blurPaint)
        } else if (bitmap != null && bitmap.isRecycled) {
            return
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are ignored. A real size change re-crops from the target on the next message,
        // because the covered area has changed.
        if (w > 0 && h > 0) {
            bounds.set(0f, 0f, w.toFloat(), h.toFloat())

            // 如果有目标视图，重新应用模糊
            post {
                if (blurTargetView != null) {
                    applyBlur()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, onDraw draws nothing until setBlurFromBitmap or applyBlur builds a new
        // blur.
        blurredBitmap?.recycle()
        blurredBitmap = null
    }
}
