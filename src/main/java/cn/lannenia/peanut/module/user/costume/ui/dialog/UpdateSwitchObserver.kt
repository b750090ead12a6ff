/*
 * Finishes one switch save started by CostumeSettingDialog, and re-enables the switch in both
 * outcomes. On success it records the requested status in the bean and toasts. On error it resets
 * the switch to the bean's unchanged status and shows the error.
 */
package cn.lannenia.peanut.module.user.costume.ui.dialog

import androidx.appcompat.widget.SwitchCompat
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.costume.bean.CostumeSwitchBean
import cn.lannenia.peanut.util.UiUtils
import app.net.HttpObserver

class UpdateSwitchObserver(private val switchBtn: SwitchCompat, private val bean: CostumeSwitchBean, private val status: Int, val dialog: CostumeSettingDialog) : HttpObserver<Any>() {
    override fun onNext(t: HttpResponse<Any>) {
        super.onNext(t)
        switchBtn.isEnabled = true
        // Writing status only here keeps the bean equal to the last state the server accepted.
        bean.status = status
        UiUtils.showToast(dialog, dialog.getString(R.string.toast_operator_success))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        switchBtn.isEnabled = true
        // Restore the switch to the last confirmed state
        switchBtn.isChecked = bean.status == 1
        UiUtils.showErrorToast(e)
    }
}
