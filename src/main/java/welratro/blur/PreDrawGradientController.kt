/*
 * Captures the content behind a GradientBbView into a small offscreen bitmap, blurs it and hands
 * an upscaled copy to that view on each pre-draw pass. Construction posts a sizing step that
 * registers the pre-draw listener, allocates the buffer bitmap and its BitmapCanvas, and sets
 * ready, so no capture runs before that step succeeds. Each frame, drawContent aligns the canvas
 * to the captured view, draws that view into the buffer and passes the buffer to blurBitmap for
 * blurring, scaling and delivery. The buffer and canvas are shared mutable state, replaced
 * whenever the engine or scaling produces a new bitmap, and release unregisters the listener and
 * frees them.
 */
package welratro.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import cn.lannenia.peanut.view.GradientBbView
import kotlin.math.max
import kotlin.math.min

/**
 * 用于渐变色背景（GradientBbView）的模糊控制器。
 * 在 PreDraw 时抓取目标视图内容，模糊后设置到渐变视图。
 */
class PreDrawGradientController(
    private val gradientView: GradientBbView,
    private val rootView: ViewGroup,
    private val anchorView: View? = null,
    private val inverted: Boolean = false,
    blurRadius: Float = 4f,
    blurEngine: BlurEngine? = null
) {

    private val tag = "PreDrawGradientController"

    private var enabled: Boolean = true //  当前是否启用模糊绘制
    private var ready: Boolean = false //  是否准备好绘制
    /**
     * These arrays are reused by alignCanvas on every frame, so no location arrays are allocated
     * while drawing.
     */
    private val rootLocation = IntArray(2) //  根视图位置
    private val gradientLocation = IntArray(2) //  渐变视图位置
    private val viewLocation = IntArray(2) //  锚点视图/屏幕截取区域位置
    /**
     * Returning true lets the pending frame proceed; capture only happens once the buffers exist
     * and the controller is enabled.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (enabled && ready) drawContent()
        true
    }
    private var canvas: BitmapCanvas? = null //  用于在离屏 Bitmap 上绘制的 Canvas
    private var bitmap: Bitmap? = null //  待模糊的离屏 Bitmap
    private val blurRadius = blurRadius //  模糊半径

    private val blurEngine = blurEngine //  外部注入的模糊引擎
    /**
     * The default engine is built only on first access, so resolveEngine never creates a
     * ContextBlurEngine while an injected engine is present.
     */
    private val engineLazy = lazy<BlurEngine> {
        ContextBlurEngine(gradientView.context)
    }

    //   根据视图大小动态调整缓冲区，并刷新绘制，确保首帧就是正确的大小。
    init {
        // 在绘制完成后获取大小，并确保只在布局完成后执行初始化
        gradientView.post { applyGradientSize() }
    }

    /**
     * 释放资源。
     */
    fun release() {
        // Unregistering and clearing ready first keeps a later pre-draw pass from touching the
        // bitmap recycled below.
        updatePreDrawListener(false) //  移除 PreDraw 监听器，避免内存泄漏
        ready = false //   标记未准备好，释放缓冲
        bitmap?.recycle() //  释放离屏 Bitmap，避免内存泄漏
        bitmap = null //  清空引用
        canvas = null //  清空 Canvas
        // This goes through the lazy accessor, which instantiates the default engine if it was
        // never used before destroying it.
        getDefaultEngine().destroy() // 释放默认创建的引擎资源，避免内存泄漏
    }

    /**
     * 创建向底部渐隐的遮罩：上半部分保持不透明，下半部分从中点向底部渐变为透明。
     */
    private fun createBottomFade(bitmap: Bitmap): Bitmap? {
        // 检查bitmap是否有效
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }

        // Example with a 200 px tall bitmap: midPoint is 100, so rows 0 to 100 keep their alpha.
        // Row 150 keeps about half its alpha, because the gradient runs from opaque black at 100
        // to transparent at 200. Any exception during allocation or drawing yields null instead of
        // a partial bitmap.
        return try {
            // 创建新的bitmap，确保尺寸与原bitmap完全一致
            val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // 绘制原始bitmap
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // 计算中点坐标（除以2）
            val midPoint = bitmap.height / 2f

            // 中点上方保持完全不透明
            val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                // DST_IN keeps the destination colour and multiplies its alpha by the source
                // alpha, so opaque black leaves these pixels unchanged.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }
            canvas.drawRect(0f, 0f, bitmap.width.toFloat(), midPoint, clearPaint)

            // 创建从中点向底部渐隐的渐变遮罩
            val gradient = LinearGradient(
                0f, midPoint,                           // 起点：中点（完全不透明）
                0f, bitmap.height.toFloat(),            // 终点：底部（完全透明）
                intArrayOf(
                    Color.BLACK,                        // 中点：完全不透明
                    Color.TRANSPARENT                   // 底部：完全透明
                ),
                null,
                Shader.TileMode.CLAMP
            )

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = gradient
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }

            // 绘制渐变遮罩区域
            canvas.drawRect(0f, midPoint, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)

            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 创建向顶部渐隐的遮罩：下半部分保持不透明，上半部分从中点向顶部渐变为透明。
     */
    private fun createTopFade(bitmap: Bitmap): Bitmap? {
        // 检查bitmap是否有效
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }

        // This mirrors the bottom fade. With height 200, rows 100 to 200 stay intact and the
        // gradient runs from opaque at row 100 to transparent at row 0, so row 50 keeps about half
        // its alpha.
        return try {
            // 创建新的bitmap，确保尺寸与原bitmap完全一致
            val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // 绘制原始bitmap
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // 计算中点坐标（除以2）
            val midPoint = bitmap.height / 2f

            // 中点下方保持完全不透明
            val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }
            canvas.drawRect(0f, midPoint, bitmap.width.toFloat(), bitmap.height.toFloat(), clearPaint)

            // 创建顶部向下渐隐的渐变遮罩
            val gradient = LinearGradient(
                0f, midPoint,                           // 起点：中点（完全不透明）
                0f, 0f,                                 // 终点：顶部（完全透明）
                intArrayOf(
                    Color.BLACK,                        // 中点：完全不透明
                    Color.TRANSPARENT                   // 顶部：完全透明
                ),
                null,
                Shader.TileMode.CLAMP
            )

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = gradient
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }

            // 绘制渐变遮罩区域
            canvas.drawRect(0f, 0f, bitmap.width.toFloat(), midPoint, paint)

            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The injected engine wins; otherwise the lazily built default is used.
     */
    private fun resolveEngine(): BlurEngine? = blurEngine ?: getDefaultEngine()

    private fun getDefaultEngine(): BlurEngine {
        return engineLazy.value
    }

    private fun applyGradientSize() = resizeBuffers(gradientView.measuredWidth, gradientView.measuredHeight)

    private fun resizeBuffers(width: Int, height: Int) {
        //  开启 PreDraw 监听
        updatePreDrawListener(true)
        // The listener is registered before the size check, so it stays attached even while no
        // buffer exists. On the first call ready is still false, which keeps drawContent from
        // running until the buffer is built.
        val sizeCalculator = BlurSizeCalculator(blurRadius)
        // 视图尺寸无效时暂不绘制并重试
        if (sizeCalculator.isInvalidSize(width, height)) {
            // The view's own drawing stays off until a valid size arrives. The single retry after
            // 100 ms proceeds only when both measured dimensions are positive; otherwise nothing
            // further is scheduled here.
            gradientView.setWillNotDraw(true)
            // 延迟重试，等待视图布局完成
            gradientView.postDelayed({ drawIfMeasured() }, 100)
            return
        } else {
            gradientView.setWillNotDraw(false)
        }
        // The buffer size comes from BlurSizeCalculator using blurRadius. The blur runs at this
        // reduced size and is scaled up to the view later.
        val scaledSize = sizeCalculator.calculateScaledSize(width, height)
        resolveEngine()?.let {
            it.prepare()
            bitmap = Bitmap.createBitmap(scaledSize.width, scaledSize.height, Bitmap.Config.ARGB_8888)
        }
        //  重新构建 Canvas 以匹配新的 Bitmap
        canvas = BitmapCanvas(bitmap!!, 0)
        ready = true
        // Drawing immediately means the first frame after sizing already shows blurred content,
        // without waiting for the next pre-draw.
        drawContent()
    }

    /**
     * Only the posted retry from resizeBuffers calls this, and it does nothing while either
     * measured dimension is still zero.
     */
    private fun drawIfMeasured() {
        val width = gradientView.measuredWidth
        val height = gradientView.measuredHeight
        if (width > 0 && height > 0) {
            resizeBuffers(width, height)
        }
    }

    /**
     * 将离屏 Bitmap 缩放到渐变视图的实际大小。
     * 模糊处理在较小的bitmap上进行（性能优化），然后统一缩放到视图大小
     */
    private fun scaleToView(image: Bitmap): Bitmap? {
        if (gradientView.width <= 0 || gradientView.height <= 0) return null
        // Example: a 100×50 buffer for a 400×200 view yields a new filtered 400×200 copy. Equal
        // sizes return the same instance, which blurBitmap detects by identity.
        if (image.width == gradientView.width && image.height == gradientView.height) return image
        return try {
            Bitmap.createScaledBitmap(image, gradientView.width, gradientView.height, true)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 在 PreDraw 回调中执行整个绘制流程：
     * 1. 清空离屏 Bitmap
     * 2. 对齐坐标并绘制目标视图内容
     * 3. 模糊处理
     * 4. 缩放到视图尺寸并设置到渐变视图
     */
    private fun drawContent() {
        if (!enabled || !ready || gradientView.width <= 0 || gradientView.height <= 0) return
        // 获取截取视图
        val targetView = anchorView ?: rootView
        if (targetView.width <= 0 || targetView.height <= 0) return
        try {
            // 第1步：清空离屏 Bitmap
            bitmap!!.eraseColor(Color.TRANSPARENT)
            canvas?.let { drawContext ->
                val checkPoint = drawContext.save()
                try {
                    // 第2步：对齐离屏Canvas，以实际绘制的元素比例对齐
                    alignCanvas(targetView)
                    try {
                        // 执行真正的抓取
                        targetView.draw(drawContext)
                    } catch (e: Exception) {
                        //  忽略视图刚进入或离场时抛出的瞬时异常，避免影响后续绘制
                    }
                } finally {
                    drawContext.restoreToCount(checkPoint)
                }
            }
            // 第3步：对抓取的image进行模糊处理
            blurBitmap()
        } catch (e: Exception) {
            // 静默处理绘制异常
        }
    }

    /**
     * 根据视图之间的相对位置调整 Canvas 坐标系并裁剪到交集区域。
     */
    private fun alignCanvas(view: View) {
        // Screen positions are made relative to rootView so that all three views share one origin.
        rootView.getLocationOnScreen(rootLocation)
        gradientView.getLocationOnScreen(gradientLocation)
        view.getLocationOnScreen(viewLocation)
        val gradientLeft = gradientLocation[0] - rootLocation[0]
        val gradientTop = gradientLocation[1] - rootLocation[1]
        val targetLeft = viewLocation[0] - rootLocation[0]
        val targetTop = viewLocation[1] - rootLocation[1]

        // 1. 计算渐变视图相对离屏 Bitmap 的缩放比例
        val bitmapHeight = bitmap!!.height
        // 原始Yaspect相对大小
        val scaleY = gradientView.height.toFloat() / bitmapHeight.toFloat()

        val bitmapWidth = bitmap!!.width
        // 原始Xaspect相对大小
        val scaleX = gradientView.width.toFloat() / bitmapWidth.toFloat()

        // 2. 计算交集区域的起点
        // 计算相对离屏区域的左坐标
        val srcLeft = max(gradientLeft, targetLeft)
        // 计算相对离屏区域的上坐标
        val srcTop = max(gradientTop, targetTop)

        // 计算交集区域相对渐变视图的坐标
        val dstLeft = srcLeft - gradientLeft
        val dstTop = srcTop - gradientTop


        // 3. 按截取视图的位置平移坐标系
        canvas!!.translate((targetLeft - gradientLeft) / scaleX, (targetTop - gradientTop) / scaleY)
        // 缩放到离屏 Bitmap 的坐标系
        canvas!!.scale(1 / scaleX, 1 / scaleY)

        // 4. 计算裁剪区域（交集区域）
        val clipWidth = min(gradientView.width - dstLeft, view.width - (srcLeft - targetLeft))
        val clipHeight = min(gradientView.height - dstTop, view.height - (srcTop - targetTop))

        // 5. 只在有效交集区域内裁剪和处理
        if (clipWidth > 0 && clipHeight > 0) {
            // 计算原始截图坐标系的裁剪区域
            val clipLeft = (srcLeft - targetLeft).toFloat()
            val clipTop = (srcTop - targetTop).toFloat()
            val clipRight = clipLeft + clipWidth
            val clipBottom = clipTop + clipHeight
            canvas!!.clipRect(clipLeft, clipTop, clipRight, clipBottom)
        }
    }

    private fun updatePreDrawListener(enable: Boolean) {
        // 移除之前的监听，避免重复注册
        rootView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        gradientView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        anchorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)

        if (enable) {
            val observeTarget = anchorView ?: rootView
            observeTarget.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // 如果锚点和渐变视图属于同一个 Window，就不在渐变视图重复注册一遍
            if (observeTarget.windowId != gradientView.windowId) {
                gradientView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    /**
     * Disabling stops drawContent through the flag and detaches the listener. invalidate asks the
     * gradient view to redraw in the new state.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updatePreDrawListener(enabled)
        gradientView.invalidate()
    }

    /**
     * 模糊处理：在较小的离屏 bitmap 上进行模糊，再缩放并设置到渐变视图
     */
    private fun blurBitmap() {
        if (bitmap == null || bitmap!!.isRecycled) return

        try {
            // 在较小的bitmap上进行模糊（性能优化）
            // 对原bitmap进行模糊处理
            resolveEngine()?.let {
                // The engine receives a fixed radius of 16, while blurRadius only affects the
                // buffer size through BlurSizeCalculator. If the engine returns a different
                // bitmap, the old buffer is recycled and the canvas is rebuilt on the result, so
                // the next capture draws into it.
                val blurredImage = it.blur(bitmap!!, 16f)
                if (!blurredImage.isRecycled) {
                    if (blurredImage !== bitmap && !bitmap!!.isRecycled) {
                        bitmap!!.recycle()
                        canvas = BitmapCanvas(blurredImage, 0)
                    }
                    bitmap = blurredImage
                }
            }

            val scaledImage = if (bitmap == null || bitmap!!.isRecycled) {
                null
            } else {
                scaleToView(bitmap!!)
            }

            // 确保scaledImage有效后再设置
            if (scaledImage != null && !scaledImage.isRecycled) {
                // 设置到渐变视图
                gradientView.setProcessedBitmap(scaledImage)

                // 释放中间处理过程中的bitmap
                if (scaledImage !== bitmap && !bitmap!!.isRecycled) {
                    val bufferWidth = bitmap!!.width
                    val bufferHeight = bitmap!!.height
                    bitmap!!.recycle()
                    bitmap = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888)
                    canvas = BitmapCanvas(bitmap!!, 0)
                }
            }

        } catch (e: Exception) {
            // Failures in blurring or scaling are only printed, and the view keeps whatever bitmap
            // it last received.
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the buffer from the current measured size, registers the listener and draws one
     * frame straight away.
     */
    fun refresh() {
        resizeBuffers(gradientView.measuredWidth, gradientView.measuredHeight)
    }
}
