/*
 * Adds and removes a floating test-mode ball on an Activity's decor view. showBall wraps the ball
 * in a full-screen, non-clickable FrameLayout tagged BALL_TAG + "_FRAME" and adds it on top. The
 * ball's callbacks flip PopupManager.testMode, show queued popups, or call dismissBall. The ball's
 * tag stops a second ball from being added, and dismissBall finds views by these same tags.
 */
package app.testmode

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.lannenia.peanut.popup.PopupManager
import cn.lannenia.peanut.util.testmode.TestModeBallView

/**
 * 测试模式小球助手
 */
object TestModeBallHelper {

    /**
     * The ball carries this tag, and the wrapping frame carries it with "_FRAME" appended. Both
     * tags are looked up later.
     */
    const val BALL_TAG = "TestModeBallHelper_Ball"

    /**
     * 显示测试模式小球
     */
    @JvmStatic
    fun showBall(activity: Activity) {
        // Does nothing when there is no window or the decor view is not a ViewGroup.
        val decorView = activity.window?.decorView as? ViewGroup ?: return

        // 检查是否已存在小球
        if (decorView.findViewWithTag<View>(BALL_TAG) != null) return

        val ballView = TestModeBallView(activity)
        ballView.tag = BALL_TAG

        // 设置布局参数：宽 200dp，上、右边距 16dp
        val density = ballView.resources.displayMetrics.density
        // For example, density 3.0 gives a width of 600 px and margins of 48 px.
        val ballWidth = (200 * density).toInt() // TestModeBallView 的宽度

        val layoutParams = FrameLayout.LayoutParams(
            ballWidth,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.RIGHT
            topMargin = (16 * density).toInt() // 距离顶部16dp
            rightMargin = (16 * density).toInt() // 距离右边缘16dp
        }

        ballView.layoutParams = layoutParams

        // 同步当前测试模式状态
        ballView.testMode = PopupManager.testMode

        // 设置点击回调
        ballView.onBallClick = {
            toggleTestMode(ballView)
        }

        ballView.onCloseClick = {
            dismissBall(activity)
        }

        ballView.onShowAllClick = {
            openAllPopups()
        }

        // 全屏透明 FrameLayout 作为容器，不可点击以便点击穿透
        val overlayLayout = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 重要：设为不可点，允许穿透到底层
            isClickable = false
            isFocusable = false
        }
        overlayLayout.addView(ballView)

        // 添加标记以便后续清理
        overlayLayout.tag = "${BALL_TAG}_FRAME"

        // 添加到 DecorView 最上层
        decorView.addView(overlayLayout)
    }

    /**
     * 切换测试模式
     */
    private fun toggleTestMode(ballView: TestModeBallView) {
        // Flips the global flag first, then mirrors it on the view so the ball shows the new
        // state.
        PopupManager.testMode = !PopupManager.testMode
        ballView.testMode = PopupManager.testMode
    }

    /**
     * 显示所有弹窗
     */
    private fun openAllPopups() {
        PopupManager.showQueuedPopups()
    }

    /**
     * 移除小球
     */
    @JvmStatic
    fun dismissBall(activity: Activity) {
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        val frame = decorView.findViewWithTag<FrameLayout>("${BALL_TAG}_FRAME")
        if (frame != null) {
            // Removing the frame also removes the ball inside it.
            decorView.removeView(frame)
            return
        }
        // Fallback for a ball attached directly to the decor view without a frame.
        val ballView = decorView.findViewWithTag<TestModeBallView>(BALL_TAG)
        if (ballView != null) {
            decorView.removeView(ballView)
        }
    }
}
