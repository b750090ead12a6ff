/*
 * Keeps, for each logged-in account, the latest roster (a list of success users plus a version)
 * for each group message, stores it as JSON in preferences, and copies it into the local extension
 * of the matching messages. Rosters from team command notifications go through dispatchRoster onto
 * one single-thread worker. There saveRoster keeps the newer copy, reconciles it with versions
 * already stored on local messages, persists it, and then posts a change event on the main thread.
 * observeRosters reads the same cache on that worker and delivers the result on the main thread.
 * rosterCache and cachedAccount are shared mutable state, and in the shown code they are touched
 * only from tasks running on that worker.
 */
package app.im.recent

import app.im.event.CommandMessageEvent
import app.im.event.VeltaRiaRosterChangedEvent
import app.json.JsonUtils
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.group.veltaria.VeltaRiaUserBean
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaSuccessAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaTaskAttachment
import cn.lannenia.im.utils.MessageHelper
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.util.SpUtils
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

object VeltaRiaRosterRepository {

    /**
     * The preference key is this prefix plus the account, so each account has its own stored JSON
     * object.
     */
    private const val KEY_PREFIX = "queue_assistants_rosters_v1_"
    /**
     * Upper bound on cached entries; putRoster evicts the oldest-written keys beyond it, so
     * writing a 257th distinct key drops the first one.
     */
    private const val MAX_CACHE_SIZE = 256

    /**
     * Holds entries only for cachedAccount, and is replaced by a fresh map when another account is
     * requested.
     */
    private var rosterCache: LinkedHashMap<String, VeltaRiaSuccessAttachment> = LinkedHashMap()
    private var cachedAccount: String? = null
    /**
     * A worker from Schedulers.single() runs tasks one at a time, which is what serializes access
     * to the cache fields.
     */
    private val schedulerLazy = lazy { io.reactivex.schedulers.Schedulers.single().createWorker() }

    @JvmStatic
    fun getScheduler() = schedulerLazy.value

    @JvmStatic
    fun registerEventBus() {
        val eventBus = EventBus.getDefault()
        // The guard keeps a second call from registering this object again, which EventBus would
        // reject.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * Loads the cached rosters for the given group message ids.
     */
    fun observeRosters(
        account: String,
        groupId: String,
        messageIds: List<Long>
    ): Single<Map<Long, VeltaRiaSuccessAttachment>> {
        // Disposing the Single disposes the scheduled worker task. An account that is not the
        // logged-in one yields an empty map, not an error.
        return Single
            .create<Map<Long, VeltaRiaSuccessAttachment>> { emitter ->
                emitter.setDisposable(getScheduler().schedule {
                    try {
                        val loginInfo = IMManager.getLoginInfo()
                        if (loginInfo?.account != account) {
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(emptyMap())
                            }
                            return@schedule
                        }
                        val rosterMap = getRosterMap(account)
                        val snapshots = LinkedHashMap<Long, VeltaRiaSuccessAttachment>()
                        // Duplicate ids are looked up once; the result is keyed by messageId
                        // anyway.
                        for (messageId in messageIds.distinct()) {
                            val roster = rosterMap[buildRosterKey(groupId, messageId)]
                            // Besides needing a non-empty roster, this skips a stored entry whose
                            // own messageId differs from the id used to find it.
                            if (roster != null && roster.hasRoster() && roster.messageId == messageId) {
                                val reconciled = reconcileRoster(account, groupId, roster)
                                // reconcileRoster returns the same instance when no message holds
                                // a newer version, so only changed rosters are written back to
                                // cache and storage.
                                if (reconciled !== roster) {
                                    putRoster(account, groupId, reconciled)
                                }
                                snapshots[messageId] = reconciled
                            }
                        }
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(snapshots)
                        }
                    } catch (e: Exception) {
                        emitter.tryOnError(e)
                    }
                })
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The key is JSON array text, e.g. group "g1" with message 42 gives ["g1",42], so group ids
     * containing separators cannot collide.
     */
    private fun buildRosterKey(groupId: String, messageId: Long): String {
        return JSONArray().apply {
            put(groupId)
            put(messageId)
        }.toString()
    }

    /**
     * Stores the roster's success users and version in the message's local extension.
     */
    fun attachRosterToMessage(
        account: String,
        message: IMMessage,
        roster: VeltaRiaSuccessAttachment
    ): Boolean {
        val loginInfo = IMManager.getLoginInfo() ?: run { return false }
        if (loginInfo.account != account) {
            return false
        }
        val sessionId = message.sessionId
        // Only attach rosters that match this message and are newer than its stored version.
        if (!isRosterForMessage(message, sessionId, roster)) {
            return false
        }
        // A message with no stored version counts as version 0, so any roster that isNewerThan
        // accepts against 0 can be attached.
        if (!roster.isNewerThan(getRosterVersion(message))) {
            return false
        }
        // Round-tripping through JSON turns the beans into plain lists and maps; parseSuccessUsers
        // reverses this.
        val successUsersJson = JsonUtils.toJson((roster.successUsers ?: emptyList()).toList())
        // Copies the existing extension so its other keys survive.
        val map = HashMap<String, Any?>(message.localExtension ?: emptyMap())
        map["success_users"] = JsonUtils.GSON.fromJson(successUsersJson, List::class.java)
        map["version"] = roster.version
        // Only changes the message object; reconcileRoster persists it through
        // MessageHelper.updateMessage.
        message.localExtension = map
        return true
    }

    @JvmStatic
    fun dispatchRoster(
        account: String?,
        groupId: String?,
        roster: VeltaRiaSuccessAttachment
    ) {
        if (account.isNullOrBlank() || groupId.isNullOrBlank() || !roster.hasRoster()) {
            return
        }
        // Snapshots the user list so later changes to the caller's list cannot reach the queued
        // task.
        val safeRoster = roster.copy(successUsers = roster.successUsers?.toList())
        getScheduler().schedule {
            saveRoster(account, groupId, safeRoster)
        }
    }

    /**
     * Saves the newer of the given and the cached roster, then notifies listeners.
     */
    private fun saveRoster(account: String, groupId: String, roster: VeltaRiaSuccessAttachment) {
        val loginInfo = IMManager.getLoginInfo() ?: run { return }
        if (loginInfo.account != account) {
            return
        }
        val rosterMap = getRosterMap(account)
        val key = buildRosterKey(groupId, roster.messageId)
        val existingRoster = rosterMap[key]
        // The cached roster wins unless isNewerThan reports the incoming version as newer than the
        // cached one.
        val finalRoster = if (existingRoster != null && !roster.isNewerThan(existingRoster.version)) {
            existingRoster
        } else {
            roster
        }
        // Stored before reconciling so the entry is persisted even if reconciliation changes
        // nothing.
        putRoster(account, groupId, finalRoster)
        val reconciledRoster = reconcileRoster(account, groupId, finalRoster)
        if (reconciledRoster !== finalRoster) {
            putRoster(account, groupId, reconciledRoster)
        }
        // Listeners receive the reconciled roster, which may carry a higher version taken from a
        // local message.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
            notifyRosterChanged(account, groupId, reconciledRoster)
        }
    }

    /**
     * Posts a roster change event if the account is still logged in.
     */
    private fun notifyRosterChanged(
        account: String,
        groupId: String,
        roster: VeltaRiaSuccessAttachment
    ) {
        // Checked again because the account can log out between scheduling on the worker and
        // running on the main thread.
        val loginInfo = IMManager.getLoginInfo() ?: run { return }
        if (loginInfo.account != account) {
            return
        }
        EventBus.getDefault().post(VeltaRiaRosterChangedEvent(account, groupId, roster))
    }

    /**
     * POSTING runs on the poster's thread, which is acceptable because dispatchRoster only queues
     * work.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onSystemNotification(event: CommandMessageEvent) {
        when (val data = event.attachment.data) {
            is VeltaRiaSuccessAttachment -> {
                if (event.sessionType != SessionTypeEnum.Team) {
                    return
                }
                // The event's targetId is passed as the account and its extra as the group id.
                dispatchRoster(event.targetId, event.extra, data)
            }
        }
    }

    fun sendRoster(
        account: String,
        groupId: String,
        roster: VeltaRiaSuccessAttachment,
        onFailure: () -> Unit
    ) {
        // When the account is not logged in or the roster is empty, this returns without calling
        // onFailure.
        val loginInfo = IMManager.getLoginInfo() ?: run { return }
        if (loginInfo.account != account || !roster.hasRoster()) {
            return
        }
        try {
            MessageHelper.sendCustomNotificationWithCallback(
                groupId,
                SessionTypeEnum.Team,
                roster,
                false,
                RosterCallback(account, onFailure)
            )
        } catch (e: Exception) {
            // A synchronous throw from the send path is reported the same way as a failed
            // callback.
            postIfAccountMatches(account, onFailure)
        }
    }

    fun isRosterForMessage(
        message: IMMessage,
        groupId: String,
        roster: VeltaRiaSuccessAttachment
    ): Boolean {
        // A message matches only if it is a team message in this group whose server id equals the
        // roster's messageId.
        if (!roster.hasRoster() ||
            message.sessionType != SessionTypeEnum.Team ||
            message.sessionId != groupId ||
            message.serverId != roster.messageId
        ) {
            return false
        }
        val attachment = message.attachment
        val taskAttachment = (attachment as? CommandAttachment)?.data as? VeltaRiaTaskAttachment
        // If the message has no task attachment, this is true only when roster.sessionId is also
        // null.
        return taskAttachment?.sessionId == roster.sessionId
    }

    private fun getRosterMap(account: String): LinkedHashMap<String, VeltaRiaSuccessAttachment> {
        // Loads from preferences only on an account switch. Because cachedAccount is set before
        // parsing, a failed load is not retried for the same account.
        if (cachedAccount == account) {
            return rosterCache
        }
        cachedAccount = account
        rosterCache = LinkedHashMap()
        try {
            // A missing or blank stored value is parsed as an empty object.
            val json = SpUtils.getString("$KEY_PREFIX$account").orEmpty()
                .ifBlank { "{}" }
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val item = jsonObject.optJSONObject(key)
                val roster: VeltaRiaSuccessAttachment? = JsonUtils.fromJson(
                    item?.toString(),
                    VeltaRiaSuccessAttachment::class.java
                )
                // Entries that fail to parse or hold no roster are dropped.
                if (roster != null && roster.hasRoster()) {
                    rosterCache[key] = roster
                }
            }
        } catch (e: Exception) {
            // Entries read before the failure stay cached.
        }
        return rosterCache
    }

    private fun putRoster(account: String, groupId: String, roster: VeltaRiaSuccessAttachment) {
        val rosterMap = getRosterMap(account)
        val key = buildRosterKey(groupId, roster.messageId)
        // Removing first moves the key to the end of insertion order, since reinserting an
        // existing key would keep its old position; eviction then drops the least recently written
        // entry.
        rosterMap.remove(key)
        rosterMap[key] = roster
        while (rosterMap.size > MAX_CACHE_SIZE) {
            val firstKey = rosterMap.keys.first()
            rosterMap.remove(firstKey)
        }
        try {
            // The whole map is rewritten on every put.
            SpUtils.putString("$KEY_PREFIX$account", JsonUtils.toJson(rosterMap))
        } catch (ignored: Exception) {
            // Persisting is best effort; the in-memory cache is already updated.
        }
    }

    /**
     * The first pass raises the roster to the highest version found among matching local messages;
     * the second writes that result into every matching message that holds an older version.
     */
    private fun reconcileRoster(
        account: String,
        groupId: String,
        roster: VeltaRiaSuccessAttachment
    ): VeltaRiaSuccessAttachment {
        val loginInfo = IMManager.getLoginInfo() ?: run { return roster }
        if (loginInfo.account != account) {
            return roster
        }
        val messages = try {
            // A blocking query, which is why this method is only called from worker tasks.
            IMManager.getMsgService().queryMessageListByServerIdBlock(listOf(roster.messageId.toString()))
                ?: emptyList()
        } catch (e: Exception) {
            // If the query fails, the roster is used unchanged.
            return roster
        }
        var finalRoster = roster
        for (message in messages) {
            if (!isRosterForMessage(message, groupId, roster)) {
                continue
            }
            val version = getRosterVersion(message)
            if (version > finalRoster.version) {
                // Copies from roster, so each later newer message replaces both the users and the
                // version.
                finalRoster = roster.copy(
                    successUsers = parseSuccessUsers(message),
                    version = version
                )
            }
        }
        for (message in messages) {
            // Checked on each pass because every update is blocking work that a logout can
            // overtake.
            val currentInfo = IMManager.getLoginInfo()
            if (currentInfo?.account != account) {
                break
            }
            try {
                if (!isRosterForMessage(message, groupId, finalRoster)) {
                    continue
                }
                // Returns false when the message already holds a version that is not older, so
                // those messages are not rewritten.
                if (attachRosterToMessage(account, message, finalRoster)) {
                    val currentLoginInfo = IMManager.getLoginInfo()
                    if (currentLoginInfo?.account == account) {
                        MessageHelper.updateMessage(message)
                    }
                }
            } catch (e: Exception) {
                // A message that fails to update is skipped.
            }
        }
        return finalRoster
    }

    private fun postIfAccountMatches(account: String, onFailure: () -> Unit) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
            // The callback is dropped if the account changed before it reached the main thread.
            val loginInfo = IMManager.getLoginInfo() ?: run { return@scheduleDirect }
            if (loginInfo.account != account) {
                return@scheduleDirect
            }
            onFailure.invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun parseSuccessUsers(message: IMMessage): List<VeltaRiaUserBean> {
        // A missing key gives an empty list; otherwise the stored generic value is serialized
        // again and parsed into beans.
        val value = message.localExtension?.get("success_users") ?: return emptyList()
        return (JsonUtils.fromJsonParameterized(
            JsonUtils.toJson(value),
            List::class.java,
            VeltaRiaUserBean::class.java
        ) as List<VeltaRiaUserBean>?)?.toList() ?: emptyList()
    }

    fun getRosterVersion(message: IMMessage): Long {
        val value = message.localExtension?.get("version")
        // Numbers and numeric strings are accepted and anything else counts as 0; coercion clamps
        // negatives, so "-3" becomes 0.
        val version = when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: 0L
            else -> 0L
        }
        return version.coerceAtLeast(0L)
    }

    private fun notifyFailure(account: String, onFailure: () -> Unit) {
        postIfAccountMatches(account, onFailure)
    }

    /**
     * Success does nothing; failure and exception both reach onFailure on the main thread, and
     * only while the account is still logged in.
     */
    private class RosterCallback(
        private val account: String,
        private val onFailure: () -> Unit
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
        }

        override fun onFailed(code: Int) {
            VeltaRiaRosterRepository.notifyFailure(account, onFailure)
        }

        override fun onException(exception: Throwable?) {
            VeltaRiaRosterRepository.notifyFailure(account, onFailure)
        }
    }
}
