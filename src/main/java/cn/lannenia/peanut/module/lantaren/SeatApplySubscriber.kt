/*
 * Handles a seat application reply, telling onResult whether the seat was obtained and, on
 * success, asking the manager's message handler to restore the room.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.common.CommonUtils2
import net.gardanex.ApiException
import lantaren.seat.CpPkApplyFunc

class SeatApplySubscriber(
    private val onResult: (Boolean) -> Unit,
    private val manager: LantaRenManager,
) : CpPkApplyFunc() {

    override fun onNext(seatApplyBean: LantaRenSeatApplyBean) {
        super.onNext(seatApplyBean)
        // In FREEDOM mode, expect_mike of 0 or more counts as success; a negative value reports
        // false with a not_enable_seat toast. Every other mode succeeds.
        if (seatApplyBean.serving_type == "FREEDOM") {
            if (seatApplyBean.expect_mike >= 0) {
                onResult.invoke(true)
                manager.messageHandler?.onRoomRestored()
            } else {
                onResult.invoke(false)
                UiUtils.showToast(CommonUtils2.getFormattedString(R.string.not_enable_seat))
            }
            return
        }
        onResult.invoke(true)
        manager.messageHandler?.onRoomRestored()
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        onResult.invoke(false)
        // Code 9505 reports false without a toast; other errors show their message, or
        // try_again_later when it is null or empty.
        if (e?.code == 9505) return
        val msg: String = if (e?.message.isNullOrEmpty()) {
            CommonUtils2.getFormattedString(R.string.try_again_later)
        } else {
            e!!.message!!
        }
        UiUtils.showToast(msg)
    }
}
