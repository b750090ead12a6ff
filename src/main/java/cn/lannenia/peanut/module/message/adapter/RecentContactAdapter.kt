/*
 * Serves a mixed list of conversation-related objects through eight item providers. getViewType
 * maps each object's class to a number: VeltaRiaBean is 7, FamilyListItemBean is 5 and
 * UnionGroupChatBean is 4. A NoticeSession is 6 for an AI clone entry and 2 otherwise, another
 * IMessageWrapper keeps its own itemType, LantaRenLiveUserWrapper is 3 and anything else is -1.
 * When a row is recycled, ConversationItemHelper clears the tags on its holder.
 */
package cn.lannenia.peanut.module.message.adapter

import android.text.TextUtils
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.peanut.bean.LantaRenLiveUserWrapper
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import chat.notice.NoticeSession
import app.chat.holder.ConversationItemHelper
import app.chat.provider.RecentContactProvider
import app.chat.provider.CombineItemProvider
import im.chat.adapter.UndefMessageItem
import app.chat.provider.RecommendListProvider
import app.chat.provider.UnionGroupChatContactItem
import app.chat.provider.FamilyGroupChatContactProvider
import app.chat.provider.VeltaRiaContactItem
import app.chat.provider.AiCloneChatEnterProvider

class RecentContactAdapter(data: List<Any>?) : MultipleItemRvAdapter<Any, DefaultViewHolder>(data) {

    companion object {
        const val CLEAR_UNREAD_COUNT = "clear_unread_count"
    }

    init {
        finishInitialize()
    }

    /**
     * The base recycling runs first, then the holder's tags are cleared before it is reused.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        ConversationItemHelper.clearRecycledTags(holder)
    }

    override fun getViewType(item: Any): Int {
        if (item is VeltaRiaBean) {
            return 7
        }
        if (item is FamilyListItemBean) {
            return 5
        }
        if (item is UnionGroupChatBean) {
            return 4
        }
        // The NoticeSession test must come inside this branch, before the generic itemType return,
        // or notice sessions would take their wrapper's itemType.
        if (item is IMessageWrapper) {
            if (item is NoticeSession) {
                //AI 分身
                if (TextUtils.equals("AI_CLONE_USER", item.unreadType)) {
                    return 6
                }
                return 2
            }
            return item.itemType
        }
        if (item is LantaRenLiveUserWrapper) {
            return 3
        }
        // An object of any unlisted class gets -1.
        return -1
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(RecentContactProvider())
        mProviderDelegate.registerProvider(CombineItemProvider())
        mProviderDelegate.registerProvider(UndefMessageItem())
        mProviderDelegate.registerProvider(RecommendListProvider())
        mProviderDelegate.registerProvider(UnionGroupChatContactItem())
        mProviderDelegate.registerProvider(FamilyGroupChatContactProvider())
        mProviderDelegate.registerProvider(VeltaRiaContactItem())
        mProviderDelegate.registerProvider(AiCloneChatEnterProvider())
    }

}
