/*
 * Draws a seat's bezel frame and its state image on a list row. The state and bezel drawables come
 * from the seat's status and index, but only when LantaRenManager reports boss seats enabled or a
 * god room; otherwise the bezel is hidden and the state image is left alone. isFullLayout is true
 * only for instances that are also SeatAdapter2.PkSeatItem.
 */
package pridatec

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.seat.SeatRenderer
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import ixlelio.SeatAdapter2

internal open class PridaTecSeatFunc : SeatRenderer {

    override val isFullLayout: Boolean
        get() = this is SeatAdapter2.PkSeatItem

    override val isHeartEnabled: Boolean
        get() = true

    override fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        index: Int
    ) {
        LantaRenManager.getInstance().let { lantaRenManager ->
            var zwRes = R.drawable.close_seat_bg
            // The state image is written only for seats that are not on; zwRes starts as
            // close_seat_bg for any case that does not replace it.
            val bezelRes = if (lantaRenManager.isBossSeatEnabled || lantaRenManager.isGodRoom) {
                when {
                    // With status 3, index 0 and index 10000 get their closed images and bezels.
                    // Any other index gets no bezel and keeps close_seat_bg.
                    seat.status == 3 -> when (seat.index) {
                        0 -> {
                            zwRes = R.drawable.c_show_zw_closed
                            R.drawable.icon_seat_bezel_zc
                        }
                        10000 -> {
                            zwRes = R.drawable.c_boss_zw_closed
                            R.drawable.icon_seat_bezel_boss
                        }
                        else -> 0
                    }

                    seat.status == 3 -> {
                        0
                    }

                    else -> when (seat.index) {
                        0 -> {
                            zwRes = R.drawable.c_show_zw
                            R.drawable.icon_seat_bezel_zc
                        }
                        10000 -> {
                            zwRes = R.drawable.c_boss_zw
                            R.drawable.icon_seat_bezel_boss
                        }
                        else -> {
                            zwRes = R.drawable.empty_seat_bg
                            0
                        }
                    }
                }.also { if (!seat.isOn) viewHolder.setImageResource(R.id.iv_seat_state, zwRes) }
            } else 0
            viewHolder.getView<ImageView>(R.id.seatBezel)?.apply {
                // The bezel shows only when one was chosen and the user has no avatar_dress; a
                // null user also counts as having none. For example, seat index 0 with no user
                // shows icon_seat_bezel_zc.
                if (bezelRes != 0
                    && seat.user?.avatar_dress.let { it == null || it.isEmpty() }
                ) {
                    visibility = View.VISIBLE
                    setImageResource(bezelRes)
                } else {
                    // Clearing the image as well as hiding the view stops a reused row from
                    // keeping an earlier seat's bezel.
                    setImageResource(0)
                    visibility = View.GONE
                }
            }
        }
    }
}
