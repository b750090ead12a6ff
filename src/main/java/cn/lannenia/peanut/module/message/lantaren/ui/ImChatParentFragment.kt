/*
 * Hosts a chat panel with two frames managed by the child fragment manager: a header fragment
 * added once into chatImListFl, and chat screens in imChatContainerFl. Bus events and direct calls
 * choose which chat screen to show: a system-message entrance, a family, union or queue-assistant
 * group chat, or a single chat. Each screen is keyed by a tag built from its kind and id, and
 * showChatFragment swaps screens while currentTag and the recency list fragmentTags record the
 * state. Outgoing single-chat messages first pass a send check whose result goes to
 * SendCheckCallback. Back presses are handled only by a visible queue-assistant group chat.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import im.chat.switcher.ChatSwitchViewModel
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.im.utils.MessageCallback2
import cn.lannenia.im.utils.MessageCheckCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment
import cn.lannenia.peanut.module.message.ui.SystemMessageFragment
import cn.lannenia.peanut.module.message.lantaren.event.SwitchEntranceFragmentEvent
import cn.lannenia.peanut.module.message.lantaren.event.SwitchFamilyGroupChatFragmentEvent
import cn.lannenia.peanut.module.message.lantaren.event.SwitchSingleChatFragmentEvent
import cn.lannenia.peanut.module.message.lantaren.event.SwitchUnionGroupChatFragmentEvent
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.module.union.chat.ui.GroupChatFragment
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.VoiceImChatHomeBinding
import user.tags.Logger2
import rxbus.RxProducer
import threading.ThreadMode2
import app.chat.holder.FragmentViewModelProvider

class ImChatParentFragment : BaseFragment() {
    companion object {
        /**
         * Cap on fragmentTags; when an add pushes the list past it, the oldest chat fragments are
         * removed in the same transaction.
         */
        const val MAX_CACHED_FRAGMENTS = 10
    }
    private var binding: VoiceImChatHomeBinding? = null
    /**
     * Read from the "default_boolean" argument; when true, the switch action fires once as soon as
     * listeners are bound, without a click.
     */
    private var defaultBoolean: Boolean = false
    /**
     * Tag of the chat fragment currently shown in imChatContainerFl; null until the first
     * successful switch, and updated only after a commit call returns.
     */
    private var currentTag: String? = null
    /**
     * Tags ordered from least to most recently shown; a tag is appended when its fragment is added
     * and moved to the end when it is shown again.
     */
    private val fragmentTags = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Logger2.impl.attach(this)
        val binding = VoiceImChatHomeBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        Logger2.impl.detach(this)
        // Dropping the binding lets bindListeners and other binding users skip work once the view
        // is gone.
        this.binding = null
        super.onDestroyView()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onSwitchEntranceFragmentEvent(event: SwitchEntranceFragmentEvent) {
        // One cached SystemMessageFragment per entrance type; the fragment built below is used
        // only if no fragment with this tag exists yet.
        val tag = "entrance_${event.entranceType}"
        val entranceFragment = SystemMessageFragment()
        val data = bundleOf(
            "message_type" to event.entranceType
        )
        entranceFragment.arguments = data
        showChatFragment(tag, entranceFragment)
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onSwitchFamilyGroupChatFragmentEvent(event: SwitchFamilyGroupChatFragmentEvent) {
        // Reuse is keyed by group_nim_id alone, so the family id only matters when the fragment is
        // first created.
        val tag = "group_family_${event.group_nim_id}"
        showChatFragment(
            tag,
            createGroupChatFragment(
                event.family_id,
                event.group_nim_id,
                "CHAT_GROUP_FAMILY"
            )
        )
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onSwitchGroupChatFragmentEvent(event: SwitchUnionGroupChatFragmentEvent) {
        val tag = "group_union_${event.group_nim_id}"
        showChatFragment(
            tag,
            createGroupChatFragment(
                event.alliance_id,
                event.group_nim_id,
                "CHAT_GROUP_UNION"
            )
        )
    }

    /**
     * The type string decides which id field is filled: "CHAT_GROUP_UNION" sets alliance_id,
     * "CHAT_GROUP_FAMILY" sets family_id, and any other value leaves both unset, with only
     * group_nim_id and the dialog flag filled.
     */
    fun createGroupChatFragment(id: Long?, groupNimId: String, type: String): Fragment {
        val groupInfo = CommGroupDetailBean()
        if ("CHAT_GROUP_UNION" == type) {
            groupInfo.alliance_id = id
        } else if ("CHAT_GROUP_FAMILY" == type) {
            groupInfo.family_id = id
        }
        groupInfo.group_nim_id = groupNimId
        groupInfo.isImChatDialog = true
        val newGroupChatFragment = GroupChatFragment()
        newGroupChatFragment.arguments = bundleOf(
            "bundle_group_info" to groupInfo,
            "type_group" to type
        )
        return newGroupChatFragment
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onSwitchSingleChatFragmentEvent(event: SwitchSingleChatFragmentEvent) {
        val tag = "single_chat_${event.uid}"
        // If this peer is already shown, it returns before a new fragment and callback are built;
        // the group handlers have no such check.
        if (tag == currentTag) {
            return
        }
        showChatFragment(
            tag,
            createSingleChatFragment(
                event.userName,
                event.userAvatar,
                event.imID,
                event.uid
            )
        )
    }

    fun createSingleChatFragment(
        userName: String,
        userAvatar: String,
        imId: String,
        uid: Long
    ): Fragment {
        val newChatExFragment = NewSingleChatExFragment()
        newChatExFragment.arguments = newChatExFragment.buildChatDialogArgs(
            userName,
            userAvatar,
            imId,
            uid
        )
        // Every message this chat sends is first checked through UiUtils.checkSendMessage with
        // this peer's uid, imId and the message text; SendCheckCallback then either lets the
        // message continue or fails it.
        newChatExFragment.chatCallback = object : MessageCallback2 {
            override fun onMessage(message: IMMessage, callback: MessageCheckCallback) {
                // Any exception thrown while starting the check is caught here instead of reaching
                // the chat fragment.
                runCatching {
                    UiUtils.checkSendMessage(
                        this@ImChatParentFragment,
                        uid, imId, message.content, 0,
                        SendCheckCallback(
                            message,
                            callback,
                            newChatExFragment
                        )
                    )
                }
            }
        }
        return newChatExFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // defaultBoolean must be read before bindListeners, which uses it to decide whether to
        // switch immediately.
        readDefaultBoolean()
        initView()
        bindListeners()
    }

    private fun readDefaultBoolean() {
        defaultBoolean = arguments?.getBoolean("default_boolean", false) ?: false
    }

    private fun initView() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The header is looked up by its class-name tag, so an instance restored by the manager is
        // shown again instead of being added twice.
        val fragment =
            childFragmentManager.findFragmentByTag(ImChatHeaderFragment::class.java.name)
        if (fragment == null) {
            val headerFragment = ImChatHeaderFragment()
            // Falls back to 0 when the argument is absent; the header gets an Int "type_group",
            // unlike the String values the chat fragments receive.
            val selectP2pUid = arguments?.getLong("select_p2p_uid", 0) ?: 0L
            headerFragment.arguments = bundleOf(
                "type_group" to 1,
                "select_p2p_uid" to selectP2pUid
            )
            fragmentTransaction.add(
                R.id.chatImListFl, headerFragment,
                ImChatHeaderFragment::class.java.name
            )
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun bindListeners() {
        // Skipped when the binding is null, so no listener is set without a view.
        binding?.apply {
            if (defaultBoolean) {
                handleSwitchButtonClick()
            }
            imChatMore.setOnClickListener {
                handleSwitchButtonClick()
            }
        }
    }

    private fun handleSwitchButtonClick() {
        // Does nothing without a parent fragment. The view model is scoped to the parent, so
        // whatever observes it there receives the switch request.
        val parent = parentFragment ?: return
        val chatSwitchViewModel = FragmentViewModelProvider.get(parent, ChatSwitchViewModel::class.java)
        chatSwitchViewModel.postSwitchType("switch_type_choose_im_chat")
    }

    // 展示队列助手群聊界面
    fun showVeltaRiaChat(assistant: VeltaRiaBean): Boolean {
        // Returns false and changes nothing when the session is invalid, the fragment is detached,
        // or state is already saved. It returns true right away when this assistant chat is
        // already shown.
        if (assistant.hasValidSession() && isAdded && !childFragmentManager.isStateSaved) {
            val tag = "group_queue_assistants_${assistant.groupNimId}"
            if (tag == currentTag) {
                return true
            }

            // Unlike createGroupChatFragment, neither alliance_id nor family_id is set; the
            // assistant's groupId travels as a separate "group_id" argument.
            val groupInfo = CommGroupDetailBean(
                name = assistant.name,
                avatar = assistant.avatar,
                group_nim_id = assistant.groupNimId,
                isImChatDialog = true
            )
            val fragment = GroupChatFragment().apply {
                this.arguments = bundleOf(
                    "bundle_group_info" to groupInfo,
                    "type_group" to "CHAT_GROUP_QUEUE_ASSISTANTS",
                    "group_id" to assistant.groupId
                )
            }
            return showChatFragment(tag, fragment)
        }
        return false
    }

    // 展示IM聊天界面
    fun showChatFragment(tag: String, fragment: Fragment): Boolean {
        // The lookup happens before the transaction; the passed fragment is added only when it
        // finds nothing.
        val existingFragment = childFragmentManager.findFragmentByTag(tag)
        // Any exception while building or committing yields false, and currentTag keeps its
        // previous value.
        return runCatching {
            val ft = childFragmentManager.beginTransaction()
            // 隐藏当前显示的Fragment
            currentTag?.let { currentTag ->
                childFragmentManager.findFragmentByTag(currentTag)?.let { currentFragment ->
                    ft.hide(currentFragment)
                }
            }
            // 如果Fragment已存在，则显示；否则添加新Fragment
            if (existingFragment != null) {
                ft.show(existingFragment)
                // 将重新使用的Fragment移动到列表末尾（最近使用）
                fragmentTags.remove(tag)
                fragmentTags.add(tag)
            } else {
                ft.add(R.id.imChatContainerFl, fragment, tag)
                fragmentTags.add(tag)
                // 适当移除部分fragment
                removeOldFragments(ft)
            }
            // The commit is asynchronous, so the hide, show, add and remove steps are applied
            // later on the main thread, even if state was already saved.
            ft.commitAllowingStateLoss()
            // 更新当前显示的Fragment标签
            currentTag = tag
            true
        }.getOrDefault(false)
    }

    // 移除一些聊天的历史界面
    fun removeOldFragments(ft: FragmentTransaction) {
        // 确保不会超过容量限制
        while (fragmentTags.size > MAX_CACHED_FRAGMENTS) {
            // Example: the 11th distinct tag is added while the oldest tag is not currentTag. That
            // oldest fragment is removed, the list drops back to 10 and the loop ends. If the
            // oldest tag equals currentTag, only its list entry is dropped and its fragment stays.
            val tagToRemove = fragmentTags.removeFirstOrNull() ?: break
            // 确保不会移除当前显示的
            if (tagToRemove != currentTag) {
                childFragmentManager.findFragmentByTag(tagToRemove)?.let { oldFragment ->
                    ft.remove(oldFragment)
                }
            }
        }
    }

    fun handleBackPressed(): Boolean {
        // A hidden or detached panel never consumes the back press.
        if (!isVisible) {
            return false
        }
        // 根据当前显示的Fragment处理返回事件
        currentTag?.let { tag ->
            childFragmentManager.findFragmentByTag(tag)?.let { currentFragment ->
                when {
                    currentFragment is GroupChatFragment -> {
                        // 处理群聊天界面
                        if (currentFragment.isVisible) {
                            // Only queue-assistant group chats get a chance to handle back; other
                            // group types and single chats fall through and return false.
                            when(currentFragment.arguments?.getString("type_group")) {
                                "CHAT_GROUP_QUEUE_ASSISTANTS" -> {
                                    if (currentFragment.onBackPressed()) {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
