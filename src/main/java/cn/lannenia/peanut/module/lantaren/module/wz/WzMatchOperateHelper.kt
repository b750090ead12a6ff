package cn.lannenia.peanut.module.lantaren.module.wz

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.WzMatchOperateAttachment
import cn.lannenia.im.custom.command.WzMatchOperateBattleInviteData
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.net.HttpObserver
import network.error.ServerError
import app.route.RouteScheme
import toast.ToastUtils
import app.util.ActivityStack
import app.util.AppContextHolder

object WzMatchOperateHelper {

    suspend fun tryRestorePendingBattleAccept(activity: Activity) {
        // Give the page time to settle before restoring the pending accept dialog.
        delay(3000)
        // Fragment manager and dialog work has to run on the main thread, so everything after the
        // delay is switched to it.
        withContext(Dispatchers.Main) {
            // Restoring is best-effort: any exception is caught here and never reaches the
            // caller's coroutine.
            try {
                val fragmentActivity = activity as? FragmentActivity ?: return@withContext
                // Committing a fragment after the state has been saved throws, so the restore is
                // skipped until the page is running again.
                if (fragmentActivity.supportFragmentManager.isStateSaved) return@withContext
                val pending = loadPendingBattleAccept() ?: return@withContext
                val tag = "WzConfirmDialog_begin_game"
                // An accept dialog is already showing under this tag, so a second one is not
                // stacked on top.
                if (fragmentActivity.supportFragmentManager.findFragmentByTag(tag) != null) return@withContext
                pending.challengeId
                showBattleAcceptDialog(
                    fragmentActivity,
                    pending.challengeId,
                    pending.teamId,
                    pending.leaderName,
                    expireTime = pending.expireTime
                )
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Whatever the outcome, the start-team dialog is shown afterwards as long as the activity is
     * still valid.
     */
    private class TeamInviteCallback(
        private val activity: FragmentActivity,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
    ) : HttpObserver<BriviBexTeamBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamBean>) {
            super.onNext(t)
            if (!isActivityValid(activity)) {
                return
            }
            val data = t.data
            if (data != null && data.isHasTeam()) {
                handleTeamExists(attachment, data)
            } else {
                // No team yet, so the inviting user is notified. The list is empty when that uid
                // is missing or not numeric.
                notifyTeamInviters(
                    attachment,
                    listOfNotNull(attachment.teamInvite?.fromUser?.uid?.toLongOrNull()),
                    timestamp
                )
            }
            WzStartTeamDialog.show(activity.supportFragmentManager)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Inviters are notified before the validity check, so they hear back even if the page
            // has gone.
            notifyTeamInviters(
                attachment,
                listOfNotNull(attachment.teamInvite?.fromUser?.uid?.toLongOrNull()),
                timestamp
            )
            if (!isActivityValid(activity)) {
                return
            }
            WzStartTeamDialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * The activity may be null; currentActivity only gates the error toast.
     */
    private class BattleRoomEnterCallback(
        private val challengeId: Long,
        private val activity: FragmentActivity?,
        private val currentActivity: Activity?,
    ) : HttpObserver<BriviBexTeamChallengeBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
            super.onNext(t)
            // The busy flag is cleared first so another enter attempt is possible whatever the
            // result.
            battleRoomEnterBusy = false
            val data = t.data
            // An empty enter URL counts as missing and takes the failure path.
            val enterUrl = data?.enterUrl?.takeIf { it.isNotEmpty() }
            data?.status
            if (data != null && data.isSuccess() && enterUrl != null) {
                // All match dialogs are closed before routing away, so none are left behind the
                // battle room.
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    WzBattleWaitingDialog.dismiss(fragmentManager)
                    WzConfirmDialog.dismiss(fragmentManager)
                    WzChooseMatchTeamDialog.dismiss(fragmentManager)
                    WzStartTeamDialog.dismiss(fragmentManager)
                }
                // The entry is recorded before the route is opened.
                onBattleRoomEntered(challengeId)
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                RouteScheme.navigate(enterUrl)
                return
            }
            activity?.let {
                WzBattleWaitingDialog.dismiss(it.supportFragmentManager)
                WzStartTeamDialog.resetBattleState(it.supportFragmentManager)
            }
            val context = AppContextHolder.getContext()
            // The server's toast is preferred; the generic server error is only the fallback.
            val message = data?.toast?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.server_error)
            ToastUtils.showAppTextToast(message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            battleRoomEnterBusy = false
            // With no currentActivity the toast is still shown.
            if (currentActivity != null && !isActivityValid(currentActivity)) {
                return
            }
            activity?.let {
                WzBattleWaitingDialog.dismiss(it.supportFragmentManager)
                WzStartTeamDialog.resetBattleState(it.supportFragmentManager)
            }
            val context = AppContextHolder.getContext()
            val message = e.message
            // A non-empty exception message is shown as is; otherwise the generic network error
            // string is used.
            val text = if (e is ServerError && !message.isNullOrEmpty()) {
                message
            } else if (!message.isNullOrEmpty()) {
                message
            } else {
                context.getString(R.string.net_request_error)
            }
            e.message
            ToastUtils.showAppTextToast(text)
        }
    }

    /**
     * The busy flag is reset on every response, even when the activity is no longer valid.
     */
    private class ConfirmBattleCallback(
        private val activity: FragmentActivity,
        private val isAccept: Boolean,
        private val challengeId: Long,
        private val teamId: String?,
        private val opponentName: String?,
    ) : HttpObserver<BriviBexTeamChallengeBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
            super.onNext(t)
            confirmBattleBusy = false
            if (!isActivityValid(activity)) {
                return
            }
            val data = t.data
            if (data != null && data.isSuccess()) {
                (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)?.let {
                    WzChooseMatchTeamDialog.dismiss(it.supportFragmentManager)
                }
                onBattleConfirmed(activity, isAccept, challengeId, data, teamId, opponentName)
                return
            }
            val message = data?.toast?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.server_error)
            ToastUtils.showAppTextToast(message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            confirmBattleBusy = false
            if (!isActivityValid(activity)) {
                return
            }
            val message = e.message
            val text = if (e is ServerError && !message.isNullOrEmpty()) {
                message
            } else if (!message.isNullOrEmpty()) {
                message
            } else {
                activity.getString(R.string.net_request_error)
            }
            ToastUtils.showAppTextToast(text)
        }
    }

    /**
     * Accepting shows the waiting dialog; rejecting only notifies. Both happen only on a
     * successful response.
     */
    private class HandleBattleChallengeCallback(
        private val activity: FragmentActivity,
        private val accept: Boolean,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
        private val inviteData: WzMatchOperateBattleInviteData,
    ) : HttpObserver<BriviBexTeamChallengeBean>(0) {
        /**
         * Unlike onError, this path does not check the activity before using it.
         */
        override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
            super.onNext(t)
            battleChallengeBusy = false
            val data = t.data
            if (data != null && data.isSuccess()) {
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                if (accept) {
                    // Falls back to the attachment's own team id when the invite carries no target
                    // team.
                    val toTeamId = attachment.battleInvite?.toTeamId ?: attachment.teamId
                    onBattleChallengeAccepted(attachment, timestamp, data)
                    showBattleWaitingDialog(activity, data, toTeamId, inviteData.fromTeam?.captainNickname)
                    return
                }
                onBattleChallengeRejected(attachment, timestamp)
                return
            }
            val message = data?.toast?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.server_error)
            ToastUtils.showAppTextToast(message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            battleChallengeBusy = false
            if (!isActivityValid(activity)) {
                return
            }
            val message = e.message
            val text = if (e is ServerError && !message.isNullOrEmpty()) {
                message
            } else if (!message.isNullOrEmpty()) {
                message
            } else {
                activity.getString(R.string.net_request_error)
            }
            ToastUtils.showAppTextToast(text)
        }
    }

    /**
     * On success, accepting schedules the attachment to be sent and rejecting schedules a
     * back-stack pop.
     */
    private class HandleInviteCallback(
        private val activity: FragmentActivity,
        private val accept: Boolean,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
    ) : HttpObserver<BriviBexTeamResultBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamResultBean>) {
            super.onNext(t)
            // Cleared before the result is examined so the user can answer another invite.
            teamInviteBusy = false
            val data = t.data
            if (data != null && data.isSuccess) {
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                if (accept) {
                    scheduleAttachmentSend(activity, attachment, timestamp)
                    return
                }
                schedulePopBackStack(attachment)
                return
            }
            val message = data?.toast?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.server_error)
            ToastUtils.showAppTextToast(message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            teamInviteBusy = false
            if (!isActivityValid(activity)) {
                return
            }
            val message = e.message
            val text = if (e is ServerError && !message.isNullOrEmpty()) {
                message
            } else if (!message.isNullOrEmpty()) {
                message
            } else {
                activity.getString(R.string.net_request_error)
            }
            ToastUtils.showAppTextToast(text)
        }
    }
}
