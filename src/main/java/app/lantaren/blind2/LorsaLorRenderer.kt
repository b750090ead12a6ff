/*
 * Draws a seat for a layout that is not full-width and has hearts enabled. It picks the seat-state
 * image and a bezel from the seat's status and index. When the boss-seat feature is off, the state
 * image is left untouched and no bezel is shown. Otherwise host, boss and ordinary seats each get
 * a closed or an open variant, and the state image is set only while the seat is not on.
 */
package app.lantaren.blind2

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.seat.SeatRenderer
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

class LorsaLorRenderer : SeatRenderer {
    override fun isFullLayout(): Boolean = false

    override fun isHeartEnabled(): Boolean = true

    override fun bindSeat(context: Context, holder: BaseViewHolder, seat: LantaRenSeat, position: Int) {
        // Status 3 marks a closed seat; index 0 is the host seat and 10000 the boss seat
        val bezelResId = if (LantaRenManager.getInstance().isBossSeatEnabled) {
            when {
                seat.status == 3 && seat.index == 0 -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.c_show_zw_closed)
                    }
                    R.drawable.icon_seat_bezel_zc
                }
                seat.status == 3 && seat.index == 10000 -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.c_boss_zw_closed)
                    }
                    R.drawable.icon_seat_bezel_boss
                }
                seat.status == 3 -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.close_seat_bg)
                    }
                    // Ordinary seats yield 0, which later hides the bezel.
                    0
                }
                seat.index == 0 -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.c_show_zw)
                    }
                    R.drawable.icon_seat_bezel_zc
                }
                seat.index == 10000 -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.c_boss_zw)
                    }
                    R.drawable.icon_seat_bezel_boss
                }
                else -> {
                    if (!seat.isOn) {
                        holder.setImageResource(R.id.iv_seat_state, R.drawable.empty_seat_bg)
                    }
                    0
                }
            }
        } else {
            0
        }
        val seatBezel = holder.getView<android.widget.ImageView>(R.id.seatBezel)
        if (seatBezel != null) {
            // A seat whose user has a non-empty avatar_dress shows no bezel. For example, a host
            // seat with such a user gets 0 and GONE, while the same seat with no dress shows
            // icon_seat_bezel_zc.
            val hasDecor = bezelResId != 0 && !seat.user?.avatar_dress.isNullOrEmpty()
            if (bezelResId != 0 && !hasDecor) {
                seatBezel.visibility = View.VISIBLE
                seatBezel.setImageResource(bezelResId)
            } else {
                // Resource 0 clears any bezel this reused view showed for an earlier seat before
                // it is hidden.
                seatBezel.setImageResource(0)
                seatBezel.visibility = View.GONE
            }
        }
    }
}
