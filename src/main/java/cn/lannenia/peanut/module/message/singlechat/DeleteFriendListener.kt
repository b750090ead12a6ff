/*
 * Confirm callback for the remove-friend dialog that hands control back to the chat activity's
 * removal observer.
 */
package cn.lannenia.peanut.module.message.singlechat

import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener

class DeleteFriendListener(val context: ChatActivity) : ConfirmDialogListener() {
    override fun onConfirmClick() {
        context.observeDeleteFriendResult()
    }
}
