/*
 * Handles confirmation of cancelling a call: it reports the stop and resets call events, may
 * navigate to the match route, may send a cancel, then cleans up the engine and finishes the
 * activity.
 */
package cn.lannenia.peanut.module.syvavik.ui

import analytics2.AnalyticsReporter
import app.dialog.support.DialogCallback
import call.engine.CallManager
import syvavik.ui.CallUiOperationsManager
import syvavik.CallEventReportUtil
import app.route.RouteScheme

class CancelCallConfirmListener(val activity: SyvaVikActivity) : DialogCallback {
    override fun onConfirmWithData(data: Any?): Boolean {
        SyvaVikActivity.reportMatchStopFor(activity, "USER_CANCEL")
        CallEventReportUtil.reset()
        // A null callInfo or chatType also differs from HEART_LINK, so navigation still happens.
        if (
            "HEART_LINK" != CallUiOperationsManager.callInfo?.chatType
        ) {
            RouteScheme.navigate("wlpeanut://crush_call/match", null)
        }
        if (CallUiOperationsManager.lastUpdate != 0L) {
            CallManager.getInstance().sendCancel()
        }
        CallManager.getInstance().cleanup()
        activity.finish()
        AnalyticsReporter.reportPageEnd(activity, -8727, 33)
        return false
    }
}
