package dialog

import app.dialog.support.DialogCallback

/**
 * A dialog's answer. On confirm the dialog's input (an input dialog's text, else null) reaches
 * [onResult], which tells whether the dialog may close, and [onConfirm] follows when it may; a
 * cancel reaches [onCancel]. [onSongNameInput] is the name dialogs' name for [onResult].
 */
abstract class ConfirmCallback : DialogCallback {

    open fun onResult(t: Any?): Boolean = onSongNameInput(t)

    open fun onSongNameInput(result: Any?): Boolean = true

    open fun onConfirm() {
    }

    open fun onCancel() {
    }

    override fun onConfirmWithData(data: Any?): Boolean {
        val close = onResult(data)
        if (close) {
            onConfirm()
        }
        return close
    }

    override fun onCancelClick() {
        onCancel()
    }
}
