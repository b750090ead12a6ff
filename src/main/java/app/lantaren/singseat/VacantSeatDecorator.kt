/*
 * Decorator that only changes the seat-state icon. It acts when boss seats are enabled, the seat
 * index is 10000, and the seat is neither a user-empty seat nor on. Status then picks the closed
 * or open vacancy icon. In every other case the view is left as it is.
 */
package app.lantaren.singseat

import android.content.Context
import app.seat.SingSeatItem
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Boss 座位的 VacantSeatDecorator（空置座位装饰器）
 */
class VacantSeatDecorator : SingSeatItem() {

    override fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        data: LantaRenSeat,
        position: Int
    ) {
        if (LantaRenManager.getInstance().isBossSeatEnabled
            && data.index == 10000
            && !data.isUserEmptySeat
            && !data.isOn
        ) {
            // 状态 3 显示关闭的空位图标
            if (data.status == 3) {
                viewHolder.setImageResource(R.id.iv_seat_state, R.drawable.icon_vacancy_new_close)
            } else {
                viewHolder.setImageResource(R.id.iv_seat_state, R.drawable.icon_vacancy_new)
            }
        }
    }

    /**
     * Returns false in every case.
     */
    override fun isFullLayout(): Boolean = false
}
