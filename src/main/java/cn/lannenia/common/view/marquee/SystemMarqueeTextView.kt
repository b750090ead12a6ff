/*
 * TextView whose marquee is driven by an explicit running flag rather than by focus alone. While
 * running, the view reports itself focused, passes a gained focus to window and view focus
 * changes, and stays selected. setRunning switches the flag and selection, and restarts the
 * marquee on the next message. Detaching stops it.
 */
package cn.lannenia.common.view.marquee

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 重写系统跑马灯效果逻辑
 */
class SystemMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Starts false; set by setRunning and cleared on detach.
     */
    private var running: Boolean = false

    /**
     * While running, a lost window focus is passed up as gained, so the parent keeps treating the
     * view as focused.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (running){
            super.onWindowFocusChanged(true)
        }else{
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    fun setRunning(running: Boolean) {
        // Calls that repeat the current state do nothing, so a running marquee is not restarted.
        if (this.running != running) {
            this.running = running
            isSelected = running
            if (running) {
                // The restart is posted to run after the current message, and it checks the flag
                // again in case setRunning(false) came first.
                post { if (this.running) restartMarquee(this) }
            }
        }
    }

    fun isRunning(): Boolean {
        return running
    }

    override fun isFocused(): Boolean {
        // Treated as focused while the marquee is running
        return running || super.isFocused()
    }

    /**
     * Clears the state so a view attached again starts out stopped, until setRunning(true) is
     * called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        isSelected = false
    }

    /**
     * Same rule as window focus: while running, every focus change is passed up as gained.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) = if (running) {
            super.onFocusChanged(true, direction, previouslyFocusedRect)
        } else{
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }


    companion object {

        /**
         * Switching selection off and then on again makes the TextView stop and start its marquee.
         */
        fun restartMarquee(view: SystemMarqueeTextView) {
            view.isSelected = false
            view.isSelected = true
        }
    }
}
