/*
 * Runs one NIM team conversation inside this page. onViewCreated reads the team id and, only when
 * it is non-empty, builds a list panel and an input helper over one shared SessionInfo and
 * registers incomingObserver. Messages sent from the input bar or the album go through send, which
 * hands each to MsgService and adds it to the list. Incoming messages reach the list only through
 * the observer, filtered by team id. onDestroyView unregisters the observer and drops the panel,
 * helper and binding, so callbacks that arrive later meet null and do nothing.
 */
package cn.lannenia.peanut.module.union.chat.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chat.binding.FragmentGroupChatBinding
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.MessageWrapperAdapter
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.utils.ChatInputHelper
import cn.lannenia.im.utils.ChatViewListener
import cn.lannenia.im.utils.GroupHistoryPanel
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.utils.SessionInfo
import cn.lannenia.common.MimeTypeUtils
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.SendGroupRedPacketDialog
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import com.lannenia.base.fragment.BaseFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import app.route.RouteScheme
import app.util.ResultCallback
import app.util.ClickCallback
import java.io.File
import java.util.Observable

/**
 * 群聊页（公会、家族、排麦助手群），由 [GroupChatActivity]、语音房的聊天面板与横屏聊天弹窗装配。
 * 参数：bundle_group_info（群信息，取其云信群 id）、type_group（群类型）、group_id。
 * 消息列表先取本地再取服务器；输入栏发文字、@成员与表情，发出的消息加入列表；
 * 收到本群的新消息时加入列表。
 */
class GroupChatFragment : BaseFragment(), ChatViewListener, ClickCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view tree between
     * views.
     */
    private var binding: FragmentGroupChatBinding? = null
    /**
     * Empty until onViewCreated reads the team id; when the argument lacks one it stays empty, no
     * panel, helper or observer is set up, and onActivityResult returns early.
     */
    private var sessionId: String = ""
    /**
     * Created together with inputHelper in onViewCreated and nulled in onDestroyView; every use
     * goes through ?. so late callbacks are dropped.
     */
    private var listPanel: GroupHistoryPanel? = null
    private var inputHelper: ChatInputHelper? = null

    /** 排麦助手群的信息，由宿主页加载后交给本页 */
    var veltaRiaInfo: VeltaRiaGroupInfoBean? = null
        private set

    /**
     * The observer is handed messages of every conversation; only those whose sessionId equals
     * this team's are wrapped and added. It is a field so that the same instance is registered and
     * later unregistered.
     */
    private val incomingObserver = Observer<List<IMMessage>> { messages ->
        messages.filter { it.sessionId == sessionId }.forEach {
            listPanel?.onNewMessage(GroupMessageWrapper(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        val groupBinding = FragmentGroupChatBinding.inflate(inflater, container, false)
        binding = groupBinding
        return groupBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle_group_info gives null, which makes sessionId empty and skips the set-up
        // below.
        val groupInfo = arguments?.getParcelable<CommGroupDetailBean>("bundle_group_info")
        // A missing type_group falls back to CHAT_TYPE_GROUP_UNION for the input bar.
        val groupType = arguments?.getString("type_group") ?: ChatInputHelper.CHAT_TYPE_GROUP_UNION
        sessionId = groupInfo?.group_nim_id.orEmpty()
        // Without a NIM team id there is no conversation to show.
        if (sessionId.isEmpty()) return
        // One SessionInfo is shared by the list panel and the input helper, both with this
        // fragment as their listener.
        val session = SessionInfo(this, sessionId, SessionTypeEnum.Team)
        listPanel = GroupHistoryPanel(session, view, this)
        inputHelper = ChatInputHelper(session, view, this, groupType, true)
        // Registered only once a session exists; onDestroyView unregisters with false whether or
        // not this ran.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, true)
    }

    override fun onDestroyView() {
        // Unregistered first, so no new message is handed to a panel that is about to be released.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, false)
        // Any panel the input bar has open is closed before the helper is dropped.
        inputHelper?.dismissPopup()
        inputHelper = null
        listPanel = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The property's setter is private, so this is its only writer; null clears it.
     */
    fun applyVeltaRiaInfo(info: VeltaRiaGroupInfoBean?) {
        veltaRiaInfo = info
    }

    private companion object {
        /**
         * Given to openAlbum and checked in onActivityResult; results for any other code are
         * ignored here.
         */
        const val REQUEST_PICK_IMAGE = 100
    }

    /** 返回键：先收起打开的面板，收起了就消费这次返回 */
    fun onBackPressed(): Boolean {
        // With no helper (before onViewCreated, or no team id) the back press is left to the host.
        val input = inputHelper ?: return false
        if (input.isPopupShowing) {
            input.dismissPopup()
            return true
        }
        return false
    }

    /**
     * false is NIM's resend flag, so this is a first send; the list shows the message at once
     * instead of waiting for the send's result.
     */
    private fun send(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        listPanel?.addMessage(GroupMessageWrapper(message))
    }

    /** 输入栏发出的文字 */
    override fun onStateChanged(key: String, value: Boolean) {
        // key carries the text from the input bar; it goes out as a team text message.
        send(MessageHelper.buildTextMessage(sessionId, key, SessionTypeEnum.Team))
    }

    /** 输入栏发出的带 @ 的文字 */
    override fun onMembersUpdated(key: String, memberNames: List<String>, memberIds: List<Long>) {
        // The text goes out from key, the same way as onStateChanged.
        send(MessageHelper.buildTextMessage(sessionId, key, SessionTypeEnum.Team))
    }

    /** 输入栏发出的表情 */
    override fun onAttachmentReady(attachmentBean: IAttachmentBean) {
        // Emoji go out as a team custom message with empty text and the attachment bean.
        send(MessageHelper.buildTeamCustomMessage(sessionId, "", attachmentBean, 3, null))
    }

    override fun onSchemaClick(schema: String) {
        RouteScheme.navigate(schema)
    }

    override fun setAdapter(messages: MessageWrapperAdapter) {}

    override fun setLoading(loading: Boolean) {}

    override fun setRefreshing(refreshing: Boolean) {}

    override fun onAttachmentProgress(attachmentProgress: AttachmentProgress) {
        // Forwarded to the list panel; dropped once the view is gone.
        listPanel?.onAttachmentProgress(attachmentProgress)
    }

    /** 输入栏的按钮：图片打开相册，红包打开本群的群红包 */
    override fun onTeamInfoChanged(key: String, value: String?) {
        // Any other key is ignored. The red packet dialog gets group_id as a Long: 0 when
        // arguments exist without group_id, null when there are no arguments.
        when (key) {
            "action_image" -> MimeTypeUtils.openAlbum(this, 1, REQUEST_PICK_IMAGE, false)
            "action_send_red_packet_group" -> SendGroupRedPacketDialog(
                arguments?.getLong("group_id"), arguments?.getString("type_group"), childFragmentManager
            )
        }
    }

    /** 相册选出的图片作为群图片消息发出 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of this fragment's album request, in a conversation with a team
        // id, goes on.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || sessionId.isEmpty()) return
        // The picked paths are read from extra_result_selection_path; a null list is passed on as
        // it is.
        MimeTypeUtils.prepareImages(activity, data?.getStringArrayListExtra("extra_result_selection_path"), object : ResultCallback<File> {
            override fun onSuccess(result: File?) {
                // The callback can come after the view is gone; a null file is skipped, and
                // nothing is sent unless the fragment is added and still has its view, since send
                // writes into the list panel.
                if (result != null && isAttached()) {
                    send(MessageHelper.buildImageMessage(sessionId, result, SessionTypeEnum.Team))
                }
            }

            override fun onFail() {}
        })
    }

    override fun onDownloadDone(file: File, resFromDisk: Boolean) {}

    override fun onUploadProgress(file: File, currentSize: Long) {}

    override fun onMessageRevoked(message: IMMessage) {
        // Revoked and inserted messages change the list directly; both are ignored once the panel
        // is gone.
        listPanel?.removeMessage(message)
    }

    override fun onMessageInserted(message: IMMessage) {
        listPanel?.addMessage(GroupMessageWrapper(message))
    }

    override fun onMessagesLoaded(messages: List<IMMessage>) {}

    override fun onUnreadChanged(num: Int) {}

    /**
     * True only while the fragment is added and its view exists; the image callback above checks
     * it before sending.
     */
    override fun isAttached(): Boolean = isAdded && view != null

    /**
     * The empty string before onViewCreated, or when no team id was given.
     */
    override fun getSessionId(): String = sessionId

    /** 新消息与发出的消息已由 [incomingObserver] 与 [send] 加入列表，这里不再重复加入 */
    override fun onReceiveMessage(messageWrapper: IMessageWrapper?) {}

    override fun onMessageSent(messageWrapper: IMessageWrapper?) {}

    /** 群聊不显示已读回执 */
    override fun onReceipts(receipts: List<MessageReceipt>?) {}

    override fun onDataChanged() {}

    override fun update(observable: Observable?, arg: Any?) {}
}
