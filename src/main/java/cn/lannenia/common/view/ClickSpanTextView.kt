/*
 * A TextView whose LinkMovementMethod lets clickable spans receive taps. Each DelayedLinkSpan in
 * SpannableString text is wired to a shared main-thread handler and to the view's ClickGuard. The
 * view's own click listener is skipped while that guard reports blocked.
 */
package cn.lannenia.common.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import span.ClickGuard
import span.DelayedLinkSpan

/**
 * 可以支持使用ClickSpan的TextView
 */
class ClickSpanTextView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defAttrs:Int=0):AppCompatTextView(context,attrs,defAttrs){
    init {
        movementMethod = LinkMovementMethod.getInstance()
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val clickGuard = ClickGuard(false)
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This drops every pending message on the shared handler, including work the spans posted
        // to it.
        mainHandler.removeCallbacksAndMessages(null)
    }
    override fun setOnClickListener(clickListener: OnClickListener?) {
        // The caller's listener is wrapped so the guard check runs on every click. A null listener
        // still installs the wrapper.
        super.setOnClickListener { view ->
            if (clickGuard.blocked) return@setOnClickListener
            clickListener?.onClick(view)
        }
    }
    override fun setText(text: CharSequence?, type: BufferType?) {
        // Only SpannableString text is scanned. Spans in other Spanned types are not given the
        // handler or the guard.
        if (text is SpannableString) {
            val spans = text.getSpans(0, text.length, DelayedLinkSpan::class.java)
            if (spans.isNotEmpty()) {
                spans.forEach { span ->
                    span.handler = mainHandler
                    span.state = clickGuard
                }
            }
        }
        super.setText(text, type)
    }
}
