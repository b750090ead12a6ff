/*
 * Holds one rob-song phase page at a time and swaps it when the phase number changes. On a change,
 * switchPhase starts a delayed transition, clears and removes the old page, builds the page for a
 * number from 0 to 6, and then binds the data. The scroll, score, SEI and hit-call methods forward
 * to the current page only when it has the needed type. Detaching from the window also clears the
 * current page.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import chorus.ChorusPageView
import chorus.ChorusSeiListener
import cn.dorlalin.rtc.zego.bean.HostSEIInfo

/**
 * @Desc:抢歌布局转换View
 */
class RobSongView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var phaseView: ChorusPageView? = null
    /**
     * -1 matches no phase number, so the first switchPhase call counts as a change.
     */
    private var phase = -1

    /**
     * 切换房间状态
     */
    fun switchPhase(phase: Int, data: Any?, isOnMic: Boolean) {
        if (this.phase != phase) {
            //切换动画
            TransitionManager.beginDelayedTransition(this)
            //释放当前界面资源
            phaseView?.clear()
            phaseView = null
            //移除View
            removeAllViews()
        }
        // With the same phase and an existing page, this is skipped and the page is only rebound
        // with the new data.
        if (phaseView == null) {
            phaseView = when (phase) {
                0 -> RobSongDefaultView(context)
                1 -> RobSongPhaseView(context)
                2 -> RobSongNextPhaseView(context)
                3 -> RobSongSingPhaseView(context)
                4 -> RobSongSingResultPhaseView(context)
                5 -> RobSongUnmannedPhaseView(context)
                6 -> RobSongUpdateStyleView(context)
                else -> null
            }
            if (phaseView is View) addView(phaseView as View, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // An unknown number such as 9 is still stored but leaves no page. Each later call with 9
        // tries to build a page again and gets null.
        this.phase = phase
        phaseView?.bindData(data, isOnMic)
    }

    /**
     * 通道滑动距离与按钮的透明度联动
     */
    fun dispatchScroll(dy: Float, dx: Float) {
        if (phaseView is RobSongSingPhaseView) (phaseView as RobSongSingPhaseView).setButtonAlpha(dy, dx)
    }

    fun setSingLevel(longestSingScore: Int, isSing: Boolean) {
        if (phaseView is RobSongSingPhaseView) (phaseView as RobSongSingPhaseView).updateStatusText(longestSingScore, isSing)
    }

    /**
     * 执行发送SEI信息状态控制
     */
    fun onHostSei(hostSEI: HostSEIInfo) {
        if (phaseView is ChorusSeiListener) (phaseView as ChorusSeiListener).handleHostSei(hostSEI)
    }

    /**
     * 停止执行发送SEI
     */
    fun stopCurrentPhase() {
        if (phaseView is ChorusSeiListener) (phaseView as ChorusSeiListener).stopSendSei()
    }

    fun showSingPhase() {
        if (phaseView is RobSongSingPhaseView) (phaseView as RobSongSingPhaseView).showHitCall()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        phaseView?.clear()
    }
}
