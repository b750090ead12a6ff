/*
 * Feeds adapter that hands each item's layout to one of three registered providers, chosen per
 * item by getViewType.
 */
package cn.lannenia.peanut.makefriends.adapter

import cn.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import lib.app.main.module.feed.provider.FeedCardProvider
import lib.app.main.module.feed.provider.FeedDefaultProvider
import lib.app.main.module.feed.provider.FeedRoomProvider

class MakeFriendsListAdapter(list: MutableList<FeedsBean?>?, private val currentTab: String) :
    MultipleItemRvAdapter<FeedsBean, DefaultViewHolder>(
        list
    ) {

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(FeedCardProvider(currentTab))
        mProviderDelegate.registerProvider(FeedRoomProvider())
        mProviderDelegate.registerProvider(FeedDefaultProvider())
    }

    override fun getViewType(t: FeedsBean?): Int {
        // Null entries get type 2; CARD and any unknown type map to 0, and ROOM maps to 1.
        if (t == null) return 2
        return when (t.type) {
            "CARD" -> 0
            "ROOM" -> 1
            else -> 0
        }
    }

    init {
        // finishInitialize registers the providers, so it runs here, after currentTab is already
        // set for FeedCardProvider.
        finishInitialize()
    }
}
