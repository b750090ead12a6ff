/*
 * Shows a tip text attached to an anchor view, placed above the anchor and moved left of its left
 * edge, then closes itself after a delay. When b supplies an anchor, R() takes the anchor's
 * on-screen rectangle and posts updatePosition to the content view, so the content's measured size
 * is read after layout. E() sets the text and starts a main-thread timer whose runnable calls o(),
 * and onDestroy removes that runnable.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import cn.lannenia.common.view.xpopup.core.AttachPopupView
import cn.lannenia.common.view.xpopup.util.g_2
import cn.lannenia.peanut.R

/**
 * 擂台赛提示浮窗
 * - 展示指定内容，4秒后自动消失。
 * - 显示在锚点元素上方，并相对其左边缘左移。
 */
class ArenaContestTipPopup(context: Context, private val tipContent: String) :
    AttachPopupView(context) {

    companion object {
        const val OFFSET_DP = 25
        const val HIDE_DELAY_MILLIS = 4000L

        private fun updatePosition(
            popupView: ArenaContestTipPopup,
            anchorRect: Rect,
            offsetUp: Int
        ) {
            // If b is null, nothing is moved and S() is not called.
            val popup = popupView.b ?: return
            val contentWidth = popupView.getPopupContentView().measuredWidth
            val contentHeight = popupView.getPopupContentView().measuredHeight

            // 水平方向：相对锚点左边缘左移偏移量
            val targetX = anchorRect.left - offsetUp + popup.scrollOffset

            // 垂直方向：显示在锚点上方
            val targetY = anchorRect.top - contentHeight + popup.scrollRange

            // Example: anchor left 300 and top 800, offsetUp 50, content height 120, both scroll
            // values 0 gives a translation of (250, 680), so the content's bottom edge sits on the
            // anchor's top.
            popupView.getPopupContentView().apply {
                translationX = targetX.toFloat()
                translationY = targetY.toFloat()
            }
            popupView.S()
        }

        private fun dismissOnTimeout(popupView: ArenaContestTipPopup) {
            popupView.o()
        }

        private fun dismissPopup(popupView: ArenaContestTipPopup) {
            popupView.o()
        }
    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance lets cancelHide remove exactly what scheduleHide posted.
     */
    private val hideRunnable = Runnable { dismissOnTimeout(this) }

    override fun getImplLayoutId(): Int = R.layout.popup_arena_contest_tip

    override fun E() {
        findViewById<AppCompatTextView>(R.id.tipTv)?.text = tipContent
        // 延迟4秒后自动消失
        scheduleHide()
    }

    override fun R() {
        // Without b or its anchor view, positioning is left to the parent implementation.
        val anchorView = b?.anchorView ?: run {
            super.R()
            return
        }

        // 获取锚点元素在屏幕中的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Screen coordinates from getLocationOnScreen, widened by the anchor's measured size.
        val anchorRect = Rect(
            location[0], // left
            location[1], // top
            location[0] + anchorView.measuredWidth, // right
            location[1] + anchorView.measuredHeight // bottom
        )

        // 计算偏移量
        val offsetUp = g_2.p(getContext(), OFFSET_DP.toFloat())

        // 投递到内容视图的消息队列中更新位置
        getPopupContentView().post { updatePosition(this, anchorRect, offsetUp) }
    }

    fun scheduleHide() {
        // Each call posts another copy, and cancelHide removes every pending one.
        handler.postDelayed(hideRunnable, HIDE_DELAY_MILLIS)
    }

    fun cancelHide() {
        handler.removeCallbacks(hideRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout from firing after destruction.
        cancelHide()
    }
}
