/*
 * Coordinates team-match and battle-challenge flows: it sends team and battle notices as
 * peer-to-peer custom notifications, shows the related confirm, waiting and team dialogs, and
 * handles the HTTP replies for invites, battle confirmation and room entry. The singleton keeps
 * shared state across these calls: busy flags, one pending battle invite, and nicknames by
 * challenge id. Each nested callback clears its own busy flag before any other work, then either
 * moves the flow on or shows a toast. Success paths notify the other side through sendToUsers.
 * They then either show the next dialog or navigate to the battle room, which clears the pending
 * invite and the cached nickname.
 */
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
import analytics2.AnalyticsReporter
import app.util.JsonParams
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.WzMatchOperateBattleRejectData
import cn.lannenia.im.custom.command.WzMatchOperateFromTeam
import cn.lannenia.im.custom.command.WzMatchOperateKickData
import cn.lannenia.im.custom.command.WzMatchOperateLeaveData
import cn.lannenia.im.custom.command.WzMatchOperateFromUser
import cn.lannenia.im.custom.command.WzMatchOperateTeamDisbandData
import cn.lannenia.im.custom.command.WzMatchOperateAcceptData
import cn.lannenia.im.custom.command.WzMatchOperateBattleAcceptData
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.chat.safe.AccountManager
import lantaren.brivibex.BriviBexTeamModel

/**
 * A single object, so its flags, pending invite and nickname map are shared by every page and
 * callback in the process.
 */
object WzMatchOperateHelper {

    /**
     * Meant to be called from a coroutine when a page comes back, so an unanswered battle invite
     * shows again once the page is ready.
     */
    suspend fun tryRestorePendingBattleAccept(activity: Activity) {
        // Give the page time to settle before restoring the pending accept dialog.
        delay(3000)
        // The delay runs on the caller's dispatcher, but the dialog work moves to the main thread
        // because fragment transactions must happen there.
        withContext(Dispatchers.Main) {
            // Any exception while restoring is caught here, so the caller's coroutine goes on and
            // the page simply shows no dialog.
            try {
                // Pages that are not FragmentActivity cannot host the dialog, so nothing is
                // restored there.
                val fragmentActivity = activity as? FragmentActivity ?: return@withContext
                // Committing a dialog fragment after the state is saved would throw
                // IllegalStateException, so restoring is skipped in that case.
                if (fragmentActivity.supportFragmentManager.isStateSaved) return@withContext
                // Nothing is restored if no invite is stored or if it has expired; the expiry
                // check clears it.
                val pending = loadPendingBattleAccept() ?: return@withContext
                val tag = "WzConfirmDialog_begin_game"
                // If the dialog is already attached, it is not shown a second time.
                if (fragmentActivity.supportFragmentManager.findFragmentByTag(tag) != null) return@withContext
                pending.challengeId
                // This call stores the invite again, so it stays pending until it is answered or
                // expires.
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

    /** A battle invite the user has not answered yet, offered again when a page restores it. */
    class PendingBattleAccept(
        val challengeId: Long,
        val teamId: Long,
        val leaderName: String?,
        val expireTime: Long,
    )

    // Each busy flag drops a second tap while its request is in flight.
    private var battleRoomEnterBusy = false
    /**
     * Set in confirmBattle and cleared by ConfirmBattleCallback on both success and error.
     */
    private var confirmBattleBusy = false
    /**
     * Cleared by HandleBattleChallengeCallback on both outcomes.
     */
    private var battleChallengeBusy = false
    /**
     * Cleared by HandleInviteCallback on both outcomes.
     */
    private var teamInviteBusy = false

    /**
     * Holds at most one invite: a newer accept dialog replaces it. It is cleared when the user
     * answers, when the battle room is entered, or on expiry.
     */
    private var pendingBattleAccept: PendingBattleAccept? = null

    /** Rival leaders' nicknames by challenge id, shown while waiting for their answer. */
    private val teamNicknames = HashMap<Long, String?>()

    /**
     * Async callbacks check this before touching the UI. A null, finishing or destroyed activity
     * counts as invalid.
     */
    private fun isActivityValid(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /** The pending invite, or null once it is answered or its expire time (seconds) has passed. */
    private fun loadPendingBattleAccept(): PendingBattleAccept? {
        // Returns null when no invite has been stored.
        val pending = pendingBattleAccept ?: return null
        // An expire time of 0 or less never expires. For example, expireTime 100 and now 100 s
        // counts as expired, because the test is <=.
        if (pending.expireTime > 0 && pending.expireTime <= System.currentTimeMillis() / 1000) {
            // The expired invite is cleared, so later calls return null straight away.
            pendingBattleAccept = null
            return null
        }
        return pending
    }

    /**
     * Shows the accept-or-refuse dialog for a battle invite. Each answer is sent on to
     * confirmBattle.
     */
    private fun showBattleAcceptDialog(
        activity: FragmentActivity,
        challengeId: Long,
        teamId: Long,
        leaderName: String?,
        expireTime: Long = 0L,
    ) {
        // Stored before showing, so tryRestorePendingBattleAccept can offer the invite again if
        // this dialog is lost with its page.
        pendingBattleAccept = PendingBattleAccept(challengeId, teamId, leaderName, expireTime)
        // Gives the seconds left. For example, expireTime 1060 at now 1000 gives 60, and an expire
        // time of 0 gives 0. A time already passed gives a negative number, which the builder then
        // raises to 0.
        val countdown = if (expireTime > 0) (expireTime - System.currentTimeMillis() / 1000).toInt() else 0
        // The leader's name, or an empty string, is put in front of the invite text and
        // highlighted.
        WzConfirmDialog.builder()
            .content((leaderName ?: "") + activity.getString(R.string.txt_wz_battle_invite))
            .acceptText(activity.getString(R.string.txt_wz_accept))
            .highlights(leaderName ?: "")
            .countdown(countdown.coerceAtLeast(0))
            .tag(WzConfirmDialog.TAG_BEGIN_GAME)
            .onAccept {
                // Cleared before the request, so a later restore does not reopen an invite that
                // was already answered.
                pendingBattleAccept = null
                confirmBattle(activity, true, challengeId, teamId.toString(), leaderName)
            }
            .onConfirm {
                // This answer calls confirmBattle with accept set to false, so the server gets 0.
                pendingBattleAccept = null
                confirmBattle(activity, false, challengeId, teamId.toString(), leaderName)
            }
            .showWithTag(activity.supportFragmentManager, WzConfirmDialog.TAG_BEGIN_GAME)
    }

    /**
     * While a confirm request is in flight, further taps return here. ConfirmBattleCallback clears
     * the flag.
     */
    private fun confirmBattle(activity: FragmentActivity, accept: Boolean, challengeId: Long, teamId: String?, opponentName: String?) {
        if (confirmBattleBusy) return
        confirmBattleBusy = true
        // The answer goes to the server as 1 for accept and 0 for refuse.
        BriviBexTeamModel().confirmBattle(if (accept) 1 else 0, challengeId, ConfirmBattleCallback(activity, accept, challengeId, teamId, opponentName))
    }

    /** The user already has a team: the inviter hears that the invite was taken as joining it. */
    private fun handleTeamExists(attachment: WzMatchOperateAttachment, team: BriviBexTeamBean) {
        // Every team member except this user is told. Null members give an empty list, so no
        // notice is sent.
        val uids = team.members?.map { it.uid }?.filter { it != AccountManager.getUid() } ?: emptyList()
        notifyTeamInviters(attachment, uids, System.currentTimeMillis())
    }

    /** Tells each uid that this user accepted the team invite carried by [attachment]. */
    private fun notifyTeamInviters(attachment: WzMatchOperateAttachment, uids: List<Long>, timestamp: Long) {
        // The payload names this user as the one who accepted, by uid and nickname.
        val accept = WzMatchOperateAcceptData().apply {
            uid = AccountManager.getUid().toString()
            nickname = AccountManager.getNickName()
        }
        // The same attachment goes to every uid. sendToUsers removes duplicates, self and
        // non-positive uids.
        sendToUsers(uids, WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_TEAM_ACCEPT
            teamId = attachment.teamId
            ts = timestamp
            teamAccept = accept
        })
    }

    /**
     * Once the room is entered, the challenge needs no cached rival nickname and no pending
     * invite.
     */
    private fun onBattleRoomEntered(challengeId: Long) {
        teamNicknames.remove(challengeId)
        pendingBattleAccept = null
    }

    /**
     * Acts on a successful confirm. A refusal only drops the cached nickname. An accept with an
     * enter url goes straight to the room. An accept without one waits in a dialog.
     */
    private fun onBattleConfirmed(
        activity: FragmentActivity,
        isAccept: Boolean,
        challengeId: Long,
        data: BriviBexTeamChallengeBean,
        teamId: String?,
        opponentName: String?,
    ) {
        if (!isAccept) {
            teamNicknames.remove(challengeId)
            return
        }
        val enterUrl = data.enterUrl
        if (!enterUrl.isNullOrEmpty()) {
            onBattleRoomEntered(challengeId)
            RouteScheme.navigate(enterUrl)
            return
        }
        showBattleWaitingDialog(activity, data, teamId, opponentName)
    }

    /**
     * Tells the inviting captain that the challenge was accepted. A missing or non-numeric captain
     * uid sends nothing.
     */
    private fun onBattleChallengeAccepted(attachment: WzMatchOperateAttachment, timestamp: Long, data: BriviBexTeamChallengeBean) {
        val captainUid = attachment.battleInvite?.fromTeam?.captainUid?.toLongOrNull() ?: return
        sendToUsers(listOf(captainUid), WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_BATTLE_ACCEPT
            teamId = attachment.teamId
            ts = timestamp
            battleAccept = WzMatchOperateBattleAcceptData().apply {
                // Challenge id, expire time, countdown and enter url come from the server reply,
                // not from the incoming invite.
                challengeId = data.challengeId.toString()
                toUid = captainUid.toString()
                fromUid = AccountManager.getUid().toString()
                fromNickname = AccountManager.getNickName()
                expireTime = data.expireTime
                countdownSeconds = data.countdown
                enterUrl = data.enterUrl
            }
        })
    }

    /**
     * Tells the inviting captain about the refusal. A uid that is not a number becomes an empty
     * list, so nothing is sent.
     */
    private fun onBattleChallengeRejected(attachment: WzMatchOperateAttachment, timestamp: Long) {
        val captainUid = attachment.battleInvite?.fromTeam?.captainUid ?: return
        sendToUsers(listOfNotNull(captainUid.toLongOrNull()), WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_BATTLE_REJECT
            teamId = attachment.teamId
            ts = timestamp
            battleReject = WzMatchOperateBattleRejectData().apply {
                battleInviteId = attachment.battleInvite?.challengeId
                fromTeamId = attachment.battleInvite?.fromTeam?.teamId
                // toUid keeps the captain uid as the raw string from the invite.
                toUid = captainUid
                rejectNickname = AccountManager.getNickName()
            }
        })
    }

    /**
     * Does nothing if the page is gone.
     */
    private fun showBattleWaitingDialog(activity: FragmentActivity, data: BriviBexTeamChallengeBean, teamId: String?, leaderName: String?) {
        if (!isActivityValid(activity)) return
        // The name shown is the given leader name, then the nickname cached for this challenge,
        // then an empty string.
        WzBattleWaitingDialog.show(activity.supportFragmentManager, leaderName ?: teamNicknames[data.challengeId] ?: "")
    }

    /** The accepted invite goes on to the team dialog once the current page has settled. */
    private fun scheduleAttachmentSend(activity: FragmentActivity, attachment: WzMatchOperateAttachment, timestamp: Long) {
        // Work is posted to the view's queue, so it runs after the current frame. If the window is
        // null, the block never runs and no notice goes out.
        activity.window?.decorView?.post {
            // Checked again because the page may have closed while the block waited in the queue.
            if (!isActivityValid(activity)) return@post
            // Only the user who sent the invite is told, when that uid can be read as a number.
            notifyTeamInviters(attachment, listOfNotNull(attachment.teamInvite?.fromUser?.uid?.toLongOrNull()), timestamp)
            WzStartTeamDialog.show(activity.supportFragmentManager)
        }
    }

    /** A rejected invite closes the page it was answered from. */
    private fun schedulePopBackStack(attachment: WzMatchOperateAttachment) {
        // Uses whatever activity is on top, not the one that answered. If the top activity is not
        // a FragmentActivity, nothing is popped.
        val activity = ActivityStack.getInstance().getTopActivity() as? FragmentActivity ?: return
        activity.window?.decorView?.post {
            // popBackStack after the state is saved would throw IllegalStateException, so the pop
            // is skipped in that case.
            if (isActivityValid(activity) && !activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    /** The challenge was created: the rival team's leader is invited to the battle. */
    fun onChallengeStarted(leaderUid: Long, teamId: Long, targetTeamId: Long, result: BriviBexTeamChallengeBean) {
        // The rival leader gets the invite, with this user as captain. If leaderUid is this user
        // or 0 or less, sendToUsers sends nothing.
        sendToUsers(listOf(leaderUid), WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_BATTLE_INVITE
            this.teamId = teamId.toString()
            ts = System.currentTimeMillis()
            battleInvite = WzMatchOperateBattleInviteData().apply {
                // Challenge id and countdown come from the server's challenge result.
                challengeId = result.challengeId.toString()
                toTeamId = targetTeamId.toString()
                countdownSeconds = result.countdown
                fromTeam = WzMatchOperateFromTeam().apply {
                    this.teamId = teamId.toString()
                    captainUid = AccountManager.getUid().toString()
                    captainNickname = AccountManager.getNickName()
                }
            }
        })
    }

    /**
     * A null nickname is stored as an entry. showBattleWaitingDialog then falls back to an empty
     * string. Entries are removed on refusal or when the room is entered.
     */
    fun cacheTeamNickname(challengeId: Long, nickname: String?) {
        teamNicknames[challengeId] = nickname
    }

    /**
     * This user is named as the one who kicked. For example, remaining [3, 4] with target 4 gives
     * [3, 4, 4], and sendToUsers sends once to 3 and once to 4.
     */
    fun notifyMemberKicked(teamId: Long, remainingUids: List<Long>, targetUid: Long, removedName: String) {
        val attachment = WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_TEAM_KICK
            this.teamId = teamId.toString()
            ts = System.currentTimeMillis()
            teamKick = WzMatchOperateKickData().apply {
                this.targetUid = targetUid.toString()
                fromUser = WzMatchOperateFromUser().apply {
                    uid = AccountManager.getUid().toString()
                    nickname = AccountManager.getNickName()
                }
            }
        }
        // The kicked member is told too, so the team dialog closes on that side.
        sendToUsers(remainingUids + targetUid, attachment)
    }

    /**
     * Every uid in currentUids gets the disband notice, except this user.
     */
    fun notifyTeamDisbanded(teamId: Long, bean: BriviBexTeamDisbandBean, currentUids: List<Long>) {
        sendToUsers(currentUids, WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_TEAM_DISBAND
            this.teamId = teamId.toString()
            ts = System.currentTimeMillis()
            teamDisband = WzMatchOperateTeamDisbandData().apply {
                // The operator uid comes from the bean's resolveOperatorUid, given this user's
                // uid.
                operatorUid = bean.resolveOperatorUid(AccountManager.getUid()).toString()
                reason = bean.reason
            }
        })
    }

    /**
     * The leave notice names who left and, where there is one, the new leader.
     */
    fun notifyMemberQuit(teamId: Long, currentUids: List<Long>, uid: Long, nickname: String?, newLeaderUid: Long = 0L) {
        sendToUsers(currentUids, WzMatchOperateAttachment().apply {
            action = WzMatchOperateAttachment.ACTION_TEAM_LEAVE
            this.teamId = teamId.toString()
            ts = System.currentTimeMillis()
            teamLeave = WzMatchOperateLeaveData().apply {
                this.uid = uid.toString()
                this.nickname = nickname
                // A value of 0 or less means no new leader, so the field is null. For example, 0
                // gives null and 42 gives "42".
                this.newLeaderUid = newLeaderUid.takeIf { it > 0 }?.toString()
            }
        })
    }

    /**
     * The five values are sent as a single JSON string with the view report.
     */
    fun trackInviteResult(userId: Long, teamId: Long, memberCount: Int, teamSize: Int, countdownSeconds: Int) {
        val params = JsonParams().apply {
            put("uid", userId)
            put("team_id", teamId)
            put("member_count", memberCount)
            put("team_size", teamSize)
            put("countdown", countdownSeconds)
        }.json.toString()
        AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -7401, 0x19, params)
    }

    /** Sends [attachment] to each uid as a custom notification; self and unset uids are skipped. */
    private fun sendToUsers(uids: List<Long>, attachment: IAttachmentBean) {
        // For example, [7, 7, 0, self, 9] sends one notice to 7 and one to 9.
        val self = AccountManager.getUid()
        uids.distinct().filter { it > 0 && it != self }.forEach {
            MessageHelper.sendCustomNotification2(it.toString(), SessionTypeEnum.P2P, attachment)
        }
    }

    /**
     * Handles the reply to a team-invite query. If the user already has a team, every other member
     * is told. Otherwise only the inviter is told. Either way the team dialog opens.
     */
    private class TeamInviteCallback(
        private val activity: FragmentActivity,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
    ) : HttpObserver<BriviBexTeamBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamBean>) {
            super.onNext(t)
            // If the page is gone, no notice is sent and no dialog is shown on success.
            if (!isActivityValid(activity)) {
                return
            }
            val data = t.data
            if (data != null && data.isHasTeam()) {
                handleTeamExists(attachment, data)
            } else {
                notifyTeamInviters(
                    attachment,
                    listOfNotNull(attachment.teamInvite?.fromUser?.uid?.toLongOrNull()),
                    timestamp
                )
            }
            WzStartTeamDialog.show(activity.supportFragmentManager)
        }

        /**
         * On error the inviter is still told, and this happens before the validity check, so the
         * notice goes out even if the page is gone.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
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
     * activity is used to dismiss dialogs and may be null. currentActivity only controls whether
     * an error is still shown.
     */
    private class BattleRoomEnterCallback(
        private val challengeId: Long,
        private val activity: FragmentActivity?,
        private val currentActivity: Activity?,
    ) : HttpObserver<BriviBexTeamChallengeBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
            super.onNext(t)
            // Cleared first, so a failure on any path below still lets the user try again.
            battleRoomEnterBusy = false
            val data = t.data
            // An empty url counts as no url.
            val enterUrl = data?.enterUrl?.takeIf { it.isNotEmpty() }
            data?.status
            // The room is entered only when there is data, the server reports success, and there
            // is a non-empty url.
            if (data != null && data.isSuccess() && enterUrl != null) {
                // Every match dialog is closed before navigating, so none stays open behind the
                // battle room.
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    WzBattleWaitingDialog.dismissByTag(fragmentManager)
                    WzConfirmDialog.dismissBeginGame(fragmentManager)
                    WzChooseMatchTeamDialog.dismiss(fragmentManager)
                    WzStartTeamDialog.dismissIfShown(fragmentManager)
                }
                onBattleRoomEntered(challengeId)
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                RouteScheme.navigate(enterUrl)
                return
            }
            // On failure the waiting dialog closes and matching is reset, so the user can start
            // again.
            activity?.let {
                WzBattleWaitingDialog.dismissByTag(it.supportFragmentManager)
                WzStartTeamDialog.resetMatching(it.supportFragmentManager)
            }
            val context = AppContextHolder.getContext()
            // The server's toast is shown if it is non-empty. Otherwise the generic server error
            // string is shown.
            val message = data?.toast?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.server_error)
            ToastUtils.showAppTextToast(message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            battleRoomEnterBusy = false
            // Only returns early when a currentActivity was given and is now gone. A null
            // currentActivity goes on to show the error.
            if (currentActivity != null && !isActivityValid(currentActivity)) {
                return
            }
            activity?.let {
                WzBattleWaitingDialog.dismissByTag(it.supportFragmentManager)
                WzStartTeamDialog.resetMatching(it.supportFragmentManager)
            }
            val context = AppContextHolder.getContext()
            val message = e.message
            // Any non-empty exception message is shown as it is. Only an empty or null message
            // falls back to the network error string.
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
     * Handles the server's reply to an accept or refuse from the battle accept dialog.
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
            // Cleared before the validity check, so the next tap works even if this page has
            // closed.
            confirmBattleBusy = false
            if (!isActivityValid(activity)) {
                return
            }
            val data = t.data
            if (data != null && data.isSuccess()) {
                (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)?.let {
                    WzChooseMatchTeamDialog.dismiss(it.supportFragmentManager)
                }
                // onBattleConfirmed decides between entering the room, showing the waiting dialog,
                // or only dropping the nickname.
                onBattleConfirmed(activity, isAccept, challengeId, data, teamId, opponentName)
                return
            }
            // A failed reply shows the server's toast, or the generic server error string.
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
     * Handles the reply to accepting or refusing an incoming battle challenge. On success the
     * inviting captain is told the result.
     */
    private class HandleBattleChallengeCallback(
        private val activity: FragmentActivity,
        private val accept: Boolean,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
        private val inviteData: WzMatchOperateBattleInviteData,
    ) : HttpObserver<BriviBexTeamChallengeBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
            super.onNext(t)
            // Cleared on every outcome, before any other work.
            battleChallengeBusy = false
            val data = t.data
            if (data != null && data.isSuccess()) {
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                if (accept) {
                    // The invite's target team id is used when present, otherwise the attachment's
                    // team id.
                    val toTeamId = attachment.battleInvite?.toTeamId ?: attachment.teamId
                    onBattleChallengeAccepted(attachment, timestamp, data)
                    // The inviting captain's nickname is the name shown. showBattleWaitingDialog
                    // skips a closed page.
                    showBattleWaitingDialog(activity, data, toTeamId, inviteData.fromTeam?.captainNickname)
                    return
                }
                // A successful refusal only notifies the captain; no dialog follows.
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
     * Handles the reply to accepting or refusing a team invite. An accept leads to the team
     * dialog; a refusal pops the top page.
     */
    private class HandleInviteCallback(
        private val activity: FragmentActivity,
        private val accept: Boolean,
        private val attachment: WzMatchOperateAttachment,
        private val timestamp: Long,
    ) : HttpObserver<BriviBexTeamResultBean>(0) {
        override fun onNext(t: HttpResponse<BriviBexTeamResultBean>) {
            super.onNext(t)
            // Cleared on every outcome, so a failed reply does not block the next answer.
            teamInviteBusy = false
            val data = t.data
            // Success is read from the bean's isSuccess property, not a method as in the challenge
            // bean.
            if (data != null && data.isSuccess) {
                data.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
                if (accept) {
                    // The page is checked only inside the posted block, so a closed page here
                    // sends no notice.
                    scheduleAttachmentSend(activity, attachment, timestamp)
                    return
                }
                // A successful refusal closes the top page, not necessarily the one holding this
                // callback.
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
