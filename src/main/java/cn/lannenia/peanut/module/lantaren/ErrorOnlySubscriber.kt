/*
 * Shows the error through UiUtils.showError after CpPkApplyFunc's own error handling; other events
 * keep the base behavior.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import lantaren.seat.CpPkApplyFunc

class ErrorOnlySubscriber: CpPkApplyFunc() {

    override fun onError(e: ApiException?) {
        super.onError(e)
        UiUtils.showError(e)
    }
}
