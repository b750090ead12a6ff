/*
 * Handles the reply to the wear or take-off request from CostumePreviewDialog. A response with
 * data shows its tip message, or a default success text, then logs a costume event and closes the
 * dialog. An error toasts its message, or a server error text.
 */
package cn.lannenia.peanut.module.user.costume.ui.dialog

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.util.UiUtils
import event.CostumeOptEvent
import user.tags.Logger2
import app.net.HttpObserver

class UseCostumeObserver(val dialog: CostumePreviewDialog) : HttpObserver<PackageBeanWrapper>() {
    override fun onNext(t: HttpResponse<PackageBeanWrapper>) {
        super.onNext(t)
        // A response whose data is null does nothing, and the dialog stays open.
        t.data?.also {
            UiUtils.showToast(dialog, it.tip_msg ?: UiUtils.getString(R.string.toast_operator_success))

            Logger2.impl.log(CostumeOptEvent(0))
            dialog.dismiss()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        UiUtils.showToast(dialog, e.message ?: dialog.getString(R.string.server_error))
    }
}
