/*
 * Draws PK-layout seats only while a song is playing. Unoccupied seats that are not the
 * preview-guide seat get a closed or empty background image. Any other seat, or any seat when no
 * song is playing, keeps its view untouched.
 */
package app.seat

import android.content.Context
import app.lantaren.game.LantaRenSeatPreviewGuideManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * PK麦位
 */
class PkSeatItem : DefaultSeatProvider() {

    override fun layout(): Int = R.layout.item_voice_room_pk_seat

    override fun viewType(): Int = 3

    override fun bindSeat(context: Context, holder: BaseViewHolder, seat: LantaRenSeat, position: Int) {
        if (!LantaRenManager.getInstance().isSongPlaying()) {
            return
        }

        // 设置麦位状态图(3 为关闭，其余为空闲)
        val seatStateImageRes: Int = if (seat.status == 3) {
            R.drawable.close_seat_bg_sing
        } else {
            R.drawable.empty_seat_bg_sing
        }

        // Occupied seats and the preview seat keep whatever state image they already show.
        if (!seat.isOn && !LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
            holder.setImageResource(R.id.iv_seat_state, seatStateImageRes)
        }
    }

}
