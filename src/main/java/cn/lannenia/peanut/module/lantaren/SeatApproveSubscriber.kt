/*
 * After base approval handling, toasts err_message when the reply carries one; errors go to
 * UiUtils.showError after the base error handling.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import lantaren.seat.CpPkApproveFunc

class SeatApproveSubscriber : CpPkApproveFunc() {

    override fun onNext(approveWrapper: VoiceSeatApproveWrapper) {
        super.onNext(approveWrapper)
        approveWrapper.err_message?.let { msg -> UiUtils.showToast(msg) }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        UiUtils.showError(e)
    }
}
