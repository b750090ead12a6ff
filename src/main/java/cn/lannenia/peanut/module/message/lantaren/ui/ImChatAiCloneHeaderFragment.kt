/*
 * Passes the chat list's empty state on to the panel: after the parent's own handling, showEmpty
 * sends true and hideEmpty sends false to the callback, if one is set.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import aiclone.EmptyStateListener
import cn.lannenia.peanut.module.message.ai.AiCloneChatListFragment

/**
 * 语音房聊天面板里的 AI 分身会话列表：列表为空或有了内容时告诉 [callback]，由面板显示或收起空态。
 */
class ImChatAiCloneHeaderFragment : AiCloneChatListFragment() {

    var callback: EmptyStateListener? = null

    init {
        lantaRenChatDialog = true
    }

    override fun showEmpty() {
        super.showEmpty()
        callback?.setEmptyVisible(true)
    }

    override fun hideEmpty() {
        super.hideEmpty()
        callback?.setEmptyVisible(false)
    }
}
