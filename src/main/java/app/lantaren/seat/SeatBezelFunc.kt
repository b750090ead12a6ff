package app.lantaren.seat

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.seat.SeatRenderer
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

class SeatBezelFunc : SeatRenderer {
    override fun isFullLayout(): Boolean = false


    override fun isHeartEnabled(): Boolean {
        return true
    }

    override fun bindSeat(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat, position: Int) {
        val isShow = LantaRenManager.getInstance().isBossSeatEnabled
        // 0 means no bezel; it stays 0 when boss seats are disabled, so the bezel is hidden.
        var bezelRes = 0
        if (isShow) {
            // Only status 3 selects the closed backgrounds.
            val isClosed = seat.status == 3

            bezelRes = R.drawable.icon_seat_bezel_boss
            // Only indexes 0 and 10000 get a bezel; every other seat clears it.
            val bgRes = when (seat.index) {
                0 -> {
                    bezelRes = R.drawable.icon_seat_bezel_zc
                    if (isClosed) R.drawable.c_show_zw_closed else R.drawable.c_show_zw
                }

                10000 -> {
                    bezelRes = R.drawable.icon_seat_bezel_boss
                    if (isClosed) R.drawable.c_boss_zw_closed else R.drawable.c_boss_zw
                }

                else -> {
                    if (isClosed) {
                        bezelRes = 0
                        R.drawable.close_seat_bg   // 真正的 closed
                    } else {
                        bezelRes = 0
                        R.drawable.empty_seat_bg
                    }
                }
            }

            // The background is only replaced while the seat is not on.
            if (!seat.isOn) {
                viewHolder.setImageResource(R.id.iv_seat_state, bgRes)
            }
        }

        val bezelView = viewHolder.getView<ImageView>(R.id.seatBezel)
        if (bezelView != null) {
            val hasAvatarDress = seat.user?.avatar_dress.isNullOrEmpty().not()
            // An avatar dress always hides the bezel, and resource 0 clears any previously bound
            // image.
            if (bezelRes == 0 || hasAvatarDress) {
                bezelView.setImageResource(0)
                bezelView.visibility = View.GONE
            } else {
                bezelView.visibility = View.VISIBLE
                bezelView.setImageResource(bezelRes)
            }
        }
    }
}
