package app.log

import cn.lannenia.common.log.FloatingLogView

/**
 * 悬浮日志窗：持有悬浮的日志视图，把日志交给它，并显示或关闭它。
 */
object FloatingLogManager {

    private var logView: FloatingLogView? = null

    /** The view also receives the log lines from now on. */
    @JvmStatic
    fun setLogView(view: FloatingLogView) {
        logView = view
        LoggerUtil.setFloatingView(view)
    }

    @JvmStatic
    fun show() {
        logView?.show2()
    }

    @JvmStatic
    fun dismiss() {
        logView?.hide()
    }
}
