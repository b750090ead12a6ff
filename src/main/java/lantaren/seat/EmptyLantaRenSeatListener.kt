/*
 * Gives SeatViewListener empty defaults, so a subclass overrides only the callbacks it needs.
 * Getters return null or false, and callbacks do nothing. onCpPkInfo and onConfessionSeat stay
 * abstract, so every subclass must handle CP PK and confession seat data.
 */
package lantaren.seat

import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import lantaren.interact.SeatActionListener

abstract class EmptyLantaRenSeatListener : SeatViewListener {

    /**
     * Null for every index, so callers find no seat view through this default.
     */
    override fun getSeatView(index: Int): View? {
        return null
    }

    override fun onSeatActionChanged(actionType: Int, payload: String) {

    }

    /**
     * No user for any index. Callers must cope with null.
     */
    override fun getSeatUser(index: Int): LantaRenUser? {
        return null
    }

    override fun updateSeatList(list: List<LantaRenSeat?>?) {

    }

    override fun onSeatsCleared() {

    }

    override fun onSeatDataChanged(data: Any?) {

    }

    /**
     * False by default, so the stage center is reported as not visible.
     */
    override fun isStageCenterVisible(): Boolean {
        return false
    }

    override fun showStageCenterSeatEffectOnMic(
        id: Int, isStart: Boolean
    ) {

    }

    override fun clearStageCenterSeatEffect(immediate: Boolean) {

    }

    /**
     * Abstract: each subclass decides how CP PK info is shown.
     */
    abstract fun onCpPkInfo(info: CPPKInfo)

    override fun onStageCenterReset() {

    }

    abstract fun onConfessionSeat(
        info: ConfessionSeatInfo?, isInterval: String?
    )

    override fun onSeatListRefreshed() {

    }

    /**
     * Returns null rather than an empty list. Callers must null-check.
     */
    override fun getSeatList(): MutableList<LantaRenSeat?>? {
        return null
    }

    override fun onSeatEffectEnded() {

    }

    override fun clear2(isExit: Boolean) {

    }

    override fun updateSeat(seat: LantaRenSeat, isAdd: Boolean, oldMike: LantaRenSeat?) {

    }

    override fun bindSeatViews(parent: ViewGroup, list: List<LantaRenSeat?>?, seatAction: SeatActionListener) {

    }
}
