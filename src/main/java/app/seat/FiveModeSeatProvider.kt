/*
 * Compact five-seat variant of DefaultSeatProvider with view type 1. It runs the parent's full
 * binding first, then overwrites the background and the empty or closed state image according to
 * adapter position. Position 0 gets the plain drawables, position 1 the gold ones and every later
 * position the silver ones. The heart is enabled only when the instance is a HeartSeatProvider.
 */
package app.seat

import android.content.Context
import android.widget.ImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

open class FiveModeSeatProvider : DefaultSeatProvider() {

    override fun layout() = R.layout.item_voice_room_seat_five_mode
    override fun isFullLayout(): Boolean = false
    override fun isHeartEnabled(): Boolean = this is HeartSeatProvider
    override fun viewType() = 1
    override fun convert(viewHolder: DefaultViewHolder, seat: LantaRenSeat, position: Int) {
        super.convert(viewHolder, seat, position)
    }

    override fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int
    ) {
        // The parent runs first, so for seats that are not on, the state image it may have set in
        // boss mode is replaced below whether or not boss mode is enabled.
        super.bindSeat(context, viewHolder, seat, position)
        val seatBgIv = viewHolder.getView<ImageView?>(R.id.bg_seat_iv)
        seatBgIv?.let {
            // Position 0 gets resource 0, which clears any background left on a recycled view.
            // Position 1 gets gold; for example, position 3 gets silver.
            val resId = when (position) {
                0 -> 0
                1 -> R.drawable.seat_bg_gold
                else -> R.drawable.seat_bg_silver
            }
            it.setImageResource(resId)
        }
        // Example: status 3 at position 1 gives close_seat_bg_five_gold; any other status at
        // position 2 gives empty_seat_bg_silver.
        if (!seat.isOn) {
            val seatStatusIv = viewHolder.getView<ImageView?>(R.id.iv_seat_state)
            seatStatusIv?.let {
                val resId = if (seat.status == 3) {
                    when (position) {
                        0 -> {
                            R.drawable.close_seat_bg
                        }
                        1 -> {
                            R.drawable.close_seat_bg_five_gold
                        }
                        else -> {
                            R.drawable.close_seat_bg_five_silver
                        }
                    }
                } else {
                    when (position) {
                        0 -> {
                            R.drawable.empty_seat_bg
                        }
                        1 -> {
                            R.drawable.empty_seat_bg_gold
                        }
                        else -> {
                            R.drawable.empty_seat_bg_silver
                        }
                    }
                }
                it.setImageResource(resId)
            }
        }
    }
}
