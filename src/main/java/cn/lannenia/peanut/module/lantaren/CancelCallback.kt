/*
 * Shows a cancel-success toast when the dialog reports success, then reloads room data through the
 * owning activity.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import my.BaseCommonInfoDialogFragment

class CancelCallback(private val activity: LantaRenActivity) : BaseCommonInfoDialogFragment.OnActionListener {
    override fun onSuccess() {
        ToastUtils.showToast(activity, R.string.cancen_success)
        activity.loadRoomData()
    }
}
