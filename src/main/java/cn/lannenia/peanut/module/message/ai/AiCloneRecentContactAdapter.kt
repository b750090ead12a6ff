/*
 * Renders the AI clone conversation list by mapping each item to a registered provider through its
 * view type. Message wrappers supply their own itemType, LantaRenLiveUserWrapper maps to 3, and
 * anything else maps to -1.
 */
package cn.lannenia.peanut.module.message.ai

import app.chat.provider.RecentContactProvider
import app.chat.provider.RecommendListProvider
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.peanut.bean.LantaRenLiveUserWrapper

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import im.chat.adapter.UndefMessageItem

import cydetec.AiUnlockedSuccessDividerItem

class AiCloneRecentContactAdapter(data: List<Any>? = null) :
    MultipleItemRvAdapter<Any, DefaultViewHolder>(data) {

    init {
        // Must run in init so the providers registered below are in place before any item is
        // bound.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(RecentContactProvider())
            registerProvider(UndefMessageItem())
            registerProvider(RecommendListProvider())
            registerProvider(AiUnlockedSuccessDividerItem())
        }
    }

    override fun getViewType(item: Any): Int {
        return when (item) {
            is IMessageWrapper -> item.itemType
            is LantaRenLiveUserWrapper -> 3
            else -> -1
        }
    }
}
