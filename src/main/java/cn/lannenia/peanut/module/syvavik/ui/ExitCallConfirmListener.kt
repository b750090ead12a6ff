/*
 * When the dialog is confirmed, ends the current call through the call engine, then asks the
 * activity to refresh.
 */
package cn.lannenia.peanut.module.syvavik.ui

import app.dialog.support.DialogCallback
import call.engine.CallManager

class ExitCallConfirmListener(val activity: SyvaVikActivity) : DialogCallback {
    override fun onConfirmWithData(data: Any?): Boolean {
        CallManager.getInstance().endCall()
        SyvaVikActivity.onRefreshRequested(activity)
        return false
    }
}
