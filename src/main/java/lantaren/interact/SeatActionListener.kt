/*
 * Every callback has an empty default body, so an implementer overrides only the seat events it
 * handles. onSeatAction carries everything else, keyed by actionKey with an untyped payload.
 */
package lantaren.interact

import cn.lannenia.im.lantaren.model.LantaRenSeat

/**
 * 麦位操作回调：麦位点击、长按、心动值点击，以及麦位上的其他操作（按 actionKey 区分）。
 */
interface SeatActionListener {

    fun onSeatClick(seat: LantaRenSeat, index: Int) {
    }

    fun onSeatLongClick(seat: LantaRenSeat, index: Int) {
    }

    fun onSeatClicked(seat: LantaRenSeat, index: Int) {
    }

    fun onSeatLongClicked(seat: LantaRenSeat, index: Int) {
    }

    fun onSeatHeartBeatClick(seat: LantaRenSeat, index: Int) {
    }

    fun onSeatAction(actionKey: String, payload: Any?) {
    }
}
