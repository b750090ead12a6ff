/*
 * Extends SeatViewListener with startCountdown, which implementers receive as an absolute game end
 * time. GameSeatViewDefaults gathers static no-op defaults for the listener callbacks, callable
 * from Java, each taking the view as its first argument. The only one with a result,
 * isStageCenterVisible, returns false. DiscoGameView forwards onSeatStateUpdated here, so that
 * event has no effect there.
 */
package lantaren.disco

import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.SeatViewListener

interface GameSeatView : SeatViewListener {
    fun startCountdown(gameEndTime: Long)

    object GameSeatViewDefaults {
        @JvmStatic
        fun isStageCenterVisible(view: GameSeatView): Boolean {
            return false
        }

        @JvmStatic
        fun showStageCenterSeatEffectOnMic(view: GameSeatView, index: Int, enabled: Boolean) {
        }

        @JvmStatic
        fun clearStageCenterSeatEffect(view: GameSeatView, enabled: Boolean) {
        }

        @JvmStatic
        fun onSeatDataChanged(view: GameSeatView, data: Any?) {
        }

        @JvmStatic
        fun onSeatActionChanged(view: GameSeatView, index: Int, payload: String) {
        }

        @JvmStatic
        fun onSeatStateUpdated(view: GameSeatView, lantaRenSeat: LantaRenSeat?, payload: String) {
        }

        @JvmStatic
        fun onSeatsCleared(view: GameSeatView) {
        }

        @JvmStatic
        fun onSeatListRefreshed(view: GameSeatView) {
        }

        @JvmStatic
        fun onSeatEffectEnded(view: GameSeatView) {
        }

        @JvmStatic
        fun onStageCenterReset(view: GameSeatView) {
        }
    }
}
