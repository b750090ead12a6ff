/*
 * Sends a group invite to one user as a peer-to-peer custom message. sendInvite first asks UiUtils
 * for a message-check ticket. If chat is enabled, it either reuses a message already built for
 * that recipient or calls inviteMember and builds a new one, then sends it through MessageHelper.
 * Every outcome funnels into completeSend, which runs on the main thread and calls the caller's
 * callback at most once per pending recipient. Work stops being reported once dispose runs or the
 * logged-in account changes.
 */
package app.fenvavo

import app.chat.safe.AccountManager
import app.chat.send.MessageSender
import app.util.ResultCallback
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaInviteBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VeltaRiaInviteManager {
    private val api = VeltaRiaApi()
    private val disposables = CompositeDisposable()
    /**
     * Captured once at construction; isAccountValid compares the live login against it, so
     * switching accounts makes this manager ignore all later work.
     */
    private val currentAccount: String? = IMManager.getLoginInfo()?.account
    /**
     * One in-flight send per recipient: entries are added in sendInvite and removed only by
     * completeSend.
     */
    private val pendingNimIds = mutableSetOf<String>()
    /**
     * completeSend adds an id here when it finishes with a null error; sendInvite then completes
     * such ids with null straight away.
     */
    private val failedNimIds = mutableSetOf<String>()
    /**
     * Built invite messages kept per recipient, so a later ticket can resend the same message
     * without creating another invite.
     */
    private val sentMessages = mutableMapOf<String, IMMessage>()
    private var disposed = false

    fun isAccountValid(): Boolean =
        !disposed && !currentAccount.isNullOrBlank() && IMManager.getLoginInfo()?.account == currentAccount

    /**
     * Clearing the disposables cancels invite requests still running, and because disposed stays
     * true, every later sendInvite returns at its first check.
     */
    fun dispose() {
        disposed = true
        disposables.clear()
        pendingNimIds.clear()
        failedNimIds.clear()
        sentMessages.clear()
    }

    fun isFailed(nimId: String): Boolean {
        return failedNimIds.contains(nimId)
    }

    fun <T> sendInvite(
        provider: lifecycle.LifecycleProvider<T>,
        groupId: Long,
        groupNimId: String,
        targetUid: Long,
        nimId: String,
        complete: (String?) -> Unit
    ) {
        // Bad input or an invalid account returns without ever calling complete.
        if (!isAccountValid() || groupId <= 0 || groupNimId.isBlank() || targetUid <= 0 || nimId.isBlank()) {
            return
        }
        if (failedNimIds.contains(nimId)) {
            complete(null)
            return
        }
        // A second call for a recipient that is still pending is dropped without a callback; only
        // the first call's complete will fire.
        if (!pendingNimIds.add(nimId)) {
            return
        }
        val fallbackMessage = MainApplication.getAppContext().getString(R.string.txt_send_fail)
        val ticketObserver = try {
            object : ResultCallback<MessageCheck> {
                override fun onSuccess(messageCheckData: MessageCheck?) {
                    if (!isAccountValid()) {
                        return
                    }
                    // A null check result or disabled chat ends the send, using the server's toast
                    // text if present.
                    if (messageCheckData == null || !messageCheckData.enableChat()) {
                        completeSend(
                            nimId,
                            messageCheckData?.chatToast() ?: fallbackMessage,
                            complete
                        )
                        return
                    }
                    // A message built on an earlier attempt is resent with the new ticket, and no
                    // second inviteMember request is made.
                    sentMessages[nimId]?.let {
                        sendMessage(fallbackMessage, nimId, complete, it, messageCheckData)
                        return
                    }
                    val inviteObservable: Observable<HttpResponse<VeltaRiaInviteBean?>> =
                        api.inviteMember(groupId, targetUid)
                    disposables.add(
                        inviteObservable.subscribe(
                            { response ->
                                if (!isAccountValid()) {
                                    return@subscribe
                                }
                                val data = response.data
                                // Missing or invalid invite data is reported with the generic
                                // failure text.
                                if (data == null || !data.isValid()) {
                                    completeSend(nimId, fallbackMessage, complete)
                                    return@subscribe
                                }
                                // A new invite attachment always starts with the status PENDING.
                                val inviteAttachment = VeltaRiaInviteAttachment(
                                    data.inviteId,
                                    groupId,
                                    data.title,
                                    data.avatar,
                                    data.roomFlag,
                                    "PENDING"
                                )
                                val message = MessageHelper.buildP2PCustomMessage(
                                    nimId,
                                    data.title.orEmpty(),
                                    inviteAttachment,
                                    3
                                )
                                // Cached before sending, so if this send fails a retry finds it in
                                // sentMessages.
                                sentMessages[nimId] = message
                                sendMessage(
                                    fallbackMessage,
                                    nimId,
                                    complete,
                                    message,
                                    messageCheckData
                                )
                            },
                            { error ->
                                completeSend(
                                    nimId,
                                    error.message ?: fallbackMessage,
                                    complete
                                )
                            }
                        )
                    )
                }

                override fun onFail(errorMessage: String?) {
                    // A null or blank server message falls back to the generic failure text.
                    completeSend(
                        nimId,
                        errorMessage?.takeIf { it.isNotBlank() } ?: fallbackMessage,
                        complete
                    )
                }

                override fun onFail() {
                    completeSend(nimId, fallbackMessage, complete)
                }
            }
        } catch (e: Exception) {
            null
        }

        if (ticketObserver == null) {
            completeSend(nimId, fallbackMessage, complete)
            return
        }
        try {
            // The ticket callbacks above drive the rest of the flow; an exception thrown right
            // here completes with the generic failure text instead.
            UiUtils.requestWithProvider(provider, targetUid, nimId, null, 0, ticketObserver)
        } catch (e: Exception) {
            completeSend(nimId, fallbackMessage, complete)
        }
    }

    private fun sendMessage(
        fallbackMessage: String,
        nimId: String,
        complete: (String?) -> Unit,
        message: IMMessage,
        messageCheckData: MessageCheck
    ) {
        if (!isAccountValid()) {
            return
        }
        // The ticket must be attached before sending, because it travels with the message.
        MessageSender.attachMessageTicket(message, messageCheckData)
        try {
            // The resend flag is true when this message's status is fail, which happens when a
            // cached message is sent again.
            MessageHelper.sendP2PMessageWithListener(
                message,
                "",
                message.status == MsgStatusEnum.fail,
                AccountManager.isPureMember(),
                object : MessageHelper.SendListener {
                    override fun onSuccess() {
                        completeSend(nimId, null, complete)
                    }

                    // Every non-success outcome, including blacklist, mute and unavailable,
                    // reports the same generic failure text.
                    override fun onFail() {
                        completeSend(nimId, fallbackMessage, complete)
                    }

                    override fun isInBlackList() {
                        completeSend(nimId, fallbackMessage, complete)
                    }

                    override fun isMute() {
                        completeSend(nimId, fallbackMessage, complete)
                    }

                    override fun onUnavailable() {
                        completeSend(nimId, fallbackMessage, complete)
                    }
                }
            )
        } catch (e: Exception) {
            completeSend(nimId, fallbackMessage, complete)
        }
    }

    private fun completeSend(
        nimId: String,
        errorMessage: String?,
        complete: (String?) -> Unit
    ) {
        // The pending entry is resolved on the main thread, where the callback runs too
        AndroidSchedulers.mainThread().scheduleDirect {
            // remove succeeds only once per pending entry, so if two results arrive for one id,
            // only the first calls complete. After dispose or an account switch, the result is
            // dropped.
            if (isAccountValid() && pendingNimIds.remove(nimId)) {
                if (errorMessage == null) {
                    // A null errorMessage marks a successful send.
                    failedNimIds.add(nimId)
                }
                complete(errorMessage)
            }
        }
    }
}
