/*
 * Draws its text with a left-to-right LinearGradient when there is text and at least two colours
 * that parse, and otherwise in a single fallback colour. setGradientColors parses the colours,
 * sets the text, applies the fallback colour and requests a redraw. Each onDraw then calls
 * applyGradient, which measures the first line from the Layout and either builds a shader or
 * reuses the cached one, clearing it on any failure. Text and size changes reset the cache, and
 * marquee mode either turns single-line scrolling on or restores the styles captured at
 * construction.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * 使用 LinearGradient 实现的安全版渐变文字 TextView
 *
 * 渐变条件：
 * 1. 必须有文字
 * 2. 至少有两个有效的渐变颜色
 *
 * 说明：
 * - 默认颜色用于不满足渐变条件的情况
 * - 是否走字效果由 setGradientColors(... , isExecMarquee) 决定
 */
class SafeGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 渐变颜色列表
    private var gradientColors: IntArray = intArrayOf()

    // 渐变色位置，可null，只能与颜色一一对应
    private var gradientPositions: FloatArray? = null

    // 文本不满足渐变条件时的默认颜色
    private var defaultColor: Int = currentTextColor

    // 父类构造期间为 false，此时本类字段尚未初始化
    private var initialized: Boolean = false

    /**
     * Initializers run in declaration order after the TextView constructor returns, so while that
     * constructor calls onTextChanged this flag is still false and applyDefaultColor is skipped.
     */
    init {
        initialized = true
    }

    // 缓存的渐变 shader
    private var gradient: LinearGradient? = null

    // 当前是否处于跑马灯模式
    private var marqueeEnabled: Boolean = false

    // 当前文本
    private var plainText: String = ""

    /**
     * 缓存 shader 时对应的文本
     * 和 plainText 不同，则表示当前缓存可能过期，需要重新计算
     */
    private var gradientCacheText: String = ""

    // 缓存时对应的文本左边界
    private var gradientStart: Float = Float.NaN

    // 缓存时对应的文本右边界
    private var gradientEnd: Float = Float.NaN

    //原本的省略号
    private val originalEllipsize = ellipsize

    //原本的选中状态
    private val originalSelected = isSelected

    //原本的最大行数
    private val originalMaxLines = maxLines

    //原本的重复次数
    private val originalMarqueeRepeatLimit = marqueeRepeatLimit

    /**
     * 解析颜色字符串，缺少 # 前缀时自动补上
     */
    private fun parseColor(str: String?): Int? {
        val s = str
            ?.takeIf { it.isNotBlank() }
            ?: return null

        // For example, "ff0000" becomes "#ff0000".
        val targetString =
            if (s.startsWith("#")) s
            else "#$s"

        // Color.parseColor throws on an unknown colour; the failure becomes null, so
        // setGradientColors drops that entry.
        return runCatching { Color.parseColor(targetString) }
            .getOrNull()
    }

    // 应用默认颜色，通常在不满足渐变条件时使用
    fun applyDefaultColor() {
        clearShader()

        // setTextColor is skipped when the colour is already current.
        if (currentTextColor != defaultColor) {
            setTextColor(defaultColor)
        }
    }

    /**
     * 应用渐变颜色
     */
    fun applyGradient() {
        // 文本或颜色不足时不使用渐变
        if (plainText.isEmpty() || gradientColors.size < 2) {
            // LinearGradient with a colour array needs at least two colours.
            clearShader()
            return
        }

        // runCatching is inline, so each return inside it leaves applyGradient itself.
        runCatching {
            // layout is null until the first layout pass.
            val textLayout = layout

            // 没有 Layout 时无法获取可靠的文字起点和宽度
            if (textLayout == null) {
                clearShader()
                return
            }

            // 没有文字行时无法计算渐变
            if (textLayout.lineCount <= 0) {
                clearShader()
                return
            }

            /**
             * 获取第一行文本真实左边界
             * 当 gravity 右对齐、居中等情况时，文字不一定从 0 开始
             * 必须用 getLineLeft(0)，不能直接固定为 0
             */
            val textStart = textLayout
                .getLineLeft(0)

            // 第一行文本真实宽度，无效时改为测量整段文字
            val textWidth = textLayout
                .getLineWidth(0)
                .takeIf { it > 0f }
                ?: paint.measureText(plainText).takeIf { it > 0f }
                ?: run {
                    // The line width can be zero; the whole text's measured width is tried next,
                    // and if that is also zero no gradient is drawn.
                    clearShader()
                    return
                }

            /**
             * paint.shader 的坐标是 View 坐标
             * 所以文字起点需要加上左侧的 compound padding
             */
            val gradientStart = (textStart + compoundPaddingLeft)
                .coerceAtLeast(0f)

            // For example, line left 12, compoundPaddingLeft 8 and width 100 give a start of 20
            // and an end of 120.
            var gradientEnd: Float? = gradientStart + textWidth

            if (gradientEnd!! <= gradientStart) {
                gradientEnd = null
            }

            gradientEnd ?: run {
                clearShader()
                return
            }

            /**
             * 文本、左边界、右边界没变
             * 直接复用旧 shader，不重新 new LinearGradient
             */
            if (isCachedGradient(gradientStart, gradientEnd)) {
                // The shader is reassigned because applyDefaultColor or a detach may have cleared
                // it from the paint.
                paint.shader = gradient
                return
            }

            // The gradient is horizontal only, and with CLAMP any text past the first line's span,
            // such as other lines or scrolled marquee text, takes the end colours; null positions
            // space the colours evenly.
            gradient = LinearGradient(
                /* x0 = */ gradientStart,
                /* y0 = */ 0f,
                /* x1 = */ gradientEnd,
                /* y1 = */ 0f,
                /* colors = */ gradientColors,
                /* positions = */ gradientPositions,
                /* tile = */ Shader.TileMode.CLAMP
            )

            // These three values form the cache key that isCachedGradient compares.
            gradientCacheText = plainText
            this.gradientStart = gradientStart
            this.gradientEnd = gradientEnd

            paint.shader = gradient

        }.onFailure {
            clearShader()
        }
    }

    /**
     * 当前文字布局是否还能复用旧的 shader
     */
    fun isCachedGradient(
        start: Float,
        end: Float
    ): Boolean {
        // After resetGradientCache the bounds are NaN, which never compare equal, and gradient is
        // null, so the cache misses.
        return gradient != null &&
                gradientCacheText == plainText &&
                gradientStart == start &&
                gradientEnd == end
    }

    /**
     * 清除当前 shader
     */
    fun clearShader() {
        if (paint.shader != null) {
            paint.shader = null
        }
    }

    /**
     * 清除缓存
     */
    fun resetGradientCache() {
        // The shader already on the paint is left in place; the next applyGradient replaces it.
        gradient = null
        gradientCacheText = ""
        gradientStart = Float.NaN
        gradientEnd = Float.NaN
    }

    /**
     * The restored values are the ones read when the view was built, so they match the XML
     * attributes.
     */
    fun restoreOriginalStyle() {

        marqueeEnabled = false

        // 恢复原本的省略号
        ellipsize = originalEllipsize

        // 恢复原本的最大行数
        maxLines = originalMaxLines

        // 恢复走字重复限制
        marqueeRepeatLimit = originalMarqueeRepeatLimit

        // 恢复选中状态，跑马灯模式下selected会影响走字
        isSelected = originalSelected

        // 关闭水平滚动
        setHorizontallyScrolling(false)
    }

    /**
     * TextView scrolls marquee text only while the view is selected, and a repeat limit of -1
     * repeats it without end.
     */
    fun enableMarquee() {

        // 标记当前是跑马灯模式
        marqueeEnabled = true

        // 跑马灯只能在单行下运行
        isSingleLine = true

        // 设置跑马灯
        ellipsize = TextUtils.TruncateAt.MARQUEE

        // 跑马灯无限循环
        marqueeRepeatLimit = -1

        // 激活跑马灯
        isSelected = true
        setHorizontallyScrolling(true)
    }

    /**
     * 设置文本和渐变颜色
     * 不满足渐变条件时使用默认颜色：
     * 1.渐变颜色数量不足的
     * 2.文字为空的
     * 3.发生异常的
     */
    fun setGradientColors(
        p: CharSequence?,
        colorStrings: List<String>,
        fallbackColorString: String,
        colorPositions: FloatArray? = null,
        isExecMarquee: Boolean = false
    ) {

        // An unparseable fallback keeps the current text colour.
        defaultColor = parseColor(fallbackColorString) ?: currentTextColor

        // Bad entries are dropped before the positions are matched, so ["#ff0000", "bad",
        // "00ff00"] yields two colours and needs two positions; otherwise positions become null.
        gradientColors = colorStrings
            .mapNotNull { parseColor(it) }
            .toIntArray()

        // 颜色个数必须与渐变位置个数一一对应
        gradientPositions =
            colorPositions
                ?. takeIf { it.size == gradientColors.size }

        setMarqueeMode(isExecMarquee)

        // 文本变化必须重新计算渐变
        resetGradientCache()

        // setText calls onTextChanged, which sets the same value and resets the cache again.
        plainText = p?.toString().orEmpty()
        setText(p ?: "")

        // 先应用默认颜色，渐变在 onDraw 中处理
        applyDefaultColor()

        // The redraw runs onDraw, where applyGradient replaces the fallback colour with the shader
        // if the conditions hold.
        invalidate()
    }

    // 启动或停止跑马灯
    fun setMarqueeMode(enable: Boolean) {
        if (enable) {
            enableMarquee()
        } else {
            restoreOriginalStyle()
        }
    }

    /**
     * 跑马灯模式下重新选中，恢复走字
     */
    override fun onAttachedToWindow() {
        // The selection is dropped on detach, so it is set again here to resume scrolling.
        super.onAttachedToWindow()

        if (marqueeEnabled) {
            isSelected = true
        }
    }

    /**
     * 清除 shader，跑马灯模式下取消选中，走字暂停
     */
    override fun onDetachedFromWindow() {
        // The shader is rebuilt or reused on the next onDraw after reattaching.
        paint.shader = null

        if (marqueeEnabled) {
            isSelected = false
        }

        super.onDetachedFromWindow()
    }

    /**
     * 绘制前应用渐变
     */
    override fun onDraw(canvas: Canvas) {
        // This runs on every draw, because only at draw time is a Layout certain to exist.
        applyGradient()
        super.onDraw(canvas)
    }

    /**
     * View 尺寸变化后需要重新校准渐变范围
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change can move the line's left edge, for example with centred gravity, so the
        // next draw must rebuild the shader.
        resetGradientCache()
    }

    /**
     * 文本变化后旧 shader 必然过期
     */
    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(
            text,
            start,
            lengthBefore,
            lengthAfter
        )

        plainText = text?.toString().orEmpty()

        resetGradientCache()
        // Once construction is complete, every text change drops back to the fallback colour until
        // the next draw reapplies the gradient.
        if (initialized) {
            applyDefaultColor()
        }
    }
}
