/*
 * Shows the AI clone conversation list and can regroup it so that contacts whose IDs come back
 * from the unlocked-list request sit below a divider row. With the divider argument set, each
 * loaded page waits in pendingList while that request runs. The request's reply or error then
 * dispatches the page and replays, by one full reload, any conversation changes queued in
 * pendingRecentContacts. The loading flag and unlockedUidSet decide whether a page triggers a
 * fetch, is held, or is filtered at once. A sticky refresh event clears this state and restarts
 * loading.
 */
package cn.lannenia.peanut.module.message.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.chat.safe.AccountManager
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.route.RouteScheme
import app.route.RouteUtil
import app.social.HttpRequest
import app.ui.binding.AiCloneEmptyContactBinding
import app.ui.binding.AiRecentContactBinding
import app.user2.EmptyView2

import cn.lannenia.im.bean.AiCloneUnlockedDividerMessageWrapper
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.custom.welratro.AiCloneUnlockedSuccessDividerAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.AiCloneUnlockedList
import cn.lannenia.peanut.module.welratro.event.AiCloneUnlockSuccessRefreshEvent
import cn.lannenia.common.utils.loadBackground

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.mvp.model.BaseModel

import network.api.HttpClient

import net.gardanex.ApiException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AiCloneChatListFragment : AiCloneRecentContactFragment() {

    /**
     * When true, onCreateView uses the parent's layout, so _binding stays null and clearBackground
     * does nothing.
     */
    var lantaRenChatDialog = false
    private var unlockedSuccessDivider = false

    /**
     * Contact IDs from the last unlocked-list reply; while empty, pages pass through unfiltered
     * and the next page in divider mode starts a new request.
     */
    private var unlockedUidSet: MutableSet<String> = mutableSetOf()
    /**
     * True only while the unlocked-list request is in flight; pages and conversation changes that
     * arrive then are held instead of shown.
     */
    private var loading = false
    private var pendingList: MutableList<Any>? = null
    /**
     * Conversation changes queued while loading; a non-empty queue causes one full reload once the
     * request finishes.
     */
    private var pendingRecentContacts: MutableList<RecentContact>? = null

    private var _binding: AiRecentContactBinding? = null

    var baseListType = 0

    /**
     * Read once at construction, so it holds baseListType's initial 0; later assignments to
     * baseListType leave it unchanged.
     */
    val listType: Int = baseListType

    override fun getAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        return AiCloneRecentContactAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // lantaRenChatDialog is only copied from arguments in onViewCreated, which runs after
        // this check, so it must be set on the instance before the view is created.
        if (lantaRenChatDialog) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        _binding = AiRecentContactBinding.inflate(inflater)
        return _binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering a sticky subscriber delivers any pending AiCloneUnlockSuccessRefreshEvent
        // right away; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        mRecyclerView?.apply {
            clipChildren = false
            clipToPadding = false
            setPadding(0, 0, 0, 0)
        }
        arguments?.apply {
            lantaRenChatDialog = getBoolean("params_voice_room_chat_dialog")
            unlockedSuccessDivider = getBoolean("params_ai_clone_unlocked_success_divider", false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A position with no item ends the click here, which skips the broadcast and the hint
        // reset.
        val data = getItemWithoutHeader(position) ?: return
        if (data is ContactMessageWrapper) {
            // Inside a voice room the chat opens with the half flag set and an empty source tag
            // instead of the contact-list one.
            val lantaRen = arguments?.getBoolean("voice_room", false) ?: false
            val from = if (lantaRen) "" else "CONTACT_LIST"
            val bundle = Bundle().apply {
                putBoolean("half", lantaRen)
            }
            RouteUtil.openAiCloneChat(0, data.contactId, data.avatar, from, bundle, "soulcp_entrance")
            notifyItemChanged(position)
        }
        // Runs for any clicked item type, not only contacts.
        MessageHelper.sendMessageCountChangeBroadcast()
        hideHintViews(view)
    }

    /** A new or changed conversation goes to the top: the list pins nothing above it. */
    override fun getInsertPosition(): Int = 0

    override fun onLoadFailed() {
        onDataFail()
    }

    override fun onLoadSucceeded(list: List<Any>?, hasMore: Boolean) {
        val dataList = list?.toMutableList() ?: mutableListOf()
        if (!unlockedSuccessDivider) {
            // Without the divider argument no unlock data is fetched, and pure members get a null
            // list.
            onDataSuccess(if (AccountManager.isPureMember()) null else dataList, false, false)
            return
        }
        if (hasMore) {
            // A page with more to come resets the unlock state, so the check below always starts a
            // fresh request.
            unlockedUidSet.clear()
            loading = false
        }
        // Example: an empty set while idle starts a fetch; a page that arrives mid-request
        // replaces the held one, so only the newest is shown; otherwise the cached IDs are applied
        // at once.
        if (unlockedUidSet.isEmpty() && !loading) {
            loadUnlockedList(dataList)
        } else if (loading) {
            pendingList = dataList
        } else {
            val filtered = if (unlockedUidSet.isNotEmpty()) filterUnlockedContacts(dataList) else dataList
            onDataSuccess(if (AccountManager.isPureMember()) null else filtered, false, false)
        }
    }

    private fun loadUnlockedList(dataList: MutableList<Any>) {
        if (loading) return
        loading = true
        pendingList = dataList
        // Starts an empty queue that onRecentContactsChanged appends to during the request.
        pendingRecentContacts = mutableListOf()
        BaseModel.subscribe(this, HttpRequest.request(AiCloneUnlockedList::class.java, HttpClient.getInstance(),
            "api/auth/ai_agent/conversation/unlocked/list",
            SignParams.ParamsBuilder().build2(context)),
            object : NetErrorSubscriber<AiCloneUnlockedList?>() {
                override fun onNext(list: AiCloneUnlockedList?) {
                    loading = false
                    try {
                        unlockedUidSet.clear()
                        list?.uidList?.forEach { unlockedUidSet.add(it) }
                        // dispatchData reads unlockedUidSet, so the set must be refilled before it
                        // runs.
                        pendingList?.let { dispatchData(it) }
                        pendingList = null
                        // 数据分发完成后，补充处理加载期间积累的会话变更
                        flushPendingContacts()
                    } catch (e: Exception) {
                        // If dispatching throws, the held page is dropped and the queued changes
                        // are not replayed here.
                        e.printStackTrace()
                        loading = false
                        pendingList = null
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    loading = false
                    // On failure the set is emptied, so the held page is shown unfiltered and
                    // without a divider.
                    unlockedUidSet.clear()
                    pendingList?.let { dispatchData(it) }
                    pendingList = null
                    flushPendingContacts()
                }
            })
    }

    private fun dispatchData(dataList: MutableList<Any>) {
        val filtered = if (unlockedUidSet.isNotEmpty()) filterUnlockedContacts(dataList) else dataList
        if (AccountManager.isPureMember()) {
            onDataSuccess(null, false, false)
            return
        }
        // Unlike the other onDataSuccess calls here, this one passes true as the last argument.
        onDataSuccess(filtered, false, true)
    }

    /** 处理加载期间积累的会话变更列表刷新 */
    private fun flushPendingContacts() {
        val pending = pendingRecentContacts
        // With nothing queued there is no reload; the queue is nulled first so later changes start
        // a new one.
        if (!pending.isNullOrEmpty()) {
            pendingRecentContacts = null
            // Reloads the whole list instead of applying the individual changes, so the result
            // comes back through onLoadSucceeded and is regrouped.
            loadRecentContacts(false)
        }
    }

    /**
     * 过滤会话列表，并在解锁成功会话开始位置插入分隔线
     */
    private fun filterUnlockedContacts(dataList: MutableList<Any>): MutableList<Any> {
        val unlockedContacts = mutableListOf<Any>()
        val normalContacts = mutableListOf<Any>()
        // Items that are not ContactMessageWrapper, and contacts not in the set, stay in the upper
        // group; order within each group is kept.
        dataList.forEach { item ->
            if (item is ContactMessageWrapper) {
                if (unlockedUidSet.contains(item.contactId)) {
                    unlockedContacts.add(item)
                } else {
                    normalContacts.add(item)
                }
            } else {
                normalContacts.add(item)
            }
        }
        // With no unlocked match the same list instance comes back and no divider is added.
        if (unlockedContacts.isEmpty()) return dataList
        val result = mutableListOf<Any>()
        if (normalContacts.isNotEmpty()) {
            result.addAll(normalContacts)
        }
        // Example: [A unlocked, B, C unlocked] becomes [B, divider, A, C]; the divider wraps a
        // custom message built with empty IDs.
        val dividerMessage = MessageHelper.buildP2PCustomMessage(
            "", "", AiCloneUnlockedSuccessDividerAttachment(),
            198,
        )
        result.add(AiCloneUnlockedDividerMessageWrapper(dividerMessage))
        result.addAll(unlockedContacts)
        return result
    }

    override fun getEmptyView(): EmptyView2? {
        return AiCloneChatEmptyView(this)
    }

    override fun onRecentContactsChanged(recentContacts: List<RecentContact>) {
        if (loading) {
            // 列表正在重新加载时缓存变更，待解锁UID拉取完成后统一处理
            if (pendingRecentContacts == null) {
                pendingRecentContacts = mutableListOf()
            }
            pendingRecentContacts?.addAll(recentContacts)
            return
        }
        // With unlock data in use, the parent's incremental update is followed by a full reload so
        // that new or moved contacts land in the right group.
        if (unlockedSuccessDivider && unlockedUidSet.isNotEmpty()) {
            super.onRecentContactsChanged(recentContacts)
            loadRecentContacts(false)
        } else {
            super.onRecentContactsChanged(recentContacts)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    class AiCloneChatEmptyView(fragment: AiCloneChatListFragment) : EmptyView2 {
        private val binding = AiCloneEmptyContactBinding.inflate(fragment.layoutInflater)

        override fun getView(): View? {
            // The listener is reattached on each getView call, and the button opens the main tab
            // through a route scheme.
            binding.btnToChat.setOnClickListener {
                RouteScheme.navigate("wlpeanut://main/tab?index=0&type=CP", null)
            }
            return binding.rootLayout
        }

        /**
         * Action callbacks are ignored; the button handles its own navigation.
         */
        override fun setOnClickListener(actionListener: EmptyView2.ActionListener2?) {
        }

        override fun showLoading() {
            // The empty layout is hidden while loading and shown again afterwards.
            binding.rootLayout.visibility = View.GONE
        }

        override fun hideLoading() {
            binding.rootLayout.visibility = View.VISIBLE
        }

        override fun showEmpty() {
            binding.rootLayout.visibility = View.VISIBLE
            cn.ralvitor.image.ImageLoader.getInstance().loadImage(
                binding.aciImage.context,
                binding.aciImage,
                R.drawable.ic_ai_clone_empty_contact
            )
            cn.ralvitor.image.ImageLoader.getInstance().loadBackground(
                binding.btnToChat,
                R.drawable.bg_ai_clone_empty_to_chat_btn
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUnlockSuccessRefreshEvent(event: AiCloneUnlockSuccessRefreshEvent?) {
        // Removing the sticky copy stops the event from being redelivered on the next
        // registration.
        event?.let { EventBus.getDefault().removeStickyEvent(it) }
        unlockedUidSet.clear()
        // Clearing the set and the flag makes the next onLoadSucceeded in divider mode fetch the
        // unlocked list again, even if a request is still running.
        loading = false
        startLoadData()
    }

    /**
     * Clears the hint text and hides the red hint view inside the clicked row's view.
     */
    fun hideHintViews(view: View) {
        (view.findViewById<View>(R.id.tv_hint_bt) as? TextView)?.apply {
            text = ""
            setVisibility(View.GONE)
        }
        view.findViewById<View?>(R.id.iv_red_hint)?.setVisibility(View.GONE)
    }

    fun clearBackground() {
        _binding?.rootLayout?.setBackgroundColor(0)
    }

}
