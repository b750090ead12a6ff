/*
 * Draws music-room seats only while a song is playing. Unoccupied seats that are not the
 * preview-guide seat get a closed or empty image. The renderer also reports a full layout and
 * turns hearts on, unless a subclass implements SeatRenderer.HeartDisabled.
 */
package app.seat

import android.content.Context
import app.lantaren.game.LantaRenSeatPreviewGuideManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 音乐室麦位
 */
open class SingSeatItem : SeatRenderer {

    override fun bindSeat(context: Context, holder: BaseViewHolder, seat: LantaRenSeat, position: Int) {

        if (!LantaRenManager.getInstance().isSongPlaying()) {
            return
        }

        // 设置麦位状态图(3 为关闭，其余为空闲)
        var seatStateImageRes: Int = if (seat.status == 3) {
            R.drawable.close_seat_bg_sing
        } else {
            R.drawable.empty_seat_bg_sing
        }
        if (!seat.isOn && !LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
            holder.setImageResource(R.id.iv_seat_state, seatStateImageRes)
        }
    }

    override fun isFullLayout(): Boolean = true

    /**
     * This class returns true on its own; a subclass turns hearts off by also implementing
     * SeatRenderer.HeartDisabled.
     */
    override fun isHeartEnabled(): Boolean = this !is SeatRenderer.HeartDisabled

}
