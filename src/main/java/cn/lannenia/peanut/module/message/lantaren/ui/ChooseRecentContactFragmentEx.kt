/*
 * Reuses the recent-contact list as a chat picker and hides every message wrapper whose contactId
 * AIIMMessageUtil marks as a pet contact. The filter applies both to loaded pages and to single
 * inserts or updates. Tapping a row or one of its child views opens the chat in VoiceImChatDialog
 * and sends the message-count broadcast. Only a row tap also reports an analytics click, and long
 * presses are consumed with no action.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import android.text.TextUtils
import android.view.View
import analytics2.AnalyticsReporter
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.utils.AIIMMessageUtil
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.message.RecentContactFragmentExV2
import cn.lannenia.peanut.module.message.lantaren.dialog.VoiceImChatDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import app.h5game.H5GameMode

class ChooseRecentContactFragmentEx : RecentContactFragmentExV2() {
    override fun onLoadSuccess(data: List<Any>?, isLoadMore: Boolean, isEnd: Boolean) {
        super.onLoadSuccess(filterIgnored(data), isLoadMore, isEnd)
    }

    override fun insertOrUpdateItem(model: Any?, index: Int, isInsert: Boolean) {
        if (isIgnoredMessage(model)) return
        super.insertOrUpdateItem(model, index, isInsert)
    }

    fun filterIgnored(data: List<Any>?): List<Any>? {
        return data?.filterNot { isIgnoredMessage(it) }?.toList()
    }

    private fun isIgnoredMessage(model: Any?): Boolean {
        // Anything that is not an IMessageWrapper, including null, is kept in the list.
        val msg = model as? IMessageWrapper ?: return false
        return AIIMMessageUtil.isPetContactId(msg.contactId)
    }

    fun trackChatEntry(toUid: String? = null) {
        val params = ReportParams.createParams("message_type", "p2p")
        val gameId = H5GameMode.getGameUrl()
        // Game fields are added only when a game URL is present; screen is "1" once the H5 game
        // has started and "0" otherwise.
        if (!TextUtils.isEmpty(gameId)) {
            params.put("game_id", gameId)
            params.put("screen", if (H5GameMode.started) "1" else "0")
        }
        if (!toUid.isNullOrEmpty()) {
            params.put("to_uid", toUid)
        }
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -11,
            25,
            params.json.toString()
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val model = this.getItemWithoutHeader(position)
        // model!! throws if there is no item at this position.
        VoiceImChatDialog.openChat(requireActivity(), model!!)
        MessageHelper.sendMessageCountChangeBroadcast()
        (model as? IMessageWrapper)?.let {
            trackChatEntry(it.contactId)
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ): Boolean {
        // Returning true marks the long press as handled, and the base class handler is never
        // called.
        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val model = this.getItemWithoutHeader(position)
        // VeltaRiaBean rows keep the base child-click handling and never open the dialog; a null
        // view skips even that handling.
        if (model is VeltaRiaBean) {
            if (view != null) {
                super.onItemChildClick(adapter, view, position)
            }
            return
        }
        VoiceImChatDialog.openChat(requireActivity(), model!!)
        MessageHelper.sendMessageCountChangeBroadcast()
    }
}
