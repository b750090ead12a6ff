/*
 * Shows text cut to a set number of lines, ending in a coloured, clickable expand label. Tapping
 * that label switches to the whole text followed by a collapse label. The complete string is kept
 * in fullText, captured by setText only while it is empty or set by setExpandText, so the spanned
 * versions written back through text never replace it. After each layout, while not expanded, a
 * one-shot pre-draw listener calls showCollapsedText, which needs the measured layout to find
 * where the last allowed line ends. Touches that do not land on a ClickableSpan are refused at
 * ACTION_DOWN so they reach the parent.
 */
package cn.lannenia.peanut.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import callbacks.VisibilityCallback
import com.lannenia.work.R

class CustomExpandableTextView : AppCompatTextView {

    /**
     * Receives onHide when the text expands and onShow when it collapses.
     */
    var mListener: VisibilityCallback? = null
    /**
     * Number of lines kept when collapsed, read from maxShowLines or set by setMaxLine; defaults
     * to 2.
     */
    private var maxLines = 2
    private var fullText: CharSequence = ""
    private val expandLabel = "展开"
    private val collapseLabel = "收起"
    /**
     * While false, each layout shortens the text again; set true only by tapping the expand label.
     */
    private var expanded = false
    private var expandTextColor = Color.parseColor("#737CF8")


    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // LinkMovementMethod is what delivers taps to ClickableSpan.onClick; the transparent
        // highlight hides the tint on the tapped label.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0x00000000
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CustomExpandableTextView)
            expandTextColor = typedArray.getColor(
                R.styleable.CustomExpandableTextView_expandTextColor,
                Color.parseColor("#737CF8")
            )
            maxLines =
                typedArray.getInteger(R.styleable.CustomExpandableTextView_maxShowLines, 2)
            // Recycled once both attributes have been read.
            typedArray.recycle()
        }
    }


    fun showExpandedText() {
        // Tapping the collapse label clears expanded before showCollapsedText, so later layouts
        // keep the text collapsed.
        val expandSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                expanded = false
                mListener?.onShow()
                showCollapsedText()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = expandTextColor
                ds.isUnderlineText = false
            }
        }

        val builder = SpannableStringBuilder()
        // Built from fullText rather than the current text, so the shortened form does not carry
        // into the expanded one.
        builder.append(fullText)
        builder.append(collapseLabel)
        // Both spans cover only the trailing label, found by counting back collapseLabel.length
        // characters from the end.
        builder.setSpan(
            ForegroundColorSpan(expandTextColor),
            builder.length - collapseLabel.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            expandSpan,
            builder.length - collapseLabel.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text = builder
    }

    fun showCollapsedText() {

        if (TextUtils.isEmpty(fullText)) {
            return
        }

        val viewWidth = width
        val textPaint = paint
        // Relies on a measured layout, which is why onLayout defers the call to pre-draw; text
        // within maxLines is left unchanged.
        val layout = layout
        val lineCount = layout.lineCount
        if (lineCount > maxLines) {
            val lastLine = maxLines - 1
            val lineStart = layout.getLineStart(lastLine)
            val lineEnd = layout.getLineVisibleEnd(lastLine)
            // The last shown line is shortened by the label's width so the label fits on that
            // line, e.g. 300 px of text width inside the padding with a 40 px label leaves 260 px.
            val ellipsizedText = TextUtils.ellipsize(
                text.subSequence(lineStart, lineEnd),
                textPaint,
                viewWidth - totalPaddingLeft - totalPaddingRight - textPaint.measureText(expandLabel),
                TextUtils.TruncateAt.END
            )
            val expandSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Sets expanded before showExpandedText, so the layout pass that follows does
                    // not collapse the text again.
                    expanded = true
                    showExpandedText()
                    mListener?.onHide()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = expandTextColor
                    ds.isUnderlineText = false
                }
            }
            val builder = SpannableStringBuilder()
            // Lines before the last kept one are copied unchanged; only that line is ellipsized
            // and followed by the label.
            builder.append(text.subSequence(0, lineStart))
            builder.append(ellipsizedText)
            builder.append(expandLabel)
            builder.setSpan(
                ForegroundColorSpan(expandTextColor),
                builder.length - expandLabel.length,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                expandSpan,
                builder.length - expandLabel.length,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = builder
        }
    }

    fun getClickableSpanAt(event: MotionEvent): ClickableSpan? {
        val spanned = text as? Spanned ?: return null
        val layout = layout ?: return null
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        val x = event.x - totalPaddingLeft + scrollX
        val y = event.y - totalPaddingTop + scrollY
        if (x < 0 || y < 0 || y >= layout.height) return null
        val line = layout.getLineForVertical(y.toInt())
        // Rejects taps in the blank space beside a line, where getOffsetForHorizontal would still
        // return the nearest character and could hit the label.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x)
        // A zero-length range returns the spans covering that offset, and the first one found is
        // used.
        val spans = spanned.getSpans(offset, offset, ClickableSpan::class.java)
        return spans.firstOrNull()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (TextUtils.isEmpty(fullText)) {
            return
        }
        if (!expanded) {
            // Added on each layout while collapsed; the listener removes itself before running so
            // it fires once, and returning true lets that frame draw.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    showCollapsedText()
                    return true
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN away from a span keeps the rest of the gesture from this
        // view, so the parent handles the tap.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && getClickableSpanAt(event) == null) {
            return false
        }
        // Touches on a span go through TextView, where LinkMovementMethod fires the click.
        return super.onTouchEvent(event)
    }

    fun setExpandText(text: CharSequence) {
        // Assigned before setText so the override keeps it, and expanded is reset so the next
        // layout collapses the new text.
        fullText = text
        expanded = false
        setText(text)
    }

    fun setMaxLine(maxLine: Int) {
        // Affects only the next collapse; no relayout is requested here.
        maxLines = maxLine
    }

    fun setOnExpandListener(mListener: VisibilityCallback?) {
        this.mListener = mListener
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // fullText is taken only while empty, so later calls, including the spanned ones from
        // showCollapsedText and showExpandedText, leave it unchanged; setExpandText is how it is
        // replaced.
        if (TextUtils.isEmpty(fullText)) {
            fullText = text
        }
        super.setText(text, type)
    }
}
