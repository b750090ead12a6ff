/*
 * Shows an AI-clone chat screen: a header list fragment in one container and, once a switch event
 * arrives, a single chat fragment in another. The fragment registers with Logger2.impl while its
 * view exists. Its @RxProducer handler takes SwitchAiChatFragmentEvent on the main thread. The
 * header fragment gets this fragment as its callback, and setEmptyVisible toggles a placeholder.
 * Every outgoing chat message first goes through UiUtils.sendMessage for a MessageCheck, and only
 * an enabled check is attached and passed on.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import aiclone.EmptyStateListener
import aiclone.MoreClickListener
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import im.chat.switcher.ChatSwitchViewModel
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.utils.MessageCallback2
import cn.lannenia.im.utils.MessageCheckCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment
import cn.lannenia.peanut.module.message.lantaren.event.SwitchAiChatFragmentEvent
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.fragment.BaseFragment
import user.tags.Logger2
import app.chat.send.MessageSender
import rxbus.RxProducer
import threading.ThreadMode2
import app.util.ResultCallback
import app.util.ViewUtils
import app.ui.binding.AiCloneBinding
import app.chat.holder.FragmentViewModelProvider

class ImChatAiCloneFragment : BaseFragment(), EmptyStateListener {
    /**
     * The IM id of the chat now shown; repeated events for the same id are ignored.
     */
    private var currentImId: String? = null

    private var binding: AiCloneBinding? = null
    private var emptyContainer: ConstraintLayout? = null
    private var emptyContactImage: AppCompatImageView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the pairing follows the view
        // lifecycle rather than the fragment's.
        Logger2.impl.register(this)
        binding = AiCloneBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindSwitchListener()
    }

    private fun initView() {
        emptyContainer = view?.findViewById(R.id.imChatEmptyContainer)
        emptyContainer?.setOnClickListener { onPlaceholderClick(it) }
        emptyContactImage = view?.findViewById(R.id.aci_ai_clone_empty_contact)
        val trans = childFragmentManager.beginTransaction()
        // Reuses a header fragment the child manager already holds under this tag, for example
        // after recreation, instead of adding a second one.
        var headerFragment = childFragmentManager.findFragmentByTag(ImChatAiCloneHeaderFragment::class.java.name)
        if (headerFragment == null) {
            headerFragment = ImChatAiCloneHeaderFragment().apply {
                this.callback = this@ImChatAiCloneFragment
                this.arguments = bundleOf(
                    "type_group" to 1)
            }
            trans.add(R.id.chatImListFl, headerFragment, ImChatAiCloneHeaderFragment::class.java.name)
            trans.show(headerFragment)
        } else {
            trans.show(headerFragment)
        }
        // Allowing state loss lets the commit run even after state is saved, but the change can
        // then be lost on restore.
        trans.commitAllowingStateLoss()
    }

    private fun bindSwitchListener() {
        binding?.imChatMoreText?.setOnClickListener(MoreClickListener(this))
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.setVisibility(emptyContainer, View.VISIBLE)
            emptyContactImage?.let {
                // The placeholder image is loaded again each time the empty state is shown.
                ImageLoader.getInstance().display(it.context, it, R.drawable.ic_ai_clone_empty_contact)
            }
        } else {
            ViewUtils.setVisibility(emptyContainer, View.GONE)
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onSwitchSingleChatFragmentEvent(event: SwitchAiChatFragmentEvent) {
        // TextUtils.equals treats two nulls as equal, so any first event with a non-null id
        // passes.
        if (TextUtils.equals(event.imID, currentImId)) return
        currentImId = event.imID
        val chatFragment = NewSingleChatExFragment()
        chatFragment.arguments = chatFragment
            .buildChatDialogArgs(event.userName, event.userAvatar, event.imID, event.uid).apply {
                // Flags these arguments as an AI-clone chat on top of the standard chat-dialog
                // arguments.
                putBoolean("ai_clone_chat", true)
            }
        chatFragment.chatCallback = object : MessageCallback2 {
            override fun onMessage(message: IMMessage, callback: MessageCheckCallback) {
                try {
                    // Sends the raw message content with 0 for a check. The check's result decides
                    // whether the chat fragment's callback is told anything.
                    UiUtils.sendMessage(this@ImChatAiCloneFragment, event.uid, event.imID, message.content,
                        0, object : ResultCallback<MessageCheck> {
                            override fun onSuccess(data: MessageCheck?) {
                                // Only an enabled check is attached to the message and handed to
                                // callback. Otherwise a toast shows the check's own text, or the
                                // send-fail string when it has none, and callback receives
                                // nothing.
                                if (data?.enableChat() == true) {
                                    MessageSender.attachMessageTicket(message, data)
                                    callback.onMessageChecked(data)
                                } else {
                                    UiUtils.showToast(chatFragment, data?.chatToast() ?: chatFragment.getString(R.string.txt_send_fail))
                                }
                            }

                            // A failed request shows the send-fail toast and reports onFail to the
                            // chat fragment's callback.
                            override fun onFail() {
                                UiUtils.showToastRes(chatFragment, R.string.txt_send_fail)
                                callback.onFail()
                            }
                        })
                } catch (e: Throwable) {
                }
            }
        }
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any chat fragment already in imChatContainerFl, so only the latest
        // peer's chat remains.
        transaction.replace(R.id.imChatContainerFl, chatFragment)
        transaction.commitAllowingStateLoss()
    }

    fun switchToChooseImChat() {
        // Without a parent fragment there is no ChatSwitchViewModel to post to, so the switch is
        // skipped.
        val parent = parentFragment ?: return
        FragmentViewModelProvider.get(parent, ChatSwitchViewModel::class.java)
            .postSwitchType("switch_type_choose_im_chat")
    }

    companion object {
        private fun onPlaceholderClick(view: View) {}
    }
}
