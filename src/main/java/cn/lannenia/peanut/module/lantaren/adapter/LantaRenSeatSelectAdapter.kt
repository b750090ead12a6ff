/*
 * Binds each seat of a room to a grid cell used to pick a seat. A taken seat shows the occupant's
 * layered avatar, and an empty seat shows a placeholder icon. While the boss-seat option of
 * LantaRenManager is on, the host seat (index 0) and the boss seat (index 10000) get their own
 * placeholders, bezels and titles. The seat's select flag drives the selection marker, both in a
 * full bind and in a partial refresh carrying SELECT_PAYLOAD.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView

/**
 * 房间 选择座位 - 适配器
 */
class LantaRenSeatSelectAdapter(list: ArrayList<LantaRenSeat>?) : BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(R.layout.item_voice_room_seat, list) {
    companion object {
        /**
         * Payload passed with a partial item refresh so that only the selection marker is rebound,
         * not the avatar, bezel or labels.
         */
        const val SELECT_PAYLOAD = "REFRESH_SELECT"
    }

    override fun convert(viewHolder: DefaultViewHolder, seat: LantaRenSeat) {
        val user: LantaRenUser? = seat.user
        val avatarIv = viewHolder.getView<AvatarView>(R.id.iv_avatar)
        viewHolder.getView<GradientMultiView>(R.id.tv_nick).apply {
            if (seat.isOn) {
                viewHolder.setVisible(R.id.iv_avatar, true).setVisible(R.id.lottie_active, false).setGone(R.id.iv_seat_state, false)
                // A missing user or missing avatar fields fall back to empty strings rather than
                // null.
                avatarIv.setAvatarLayers(user?.avatar ?: "", user?.avatar_dress ?: "")
            } else {
                //占位
                viewHolder.setVisible(R.id.iv_avatar, false).setVisible(R.id.lottie_active, false).setVisible(R.id.iv_seat_state, true).setImageResource(R.id.iv_seat_state, R.drawable.icon_room_seat)
            }
            // Stays 0 unless the boss-seat option is on and the index is 0 or 10000; 0 means no
            // bezel is drawn.
            var centerSeatBorderResId = 0
            if (LantaRenManager.getInstance().isBossSeatEnabled) {
                val centerSeatClickResId = when (seat.index) {
                    0 -> {
                        centerSeatBorderResId = R.drawable.icon_seat_bezel_zc
                        R.drawable.c_show_zw
                    }

                    10000 -> {
                        centerSeatBorderResId = R.drawable.icon_seat_bezel_boss
                        R.drawable.c_boss_zw
                    }

                    else -> R.drawable.icon_room_seat
                }

                // An occupied seat keeps its avatar, so the special placeholder replaces the
                // generic seat icon only when the seat is empty.
                if (!seat.isOn) {
                    viewHolder.setImageResource(R.id.iv_seat_state, centerSeatClickResId)
                }
            }

            viewHolder.getView<ImageView>(R.id.seatBezel)?.let { seatBezel ->
                if (centerSeatBorderResId != 0) {
                    // The bezel is drawn only when there is no avatar dress, which includes an
                    // empty seat; an occupant wearing a dress hides it.
                    if (seat.user?.avatar_dress.isNullOrEmpty()) {
                        seatBezel.visibility = View.VISIBLE
                        seatBezel.setImageResource(centerSeatBorderResId)
                    } else {
                        seatBezel.setImageResource(0)
                        seatBezel.visibility = View.GONE
                    }
                } else {
                    // Cleared on every other path because cells are recycled and may still hold a
                    // bezel from a host or boss seat.
                    seatBezel.setImageResource(0)
                    seatBezel.visibility = View.GONE
                }
            }

            UiUtils.setGradientText(this, when {
                // A negative index gets no label; for example, index 3 gets the seat_num string
                // formatted with 3.
                seat.index < 0 -> ""
                seat.index == 0 -> mContext.getString(R.string.sea_turtle_host)
                seat.index == 10000 -> mContext.getString(R.string.center_seat_title_boss)
                else ->
                    mContext.getString(R.string.seat_num, seat.index)
            }, null)

            if (seat.select) {
                viewHolder.setGone(R.id.iv_selected, true)
            } else {
                viewHolder.setGone(R.id.iv_selected, false)
            }
            // Both the placeholder and the avatar report clicks, so a seat can be tapped whether
            // it is empty or taken.
            viewHolder.addOnClickListener(R.id.iv_seat_state, R.id.iv_avatar)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convertPayloads(helper: DefaultViewHolder, seat: LantaRenSeat?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, seat, payloads)
        // Payloads other than SELECT_PAYLOAD are ignored, and a null seat leaves the marker as it
        // was.
        payloads.forEach {
            when (it) {
                SELECT_PAYLOAD -> {
                    seat?.let {
                        if (seat.select) {
                            helper.setGone(R.id.iv_selected, true)
                        } else {
                            helper.setGone(R.id.iv_selected, false)
                        }
                    }
                }
            }
        }
    }
}
