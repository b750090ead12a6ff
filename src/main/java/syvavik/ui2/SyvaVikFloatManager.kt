/*
 * Shows and drives two floating windows for a call: an incoming-invite card with accept and reject
 * buttons and a per-second countdown, and a small corner widget that shows the call status and
 * opens the call screen when tapped. Both are built through FloatWindow builders and found again
 * only by the tag constants in the companion object. One main-thread Handler carries the invite
 * countdown steps, the delayed widget show and the delayed hide after a call ends, so every
 * removeCallbacksAndMessages(null) call cancels all three at once. Two CallSession listeners get
 * onTick updates from CallManager: one refreshes the widget text, the other ends an unanswered
 * invite.
 */
package syvavik.ui2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.MatchType
import app.mivalix.CallSession
import app.route.RouteUtil
import app.util.AppContextHolder
import app.util.SystemUtils
import app.util5.NamedValue
import app.view.click.setDebouncedClickListener
import appstate.ForegroundChecker
import call.engine.CallManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.SingletonHolder
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.MatchStopRequest
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityTracker
import syvavik.CallEventReportUtil
import syvavik.SyvaVikMatchUtil
import syvavik.ui.CallUiOperationsManager
import bus.EventDispatcher
import floatanim.FloatAnimator
import floatmanager.FloatManager
import floatpattern.ShowPattern
import floatpattern.SidePattern
import floatwindow.FloatWindow
import overlay.RootViewListener
import timeformat.TimeFormatter

class SyvaVikFloatManager {
    private var pendingState = 0

    /**
     * Tick listener for the mini widget; it is started through CallManager.startStream when that
     * widget's root view attaches.
     */
    private val miniCallback = MiniCountdownListener()
    /**
     * An inner class because its timeout path calls sendMatchStop and releaseFloat on this
     * instance.
     */
    private val inviteCallback = InviteCountdownListener()
    /**
     * Bound to the main looper, so countdown steps and delayed shows and hides run on the UI
     * thread that owns the views they touch.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * clickListener gets both button taps before the card hides, and onTime runs once when the
     * countdown passes zero. Views are bound in two steps: the button listeners at inflate time,
     * and the user data once the root view is attached.
     */
    fun showInviteFloat(activity: Activity, data: CallInfoBean, clickListener: View.OnClickListener?, onTime: (Unit) -> Unit) {
        val builder = FloatWindow.show(activity)
        builder.inflate(R.layout.layout_receive_invite_pop,
                { bindInviteButtons(clickListener, it)},
            object: RootViewListener{

                override fun onViewAttached(root: View) {
                    bindInviteInfo(root, data, onTime)
                }
            })
        builder.setSidePattern(SidePattern.TOP)
        builder.config.cancelable = false
        builder.setTouchable(true, false)
        builder.setPosition(Gravity.TOP, 0,UiUtils.dp2px( 10))
        builder.setShowPattern(if (ForegroundChecker.isForeground(activity)) ShowPattern.FOREGROUND else ShowPattern.CURRENT_ACTIVITY)
        builder.config.animator = FloatAnimator()
        builder.setTag(INVITE_FLOAT_TAG)
        builder.configure {
                onDismiss {
                    // Dismissing the card stops the pending countdown step, so onTime cannot fire
                    // after the card is gone; it also drops any other post on mainHandler, such as
                    // a pending showMiniFloat.
                    mainHandler.removeCallbacksAndMessages(null)
                }
            }
        builder.show()

    }

    /**
     * Each button ignores repeat taps within 1000 ms; a null view or a missing button is skipped
     * without error.
     */
    private fun bindInviteButtons(clickListener: View.OnClickListener?,view: View?) {
        view?.findViewById<TextView>(R.id.btn_call_reject)?.setDebouncedClickListener(1000, InviteClickListener(clickListener))
        view?.findViewById<View>(R.id.call_accept)?.setDebouncedClickListener(1000, AcceptClickListener(clickListener))
    }

    /**
     * If the caller info is missing, the card is hidden at once and nothing else is bound,
     * including the countdown.
     */
    private fun bindInviteInfo(view: View, callInfoBean: CallInfoBean, callback: (Unit) -> Unit) {
        val simpleInfo = callInfoBean.fromSimpleInfo ?: run {
            FloatWindow.hide(INVITE_FLOAT_TAG)
            return
        }

        val nick = view.findViewById<TextView>(R.id.tv_user_name)
        val title = view.findViewById<TextView>(cn.dorlalin.rtc.R.id.tv_title)
        val icon = view.findViewById<ImageView>(R.id.iv_call_type)
        val callDesc = view.findViewById<TextView>(R.id.tv_call_accept_desc)
        val age = view.findViewById<TextView>(R.id.tv_user_age)
        // Default icon; only the HEART_LINK branch below replaces it.
        icon.setImageResource(R.drawable.ic_crash_call_pop_desc)
        // HEART_LINK has its own title and description. Other types split on isPrivateOrHeartLink,
        // and both of those branches use the same description string, so they differ only in
        // title.
        when (callInfoBean.chatType) {
            "HEART_LINK" -> {
                icon.setImageResource(R.drawable.ic_cp_crash_call_pop_desc)
                title.text = AppContextHolder.context.getString(R.string.txt_heart_link_invite_match)
                callDesc.text = AppContextHolder.context.getString(R.string.txt_heart_link_invite_desc)
            }
            else -> if (MatchType.INSTANCE.isPrivateOrHeartLink(callInfoBean.chatType)) {
                title.text = AppContextHolder.context.getString(R.string.txt_match_private)
                callDesc.text = AppContextHolder.context.getString(cn.lannenia.im.R.string.txt_crush_call_invete_desc)
            } else {
                title.text = AppContextHolder.context.getString(R.string.txt_pk_accept_match)
                callDesc.text = AppContextHolder.context.getString(cn.lannenia.im.R.string.txt_crush_call_invete_desc)
            }
        }
        nick.text = simpleInfo.nickName
        age.text = simpleInfo.age.toString()
        ImageLoader.getInstance().loadBasic(
            AppContextHolder.context,
            view.findViewById<ImageView>(R.id.iv_user_wealth),
            simpleInfo.wealthIcon
        )
        // Sex 0 gets the girl drawable and color_FF4EA1; every other value, unknown ones included,
        // gets the boy drawable and color_2C8FFF.
        when (simpleInfo.sex) {
            0 -> {
                age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crush_call_pop_girl, 0, 0, 0)
                age.setTextColor(UiUtils.getColor(AppContextHolder.context, cn.dorlalin.rtc.R.color.color_FF4EA1))
            }
            else -> {
                age.setCompoundDrawablesWithIntrinsicBounds(cn.lannenia.im.R.drawable.ic_crush_call_pop_boy, 0, 0, 0)
                age.setTextColor(UiUtils.getColor(AppContextHolder.context, cn.dorlalin.rtc.R.color.color_2C8FFF))
            }
        }
        ImageLoader.getInstance().loadBasic(
            AppContextHolder.context,
            view.findViewById<ImageView>(R.id.iv_user_avatar),
            callInfoBean.fromSimpleInfo?.avatar
        )

        // A null, zero or negative wait hides the countdown and clears the handler, so no timeout
        // is scheduled and onTime never runs for this card.
        val time = callInfoBean.answerWaitSecond
        val tvCountDown = view.findViewById<TextView>(R.id.tv_count_down)
        if (time != null && time > 0) {
            tvCountDown.visibility = View.VISIBLE
            startCountDown(time, tvCountDown,callback)
        } else {
            mainHandler.removeCallbacksAndMessages(null)
            tvCountDown.visibility = View.GONE
        }
    }

    /**
     * Recursive countdown: each call shows time and posts itself again with time - 1 one second
     * later. Example: time 3 shows 3, 2, 1 and 0 over four calls; the fifth call, one second after
     * 0 appears, gets -1, hides the card and runs callback, about four seconds after the start.
     */
    private fun startCountDown(time: Int, tvCountDown: TextView,callback: (Unit) -> Unit) {
        if (time < 0){
            FloatWindow.hide(INVITE_FLOAT_TAG, true)
            mainHandler.removeCallbacksAndMessages(null)
            callback.invoke(Unit)
            return
        }
        tvCountDown.text = "$time"
        mainHandler.postDelayed({ startCountDown(time - 1, tvCountDown,callback) }, 1000L)
    }

    fun dismissInviteFloat() {
        FloatWindow.hide(INVITE_FLOAT_TAG)
    }

    /**
     * Waits 500 ms before building the widget; any removeCallbacksAndMessages(null) during that
     * wait, such as from releaseFloat or the invite card's dismiss, cancels the show.
     */
    fun showMiniFloatDelayed() {
        mainHandler.postDelayed({ showMiniFloat() }, 500)
    }

    /**
     * Hides the mini widget, changes the listener registration on CallManager and drops every
     * pending handler post, including a scheduled show or hide.
     */
    fun releaseFloat() {
        FloatManager.setHidden(NIMI_FLOAT_TAG, true)
        CallManager.getInstance().addStateListener(miniCallback)
        CallManager.getInstance().removeStateListener(inviteCallback)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Attaches to whatever activity ActivityTracker reports now, not the one that showed the
     * invite; if that activity is not alive it returns and no widget is shown.
     */
    private fun showMiniFloat() {
        val activity = ActivityTracker.current.currentActivity()
        if (!SystemUtils.isContextAlive(activity)) {
            return
        }

        val builder = FloatWindow.show(activity!!)
        builder.inflate(R.layout.layout_call_mini,
            { view -> view?.findViewById<ConstraintLayout>(R.id.cl_root)?.setDebouncedClickListener(1000, SyvaVikClickListener()) },
            object :RootViewListener{
                override fun onViewAttached(root: View) {
                    UiUtils.prepareContext(AppContextHolder.context)
                    // Status 1 and status 2 both get the calling icon and color_00CE2D text; only
                    // status 2 also changes the text to the wait-for-accept string. Any other
                    // status keeps the layout's defaults.
                    if (CallUiOperationsManager.callState.status == 1) {
                        root.findViewById<ImageView>(cn.dorlalin.rtc.R.id.iv_icon).setImageResource(R.drawable.ic_call_mini_calling)
                        root.findViewById<TextView>(R.id.tv_call_desc).setTextColor(AppContextHolder.context.getColor(cn.lannenia.im.R.color.color_00CE2D))
                    }else if(CallUiOperationsManager.callState.status == 2){
                        root.findViewById<ImageView>(cn.dorlalin.rtc.R.id.iv_icon).setImageResource(R.drawable.ic_call_mini_calling)
                        root.findViewById<TextView>(R.id.tv_call_desc).apply {
                            setTextColor(AppContextHolder.context.getColor(cn.lannenia.im.R.color.color_00CE2D))
                            setText(AppContextHolder.context.getString(R.string.txt_call_nimi_wait_for_accet))
                        }
                    }
                    // While waiting for an answer (status 2), stopStream is called for the invite
                    // listener before the mini listener is started.
                    if (CallUiOperationsManager.callState.status == 2){
                        CallManager.getInstance().stopStream(inviteCallback);
                    }
                    CallManager.getInstance().startStream(miniCallback)
                }
            })
        builder.setSidePattern(SidePattern.RESULT_HORIZONTAL)
        builder.config.cancelable = true
        builder.setPosition(Gravity.END or Gravity.BOTTOM,UiUtils.dp2px( -15), UiUtils.dp2px(-150))
        builder.setShowPattern(if (ForegroundChecker.isForeground(activity)) ShowPattern.FOREGROUND else ShowPattern.CURRENT_ACTIVITY)
        builder.config.animator = FloatAnimator()
        builder.setTag(NIMI_FLOAT_TAG)
        builder.configure {
                onDismiss {
                    // Closing the widget in any way runs the same listener and handler cleanup as
                    // releaseFloat, without hiding the widget again.
                    unregisterCallbacks()
                }
            }
        builder.show()
    }



    private fun unregisterCallbacks() {
        CallManager.getInstance().addStateListener(miniCallback)
        CallManager.getInstance().removeStateListener(inviteCallback)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Rewrites the widget text on each tick; once no view has the widget tag, the tick returns and
     * does nothing.
     */
    private class MiniCountdownListener : CallSession{
        override fun onTick(millisUntilFinished: Long) {
            val view = FloatManager.findView(NIMI_FLOAT_TAG) ?: return
            val connectTime = CallUiOperationsManager.connectTime
            val tvMiniCall = view.findViewById<TextView>(R.id.tv_call_desc)
            tvMiniCall?.run {
                // A connectTime of 0 or below shows the connecting text. Otherwise the gap between
                // connectTime and now, in ms, is divided by 1000 before formatting: a connectTime
                // 5000 ms ahead of now gives formatDuration(5).
                if (connectTime > 0) {
                    val now = System.currentTimeMillis()
                    val countDown = connectTime - now
                    text = TimeFormatter.formatDuration(countDown / 1000)
                } else {
                    setText(AppContextHolder.context.getString(R.string.txt_call_connecting))
                }
            }
        }
    }

    // 邀请中等待超过应答时间后，停止匹配并关闭浮窗
    private inner class InviteCountdownListener : CallSession{
        /**
         * Acts only in status 2. The threshold is answerWaitSecond, or 0 when callInfo or its wait
         * is null, in which case the first status-2 tick with a non-negative millisUntilFinished
         * ends the invite.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (CallUiOperationsManager.callState.status == 2){
                val info = CallUiOperationsManager.callInfo
                val time = info?.answerWaitSecond ?: 0
                if (millisUntilFinished >= time) {
                    // Reports the stop, captures the chat type before cleanup() runs, posts that
                    // type on the event bus wrapped in NamedValue, then drops the widget and all
                    // pending handler work.
                    sendMatchStop("NO_RESPONSE")
                    val chatType = CallUiOperationsManager.callInfo?.chatType
                    CallManager.getInstance().cleanup()
                    EventDispatcher.getDefault().post(NamedValue(chatType))
                    releaseFloat()
                }
            }

        }
    }

    /**
     * Private and heart-link types only report an event: NO_RESPONSE reports no response, and any
     * other reason reports a user cancel; no stop request is sent. All other types send a
     * MatchStopRequest with the reason and the call's videoFlag.
     */
    private fun sendMatchStop(reason: String) {
        if (MatchType.INSTANCE.isPrivateOrHeartLink(CallUiOperationsManager.callInfo?.chatType)) {
            if (TextUtils.equals(reason, "NO_RESPONSE")) {
                CallEventReportUtil.reportNoResponse()
            } else {
                CallEventReportUtil.reportUserCancel()
            }
            return
        }
        val request = MatchStopRequest("", reason, "AUDIO", "ANDROID", CallUiOperationsManager.callInfo?.videoFlag)
        SyvaVikMatchUtil.stopMatch(request)
    }

    /**
     * Refreshes the mini widget in place; returns at once when no view has the widget tag.
     */
    fun updateNimiStatus(isEnd: Boolean) {
        val view = FloatManager.findView(NIMI_FLOAT_TAG) ?: return
        val tvMiniCall = view.findViewById<TextView>(R.id.tv_call_desc)
        tvMiniCall.run {
            // Ended call: hangup icon, color_F41A1A and the end text, then the widget hides after
            // 3000 ms unless releaseFloat or the widget's dismiss clears the handler first.
            if (isEnd){
                view.findViewById<ImageView>(cn.dorlalin.rtc.R.id.iv_icon).setImageResource(R.drawable.ic_call_nimi_hangup)
                setTextColor(AppContextHolder.context.getColor(cn.lannenia.im.R.color.color_F41A1A))
                setText(AppContextHolder.context.getString(R.string.txt_call_nimi_end_call))
                mainHandler.postDelayed({ FloatManager.setHidden(NIMI_FLOAT_TAG, true) }, 3000)
                return@run
            }
            // Same status mapping as in showMiniFloat: status 1 and status 2 both get the calling
            // icon and color, and only status 2 changes the text.
            if (CallUiOperationsManager.callState.status == 1){
                view.findViewById<ImageView>(cn.dorlalin.rtc.R.id.iv_icon).setImageResource(R.drawable.ic_call_mini_calling)
                setTextColor(AppContextHolder.context.getColor(cn.lannenia.im.R.color.color_00CE2D))
            }else if (CallUiOperationsManager.callState.status == 2){
                view.findViewById<ImageView>(cn.dorlalin.rtc.R.id.iv_icon).setImageResource(R.drawable.ic_call_mini_calling)
                setTextColor(AppContextHolder.context.getColor(cn.lannenia.im.R.color.color_00CE2D))
                setText(AppContextHolder.context.getString(R.string.txt_call_nimi_wait_for_accet))
            }

        }
    }
    /**
     * Passes the tap to the caller's listener first, then hides the card; the hide runs even when
     * the listener is null.
     */
    private class AcceptClickListener(private val listener: View.OnClickListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            listener?.onClick(v)
            FloatWindow.hide(INVITE_FLOAT_TAG)
        }
    }

    /**
     * Acts the same as AcceptClickListener but is attached to the reject button, so the shared
     * caller listener must tell the two buttons apart by the clicked view.
     */
    private class InviteClickListener(private val listener: View.OnClickListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            listener?.onClick(v)
            FloatWindow.hide(INVITE_FLOAT_TAG)
        }
    }

    /**
     * SingletonHolder supplies the shared instance, built with the no-argument constructor.
     */
    companion object : SingletonHolder<SyvaVikFloatManager>(::SyvaVikFloatManager) {

        const val TAG = "SyvaVikFloatManager"

        /**
         * FloatWindow.hide, FloatManager.findView and FloatManager.setHidden find windows only by
         * these tag strings, so a changed value loses the link to the shown window.
         */
        const val INVITE_FLOAT_TAG = "crush_call_invite_float"

        const val NIMI_FLOAT_TAG = "crush_call_nimi_float"

        const val CALL_FLOAT_TAG = "call_float"

        const val  CALLING_STATE = 1

        /**
         * A tap hides the mini widget, then navigates to the /main/crush_call route with no
         * arguments.
         */
        private class SyvaVikClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                FloatWindow.hide(NIMI_FLOAT_TAG)
                RouteUtil.navigateTo("/main/crush_call", null)
            }
        }

    }
}
