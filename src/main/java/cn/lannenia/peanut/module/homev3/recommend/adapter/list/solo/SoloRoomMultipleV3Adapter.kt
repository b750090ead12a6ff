/*
 * Renders the solo tab's room feed with a solo room provider and a top banner provider.
 * getViewType maps each entry's type to the number that selects one of them.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.list.solo

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.banner2.RecentTopBannerProvider
import app.banner2.SoloRoomItemProvider

class SoloRoomMultipleV3Adapter(
    list: MutableList<LantaRenFlowV3Bean>?,
) : CustomMultipleItemRvAdapter<LantaRenFlowV3Bean, DefaultViewHolder>(list) {

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SoloRoomItemProvider())
        mProviderDelegate.registerProvider(RecentTopBannerProvider())
    }

    /**
     * "ROOM" maps to 0 and "BANNER" to 1. A bean with any other type returns -1, while a null bean
     * returns 2.
     */
    override fun getViewType(iChatTabBean: LantaRenFlowV3Bean?): Int {
        iChatTabBean?.let {
            val viewType = when (iChatTabBean.type) {
                "ROOM" -> 0
                "BANNER" -> 1
                else -> -1
            }
            return viewType
        }
        return 2
    }
}
