/*
 * Applies a confirmed gender change to the edit screen. Unless the value matches the account's
 * saved sex, it stores the value, shows its label, marks the form edited and refreshes the save
 * button.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R

class GenderConfirmListener(private val sex: Int, private val myActivity: EditUserInfoActivity) : DefaultConfirmDialogCallback() {
    override fun onConfirmClick() {
        if (sex == AccountManager.getSex()) return
        myActivity.sex = sex
        val sexText = if (sex == 1)
            myActivity.getString(R.string.male)
        else
            myActivity.getString(R.string.female)
        myActivity.binding.userSexItem.setHint(sexText)
        myActivity.hasEdits = true
        myActivity.updateSaveButton()
    }
}
