/*
 * Shows room seats for picking, each cell with an avatar or an empty-seat icon, a seat label and a
 * selected mark. A full bind through convert draws everything. A rebind with the REFRESH_SELECT
 * payload only updates the mark from select, so toggling selection does not reload avatars.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.annotation.SuppressLint
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter

class LantaRenSeatSelectAdapter(data: ArrayList<LantaRenSeat>?) :
    BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(R.layout.item_voice_room_seat, data) {

    @SuppressLint("SetTextI18n")
    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: LantaRenSeat?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload != "REFRESH_SELECT") {
                continue
            } else {
                item?.let {
                    if (it.select) {
                        // setGone with true makes iv_selected visible, and with false hides it.
                        helper.setGone(R.id.iv_selected, true)
                    } else {
                        helper.setGone(R.id.iv_selected, false)
                    }
                }
            }
        }
    }

    fun formatSeatName(index: Int): String {
        // Index 0 gives the host label, 3 gives the numbered label for seat 3, and any negative
        // index gives an empty string.
        if (index < 0) return ""
        return if (index == 0) {
            "主持"
        } else {
            "${index}号麦位"
        }
    }

    override fun convert(viewHolder: DefaultViewHolder, item: LantaRenSeat) {
        val user = item.user
        val avatarView = viewHolder.getView<AvatarView>(R.id.iv_avatar)
        // When isOn is true, the avatar is shown and the seat icon hidden; otherwise the avatar is
        // hidden and the seat icon shown.
        if (item.isOn) {
            viewHolder
                .setVisible(R.id.iv_avatar, true)
                .setVisible(R.id.lottie_active, false)
                .setText(R.id.tv_nick, formatSeatName(item.index))
                .setGone(R.id.iv_seat_state, false)
            // A missing user, avatar or dress becomes an empty string before the layers are set.
            val avatar = user?.avatar ?: ""
            val openDress = user?.avatar_dress ?: ""
            avatarView.setAvatarLayers(avatar, openDress)
        } else {
            viewHolder.setVisible(R.id.iv_avatar, false)
                .setVisible(R.id.lottie_active, false)
                .setText(R.id.tv_nick, formatSeatName(item.index))
                .setVisible(R.id.iv_seat_state, true)
                .setImageResource(R.id.iv_seat_state, R.drawable.icon_room_seat)
        }
        if (item.select) {
            viewHolder.setGone(R.id.iv_selected, true)
        } else {
            viewHolder.setGone(R.id.iv_selected, false)
        }
        // Taps on either the seat icon or the avatar go to the item child click listener.
        viewHolder.addOnClickListener(R.id.iv_seat_state, R.id.iv_avatar)
    }

    companion object
}
