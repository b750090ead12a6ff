/*
 * Saves the dialog's checkbox state through KeyValueManager and, on confirm, routes to the given
 * url through RouteScheme.
 */
package cn.lannenia.peanut.module.trend.ui

import app.dialog.support.ConfirmDialogCallback
import app.route.RouteScheme
import app.chat.safe.KeyValueManager

class ConfirmUrlListener(private val url: String) : ConfirmDialogCallback() {
    
    override fun onCheckChanged(isSelect: Boolean) {
        KeyValueManager.setHighlightCreateKtvRoomNotPrompted(isSelect)
    }

    override fun onConfirmClick() {
        RouteScheme.navigate(url, null)
    }
}
