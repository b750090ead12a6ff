/*
 * On confirmation, logs a click through the application context rather than the activity, ends the
 * current call through the call engine, then requests an activity refresh.
 */
package cn.lannenia.peanut.module.syvavik.ui

import analytics2.AnalyticsReporter
import app.dialog.support.DialogCallback
import call.engine.CallManager
import app.util.AppContextHolder

class RetryCancelListener(val activity: SyvaVikActivity) : DialogCallback {
    override fun onConfirmWithData(data: Any?): Boolean {
        AnalyticsReporter.reportClick(
            AppContextHolder.getContext(),
            -8832,
            33
        )
        CallManager.getInstance().endCall()
        SyvaVikActivity.onRefreshRequested(activity)
        return false
    }
}
