/*
 * Shows one KTV page at a time, chosen by an integer view type, and forwards room events to
 * whichever page is showing. switchView tears down the old page only when the type changes, builds
 * a page if none exists, and then rebinds data on every call, so a repeated call with the same
 * type only rebinds. The other methods cast currentView to a specific page class or to
 * ChorusSeiListener and do nothing when it does not match.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.transition.TransitionManager

import chorus.ChorusPageView
import chorus.ChorusSeiListener

import cn.dorlalin.rtc.zego.bean.HostSEIInfo

class KTVView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentView: ChorusPageView? = null
    /**
     * -1 matches no page type, so the first switchView call always takes the teardown path.
     */
    private var viewType = -1

    fun stopPlayback() {
        (currentView as? ChorusSeiListener)?.onStop()
    }

    fun startSinging() {
        (currentView as? KTVPreparingSingingView)?.stopAvatarAnimation()
    }

    fun switchView(viewType: Int, ext: Any?, isOwner: Boolean) {
        val lastViewType = this.viewType
        if (lastViewType != viewType) {
            // Called before the page is removed so that the removal and the new page's addition
            // animate together.
            TransitionManager.beginDelayedTransition(this)
            currentView?.clear()
            currentView = null
            removeAllViews()
        }

        // Only build a new page when none is shown for the current type
        if (currentView == null) {
            // Types 5 and 6 both build KTVSingResultView, but going from 5 to 6 still rebuilds it
            // because the stored type differs. An unknown type leaves currentView null and the
            // container empty, and the bind below is skipped.
            val view: FrameLayout? = when (viewType) {
                1 -> KTVWaittingView(context).also { currentView = it }
                2 ->
                    KTVPreparingSingingView(context).also { currentView = it }
                3 -> KTVRandomSongView(context).also { currentView = it }
                4 -> KTVRandomSongNoSingerView(context)
                    .also { currentView = it }
                5, 6 ->
                    KTVSingResultView(context).also { currentView = it }
                7 -> KTVLoadingView(context).also { currentView = it }
                8 -> KTVStartRandomView(context).also { currentView = it }
                else -> null
            }
            view?.also { addView(it, LayoutParams(-1, -1)) }
        }
        // Stored even for unknown types, so repeating that type does not trigger another teardown.
        this.viewType = viewType
        currentView?.bindData(ext, isOwner)
    }

    fun onSkip(skipType: String, isOwner: Boolean) {
        (currentView as? KTVPreparingSingingView)?.setSkipState(skipType, isOwner)
    }

    fun onSingingEnd() {
        (currentView as? KTVPreparingSingingView)?.showComboRank()
    }

    fun setMicLevels(cur: Float, next: Float) {
        if (currentView is KTVPreparingSingingView) {
            (currentView as KTVPreparingSingingView).updateButtonAlpha(cur, next)
        }
    }

    fun setPraiseLamp(num: Int) {
        (currentView as? KTVPreparingSingingView)?.setPraiseLampView(num)
    }

    fun onHostSei(hostSEI: HostSEIInfo) {
        (currentView as? ChorusSeiListener)?.onSeiInfo(hostSEI)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only clears the page; the reference and the child view stay in place.
        currentView?.clear()
    }
}
