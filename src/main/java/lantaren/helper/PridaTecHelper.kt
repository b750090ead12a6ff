/*
 * Extension functions on LantaRenActivity that drive the room PK flow. They rebuild or release the
 * shared fVoicePKManager controller as seat views are created or removed, and push match-info and
 * match-over messages into it. Contribution, first-kill and end-state dialogs open only when a
 * message names this room. A matching timer, started from the invite held in PridaTecManager,
 * ticks every second, writes its base back to PridaTecManager.pkStartTime and cancels itself after
 * 30 seconds. notifyPkEnd publishes "PK_END" through the activity-scoped PkViewModel LiveData, and
 * addPkMiniView later publishes "PK_START" once it has inserted the mini view.
 */
package lantaren.helper

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.anim.SvgaAssets
import app.callback.flag.PkViewModel
import app.h5game.H5GameMode
import app.media.view.SimpleAnimationCallback
import app.pk.killeffect.PkFirstKillPopup
import app.lantaren.pk.PridaTecManager
import analytics2.AnalyticsReporter
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoV2Attachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment
import cn.lannenia.peanut.bean.PridaTecInviteBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.PridaTecViewImpl
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKAddContributionDialog
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKUseContributionDialog
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PridaTecEndStateDialog
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PridaTecInviterDialog
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PKSeatView
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PridaTecMiniView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.work.bean.PridaTecOverBean
import kotlin.jvm.internal.Ref
import lantaren.pk.seat.PridaTecSeatLayout
import lantaren.pk.seat.PridaTecSeatLayoutImpl
import cn.ralvitor.image.ImageLoader

// ============================================================
// PK 相关逻辑
// ============================================================

/** 停止匹配计时并清除邀请信息 */
fun LantaRenActivity.resetPkMatching() {
    // Clearing pkInvite as well as hiding the layout makes sendPkInvite ignore later clicks on the
    // matching view.
    binding.pkMatchChronometer.stop()
    binding.pkMatchLayout.visibility = View.GONE
    PridaTecManager.pkInvite = null
}

/**
 * 处理 PK 座位事件（EVENT_CREATE / EVENT_REMOVE）。
 */
fun LantaRenActivity.onPkEvent(event: Any?) {
    // Payloads that are not a Pair are ignored; a Pair whose first element is not a String makes
    // the cast throw.
    if (event !is Pair<*, *>) return
    val name = event.first as String?
    val viewObj = event.second
    if (TextUtils.equals(name, "EVENT_CREATE")) {
        // Any earlier controller is released before a new one is built, so at most one
        // PridaTecViewImpl is held; if the payload is not a PKSeatView, the field stays null.
        fVoicePKManager?.release()
        fVoicePKManager = null
        if (viewObj is cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PKSeatView) {
            val manager = cn.lannenia.peanut.module.lantaren.module.pk.roompk.PridaTecViewImpl(
                this,
                viewObj,
                pkViewCallback
            )
            manager.initView()
            fVoicePKManager = manager
        }
    } else if (TextUtils.equals(name, "EVENT_REMOVE")) {
        if (viewObj is cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PKSeatView) {
            // A remove for a seat view the current controller does not own leaves that controller
            // alive, so a late remove of an older view cannot tear down a newer one.
            if (fVoicePKManager?.seatView == viewObj) {
                fVoicePKManager?.release()
                fVoicePKManager = null
            }
        } else {
            // A remove event with any other payload releases the controller unconditionally.
            fVoicePKManager?.release()
            fVoicePKManager = null
        }
        // Runs after every remove event, even when nothing was released.
        singProxy?.adjustCenterBias(seatLayout)
    }
}

/**
 * 处理收到 PK 匹配信息，更新 PK View 数据。
 *
 * @param manager  语音房管理器
 * @param pkAdd    PK 匹配信息
 * @param activity 用于上报和弹窗的页面
 */
fun LantaRenActivity.onPkMatchInfo(
    manager: LantaRenManager,
    pkAdd: ChatRoomPKMatchInfoV2Attachment,
    activity: LantaRenActivity,
) {
    // Without combined matching info or a live controller, the message is dropped and no view or
    // dialog is updated.
    val matchResult = manager
        .combineInfo?.matching_info
        ?: return
    val pkView = fVoicePKManager ?: return
    pkView.setMatchingInfos(matchResult.matching_infos)
    pkView.refreshMatchingInfo()
    pkView.setTaInfo(pkAdd.ta)

    // Tools are updated for any room's ad, but dialogs need a known own room id equal to ad.ri.
    val myRoomId = roomCombineInfo?.voice_room?.voice_room_id
    pkAdd.ad?.let { ad ->
        pkView.updatePkTools(ad)
        if (myRoomId != null && ad.ri == myRoomId) {
            // Dialogs open only when no first-kill data came with the message. With uad=1 and
            // had=1 the use dialog shows first and the add dialog follows on dismiss; with uad=0
            // and had=1 only the add dialog shows.
            if (pkAdd.fk == null) {
                if (ad.uad == 1) {
                    // 显示"使用贡献"对话框
                    PKUseContributionDialog.show(supportFragmentManager, ad)?.dismissCallback = {
                        showAddContributionFromAd(this, pkAdd, activity)
                    }
                } else if (ad.had == 1) {
                    // 显示"加贡献"对话框
                    AnalyticsReporter.reportViewFull(
                        activity, 0xffffffe5.toInt(), 25,
                        "", PridaTecManager.pkExtraTag(), "", 0
                    )
                    // The add dialog receives the copy() result with uad forced to 0, not ad
                    // itself.
                    val addAd = ad.copy()?.apply { uad = 0 }
                    if (addAd != null) {
                        supportFragmentManager?.let { fm ->
                            PKAddContributionDialog.show(fm, addAd)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 显示"加贡献"对话框
 */
private fun showAddContributionFromAd(
    activity: LantaRenActivity,
    pkAdInfo: ChatRoomPKMatchInfoV2Attachment,
    layoutImpl: LantaRenActivity,
) {
    // Called from a dismiss callback, so the activity may already be closing; had is re-checked
    // because the add dialog is optional.
    if (activity.isFinishing || activity.isDestroyed) return
    if (pkAdInfo.ad?.had != 1) return

    AnalyticsReporter.reportViewWithExtra(
        layoutImpl,
        0xffffffe5.toInt(), 25,
        PridaTecManager.pkExtraTag()
    )

    val addAd = pkAdInfo.ad?.copy()?.apply { uad = 0 }
    if (addAd != null) {
        activity.supportFragmentManager?.let { fm ->
            PKAddContributionDialog.show(fm, addAd)
        }
    }
}

/**
 * 处理 PK 结束：更新 PK View，并为本房间展示 PK 结束对话框。
 */
fun LantaRenActivity.onPkMatchOver(
    manager: LantaRenManager,
    pkEnd: ChatRoomPKMatchOverAttachment,
    activity: LantaRenActivity,
) {
    // If several entries in l match this room, showMatchOver runs for each and the last match
    // becomes bean; with no match no end dialog is shown.
    resetPkState()
    var bean: PridaTecOverBean? = null
    pkEnd.l.forEachIndexed { _, overBean ->
        if (manager.lantaRenId == overBean.r) {
            fVoicePKManager?.showMatchOver(pkEnd)
            bean = overBean
        }
    }
    bean?.let {
        PridaTecEndStateDialog.show(
            it,
            pkEnd.s,
            pkEnd.isKill == 1,
            supportFragmentManager
        )
    }
    // Controller data and views are cleared whether or not this room took part.
    fVoicePKManager?.clearPkData()
    fVoicePKManager?.resetViews()
}

/**
 * 处理 PK 匹配信息更新（PK 进行中），推送更新数据给 PK View。
 */
fun LantaRenActivity.onPkMatchInfoUpdate(
    manager: LantaRenManager,
    info: ChatRoomPKMatchInfoAttachment,
    activity: LantaRenActivity,
) {
    // Unlike onPkMatchInfo, the use-contribution dialog here ignores uad and fk; when both fk and
    // ad are present, updatePkTools runs twice with ad applied last.
    val matching = manager.combineInfo?.matching_info
    matching ?: return
    val view2 = fVoicePKManager ?: return
    view2.setMatchingInfos(matching.matching_infos)
    view2.refreshMatchingInfo()
    view2.setTaInfo(info.ta)

    val myRoomId = roomCombineInfo?.voice_room?.voice_room_id
    info.fk?.let { fkAd ->
        view2.updatePkTools(fkAd)
        if (myRoomId != null && fkAd.ri == myRoomId) {
            // 显示"首杀广播"弹窗
            PkFirstKillPopup(activity).showDialog(fkAd)
        }
    }
    info.ad?.let { ad ->
        view2.updatePkTools(ad)
        if (myRoomId != null && ad.ri == myRoomId) {
            supportFragmentManager?.let { fm ->
                PKUseContributionDialog.show(fm, ad)
            }
        }
    }
}

/**
 * 存在 PK 邀请时显示匹配计时器。
 * @param isReceive 为 true 时沿用已保存的开始时间
 */
fun LantaRenActivity.startPkMatchTimer(duration: Int, isReceive: Boolean) {
    // startTime stays 0 only when there is no invite, and then the function returns before using
    // it.
    var startTime = 0L
    // The invite is captured here at start. The click handler shows this captured invite even if
    // PridaTecManager.pkInvite is replaced later. The manager's invite is only rechecked for
    // null.
    val pkInvite = Ref.ObjectRef<PridaTecInviteBean>()
    if (PridaTecManager.pkInvite != null) {
        pkInvite.element = PridaTecManager.pkInvite
        startTime = PridaTecManager.pkStartTime
    }
    if (pkInvite.element == null) return
    binding.pkMatchLayout.visibility = View.VISIBLE
    val timerTv = binding.pkMatchChronometer
    timerTv.format = getString(R.string.text_match)
    // A fresh match counts from now; a received one reuses the saved base, so a base stored 12 s
    // earlier makes the first tick show 12.
    timerTv.base = if (!isReceive) SystemClock.elapsedRealtime() else startTime
    timerTv.start()
    // Each call installs a new tick listener with its own LongRef, replacing the previous one.
    setMatchTickListener(this)
    val pkMatchBtn = binding.pkMatchLayout
    pkMatchBtn.setOnClickListener { v ->
        sendPkInvite(this, pkInvite, v)
    }
}

/** 点击匹配中视图：弹出 PK 邀请对话框 */
private fun sendPkInvite(activity: LantaRenActivity, pkInvite: Ref.ObjectRef<PridaTecInviteBean>, v: View) {
    // The manager's invite is checked only for null; the fields come from the captured element,
    // which was non-null when the timer started.
    if (PridaTecManager.pkInvite != null) {
        val roomId = LantaRenManager.getInstance().lantaRenId
        showPkInviterDialog(
            activity,
            roomId,
            pkInvite.element!!.id,
            pkInvite.element!!.cover ?: "",
            pkInvite.element!!.name ?: "",
            0,
            false,
            pkInvite.element!!.punish
        )
    }
}

/**
 * 播放 PK 动画，播放结束后隐藏。
 */
fun LantaRenActivity.playPkAnimation(activity: LantaRenActivity) {
    // The view is shown before loading and hidden only when the animation finishes; a pause leaves
    // it visible.
    val svgaView = binding.pkAnimSvga
    svgaView.visibility = View.VISIBLE
    ImageLoader.getLoader().loadBasic(activity, svgaView, SvgaAssets.pkSvga)
    svgaView.setCallback(object : SimpleAnimationCallback() {
        override fun onAnimationFinished() {
            svgaView.visibility = View.GONE
        }

        override fun onAnimationPaused() {}
    })
}

/**
 * 显示 PK 邀请对话框，取消成功后提示并重置匹配状态。
 */
fun showPkInviterDialog(
    activity: LantaRenActivity,
    roomId: Long? = 0L,
    pkId: Long? = 0L,
    icon: String? = "",
    name: String? = "",
    contribute: Int?,
    contributeAd: Boolean = false,
    punish_content: String? = ""
) {
    // Only a decline is handled: it shows a toast and clears the matching state.
    PridaTecInviterDialog.show(
        roomId, pkId, icon, name, contribute,
        punish_content,
        contributeAd,
        object : PridaTecInviterDialog.Listener {
            override fun onDecline() {
                UiUtils.showToast(activity, R.string.cancen_success)
                activity.resetPkMatching()
            }
        },
        activity.supportFragmentManager
    )
}

/**
 * 设置 Match 计时器的每秒更新回调
 */
fun setMatchTickListener(activity: LantaRenActivity) {
    val pkTickRef = Ref.LongRef()
    val listener = Chronometer.OnChronometerTickListener { chronometer ->
        onMatchTick(pkTickRef, activity, chronometer)
    }
    activity.binding.pkMatchChronometer.onChronometerTickListener = listener
}

/**
 * PK 匹配计时器每秒回调：更新经过时间，超过 30s 则自动取消并重置 UI
 */
fun onMatchTick(pkTickRef: Ref.LongRef, activity: LantaRenActivity, chronometer: Chronometer) {
    // Storing the base on every tick lets a later startPkMatchTimer call with isReceive true
    // resume from the same start.
    PridaTecManager.pkStartTime = chronometer.base
    pkTickRef.element = PridaTecManager.pkStartTime
    // Whole seconds, truncated, so the timeout fires at the first tick where 31 or more seconds
    // have passed, e.g. 31 500 ms gives 31.
    val elapsed = ((SystemClock.elapsedRealtime() - pkTickRef.element) / 1000).toInt()
    if (elapsed > 30) {
        UiUtils.showToast(activity, R.string.invite_time_out)
        activity.resetPkMatching()
    }
    // Overwrites the chronometer's own formatted text each tick; it still runs in the tick that
    // triggers the timeout.
    activity.binding.pkMatchChronometer.text = activity.getString(R.string.text_pk_match, elapsed)
}

// ============================================================
// PK 收尾
// ============================================================

/** 通知 PK 结束，并按需添加 PK 小浮窗 */
fun LantaRenActivity.notifyPkEnd() {
    // The ViewModel is scoped to this activity, so observers in the same activity receive the
    // PK_END and PK_START pairs.
    val liveData = ViewModelProvider(this).get(PkViewModel::class.java).pkDataLiveData
    liveData.setValue(Pair("PK_END", null))
    if (LantaRenManager.getInstance().hasMatchingInfo()) {
        // PK 界面显示中不添加小浮窗
        if (seatLayout is PridaTecSeatLayoutImpl || seatLayout is PridaTecSeatLayout || H5GameMode.isModeSet()) {
            return
        }
        // The value is cleared before the post, so observers see null between PK_END and the later
        // PK_START.
        liveData.setValue(null)
        // The insertion is deferred to a later main-thread pass; addPkMiniView reads the center
        // view's window position and measured height.
        binding.rootLayout.post {
            addPkMiniView(this, liveData)
        }
    }
}

// =====================================================================================

/**
 * 添加 PK 小浮窗
 */
internal fun addPkMiniView(vRoom: LantaRenActivity, it: MutableLiveData<Any?>?) {
    val centerView = vRoom.findViewById<View>(R.id.center_role_view)
    // Whether the center role view exists decides the placement and is reported as the second
    // value of PK_START.
    val isCenter = centerView != null
    val isConcertShowing = LantaRenManager.getInstance().isConcertShowing()

    val miniView = PridaTecMiniView(vRoom).apply {
        // Dragging is disabled while a concert is showing.
        setDragEnabled(!isConcertShowing)
    }

    val params = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )

    if (centerView != null) {
        vRoom.singProxy?.applySingPosition(miniView, vRoom.seatLayout)
        params.apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            val centerLoc = IntArray(2)
            centerView.getLocationInWindow(centerLoc)
            // Bottom edge of the center view in window coordinates; for y 200 and height 300 the
            // mini view gets a 500 px top margin.
            val centerBottom = centerLoc[1] +
                centerView.measuredHeight
            topMargin = centerBottom
        }
        // During a concert the parent constraints are unset and the view sits 6 dp above
        // voice_room_message_ll, centered on it.
        if (isConcertShowing) {
            params.apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                topMargin = 0
                bottomMargin = UiUtils.dp2px(6)
                marginStart = 0
                marginEnd = 0
                bottomToTop = R.id.voice_room_message_ll
                startToStart = R.id.voice_room_message_ll
                endToEnd = R.id.voice_room_message_ll
                horizontalBias = .5f
            }
        }
    } else {
        // Without a center view the mini view aligns with the top of the message area, 10 dp down
        // and 15 dp in from the right edge.
        params.apply {
            topToTop = R.id.voice_room_message_ll
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = UiUtils.dp2px(15)
            topMargin = UiUtils.dp2px(10)
        }
    }

    // A later index draws on top, so the view goes at the concert anchor's index, or at 0 if that
    // anchor is absent, and otherwise just before pkMiniAnchorView's position minus one, e.g.
    // anchor at 5 gives 4.
    val insertIndex = if (isConcertShowing) {
        val quickIdx = vRoom.binding.concertAnchorView
            .let { vRoom.binding.rootLayout.indexOfChild(it) }
        if (quickIdx >= 0) quickIdx else 0
    } else {
        vRoom.binding.rootLayout.indexOfChild(vRoom.binding.pkMiniAnchorView) - 1
    }

    vRoom.binding.rootLayout.addView(miniView, insertIndex, params)
    // PK_START is published only after the view is in the hierarchy.
    it?.value = Pair("PK_START", isCenter)
    if (isConcertShowing) {
        vRoom.singProxy?.postPkMiniLayout(true)
    }
}
