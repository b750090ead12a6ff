/*
 * Decides whether to show new-user guides and anti-addiction or real-name prompts before a SUD
 * game starts, and then starts the game. checkNewUserGuide takes a snapshot of the current room,
 * round and game type. It fetches the guide flag, shows the guide dialog, and on confirm goes into
 * checkJoinThenPlay. That method asks the server for the user's auth state and either calls
 * GuideActionListener.onPlay or shows a verification dialog. State is shared only through the
 * LantaRenManager singleton, and the snapshot is compared against it again after each asynchronous
 * step. showPropGuideIfNeeded and checkAddictThenPlay are separate entry points that do not depend
 * on the guide flow.
 */
package lantaren.helper

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.datetime.DateUtils
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.h5game.H5GameMode
import app.observer.NetErrorSubscriber
import app.route.RouteUtil
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.game.GameJoinCheckResp
import cn.lannenia.peanut.bean.game.SudGameGuideBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.game.sud.dialog.SudGameGuideDialog
import cn.lannenia.peanut.module.lantaren.module.game.sud.dialog.SudPropGuideDialog
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityUtils
import net.gardanex.ApiException
import app.fileutil.StringUtils
import lantaren.game.sud.SudGameHelper
import lantaren.interactive.LantaRenGameLogger

/**
 * SUD 游戏引导统一处理器。
 *
 * 负责实名/防沉迷校验、新手游戏引导弹窗，以及道具游戏引导展示。
 */
object GameGuideChecker {

    private const val TAG = "y2"

    /**
     * Callback used by the checks. Only onPlay must be implemented. checkJoinThenPlay calls
     * nothing but onPlay, while checkAddictThenPlay can also call onConfirm, onCancel and onClose
     * depending on the dialog button.
     */
    interface GuideActionListener {
        fun onPlay()
        fun onConfirm() {}
        fun onCancel() {}
        fun onClose() {}
    }

    /**
     * 新手玩法引导。
     * @param onComplete 引导弹窗确认且无需入局校验时的回调。
     */
    fun checkNewUserGuide(
        activity: Activity,
        lantaRenModel: LantaRenModel,
        onComplete: (() -> Unit)? = null
    ) {
        LantaRenGameLogger.log { step1Log() }
        // The guide dialog needs supportFragmentManager, and isSameRoomAndRoundValid casts to
        // FragmentActivity. Because of this check, a plain Activity makes the whole method do
        // nothing.
        if (activity is FragmentActivity &&
            !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            LantaRenGameLogger.log { step2Log() }
            // These values are captured once so that every later callback can tell whether the
            // room, round (sessionDuration) or game type changed while a request or dialog was
            // pending.
            val lantaRenManager = LantaRenManager.getInstance()
            val gameType = lantaRenManager.gameType
            val roomId = lantaRenManager.lantaRenId
            val sessionId = lantaRenManager.sessionDuration
            // A target user is tracked only for the three game kinds tested here. For any other
            // kind it stays null, and the room-membership condition in the validity checks is then
            // skipped.
            val targetUserId =
                if (lantaRenManager.isCurrentTypeAllowed() || lantaRenManager.isSoofunGame || lantaRenManager.isGhostGame()) {
                    lantaRenManager.lastSyncTime
                } else {
                    null
                }

            // Requires a non-blank game type and an account created less than a day ago before any
            // network request is made. An empty or whitespace gameType stops the flow here.
            if (isSameRoomAndRoundValid(
                    activity, roomId, lantaRenManager,
                    sessionId, gameType, targetUserId
                ) &&
                gameType != null && !StringUtils.isBlank(gameType) &&
                isNewUserEligible()
            ) {
                LantaRenGameLogger.log { step3Log() }
                // The result arrives asynchronously, so the state captured above may be stale by
                // the time it is read. This is why the round is checked again inside the callback.
                lantaRenModel.fetchGameGuide(gameType, object : NetErrorSubscriber<SudGameGuideBean>() {
                    override fun onNext(result: SudGameGuideBean?) {
                        LantaRenGameLogger.log { buildGuideResultMessage(result) }
                        // A null result or any guide value other than 1 ends the flow silently.
                        // Nothing is shown and onComplete is not called.
                        if (result?.guide == 1) {
                            if (!isSameRoomAndRoundValid(
                                    activity, roomId, lantaRenManager,
                                    sessionId, gameType, targetUserId
                                )
                            ) return

                            val activityValid = !activity.isFinishing &&
                                    !activity.isDestroyed
                            if (activityValid) {
                                SudGameGuideDialog.show(
                                    activity.supportFragmentManager,
                                    object : SudGameGuideDialog.ConfirmListener {
                                        override fun onConfirm() {
                                            // The dialog may stay open while the round ends. This
                                            // check stops a confirm press on an outdated dialog
                                            // from starting or completing anything.
                                            if (!isSameRoomAndRoundValid(
                                                    activity, roomId, lantaRenManager,
                                                    sessionId, gameType, targetUserId
                                                )
                                            ) return

                                            // Soofun games skip the join check and hand control
                                            // back through onComplete. All other games go through
                                            // the server-side real-name check before
                                            // SudGameHelper.playGame.
                                            if (!lantaRenManager.isSoofunGame) {
                                                checkJoinThenPlay(
                                                    activity,
                                                    lantaRenModel,
                                                    object : GuideActionListener {
                                                        override fun onPlay() {
                                                            // Checked a third time because checkJoinThenPlay can
                                                            // wait on a network reply and a user dialog before
                                                            // it calls onPlay.
                                                            if (isSameRoomAndRoundValid(
                                                                    activity, roomId, lantaRenManager,
                                                                    sessionId, gameType, targetUserId
                                                                )
                                                            ) {
                                                                SudGameHelper.playGame()
                                                            }
                                                        }
                                                    }
                                                )
                                            } else {
                                                onComplete?.invoke()
                                            }
                                        }
                                    }
                                )
                            }
                            // The server's screen_msg tip is posted whenever guide is 1 and the
                            // round still matches, whether or not the dialog could be shown. Null
                            // or blank messages are dropped by sendTipMessage.
                            sendTipMessage(result.screen_msg)
                        }
                    }

                    // Errors are only passed to the base subscriber and logged. No guide is shown
                    // and onComplete is not called.
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        LantaRenGameLogger.log { buildErrorMessage(e) }
                    }
                })
            }
        }
    }

    /**
     * 道具引导，仅对 SUD_CUSTOM_BUBBLE_SHOOTER 生效。
     */
    fun showPropGuideIfNeeded(activity: FragmentActivity, gameType: String?) {
        // All four conditions must hold. For any other game type, including null, the method does
        // nothing.
        if (gameType == "SUD_CUSTOM_BUBBLE_SHOOTER" &&
            LantaRenManager.getInstance().isCurrentTypeAllowed() &&
            !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            // The chat tip is posted on every qualifying call. Only the dialog below is limited by
            // canOperate and by the stored shown flag.
            sendPropValidTip()
            if (LantaRenManager.getInstance().canOperate()) {
                showSudPropGuide(activity)
            }
        }
    }

    /**
     * 请求入局校验：无需防沉迷校验的渠道直接启动游戏；
     * 已实名直接启动，未实名则根据 time_limit 弹窗提示实名认证。
     */
    fun checkJoinThenPlay(
        activity: Activity,
        lantaRenModel: LantaRenModel,
        listener: GuideActionListener
    ) {
        val lantaRenManager = LantaRenManager.getInstance()
        val targetUserId =
            if (lantaRenManager.isCurrentTypeAllowed() || lantaRenManager.isSoofunGame || lantaRenManager.isGhostGame()) {
                lantaRenManager.lastSyncTime
            } else {
                null
            }

        // Unlike the round check, this check does not compare room or round ids. It only requires
        // a live activity and, when a target user is tracked, that the user is still in the room
        // and H5 mode is off.
        if (!isActivityAndRoomValid(activity, targetUserId, lantaRenManager)) return

        // On channels that need no anti-addiction check, the game starts at once without a network
        // call.
        if (!isAddictCheckNeeded()) {
            listener.onPlay()
            return
        }

        lantaRenModel.checkGameJoin(object : NetErrorSubscriber<GameJoinCheckResp>() {
            override fun onNext(resp: GameJoinCheckResp?) {
                // The activity or room may have changed during the request. If the state is stale,
                // the response is ignored and no dialog or toast appears.
                if (!isActivityAndRoomValid(activity, targetUserId, lantaRenManager)) return
                if (resp != null) {
                    // real_auth 1 means the user is verified, so play starts. Every other value
                    // leads to the reminder dialog.
                    if (resp.real_auth == 1) {
                        listener.onPlay()
                    } else {
                        // The time_limit flag changes both texts and the cancel behaviour. With
                        // time_limit 0 the negative button reads "known" and still starts play.
                        // With 1 it reads "close" and play does not start.
                        val isTimeLimit = resp.time_limit == 1
                        val commonDialog = CommonDialog(activity)
                        commonDialog.titleStyle.text =
                            activity.getString(R.string.txt_important_reminder)
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // has to pick one of its two buttons.
                        commonDialog.cancelable = false
                        commonDialog.canceledOnTouchOutside = false
                        commonDialog.negativeText = activity.getString(
                            if (!isTimeLimit) R.string.txt_has_known else R.string.text_close
                        )
                        commonDialog.positiveText =
                            activity.getString(R.string.certification_text)
                        commonDialog.messageStyle.text =
                            activity.getString(
                                if (!isTimeLimit) R.string.txt_anti_addict_system_tip1
                                else R.string.txt_anti_addict_system_tip2
                            )
                        commonDialog.listener = object : ConfirmDialogListener() {
                            override fun onConfirmClick() {
                                if (!isActivityAndRoomValid(activity, targetUserId, lantaRenManager)) return
                                RouteUtil.navigateTo("/me/name_verify", null)
                            }

                            override fun onCancelClick() {
                                // Play starts only when there is no time limit and the state is
                                // still valid when the button is pressed.
                                if (!isTimeLimit && isActivityAndRoomValid(activity, targetUserId, lantaRenManager)) {
                                    listener.onPlay()
                                }
                            }
                        }
                        commonDialog.show()
                    }
                } else {
                    // A null response body is treated as a server error. The listener is not
                    // called.
                    UiUtils.showToast(UiUtils.getString(R.string.server_error))
                }
            }

            override fun onError(e: ApiException?) {
                // Returns before super.onError when the state is stale, so a stale failure
                // produces no toast from this method.
                if (!isActivityAndRoomValid(activity, targetUserId, lantaRenManager)) return
                super.onError(e)
                val msg = e?.message ?: UiUtils.getString(R.string.server_error)
                Log.e(TAG, "getGameJoinCheck onError: $msg")
                UiUtils.showToast(msg)
            }
        })
    }

    /**
     * 游戏启动前的防沉迷校验。
     * 华为渠道需判断 real_auth，已认证直接启动，未认证弹窗提示去实名。
     * 非华为渠道直接启动。
     */
    fun checkAddictThenPlay(
        activity: Activity,
        lantaRenModel: LantaRenModel,
        dialogMessage: String,
        isAddict: Boolean,
        listener: GuideActionListener
    ) {
        // Only Huawei channels need this check. On other channels onPlay runs at once and the
        // dialogMessage is never shown.
        if (!isRealNameRequired()) {
            listener.onPlay()
            return
        }
        lantaRenModel.checkGameJoin(object : NetErrorSubscriber<GameJoinCheckResp>() {
            override fun onNext(resp: GameJoinCheckResp?) {
                // This check looks only at the activity, not at the room, so the dialog can appear
                // after the room has changed.
                if (!ActivityUtils.isActivityAlive(activity)) return
                if (resp != null) {
                    if (resp.real_auth == 1) {
                        listener.onPlay()
                    } else {
                        val commonDialog = CommonDialog(activity)
                        commonDialog.titleStyle.text = activity.getString(R.string.hint)
                        commonDialog.cancelable = false
                        commonDialog.canceledOnTouchOutside = false
                        commonDialog.showBottom = true
                        // The buttons are arranged by isAddict. When it is true, negative means
                        // "go verify" and positive means "another room". When it is false, the
                        // negative button is hidden and positive means "go verify".
                        commonDialog.showNegative = isAddict
                        commonDialog.negativeText = activity.getString(
                            if (isAddict) R.string.txt_go_authentication
                            else R.string.txt_game_addict_go_other_room
                        )
                        commonDialog.positiveText = activity.getString(
                            if (!isAddict) R.string.txt_go_authentication
                            else R.string.txt_game_addict_go_other_room
                        )
                        commonDialog.messageStyle.text = dialogMessage
                        // In every case the verify button calls onCancel and then opens the
                        // name-verification route, and the other-room button calls onConfirm. For
                        // example, with isAddict false the single positive button leads to
                        // onCancel plus verification.
                        commonDialog.listener = object : ConfirmDialogListener() {
                            override fun onConfirmClick() {
                                if (isAddict) {
                                    listener.onConfirm()
                                } else {
                                    listener.onCancel()
                                    RouteUtil.navigateTo("/me/name_verify", null)
                                }
                            }

                            override fun onCancelClick() {
                                if (isAddict) {
                                    listener.onCancel()
                                    RouteUtil.navigateTo("/me/name_verify", null)
                                } else {
                                    listener.onConfirm()
                                }
                            }

                            // The close control shown by showBottom calls only onClose and does
                            // not navigate anywhere.
                            override fun onCloseClick() {
                                listener.onClose()
                            }
                        }
                        commonDialog.show()
                    }
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.server_error))
                }
            }

            // Unlike in checkJoinThenPlay, the toast is shown even if the activity has been
            // finished in the meantime.
            override fun onError(e: ApiException?) {
                super.onError(e)
                val msg = e?.message ?: UiUtils.getString(R.string.server_error)
                Log.e(TAG, "checkAddictBeforeGameLaunch onError: $msg")
                UiUtils.showToast(msg)
            }
        })
    }

    // --- 私有辅助方法 ---

    fun isAddictCheckNeeded(): Boolean {
        // Returns true for the Xiaomi, OPPO and Huawei channels. checkJoinThenPlay uses this to
        // decide whether the server join check runs.
        val ctx = MainApplication.getAppContext()
        return ChannelUtils.isXiaomi(ctx) || ChannelUtils.isOppo(ctx) || ChannelUtils.isHuawei(ctx)
    }

    private fun isRealNameRequired(): Boolean =
        ChannelUtils.isHuawei(MainApplication.getAppContext())

    private fun isActivityAndRoomValid(
        activity: Activity,
        targetUserId: Long?,
        lantaRenManager: LantaRenManager
    ): Boolean {
        // With a null targetUserId only the activity's lifecycle matters, and H5 mode is ignored.
        // With a target user, a departed user or an active H5 mode makes the state invalid.
        return !activity.isFinishing && !activity.isDestroyed &&
                !(targetUserId != null &&
                        (!lantaRenManager.isTargetUserInRoom(targetUserId) || H5GameMode.isModeSet()))
    }

    private fun isSameRoomAndRoundValid(
        activity: Activity,
        roomId: Long,
        lantaRenManager: LantaRenManager,
        sessionId: Long,
        gameType: String?,
        targetUserId: Long?
    ): Boolean {
        // Callers must pass a FragmentActivity. Any other Activity makes this cast throw
        // ClassCastException.
        val fragmentActivity = activity as FragmentActivity
        // Valid only when the activity is alive, the room id, round value and game type all still
        // match the captured snapshot, H5 mode is off, and any tracked target user is still in the
        // room.
        return !fragmentActivity.isFinishing &&
                !fragmentActivity.isDestroyed &&
                roomId == lantaRenManager.lantaRenId &&
                sessionId == lantaRenManager.sessionDuration &&
                gameType == lantaRenManager.gameType &&
                !H5GameMode.isModeSet() &&
                (targetUserId == null || lantaRenManager.isTargetUserInRoom(targetUserId))
    }

    private fun sendPropValidTip() {
        LantaRenManager.getInstance().sendMessage(
            ChatRoomMultiTipAttachment(
                UiUtils.getString(R.string.txt_sud_prop_valid_only_current_round)
            ),
            false
        )
    }

    private fun sendTipMessage(msg: String?) {
        // A null, empty or whitespace-only message sends nothing to the chat.
        if (msg != null && !StringUtils.isBlank(msg)) {
            LantaRenManager.getInstance().sendMessage(ChatRoomMultiTipAttachment(msg), false)
        }
    }

    private fun showSudPropGuide(activity: FragmentActivity) {
        // The stored flag is set before the dialog is shown, so later calls return here even if
        // this dialog never appears.
        if (KeyValueManager.isSudPropGuideShowed()) return
        KeyValueManager.setSudPropGuideShowed(true)
        SudPropGuideDialog.show(activity.supportFragmentManager)
    }

    private fun isNewUserEligible(): Boolean {
        val createTime = AccountManager.getCreateTime()
        // A createTime of 0 or less means the account time is unknown, and the user is treated as
        // not new. Eligibility lasts while DateUtils.countIntervalsSince counts no whole day
        // since createTime.
        return createTime > 0 && DateUtils.countIntervalsSince(createTime, java.util.concurrent.TimeUnit.DAYS.toMillis(1)) < 1
    }

    private fun step1Log(): String = "checkNewUserGameGuide======>1"

    private fun step2Log(): String = "checkNewUserGameGuide======>2"

    private fun step3Log(): String = "checkNewUserGameGuide======>3"

    private fun buildErrorMessage(exception: ApiException?): String =
        "checkNewUserGameGuide======>4, error:${exception?.message}"

    private fun buildGuideResultMessage(result: SudGameGuideBean?): String =
        "checkNewUserGameGuide======>5, result guide:${result?.guide}"
}
