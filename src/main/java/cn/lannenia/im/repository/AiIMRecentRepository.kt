/*
 * Keeps an in-memory cache of AI chat sessions (contacts whose id contains "_ai") and relays NIM
 * recent-contact pushes to registered observers. queryRecentAiContacts asks the NIM MsgService for
 * recent contacts, keeps the AI P2P entries, loads each one's last message, wraps it, stores it in
 * aiMessageCache and then hands the list to the caller. Observers join through registerObserver,
 * which ties addObserver2 and removeObserver2 to a lifecycle, and the shared registered flag
 * decides when the NIM listener is subscribed or dropped. findLatestAiMessage reads only the
 * cache, so it finds nothing until cacheWrappers, putMessage or a query has filled it.
 */
package cn.lannenia.im.repository

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.im.recent.LifecycleRequestCallback
import app.im.recent.ResultCallback
import app.util.AppContextHolder
import app.util.Logger2
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.welratro.AIUnlockAnchorNotificationAttachment
import cn.lannenia.im.custom.welratro.AIUnlockAnchorTipsAttachment
import cn.lannenia.im.custom.welratro.AiCloneChatMsgAttachment
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment
import cn.lannenia.im.utils.MessageHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import contact.ContactHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AI IM 的数据仓库：
 *
 * 1. 零 DI 框架。用单例对象 + 自己维护的观察者列表
 * 2. 单一职责：只负责数据，不碰 UI
 *    - 查询 AI 会话列表
 *    - 注册/取消 NIM 监听
 *    - 缓存 wrapper
 * 3. 与生命周期解耦：通过 `registerObserver(lifecycleOwner, observer)` 自动绑定，onDestroy 时自动注销
 * 4. 数据提供（方法）：
 *    - [queryRecentAiContacts] 拉取会话列表并回调给调用方
 *    - [findLatestAiMessage] 同步查询当前已缓存的最新一条消息
 *    - [hasWrapper] / [getWrapper] / [totalUnreadCount] 等辅助接口，可按需使用
 * 5. NIM 监听生命周期：只有在存在观察者时才真正注册系统回调。[addObserver2] 会在首个观察者注册时调用
 *    `registerNimListener()`，最后一个观察者移除时自动 `unregisterNimListener()`。
 * 6. 缓存与通知：
 *    - `aiMessageCache` 维护 `accountId -> wrapper`。
 *    - NIM 推送会话变更时，通过 [notifyObservers] 通知所有订阅者（`onContactsChanged`）。
 *    - [findLatestAiMessage] 直接读取缓存中的最新 wrapper，可在无需重新拉取的场景使用。
 */
object AiIMRecentRepository {

    /**
     * 用于接收更新的回调，可通过 [registerObserver] 注册。
     */
    interface ContactsObserver {
        /**
         * 会话列表变更后调用，[contacts] 为 NIM 推送的 RecentContact 列表
         */
        fun onContactsChanged(contacts: List<RecentContact>)
    }

    /**
     * notifyObservers iterates over a snapshot, so an observer may be added or removed during a
     * callback without a ConcurrentModificationException.
     */
    private val observers = CopyOnWriteArrayList<ContactsObserver>()
    /**
     * Set only by registerNimListener and unregisterNimListener; Volatile so a thread reading it
     * sees the latest write.
     */
    @Volatile
    private var registered = false

    /**
     * The same instance is passed to both the subscribe call and the unsubscribe call, so it must
     * stay a single field rather than a new lambda each time.
     */
    private val recentContactObserver: Observer<List<RecentContact>> = Observer { contacts ->
        notifyObservers(contacts)
    }

    /**
     * Keyed by contact id; a later write for the same key replaces the earlier wrapper, and
     * nothing here evicts entries except removeWrapper and clearCache.
     */
    private val aiMessageCache = mutableMapOf<String, IMessageWrapper>()

    /**
     * 缓存多个 wrapper。
     */
    @JvmStatic
    fun cacheWrappers(list: List<Any>?) {
        // A null or empty list is a no-op, and items that are not ContactMessageWrapper are
        // skipped silently.
        if (list.isNullOrEmpty()) return
        list.forEach { wrapper ->
            if (wrapper is ContactMessageWrapper) {
                // 只缓存 AI 会话
                val contactId = wrapper.getContactId()
                // The match is a substring anywhere in the id, so "abc_ai" and "x_ai_y" both pass;
                // a null id fails through the == true check.
                if (contactId?.contains("_ai") == true) {
                    aiMessageCache[contactId] = wrapper
                }
            }
        }
    }

    /**
     * 缓存单个 wrapper。
     */
    @JvmStatic
    fun putMessage(account: String, message: IMessageWrapper) {
        // Unlike cacheWrappers, no "_ai" check is applied here, so the caller decides the key.
        aiMessageCache[account] = message
    }

    /**
     * 返回指定账号的 [IMessageWrapper]，不存在时为 null。
     */
    @JvmStatic
    fun getWrapper(account: String): IMessageWrapper? = aiMessageCache[account]

    /**
     * 判断缓存中是否存在指定 account。
     */
    @JvmStatic
    fun hasWrapper(account: String): Boolean = aiMessageCache.containsKey(account)

    /**
     * 移除指定账号的缓存。
     */
    @JvmStatic
    fun removeWrapper(account: String) {
        aiMessageCache.remove(account)
    }

    /**
     * 清空 AI 会话缓存，并移除所有观察者与 NIM 监听。
     */
    @JvmStatic
    fun clearCache() {
        // Observers are cleared but lifecycle observers added by registerObserver stay attached,
        // so a later onStart re-adds its observer and re-registers the NIM listener.
        try {
            aiMessageCache.clear()
            observers.clear()
            if (registered) {
                unregisterNimListener()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回所有会话的未读数量总和。
     */
    @JvmStatic
    fun totalUnreadCount(): Int = aiMessageCache.values.sumOf { it.unreadNum }

    @JvmStatic
    fun addObserver2(observer: ContactsObserver) {
        // A duplicate observer is stored once and does not trigger another registration attempt; a
        // new observer retries registration if an earlier attempt failed.
        if (!observers.contains(observer)) {
            observers.add(observer)
            if (!registered) {
                registerNimListener()
            }
        }
    }

    @JvmStatic
    fun removeObserver2(observer: ContactsObserver) {
        observers.remove(observer)
        // The listener is dropped only when the list becomes empty, so removing an unknown
        // observer with others present changes nothing.
        if (observers.isEmpty() && registered) {
            unregisterNimListener()
        }
    }

    /**
     * 主动触发最新会话同步，内部调用 `NIMClient.getService(MsgService).queryRecentContacts`，
     * 拿到结果后更新缓存并回调 [callback]。
     *
     * @param lifecycleOwner 用于绑定生命周期
     * @param callback 可选的一次性回调
     */
    @JvmStatic
    fun queryRecentAiContacts(
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<List<Any>>? = null
    ) {
        val msgService = NIMClient.getService(MsgService::class.java)
        val requestCallback = LifecycleRequestCallback(
            lifecycleOwner,
            object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>) {
                    // Uses the same "_ai" substring rule as cacheWrappers.
                    val aiContacts = param.filter { contact ->
                        contact.contactId?.contains("_ai") == true
                    }
                    // Runs a one-message history query per contact inside onSuccess; the callback
                    // receives only P2P sessions that are not the logged-in account.
                    val messages = buildAiContactWrappers(aiContacts)
                    callback?.onSuccess(messages)
                }

                override fun onFailed(code: Int) {
                    // A failure code of 408 reaches the caller as
                    // IllegalStateException("code:408").
                    callback?.onError(IllegalStateException("code:$code"))
                }

                override fun onException(exception: Throwable?) {
                    callback?.onError(exception)
                }
            }
        )
        // The query is asynchronous; with a null callback the call still refreshes the cache.
        msgService.queryRecentContacts().setCallback(requestCallback)
    }

    /**
     * 返回当前缓存中最新一条 AI 消息（按真实时间判断），可用于同步快速取值。
     */
    @JvmStatic
    fun findLatestAiMessage(): ContactMessageWrapper? {
        // Entries whose preview is null or empty, including those where previewText threw, are
        // dropped before comparing times.
        val timeScope = aiMessageCache.values
            .filterIsInstance<ContactMessageWrapper>()
            .mapNotNull { wrapper ->
                val text = wrapper.previewText()
                if (text.isNullOrEmpty()) {
                    null
                } else {
                    Triple(wrapper, text, wrapper.messageTime)
                }
            }
        // Picks the largest messageTime, e.g. entries at 1000 and 2000 yield the 2000 one; an
        // empty set returns null.
        val latestItem = timeScope.maxByOrNull { it.third } ?: return null

        val lastMsg = latestItem.first
        val tip = latestItem.second
        // Any Throwable while building showText is swallowed and the wrapper is returned with its
        // previous showText.
        try {
            val attachData = (lastMsg.attachment as? CommandAttachment)?.data
            // AI 解锁提示
            if (lastMsg.messageType == MsgTypeEnum.custom.value && attachData is AIUnlockAnchorNotificationAttachment && attachData.aiAgentCallback == 1) {
                lastMsg.showText = tip
            } else if (lastMsg.messageType == MsgTypeEnum.custom.value && attachData is AiCloneChatMsgAttachment) {
                val appContext = AppContextHolder.context
                // With unread messages a red label is prepended before "nickName: tip"; once read
                // only the plain form remains.
                lastMsg.showText = if (lastMsg.unreadNum > 0) {
                    SpannableStringBuilder().append(
                        appContext.getString(R.string.txt_ai_clone_chat_msg),
                        ForegroundColorSpan(ContextCompat.getColor(appContext, cn.lannenia.common.R.color.color_ff4747)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ).append("${lastMsg.nickName}: $tip")
                } else {
                    "${lastMsg.nickName}: $tip"
                }
            } else {
                // Default form, e.g. nickName "Bot" and tip "hi" give "Bot: hi".
                lastMsg.showText = "${lastMsg.nickName}: $tip"
            }

        } catch (t: Throwable) {

        }
        return lastMsg

    }

    private fun ContactMessageWrapper.previewText(): CharSequence? {
        // runCatching turns any exception into null, which findLatestAiMessage treats as no
        // preview.
        return runCatching {
            val message = getMessage()
            // Non-custom messages use the message text as is.
            if (messageType == MsgTypeEnum.custom.value) {
                val attachData = (getAttachment() as? CommandAttachment)?.data
                when (attachData) {
                    is AIUnlockAnchorTipsAttachment -> {
                        // Falls back to the message text when the user-list text is null or empty.
                        if (attachData.getUserListMsg().isNullOrEmpty()) {
                            message
                        } else {
                            attachData.getUserListMsg()
                        }
                    }

                    is AiCloneUnlockProgressAndGiftAttachment -> {
                        // AI 解锁进度提示
                        attachData.remindMsg
                    }

                    is AIUnlockAnchorNotificationAttachment -> {
                        //复刻AI对话恢复通知
                        if (attachData.aiAgentCallback == 1) {
                            val appContext = AppContextHolder.context
                            // Prepends a colored continue-chat tip to the attachment content;
                            // findLatestAiMessage then shows this text without a nickname.
                            SpannableStringBuilder().append(
                                appContext.getString(R.string.txt_ai_clone_continue_chat_tip),
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        appContext,
                                        cn.lannenia.common.R.color.color_587dfc
                                    )
                                ),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            ).append(attachData.content)

                        } else {
                            message
                        }
                    }

                    is AiCloneChatMsgAttachment -> {
                        attachData.content
                    }

                    else -> {
                        message
                    }
                }
            } else {
                message
            }
        }.getOrNull()
    }

    @JvmStatic
    fun registerNimListener() {
        try {
            // On an exception registered stays false, so the next new observer in addObserver2
            // retries.
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeRecentContact(recentContactObserver, true)
            registered = true
        } catch (e: Exception) {
            e.printStackTrace()
            registered = false
        }
    }

    @JvmStatic
    fun unregisterNimListener() {
        try {
            // If unsubscribing throws, registered stays true and a later removal or clearCache
            // tries again.
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeRecentContact(recentContactObserver, false)
            registered = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildAiContactWrappers(contacts: List<RecentContact>?): List<Any> {
        // A null or empty input returns a new empty list rather than a shared one.
        if (contacts.isNullOrEmpty()) return ArrayList()

        return contacts.mapNotNull { recent ->
            val contactId = recent.contactId
            // Skips the session with the logged-in account itself; with no login info only a null
            // contactId would match.
            if (TextUtils.equals(contactId, IMManager.getLoginInfo()?.account)) return@mapNotNull null
            if (recent.sessionType == SessionTypeEnum.P2P) {
                // The anchor is one unit after recent.time (5000 gives 5001) and only one message
                // is requested from history.
                val emptyMsg = MessageBuilder.createEmptyMessage(
                    contactId,
                    SessionTypeEnum.P2P,
                    recent.time + 1
                )
                val lastMsg = MessageHelper.queryMessageHistory(
                    contactId,
                    emptyMsg,
                    1
                )
                // With no history the wrapper is still built with a null message.
                val message = if (!lastMsg.isNullOrEmpty()) {
                    lastMsg[0]
                } else {
                    null
                }
                val userInfo = contactId.let { ContactHelper.getUserInfo(it, null) }
                Logger2.logVerbose("ai_avatar_tag", "nimUserInfo:$userInfo")

                // Cached under contactId here, so a query overwrites matching keys but leaves
                // entries for contacts no longer returned.
                val wrapper = ContactMessageWrapper(recent, userInfo, message)
                // 放到缓存
                aiMessageCache[contactId] = wrapper
                wrapper
            } else {
                return@mapNotNull null
            }
        }
    }

    @JvmStatic
    fun observeRecentContacts(
        lifecycleOwner: LifecycleOwner,
        onChanged: (List<RecentContact>) -> Unit
    ) {
        // Each call wraps the lambda in a new observer object, so two calls register two
        // observers.
        registerObserver(lifecycleOwner, object : ContactsObserver {
            override fun onContactsChanged(contacts: List<RecentContact>) {
                onChanged(contacts)
            }
        })
    }

    @JvmStatic
    fun registerObserver(
        lifecycleOwner: LifecycleOwner,
        observer: ContactsObserver
    ) {
        // Read before addObserver because adding to an already started lifecycle replays onStart;
        // that replay and the explicit call below both reach addObserver2, whose contains check
        // keeps one entry.
        val shouldAttachNow = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                addObserver2(observer)
            }

            // There is no removal on onStop, so the observer keeps receiving pushes between stop
            // and destroy.
            override fun onDestroy(owner: LifecycleOwner) {
                removeObserver2(observer)
                owner.lifecycle.removeObserver(this)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        if (shouldAttachNow) {
            addObserver2(observer)
        }
    }

    @JvmStatic
    fun refreshRecentAiContacts(lifecycleOwner: LifecycleOwner) {
        // No callback is passed, so this only refreshes the cache.
        queryRecentAiContacts(lifecycleOwner)
    }

    @JvmStatic
    fun notifyObservers(contacts: List<RecentContact>) {
        // An Exception from one observer is logged and the remaining observers are still notified;
        // Errors are not caught.
        observers.forEach { observer ->
            try {
                observer.onContactsChanged(contacts)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
