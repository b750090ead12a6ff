/*
 * Hosts the chorus screen inside one content frame and swaps a single page view in it by a status
 * string: "chorus_init" shows the song list, "SING_START" the singer view and "SING_SCORE" the
 * result view. The public methods pass room events on to the current page: queue data, seat
 * changes, combo messages, download status and SEI info. Each call is forwarded only when the
 * current page has the type that handles it; otherwise it is dropped. Two buttons either open the
 * song panel after a short delay or open the chorus selector. Detaching stops the countdown, drops
 * pending panel posts and clears the page.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.lannenia.im.custom.ktv.chorus.ChorusComboAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusQueueBean
import com.ft.sdk.FTAutoTrack
import g20.showToast
import ga.ActionDispatcher
import iu.ChorusPermissionHelper
import jd.ChorusModeViewBinding
import rs.ChorusSessionState
import st.ChorusPlayerHelper
import tg.ChorusCountdownTimer
import chorus.ChorusPageView
import wt.ChorusSeiListener

class ChorusModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ChorusModeViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var currentPage: ChorusPageView? = null
    private var handler: Handler? = null
    /**
     * Holds the last status passed to switchPage. It starts as "chorus_init" with no page, so the
     * first switchPage("chorus_init") keeps the frame but still builds the page because
     * currentPage is null.
     */
    private var status: String? = null
    private val countdownTimer = ChorusCountdownTimer()

    init {
        handler = Handler(Looper.getMainLooper())
        binding.chorusSongListBtn.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The list button opens the panel with openAuto true, whereas initChorus opens it with
            // false.
            scheduleOpenPanel(true)
        }
        binding.chorusSelectBtn.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            openChorusSelector()
        }
        status = "chorus_init"
    }

    fun forwardQueue(bean: ChorusQueueBean?, openAuto: Boolean) {
        currentPage?.setData(bean, openAuto)
    }

    fun updateSeat(seat: LantaRenSeat) {
        if (currentPage is ChorusSingerView) {
            (currentPage as ChorusSingerView).onSeatChanged(seat)
        }
    }

    fun switchPage(target: String, bean: Any? = null, openAuto: Boolean = false) {
        var targetView: View? = null
        // A new status discards the old page and empties the frame; the same status keeps the page
        // and only feeds it new data below.
        if (status != target) {
            currentPage?.clear()
            currentPage = null
            binding.chorusContentFl.removeAllViews()
        }
        if (currentPage == null) {
            when (target) {
                //点歌面板状态
                "chorus_init" -> {
                    targetView = ChorusSongListView(context).also {
                        currentPage = it
                    }
                }
                //成员演唱状态
                "SING_START" -> {
                    targetView = ChorusSingerView(context).also {
                        currentPage = it
                    }
                }
                //成员演唱结果
                "SING_SCORE" -> {
                    targetView = ChorusResultView(context).also {
                        currentPage = it
                    }
                }

            }
            // An unknown target builds nothing, yet status is still set to it, so the frame stays
            // empty until a different known status arrives.
            targetView?.let { view ->
                binding.chorusContentFl.addView(view)
            }
        }
        status = target
        currentPage?.setData(bean, openAuto)
        // Every SING_SCORE call starts the countdown, even when the result page was kept, but only
        // for the chorus owner or a member.
        if ("SING_SCORE" == status && (ChorusSessionState.isChorusOwner() || ChorusSessionState.isChorusMember())) {
            countdownTimer.start()
        }
    }

    fun updateCombo(attachment: ChorusComboAttachment?) {
        if (currentPage is ChorusSingerView) {
            (currentPage as ChorusSingerView).onComboReceived(attachment)
        }
    }

    fun updateStatus(status: String) {
        if (currentPage is ChorusSingerView) {
            (currentPage as ChorusSingerView).setDownloadStatus(status)
        }
    }

    /**
     * sei
     */
    fun forwardSei(info: HostSEIInfo) {
        if (currentPage is ChorusSeiListener) {
            (currentPage as ChorusSeiListener).onSeiInfo(info)
        }
    }

    fun releaseSinger() {
        if (currentPage is ChorusSingerView) {
            (currentPage as ChorusSingerView).release()
        }
    }

    fun initChorus() {
        switchPage("chorus_init")
        scheduleOpenPanel()
    }

    private fun scheduleOpenPanel(openAuto: Boolean = false) {
        // Opening the panel is posted 200 ms later on the main looper, and onDetachedFromWindow
        // removes the post if it is still pending.
        handler?.postDelayed({
            ChorusPlayerHelper.showPanel(
                context,
                LantaRenManager.getInstance().getRoomInfo(),
                binding.chorusSongListBtn,
                openAuto
            )
        }, 200)
    }

    private fun openChorusSelector() {
        // Only a seated user may open the selector; if the context is not a FragmentActivity,
        // nothing happens after the seat check.
        if (!LantaRenManager.getInstance().isOnSeat()) {
            showToast(R.string.toast_click_must_on_seat)
            return
        }
        (context as? FragmentActivity)?.let {
            ChorusPermissionHelper.request(it)
            ActionDispatcher.dispatch(it, -4312, 25)
        }
    }

    override fun onDetachedFromWindow() {
        countdownTimer.stop()
        handler?.removeCallbacksAndMessages(null)
        // The page is cleared but stays referenced, so calls forwarded after detaching still reach
        // it.
        currentPage?.clear()
        super.onDetachedFromWindow()
    }

}
