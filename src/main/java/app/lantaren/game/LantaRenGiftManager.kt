/*
 * Drives gift effects and gift combo popups for the room screen. playSvgaAnim checks the global
 * switch and the H5 game filter, then builds main, extension and graffiti SVGADialogBean objects,
 * tags each with diagnostics, and hands them to a SvgaPlaybackHelper. handleEnterGift groups
 * incoming gift messages by seriesSendId and spreads them over two GiftComboPopup instances, with
 * pendingQueues as their shared backlog; the dismiss listeners move the next waiting group into
 * whichever popup closed. init must run before handleEnterGift does anything, and dismissAll tears
 * that state down again. Layout sizing for the effect container and building the send dialog
 * complete the object.
 */
package app.lantaren.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import contact.ContactHelper
import app.dialog.support.GiftComboPopup
import app.diagnose3.GiftDiagnostics
import app.gift2.GiftManager
import app.log.LoggerUtil
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.LantaRenBottomBinding
import app.user2.UserProfile
import app.util.AppContextHolder
import app.util.Logger2
import app.util.ResultCallback
import app.util.SystemUtils
import analytics2.EventReporter
import apm.RoomEventReporter
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
import cn.lannenia.im.custom.command.LantaRenGiftAttachment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.SVGADialogBean
import gift.effect.SvgaPlaybackHelper
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import lantaren.performance.AnimationIdentityPolicy

/**
 * Being a Kotlin object, its popup pair and pending queues live for the whole process, so init and
 * dismissAll are the only places that reset them between activities.
 */
@SuppressLint("LogNotTimber")
object LantaRenGiftManager {
    const val TAG = "LantaRenGiftManager_tag"

    /**
     * Each inner list holds the messages of one combo series, keyed by the seriesSendId of its
     * first message; the outer list is polled from the head, so the oldest waiting series is shown
     * first.
     */
    private val pendingQueues = LinkedList<LinkedList<ChatRoomMessageWrapper>>()
    /**
     * Null until init and again after dismissAll; while null, handleEnterGift returns without
     * queueing anything.
     */
    private var popupPair: GiftEnterDialogs? = null

    /**
     * Calls dismissAll first so the old popups lose their dismiss listeners before new popups
     * bound to this activity replace them.
     */
    fun init(activity: Activity) {
        dismissAll()
        popupPair = GiftEnterDialogs(
            GiftComboPopup(activity, "VOICE_ROOM"),
            GiftComboPopup(activity, "VOICE_ROOM")
        )
        pendingQueues.clear()
    }

    /**
     * The returned helper reports each animation's duration to RoomEventReporter and each playback
     * state change to GiftDiagnostics; isAudioSynced is read once here, at creation time.
     */
    fun createSvgaHelper(activity: Activity, binding: LantaRenActivityBinding): SvgaPlaybackHelper {
        return SvgaPlaybackHelper(activity, binding.flGiftAnimContainer,
            LantaRenManager.getInstance().isAudioSynced).apply {
            setOnAnimationTimingListener { fileName, durationMs ->
                RoomEventReporter.reportGiftAniDuration(durationMs, fileName)
            }
            // The fifth listener argument is ignored; every other value goes to
            // GiftDiagnostics.logGiftEffectState.
            setOnPlaybackEventListener { action, bean, stateCode, isGrab, _, roomId, source ->
                GiftDiagnostics.logGiftEffectState(action, bean, stateCode, isGrab, roomId, source)
            }
        }
    }

    /**
     * Takes one received gift through four steps: the global switch and H5 filter, main and
     * extension beans (with or without custom sender/receiver config), a graffiti bean, and
     * finally a skip log if nothing was enqueued. The diagnostic values derived first are shared
     * by every bean and log line below.
     */
    fun playSvgaAnim(
        gift: GiftBean, mVRCommandAttachment: LantaRenGiftAttachment?,
        svgaHelper: SvgaPlaybackHelper,
        sender: UserProfile? = null, receiver: UserProfile? = null,
        receiverUids: List<Long>? = null,
        isHandleGiftAnimInH5GameCase: Boolean = false,
        giftId: String? = null, roomId: Long = 0, senderUid: Long = 0L
    ) {
        // A non-positive roomId falls back to the current room id, so callers that pass the
        // default 0 still get a room in their logs.
        val diagnosticRoomId = if (roomId > 0L) roomId else LantaRenManager.getInstance().lantaRenId
        // Order of preference is the explicit senderUid, then the attachment sender, then the
        // sender profile; non-positive ids count as missing. Example: senderUid 0 and attachment
        // sender uid 42 gives 42.
        val diagnosticSenderUid = when {
            senderUid > 0L -> senderUid
            mVRCommandAttachment?.sender?.uid?.takeIf { it > 0L } != null -> mVRCommandAttachment.sender.uid
            sender?.uid?.takeIf { it > 0L } != null -> sender.uid
            else -> 0L
        }
        // Takes the first non-null source (explicit list, single receiver, attachment targets) and
        // then drops ids of 0 or below. An explicit empty list is non-null, so it wins over
        // attachment targets and yields an empty result.
        val diagnosticReceiverUids = (receiverUids
            ?: receiver?.let { listOf(it.uid) }
            ?: mVRCommandAttachment?.targetUsers?.mapNotNull { it?.uid })
            .orEmpty().filter { it > 0L }
        // Every candidate sender and receiver id is passed together with the current uid; the
        // result is copied into animationFpsExempt and the diagnostics of each bean built below.
        val diagnosticCurrentUserRelated = AnimationIdentityPolicy.matchesIdentity(
            AccountManager.getUid4(),
            senderUid,
            mVRCommandAttachment?.sender?.uid,
            sender?.uid,
            receiverUids,
            receiver?.uid,
            mVRCommandAttachment?.targetUsers?.mapNotNull { it?.uid }.orEmpty()
        )
        // Checked before anything else, so when playAnim is off no bean is built and only the skip
        // is logged.
        if (!MainApplication.playAnim) {
            LoggerUtil.log("LantaRenGiftManager_tag","not_play_gift_effect, playSVGAAnim, reason: !MainApplication.playAnim, gift_data: id: " + gift.id + ", name: " + gift.name + ", gift_type: " + gift.type + " url: " + gift.aniUrl)
            GiftDiagnostics.logGiftEffectSkip("gift_effect_switch_off", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids)
            return
        }
        // The filter sees only the sender profile's uid and the explicit receiverUids, not the
        // derived diagnostic ids.
        if (isHandledByH5Game(gift.name, sender?.uid, isHandleGiftAnimInH5GameCase, receiverUids)) {
            GiftDiagnostics.logGiftEffectSkip("h5_game_filter", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids)
            // Logging and reporting sit inside the try, so a failure there still reaches the
            // return below and the gift stays unplayed.
            try {
                LoggerUtil.log("LantaRenGiftManager_tag","not_play_gift_effect, playSVGAAnim, reason: isHandleGiftAnimInH5GameCase handled, gift_data: id: " + gift.id + ", name: " + gift.name + ", gift_type: " + gift.type + " url: " + gift.aniUrl)

                //reportAutoTrackError
                val basicParam = ", gift id: " + gift.id + ", name: " + gift.name + ", gift_type: " + gift.type + " url: " + gift.aniUrl
                EventReporter.reportAutoTrack(MainApplication.getAppContext(), "error", "room", "receive_gift",
                "not_play_gift_effect, reason, isHandleGiftAnimInH5GameCase handled" + basicParam)
            } catch (e: Exception) {
                Log.e(TAG, "playSVGAAnim", e)
            }
            return
        }
        // 1. handle main anim first
        val canPlayMain = handleNormalFullScreenGiftAnim(gift)
        // Shared by reference with playEnterGiftAnim and the user-info callbacks; it becomes true
        // whenever any bean is enqueued and decides whether a skip is logged. canPlayMain above is
        // judged on aniUrl alone.
        val handled = Ref.BooleanRef()
        // A non-empty level_animation_url replaces aniUrl as the played file, even though the
        // format check used aniUrl.
        val animUrl = if (gift.level_animation_url.isNullOrEmpty()) gift.aniUrl else gift.level_animation_url
        // 2. handle vip anims
        val noConfigReason = when {
            TextUtils.equals(gift.type, "MAGIC") -> "main_animation_type_unsupported"
            !gift.aniUrl.isNullOrEmpty() -> "main_animation_format_unsupported"
            else -> "main_animation_url_empty"
        }
        // With a non-empty animationConfig the beans carry sender and receiver; when a receiver is
        // given, enqueueing waits for the user-info callback, so step 4 leaves skip logging to
        // those callbacks.
        if (!gift.animationConfig.isNullOrEmpty()) {
            if (receiver != null) {
                // The receiver's uid is passed as a string; whichever callback runs builds the
                // receiver and calls playEnterGiftAnim.
                ContactHelper.fetchUserInfo(receiver.uid.toString(), object : ResultCallback<NimUserInfo> {
                    override fun onSuccess(t: NimUserInfo) {
                        // Only uid, avatar and nickname are filled; the object is passed where a
                        // UserProfile is expected.
                        val userInfo = IMUserInfo().apply {
                            this.uid = receiver.uid
                            avatar = t.avatar
                            nick_name = t.name
                        }
                        playEnterGiftAnim(canPlayMain, gift, animUrl, sender, userInfo,
                            diagnosticRoomId, giftId, diagnosticReceiverUids,
                            diagnosticCurrentUserRelated, diagnosticSenderUid, handled, svgaHelper,
                            mVRCommandAttachment)
                        // 没有动画播放, 打点
                        if (!handled.element) {
                            GiftDiagnostics.logGiftEffectSkip(noConfigReason, gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids)
                        }
                    }

                    // A failed lookup is logged with the target uid and the animation still plays,
                    // just with a null receiver.
                    override fun onFail() {
                        GiftDiagnostics.logGiftEvent("gift_play_user_info_fail", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, "target_uid=" + receiver.uid)
                        // 获取用户头像失败，传null（头像可选，不影响播放）
                        playEnterGiftAnim(canPlayMain, gift, animUrl, sender, null,
                            diagnosticRoomId, giftId, diagnosticReceiverUids,
                            diagnosticCurrentUserRelated, diagnosticSenderUid, handled, svgaHelper,
                            mVRCommandAttachment)
                        // 没有动画播放, 打点
                        if (!handled.element) {
                            GiftDiagnostics.logGiftEffectSkip(noConfigReason, gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids)
                        }
                    }
                })
            } else {
                // With no receiver there is no lookup, so the beans are enqueued at once and step
                // 4 can do the skip logging.
                playEnterGiftAnim(canPlayMain, gift, animUrl, sender, null,
                    diagnosticRoomId, giftId, diagnosticReceiverUids,
                    diagnosticCurrentUserRelated, diagnosticSenderUid, handled, svgaHelper,
                    mVRCommandAttachment)
            }
        } else {
            // Without animationConfig the beans carry only the sender, and customConfig is logged
            // as false.
            if (canPlayMain) {
                val mainBean = SVGADialogBean(gift.type, animUrl, UiUtils.getGiftCover(gift), null, sender)
                mainBean.animationFpsExempt = diagnosticCurrentUserRelated
                // Sound is on only when playSound equals 1; any other value, including 0, mutes
                // it.
                mainBean.playSound = gift.playSound == 1
                attachDiagnostics(mainBean, gift, diagnosticRoomId, giftId, animationSource = "main",
                    receiverUids = diagnosticReceiverUids, currentUserRelated = diagnosticCurrentUserRelated)
                GiftDiagnostics.logGiftEvent("gift_play_decision", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, animationSource = "main", customConfig = false)
                handled.element = true
                svgaHelper.enqueue(mainBean)
            }
            // Extension animations exist only for this attachment type; the aniExtId picks an
            // entry through GiftManager.findAniExtById, and an entry with an empty ani_url is
            // skipped.
            if (mVRCommandAttachment is GiftChatRoomClientAttachment) {
                val giftAniExtVo = GiftManager.findAniExtById(mVRCommandAttachment.aniExtId, gift)
                if (giftAniExtVo != null && !giftAniExtVo.ani_url.isNullOrEmpty()) {
                    var animScaleType = ImageView.ScaleType.FIT_CENTER
                    // "FILL" crops to fill the container; any other layout, including null, keeps
                    // FIT_CENTER.
                    if (!giftAniExtVo.ani_layout.isNullOrEmpty() && giftAniExtVo.ani_layout == "FILL") {
                        animScaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    // The extension bean gets an empty type string and no cover, unlike the main
                    // bean.
                    val extBean = SVGADialogBean("", giftAniExtVo.ani_url,
                        animScaleType, null, sender)
                    extBean.animationFpsExempt = diagnosticCurrentUserRelated
                    extBean.playSound = gift.playSound == 1
                    attachDiagnostics(extBean, gift, diagnosticRoomId, giftId, animationSource = "extension",
                        receiverUids = diagnosticReceiverUids, currentUserRelated = diagnosticCurrentUserRelated)
                    GiftDiagnostics.logGiftEvent("gift_play_decision", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, animationSource = "extension", customConfig = false, extensionId = giftAniExtVo.id)
                    handled.element = true
                    svgaHelper.enqueue(extBean)
                }
            }
        }
        // 3. handle draw gift info
        val giftDrawInfo = mVRCommandAttachment?.drawGiftInfo
        // Runs whatever the animationConfig branch did, so a graffiti gift with draw info always
        // enqueues its draw bean.
        if (TextUtils.equals(gift.type, "GRAFFITI") && giftDrawInfo != null) {
            val drawBean = SVGADialogBean(gift.type, giftDrawInfo)
            drawBean.animationFpsExempt = diagnosticCurrentUserRelated
            attachDiagnostics(drawBean, gift, diagnosticRoomId, giftId, animationSource = "graffiti",
                receiverUids = diagnosticReceiverUids, currentUserRelated = diagnosticCurrentUserRelated)
            GiftDiagnostics.logGiftEvent("gift_play_decision", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, animationSource = "graffiti")
            handled.element = true
            svgaHelper.enqueue(drawBean)
        }
        // 4.没有可播放动画，打点
        if (!handled.element && (receiver == null || gift.animationConfig.isNullOrEmpty())) {
            GiftDiagnostics.logGiftEffectSkip(noConfigReason, gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids)
        }
    }

    /**
     * 播放带送礼人/收礼人信息的主动画和扩展动画
     */
    @SuppressLint("LogNotTimber")
    private fun playEnterGiftAnim(canPlayMain: Boolean, gift: GiftBean,
                                  animUrl: String?, sender: UserProfile?, receiver: UserProfile?,
                                  diagnosticRoomId: Long = 0L,
                                  giftId: String? = null,
                                  diagnosticReceiverUids: List<Long> = emptyList(),
                                  diagnosticCurrentUserRelated: Boolean = false,
                                  diagnosticSenderUid: Long = 0L,
                                  handled: Ref.BooleanRef,
                                  svgaHelper: SvgaPlaybackHelper,
                                  mVRCommandAttachment: LantaRenGiftAttachment?) {
        // 播放主动画
        if (canPlayMain) {
            // Unlike the plain path, this bean carries gift.animationConfig and the receiver, and
            // its decision log records customConfig as true.
            val mainBean = SVGADialogBean(gift.type, animUrl,
                UiUtils.getGiftCover(gift), gift.animationConfig, sender, receiver)
            mainBean.animationFpsExempt = diagnosticCurrentUserRelated
            mainBean.playSound = gift.playSound == 1
            attachDiagnostics(mainBean, gift, diagnosticRoomId, giftId, animationSource = "main", receiverUids = diagnosticReceiverUids, currentUserRelated = diagnosticCurrentUserRelated)
            GiftDiagnostics.logGiftEvent("gift_play_decision", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, animationSource = "main", customConfig = true)
            handled.element = true
            svgaHelper.enqueue(mainBean)
        }

        // 播放VIP动画
        if (mVRCommandAttachment is GiftChatRoomClientAttachment) {
            // Same lookup and scale rule as the plain path, but the extension bean also receives
            // the receiver.
            val giftAniExtVo = GiftManager.findAniExtById(mVRCommandAttachment.aniExtId, gift)
            if (giftAniExtVo != null && !giftAniExtVo.ani_url.isNullOrEmpty()) {
                var scaleType = ImageView.ScaleType.FIT_CENTER
                if (!giftAniExtVo.ani_layout.isNullOrEmpty() && giftAniExtVo.ani_layout == "FILL") {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                val extBean = SVGADialogBean("", giftAniExtVo.ani_url, scaleType, null, sender, receiver)
                extBean.animationFpsExempt = diagnosticCurrentUserRelated
                extBean.playSound = gift.playSound == 1
                attachDiagnostics(extBean, gift, diagnosticRoomId, giftId, animationSource = "extension", receiverUids = diagnosticReceiverUids, currentUserRelated = diagnosticCurrentUserRelated)
                GiftDiagnostics.logGiftEvent("gift_play_decision", gift, diagnosticRoomId, giftId, diagnosticSenderUid, diagnosticReceiverUids, animationSource = "extension", customConfig = true, extensionId = giftAniExtVo.id)
                handled.element = true
                svgaHelper.enqueue(extBean)
            }
        }
    }

    /**
     * Copies the gift, room, message and target data onto the bean. Null name or message id become
     * empty strings, and the receiver list is copied, so later changes to the caller's list do not
     * reach the bean. Any Throwable is swallowed, so the caller still enqueues the bean.
     */
    private fun attachDiagnostics(bean: SVGADialogBean, gift: GiftBean, diagnosticRoomId: Long,
                                  messageId: String?, animationSource: String,
                                  receiverUids: List<Long>, currentUserRelated: Boolean) {
        try {
            bean.diagnosticGiftId = gift.id
            bean.diagnosticGiftName = gift.name ?: ""
            bean.diagnosticRoomId = diagnosticRoomId
            bean.diagnosticMessageId = messageId ?: ""
            bean.diagnosticAnimationSource = animationSource
            bean.diagnosticTargetUids = receiverUids.toMutableList()
            bean.diagnosticCurrentUserRelated = currentUserRelated
        } catch (e: Throwable) {
        }
    }

    /**
     * Clears pending groups and detaches popupPair before dismissing. Removing each listener first
     * keeps the flush callbacks from showing queued groups in popups being thrown away; each popup
     * is dismissed in its own try so a failure on one does not skip the other.
     */
    fun dismissAll() {
        pendingQueues.clear()
        val pair = popupPair
        popupPair = null
        try {
            pair?.dialog1?.setOnDismissListener(null)
            pair?.dialog1?.dismiss()
        } catch (e: Exception) {
        }
        try {
            pair?.dialog2?.setOnDismissListener(null)
            pair?.dialog2?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true (skip) only when the H5 flag is set and either the current user is neither the
     * sender nor a receiver, or the H5 gift-effect toggle is off. Example: current uid 7, sender
     * 5, receivers [9] gives true; receivers [7] with the toggle on gives false.
     */
    fun isHandledByH5Game(giftName: String, uid: Long?,
                          isHandleGiftAnimInH5GameCase: Boolean = false,
                          receiverUids: List<Long>? = null,
                          source: String = "giftAnim"): Boolean {
        if (isHandleGiftAnimInH5GameCase) {
            val enabled = KeyValueManager.isH5GameModeGiftEffectToggle()
            val curUserUID = AccountManager.getUid4()
            Logger2.logVerbose("h5_game_tag",
                "$source=====>curUserUID:$curUserUID, senderUid:$uid,receiverUids:$receiverUids,gift:$giftName")
            // A null sender uid counts as "not the current user", so only receiver membership can
            // keep the gift.
            if ((uid == null || curUserUID != uid) && receiverUids?.contains(curUserUID) != true) {
                return true
            }
            if (!enabled) {
                return true
            }
        }
        return false
    }

    /**
     * Same decision as isHandledByH5Game, without the verbose log; handleEnterGift uses it for
     * combo popups.
     */
    fun isGiftEnterHandledByH5Game(giftName: String, uid: Long?,
                                   receiverUids: List<Long>? = null,
                                   source: String? = null,
                                   isHandleGiftAnimInH5GameCase: Boolean): Boolean {
        if (isHandleGiftAnimInH5GameCase) {
            val enabled = KeyValueManager.isH5GameModeGiftEffectToggle()
            val curUserUID = AccountManager.getUid4()
            if ((uid == null || curUserUID != uid) && receiverUids?.contains(curUserUID) != true) {
                return true
            }
            if (!enabled) {
                return true
            }
        }
        return false
    }

    /**
     * 客户端可以播放的全屏礼物动画（.svga, .mp4, .pag 结尾，gift_type=MAGIC 不播放）
     */
    fun isFullScreenGiftAnimSupported(gift: GiftBean): Boolean {
        // The suffix check is case-sensitive, so "a.SVGA" is rejected;
        // handleNormalFullScreenGiftAnim applies the same rule.
        val aniUrl = gift.aniUrl
        return !TextUtils.equals(gift.type, "MAGIC") && !aniUrl.isNullOrEmpty() &&
            (aniUrl.endsWith(".svga") || aniUrl.endsWith(".mp4") || aniUrl.endsWith(".pag"))
    }

    /**
     * 客户端可以播放的礼物动画（文件名以.svga, .mp4 等结尾的都可以播放，gift_type=MAGIC 暂无动画文件先不播放）
     */
    @SuppressLint("LogNotTimber")
    fun handleNormalFullScreenGiftAnim(bean: GiftBean): Boolean {
        // Returns true at once for a playable file; only the rejected case does any logging.
        if (!TextUtils.equals(bean.type, "MAGIC") && !bean.aniUrl.isNullOrEmpty() &&
            (bean.aniUrl.endsWith(".svga") || bean.aniUrl.endsWith(".mp4") || bean.aniUrl.endsWith(".pag"))) {
            return true
        }
        // The rejection goes both to the local log and to an auto-track error event; a reporting
        // failure is only logged and still returns false.
        try {
            //giftPlayEffectLog
            var basicParam = "not_play_gift_effect, reason, handleNormalFullScreenGiftAnim false"
            basicParam += ", gift id: " + bean.id + ", name: " + bean.name + ", gift_type: " + bean.type + " url: " + bean.aniUrl
            LoggerUtil.log("LantaRenGiftManager_tag", basicParam)

            //reportAutoTrackError
            EventReporter.reportAutoTrack(MainApplication.getAppContext(), "error", "room", "receive_gift", basicParam)
        } catch (e: Exception) {
            Log.e(TAG, "handleNormalFullScreenGiftAnim", e)
        }
        return false
    }

    /**
     * Queues one gift message for the two combo popups. A message continues a showing popup's
     * series, joins a waiting group of the same series, or starts a new group; then any idle popup
     * takes the next group.
     */
    fun handleEnterGift(
        message: ChatRoomMessageWrapper?, attachment: LantaRenGiftAttachment?,
        binding: LantaRenActivityBinding,
        activity: Activity,
        isHandleGiftAnimInH5GameCase: Boolean
    ) {
        // Returns before checking the message when init has not run or dismissAll has cleared the
        // pair.
        val pair = popupPair ?: return
        val dlg1 = pair.dialog1
        val dlg2 = pair.dialog2
        if (message == null) return
        // Messages without a gift, or with a null attachment, are ignored.
        if (attachment?.gift != null) {
            try {
                val giftName = attachment.gift?.name ?: ""
                val senderUid = attachment.sender?.uid
                val receiverUids = toUserInfoList(attachment).map { it.uid }
                if (!isGiftEnterHandledByH5Game(giftName, senderUid, receiverUids, "giftEnterDialog",
                        isHandleGiftAnimInH5GameCase)) {
                    var isAdd = false
                    // Series matching needs a non-empty seriesSendId; otherwise the message always
                    // starts its own group.
                    if (attachment.seriesSendId != null && attachment.seriesSendId.isNotEmpty()) {
                        // A showing popup whose current message has the same seriesSendId takes
                        // the message into its own queue and resumes, and the return keeps it out
                        // of pendingQueues.
                        if (dlg1.isShowing) {
                            val currentMessage = dlg1.currentMessage
                            if (currentMessage != null) {
                                val item = CommandAttachmentUtil.getCommand(currentMessage)
                                if (item is LantaRenGiftAttachment &&
                                    TextUtils.equals(attachment.seriesSendId, item.seriesSendId)) {
                                    // A popup's message queue is created lazily.
                                    if (dlg1.messageQueue == null) {
                                        dlg1.messageQueue = LinkedList()
                                    }
                                    dlg1.messageQueue.offer(message)
                                    dlg1.resumeDisplay(true)
                                    return
                                }
                            }
                        }
                        if (dlg2.isShowing) {
                            val currentMessage = dlg2.currentMessage
                            if (currentMessage != null) {
                                val item = CommandAttachmentUtil.getCommand(currentMessage)
                                if (item is LantaRenGiftAttachment &&
                                    TextUtils.equals(attachment.seriesSendId, item.seriesSendId)) {
                                    if (dlg2.messageQueue == null) {
                                        dlg2.messageQueue = LinkedList()
                                    }
                                    dlg2.messageQueue.offer(message)
                                    dlg2.resumeDisplay(true)
                                    return
                                }
                            }
                        }

                        // Waiting groups are matched by their first message; isAdd records that at
                        // least one group took the message.
                        for (queue in pendingQueues) {
                            if (!queue.isEmpty()) {
                                val first = queue.first
                                val firstCommand = CommandAttachmentUtil.getCommand(first)
                                if (firstCommand is LantaRenGiftAttachment &&
                                    TextUtils.equals(attachment.seriesSendId, firstCommand.seriesSendId)) {
                                    queue.offer(message)
                                    isAdd = true
                                }
                            }
                        }
                    }

                    // An unmatched or series-less message becomes a new single-message group at
                    // the tail.
                    if (!isAdd) {
                        val list = LinkedList<ChatRoomMessageWrapper>()
                        list.offer(message)
                        pendingQueues.offer(list)
                    }

                    // Idle popups are filled in order, dlg1 at position 1 and then dlg2 at
                    // position 2, each taking the oldest waiting group.
                    if (!dlg1.isShowing || !dlg2.isShowing) {
                        if (!dlg1.isShowing && !pendingQueues.isEmpty()) {
                            val list = pendingQueues.poll()
                            if (list != null) {
                                dlg1.showAt(binding.seatAreaFl, list, 1)
                            }
                        }
                        if (!dlg2.isShowing && !pendingQueues.isEmpty()) {
                            val list = pendingQueues.poll()
                            if (list != null) {
                                dlg2.showAt(binding.seatAreaFl, list, 2)
                            }
                        }

                        // The listeners are reinstalled on each fill so that when a popup closes,
                        // the next waiting groups move into the freed popups.
                        dlg1.setOnDismissListener { flushQueuesOnDismiss(activity, dlg2, dlg1, binding) }
                        dlg2.setOnDismissListener { flushQueuesOnSecondDismiss(activity, dlg1, binding, dlg2) }
                    }
                }
            } catch (e: Exception) {
                LogWriter.writeLog("LantaRenGiftManager handleEnterGift ", e.message, "TAG")
            }
        }
    }

    /**
     * From dlg1's listener the popups arrive swapped: the parameter named dlg2 is the popup that
     * just closed. It takes the next group at position 1, then the other popup takes another at
     * position 2 if it is idle.
     */
    private fun flushQueuesOnDismiss(
        activity: Activity, dlg1: GiftComboPopup, dlg2: GiftComboPopup, binding: LantaRenActivityBinding
    ) {
        // Nothing is shown once the activity is no longer alive; the groups stay queued until
        // dismissAll or init clears them.
        if (SystemUtils.isContextAlive(activity)) {
            if (pendingQueues.isNotEmpty()) {
                pendingQueues.poll()?.let { dlg2.showAt(binding.seatAreaFl, it, 1) }
            }

            if (!dlg1.isShowing && pendingQueues.isNotEmpty()) {
                pendingQueues.poll()?.let { dlg1.showAt(binding.seatAreaFl, it, 2) }
            }
        }
    }

    /**
     * Called from dlg2's listener with matching names. An idle dlg1 is refilled at position 1
     * first; then the closed dlg2 takes the next group at position 2, if one is left.
     */
    private fun flushQueuesOnSecondDismiss(activity: Activity, dlg1: GiftComboPopup, binding: LantaRenActivityBinding, dlg2: GiftComboPopup) {
        if (SystemUtils.isContextAlive(activity)) {
            if (pendingQueues.isNotEmpty()) {
                if (!dlg1.isShowing && pendingQueues.isNotEmpty()) {
                    pendingQueues.poll()?.let { dlg1.showAt(binding.seatAreaFl, it, 1) }
                }

                pendingQueues.poll()?.let { dlg2.showAt(binding.seatAreaFl, it, 2) }
            }
        }
    }

    /**
     * A null attachment or null target list gives an empty list; otherwise the targets are copied.
     */
    private fun toUserInfoList(vrmsg: LantaRenGiftAttachment?): List<IMUserInfo> {
        val users = vrmsg?.targetUsers
        return users?.toList() ?: emptyList()
    }

    /**
     * Full screen makes the container height the shorter screen side and the width shorter squared
     * over longer. Example: 1080x2340 gives height 1080 and width 1080/2340*1080, about 498; a
     * square screen keeps both sides equal.
     */
    fun adjustLayoutParams(binding: LantaRenActivityBinding, isFullScreen: Boolean) {
        //全屏，宽高最大
        if (isFullScreen) {
            val lp = binding.flGiftAnimContainer.layoutParams
            val sheight = ScreenUtil.getScreenHeight(AppContextHolder.getContext())
            val swidth = ScreenUtil.getScreenWidth(AppContextHolder.getContext())
            val size = if (sheight >= swidth) swidth else sheight
            val size2 = if (size == sheight) {
                //宽大于高，则以高短边为基准
                sheight.toFloat() / swidth.toFloat() * size
            } else {
                //高大于宽，则以宽短边为基准
                swidth.toFloat() / sheight.toFloat() * size
            }
            // Reassigning layoutParams makes the view apply the new size; a view without params is
            // left alone.
            if (lp != null) {
                lp.height = size
                lp.width = size2.toInt()
                binding.flGiftAnimContainer.layoutParams = lp
            }
        } else {
            // Outside full screen, the container fills its parent in both directions.
            val lp = binding.flGiftAnimContainer.layoutParams
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.flGiftAnimContainer.layoutParams = lp
            }
        }
    }

    // -----------------------------------------------------------------------
    // 发送弹窗显示
    // -----------------------------------------------------------------------
    fun showSendDialog(
        mActivity: LantaRenActivity, binding: LantaRenActivityBinding,
        bottomBinding: LantaRenBottomBinding,
        mRoomCombineInfo: LantaRenCombineInfo?, intent: Intent?,
        giftConfig: GiftConfig? = null,
        clearAllDialogFragment: () -> Unit
    ) {
        // Existing dialog fragments are cleared before the send dialog is built.
        clearAllDialogFragment()
        // The mic user list is null when seatList is null and is passed through as is.
        val seatList = LantaRenManager.getInstance().seatList
        // 麦上用户，排除自己和序号为 10000 的麦位
        val users = seatList?.filter { it.user != null }
            ?.filter { it.isOn }
            ?.filter { it.user?.uid != AccountManager.getUid4() }
            ?.filter { it.index != 10000 }
        // An explicit giftConfig wins. Otherwise the intent extra is read once and removed, so a
        // later call with the same intent gets null.
        val finalGiftConfig: GiftConfig? = giftConfig
            ?: run {
                val cfg = intent?.getParcelableExtra<GiftConfig>("room_info_gift")
                intent?.removeExtra("room_info_gift")
                cfg
            }
        createGiftSendDialog(mActivity, mRoomCombineInfo, finalGiftConfig).apply {
            setMicUsers(users, true)
        }
    }

    /**
     * Missing room records turn the live record, voice room and chat room ids into 0L, while the
     * NIM chat room id may be null; the activity is passed twice.
     */
    fun createGiftSendDialog(mActivity: LantaRenActivity, mRoomCombineInfo: LantaRenCombineInfo?, giftConfig: GiftConfig?): GiftSendDialog {
        return GiftSendDialog(
            mActivity,
            mActivity,
            mRoomCombineInfo?.live_record?.live_record_id ?: 0L,
            mRoomCombineInfo?.voice_room?.voice_room_id ?: 0L,
            mRoomCombineInfo?.chat_room?.chat_room_id ?: 0L,
            mRoomCombineInfo?.chat_room?.nim_chat_room_id,
            giftConfig
        )
    }
}
