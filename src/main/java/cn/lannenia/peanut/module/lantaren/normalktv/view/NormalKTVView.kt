/*
 * Hosts one ChorusPageView at a time, chosen by an integer page type, and forwards recording,
 * status and SEI calls to whichever page is current. switchPage builds a new child only when the
 * type changes and otherwise rebinds the existing page. Every forwarding method does nothing
 * unless the current page has the matching type.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import chorus.ChorusPageView
import chorus.ChorusSeiListener

class NormalKTVView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var currentPage: ChorusPageView? = null
    /**
     * Starts at -1, which matches neither known type, so the first switchPage always builds a
     * page.
     */
    private var currentPageType: Int = -1

    fun switchPage(pageType: Int, data: Any?, isMicOff: Boolean) {
        if (currentPageType != pageType) {
            // Animates the removal of the old child and the addition of the new one.
            TransitionManager.beginDelayedTransition(this)
            currentPage?.clear()
            currentPage = null
            removeAllViews()
        }
        // An unchanged type keeps the existing page, so only bindData runs. An unknown type leaves
        // the page null and adds no view.
        if (currentPage == null) {
            // 2: singing page, 1: default page
            currentPage = when (pageType) {
                2 -> {
                    val view = NormalKTVSongSingView(context)
                    view
                }

                1 -> {
                    val view = NormalKTVSongDefaultView(context)
                    view
                }

                else -> null
            }
            (currentPage as? View)?.let {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        // Unknown types are recorded too. bindData is skipped when no page exists.
        currentPageType = pageType
        currentPage?.bindData(data, isMicOff)
    }

    /**
     * On the default page, the recording flag selects the on-seat image variant. On the singing
     * page, it is passed to setRecording.
     */
    fun updateRecording(isRecording: Boolean) {
        val c = currentPage
        if (c is NormalKTVSongDefaultView) {
            c.updateSongDefaultUi(isSongDefaultUI = isRecording)
        } else if (c is NormalKTVSongSingView) {
            c.setRecording(isRecording)
        }
    }

    fun setStatus(status: String) {
        val c = currentPage
        if (c is NormalKTVSongSingView) {
            c.setStatus(status)
        }
    }

    fun dispatchSei(hostSEIInfo: HostSEIInfo) {
        val c = currentPage
        if (c is ChorusSeiListener) {
            c.onHostSEIInfo(hostSEIInfo)
        }
    }

    fun stopSei() {
        val c = currentPage
        if (c is ChorusSeiListener) {
            c.stop()
        }
    }

    /**
     * Releases the page's resources but keeps it as a child. A later type change calls clear on it
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentPage?.clear()
    }
}
