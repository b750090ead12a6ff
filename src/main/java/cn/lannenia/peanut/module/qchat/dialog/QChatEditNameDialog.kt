/*
 * Opens a CommonEditDialog titled by type, with the current name as hint. On confirm it trims the
 * input. Empty text shows a toast and leaves the dialog open; any other text goes to onUpdate and
 * closes the dialog.
 */
package cn.lannenia.peanut.module.qchat.dialog

import androidx.fragment.app.FragmentManager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonEditDialog
import cn.lannenia.peanut.util.UiUtils

/**
 * 名称编辑弹窗：提示当前名称，确认后把输入的名称交给 [Callback]，何时保存由调用方决定。
 * type 为 CHANNEL_NAME（频道名称），或 EDIT_IDENTITY_GROUPS_NAME（身份组改名）、IDENTITY_GROUPS_NAME
 * （新建身份组）；空名称不关闭弹窗。
 */
object QChatEditNameDialog {

    interface Callback {
        fun onUpdate(updateContent: String)
    }

    fun show(starId: Long, name: String?, type: String, fragmentManager: FragmentManager, callback: Callback) {
        val dialog = CommonEditDialog()
        // Only CHANNEL_NAME gets the channel title; every other type, both role cases included,
        // gets text_identity_groups.
        dialog.title = UiUtils.getString(
            if (type == "CHANNEL_NAME") R.string.txt_edit_channel else R.string.text_identity_groups
        )
        // A null name gives an empty hint.
        dialog.hint = name.orEmpty()
        dialog.confirmCallback = {
            val content = dialog.mBinding.contentEdit.text.toString().trim()
            if (content.isEmpty()) {
                UiUtils.showToast(UiUtils.getString(R.string.toast_content_not_null))
            } else {
                callback.onUpdate(content)
                dialog.dismiss()
            }
        }
        dialog.cancelCallback = { dialog.dismiss() }
        // The tag joins type and starId, for example CHANNEL_NAME:42, so dialogs for different
        // types or servers get different tags.
        dialog.show(fragmentManager, "$type:$starId")
    }
}
