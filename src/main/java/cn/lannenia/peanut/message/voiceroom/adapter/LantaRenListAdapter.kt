/*
 * Lists rooms as a multi-type list, handing each item to whichever registered provider matches its
 * itemType. The choice is among the item, empty and footer providers, and the item provider is
 * built with this adapter's layoutMode.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.LantaRenListBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import core.app.main.message.voiceroom.provider.VoiceRoomListEmptyProvider
import core.app.main.message.voiceroom.provider.VoiceRoomListFooterProvider
import core.app.main.message.voiceroom.provider.VoiceRoomListItemProvider

class LantaRenListAdapter(
    list: MutableList<LantaRenListBean>?,
    private val layoutMode: Int
) :
    MultipleItemRvAdapter<LantaRenListBean, DefaultViewHolder>(list) {

    init {
        finishInitialize()
    }

    override fun getViewType(bean: LantaRenListBean?): Int {
        // A null item falls back to type 0.
        return bean?.itemType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            // layoutMode is already set here, because constructor properties are assigned before
            // the init block runs.
            registerProvider(VoiceRoomListItemProvider(layoutMode))
            registerProvider(VoiceRoomListEmptyProvider())
            registerProvider(VoiceRoomListFooterProvider())
        }
    }
}
