/*
 * Multi-type seat grid that hands each seat to one of three registered providers by view type.
 * Every seat reports type 0 here, and subclasses override getViewType to return other types.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.chad.library.adapter.base.MultipleItemRvAdapter
import core.app.main.message.voiceroom.provider.VoiceRoomSeatFiveProvider
import core.app.main.message.voiceroom.provider.VoiceRoomSeatNormalProvider
import core.app.main.message.voiceroom.provider.VoiceRoomSeatOwnerProvider

open class LantaRenSeatAdapter(list: MutableList<LantaRenSeat>? = null) :
    MultipleItemRvAdapter<LantaRenSeat, DefaultViewHolder>(list) {

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(VoiceRoomSeatNormalProvider())
            registerProvider(VoiceRoomSeatFiveProvider())
            registerProvider(VoiceRoomSeatOwnerProvider())
        }
    }

    init {
        // Builds the provider delegate and calls registerItemProvider; without it no provider is
        // registered and no seat can be drawn.
        finishInitialize()
    }

    override fun getViewType(seat: LantaRenSeat?): Int {
        return 0
    }

    companion object
}
