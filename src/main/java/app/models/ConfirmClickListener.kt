package app.models

import app.dialog.support.DialogCallback

/**
 * 确认弹窗的回调：点击确认按钮时执行 onConfirm。
 */
class ConfirmClickListener(private val onConfirm: () -> Unit) : DialogCallback {
    /**
     * Runs onConfirm whatever data the dialog passes, then always returns true.
     */
    override fun onConfirmWithData(data: Any?): Boolean {
        onConfirm()
        return true
    }
}
