package cn.lannenia.peanut.webview

import app.dialog.support.ConfirmDialogCallback

/**
 * Runs the given action on confirm, resets loading on cancel.
 */
class ConfirmCancelListener(
    private val onConfirm: Runnable,
    internal val delegate: WebViewDelegate
) : ConfirmDialogCallback(0) {

    /**
     * Loading is left untouched here; only cancel clears it.
     */
    override fun onConfirmClick() {
        onConfirm.run()
    }

    override fun onCancelClick() {
        delegate.isLoading = false
    }
}
