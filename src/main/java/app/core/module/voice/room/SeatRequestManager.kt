/*
 * A lazily created singleton gate for seat taps: requestSeat runs the block synchronously, and
 * only for a non-null seat.
 */
package app.core.module.voice.room

import cn.lannenia.im.lantaren.model.LantaRenSeat

/**
 * 麦位点击的入口：点到一个麦位时，先由这里确认有麦位可操作，再交给 block 打开麦位的操作。
 */
class SeatRequestManager private constructor() {

    companion object {
        @JvmStatic
        val instance: SeatRequestManager by lazy { SeatRequestManager() }
    }

    /** 麦位为空（没有这个麦位）时不做任何事 */
    fun requestSeat(seat: LantaRenSeat?, block: () -> Unit) {
        if (seat == null) return
        block()
    }
}
