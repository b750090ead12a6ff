/*
 * Fills each room settings entry with its icon resource and its title.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.widget.ImageView
import android.widget.TextView
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import core.app.main.message.voiceroom.provider.VoiceRoomSetItem

class LantaRenSetAdapter(set: MutableList<VoiceRoomSetItem>) :
    BaseQuickAdapter<VoiceRoomSetItem, DefaultViewHolder>(R.layout.item_voice_room_set, set) {

    override fun convert(helper: DefaultViewHolder, item: VoiceRoomSetItem?) {
        val iconView = helper.getView<ImageView>(R.id.iv_icon)
        val nameView = helper.getView<TextView>(R.id.tv_name)
        // A null item skips binding, leaving a recycled cell's previous icon and title in place.
        item?.apply {
            iconView.setImageResource(iconRes)
            nameView.text = title
        }
    }
}
