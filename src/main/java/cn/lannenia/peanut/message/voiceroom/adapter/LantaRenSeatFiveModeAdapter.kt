/*
 * Gives the seat at index 0 type 2, other seats type 1, and a null seat the parent's type 0.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import cn.lannenia.im.lantaren.model.LantaRenSeat

class LantaRenSeatFiveModeAdapter : LantaRenSeatAdapter(null) {

    override fun getViewType(seat: LantaRenSeat?): Int {
        seat?.let {
            return if (it.index == 0) {
                2
            } else
                1
        }
        return super.getViewType(seat)
    }
}
