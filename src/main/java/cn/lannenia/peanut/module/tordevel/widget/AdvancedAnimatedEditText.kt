/*
 * Keeps one multi-line EditText inside a FrameLayout and steps its text size down through a fixed
 * list until the wrapped text fits the visible height. It then centres the EditText vertically by
 * setting its top margin and height. Text edits, attaching, size changes and global layouts all
 * post one merged fit pass on the UI thread. That pass measures the text with StaticLayouts built
 * from a copy of the EditText's paint, applies the chosen size and bounds, and scrolls to the
 * cursor when even the smallest size overflows. The wouldExceedMaxLines check lets an InputFilter
 * preview a replacement and measure it at the smallest size.
 */
package cn.lannenia.peanut.module.tordevel.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import app.util.DensityUtils
import kotlin.math.abs
import kotlin.math.ceil

class AdvancedAnimatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val editText = AppCompatEditText(context)
    /**
     * Sizes are in sp, from largest to smallest: adjustTextSize takes the first one that fits, and
     * the line checks use last() as the minimum, so both rely on this order.
     */
    private val textSizes = floatArrayOf(28f, 24f, 20f, 15f)

    /**
     * Declared before init because init reads it, and Kotlin initialises properties and init
     * blocks in source order.
     */
    private var textSize = textSizes.first()       // 当前正常字号


    init {
        // 启用裁剪，防止子View溢出
        clipChildren = true

        // EditText 只负责：第一行起始位置 + 正常字号
        editText.apply {
            // The outer qualifier is needed because inside apply a bare textSize would resolve to
            // the EditText's own pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, this@AdvancedAnimatedEditText.textSize)
            gravity = Gravity.START or Gravity.TOP
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            setHintTextColor(ContextCompat.getColor(context, R.color.color_AAAAAA))
            setHint(R.string.hint_write_text)
            setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

            // 关键：消除系统内边距，实现最顶端起始
            includeFontPadding = false      // 去掉行间距额外留白
            setPadding(0, 0, 0, 0)          // 清空系统内边距
            // The multi-line flag lets the text wrap and accept newlines, which the line counts
            // and height measurements depend on.
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE

            overScrollMode = OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        }

        // WRAP_CONTENT is only the starting height; setEditTextBounds later replaces the height
        // and the top margin.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // 文字变化时触发逻辑
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Posting instead of running directly means several edits within one frame produce
                // a single fit pass.
                scheduleFit()
            }
        })
    }
    // 布局相关
    private val location = IntArray(2)
    private val displayFrame = Rect()

    // 测量相关
    private val measurePaint = TextPaint()
    private val textBuffer = StringBuilder()

    // 缓存上一次的位置和高度，避免频繁更新
    private var editTextTop = -1
    /**
     * A value of -1 means no bounds have been applied yet, so the first setEditTextBounds call is
     * never skipped.
     */
    private var editTextHeight = -1

    // 布局变化监听
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { scheduleFit() }

    // 滚动到光标 Runnable
    private val scrollRunnable = Runnable {
        scrollToCursor()
    }

    // 字号调整 Runnable（UI 线程）
    private val fitRunnable = Runnable {
        adjustTextSize()
    }

    // 设置字号（只有真正变化时才刷新，避免无意义重排）
    fun setTextSize(h: Float) {
        // Skipping an unchanged size avoids a relayout of the EditText, which would fire another
        // global layout and another fit pass.
        if (abs(h - textSize) < 0.01f) return
        textSize = h
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    // 可用高度（排除输入法遮挡和 padding）
    fun getVisibleHeight(): Int {
        // Starts from the container height minus its own vertical padding, clamped at zero.
        val padding = paddingTop + paddingBottom
        var visibleHeight = height - padding
        if (visibleHeight < 0) visibleHeight = 0

        if (visibleHeight > 0 && isAttachedToWindow) {
            getWindowVisibleDisplayFrame(displayFrame)
            getLocationOnScreen(location)
            // Takes the part of the view that lies below the window's visible frame. For example,
            // a top at screen y 1000 with height 800 ends at 1800; a frame bottom of 1500 hides
            // 300 px. A negative result clamps to 0.
            val keyboardHeight = (location[1] + height - displayFrame.bottom)
                .let { if (it < 0) 0 else it }
            visibleHeight -= keyboardHeight
            if (visibleHeight < 0) visibleHeight = 0
        }
        return visibleHeight
    }

    // 可用宽度（排除 padding）
    private fun getAvailableWidth(): Int {
        val containerPadding = paddingLeft + paddingRight
        val editPadding = editText.paddingLeft + editText.paddingRight
        var availableWidth = width - containerPadding - editPadding
        if (availableWidth < 0) availableWidth = 0
        return availableWidth
    }

    // 数据类：保存文本测量结果（高度、行数）
    private data class TextMetrics(val height: Int, val lineCount: Int)

    // 预览替换后的完整文本（用于 filter 预判）
    private fun buildReplacedText(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): String {
        /**
         * The capacity is the final length: dest minus the removed range plus the inserted range.
         * Replacing [1,3) of "hello" with "XYZ" gives 5-2+3=6, which is "hXYZlo".
         */
        val sb = StringBuilder(dest.length - (dend - dstart) + (end - start))
        sb.append(dest, 0, dstart)
        if (source != null) sb.append(source, start, end)
        sb.append(dest, dend, dest.length)
        return sb.toString()
    }


    // 构建 StaticLayout（统一风格）
    private fun buildLayout(text: CharSequence, paint: TextPaint, width: Int): StaticLayout {
        // Uses the EditText's break strategy and hyphenation so that measured line breaks follow
        // the same rules.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(true)
            .setBreakStrategy(editText.breakStrategy)
            .setHyphenationFrequency(editText.hyphenationFrequency)
            .build()
    }

    // 自动滚动到光标所在行
    private fun scrollToCursor() {
        val layout = editText.layout ?: return
        var sel = editText.selectionEnd
        // selectionEnd is -1 when there is no selection, so it is clamped into [0, length] before
        // getLineForOffset.
        if (sel < 0) sel = 0
        val len = editText.text?.length ?: 0
        if (sel > len) sel = len

        val line = layout.getLineForOffset(sel)
        val top = layout.getLineTop(line)
        val bottom = layout.getLineBottom(line)

        val currentScroll = editText.scrollY
        val visibleTop = currentScroll
        val visibleBottom = currentScroll + editText.height
        val scrollThreshold = DensityUtils.dp2px(context, 8f)    // 到顶部的最小安全距离
        val bufferSize = DensityUtils.dp2px(context, 12f)         // 底部缓冲，防止刚好贴底

        var targetScroll = currentScroll
        // The bottom check comes first, so a line taller than the view is aligned by its bottom.
        // Example: height 400, scroll 0, buffer 36 px; a line ending at 420 exceeds 364, giving a
        // target of 420-400+36=56.
        if (bottom > visibleBottom - bufferSize) {
            targetScroll = bottom - editText.height + bufferSize
        } else if (top < visibleTop + scrollThreshold) {
            targetScroll = top - scrollThreshold
            if (targetScroll < 0) targetScroll = 0
        }

        if (targetScroll != currentScroll) {
            editText.scrollTo(0, if (targetScroll < 0) 0 else targetScroll)
        }
    }

    // 粗略判断是否超行（使用最小字号测量，宽度未知时按换行符计数）
    fun exceedsMaxLines(text: CharSequence, maxLines: Int): Boolean {
        val metrics = measure(text, textSizes.last())
        // The elvis operator binds after +, so with no width this counts newlines plus one, and
        // "a\nb" counts as 2 lines whatever its wrapping.
        val lines = metrics?.lineCount ?: text.count { it == '\n' } + 1
        return lines > maxLines
    }

    // 按指定字号测量文本的高度与行数（宽度未知时返回 null）
    private fun measure(text: CharSequence, textSize: Float): TextMetrics? {
        val availableWidth = getAvailableWidth()
        if (availableWidth <= 0) return null
        val paint = preparePaint(textSize)
        val layout = buildLayout(text, paint, availableWidth)
        return TextMetrics(layout.height, layout.lineCount)
    }

    // 设置测量画笔（使用 EditText 的 typeface + 指定字号）
    private fun preparePaint(textSize: Float): TextPaint {
        // The same measurePaint is reused for every call, so a returned paint is valid only until
        // the next preparePaint call.
        measurePaint.set(editText.paint)
        measurePaint.textSize = spToPx(textSize)
        measurePaint.typeface = editText.typeface
        return measurePaint
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This registration is paired with the removal in onDetachedFromWindow. The fit scheduled
        // here runs after attach, because adjustTextSize does nothing while detached.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        scheduleFit()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(fitRunnable)
        // scrollRunnable is posted on the EditText, so it has to be removed from the EditText's
        // queue rather than this view's.
        editText.removeCallbacks(scrollRunnable)
        // A dead ViewTreeObserver throws when a listener is removed, hence the isAlive check.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scheduleFit()
    }

    // 调度一次 fit（UI 线程）
    private fun scheduleFit() {
        // Removing before posting collapses repeated requests into one pending pass.
        removeCallbacks(fitRunnable)
        post(fitRunnable)
    }


    // 单行字体高度（向上取整）
    private fun getFontHeight(textSize: Float): Int {
        val fontMetrics = preparePaint(textSize).fontMetrics
        // bottom minus top covers the full glyph extent, and ceil avoids clipping. For example,
        // top -30.2 and bottom 8.1 give 38.3, which becomes 39.
        val height = (fontMetrics.bottom - fontMetrics.top).let { ceil(it) }
        return height.toInt()
    }

    private fun spToPx(sp: Float): Float {
        // Converts through the display metrics, so the user's font scale affects every
        // measurement.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    // 设置 EditText 的位置和高度（只改变 top/height ， width 固定为 MATCH_PARENT）
    private fun setEditTextBounds(top: Int, height: Int) {
        // The early return ends the loop of layout, global layout and fit once the bounds stop
        // changing.
        if (editTextTop == top && editTextHeight == height) return

        editTextTop = top
        editTextHeight = height

        (editText.layoutParams as LayoutParams).run {
            this.topMargin = top
            this.height = height
            // 明确放在内容顶部（防止子布局使用 gravity 影响）
            this.gravity = Gravity.TOP
        }
        // Reassigning the mutated params is what requests a new layout.
        editText.layoutParams = editText.layoutParams // 触发重新布局
    }

    // 核心：自适应字号与居中（含滚动处理）
    private fun adjustTextSize() {
        // A pass already posted can still run after detach, so this guard is needed.
        if (!isAttachedToWindow) return

        val availableWidth = getAvailableWidth()
        val availableHeight = getVisibleHeight()
        if (availableWidth <= 0 || availableHeight <= 0) return

        val text = editText.text?.toString().orEmpty()
        var bestSize: Float
        var bestHeight: Int

        if (text.isEmpty()) {
            // 空文本：使用正常字号，居中显示 + 光标
            bestSize = textSizes.first()
            // Empty text uses a single line at the largest size, so the hint and cursor sit
            // centred.
            bestHeight = getFontHeight(bestSize) // 单行高度
        } else {
            // 有内容：优先尝试最大字号，然后递减直到塞进去
            val minFontSize = textSizes.last()
            var minHeight = measure(text, minFontSize)?.height ?: getFontHeight(minFontSize)

            bestSize = minFontSize
            bestHeight = minHeight
            var found = false

            // Sizes descend, so the first that fits is the largest possible. Example: available
            // 500 px, text 620 px tall at 28 sp and 480 px at 24 sp gives 24 sp.
            for (size in textSizes) {
                val metrics = measure(text, size)
                val h = metrics?.height ?: continue
                if (h <= availableHeight) {
                    bestSize = size
                    bestHeight = h
                    found = true
                    break
                }
            }

            // When nothing fits, the full height at the smallest size is kept; because it exceeds
            // the available height, scrolling is switched on below.
            if (!found) {
                bestHeight = minHeight
                bestSize = minFontSize
            }
        }

        // 应用字号（只在变化时调用 setTextSize 从而触发重测）
        setTextSize(bestSize)

        // 限定最大高度为可见高度
        val editHeight = if (bestHeight > availableHeight) availableHeight else bestHeight

        // 计算居中 top（垂直居中），并保证 >= 0
        var top = ((availableHeight - editHeight) / 2f).toInt()
        if (top < 0) top = 0

        // 判断是否需要滚动（文本高度大于可见高度）
        val needScroll = bestHeight > availableHeight

        // 更新 EditText 布局参数（top + height）
        setEditTextBounds(top, editHeight)

        // 开启/关闭滚动条（视觉反馈）
        editText.isVerticalScrollBarEnabled = needScroll

        // 如果需要滚动，再触发一次滚动到光标（异步执行）
        if (needScroll) {
            editText.removeCallbacks(scrollRunnable)
            // Posted on the EditText so the scroll runs after the EditText has laid out with its
            // new size and height.
            editText.post(scrollRunnable)
        } else {
            // 如果不需要滚动，确保滚动位置回到 0（避免残留）
            if (editText.scrollY != 0) editText.scrollTo(0, 0)
        }
    }

    // 提供给外部（InputFilter）使用的判定方法：
    // 以最小字号测量替换后的文本，返回是否超过最大行数
    fun wouldExceedMaxLines(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
        maxLines: Int
    ): Boolean {
        // An empty inserted range, such as a pure deletion, is never reported as exceeding the
        // limit.
        if (end <= start) return false

        val availableWidth = getAvailableWidth()
        // Without a width, the check falls back to counting newlines.
        if (availableWidth <= 0) {
            // 宽度未知，快速估算
            val previewString = buildReplacedText(source, start, end, dest, dstart, dend)
            return exceedsMaxLines(previewString, maxLines)
        }

        // 构建预览文本（不使用 SpannableStringBuilder 保留复杂样式，只用纯文本）
        textBuffer.setLength(0)
        // Reuses textBuffer instead of allocating on every keystroke. It is emptied afterwards so
        // it does not keep the text.
        textBuffer.append(dest, 0, dstart)
        if (source != null) textBuffer.append(source, start, end)
        textBuffer.append(dest, dend, dest.length)

        val metrics = measure(textBuffer, textSizes.last())
        val lineCount = metrics?.lineCount ?: 1

        // 清理缓冲区（复用优化）
        textBuffer.setLength(0)
        return lineCount > maxLines
    }
}
