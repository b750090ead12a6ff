/*
 * Decides whether to show an audition guide dialog for the room the activity is in, and sends the
 * invites chosen from it. checkCurrentRoom runs a check at once, while scheduleCheck posts a
 * runnable on the main handler that runs the check later. The check request's result opens the
 * dialog, and picking a user sends an invite request followed by a chat-room tip and a private
 * message. currentRoomId, pendingRoomId and checkingRoomId track the flow: finishRoomCheck clears
 * it for one room, and resetState cancels everything, including the open dialog and any invite
 * request. The activity is held weakly, and each step stops once it is gone.
 */
package lantaren.guide

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.audition.AuditionGuideRepository
import app.chat.safe.AccountManager
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.command.LantaRenGuideInviteAttachment
import cn.lannenia.im.custom.command.LantaRenGuideInviteMessage
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideCheckResponse
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideInviteMessage
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideInviteResponse
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideUser
import cn.lannenia.peanut.module.lantaren.guide.audition.ui.dialog.LantaRenAuditionGuideDialog
import cn.lannenia.peanut.util.UiUtils
import rx.DisposableBag
import java.lang.ref.WeakReference

class LantaRenAuditionGuideManager(activity: LantaRenActivity) {

    /**
     * A weak reference, so the manager does not keep the activity alive; every use checks for
     * null.
     */
    private val activityRef = WeakReference(activity)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val api = AuditionGuideRepository()
    /**
     * The check and invite requests have separate bags, so finishing a check does not cancel an
     * invite that is still running.
     */
    private val checkDisposable = DisposableBag(0)
    private val inviteDisposable = DisposableBag(0)

    /**
     * currentRoomId is 0 when no room is tracked; checks only proceed for the tracked room.
     */
    private var currentRoomId = 0L
    private var pendingRoomId = 0L
    /**
     * A nonzero value means a check request is in flight, and it blocks any new check.
     */
    private var checkingRoomId = 0L
    /**
     * Set while an invite request runs, so repeated taps send only one invite.
     */
    private var inFlight = false

    /**
     * A single runnable instance, so removeCallbacks can remove exactly this task.
     */
    private val delayedCheckTask = Runnable { onDelayedCheck() }

    @MainThread
    fun onPause() {
        resetState()
    }

    @MainThread
    fun scheduleCheck(roomId: Long, keepAliveDelay: Long?) {
        // Drops any earlier delayed task first, so only the latest schedule stays pending, even on
        // the early returns below.
        removePendingCallbacks()
        // Only the tracked room is scheduled, and not while its check is already running.
        if (roomId <= 0 || currentRoomId != roomId || checkingRoomId == roomId) return
        val delay = keepAliveDelay?.takeIf { it > 0 }
        if (delay == null || isRoomInvalid(roomId)) {
            finishRoomCheck(roomId)
            return
        }
        // keepAliveDelay is treated as a deadline: with 10000 and a current time of 4000 the task
        // runs after 6000 ms, and with a current time of 12000 the room check ends at once.
        val remainingDelay = delay - UiUtils.currentTimeMillis()
        if (remainingDelay <= 0L) {
            finishRoomCheck(roomId)
            return
        }
        pendingRoomId = roomId
        mainHandler.postDelayed(delayedCheckTask, remainingDelay)
    }

    private fun onDelayedCheck() {
        // Reads and clears pendingRoomId in one step, so a stale id cannot trigger a second run.
        val roomId = pendingRoomId.also { pendingRoomId = 0L }
        if (roomId <= 0L) return
        // Re-checks the room, because the activity or the room may have changed during the delay.
        if (isRoomInvalid(roomId) || !isRoomActive(roomId)) {
            finishRoomCheck(roomId)
            return
        }
        requestGuideCheck(roomId)
    }

    @MainThread
    fun showDialog(
        manager: FragmentManager,
        anchors: List<AuditionGuideUser>,
        onUserSelected: (AuditionGuideUser) -> Unit,
    ): Boolean {
        // Showing after state is saved would throw, and the tag lookup prevents a second dialog.
        if (manager.isDestroyed || manager.isStateSaved
            || manager.findFragmentByTag("LantaRenAuditionGuideDialog") != null
        ) return false
        if (anchors.isEmpty()) return false
        // Any exception while creating or showing the dialog is reported as false.
        return runCatching {
            val dialog = LantaRenAuditionGuideDialog.newInstance(anchors)
            dialog.userSelectedListener = onUserSelected
            dialog.show(manager, "LantaRenAuditionGuideDialog")
            true
        }.getOrDefault(false)
    }

    @MainThread
    fun onRoomChanged(newRoomId: Long) {
        // Ignores non-positive ids and the same room, so a check in progress is not reset.
        if (newRoomId <= 0 || currentRoomId == newRoomId) return
        resetState()
        currentRoomId = newRoomId
    }

    /**
     * Fills the private invite payload from the current account and room; a null response leaves
     * message and youSee null.
     */
    fun buildInviteAttachment(
        response: AuditionGuideInviteResponse?,
        manager: LantaRenManager,
    ): LantaRenGuideInviteAttachment {
        return LantaRenGuideInviteAttachment().apply {
            fromUid = AccountManager.getUid4().toString()
            nickname = AccountManager.getNickName()
            avatar = AccountManager.getAvatar()
            lantaRenId = manager.lantaRenId.toString()
            message = response?.iSee?.message
            youSee = response?.youSee?.let { message ->
                LantaRenGuideInviteMessage(
                    message.message,
                    message.banner,
                    message.highlightTexts,
                )
            }
        }
    }

    @MainThread
    fun checkCurrentRoom() {
        val roomId = LantaRenManager.getInstance().lantaRenId
        if (roomId <= 0L) return
        // A room switch discards the old room's state before tracking the new one.
        if (currentRoomId != 0L && currentRoomId != roomId) {
            resetState()
        }
        // After a reset this is 0, so only a check for the same room blocks here.
        if (checkingRoomId != 0L) return
        currentRoomId = roomId
        // An immediate check replaces any delayed one.
        removePendingCallbacks()
        if (isRoomInvalid(roomId) || !isRoomActive(roomId)) {
            finishRoomCheck(roomId)
            return
        }
        requestGuideCheck(roomId)
    }

    private fun cancelPendingCheck() {
        // Removes every callback and message on this handler, not just the delayed task.
        mainHandler.removeCallbacksAndMessages(null)
        pendingRoomId = 0L
    }

    private fun removePendingCallbacks() {
        mainHandler.removeCallbacks(delayedCheckTask)
        pendingRoomId = 0L
    }

    @MainThread
    fun dismissDialog(manager: FragmentManager) {
        // dismissAllowingStateLoss lets the dialog close even after state is saved.
        if (manager.isDestroyed) return
        (manager.findFragmentByTag("LantaRenAuditionGuideDialog") as? LantaRenAuditionGuideDialog)
            ?.dismissAllowingStateLoss()
    }

    @MainThread
    private fun showGuideForRoom(roomId: Long, anchors: List<AuditionGuideUser>?) {
        if (isRoomInvalid(roomId) || !isRoomActive(roomId)) return
        // Null anchors become an empty list, which shows nothing.
        val list = anchors.orEmpty().toMutableList()
        if (list.isEmpty()) return
        val manager = activityRef.get()?.supportFragmentManager ?: return
        showDialog(manager, list) { user -> sendInvite(user) }
    }

    @MainThread
    fun sendInviteMessage(guideMessage: AuditionGuideInviteMessage?) {
        // A missing or blank message sends no chat-room tip.
        val message = guideMessage?.message?.takeIf { !it.isBlank() } ?: return
        LantaRenManager.getInstance().sendChatRoomMessage(
            ChatRoomMultiTipAttachment(message, guideMessage.highlightTexts),
            false,
        )
    }

    @MainThread
    fun onInviteClicked(user: AuditionGuideUser) {
        sendInvite(user)
    }

    @MainThread
    fun sendInvite(user: AuditionGuideUser) {
        val targetUid = user.uid?.takeIf { !it.isBlank() } ?: return
        if (inFlight) return
        inFlight = true
        inviteDisposable.add(
            api.inviteAudition(targetUid)
                .doFinally { clearRequestFlag() }
                .subscribeWith(object : HttpObserver<AuditionGuideInviteResponse>(0) {
                    override fun onNext(response: HttpResponse<AuditionGuideInviteResponse>) {
                        val bean = response.data
                        // The tip goes to the chat room first, then the private invite goes to the
                        // target user, and then the dialog closes.
                        sendInviteMessage(bean?.iSee)
                        val manager = LantaRenManager.getInstance()
                        manager.sendPrivateMessage(targetUid, buildInviteAttachment(bean, manager))
                        activityRef.get()?.let { dismissDialog(it.supportFragmentManager) }
                    }

                    override fun onError(throwable: Throwable) {
                        UiUtils.handleError(throwable)
                    }
                })
        )
    }

    private fun clearRequestFlag() {
        inFlight = false
    }

    /**
     * A room is active only if the activity is alive and resumed, and both the tracked id and
     * LantaRenManager's current room match roomId.
     */
    private fun isRoomActive(roomId: Long): Boolean {
        val activity = activityRef.get() ?: return false
        return !activity.isFinishing
                && !activity.isDestroyed
                && currentRoomId == roomId
                && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && LantaRenManager.getInstance().lantaRenId == roomId
    }

    private fun requestGuideCheck(roomId: Long) {
        // Only one check runs at a time.
        if (checkingRoomId != 0L) return
        checkingRoomId = roomId
        checkDisposable.add(
            api.checkAudition(roomId).subscribeWith(object : HttpObserver<AuditionGuideCheckResponse>(0) {
                override fun onNext(response: HttpResponse<AuditionGuideCheckResponse>) {
                    val data = response.data
                    // The dialog is shown before finishRoomCheck, because that call clears
                    // currentRoomId and isRoomActive would then fail.
                    showGuideForRoom(roomId, data?.anchors)
                    finishRoomCheck(roomId)
                }

                override fun onError(throwable: Throwable) {
                    finishRoomCheck(roomId)
                }
            })
        )
    }

    @MainThread
    private fun finishRoomCheck(roomId: Long) {
        // A late result for a room that is no longer tracked does not clear the state of the
        // current room.
        if (currentRoomId != roomId) return
        removePendingCallbacks()
        checkDisposable.clear()
        checkingRoomId = 0L
        currentRoomId = 0L
    }

    @MainThread
    private fun resetState() {
        // Clears the handler, both request bags and the dialog, so nothing from the previous room
        // can still act.
        cancelPendingCheck()
        checkDisposable.clear()
        inviteDisposable.clear()
        checkingRoomId = 0L
        activityRef.get()?.let { dismissDialog(it.supportFragmentManager) }
        currentRoomId = 0L
    }

    /**
     * Has a side effect: an invalid room that is tracked is reset. A missing activity always
     * counts as invalid.
     */
    private fun isRoomInvalid(roomId: Long): Boolean {
        val activity = activityRef.get() ?: run {
            if (currentRoomId == roomId) resetState()
            return true
        }
        val invalid = activity.isFinishing
                || activity.isDestroyed
                || LantaRenManager.getInstance().lantaRenId != roomId
        if (invalid && currentRoomId == roomId) {
            resetState()
        }
        return invalid
    }
}
