/*
 * Handles the gender picked in the selection dialog. Picking the account's current sex resets the
 * edit state directly; any other value opens a second confirmation dialog.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R

class GenderDialogListener(private val myActivity: EditUserInfoActivity) :
    DefaultConfirmDialogCallback() {

    override fun onConfirmWithData(data: Any?): Boolean {
        // Data that is not an Int is ignored, and true is returned in every case.
        if (data is Int) {
            if (data == AccountManager.getSex()) {
                myActivity.sex = data
                // Choosing the saved value again clears hasEdits, so the save button reflects no
                // gender change.
                myActivity.hasEdits = false
                val sexText = if (data == 1)
                    myActivity.getString(R.string.male)
                else
                    myActivity.getString(R.string.female)
                myActivity.binding.userSexItem.setHint(sexText)
                myActivity.updateSaveButton()
            } else {
                myActivity.showSexConfirmDialog(data)
            }
        }
        return true
    }
}
