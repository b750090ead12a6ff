/*
 * Multi-type adapter for the room list of one tab. The only provider registered is
 * FunnyRoomListItem, built with tabType, and every bean, null included, maps to view type 0.
 */
package cn.lannenia.peanut.module.home.funny.adapter

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import room.list.FunnyRoomListItem

class FunnyRoomMultipleAdapter(val tabType: String, list: MutableList<LantaRenFlowV3Bean>?) : CustomMultipleItemRvAdapter<LantaRenFlowV3Bean, DefaultViewHolder>(
    list, 0) {

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(FunnyRoomListItem(tabType))
    }

    override fun getViewType(t: LantaRenFlowV3Bean?): Int {
        return getBeanViewType(t)
    }

    private fun getBeanViewType(bean:LantaRenFlowV3Bean?):Int{
        return 0
    }
}
