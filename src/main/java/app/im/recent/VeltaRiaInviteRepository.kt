/*
 * Keeps invite status updates per login account, persists them in shared preferences and writes
 * them back onto matching incoming P2P invite messages. postInviteUpdate and onInviteReceived hand
 * their work to one single-threaded worker. There, mergeAndStore keeps the higher status version,
 * saves it, reconciles it with stored messages and then posts a change event on the main thread.
 * Each step rechecks the login account, because the user may switch or log out between scheduling
 * and running.
 */
package app.im.recent

import app.im.event.VeltaRiaInviteChangedEvent
import app.json.JsonUtils
import app.util.SpUtils
import cn.lannenia.im.IMManager
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment
import cn.lannenia.im.utils.MessageHelper
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONArray
import org.json.JSONObject

object VeltaRiaInviteRepository {
    private const val MAX_CACHE_ITEMS = 500

    /**
     * The worker is created on first use of queue and runs its scheduled tasks one at a time, so
     * the shown cache reads and writes never overlap.
     */
    private val queueLazy = lazy { createQueue() }
    /**
     * Account whose cache is held in inviteCache. loadInviteCache swaps both when a different
     * account is asked for.
     */
    private var currentAccount: String? = null
    private var inviteCache = linkedMapOf<String, VeltaRiaInviteAttachment>()

    private fun createQueue() = io.reactivex.schedulers.Schedulers.single().createWorker()

    @JvmStatic
    val queue
        get() = queueLazy.value

    /**
     * Joins the two values as a JSON array: peer "abc" with message 42 gives ["abc",42], so the
     * pair forms one unambiguous string key.
     */
    fun buildCacheKey(peerAccount: String, targetMessageId: Long): String {
        return JSONArray()
            .put(peerAccount)
            .put(targetMessageId)
            .toString()
    }

    /**
     * Reads the version after any local overlay. A message without an invite attachment counts as
     * version 0.
     */
    fun getStatusVersion(message: IMMessage): Long {
        return extractInviteAttachment(message)?.statusVersion ?: 0
    }

    @JvmStatic
    fun extractInviteAttachment(message: IMMessage): VeltaRiaInviteAttachment? {
        val attachment =
            (message.attachment as? CommandAttachment)?.data as? VeltaRiaInviteAttachment
                ?: return null
        // Only incoming messages take the locally stored status; outgoing ones return the
        // attachment as sent.
        if (message.direct != MsgDirectionEnum.In) return attachment
        val localExtension = message.localExtension
            ?.get("queue_assistant_invite")
            ?: return attachment
        val localAttachment = JsonUtils.fromJson(
            JsonUtils.toJson(localExtension),
            VeltaRiaInviteAttachment::class.java,
        ) ?: return attachment
        // The overlay applies only to the same invite, only when its status is terminal, and only
        // when its version is strictly newer than the message's own. Otherwise the message's
        // attachment wins.
        if (localAttachment.inviteId != attachment.inviteId || !localAttachment.isTerminal() ||
            localAttachment.statusVersion <= attachment.statusVersion
        ) {
            return attachment
        }
        return attachment.copy(
            inviteStatus = localAttachment.inviteStatus,
            statusVersion = localAttachment.statusVersion,
            targetMessageId = message.serverId,
            statusText = localAttachment.statusText,
        )
    }

    @JvmStatic
    fun isMatchingInvite(
        message: IMMessage,
        peerAccount: String,
        inviteAttachment: VeltaRiaInviteAttachment,
    ): Boolean {
        val messageInvite =
            (message.attachment as? CommandAttachment)?.data as? VeltaRiaInviteAttachment
        // Matches only when the update carries a change and the message is an incoming P2P invite
        // from that peer, at the update's target server id, with the same invite id.
        return inviteAttachment.hasUpdate() &&
            message.direct == MsgDirectionEnum.In &&
            message.sessionType == SessionTypeEnum.P2P &&
            message.sessionId == peerAccount &&
            message.serverId == inviteAttachment.targetMessageId &&
            messageInvite?.inviteId == inviteAttachment.inviteId
    }

    @JvmStatic
    fun applyLocalUpdate(
        currentAccount: String,
        message: IMMessage,
        inviteAttachment: VeltaRiaInviteAttachment,
    ): Boolean {
        // Writes nothing if another account is logged in, or if the update is not newer than what
        // the message already shows, counting any earlier overlay. A true result tells the caller
        // the message must be saved.
        if (IMManager.getLoginInfo()?.account != currentAccount) return false
        val peerAccount = message.sessionId
        if (!isMatchingInvite(message, peerAccount, inviteAttachment) ||
            inviteAttachment.statusVersion <= getStatusVersion(message)
        ) {
            return false
        }
        // The map is copied and reassigned rather than edited in place, and other local extension
        // keys are kept.
        val localExtension = HashMap<String, Any>(message.localExtension ?: emptyMap())
        localExtension["queue_assistant_invite"] = mapOf(
            "invite_id" to inviteAttachment.inviteId.toString(),
            "invite_status" to inviteAttachment.inviteStatus.orEmpty(),
            "status_version" to inviteAttachment.statusVersion,
            "status_txt" to inviteAttachment.statusText.orEmpty(),
        )
        message.localExtension = localExtension
        return true
    }

    @JvmStatic
    fun onInviteReceived(message: IMMessage) {
        // When a new incoming P2P invite arrives, any update already cached for that peer and
        // server id is replayed through postInviteUpdate.
        if (message.direct != MsgDirectionEnum.In || message.sessionType != SessionTypeEnum.P2P) {
            return
        }
        val inviteAttachment =
            (message.attachment as? CommandAttachment)?.data as? VeltaRiaInviteAttachment
                ?: return
        val currentAccount = IMManager.getLoginInfo()?.account ?: return
        val sessionId = message.sessionId
        val serverId = message.serverId
        getExecutor().schedule {
            if (IMManager.getLoginInfo()?.account != currentAccount) return@schedule
            val cachedInvite =
                loadInviteCache(currentAccount)[buildCacheKey(sessionId, serverId)]
            if (cachedInvite != null) {
                postInviteUpdate(currentAccount, sessionId, cachedInvite)
            }
        }
    }

    @JvmStatic
    fun postInviteUpdate(
        currentAccount: String?,
        peerAccount: String?,
        inviteAttachment: VeltaRiaInviteAttachment,
    ) {
        // Blank accounts and invites without an update are ignored. The worker gets a copy rather
        // than the caller's instance.
        if (currentAccount.isNullOrBlank() || peerAccount.isNullOrBlank() || !inviteAttachment.hasUpdate()) {
            return
        }
        val safeInvite = inviteAttachment.copy()
        getExecutor().schedule {
            mergeAndStore(currentAccount, peerAccount, safeInvite)
        }
    }

    private fun mergeAndStore(
        currentAccount: String,
        peerAccount: String,
        inviteAttachment: VeltaRiaInviteAttachment,
    ) {
        if (IMManager.getLoginInfo()?.account != currentAccount) return
        val cachedInvite =
            loadInviteCache(currentAccount)[buildCacheKey(peerAccount, inviteAttachment.targetMessageId)]
        // A cached entry wins ties. Incoming version 2 against cached 2 keeps the cached one,
        // while 3 against 2 takes the incoming one.
        var mergedInvite = if (cachedInvite != null &&
            inviteAttachment.statusVersion <= cachedInvite.statusVersion
        ) {
            cachedInvite
        } else {
            inviteAttachment
        }
        // Saved before reconciling, so the merged state is kept even if the message query fails.
        saveInviteCache(currentAccount, peerAccount, mergedInvite)
        val reconciledInvite = reconcileHistory(currentAccount, peerAccount, mergedInvite)
        // reconcileHistory returns the same instance when no message holds a newer version, so an
        // identity check tells whether a second save is needed.
        if (reconciledInvite !== mergedInvite) {
            mergedInvite = reconciledInvite
            saveInviteCache(currentAccount, peerAccount, mergedInvite)
        }
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
            if (IMManager.getLoginInfo()?.account != currentAccount) return@scheduleDirect
            org.greenrobot.eventbus.EventBus.getDefault().post(
                VeltaRiaInviteChangedEvent(
                    account = currentAccount,
                    peerId = peerAccount,
                    update = mergedInvite,
                ),
            )
        }
    }

    private fun loadInviteCache(currentAccount: String): LinkedHashMap<String, VeltaRiaInviteAttachment> {
        // The same account reuses the in-memory map. A different account replaces it and reloads
        // from storage, dropping entries without an update.
        if (this.currentAccount == currentAccount) return inviteCache
        this.currentAccount = currentAccount
        inviteCache = linkedMapOf()
        // If parsing fails partway through, entries read before the error stay in the cache.
        try {
            val cacheJson = SpUtils.getString(
                "queue_assistants_invite_" + currentAccount,
            ).orEmpty().ifBlank { "{}" }
            val jsonObject = JSONObject(cacheJson)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                JsonUtils.fromJson(
                    jsonObject.optJSONObject(key)?.toString(),
                    VeltaRiaInviteAttachment::class.java,
                )?.takeIf(VeltaRiaInviteAttachment::hasUpdate)?.let {
                    inviteCache[key] = it
                }
            }
        } catch (e: Exception) {
            // An unreadable cache is skipped.
        }
        return inviteCache
    }

    private fun saveInviteCache(
        currentAccount: String,
        peerAccount: String,
        inviteAttachment: VeltaRiaInviteAttachment,
    ) {
        val inviteCache = loadInviteCache(currentAccount)
        val cacheKey = buildCacheKey(peerAccount, inviteAttachment.targetMessageId)
        // Removing the key first moves it to the end of insertion order, so the first key is
        // always the least recently saved. With 501 entries, one removal brings the map back to
        // 500.
        inviteCache.remove(cacheKey)
        inviteCache[cacheKey] = inviteAttachment
        while (inviteCache.size > MAX_CACHE_ITEMS) {
            inviteCache.remove(inviteCache.keys.first())
        }
        // A failed write leaves the in-memory cache updated while storage keeps its previous text.
        try {
            SpUtils.putString(
                "queue_assistants_invite_" + currentAccount,
                JsonUtils.toJson(inviteCache),
            )
        } catch (e: Exception) {
        }
    }

    private fun reconcileHistory(
        currentAccount: String,
        peerAccount: String,
        inviteAttachment: VeltaRiaInviteAttachment,
    ): VeltaRiaInviteAttachment {
        if (IMManager.getLoginInfo()?.account != currentAccount) return inviteAttachment
        // A failed query returns the given invite unchanged and touches no message.
        val messages = try {
            IMManager.getMsgService().queryMessageListByServerIdBlock(
                listOf(inviteAttachment.targetMessageId.toString()),
            ).orEmpty()
        } catch (e: Exception) {
            return inviteAttachment
        }
        // Given version 3 and matching messages at versions 5 then 4, the fold takes 5 and keeps
        // it past 4.
        val inviteMessages = messages.filter {
            isMatchingInvite(it, peerAccount, inviteAttachment)
        }
        // A newer message state wins; if it cannot be read, fall back to the given invite.
        val latestInvite = inviteMessages.fold(inviteAttachment) { latest, message ->
            if (getStatusVersion(message) > latest.statusVersion) {
                extractInviteAttachment(message) ?: inviteAttachment
            } else {
                latest
            }
        }
        // Every returned message is checked again against the final invite, and only those whose
        // local extension actually changed are saved. The loop stops early if the account changes,
        // and a message that throws is skipped.
        messages.forEach { message ->
            if (IMManager.getLoginInfo()?.account != currentAccount) return latestInvite
            try {
                if (isMatchingInvite(message, peerAccount, latestInvite) &&
                    applyLocalUpdate(currentAccount, message, latestInvite) &&
                    IMManager.getLoginInfo()?.account == currentAccount
                ) {
                    MessageHelper.updateMessage(message)
                }
            } catch (e: Exception) {
            }
        }
        return latestInvite
    }

    private fun getExecutor() = queue
}
