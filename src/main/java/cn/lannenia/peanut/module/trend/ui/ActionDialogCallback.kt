/*
 * Confirm dialog callback: confirming navigates to the stored route through RouteScheme, and
 * onLoadingChanged saves its isChecked flag through KeyValueManager.
 */
package cn.lannenia.peanut.module.trend.ui

import app.dialog.support.ConfirmDialogCallback
import app.chat.safe.KeyValueManager
import app.route.RouteScheme

class ActionDialogCallback(private val route: String) : ConfirmDialogCallback() {

    override fun onConfirmClick() {
        RouteScheme.navigate(route, null)
    }

    override fun onLoadingChanged(isChecked: Boolean) {
        KeyValueManager.setHighlightCreateKtvRoomNotPrompted(isChecked)
    }
}
