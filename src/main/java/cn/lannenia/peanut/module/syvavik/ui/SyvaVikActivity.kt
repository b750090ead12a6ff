/*
 * Drives the screen of a one-to-one call from state held in CallUiOperationsManager, with
 * CallManager, a presenter and an event bus around it. onCreate registers with EventBus and
 * CallManager, binds the layout and calls refreshCallUi. refreshCallUi reads callState.status and
 * shows the waiting overlay with an answer timeout, the in-call view with timer, tasks, games and
 * like heart, or the ended view with its end dialog. Two CallSession tick listeners update the
 * countdown and progress and enforce the answer timeout. Incoming attachments (likes,
 * interactions, task completions, violations) update hearts, task icons, rewards and dialogs;
 * onDestroy removes the listeners, observers and receiver registered along the way.
 */
package cn.lannenia.peanut.module.syvavik.ui

import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import analytics2.AnalyticsReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.net.toUri
import app.dialog.support.DialogCallback
import call.engine.CallManager
import app.util5.NamedValue as CallTimeoutEvent
import event.CrushCallMatchEvent as CrushCallEvent
import app.mivalix.CallObserver
import app.mivalix.CallSession
import app.mivalix.SyvaVikListenerAdapter as SyvaVikListener
import syvavik.ui.CallUiOperationsManager
import app.timer.HeadsetDetector
import timeformat.TimeFormatter.formatDuration as formatTime
import tip.CallView
import tip.TipPopupWindow
import click.setDebouncedClickListener as setThrottleClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.syvavik.CallTaskInfo
import cn.lannenia.im.bean.syvavik.SyvaVikContentBean
import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import cn.lannenia.peanut.bean.syvavik.CallUserInfo
import cn.lannenia.peanut.bean.syvavik.MatchStopRequest
import cn.lannenia.peanut.bean.syvavik.VideoGameInfo
import cn.lannenia.peanut.bean.syvavik.VideoTaskInfo
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.syvavik.dialog.SyvaVikAudioEndDialog
import cn.lannenia.peanut.module.syvavik.dialog.SyvaVikRuleDialog
import cn.lannenia.peanut.module.syvavik.dialog.CrushCommonDialog
import cn.lannenia.peanut.module.syvavik.dialog.CrushRewardDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.CollectionUtils
import cn.lannenia.utils.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.lannenia.base.activity.MVPBaseActivity
import app.ui.binding.SyvaVikActivityBinding
import app.ui.binding.InCallingUiBinding
import app.ui.binding.WaitCallingUiBinding
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import syvavik.ui2.SyvaVikFloatManager
import callback.ImageLoadCallback as DrawableCallback
import syvavik.SyvaVikMatchUtil
import syvavik.FreeTimesHelper
import syvavik.CallEventReportUtil
import app.call.MatchType
import media.glide.WeMediaLoader
import org.greenrobot.eventbus.ThreadMode
import syvavik.presenter.CallPresenter
import app.rtc.VolumeInfo
import app.route.RouteScheme
import app.util.AppContextHolder
import app.util.SystemUtils
import toast.ToastUtils

// 通话状态 callState.status：1 通话中，2 呼叫中，3 通话已结束
@Route(path = "/main/crush_call")
class SyvaVikActivity : MVPBaseActivity<CallPresenter, CallView>(), CallView, SyvaVikListener,
    CallObserver {

    /**
     * Root binding, inflated in onCreate before anything reads it. With it null, every later step
     * silently does nothing because all view access goes through safe calls.
     */
    private var viewBinding: SyvaVikActivityBinding? = null
    /**
     * Taken from viewBinding on each refreshCallUi, so it stays null until the first refresh has
     * run.
     */
    private var callBinding: InCallingUiBinding? = null
    /**
     * Waiting overlay, also taken again on each refreshCallUi and shown only while status is 2.
     */
    private var overlayBinding: WaitCallingUiBinding? = null

    /**
     * Kept so onNewIntent can dismiss a reward popup left over from the previous call.
     */
    private var rewardDialog: CrushRewardDialog? = null

    /**
     * Main-looper handler that hides labels and tip popups 3000 ms after they appear.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * The user drawn on the right side. refreshCallUi takes fromSimpleInfo when isOutgoing is
     * true, toSimpleInfo otherwise.
     */
    private var peerUserInfo: CallUserInfo? = null
    /**
     * Becomes true only in bindTaskList's post block, after the progress bar has a width. Until
     * then onTick leaves tvCallTime and the progress bar untouched.
     */
    private var isTasksReady = false

    /**
     * Null means no end dialog is held. The dialog's callbacks set it back to null, and
     * refreshCallUi and showAudioEndDialog check it so that a second dialog is not stacked on top.
     */
    private var audioEndDialog: SyvaVikAudioEndDialog? = null

    /**
     * Only the latest violation dialog. onViolationDialog dismisses the previous one before it
     * shows a new one.
     */
    private var violationDialog: CrushCommonDialog? = null

    /**
     * Filled by collectTaskViews with three views. Index i here, in heartImageViews and in the
     * task list all refer to the same task.
     */
    private val taskTextViews = mutableListOf<TextView>()
    private val heartImageViews = mutableListOf<ImageView>()

    // 通话计时回调
    private val callTimeListener: CallSession = object : CallSession {
        // Runs on each tick of the session that registerCallTimer sets up. It first works out
        // displayTime (seconds left, or 0), then a time string for tvCallTime, then advances the
        // progress bar.
        override fun onTick(elapsed: Long) {
            val expireTime: Long = CallUiOperationsManager.connectTime
            val displayTime: Long
            // For an ended call the label shows the end text, and displayTime 0 makes the time
            // string below fall back to elapsed.
            if (CallUiOperationsManager.callState.status == 3) {
                callBinding?.tvCallTimeLeft?.text =
                    getString(R.string.txt_call_nimi_end_call)
                displayTime = 0L
            } else if (expireTime > 0) {
                // Seconds left until CallUiOperationsManager.connectTime. Integer division
                // truncates, so with 30 999 ms left this gives 30. The exact-30 check below relies
                // on that truncated value.
                displayTime = (expireTime - System.currentTimeMillis()) / 1000
                // Only the tick whose truncated value is exactly 30 shows the end hint, and only
                // when video is not enabled. The posted runnable hides it again 3000 ms later.
                if (displayTime.toInt() == 30) {
                    if (!CallUiOperationsManager.isVideoEnabled) {
                        //延时隐藏
                        callBinding?.btnSyvaVikEndDesc?.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.txt_call_end_desc)
                            // Runs through uiHandler, so the hide still happens if later ticks
                            // rewrite the text.
                            uiHandler.postDelayed(
                                { visibility = View.GONE },
                                3000
                            )
                        }
                    }
                }
                callBinding?.tvCallTimeLeft?.text = formatTime(displayTime)
            } else {
                // A connectTime of 0 or less means no deadline is known yet, so the label shows
                // the connecting text.
                callBinding?.tvCallTimeLeft?.text =
                    getString(R.string.txt_call_connecting)
                displayTime = 0L
            }

            // sequence holds the first task's totalTime, as stored by setTaskProgressMax. A value
            // of 0, when no tasks are bound, falls back to 480.
            var maxTime: Int = CallUiOperationsManager.sequence
            if (maxTime == 0) {
                maxTime = 480
            }
            // A positive pauseTime is incremented on every tick and shown as it stands. Otherwise,
            // with seconds left, the string counts up toward the limit: maxTime 480 and
            // displayTime 300 give formatTime(180). With no seconds left it shows elapsed.
            val animationTime: String = if (CallUiOperationsManager.pauseTime > 0) {
                CallUiOperationsManager.pauseTime += 1
                formatTime(CallUiOperationsManager.pauseTime)
            } else {
                if (displayTime > 0) {
                    formatTime(maxTime - displayTime)
                } else {
                    formatTime(elapsed)
                }
            }
            // isAnswered turns true once the seven-minute task arrives in onVideoTask. From then
            // on neither the time text nor the progress bar changes.
            if (isTasksReady) {
                if (!CallUiOperationsManager.isAnswered) {
                    callBinding?.tvCallTime?.text = animationTime
                    // maxTime is already non-zero here, so the test is just elapsed <= maxTime.
                    // Once elapsed passes the limit, the progress bar stays where it was.
                    if (elapsed.toInt() <= (if (maxTime != 0) maxTime else 480)) {
                        callBinding?.progressSyvaVik?.progress = elapsed.toInt()
                    }
                }
            }
        }
    }

    // 呼叫等待超时回调
    private val callTimeoutListener: CallSession = object : CallSession {
        // Registered by registerAnswerTimeout. It does anything only while status is 2, so it has
        // no effect once the call is answered or ends.
        override fun onTick(elapsed: Long) {
            if (CallUiOperationsManager.callState.status != 2) {
                return
            }
            // Compared directly with elapsed. With answerWaitSecond 30, the tick at elapsed 30
            // stops the match as NO_RESPONSE, hangs up, posts the timeout event and finishes. A
            // missing value gives 0, so the first tick already triggers all of this.
            val maxTimeoutSeconds: Long = CallUiOperationsManager.callInfo?.answerWaitSecond?.toLong() ?: 0L // 秒
            if (elapsed >= maxTimeoutSeconds) {
                reportMatchStop("NO_RESPONSE")
                // Read before hangupWithReason, so the posted event carries the chat type as it
                // was at the moment of the timeout.
                val chatType: String? = CallUiOperationsManager.callInfo?.chatType
                CallManager.getInstance().hangupWithReason()
                EventBus.getDefault().post(CallTimeoutEvent(chatType))
                finish()
            }
        }
    }

    /**
     * Calls updateSpeakerRoute when a wired headset is plugged in or out. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private val headsetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                updateSpeakerRoute()
            }
        }
    }

    /**
     * Starts a new match. The free-card dialog calls it after ending the current call with
     * SWITCH_CALL.
     */
    private fun startCallSwitch() {
        SyvaVikMatchUtil.startMatch()
    }

    /** 退出通话 */
    private fun exitCall() {
        // Reports a click only for status 1 or 2. It then asks for the mini floating window and
        // closes the screen. No hangup call is made in this method.
        if (CallUiOperationsManager.callState.status == 1) {
            AnalyticsReporter.reportClick(this, -8811, 33)
        } else if (CallUiOperationsManager.callState.status == 2) {
            AnalyticsReporter.reportClick(this, -8728, 33)
        }
        SyvaVikFloatManager.getInstance().showMiniFloatDelayed()
        super.finish()
    }

    override fun getViewClass(): Class<CallView> = CallView::class.java

    override fun getPresenterClass(): Class<CallPresenter> = CallPresenter::class.java

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
    }

    /**
     * viewBinding is inflated before playWaitingVideo and refreshCallUi because both read it.
     * Releasing the float first takes the mini window away now that the full screen is showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SyvaVikFloatManager.getInstance().releaseFloat()
        EventBus.getDefault().register(this)
        CallManager.getInstance().addObserver(this)
        viewBinding = SyvaVikActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding?.rootLayout)
        // The waiting video is a bundled asset, chosen by AccountManager.isFemale().
        playWaitingVideo(
            if (AccountManager.isFemale()) {
                "asset:///crush_call_waiting_girl.mp4"
            } else {
                "asset:///crush_call_waiting_boy.mp4"
            }
        )
        refreshCallUi()
        registerHeadsetReceiver()
        logCallStart()
    }

    /**
     * 每次接到新的呼叫信息，关闭弹窗并刷新界面显示
     */
    override fun onNewIntent(intent: Intent?) {
        // Dialogs from the previous call are dismissed first. CallManager.resetCall runs before
        // refreshCallUi, so the refresh reads the state after the reset.
        super.onNewIntent(intent)
        audioEndDialog?.dismiss()
        rewardDialog?.dismiss()
        violationDialog?.dismiss()
        CallManager.getInstance().resetCall()
        refreshCallUi()
    }

    private fun registerHeadsetReceiver() {
        //监听是否插拔耳机
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // Matched by unregisterReceiver in onDestroy. The two calls must stay paired.
        registerReceiver(headsetReceiver, intentFilter)
    }

    private fun logCallStart() {
        // A page-start event is sent only when the screen opens while status is 2.
        if (CallUiOperationsManager.callState.status == 2) {
            AnalyticsReporter.reportPageStart(this, -8727, 33)
        }
    }

    private fun refreshCallUi() {
        // The config is requested only when none is cached. A cached config is applied further
        // down through onCallConfig in the status 1 and ended branches.
        if (CallUiOperationsManager.configInfo == null) {
            mPresenter.getCallConfig(CallUiOperationsManager.callInfo?.videoFlag)
        }
        findViewById<View>(R.id.view_status_bar).layoutParams.height = SystemUtils.getStatusBarHeight(this)
        val callInfo = CallUiOperationsManager.callInfo
        // The peer's avatar and name in bindCallInfo come from this choice.
        peerUserInfo = if (CallUiOperationsManager.isOutgoing) {
            callInfo?.fromSimpleInfo
        } else {
            callInfo?.toSimpleInfo
        }
        callBinding = viewBinding?.uiCalling
        overlayBinding = viewBinding?.waitCall
        // Both sub-layouts and the background video are hidden first, and each branch then shows
        // only what it needs. This matters when a dialog calls refreshCallUi again for a screen
        // that is already showing.
        callBinding?.rootLayout?.visibility = View.GONE
        overlayBinding?.rootLayout?.visibility = View.GONE
        // Voice SVGAs play once per load. onVolumeIndication checks isAnimating and loads them
        // again when speech goes on.
        callBinding?.leftUserSvga?.loops = 1
        callBinding?.rightUserSvga?.loops = 1
        viewBinding?.bgVideo?.visibility = View.GONE
        when (CallUiOperationsManager.callState.status) {
            1 -> {
                viewBinding?.titleBackIv?.setImageResource(R.drawable.ic_call_close)
                callBinding?.rootLayout?.visibility = View.VISIBLE
                updateTitle(R.string.txt_crush_call)
                viewBinding?.bgVideo?.visibility = View.GONE
                bindCallInfo()
                // Applies the cached config at once so that tasks and games appear without waiting
                // for a new request.
                if (CallUiOperationsManager.configInfo != null) {
                    onCallConfig(CallUiOperationsManager.configInfo)
                }
                AnalyticsReporter.reportPageStart(this, -8810, 33)
            }

            2 -> {
                // While status is 2 the report button is hidden, the waiting video is shown
                // (onResume starts it), and the answer timeout is armed.
                viewBinding?.report?.visibility = View.GONE
                viewBinding?.bgVideo?.visibility = View.VISIBLE
                viewBinding?.titleBackIv?.setImageResource(R.drawable.icon_back_white)
                registerAnswerTimeout()
                updateTitle(R.string.txt_call_title)
                overlayBinding?.rootLayout?.visibility = View.VISIBLE
            }

            else -> {
                // Covers status 3 and any other value not listed. It shows the call layout with
                // the end text and the task state from the cached config.
                callBinding?.rootLayout?.visibility = View.VISIBLE
                updateTitle(R.string.txt_crush_call)
                bindCallInfo()
                callBinding?.tvCallTimeLeft?.text = getString(R.string.txt_call_nimi_end_call)
                if (CallUiOperationsManager.configInfo != null) {
                    onCallConfig(CallUiOperationsManager.configInfo)
                }
                // The guard keeps the end dialog from stacking up over repeated refreshes. Cancel
                // hangs up and leaves the screen; confirm and dismiss only drop the reference.
                if (audioEndDialog == null) {
                    audioEndDialog = SyvaVikAudioEndDialog.show(supportFragmentManager, object : DialogCallback {
                        override fun onCancelClick() {
                            endCallAndFinish()
                            audioEndDialog = null
                        }

                        override fun onConfirmWithData(data: Any?): Boolean {
                            audioEndDialog = null
                            return false
                        }

                        override fun onDismiss() {
                            audioEndDialog = null
                        }
                    })
                }
            }
        }
        // Runs after every branch, so the rule, back and close buttons are bound again on each
        // refresh.
        bindButtons()
    }

    private fun bindCallInfo() {
        // Sets up the in-call layout. The left side shows the current account's avatar and
        // nickname, the right side shows peerUserInfo.
        loadBackgroundImage()
        CallManager.getInstance().addObserver(this)
        ImageLoader.getInstance().loadBasic(
            this@SyvaVikActivity,
            callBinding?.ivUserRight,
            peerUserInfo?.avatar
        )
        callBinding?.userNameRight?.text = peerUserInfo?.nickName
        ImageLoader.getInstance().loadBasic(this@SyvaVikActivity, callBinding?.ivUserLeft, AccountManager.getAvatar())
        // A mutual like shows the static heart. Any other status, including null, shows the
        // animated placeholder.
        if ("BOTH_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus) {
            callBinding?.ivCenterHeart?.setImageResource(R.drawable.ic_call_center_heart_static)
        } else {
            ImageLoader.getInstance().setPlaceholder(
                this@SyvaVikActivity,
                callBinding?.ivCenterHeart,
                R.drawable.ic_calling_heart_anim
            )
        }
        callBinding?.userNameLeft?.text = AccountManager.getNickName()
        // The like tip stays pending while the stored flag is set. showTip clears the flag, except
        // for HEART_LINK calls, where it returns before doing so.
        if (KeyValueManager.isCallLikePop()) {
            showTip(getString(R.string.txt_crush_call_like_pop))
        }
        // Refills taskTextViews and heartImageViews. updateTaskIcons only draws when
        // heartImageViews.size equals the task list size.
        collectTaskViews()
        // The call timer and the speaker routing are set up only for a call that is in progress.
        // The ended layout gets neither.
        if (CallUiOperationsManager.callState.status == 1) {
            //开启计时
            registerCallTimer()
            updateSpeakerRoute()
        }
        viewBinding?.report?.visibility = View.VISIBLE
        // Reports the user in displayUser as a "User" report, stamped with the current time. The
        // listener ignores clicks that come within 1000 ms of the last one.
        viewBinding?.report?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curUserInfo: CallUserInfo? = CallUiOperationsManager.displayUser
                val ts: Long = System.currentTimeMillis()
                ReportDialog.showSimpleReport(
                    ts,
                    supportFragmentManager,
                    curUserInfo?.uid?.toString(),
                    "User",
                    null
                )
                AnalyticsReporter.reportClick(this@SyvaVikActivity, -8817, 33)
            }
        })
        refreshCallViews()
        bindLikeButton()
        updateLikeBadge()
    }

    override fun onResume() {
        super.onResume()
        // The video is visible only in the status 2 layout, so only the waiting screen restarts
        // playback on resume.
        if (viewBinding?.bgVideo?.visibility == View.VISIBLE) {
            viewBinding?.bgVideo?.start() //开始播放背景视频
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.bgVideo?.pause()
    }

    override fun onDestroy() {
        // Undoes the registrations made in onCreate, bindCallInfo, registerCallTimer and
        // registerAnswerTimeout. It also clears the free-times helper and the presenter.
        super.onDestroy()
        viewBinding?.bgVideo?.release()
        CallManager.getInstance().removeObserver(this)
        CallManager.getInstance().removeObserver(this)
        CallUiOperationsManager.removeFirstListener(callTimeListener)
        CallUiOperationsManager.removeSecondListener(callTimeoutListener)
        EventBus.getDefault().unregister(this)
        unregisterReceiver(headsetReceiver)
        FreeTimesHelper.clear()
        mPresenter.clear()
    }

    private fun playWaitingVideo(data: String) {
        // Playback controls are removed and repeat mode 1 is set on the background video before
        // the asset URI is set.
        viewBinding?.bgVideo?.apply {
            videoControls = null
            setRepeatMode(1)
            setMedia(data.toUri())
        }
    }

    private fun registerAnswerTimeout() {
        // Passes the answer wait, in seconds, together with callTimeoutListener. A missing value
        // becomes 0.
        val triggerTime: Long = CallUiOperationsManager.callInfo?.answerWaitSecond?.toLong() ?: 0L
        CallManager.getInstance().setSessionTimestamp(callTimeoutListener, triggerTime)
    }

    private fun reportMatchStop(reason: String?) {
        // For private or heart-link chat types only one event is reported (NO_RESPONSE, or user
        // cancel for any other reason) and no stop request goes out.
        if (MatchType.INSTANCE.isPrivateOrHeartLink(CallUiOperationsManager.callInfo?.chatType)) {
            if (TextUtils.equals(reason, "NO_RESPONSE")) {
                CallEventReportUtil.reportNoResponse()
            } else {
                CallEventReportUtil.reportUserCancel()
            }
            return
        }
        val videoFlag: String? = CallUiOperationsManager.callInfo?.videoFlag
        // The request carries an empty first field, the reason, "AUDIO", "ANDROID" and the call's
        // videoFlag.
        val request: MatchStopRequest =
            MatchStopRequest("", reason, "AUDIO", "ANDROID", videoFlag)
        SyvaVikMatchUtil.stopMatch(request)
    }

    /**
     * 更新任务类型标记的位置
     *
     * @param videoTaskInfo        任务信息
     * @param totalWidth           进度条宽度
     * @param parentLayout         任务类型标记
     * @param progressPaddingStart 未使用
     */
    fun layoutTaskMarker(
        videoTaskInfo: VideoTaskInfo,
        totalWidth: Int,
        parentLayout: LinearLayout?,
        progressPaddingStart: Int = 0,
    ) {
        // Before layout the width is 0, so it falls back to 30 dp.
        var width: Int? = parentLayout?.width
        if (width == null || width == 0) {
            width = DensityUtils.dp2px(30f)
        }
        val linearLayout: LinearLayout? = parentLayout
        val taskTime: Long? = videoTaskInfo.taskTime
        val totalTime: Long = videoTaskInfo.totalTime ?: 0L
        // Returns with no layout change when either time is missing or zero. This also keeps the
        // division below from having a zero divisor.
        if (taskTime == null || taskTime == 0L || totalTime == 0L) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams? = linearLayout?.layoutParams
        // Places the marker at the task's share of the bar, shifted by half its width less 14 dp.
        // With totalWidth 600, taskTime 120, totalTime 480 and width 90 at 3x density (14 dp =
        // 42), this gives 150 - (45 - 42) = 147 px.
        val left: Float =
            totalWidth * (taskTime.toFloat() / totalTime) - (width / 2 - DensityUtils.dp2px(14f))
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginStart = left.toInt()
        }
        // Assigning layoutParams back is what makes the new margin take effect in the layout.
        linearLayout?.layoutParams = layoutParams
    }

    fun onLikeResult(uid: String?, isLike: Boolean) {
    }

    fun onLikeNotify(uid: String?, isLike: Boolean) {
    }

    fun onMatchTarget(target: String?, matchSex: Boolean) {
    }

    fun onMatchCount(successNum: Int?, imUserId: String?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: CrushCallEvent) {
    }

    fun onQueryStateFailed(uid: Long?) {
    }

    fun onVolumeIndication(volume: VolumeInfo) {
        // Reacts only to volume 10 or above during a call that is in progress. Any other state
        // leaves both avatars still.
        if (volume.volume >= 10) {
            if (CallUiOperationsManager.callState.status == 1) {
                val uid: Long = volume.uid
                // A non-zero uid that is not the current account plays the right-hand voice ring.
                // It is skipped while the ring is already playing, so loud frames do not restart
                // it.
                if (uid != 0L && uid != AccountManager.getUid()) {
                    if (callBinding?.rightUserSvga?.isAnimating == true) return
                    ImageLoader.getInstance().loadSvga(
                        this, callBinding?.rightUserSvga,
                        "file:///android_asset/call_user_avatar_voice.svga", null, null
                    )
                    return
                }
                // For uid 0 or the own uid, the left ring plays only when isConnected is false.
                // updateMicAndSpeakerIcons draws that same flag as the mic-open icon.
                if (!CallUiOperationsManager.callState.isConnected) {
                    if (callBinding?.leftUserSvga?.isAnimating == true) return
                    ImageLoader.getInstance().loadSvga(
                        this, callBinding?.leftUserSvga,
                        "file:///android_asset/call_user_avatar_voice.svga", null, null
                    )
                }
            }
        }
    }

    override fun onInteractive(attachment: SyvaVikAttachment) {
        // A like from the peer asks the presenter to refresh the call info and plays the
        // other-side heart. The like tip follows the animation only when the status held right now
        // is neither THEY_LIKE nor BOTH_LIKE.
        if ("like" == attachment.content?.interactiveType) {
            mPresenter.getCallInfo()
            if ("THEY_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus ||
                "BOTH_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus
            ) {
                playHeartAnimation(false, false)
            } else {
                playHeartAnimation(false, true)
            }
            return
        }
        // An interaction with an animation URL plays on the right background, which is hidden
        // again when playback completes. This is the form that sendInteractiveMessage builds.
        if ("interactive" == attachment.content?.interactiveType &&
            !TextUtils.isEmpty(attachment.content?.interactiveUrl)
        ) {
            callBinding?.rightUserBg?.let { pagView ->
                pagView.visibility = View.VISIBLE
                val request = WeMediaLoader.withView(pagView)
                request.setUrl(attachment.content?.interactiveUrl ?: "")
                request.priority = 1
                request.configure {
                    onComplete = {
                        pagView.visibility = View.INVISIBLE
                    }
                }
                request.loadPagImage(pagView)
            }
        }
    }

    override fun onCallRejected(attachment: SyvaVikAttachment?) {
    }

    override fun onCallConfig(callConfigInfo: CallConfigInfo?) {
        // Config can arrive after the activity is gone. In that case the views are left alone.
        if (!SystemUtils.isActivityAlive(this)) return
        // INVISIBLE keeps the task area's space in the layout while it is hidden. bindTaskList may
        // set it to GONE right after, when the task list is unusable.
        if (CallUiOperationsManager.isAnswered) {
            callBinding?.clTaskRoot?.visibility = View.INVISIBLE
        } else {
            callBinding?.clTaskRoot?.visibility = View.VISIBLE
        }

        // 绑定游戏按钮
        val games: List<VideoGameInfo>? = callConfigInfo?.videoGame
        // Stored for SyvaVikRuleDialog. A null rule becomes an empty string.
        CallUiOperationsManager.roomId = callConfigInfo?.videoRule ?: ""
        // With no games both buttons are hidden. With one game, bindGameButtons does not touch the
        // second button's visibility.
        if (!CollectionUtils.isEmpty(games)) {
            bindGameButtons(games!!)
        } else {
            callBinding?.llCallGame1?.visibility = View.GONE
            callBinding?.llCallGame2?.visibility = View.GONE
        }
        //绑定任务
        bindTaskList(callConfigInfo?.videoTasks)
    }

    fun bindGameButtons(games: List<VideoGameInfo>) {
        // At most two games get a button, and entries beyond the second are ignored. A tap sends
        // the game's animation to the peer, plays it on the own left background, and ignores
        // repeat taps within 1000 ms.
        if (games.isNotEmpty()) {
            // 绑定第一个 GameButton
            val videoGameInfo: VideoGameInfo = games[0]
            callBinding?.llCallGame1?.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(
                this@SyvaVikActivity,
                callBinding?.ivGame1,
                videoGameInfo.icon
            )
            callBinding?.tvGame1?.text = videoGameInfo.name
            callBinding?.llCallGame1?.setThrottleClickListener(1000, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    sendInteractiveMessage(videoGameInfo)
                    callBinding?.leftUserBg?.let { pagView ->
                        pagView.visibility = View.VISIBLE
                        val request = WeMediaLoader.withView(pagView)
                        request.setUrl(videoGameInfo.aniUrl ?: "")
                        request.priority = 1
                        request.configure {
                            onComplete = {
                                pagView.visibility = View.INVISIBLE
                            }
                        }
                        request.loadPagImage(pagView)
                    }
                    AnalyticsReporter.reportClick(this@SyvaVikActivity, -8814, 33)
                }
            })
        }
        // 绑定第二个 GameButton
        if (games.size >= 2) {
            val videoGameInfo: VideoGameInfo = games[1]
            callBinding?.llCallGame2?.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(
                this@SyvaVikActivity,
                callBinding?.ivGame2,
                videoGameInfo.icon
            )
            callBinding?.tvGame2?.text = videoGameInfo.name
            callBinding?.llCallGame2?.setThrottleClickListener(1000, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    sendInteractiveMessage(videoGameInfo)
                    callBinding?.leftUserBg?.let { pagView ->
                        pagView.visibility = View.VISIBLE
                        val request = WeMediaLoader.withView(pagView)
                        request.setUrl(videoGameInfo.aniUrl ?: "")
                        request.priority = 1
                        request.configure {
                            onComplete = {
                                pagView.visibility = View.INVISIBLE
                            }
                        }
                        request.loadPagImage(pagView)
                    }
                    AnalyticsReporter.reportClick(this@SyvaVikActivity, -8815, 33)
                }
            })
        }
    }

    private fun sendInteractiveMessage(videoGameInfo: VideoGameInfo) {
        // Built as type "interactive" with interactiveType "interactive" and the game's animation
        // URL. This is the shape that onInteractive's second branch plays on the receiving side.
        val attachment: SyvaVikAttachment = SyvaVikAttachment()
        attachment.setType("interactive")
        val content: SyvaVikContentBean = SyvaVikContentBean()
        val videoFlag: String? = CallUiOperationsManager.callInfo?.videoFlag
        content.interactiveType = "interactive"
        content.interactiveUrl = videoGameInfo.aniUrl
        content.videoFlag = videoFlag
        attachment.content = content
        val curInfo: CallUserInfo? = CallUiOperationsManager.displayUser
        // Sent as a P2P custom notification to the uid of displayUser. A null user yields a null
        // target.
        MessageHelper.sendCustomNotification2(
            curInfo?.uid?.toString(),
            SessionTypeEnum.P2P,
            attachment
        )
    }

    fun bindTaskList(taskList: List<VideoTaskInfo>?) {
        // The task area needs exactly three tasks. Any other count, or an empty or null list,
        // hides it with GONE and leaves isTasksReady unchanged.
        if (CollectionUtils.isEmpty(taskList) || taskList == null || taskList.size != 3) {
            callBinding?.clTaskRoot?.visibility = View.GONE
            return
        }
        if (CallUiOperationsManager.isAnswered) {
            callBinding?.clTaskRoot?.visibility = View.INVISIBLE
        } else {
            callBinding?.clTaskRoot?.visibility = View.VISIBLE
        }

        val firstTask: VideoTaskInfo = taskList[0]
        val secondTask: VideoTaskInfo = taskList[1]
        // Also stores the first task's totalTime in sequence, which onTick uses as the progress
        // limit. A null time gives 0.
        setTaskProgressMax(firstTask.totalTime?.toInt() ?: 0)
        callBinding?.tvCallTimeLimit?.text = formatTime(firstTask.totalTime ?: 0L)
        updateTaskIcons(taskList)
        // Deferred until the progress bar has been laid out, so that its width is known. Only the
        // first two tasks get positioned markers.
        callBinding?.progressSyvaVik?.post {
            val totalWidth = callBinding?.progressSyvaVik?.width ?: 0
            layoutTaskMarker(firstTask, totalWidth, callBinding?.llProgressFirst)
            layoutTaskMarker(secondTask, totalWidth, callBinding?.llProgressSecond)
            isTasksReady = true
        }
    }

    /**
     * Does nothing unless heartImageViews holds one view per task. With position 0 every icon is
     * locked and the title is task 0's description. With position k, tasks below k show their
     * unlock icon.
     */
    fun updateTaskIcons(taskList: List<VideoTaskInfo>) {
        // 处理任务图标与名称
        if (taskList.size == heartImageViews.size) {
            val curTaskIndex = CallUiOperationsManager.position
            if (curTaskIndex == 0) {
                heartImageViews.forEachIndexed { index, imageView ->
                    val smallHeart = imageView
                    val taskInfo = taskList[index]
                    taskTextViews[index].text = taskInfo.name
                    ImageLoader.getInstance().loadBasic(
                        this@SyvaVikActivity,
                        smallHeart,
                        taskInfo.lockIcon
                    )
                }
                callBinding?.tvProgressTitle?.text = taskList[0].taskDesc
            } else {
                heartImageViews.forEachIndexed { index, imageView ->
                    val smallHeart = imageView
                    val taskInfo = taskList[index]
                    taskTextViews[index].text = taskInfo.name
                    // With position 2, tasks 0 and 1 are unlocked, task 2 stays locked, and the
                    // title becomes task 2's description. Position 3 unlocks all three and keeps
                    // the old title, because 3 is not less than the size.
                    if (index < curTaskIndex) {
                        // 已完成的任务
                        ImageLoader.getInstance().loadBasic(
                            this@SyvaVikActivity,
                            smallHeart,
                            taskInfo.unlockIcon
                        )
                    } else {
                        // 未完成的任务
                        ImageLoader.getInstance().loadBasic(
                            this@SyvaVikActivity,
                            smallHeart,
                            taskInfo.lockIcon
                        )
                    }
                }
                val callConfig = CallUiOperationsManager.configInfo
                // The title comes from the cached config, not from the list passed in, so a
                // missing config leaves the title unchanged.
                callConfig?.videoTasks?.let { allTasks ->
                    if (CallUiOperationsManager.position < allTasks.size) {
                        val currentTask = allTasks[CallUiOperationsManager.position]
                        callBinding?.tvProgressTitle?.text = currentTask.taskDesc
                    }
                }
            }
        }
    }

    fun setTaskProgressMax(max: Int) {
        callBinding?.progressSyvaVik?.max = max
        CallUiOperationsManager.sequence = max
    }

    private fun showNextDialog(times: Int) {
        // The free-times tip appears only for a positive count. A count of 0 shows the plain
        // prompt.
        val dialog = CrushCommonDialog(this)
        if (times > 0) {
            dialog.showTip = true
            dialog.tipStyle.text = getString(R.string.txt_call_free_times, times)
        }
        dialog.canceledOnTouchOutside = false
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = getString(R.string.txt_call_user_next_tip_content)
        dialog.positiveText = getString(R.string.txt_call_user_next_confirm_btn)
        dialog.negativeText = getString(R.string.txt_call_user_hangup_cancel_btn)
        // On confirm the current call ends with reason SWITCH_CALL and the screen is refreshed in
        // place rather than closed.
        dialog.listener = DialogCallback { _: Any? ->
            AnalyticsReporter.reportClick(AppContextHolder.getContext(), -8831, 33)
            CallManager.getInstance().endCall("SWITCH_CALL")
            refreshCallUi()
            false
        }

        dialog.show()
    }

    private fun showFreeCardDialog() {
        // Same prompt as the next-user dialog, but its confirm ends the call with SWITCH_CALL and
        // starts a new match instead of refreshing.
        val dialog = CrushCommonDialog(this)
        dialog.canceledOnTouchOutside = false
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = getString(R.string.txt_call_free_card_tip)
        dialog.positiveText = getString(R.string.txt_call_user_next_confirm_btn)
        dialog.negativeText = getString(R.string.txt_call_user_hangup_cancel_btn)
        dialog.listener = DialogCallback { _: Any? ->
            CallManager.getInstance().endCall("SWITCH_CALL")
            startCallSwitch()
            false
        }

        dialog.show()
    }

    private fun bindButtons() {
        // roomId holds the config's videoRule text, stored in onCallConfig, and the rule dialog
        // shows it.
        viewBinding?.ruleIv?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                SyvaVikRuleDialog.show(
                    supportFragmentManager, CallUiOperationsManager.roomId
                )
            }
        })
        // The checks run in order: status 2 asks before cancelling, the outgoing side asks (status
        // 1) or hangs up at once, and the incoming side asks when firstElapsed is over 60 in a
        // call in progress. Only after that does it act on status alone.
        viewBinding?.titleBackIv?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CallUiOperationsManager.callState.status == 2) {
                    AnalyticsReporter.reportClick(this@SyvaVikActivity, -8729, 33)
                    val dialog: CrushCommonDialog = CrushCommonDialog(this@SyvaVikActivity).apply {
                        canceledOnTouchOutside = false
                    }
                    configureHangupDialog(
                        dialog, R.string.txt_call_cancel_title, R.string.txt_call_cancel_tip,
                        R.string.txt_call_user_confirm_exit_btn, R.string.txt_call_user_hangup_cancel_btn
                    ).setListener(object : DialogCallback {
                        override fun onConfirmWithData(data: Any?): Boolean {
                            CallManager.getInstance().hangupWithReason()
                            finish()
                            return false
                        }
                    }).show()
                    return
                }
                // The outgoing side always leaves the screen after hanging up. The incoming side
                // ends the call and stays to show the ended layout.
                if (CallUiOperationsManager.isOutgoing) {
                    if (CallUiOperationsManager.callState.status == 1) {
                        val dialog: CrushCommonDialog =
                            CrushCommonDialog(this@SyvaVikActivity).apply {
                                canceledOnTouchOutside = false
                            }
                        configureHangupDialog(
                            dialog, R.string.txt_call_user_confirm_hangup,
                            R.string.txt_call_receiver_reject_tip, R.string.txt_call_user_hangup_confirm_btn,
                            R.string.txt_call_user_hangup_cancel_btn
                        ).setListener(object : DialogCallback {
                            override fun onConfirmWithData(data: Any?): Boolean {
                                CallManager.getInstance().hangupWithReason()
                                finish()
                                return false
                            }
                        }).show()
                        return
                    } else {
                        CallManager.getInstance().hangupWithReason()
                        finish()
                        return
                    }
                }

                // Example: an incoming call in progress with firstElapsed 45 skips this
                // confirmation and ends at once in the when below.
                if (CallUiOperationsManager.firstElapsed > 60 &&
                    CallUiOperationsManager.callState.status == 1
                ) {
                    val dialog: CrushCommonDialog = CrushCommonDialog(this@SyvaVikActivity).apply {
                        canceledOnTouchOutside = false
                    }
                    configureHangupDialog(
                        dialog, R.string.txt_call_user_confirm_hangup,
                        R.string.txt_call_user_confirm_hangup_content,
                        R.string.txt_call_user_hangup_confirm_btn,
                        R.string.txt_call_user_hangup_cancel_btn
                    ).setListener(object : DialogCallback {
                        override fun onConfirmWithData(data: Any?): Boolean {
                            CallManager.getInstance().endCall()
                            refreshCallUi()
                            return false
                        }
                    }).show()
                    return
                }

                // Status 1 ends the call and redraws. Status 3 or -1 clears the shared state
                // before finishing. Any other status just finishes.
                when (CallUiOperationsManager.callState.status) {
                    1 -> {
                        CallManager.getInstance().endCall()
                        refreshCallUi()
                    }

                    3, -1 -> {
                        CallUiOperationsManager.reset()
                        finish()
                    }

                    else -> {
                        finish()
                    }
                }
            }
        })
        // Leaves through exitCall, which shows the mini float and does not hang up.
        viewBinding?.titleRightIv?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                exitCall()
            }
        })
    }

    private fun collectTaskViews() {
        // Cleared first so that calling it again over repeated refreshes does not grow the lists
        // past three.
        taskTextViews.clear()
        heartImageViews.clear()
        callBinding?.apply {
            taskTextViews.add(tvTask1)
            taskTextViews.add(tvTask2)
            taskTextViews.add(tvTask3)
            // 收集三个心形图标视图的引用
            heartImageViews.add(ivHeart1)
            heartImageViews.add(ivHeart2)
            heartImageViews.add(ivHeart3)
        }
    }

    private fun registerCallTimer() {
        CallManager.getInstance().setCallSession(callTimeListener)
    }

    private fun switchSpeaker(on: Boolean) {
        CallManager.getInstance().setSpeakerEnabled(on)
    }

    /**
     * Calls super.finish directly.
     */
    override fun onCallHangup(attachment: SyvaVikAttachment?) {
        super.finish()
    }

    private fun configureHangupDialog(
        dialog: BaseDialog,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes confirmRes: Int,
        @StringRes cancelRes: Int,
    ): BaseDialog {
        // A HEART_LINK chat replaces all four texts with the heart-link ones and ignores the
        // resources passed in. The same dialog is returned for chaining.
        val isHeartLink: Boolean =
            "HEART_LINK" == CallUiOperationsManager.callInfo?.chatType
        return dialog.setTitleText(getString(if (isHeartLink) R.string.txt_heart_link_hangup_title else titleRes))
            .setMessageText(getString(if (isHeartLink) R.string.txt_heart_link_hangup_content else messageRes))
            .setPositiveText(getString(if (isHeartLink) R.string.txt_heart_link_hangup_confirm_btn else confirmRes))
            .setNegativeText(getString(if (isHeartLink) R.string.txt_heart_link_hangup_cancel_btn else cancelRes))
    }

    fun onCallBusy(attachment: SyvaVikAttachment?) {
    }

    fun onJoinSuccess() {
    }

    override fun onCallMatched(attachment: SyvaVikAttachment) {
    }

    fun onCallCanceled(p0: SyvaVikAttachment?) {
    }

    override fun onCallTimeout(p0: SyvaVikAttachment?) {
    }

    fun onTasksCleared() {
    }

    /**
     * 点击发送消息，喜欢对方
     */
    private fun sendLikeMessage() {
        mPresenter.callLike()
        val attachment: SyvaVikAttachment = SyvaVikAttachment()
        attachment.setType("interactive")
        val content: SyvaVikContentBean = SyvaVikContentBean()
        val videoFlag: String? = CallUiOperationsManager.callInfo?.videoFlag
        content.interactiveType = "like"
        content.videoFlag = videoFlag
        attachment.content = content
        val curInfo = CallUiOperationsManager.displayUser
        MessageHelper.sendCustomNotification2(
            curInfo?.uid?.toString(),
            SessionTypeEnum.P2P,
            attachment
        )
    }

    fun updateEndButtonVisibility() {
        // The next-user button is shown only to the incoming side, and never for HEART_LINK chats.
        callBinding?.llCallNext?.visibility =
            if (!CallUiOperationsManager.isOutgoing &&
                "HEART_LINK" != CallUiOperationsManager.callInfo?.chatType
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun refreshCallViews() {
        updateEndButtonVisibility()
        updateMicAndSpeakerIcons()
        bindCallActions()
    }

    fun updateMicAndSpeakerIcons() {
        // isConnected picks the mic-closed icon. isRinging picks the speaker-closed icon.
        if (CallUiOperationsManager.callState.isConnected) {
            callBinding?.ivCallMac?.setImageResource(R.drawable.ic_call_mic_close)
        } else {
            callBinding?.ivCallMac?.setImageResource(R.drawable.ic_call_mic_open)
        }
        // The speaker status text is written only in the open case, so switching to closed leaves
        // the earlier text in place.
        if (CallUiOperationsManager.callState.isRinging) {
            callBinding?.ivCallSpeaker?.setImageResource(R.drawable.ic_speaker_close)
        } else {
            callBinding?.ivCallSpeaker?.setImageResource(R.drawable.ic_call_speaker)
            callBinding?.tvSpeakerStatus?.text = getString(R.string.txt_call_tip_speaker_open)
        }
    }

    fun bindCallActions() {
        // The toast reads isConnected after toggleMute, so it reports the state that results from
        // the toggle.
        callBinding?.llMic?.setOnClickListener { _ ->
            CallManager.getInstance().toggleMute()
            if (CallUiOperationsManager.callState.isConnected) {
                ToastUtils.showAppTextToast(
                    getString(R.string.txt_call_mic_close)
                )
            } else {
                ToastUtils.showAppTextToast(
                    getString(R.string.txt_call_mic_open)
                )
            }

            updateMicAndSpeakerIcons()
        }
        // With a wired headset the speaker cannot be switched. The user gets a toast and nothing
        // changes.
        callBinding?.llSpeaker?.setOnClickListener { _ ->
            if (HeadsetDetector.isHeadsetConnected(this@SyvaVikActivity)) {
                ToastUtils.showAppTextToast(
                    getString(R.string.txt_call_wired_head)
                )
                return@setOnClickListener
            }
            if (CallUiOperationsManager.callState.isRinging) {
                ToastUtils.showAppTextToast(
                    getString(R.string.txt_speaker_open)
                )
            } else {
                ToastUtils.showAppTextToast(
                    getString(R.string.txt_speaker_close)
                )
            }

            // isRinging is read before the switch. When the speaker shows as closed (isRinging
            // true), this turns it on.
            CallManager.getInstance().setSpeakerEnabled(CallUiOperationsManager.callState.isRinging)
            updateMicAndSpeakerIcons()
        }

        callBinding?.llCallNext?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // On success the dialog shows the returned free count, with null taken as 0. On
                // failure it shows the dialog with 0, so no tip appears.
                FreeTimesHelper.fetchFreeTimesWith({ showNextDialog(it.videoFreeTimes ?: 0) }, { showNextDialog(0) })
                AnalyticsReporter.reportClick(this@SyvaVikActivity, -8816, 33)
            }
        })

        callBinding?.llReject?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsReporter.reportClick(this@SyvaVikActivity, -8818, 33)
                // The outgoing side confirms and then hangs up and leaves, the same as the back
                // button.
                if (CallUiOperationsManager.isOutgoing) {
                    val dialog: CrushCommonDialog =
                        CrushCommonDialog(this@SyvaVikActivity).apply {
                            canceledOnTouchOutside = false
                        }
                    configureHangupDialog(
                        dialog, R.string.txt_call_user_confirm_hangup,
                        R.string.txt_call_receiver_reject_tip,
                        R.string.txt_call_user_hangup_confirm_btn,
                        R.string.txt_call_user_hangup_cancel_btn
                    ).setListener(object : DialogCallback {
                        override fun onConfirmWithData(data: Any?): Boolean {
                            CallManager.getInstance().hangupWithReason()
                            finish()
                            return false
                        }
                    }).show()
                    return
                }

                // An incoming call past 60 s of firstElapsed asks for confirmation before ending.
                if (CallUiOperationsManager.firstElapsed > 60) {
                    //大于一分钟，提醒用户
                    val dialog: CrushCommonDialog =
                        CrushCommonDialog(this@SyvaVikActivity).apply {
                            canceledOnTouchOutside = false
                        }
                    configureHangupDialog(
                        dialog, R.string.txt_call_user_confirm_hangup,
                        R.string.txt_call_user_confirm_hangup_content,
                        R.string.txt_call_user_hangup_confirm_btn,
                        R.string.txt_call_user_hangup_cancel_btn
                    ).setListener(object : DialogCallback {
                        override fun onConfirmWithData(data: Any?): Boolean {
                            CallManager.getInstance().endCall()
                            refreshCallUi()
                            return false
                        }
                    }).show()
                    return
                }

                // endCall runs only for a call that is in progress, but the screen is refreshed in
                // every case.
                if (CallUiOperationsManager.callState.status == 1) {
                    CallManager.getInstance().endCall()
                }
                refreshCallUi()
            }
        })
    }

    /**
     * 收到对方完成任务的消息，刷新任务进度
     */
    override fun onVideoTask(attachment: SyvaVikAttachment) {
        // An attachment without a task type is ignored. Every config task with a matching type
        // advances position and shows its reward, since the loop does not stop at the first match.
        val videoTaskType: String = attachment.content?.videoTaskType ?: return
        CallUiOperationsManager.configInfo?.videoTasks?.let {
            for ((index, item) in it.withIndex()) {
                //判断类型一致则保存并刷新任务
                if (item.taskType == videoTaskType) {
                    // position counts completed tasks. A match at index 1 sets it to 2, so icons 0
                    // and 1 unlock and the title moves to task 2.
                    CallUiOperationsManager.position = index + 1
                    updateTaskIcons(it)
                    if (CallUiOperationsManager.position < it.size) {
                        val curTask = it[CallUiOperationsManager.position]
                        callBinding?.tvProgressTitle?.text = curTask.taskDesc
                    }
                    callBinding?.ivTaskAnim?.visibility = View.VISIBLE
                    val rewardType: String? = item.rewardType
                    // POPUP shows the reward dialog only when the attachment's task info has both
                    // a title and an icon. Otherwise this completion shows no reward.
                    if ("POPUP" == rewardType) {
                        val info: CallTaskInfo? = attachment.content?.taskInfo
                        if (info != null && !TextUtils.isEmpty(info.title) &&
                            !TextUtils.isEmpty(info.icon)
                        ) {
                            rewardDialog = CrushRewardDialog.show(
                                supportFragmentManager,
                                info.icon,
                                info.subDesc,
                                info.title,
                                info.buttonTxt
                            )
                        }
                    } else if ("ANIMATION" == rewardType) {
                        // ANIMATION shows the tip bubble and plays the task's animation URL on
                        // ivTaskAnim.
                        showRewardTip(index, item)
                        callBinding?.ivTaskAnim?.let { pagView ->
                            val request = WeMediaLoader.withView(pagView)
                            request.setUrl(item.aniUrl ?: "")
                            request.priority = 1
                            request.loadPagImage(pagView)
                        }
                    } else {
                        // Any other reward type, null included, shows the tip and sets the task's
                        // commonIcon as the screen background.
                        showRewardTip(index, item)
                        ImageLoader.getInstance().loadDrawable(
                            this@SyvaVikActivity,
                            item.commonIcon,
                            null,
                            object : DrawableCallback(0) {
                                override fun onLoadReady(drawable: Drawable?) {
                                    viewBinding?.ivBackground?.setImageDrawable(drawable)
                                }
                            })
                    }
                }
            }
            // 七分钟任务完成后隐藏任务进度并停止刷新计时
            if ("AUDIO_SEVEN_MINUTES_TASK" == videoTaskType) {
                // Because isAnswered is now true, onCallConfig and bindTaskList later keep the
                // task area INVISIBLE instead of showing it.
                callBinding?.clTaskRoot?.visibility = View.INVISIBLE
                CallUiOperationsManager.isAnswered = true
            } else {
                callBinding?.clTaskRoot?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 根据当前参数 @param[index]判断显示的气泡
     * 根据参数 @param[videoTaskInfo]显示气泡文案
     */
    fun showRewardTip(index: Int, videoTaskInfo: VideoTaskInfo) {
        // Index 0 and 1 anchor the bubble to their own markers. Any other index uses the third
        // marker.
        val popupParent: LinearLayout? = when (index) {
            0 -> callBinding?.llProgressFirst
            1 -> callBinding?.llProgressSecond
            else -> callBinding?.llProgressThird
        }
        val tipPopupWindow = TipPopupWindow(this)
        tipPopupWindow.setText(videoTaskInfo.unlockDesc ?: "")
        tipPopupWindow.show(popupParent)
        // The dismissal is posted through uiHandler, 3000 ms after the bubble is shown.
        uiHandler.postDelayed({ tipPopupWindow.dismiss() }, 3000)
    }

    // 播放喜欢动画，isMine 为自己点的喜欢
    private fun playHeartAnimation(isMine: Boolean = true, showLikeTip: Boolean = false) {
        // isMine chooses which bundled heart animation plays. The like tip, when requested, shows
        // only after the animation completes.
        callBinding?.ivHeartAnim?.let { pagView ->
            val pagUrl = if (isMine)
                "file:///android_asset/call_heart_me.pag"
            else
                "file:///android_asset/call_heart_other.pag"
            val request = WeMediaLoader.withView(pagView)
            request.setUrl(pagUrl)
            request.priority = 1
            request.configure {
                onComplete = {
                    if (showLikeTip) {
                        showTip(getString(R.string.txt_call_user_click_like_tip))
                    }
                }
            }
            request.loadPagImage(pagView)
        }
    }

    private fun showTip(txtTip: String?) {
        // HEART_LINK chats never show the tip, and they return before the stored flag is cleared.
        if ("HEART_LINK" == CallUiOperationsManager.callInfo?.chatType) {
            callBinding?.tvHeartDesc?.visibility = View.GONE
            return
        } else {
            callBinding?.tvHeartDesc?.visibility = View.VISIBLE
        }
        callBinding?.tvHeartDesc?.text = txtTip
        // Clearing the flag keeps bindCallInfo from showing the like tip again.
        KeyValueManager.setCallLikePop(false)
        uiHandler.postDelayed({ callBinding?.tvHeartDesc?.visibility = View.GONE }, 3000)
    }

    private fun updateSpeakerRoute() {
        // A wired headset always wins and turns the speaker off. Otherwise isRinging true means
        // the speaker is off and false means it is on, with the icon updated to match.
        if (HeadsetDetector.isHeadsetConnected(this@SyvaVikActivity)) {
            // 插入耳机时关闭扬声器
            setSpeakerIcon(2)
            CallManager.getInstance().setSpeakerEnabled(false)
            return
        }
        // 扬声器
        if (CallUiOperationsManager.callState.isRinging) {
            setSpeakerIcon(2)
            CallManager.getInstance().setSpeakerEnabled(false)
        } else {
            setSpeakerIcon(0)
            CallManager.getInstance().setSpeakerEnabled(true)
        }
    }

    fun updateTitle(resId: Int) {
        var titleId = resId
        // In a HEART_LINK chat every title passed in is replaced by the heart-link title.
        if ("HEART_LINK" == CallUiOperationsManager.callInfo?.chatType) {
            titleId = R.string.txt_heart_link_call_title
        }
        viewBinding?.titleTv?.text = getString(titleId)
    }

    /**
     * 根据不同的模式，显示不一样的扬声器图标
     */
    fun setSpeakerIcon(mode: Int) {
        // Mode 0 shows the open speaker and its text. Modes 1 to 3 show the closed icon. Any other
        // mode changes nothing.
        when (mode) {
            0 -> {
                callBinding?.ivCallSpeaker?.setImageResource(R.drawable.ic_call_speaker)
                callBinding?.tvSpeakerStatus?.text = getString(R.string.txt_call_tip_speaker_open)
            }

            1, 2, 3 -> {
                callBinding?.ivCallSpeaker?.setImageResource(R.drawable.ic_speaker_close)
            }
        }
    }

    /**
     * 更新互相喜欢标记
     */
    fun updateLikeBadge() {
        // The mutual-like tag is shown only for BOTH_LIKE.
        callBinding?.txtLikeTag?.visibility =
            if ("BOTH_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus)
                View.VISIBLE
            else
                View.GONE
    }

    fun bindLikeButton() {
        callBinding?.ivCenterHeart?.setThrottleClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The toasts only tell the user a like was already sent. The like is still sent
                // and the animation still plays on every click more than 1000 ms apart.
                if ("BOTH_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_crush_call_like_clicked))
                } else if ("YOU_LIKE" == CallUiOperationsManager.callInfo?.videoLikeStatus) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_crush_call_like_clicked))
                }
                // Defaults give the own-side heart with no tip afterward.
                sendLikeMessage()
                playHeartAnimation()
                AnalyticsReporter.reportClick(this@SyvaVikActivity, -8813, 33)
            }
        })
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun onCallInfoUpdated() {
        val curLikeStatus = CallUiOperationsManager.callInfo?.videoLikeStatus

        // When the like becomes mutual, the tag and a 3000 ms banner are shown.
        if ("BOTH_LIKE" == curLikeStatus) {
            callBinding?.txtLikeTag?.visibility = View.VISIBLE

            callBinding?.btnSyvaVikEndDesc?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.txt_call_like_both)
                uiHandler.postDelayed(
                    { visibility = View.GONE },
                    3000
                )
            }
            updateLikeBadge()
        }

        // BOTH_LIKE gets the static heart and stops here. Any other status restores the animated
        // placeholder.
        if ("BOTH_LIKE" == curLikeStatus) {
            callBinding?.ivCenterHeart?.setImageResource(R.drawable.ic_call_center_heart_static)
            return
        }
        ImageLoader.getInstance().setPlaceholder(
            this, callBinding?.ivCenterHeart,
            R.drawable.ic_calling_heart_anim
        )
    }

    override fun onBackPressed() {
        // Status 2 reports the cancel click before the general handling.
        if (CallUiOperationsManager.callState.status == 2) {
            AnalyticsReporter.reportClick(this, -8729, 33)
        }
        // A call that has not ended goes to the mini float through exitCall. Only status 3 or -1
        // reaches the reset below.
        if (CallUiOperationsManager.callState.status != 3 &&
            CallUiOperationsManager.callState.status != -1
        ) {
            exitCall()
            return
        }
        // After an ended call the shared state is cleared before the screen closes, so the next
        // opening starts fresh.
        AnalyticsReporter.reportPageEnd(this, -8810, 33)
        CallUiOperationsManager.reset()
        super.finish()
    }

    override fun onViolationDialog(implAttachment: SyvaVikAttachment) {
        // Only for a call that is in progress. At any other status violations are ignored.
        if (CallUiOperationsManager.callState.status != 1) return
        // A newer violation replaces the one already on screen instead of stacking.
        violationDialog?.dismiss()
        val dialog = CrushCommonDialog(this@SyvaVikActivity)
        violationDialog = dialog
        dialog.canceledOnTouchOutside = false
        // Neither a back press nor a touch outside closes it, so only the button does.
        dialog.cancelable = false
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = implAttachment.content?.violationTips
        dialog.positiveText = getString(R.string.txt_i_know)
        dialog.show()
    }

    fun onViolationToast(implAttachment: SyvaVikAttachment) {
        // Null or empty tips show nothing.
        if (CallUiOperationsManager.callState.status != 1) return
        val text = implAttachment.content?.violationTips

        if (!text.isNullOrEmpty()) {
            UiUtils.showToast(text)
        }
    }

    fun showAudioEndDialog() {
        // Creates the dialog only when none is held and returns. A held dialog that is already
        // showing is left alone, and one that is not showing is shown again under the same tag.
        if (null == audioEndDialog) {
            audioEndDialog = SyvaVikAudioEndDialog.show(supportFragmentManager, object : DialogCallback {
                override fun onCancelClick() {
                    endCallAndFinish()
                    audioEndDialog = null
                }

                override fun onConfirmWithData(data: Any?): Boolean {
                    audioEndDialog = null
                    return false
                }

                override fun onDismiss() {
                    audioEndDialog = null
                }
            })
            return
        }
        if (audioEndDialog?.dialog?.isShowing == true) {
            //正在显示，不处理
            return
        }
        audioEndDialog?.show(supportFragmentManager, "SyvaVikAudioEndDialog")
    }

    private fun endCallAndFinish() {
        //引擎结束通话，并退出
        val scheme: String? = CallUiOperationsManager.sessionId
        // sessionId is read first and then handled as a route scheme. A non-empty value is opened
        // after the hangup and the page-end report, just before the screen closes.
        CallManager.getInstance().hangupWithReason()
        AnalyticsReporter.reportPageEnd(this, -8810, 33)
        if (!TextUtils.isEmpty(scheme)) {
            RouteScheme.navigate(scheme, null)
        }
        super.finish()
    }

    fun loadBackgroundImage() {
        // Once any task is done, every BACK_IMAGE task in the config sets its icon as the
        // background, whether completed or not. At position 0 the default background is used.
        if (CallUiOperationsManager.position > 0) {
            CallUiOperationsManager.configInfo?.videoTasks?.let {
                for (item in it) {
                    val curRewardType: String? = item.rewardType
                    if ("BACK_IMAGE" == curRewardType) {
                        ImageLoader.getInstance().loadDrawable(
                            this,
                            item.commonIcon,
                            null,
                            object : DrawableCallback(0) {
                                override fun onLoadReady(drawable: Drawable?) {
                                    viewBinding?.ivBackground?.setImageDrawable(drawable)
                                }
                            })
                    }
                }
            }
            return
        }
        // Reached only at position 0. A positive position with no cached config leaves the
        // background as it was.
        viewBinding?.ivBackground?.setImageResource(R.drawable.bg_call_ui)
    }
}
