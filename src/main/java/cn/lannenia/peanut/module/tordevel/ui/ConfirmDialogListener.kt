/*
 * Routes the diamond-cost dialog buttons back to the fragment: confirm uploads the picked photo
 * and reports; cancel only reports.
 */
package cn.lannenia.peanut.module.tordevel.ui

import app.dialog.support.DefaultConfirmDialogCallback

/**
 * 弹窗点击回调
 */
class ConfirmDialogListener(private val fragment: BeautifyVideoPageFragment) : DefaultConfirmDialogCallback() {

    override fun onCancelClick() {
        fragment.reportClick("cancel", -608)
    }

    override fun onConfirmClick() {
        fragment.imagePath?.let {
            fragment.uploadImage(it)
        }
        fragment.reportClick("confirm", -608)
    }
}
