/*
 * Keeps a list of AI-clone recent conversations in step with IM events. Rows are first loaded from
 * AiIMRecentRepository by loadRecentContacts, and the result goes to the abstract onLoadSucceeded
 * or onLoadFailed that subclasses implement. Later recent-contact callbacks filter each changed
 * session, wrap it as a ContactMessageWrapper, store it in the repository and upsert it into the
 * adapter data at the position the subclass chooses. Removals and inserts update both the
 * repository and the adapter data, and user-info updates find their row through the repository.
 * ChatMessageActions is called with this fragment in onViewCreated, and deleteMessage is called
 * with it in onDestroyView.
 */
package cn.lannenia.peanut.module.message.ai

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import antispam.ChatMessageActions
import antispam.MessageFilter
import app.im.recent.ResultCallback
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.TipActionAttachment
import cn.lannenia.im.repository.AiIMRecentRepository
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.utils.MessageListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import java.util.Observable
import contact.ContactHelper

/**
 * AI 分身最近会话列表的基类 Fragment，负责数据拉取与消息监听。
 */
abstract class AiCloneRecentContactFragment : BaseListFragment<Any, DefaultViewHolder>(), MessageListener {

    /**
     * 加载 AI 分身的最近会话列表，结果交给 onLoadSucceeded() / onLoadFailed()。
     */
    fun loadRecentContacts(isRefresh: Boolean) {
        // The fragment itself is the first argument. isRefresh is only carried through to
        // onLoadSucceeded, so refresh and first load run the same query, and onError drops the
        // throwable.
        AiIMRecentRepository.queryRecentAiContacts(this, object : ResultCallback<List<Any>> {
            override fun onError(throwable: Throwable?) {
                onLoadFailed()
            }

            override fun onSuccess(result: List<Any>) {
                onLoadSucceeded(result, isRefresh)
            }
        })
    }

    /**
     * 加载成功后的回调。
     */
    abstract fun onLoadSucceeded(data: List<Any>?, isRefresh: Boolean)

    /**
     * 加载失败后的回调。
     */
    abstract fun onLoadFailed()

    /** 插入新项时的目标位置。 */
    abstract fun getInsertPosition(): Int

    /**
     * Inserts or refreshes one row. Matching uses the list's indexOf, so it depends on the item's
     * equals. A null item is ignored, and an empty list takes the item at index 0 whatever
     * position says. Exceptions are printed and swallowed, which leaves the list as it was at the
     * point of failure.
     */
    open fun upsertItem(item: Any?, position: Int, sortByUnread: Boolean) {
        if (item == null) return
        try {
            val list = data
            if (list.isNullOrEmpty()) {
                addData(0, item)
                return
            }
            // Clamps the target so an out-of-range position appends: with 5 rows and position 8,
            // insertPos becomes 5.
            val insertPos = if (position > list.size) list.size else position
            val index = list.indexOf(item)
            if (index >= 0) {
                val current = list[index]
                if (sortByUnread) {
                    val unreadReplace = when {
                        // With sortByUnread, a row whose unread count did not drop is moved:
                        // stored 2 and incoming 3 moves it, while stored 3 and incoming 1 replaces
                        // it where it is. Both objects must be the same kind, and mixed kinds are
                        // always replaced in place.
                        current is IMessageWrapper && item is IMessageWrapper -> current.unreadNum <= item.unreadNum
                        current is LocalGroupChatRecentBean && item is LocalGroupChatRecentBean -> current.unreadCount <= item.unreadCount
                        else -> false
                    }
                    if (unreadReplace) {
                        removeItem(index)
                        // insertPos was computed before the removal, so it is clamped again to the
                        // current size to stay a valid insert index.
                        addData(minOf(insertPos, list.size), item)
                        return
                    }
                }
                // Replacing in place keeps the row's position and only redraws it.
                list[index] = item
                notifyItemChanged(index)
            } else {
                addData(insertPos, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isLoadMore and page are ignored, so every load reruns the full recent-contact query.
     */
    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
        loadRecentContacts(isRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data loading starts as soon as the view exists, before ChatMessageActions is called with
        // this fragment.
        startLoadData()
        ChatMessageActions.sendMessage(mContext, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChatMessageActions.deleteMessage(mContext, this)
    }

    /**
     * New and sent messages are not handled here. The list changes only through recent-contact,
     * receipt and user-info callbacks.
     */
    override fun onMessageSent(wrapper: IMessageWrapper?) {}

    override fun onReceiveMessage(wrapper: IMessageWrapper?) {}

    override fun getSessionId(): String? = null

    override fun onDataChanged() {}

    /**
     * For each receipt, only the first ContactMessageWrapper whose contactId equals the receipt's
     * sessionId is marked read. An empty list ends the whole method, not just the current receipt,
     * and a failure on one receipt is printed before the next one is tried.
     */
    override fun onReceipts(messageReceipts: List<MessageReceipt>) {
        for (item in messageReceipts) {
            try {
                val list = data
                if (list.isNullOrEmpty()) return
                val i = list.size
                for (j in 0 until i) {
                    val contact = list[j]
                    if (contact is ContactMessageWrapper &&
                        TextUtils.equals(contact.contactId, item.sessionId)
                    ) {
                        contact.setRead(true)
                        notifyItemChanged(j)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes every IMessageWrapper row for the changed contact, then drops the contact from the
     * repository and from ContactHelper's user info. When the list is empty, nothing is removed,
     * including from the repository.
     */
    override fun onRecentContactChanged(recentContact: RecentContact) {
        val list = data
        if (!list.isNullOrEmpty()) {
            val sessionId = recentContact.contactId
            val removeList = ArrayList<Int>()
            val i = list.size
            for (j in 0 until i) {
                val value = list[j]
                if (value is IMessageWrapper &&
                    TextUtils.equals(value.contactId, sessionId)
                ) {
                    removeList.add(j)
                }
            }
            // Removes indices from highest to lowest so that each removal does not shift the
            // positions still waiting: matches at 1 and 4 remove 4, then 1.
            for (i1 in removeList.indices.reversed()) {
                mAdapter.remove(removeList[i1])
            }
            AiIMRecentRepository.removeWrapper(sessionId!!)
            ContactHelper.removeUserInfo(sessionId)
        }
    }

    /**
     * Each changed contact must pass a chain of filters before it becomes a row, and a rejected
     * contact is skipped without affecting the others.
     */
    override fun onRecentContactsChanged(recentContacts: List<RecentContact>) {
        for (i in recentContacts.indices) {
            val recentContact = recentContacts[i]
            val sessionId = recentContact.contactId ?: continue
            // 仅处理以 "_ai" 结尾的会话
            if (!sessionId.endsWith("_ai")) continue

            // A filtered attachment never produces a row. The delete-friend command also deletes
            // the recent contact, but only when the repository holds no wrapper for that session.
            if (MessageFilter.shouldFilterAttachment(mContext, recentContact.attachment)) {
                if (TextUtils.equals(
                        CommandAttachmentUtil.getCommandMsgType(recentContact),
                        "CHAT_DELETE_FRIEND_COMMAND"
                    )
                ) {
                    if (!AiIMRecentRepository.hasWrapper(sessionId)) {
                        MessageHelper.deleteRecentContact(sessionId)
                    }
                }
                continue
            }

            // Skips contacts with neither an attachment nor text, and tip-action attachments; the
            // next checks skip the logged-in user's own session and team sessions.
            if ((recentContact.attachment == null && TextUtils.isEmpty(recentContact.content))
                || CommandAttachmentUtil.getAttachment(recentContact) is TipActionAttachment
            ) {
                continue
            }

            val userInfo = IMManager.getLoginInfo()
            if (userInfo != null && TextUtils.equals(sessionId, userInfo.account)) {
                continue
            }
            if (recentContact.sessionType == SessionTypeEnum.Team) {
                continue
            }
            // Asks for at most one history message, anchored on an empty P2P message stamped at
            // recentContact.time + 1. A null or empty result gives the wrapper a null message.
            val messageList = MessageHelper.queryMessageHistory(
                sessionId,
                MessageBuilder.createEmptyMessage(
                    sessionId,
                    SessionTypeEnum.P2P,
                    recentContact.time + 1
                ),
                1
            )
            // User info may still be null here; update() fills it in later when a matching
            // NimUserInfo arrives.
            val entity = ContactMessageWrapper(
                recentContact,
                ContactHelper.getUserInfo(sessionId, this),
                if (messageList == null || messageList.isEmpty()) null else messageList[0]
            )
            // The repository is written before the adapter, so update() can find this wrapper by
            // account.
            AiIMRecentRepository.putMessage(sessionId, entity)
            // sortByUnread is true, so a session whose unread count did not drop moves to
            // getInsertPosition().
            upsertItem(entity, getInsertPosition(), true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun update(observable: Observable?, arg: Any?) {
        // Fills in the user only for a wrapper that still lacks one, so an existing user is never
        // overwritten. The row is redrawn only if indexOf finds that wrapper in the list.
        if (arg is NimUserInfo) {
            val list = data
            if (!list.isNullOrEmpty()) {
                val nim = arg
                val wrapper = AiIMRecentRepository.getWrapper(nim.account!!)
                if (wrapper != null && wrapper.user == null) {
                    wrapper.user = nim
                    val itemPosition = list.indexOf(wrapper)
                    if (itemPosition != -1) {
                        notifyItemChanged(itemPosition)
                    }
                }
            }
        }
    }
}
