/*
 * Chooses which room card renders each recommended feed entry from the entry's type and the
 * adapter's compact mode. It registers three providers: a list card and a grid card, which both
 * get the page tag and grid flag, and a compact card, which gets only the compact flag.
 * getViewType returns the number that picks the provider for each entry.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.list.basic

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import home.roomgrid.RoomRecommendV3CompactItem
import home.roomgrid.RoomRecommendV3GridItem
import home.roomgrid.RoomRecommendV3ListItem

class RoomRecommendMultipleV3Adapter(
    list: MutableList<LantaRenFlowV3Bean>?,
    val pageTag: String?,
    val gridMode: Boolean = false,
    private val compactMode: Boolean = false,
) : CustomMultipleItemRvAdapter<LantaRenFlowV3Bean, DefaultViewHolder>(list) {

    /**
     * By the time this init block runs, the constructor properties pageTag, gridMode and
     * compactMode have already been assigned.
     */
    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(RoomRecommendV3ListItem(this.pageTag, gridMode))
        mProviderDelegate.registerProvider(RoomRecommendV3GridItem(this.pageTag, gridMode))
        mProviderDelegate.registerProvider(RoomRecommendV3CompactItem(compactMode))
    }

    /**
     * "ROOM" entries map to 35 in compact mode and to 0 otherwise. "BANNER" maps to 1. Any other
     * type, a null type or a null bean maps to 2.
     */
    override fun getViewType(iChatTabBean: LantaRenFlowV3Bean?): Int {
        val type = when (iChatTabBean?.type) {
            "ROOM" -> {
                if (compactMode) {
                    35
                } else {
                    0
                }
            }

            "BANNER" -> 1

            else -> 2
        }
        return type
    }

}
