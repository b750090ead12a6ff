/*
 * Lays out a feed list with several item types: getViewType maps each FeedsBean to a view type,
 * and the registered providers draw those types. A null entry gets type 2. "CARD" and any
 * unrecognised type get 0, and "ROOM" gets 1.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.makefriends.item.MakeFriendCardProvider
import app.makefriends.item.MakeFriendEmptyProvider
import app.makefriends.item.MakeFriendRoomProvider

class MakeFriendsListAdapter(dataList: List<FeedsBean?>?) :
    MultipleItemRvAdapter<FeedsBean, DefaultViewHolder>(dataList) {
    init {
        // Called from init so the adapter finishes its provider setup as soon as it is
        // constructed.
        finishInitialize()
    }

    override fun getViewType(t: FeedsBean?): Int {
        if (t == null) {
            return 2
        }
        return when (t.type) {
            "CARD" -> 0
            "ROOM" -> 1
            else -> 0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MakeFriendCardProvider())
        mProviderDelegate.registerProvider(MakeFriendRoomProvider())
        mProviderDelegate.registerProvider(MakeFriendEmptyProvider())
    }
}
