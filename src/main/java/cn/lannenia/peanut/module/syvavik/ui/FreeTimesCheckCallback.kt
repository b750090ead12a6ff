/*
 * Chooses the follow-up once free times are fetched: the next-free dialog, the free card, or a
 * hangup and switch request; a failed fetch shows the next-free dialog with zero.
 */
package cn.lannenia.peanut.module.syvavik.ui

import call.engine.CallManager
import syvavik.ui.CallUiOperationsManager
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import syvavik.FreeTimesHelper

class FreeTimesCheckCallback(val activity: SyvaVikActivity) : FreeTimesHelper.FreeTimesCallback {
    override fun onSuccess(t: CallFreeTimesBean?) {
        val bean = t
        // Checked first, so at 61 the dialog shows even with a FREE_TIMES charge; a null bean
        // passes 0.
        if (CallUiOperationsManager.firstElapsed > 60L) {
            SyvaVikActivity.showNextFreeDialog(
                activity,
                bean?.videoFreeTimes ?: 0
            )
        } else if ("FREE_TIMES" == CallUiOperationsManager.callInfo?.firstChargeType) {
            SyvaVikActivity.showFreeCardFromActivity(activity)
        } else {
            CallManager.getInstance().hangupWithReason("SWITCH_CALL")
            SyvaVikActivity.requestSwitchCall(activity)
        }
    }

    override fun onError(throwable: Throwable) {
        SyvaVikActivity.showNextFreeDialog(activity, 0)
    }
}
