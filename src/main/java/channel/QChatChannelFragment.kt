/*
 * Shows one QChat channel. onViewCreated reads the server and channel ids, sets up the list over
 * the shared messages array and hides input for visitors. It then loads history and registers
 * receiveObserver. History replaces the array, while incoming messages for the same server and
 * channel and each successfully sent message are appended. Each path ends in showMessages, which
 * refreshes the whole list and scrolls to the last row. onDestroyView unregisters the observer and
 * drops the list reference, so later callbacks change only the array.
 */
package channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils

import com.lannenia.base.fragment.BaseFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.qchat.QChatMessageService
import com.netease.nimlib.sdk.qchat.QChatServiceObserver
import com.netease.nimlib.sdk.qchat.model.QChatMessage
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult

import manager.StarManager

/**
 * 星球频道的消息页：列出频道 channel_id 的历史消息和页面开着时别人发来的新消息，成员可发文字消息；访客（StarManager.visitor() == 1）只能看
 * 星球取参数 star_id，没有时用当前进入的星球
 */
class QChatChannelFragment : BaseFragment() {

    /**
     * The adapter holds this same instance, so every change appears once notifyDataSetChanged
     * runs.
     */
    private val messages = ArrayList<QChatMessage>()
    private var serverId = 0L
    private var channelId = 0L
    private var messageList: RecyclerView? = null
    /** 别人发到本频道的消息；注册和注销用同一个观察者 */
    private val receiveObserver = Observer<List<QChatMessage>> { received ->
        messages.addAll(received.filter { it.serverId == serverId && it.channelId == channelId })
        // Runs even when the filter kept nothing, refreshing the list anyway.
        showMessages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_qchat_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 when star_id is absent; takeIf then yields null and currentStarId is
        // used instead.
        serverId = arguments?.getLong("star_id", 0L)?.takeIf { it != 0L } ?: StarManager.currentStarId()
        // channel_id has no fallback and stays 0 when absent.
        channelId = arguments?.getLong("channel_id", 0L) ?: 0L
        messageList = view.findViewById<RecyclerView>(R.id.message_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MessageAdapter(messages)
        }
        // Only a visitor value of 1 hides the input; any other value shows it.
        view.findViewById<View>(R.id.input_layout).visibility =
            if (StarManager.visitor() == 1) View.GONE else View.VISIBLE
        val input = view.findViewById<EditText>(R.id.input_et)
        view.findViewById<View>(R.id.send_tv).setOnClickListener {
            val text = input.text.toString().trim()
            // Input made only of whitespace is not sent and stays in the field.
            if (text.isNotEmpty()) {
                sendText(text)
                // The field is cleared at once, before the send result arrives; on failure only
                // the toast appears.
                input.setText("")
            }
        }
        // Anything received before the history answer is replaced along with the rest of the array
        // when that answer arrives.
        loadHistory()
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveMessage(receiveObserver, true)
    }

    private fun loadHistory() {
        NIMClient.getService(QChatMessageService::class.java)
            .getMessageHistory(QChatGetMessageHistoryParam(serverId, channelId))
            .setCallback(object : RequestCallbackWrapper<QChatGetMessageHistoryResult>() {
                override fun onResult(code: Int, result: QChatGetMessageHistoryResult?, exception: Throwable?) {
                    // A failure or a null result leaves the list as it was and shows no message.
                    if (code != ResponseCode.RES_SUCCESS || result == null) return
                    // Clearing first means a repeated load never duplicates rows.
                    messages.clear()
                    messages.addAll(result.messages)
                    showMessages()
                }
            })
    }

    private fun sendText(text: String) {
        val param = QChatSendMessageParam(serverId, channelId, MsgTypeEnum.text)
        param.body = text
        NIMClient.getService(QChatMessageService::class.java).sendMessage(param)
            .setCallback(object : RequestCallbackWrapper<QChatSendMessageResult>() {
                override fun onResult(code: Int, result: QChatSendMessageResult?, exception: Throwable?) {
                    val sent = result?.sentMessage
                    if (code != ResponseCode.RES_SUCCESS || sent == null) {
                        // getString needs the fragment attached, which isAdded checks.
                        if (isAdded) ToastUtils.showToast(getString(R.string.check_net))
                        return
                    }
                    // The message is still added after onDestroyView; showMessages then returns
                    // early.
                    messages.add(sent)
                    showMessages()
                }
            })
    }

    private fun showMessages() {
        // Null after onDestroyView, so late callbacks only change the array.
        val list = messageList ?: return
        list.adapter?.notifyDataSetChanged()
        // For example, 20 messages scroll to position 19.
        if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing false with the same receiveObserver ends the subscription made in onViewCreated.
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveMessage(receiveObserver, false)
        messageList = null
    }

    /** One row a message: the sender's account above the text. */
    private class MessageAdapter(private val items: List<QChatMessage>) : RecyclerView.Adapter<MessageAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val from: TextView = view.findViewById(android.R.id.text1)
            val content: TextView = view.findViewById(android.R.id.text2)
        }

        /**
         * Rows use the platform's two-line layout, whose text1 and text2 hold the sender and the
         * content.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.from.text = items[position].fromAccount
            holder.content.text = items[position].content
        }
    }
}
